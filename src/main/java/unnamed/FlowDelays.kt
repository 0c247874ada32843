/*
 * Holds a few prebuilt lambda instances and two helpers. One helper wraps its arguments into a
 * DragSourceImpl. The other is suspending: it runs a single scroll on a target and returns how far
 * it moved as a boxed offset, keeping its target and amount holder in a continuation frame so it
 * can finish after resuming.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class FlowDelays {
    companion object {
        @JvmField
        val defaultSpec = DefaultSpecLambda(22.toByte())

        @JvmField
        val stateHolder = StateHolderLambda()

        @JvmField
        val receivingFlowBuilder = FlowBuilderLambda(1.toByte())

        @JvmField
        val sharedFlowZero = ZeroFlowLambda()

        @JvmStatic
        fun createDragSource(
            awaitFirstDown: DownAwaiter,
            onPrepareCancel: CancelHandler,
            enabled: Boolean,
            reverseDirection: Boolean,
            onDrag: DragHandler
        ): DragSource {
            return DragSourceImpl(awaitFirstDown, onPrepareCancel, enabled, reverseDirection, onDrag)
        }

        // Suspending state machine: label 1 resumes after the scroll has run
        @JvmStatic
        fun collectWithDelay(target: ScrollTarget, delay: Long, continuation: ContinuationFrame): Any? {
            val frame: CollectFrame
            // A frame whose label has the sign bit set is a resumption and reuses its saved
            // fields. Otherwise a new frame wraps the caller's continuation.
            if (continuation is CollectFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label = continuation.label - Int.MIN_VALUE
                frame = continuation
            } else {
                frame = CollectFrame(continuation)
            }
            val result = frame.result
            val label = frame.label
            val amountRef: ScrollAmountRef
            val scrollTarget: ScrollTarget
            if (label != 0) {
                if (label != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                amountRef = frame.amountRef
                scrollTarget = frame.target
                ResultChecks.checkResult(result)
            } else {
                ResultChecks.checkResult(result)
                amountRef = ScrollAmountRef()
                // The lambda gets the delay and the shared amountRef, which it fills while
                // scrolling. Target and amountRef are stored in the frame before scroll is called,
                // so label 1 can read them back.
                val scrollBlock = ScrollByLambda(target, delay, amountRef, null)
                frame.target = target
                frame.amountRef = amountRef
                frame.label = 1
                val outcome = target.scroll(ScrollPriority.Default, scrollBlock, frame)
                val suspended = COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
                scrollTarget = target
            }
            // Converts the collected amount with the target's own mapping and boxes the packed
            // offset for the caller.
            val offset = scrollTarget.toOffset(amountRef.amount)
            return OffsetBox(offset)
        }
    }
}
