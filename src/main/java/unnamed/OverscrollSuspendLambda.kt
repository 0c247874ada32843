/*
 * Suspendable three-argument lambda that reads the current target from a shared reference and
 * passes it to a block. Each invoke builds a fresh copy bound to the caller's continuation and
 * runs it at once. A later resume only checks the result and finishes with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class OverscrollSuspendLambda(
    val state: MutableRef,
    val block: SuspendBlock,
    continuation: CoroutineContinuation?
) : SuspendFunctionBase(3, continuation), (Any?, Any?, Any?) -> Any? {
    var invoked = false

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        first as LambdaScope
        second as LambdaArgument
        val continuation = third as CoroutineContinuation
        // The first two arguments are only cast-checked and are not used after that.
        return OverscrollSuspendLambda(state, block, continuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val wasInvoked = invoked
        if (wasInvoked) {
            if (!wasInvoked) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.checkResult(result)
        } else {
            ResultChecks.checkResult(result)
            val target = state.value as TargetState
            // The flag is set before the block runs, so a resume after suspension takes the
            // completion branch.
            invoked = true
            val outcome = block.invoke(target, this)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
