/*
 * Endless suspending loop that listens for pointer events in the Main pass and reacts only to
 * pointer type 2. For that type, event type 4 launches a callback lambda in scope, and type 5
 * calls dismiss on the controller. Before each wait it stores the pointer scope, the pass and the
 * started flag, so a resume continues the loop instead of starting over.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScopeStateCollector(
    val scope: TaskScope,
    val callback: HoverController,
    continuation: CoroutineContinuation?
) : RestrictedSuspendBase(continuation), (Any?, Any?) -> Any? {
    lateinit var dispatcher: EventPass
    var started = false
    var flowCollector: Any? = null

    override fun create(value: Any?, continuation: CoroutineContinuation?): CoroutineContinuation {
        val collector = ScopeStateCollector(scope, callback, continuation)
        collector.flowCollector = value
        return collector
    }

    /**
     * Builds a fresh collector bound to the given continuation and starts it. It then always
     * reports suspension, whatever that run returned.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        (create(first as PointerScope, second as CoroutineContinuation) as ScopeStateCollector)
            .invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    // Waits for pointer events forever; only returns when suspended
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val wasStarted = started
        val pass: EventPass
        val pointerScope: PointerScope
        if (wasStarted) {
            if (!wasStarted) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            pass = dispatcher
            pointerScope = flowCollector as PointerScope
            ResultChecks.checkResult(outcome)
        } else {
            ResultChecks.checkResult(outcome)
            pointerScope = flowCollector as PointerScope
            pass = EventPass.Main
            flowCollector = pointerScope
            dispatcher = pass
            started = true
            outcome = pointerScope.awaitEvent(pass, this)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // The loop exits only when awaitEvent suspends. An event delivered at once is handled in
        // the same call, and then the next one is requested. Only the first change of each event
        // is checked for its pointer type.
        var suspended: Any
        do {
            val event = outcome as PointerEventData
            if ((event.changes[0] as PointerChange).pointerType == 2) {
                val type = event.type
                val target = callback
                if (type == 4) {
                    val hoverLambda = CallbackLambda(target, null, 2.toByte())
                    Launcher.launch(scope, null, hoverLambda, 3)
                } else if (type == 5) {
                    target.dismiss()
                }
            }
            flowCollector = pointerScope
            dispatcher = pass
            started = true
            outcome = pointerScope.awaitEvent(pass, this)
            suspended = COROUTINE_SUSPENDED
        } while (outcome !== suspended)
        return suspended
    }
}
