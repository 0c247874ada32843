/*
 * Drives stretch-style edge effects for a scrollable container from drags and flings. The owner
 * feeds updateSize with the packed float size. Each pull method turns a drag delta on one axis
 * into a pull on one edge and reports how much it consumed. applyToFling first lets stretched
 * edges take up velocity that points back toward them, runs the fling with the rest, and has an
 * edge absorb whatever the fling does not spend. Every change that needs a redraw goes through
 * invalidateOverscroll, which writes redrawSignal.
 */
package unnamed

import android.content.Context
import android.os.Build
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class OverscrollController(context: Context, val density: DensityProvider, color: Long, scrollConfig: ScrollConfig) {
    /**
     * applyToFling resets this to false once a fling has been handed on and its leftover absorbed.
     */
    var scrollInProgress = false

    // Two packed NaN floats: no pointer position set
    var pointerPosition: Long = 9205357640488583168L
    /**
     * The colour is converted to ARGB once here. Edges come from getOrCreate accessors, so a null
     * side is an edge that has not been created yet, and the null-checking methods skip it.
     */
    val edgeEffects = EdgeEffectSet(context, ColorConversions.toArgb(color))
    val redrawSignal = ObservableValue(Unit, EqualityPolicies.neverEqual)
    val invalidationEnabled = true
    /**
     * Packed size with the width's float bits in the high 32 bits and the height's in the low 32.
     * It stays zero until updateSize runs.
     */
    var containerSize = 0L
    var pointerId = -1L
    val effectModifier: ModifierNode

    /**
     * The pointer handler gets a reference back to this controller. From API 31 the draw node is
     * built without scrollConfig, while older versions receive it as an extra argument.
     */
    init {
        val pointerHandler = OverscrollPointerHandler(this, 0.toByte())
        val emptyEvent = PointerEventDefaults.empty
        val inputElement = PointerInputElement(null, null, pointerHandler)
        effectModifier = if (Build.VERSION.SDK_INT >= 31) {
            OverscrollDrawNode(inputElement, this, edgeEffects)
        } else {
            OverscrollDrawNode(inputElement, this, edgeEffects, scrollConfig)
        }
    }

    /**
     * Releases every edge that exists and requests a redraw if any of them is still animating
     * afterwards.
     */
    fun releaseEdges() {
        val effects = edgeEffects
        val top = effects.top
        var needsInvalidate: Boolean
        if (top != null) {
            top.onRelease()
            needsInvalidate = !top.isFinished
        } else {
            needsInvalidate = false
        }
        val bottom = effects.bottom
        if (bottom != null) {
            bottom.onRelease()
            // !(finished && !needs) equals !finished || needs, so the flag becomes the OR of "not
            // finished" across edges. Example: top finished gives false, an unfinished bottom
            // makes it true, and it then stays true through left and right.
            needsInvalidate = !(bottom.isFinished && !needsInvalidate)
        }
        val left = effects.left
        if (left != null) {
            left.onRelease()
            needsInvalidate = !(left.isFinished && !needsInvalidate)
        }
        val right = effects.right
        if (right != null) {
            right.onRelease()
            needsInvalidate = !(right.isFinished && !needsInvalidate)
        }
        if (needsInvalidate) {
            invalidateOverscroll()
        }
    }

    // Suspending state machine: label 1 forwards the fling unchanged while the size is empty,
    // label 2 resumes after the fling that follows consuming the stretched edges.
    fun applyToFling(velocity: Long, flingBlock: FlingBlock, continuation: ContinuationFrame): Any? {
        val frame: FlingFrame
        // When the sign bit of label is set, this call is a resumption, so the bit is stripped and
        // the saved frame is reused. Any other continuation gets a fresh frame that wraps it.
        if (continuation is FlingFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = FlingFrame(this, continuation)
        }
        var result = frame.result
        val label = frame.label
        val unit = Unit
        val effects = edgeEffects
        val remaining: Long
        if (label == 0) {
            ResultChecks.checkResult(result)
            // With no measured size there is nothing to stretch against. The whole velocity goes
            // to the fling block, and the frame moves to label 1, which only returns Unit on
            // resume.
            val emptySize = SizeOps.isEmpty(containerSize)
            val suspended = COROUTINE_SUSPENDED
            if (emptySize) {
                frame.label = 1
                val block = FlingBlock(flingBlock.owner, frame)
                block.velocity = velocity
                if (block.invokeSuspend(unit) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Each axis is consumed by at most one edge, and only when that edge is active and the
            // velocity points into it: left or top for negative values, right or bottom for
            // positive ones. Right and bottom work on negated velocity and negate the result back,
            // and each call gets the size along its own axis.
            val leftActive = EdgeEffectSet.isActive(effects.left)
            val densityProvider = density
            val consumed = OffsetOps.offset(
                if (leftActive && VelocityValue.x(velocity) < 0.0f)
                    EdgeEffectMath.consumeVelocity(effects.getOrCreateLeft(), VelocityValue.x(velocity),
                        Float.fromBits((containerSize shr 32).toInt()), densityProvider)
                else if (EdgeEffectSet.isActive(effects.right) && VelocityValue.x(velocity) > 0.0f)
                    -EdgeEffectMath.consumeVelocity(effects.getOrCreateRight(), -VelocityValue.x(velocity),
                        Float.fromBits((containerSize shr 32).toInt()), densityProvider)
                else 0.0f,
                if (EdgeEffectSet.isActive(effects.top) && VelocityValue.y(velocity) < 0.0f)
                    EdgeEffectMath.consumeVelocity(effects.getOrCreateTop(), VelocityValue.y(velocity),
                        Float.fromBits((containerSize and 0xffffffffL).toInt()), densityProvider)
                else if (EdgeEffectSet.isActive(effects.bottom) && VelocityValue.y(velocity) > 0.0f)
                    -EdgeEffectMath.consumeVelocity(effects.getOrCreateBottom(), -VelocityValue.y(velocity),
                        Float.fromBits((containerSize and 0xffffffffL).toInt()), densityProvider)
                else 0.0f
            )
            if (consumed != 0L) {
                invalidateOverscroll()
            }
            // Only the part the edges did not take goes to the fling. Example: an x velocity of
            // -1000 with an active left edge whose consumeVelocity returns -400 leaves -600. The
            // value is saved in the frame because label 2 reads it after resuming.
            remaining = VelocityValue.minus(velocity, consumed)
            frame.savedVelocity = remaining
            frame.label = 2
            val block = FlingBlock(flingBlock.owner, frame)
            block.velocity = remaining
            result = block.invokeSuspend(unit)
            if (result === suspended) {
                return suspended
            }
        } else {
            if (label == 1) {
                ResultChecks.checkResult(result)
                return unit
            }
            if (label != 2) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            remaining = frame.savedVelocity
            ResultChecks.checkResult(result)
        }
        // The fling's result is the velocity it used, so the difference is what it could not
        // spend. Example: a remaining y of 800 and a result of 500 give 300, and the top edge
        // absorbs 300.
        val leftover = VelocityValue.minus(remaining, (result as VelocityValue).packed)
        scrollInProgress = false
        if (VelocityValue.x(leftover) > 0.0f) {
            val effect = effects.getOrCreateLeft()
            val amount = MathUtils.round(VelocityValue.x(leftover))
            // From API 31 the edge always absorbs. Before that, an edge that is still animating
            // keeps its state, and the leftover on that axis is dropped.
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        } else if (VelocityValue.x(leftover) < 0.0f) {
            val effect = effects.getOrCreateRight()
            val amount = -MathUtils.round(VelocityValue.x(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        }
        if (VelocityValue.y(leftover) > 0.0f) {
            val effect = effects.getOrCreateTop()
            val amount = MathUtils.round(VelocityValue.y(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        } else if (VelocityValue.y(leftover) < 0.0f) {
            val effect = effects.getOrCreateBottom()
            val amount = -MathUtils.round(VelocityValue.y(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        }
        // Both the direct path and the resumed label-2 path end by releasing all edges.
        releaseEdges()
        return unit
    }

    // Pointer position as a fraction of the container size, packed as two floats
    fun relativePointerPosition(): Long {
        var position = pointerPosition
        // Sign bits are masked off before the comparison, so the unset marker is recognised
        // whatever its sign bits are. In that case the container centre is used, which gives (0.5,
        // 0.5).
        if ((0x7fffffff7fffffffL and position) == 9205357640488583168L) {
            position = SizeGeometry.center(containerSize)
        }
        // Example: a pointer at (50, 200) in a 100 x 400 container gives (0.5, 0.5), packed with x
        // high and y low.
        val x = Float.fromBits((position shr 32).toInt()) / Float.fromBits((containerSize shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt()) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        val xBits = x.toRawBits().toLong()
        return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
    }

    /**
     * Each write stores the same Unit. The neverEqual policy given to redrawSignal is what makes
     * repeated writes count as new values for observers.
     */
    fun invalidateOverscroll() {
        if (invalidationEnabled) {
            redrawSignal.value = Unit
        }
    }

    /**
     * Pulls the bottom edge by the y part of delta (the low 32 bits) taken as a fraction of the
     * height. The fraction is negated so that a negative delta stretches the edge, and the
     * displacement is 1 minus relative x. Example: a y delta of -30 with a height of 600 gives a
     * fraction of -0.05 and a pull of 0.05.
     */
    fun pullBottom(delta: Long): Float {
        val relativeX = Float.fromBits((relativePointerPosition() shr 32).toInt())
        val deltaBits = (delta and 0xffffffffL).toInt()
        val fraction = Float.fromBits(deltaBits) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        val effect = edgeEffects.getOrCreateBottom()
        var pulled = -fraction
        val displacement = 1.0f - relativeX
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            pulled = EdgeEffectApi31.pullDistance(effect, pulled, displacement)
        } else {
            effect.onPull(pulled, displacement)
        }
        val consumed = Float.fromBits((0xffffffffL and containerSize).toInt()) * -pulled
        // If the edge is still stretched after an API 31 pull, the whole delta is reported. The
        // converted amount is returned only when the edge's distance is zero. Below API 31 the
        // distance reads as zero and the pull is not adjusted, so the result is height times the
        // fraction, which is the delta itself.
        if ((if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f) == 0.0f) {
            return consumed
        }
        return Float.fromBits(deltaBits)
    }

    /**
     * Mirror of pullBottom on the x part of delta (the high 32 bits) and the width. The fraction
     * is not negated, and the displacement is 1 minus relative y.
     */
    fun pullLeft(delta: Long): Float {
        val relativeY = Float.fromBits((relativePointerPosition() and 0xffffffffL).toInt())
        val deltaBits = (delta shr 32).toInt()
        var fraction = Float.fromBits(deltaBits) / Float.fromBits((containerSize shr 32).toInt())
        val effect = edgeEffects.getOrCreateLeft()
        val displacement = 1.0f - relativeY
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            fraction = EdgeEffectApi31.pullDistance(effect, fraction, displacement)
        } else {
            effect.onPull(fraction, displacement)
        }
        val consumed = Float.fromBits((containerSize shr 32).toInt()) * fraction
        if ((if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f) == 0.0f) {
            return consumed
        }
        return Float.fromBits(deltaBits)
    }

    /**
     * Works like pullLeft but on the right edge. The fraction is negated before the pull and
     * negated back when converting to pixels, and relative y is passed as the displacement without
     * being flipped.
     */
    fun pullRight(delta: Long): Float {
        val relativeY = Float.fromBits((relativePointerPosition() and 0xffffffffL).toInt())
        val deltaBits = (delta shr 32).toInt()
        val fraction = Float.fromBits(deltaBits) / Float.fromBits((containerSize shr 32).toInt())
        val effect = edgeEffects.getOrCreateRight()
        var pulled = -fraction
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            pulled = EdgeEffectApi31.pullDistance(effect, pulled, relativeY)
        } else {
            effect.onPull(pulled, relativeY)
        }
        val consumed = Float.fromBits((containerSize shr 32).toInt()) * -pulled
        if ((if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f) == 0.0f) {
            return consumed
        }
        return Float.fromBits(deltaBits)
    }

    /**
     * Pulls the top edge with the y fraction as is and relative x as the displacement. Example: a
     * y delta of 30 with a height of 600 pulls 0.05, and below API 31 that returns 600 * 0.05 =
     * 30.
     */
    fun pullTop(delta: Long): Float {
        val relativeX = Float.fromBits((relativePointerPosition() shr 32).toInt())
        val deltaBits = (delta and 0xffffffffL).toInt()
        var fraction = Float.fromBits(deltaBits) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        val effect = edgeEffects.getOrCreateTop()
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            fraction = EdgeEffectApi31.pullDistance(effect, fraction, relativeX)
        } else {
            effect.onPull(fraction, relativeX)
        }
        val consumed = Float.fromBits((containerSize and 0xffffffffL).toInt()) * fraction
        if ((if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f) == 0.0f) {
            return consumed
        }
        return Float.fromBits(deltaBits)
    }

    /**
     * Always stores the new size. When it differs from the old one, a rounded integer copy goes to
     * the effect set and to every edge that already exists.
     */
    fun updateSize(size: Long) {
        val wasEmpty = SizeOps.sizesEqual(containerSize, 0L)
        val unchanged = SizeOps.sizesEqual(size, containerSize)
        containerSize = size
        if (!unchanged) {
            val width = MathUtils.round(Float.fromBits((size shr 32).toInt()))
            // Example: 1080.4 x 1920.6 rounds to 1080 x 1921, packed with width high and height
            // low, like the float form.
            val intSize = (MathUtils.round(Float.fromBits((size and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (width.toLong() shl 32)
            val effects = edgeEffects
            effects.size = intSize
            effects.top?.setSize((intSize shr 32).toInt(), (intSize and 0xffffffffL).toInt())
            effects.bottom?.setSize((intSize shr 32).toInt(), (intSize and 0xffffffffL).toInt())
            // Left and right edges, and their secondary copies, get height and width in swapped
            // order. Top and bottom keep width then height.
            effects.left?.setSize((intSize and 0xffffffffL).toInt(), (intSize shr 32).toInt())
            effects.right?.setSize((intSize and 0xffffffffL).toInt(), (intSize shr 32).toInt())
            effects.topSecondary?.setSize((intSize shr 32).toInt(), (intSize and 0xffffffffL).toInt())
            effects.bottomSecondary?.setSize((intSize shr 32).toInt(), (intSize and 0xffffffffL).toInt())
            effects.leftSecondary?.setSize((intSize and 0xffffffffL).toInt(), (intSize shr 32).toInt())
            effects.rightSecondary?.setSize((0xffffffffL and intSize).toInt(), (intSize shr 32).toInt())
        }
        // Edges are released only on a real change away from a non-zero size, so the first
        // measurement from zero leaves them as they are.
        if (!wasEmpty && !unchanged) {
            releaseEdges()
        }
    }
}
