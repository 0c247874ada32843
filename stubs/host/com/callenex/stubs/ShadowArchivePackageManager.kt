/*
 * STAND-IN, not part of the app: a Robolectric shadow of the package manager that reads the
 * signers of a package archive, which Robolectric 4.18.1 cannot do on SDK 35. There
 * getPackageArchiveInfo runs the platform's own parser, which reads the package and its version
 * but fails to collect certificates in the JVM (JAR signatures: StrictJarFile needs a file
 * descriptor's private field and native zip code; v2+ signatures: a memory map and an Android-only
 * DirectByteBuffer), and Robolectric's SigningInfo reports only the signers a test sets. So, when
 * GET_SIGNING_CERTIFICATES or GET_SIGNATURES is asked for, this shadow parses the archive without
 * them and verifies its JAR signature with the JDK (every entry read and checked against the signed
 * manifest); an unsigned, partly signed or changed archive gives null, as on a device, and so does
 * one that targets SDK 30 or later, for which a device requires a v2+ signature that this cannot check.
 * Registered for every test and the start by src/test/resources/robolectric.properties.
 */
package com.callenex.stubs

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import java.io.File
import java.util.jar.JarFile
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowSigningInfo

@Suppress("DEPRECATION")
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ShadowArchivePackageManager : ShadowApplicationPackageManager() {
    override fun getShadowPackageArchiveInfo(path: String, flags: Int): PackageInfo? {
        super.getShadowPackageArchiveInfo(path, flags)?.let { return it }
        if (flags and CERTS == 0) return null
        val info = getPackageArchiveInfo(path, flags and CERTS.inv()) ?: return null
        if (info.applicationInfo!!.targetSdkVersion >= 30) return null
        val signers = runCatching { signers(File(path)) }.getOrNull()?.map { Signature(it) }?.toTypedArray() ?: return null
        if (flags and PackageManager.GET_SIGNING_CERTIFICATES != 0)
            info.signingInfo = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(signers) }
        if (flags and PackageManager.GET_SIGNATURES != 0) info.signatures = signers
        return info
    }

    /** The DER certificates that signed every entry outside META-INF/, or null if any is unsigned or signed otherwise. */
    private fun signers(file: File): List<ByteArray>? = JarFile(file, true).use { jar ->
        var certs: List<ByteArray>? = null
        for (entry in jar.entries()) {
            if (entry.isDirectory || entry.name.startsWith("META-INF/")) continue
            jar.getInputStream(entry).use { it.readAllBytes() } // a changed entry throws SecurityException
            val these = entry.codeSigners?.map { it.signerCertPath.certificates[0].encoded } ?: return null
            if (certs == null) certs = these
            else if (certs!!.size != these.size || certs!!.zip(these).any { (a, b) -> !a.contentEquals(b) }) return null
        }
        certs
    }

    private companion object {
        const val CERTS = PackageManager.GET_SIGNING_CERTIFICATES or PackageManager.GET_SIGNATURES
    }
}
