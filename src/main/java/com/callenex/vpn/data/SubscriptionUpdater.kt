/*
 * Adds and refreshes subscriptions: the injected fetch runs on the IO dispatcher and its links,
 * title, expiry and update interval go to the ProfileStore. Failed refreshes are recorded in the
 * store, and a shared atomic flag makes overlapping stale sweeps return at once.
 */
package com.callenex.vpn.data

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Orchestrates adding/refreshing subscriptions over a [ProfileStore], running the
 * fetch through [fetch] off the calling thread. [fetch] defaults to the real
 * [SubscriptionFetcher]. A guard flag prevents overlapping stale sweeps.
 */
class SubscriptionUpdater(
    private val store: ProfileStore,
    private val fetch: (String) -> FetchedSubscription = SubscriptionFetcher.INSTANCE::fetch,
) {
    /**
     * True only while refreshStale runs.
     */
    private val refreshing = AtomicBoolean(false)

    /** Fetches a subscription and, on success, stores it together with its servers.
     *  Returns Failure if the fetch or storing fails. */
    suspend fun add(url: String): Result<AddResult> = runCatching {
        val body = withContext(Dispatchers.IO) { fetch(url.trim()) }  // throws on failure
        // Reached only after a successful fetch, so a failing URL never creates a subscription.
        val sub = store.addSubscription(url, SubscriptionFormat.INSTANCE.nameOf(url, body.title))
        store.applySubscription(sub.id, body.links, body.title, body.expire, body.updateHours)
    }

    /** Re-fetches one subscription; replaces its servers on success, records the error on failure. */
    suspend fun refresh(id: String): Result<AddResult> {
        val sub = store.state.value.subscriptions.firstOrNull { it.id == id }
            ?: return Result.failure(IllegalStateException("no subscription"))
        val result = runCatching {
            val body = withContext(Dispatchers.IO) { fetch(sub.url) }
            store.applySubscription(id, body.links, body.title, body.expire, body.updateHours)
        }
        // Falls back to toString when the exception has no message; the failure is still returned.
        // Cancellation is no failure of the subscription: it goes on up and stops a sweep.
        result.exceptionOrNull()?.let {
            if (it is CancellationException) throw it
            store.markSubscriptionFailed(id, it.message ?: it.toString())
        }
        return result
    }

    /** Refreshes every subscription the store reports as stale for [maxAgeMillis].
     *  Guarded so overlapping calls do not re-enter. */
    suspend fun refreshStale(maxAgeMillis: Long = DAY_MILLIS) {
        if (!refreshing.compareAndSet(false, true)) return
        try {
            val stale = store.staleSubscriptions(maxAgeMillis)
            // Fetch and store failures are caught inside refresh, so one bad subscription does not
            // stop the sweep.
            for (sub in stale) refresh(sub.id)
        } finally {
            // Clearing in finally keeps a cancelled or throwing sweep from blocking later ones.
            refreshing.set(false)
        }
    }

    companion object { const val DAY_MILLIS = 24L * 60 * 60 * 1000 }
}
