/*
 * Runs the in-app subscription purchase flow and publishes its progress through a StateFlow for
 * the UI. open() loads plans, pay() creates an order and starts polling, and resume() restarts
 * polling after a return or a restart. A single poll job checks the order status until it is paid,
 * canceled or expired. A paid order or a granted trial is imported through SubscriptionUpdater,
 * and its first profile may be auto-selected. The pending order's secret and creation time live in
 * private preferences shared by pay, resume, watch and forget.
 */
package com.callenex.vpn.data

import android.content.Context
import com.callenex.vpn.CalleNexVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Оплата подписки по СБП из приложения. Клиент опрашивает статус заказа по
 * секретному ключу и добавляет готовый конфиг через тот же SubscriptionUpdater,
 * что и импорт по ссылке. Ключ заказа хранится локально (переживает перезапуск),
 * чтобы после возврата из банка оплата подхватилась автоматически.
 */
class PurchaseManager(
    private val context: Context,
    private val scope: CoroutineScope,
    private val profiles: ProfileStore,
    private val subscriptions: SubscriptionUpdater,
) {
    /**
     * Holds only the pending order: its secret under KEY_ORDER and its creation time under KEY_AT.
     */
    private val prefs = context.getSharedPreferences("purchase", Context.MODE_PRIVATE)

    private val _state = MutableStateFlow<PurchaseState>(PurchaseState.Hidden)
    val state: StateFlow<PurchaseState> = _state

    /**
     * At most one poller at a time, because watch() cancels the previous job before launching a
     * new one.
     */
    private var poll: Job? = null

    /** Открыть экран: загрузить тарифы. */
    fun open() {
        _state.value = PurchaseState.Loading
        scope.launch {
            // An exception and an empty list both end in Failed. The Choose flag is true when no
            // saved subscription URL yields a token.
            val plans = runCatching { withContext(Dispatchers.IO) { SbpApi.plans() } }.getOrNull()
            _state.value = if (plans.isNullOrEmpty()) PurchaseState.Failed
                           else PurchaseState.Choose(plans, ourToken() == null)
        }
    }

    fun close() { _state.value = PurchaseState.Hidden }

    /** Старт оплаты тарифа. Возвращает ссылку для WebView, либо null при сбое. */
    suspend fun pay(plan: SbpApi.Plan): String? {
        _state.value = PurchaseState.Loading
        val our = ourToken()
        val created = runCatching { withContext(Dispatchers.IO) { SbpApi.order(plan.code, our) } }.getOrNull()
        if (created == null) {
            _state.value = PurchaseState.Failed
            return null
        }
        // The timestamp is stored before watch() starts, so the TTL checks measure this order's
        // age.
        prefs.edit().putString(KEY_ORDER, created.secret).putLong(KEY_AT, System.currentTimeMillis()).apply()
        _state.value = PurchaseState.Waiting
        watch(created.secret)
        return created.url
    }

    /** Возобновить опрос незавершённого заказа (после возврата из банковского приложения). */
    fun resume() {
        val secret = prefs.getString(KEY_ORDER, null) ?: return
        // If KEY_AT is missing, getLong returns 0 and the age is huge, so the order is dropped.
        // Example: saved at T and checked at T+31 min gives 31 > 30 min, so it is forgotten.
        if (System.currentTimeMillis() - prefs.getLong(KEY_AT, 0L) > ORDER_TTL_MS) {
            forget(); return
        }
        // Prevents a second poller for the same order when resume() is called repeatedly.
        if (poll?.isActive == true) return
        watch(secret)
    }

    /** Первый токен, который удаётся достать из адреса одной из подписок. */
    private fun ourToken(): String? =
        profiles.state.value.subscriptions.firstNotNullOfOrNull { SbpApi.tokenOf(it.url) }

    /** Опрос статуса заказа, пока не оплачен/не отменён. */
    private fun watch(secret: String) {
        poll?.cancel()
        poll = scope.launch {
            while (true) {
                // Expiry is rechecked on every pass, so the loop stops on its own after at most
                // about 1,800,000 ms.
                if (System.currentTimeMillis() - prefs.getLong(KEY_AT, 0L) > ORDER_TTL_MS) {
                    forget(); break
                }
                // A failed request gives a null status and is retried like a pending order. With 4
                // s between checks, that is about 450 requests within the TTL.
                val st = runCatching { withContext(Dispatchers.IO) { SbpApi.status(secret) } }.getOrNull()
                when (st?.status) {
                    "paid" -> { applyPaid(st); return@launch }
                    "canceled" -> { forget(); _state.value = PurchaseState.Canceled; return@launch }
                    else -> delay(POLL_MS)   // заказ ещё не завершён или запрос не удался — ждём дальше
                }
            }
        }
    }

    /** Бесплатное пробное — один раз на устройство. */
    fun trial() {
        val device = SubscriptionFetcher.deviceId
        if (device == null) {
            _state.value = PurchaseState.Failed
            return
        }
        _state.value = PurchaseState.Loading
        scope.launch {
            val res = runCatching { withContext(Dispatchers.IO) { SbpApi.trial(device) } }
            // A thrown error is reported as Failed. A successful call that returns null means the
            // device already used its trial.
            if (res.isFailure) { _state.value = PurchaseState.Failed; return@launch }
            val st = res.getOrNull()
            if (st == null) { _state.value = PurchaseState.TrialUsed; return@launch }
            addSubscription(st, trial = true)
        }
    }

    /** Оплата прошла: добавляем готовый конфиг тем же путём, что импорт по ссылке. */
    private suspend fun applyPaid(st: SbpApi.Status) {
        // The stored order is cleared first, so a later resume() does not poll an order that is
        // already paid.
        forget()
        addSubscription(st, trial = false)
    }

    /**
     * Единая точка применения готового пакета: конфиг в приложение, и если это
     * новая подписка или ничего ещё не выбрано — выбрать её профиль и, если VPN
     * включён, переключить туннель на него.
     */
    private suspend fun addSubscription(st: SbpApi.Status, trial: Boolean) {
        val sub = st.sub
        if (sub != null) {
            // Если этот урл уже есть — обновляем ровно его, иначе добавляем новую подписку.
            val existing = profiles.state.value.subscriptions.firstOrNull { it.url == sub }
            if (existing != null) subscriptions.refresh(existing.id) else subscriptions.add(sub)
            // The state is re-read after refresh/add, so the new subscription and its profiles are
            // visible.
            val fresh = profiles.state.value
            // Auto-selection happens for a newly added URL, or for a known one when no profile is
            // selected yet.
            val firstAppearance = existing == null ||
                fresh.selected == null
            // Автовыбор — первый профиль, принадлежащий этой подписке.
            val subKey = fresh.subscriptions.find { it.url == sub }?.id
            // If the subscription has no profiles, nothing is selected, but Done is still emitted.
            fresh.profiles
                .firstOrNull { it.subscriptionId == subKey }
                ?.let { pick ->
                    if (firstAppearance) {
                        profiles.select(pick.id)
                        CalleNexVpnService.switchIfOn(context, pick.link)
                    }
                }
        }
        // Reached even when the status carries no subscription URL.
        _state.value = PurchaseState.Done(st.id, st.link, trial)
    }

    private fun forget() {
        prefs.edit().remove(KEY_ORDER).remove(KEY_AT).apply()
    }

    private companion object {
        const val POLL_MS = 4_000L
        const val ORDER_TTL_MS = 30L * 60_000L   // заказ живёт 30 минут
        const val KEY_ORDER = "order"
        const val KEY_AT = "at"
    }
}
