/*
 * Measures the round-trip delay of many stored profiles in parallel and publishes each outcome
 * through a state flow. testAll marks every profile Testing, then starts one IO coroutine per
 * profile, with a semaphore of parallel permits gating the work; each one calls testOne, which
 * parses the link, builds a test config and calls measure against a list of probe URLs. Each
 * result is merged into the shared map as it finishes, and running turns away a second testAll
 * while one is in progress.
 */
package com.callenex.vpn.data

import com.callenex.vpn.config.LinkParser
import com.callenex.vpn.config.WireGuardProfile
import com.callenex.vpn.config.XrayConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Real-delay tester.
 *
 * Each config is turned into a delay-test config and handed to [measure]
 * together with a probe URL; the returned value is the round-trip ms.
 *
 * Concurrency is bounded by [parallel]; only one run of [testAll] at a time.
 */
class DelayTester(
    private val measure: (configJson: String, testUrl: String) -> Long,
    private val is64Bit: Boolean,
    private val parallel: Int = 8,
) {
    /**
     * Keyed by profile id; it is replaced wholesale when a run starts and then updated one profile
     * at a time.
     */
    private val _results = MutableStateFlow<Map<String, DelayResult>>(emptyMap())
    val results: StateFlow<Map<String, DelayResult>> = _results.asStateFlow()

    @Volatile var running: Boolean = false
        private set

    private suspend fun testOne(link: String): DelayResult = withContext(Dispatchers.IO) {
        try {
            val profile = LinkParser.parse(link)
            // WireGuard profiles are reported as failed without any measurement when the device is
            // not 64-bit.
            if (profile is WireGuardProfile && !is64Bit) {
                return@withContext DelayResult.Failed("arm32")
            }

            val configJson = XrayConfig.buildForDelayTest(profile)
            // Pick URLs to try, in order, until one returns a non-negative ms.
            // Free configs use FreeTelegram's check URLs; everything else tries
            // the plain generate_204s.
            val urls = if (FreeTelegram.isFree(profile)) {
                FreeTelegram.CHECK_URLS
            } else {
                URLS
            }

            var lastErr: Exception? = null
            for (url in urls) {
                try {
                    val ms = measure(configJson, url)
                    if (ms >= 0) return@withContext DelayResult.Ok(ms)
                } catch (e: Exception) {
                    lastErr = e
                    // A deadline exceeded ends the loop; other errors move on
                    // to the next URL.
                    if ((e.message ?: "").contains("deadline exceeded")) break
                }
            }
            // If every URL returned a negative value without throwing, lastErr stays null, so
            // short("failed") produces "error".
            DelayResult.Failed(
                short((lastErr?.message) ?: "failed")
            )
        } catch (e: Exception) {
            // Errors from parsing the link or building the config end up here and are shortened
            // the same way.
            DelayResult.Failed(
                short(e.message ?: e.toString())
            )
        }
    }

    suspend fun testAll(profiles: List<StoredProfile>) {
        if (running) return
        running = true
        try {
            // Resetting to all-Testing drops any results for profiles that are not in this list.
            _results.value = profiles.associate { it.id to DelayResult.Testing }
            val sem = Semaphore(parallel)
            coroutineScope {
                profiles.map { p ->
                    async(Dispatchers.IO) {
                        val res = sem.withPermit {
                            testOne(p.link)
                        }
                        // update retries the merge atomically, so two tests finishing at once
                        // cannot overwrite each other's entries.
                        _results.update { it + (p.id to res) }
                    }
                }.awaitAll()
            }
        } finally {
            // The flag is cleared in finally, so it resets even when the run is cancelled or a
            // test throws.
            running = false
        }
    }

    /**
     * Collapses an error message into a short label: any text containing "timeout" becomes
     * "timeout", text containing "certificate pin" becomes "pin", and everything else becomes
     * "error".
     */
    private fun short(s: String): String = when {
        "deadline exceeded" in s || "timeout" in s -> "timeout"
        "certificate pin" in s -> "pin"
        else -> "error"
    }

    companion object {
        private val URLS = listOf(
            "https://www.gstatic.com/generate_204",
            "https://www.google.com/generate_204",
        )
    }
}
