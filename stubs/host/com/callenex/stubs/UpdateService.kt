/*
 * STAND-IN, not part of the app: the update server behind https://updates.example/download/ (the
 * address UpdateManager uses) and https://api.updates.example/download/ (BuildConfig.UPDATE_URL).
 * It serves the files of its release folder: version.json and the archive that version.json names.
 * publish() is the release step: it puts an archive there and writes version.json with the
 * archive's version, address, size and SHA-256. buildArchive() makes a minimal archive of the app
 * (a manifest only, by Debian's aapt) signed with a release key (JDK keytool and jarsigner): a JAR
 * signature, which a device accepts for a target SDK below 30 (apksigner's v2 is not at hand), and
 * which ShadowArchivePackageManager reads in the Robolectric host.
 * Robolectric may load this class once per sandbox, so the folder lives in the JVM's system
 * properties like StandInServer's routes.
 */
package com.callenex.stubs

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import java.security.MessageDigest

object UpdateService {
    private val HOSTS = listOf("updates.example", "api.updates.example")
    private const val PREFIX = "/download/"
    private const val FOLDER = "callenex.standin.updates"
    private val FRAMEWORK = System.getProperty("android.framework.res") ?: "/usr/share/android-framework-res/framework-res.apk"

    /** The release folder that both hosts serve. */
    val folder: File
        get() = synchronized(System.getProperties()) {
            File(System.getProperties().getOrPut(FOLDER) { Files.createTempDirectory("standin-updates").toString() } as String)
        }

    fun start() = HOSTS.forEach { StandInServer.route(it, PREFIX, ::serve) }

    private fun serve(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix(PREFIX)
        val file = File(folder, name)
        when {
            exchange.requestMethod != "GET" -> StandInServer.send(exchange, 405, "GET only")
            name.isEmpty() || '/' in name || !file.isFile -> StandInServer.send(exchange, 404, "no $name")
            else -> StandInServer.send(exchange, 200, file.readBytes(), mapOf("Content-Type" to
                if (name.endsWith(".json")) "application/json" else "application/vnd.android.package-archive"))
        }
    }

    /** Publishes [archive] as version [versionCode]; returns the archive's file in the release folder. */
    fun publish(archive: File, versionCode: Int, versionName: String): File {
        start()
        val name = "callenex-$versionCode.apk"
        val served = archive.copyTo(File(folder, name), overwrite = true)
        val sha = MessageDigest.getInstance("SHA-256").digest(served.readBytes()).joinToString("") { "%02x".format(it) }
        File(folder, "version.json").writeText("""{"versionCode":$versionCode,"versionName":"$versionName",""" +
            """"url":"https://${HOSTS[0]}$PREFIX$name","sha256":"$sha","size":${served.length()}}""")
        return served
    }

    /** A release key: a PKCS12 store in [dir] holding one RSA key and its self-signed certificate. */
    class Key(val store: File, val alias: String) {
        /** The DER-encoded certificate, what a package's signature is made of. */
        val certificate: ByteArray get() = KeyStore.getInstance("PKCS12")
            .apply { store.inputStream().use { load(it, PASS.toCharArray()) } }.getCertificate(alias).encoded
    }

    fun newKey(dir: File, alias: String): Key {
        val store = File(dir, "$alias.p12").also { it.delete() }
        run(tool("keytool"), "-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
            "-dname", "CN=$alias", "-keystore", store.path, "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS)
        return Key(store, alias)
    }

    /** An archive of package [packageName] at [versionCode], signed with [key], in [dir]. */
    fun buildArchive(dir: File, packageName: String, versionCode: Int, versionName: String, key: Key): File {
        val src = File(dir, "archive-$versionCode").apply { mkdirs() }
        File(src, "AndroidManifest.xml").writeText("""<manifest xmlns:android="http://schemas.android.com/apk/res/android"
            |    package="$packageName" android:versionCode="$versionCode" android:versionName="$versionName">
            |    <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="29" />
            |    <application android:label="CalleNex" android:hasCode="false" />
            |</manifest>""".trimMargin())
        val apk = File(dir, "callenex-$versionCode-${key.alias}.apk").also { it.delete() }
        run("aapt", "package", "-f", "-M", File(src, "AndroidManifest.xml").path, "-I", FRAMEWORK, "-F", apk.path)
        run(tool("jarsigner"), "-keystore", key.store.path, "-storetype", "PKCS12", "-storepass", PASS,
            "-sigalg", "SHA256withRSA", "-digestalg", "SHA-256", apk.path, key.alias)
        return apk
    }

    private fun tool(name: String) = File(System.getProperty("java.home"), "bin/$name").takeIf { it.canExecute() }?.path ?: name

    private fun run(vararg cmd: String) {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { "${cmd[0]} failed: $out" }
    }

    private const val PASS = "changeit"
}
