/*
 * Declarations that only let the four library-internal files beside this one compile:
 * OverscrollController.kt, OverscrollSuspendLambda.kt, ScopeStateCollector.kt and FlowDelays.kt.
 * Nothing in the app uses them or those four files. Each type is the smallest one that lets them
 * compile: interfaces where a name is only a type, and TODO() where a value would be needed. The
 * platform types (Context, Build, EdgeEffect), COROUTINE_SUSPENDED, Unit and the function types
 * are the real ones.
 */
package unnamed

import android.content.Context
import android.widget.EdgeEffect

// Shared by several of the four files
object ResultChecks { fun checkResult(result: Any?): Unit = TODO() }
object Failures { fun illegalState(message: String): Unit = TODO() }
interface ContinuationFrame
interface CoroutineContinuation

// OverscrollController.kt
interface DensityProvider
interface ScrollConfig
interface ModifierNode
object ColorConversions { fun toArgb(color: Long): Int = TODO() }
/**
 * initial seeds value, the only field; policy is accepted but not stored, and value can be
 * reassigned at any time.
 */
class ObservableValue(initial: Any?, policy: Any?) { var value: Any? = initial }
object EqualityPolicies { val neverEqual: Any? get() = TODO() }
object PointerEventDefaults { val empty: Any? get() = TODO() }
class OverscrollPointerHandler(controller: OverscrollController, tag: Byte)
class PointerInputElement(key1: Any?, key2: Any?, handler: OverscrollPointerHandler)
/**
 * config defaults to null, so a node can be built from input, controller and edges alone; none of
 * the parameters is stored as a field.
 */
class OverscrollDrawNode(
    input: PointerInputElement,
    controller: OverscrollController,
    edges: EdgeEffectSet,
    config: ScrollConfig? = null
) : ModifierNode

/**
 * context and color are accepted but not stored; all eight edge properties are vals initialised to
 * null, so they stay null for an instance's whole life.
 */
class EdgeEffectSet(context: Context, color: Int) {
    val top: EdgeEffect? = null
    val bottom: EdgeEffect? = null
    val left: EdgeEffect? = null
    val right: EdgeEffect? = null
    val topSecondary: EdgeEffect? = null
    val bottomSecondary: EdgeEffect? = null
    val leftSecondary: EdgeEffect? = null
    val rightSecondary: EdgeEffect? = null
    /**
     * The one mutable field, a Long starting at 0, the same type SizeOps and SizeGeometry take for
     * a size.
     */
    var size = 0L
    fun getOrCreateTop(): EdgeEffect = TODO()
    fun getOrCreateBottom(): EdgeEffect = TODO()
    fun getOrCreateLeft(): EdgeEffect = TODO()
    fun getOrCreateRight(): EdgeEffect = TODO()
    /**
     * isActive takes a nullable edge, so it can be handed the nullable properties above directly.
     */
    companion object { fun isActive(edge: EdgeEffect?): Boolean = TODO() }
}

/**
 * label starts at 0, result is a val fixed at null, and savedVelocity is a Long starting at 0, the
 * type VelocityValue's helpers take.
 */
class FlingFrame(controller: OverscrollController, completion: ContinuationFrame) : ContinuationFrame {
    var label = 0
    val result: Any? = null
    var savedVelocity = 0L
}

/**
 * owner is kept as a public val; completion is accepted but not stored.
 */
class FlingBlock(val owner: Any?, completion: ContinuationFrame) {
    var velocity = 0L
    fun invokeSuspend(result: Any?): Any? = TODO()
}

/**
 * packed keeps the Long given at construction, while the companion helpers take raw Longs rather
 * than instances.
 */
class VelocityValue(val packed: Long) {
    companion object {
        fun x(velocity: Long): Float = TODO()
        fun y(velocity: Long): Float = TODO()
        fun minus(a: Long, b: Long): Long = TODO()
    }
}

object OffsetOps { fun offset(x: Float, y: Float): Long = TODO() }
object SizeOps {
    fun isEmpty(size: Long): Boolean = TODO()
    fun sizesEqual(a: Long, b: Long): Boolean = TODO()
}
object SizeGeometry { fun center(size: Long): Long = TODO() }
object EdgeEffectMath {
    fun consumeVelocity(edge: EdgeEffect, velocity: Float, size: Float, density: DensityProvider): Float = TODO()
}
object EdgeEffectApi31 {
    fun pullDistance(edge: EdgeEffect, deltaDistance: Float, displacement: Float): Float = TODO()
    fun distance(edge: EdgeEffect): Float = TODO()
}
object MathUtils { fun round(value: Float): Int = TODO() }

// OverscrollSuspendLambda.kt
abstract class SuspendFunctionBase(arity: Int, completion: CoroutineContinuation?) : CoroutineContinuation {
    /**
     * Subclasses must supply invokeSuspend; arity and completion are accepted but not stored here.
     */
    abstract fun invokeSuspend(result: Any?): Any?
}
interface MutableRef { val value: Any? }
interface SuspendBlock { fun invoke(target: TargetState, continuation: CoroutineContinuation): Any? }
interface TargetState
interface LambdaScope
interface LambdaArgument

// ScopeStateCollector.kt
abstract class RestrictedSuspendBase(completion: CoroutineContinuation?) : CoroutineContinuation {
    abstract fun create(value: Any?, continuation: CoroutineContinuation?): CoroutineContinuation
    abstract fun invokeSuspend(result: Any?): Any?
}
interface TaskScope
interface HoverController { fun dismiss() }
enum class EventPass { Main }
interface PointerScope { fun awaitEvent(pass: EventPass, continuation: CoroutineContinuation): Any? }
/**
 * changes holds elements of unknown type, so each must be cast before PointerChange.pointerType
 * can be read.
 */
interface PointerEventData {
    val changes: List<*>
    val type: Int
}
interface PointerChange { val pointerType: Int }
class CallbackLambda(target: HoverController, completion: CoroutineContinuation?, tag: Byte)
object Launcher { fun launch(scope: TaskScope, context: Any?, block: CallbackLambda, mask: Int): Unit = TODO() }

// FlowDelays.kt
class DefaultSpecLambda(tag: Byte)
class StateHolderLambda
class FlowBuilderLambda(tag: Byte)
class ZeroFlowLambda
interface DownAwaiter
interface CancelHandler
interface DragHandler
interface DragSource
class DragSourceImpl(
    awaitFirstDown: DownAwaiter,
    onPrepareCancel: CancelHandler,
    enabled: Boolean,
    reverseDirection: Boolean,
    onDrag: DragHandler
) : DragSource

/**
 * target and amountRef are lateinit, so reading either before assignment throws
 * UninitializedPropertyAccessException.
 */
class CollectFrame(completion: ContinuationFrame) : ContinuationFrame {
    var label = 0
    val result: Any? = null
    lateinit var target: ScrollTarget
    lateinit var amountRef: ScrollAmountRef
}

interface ScrollTarget {
    fun scroll(priority: ScrollPriority, block: ScrollByLambda, continuation: ContinuationFrame): Any?
    fun toOffset(amount: Float): Long
}
/**
 * amount is a val fixed at 0f, so every instance reads 0f.
 */
class ScrollAmountRef { val amount = 0f }
class ScrollByLambda(target: ScrollTarget, offset: Long, amountRef: ScrollAmountRef, completion: CoroutineContinuation?)
/**
 * Default is the only constant, just as EventPass has only Main.
 */
enum class ScrollPriority { Default }
class OffsetBox(packed: Long)
