/*
 * The composer as the decompiled UI files see it: ONE object chain for the three sets of names they
 * use (lq/rq in CommonKt and the theme, UiComposer/UiComposerImpl in the ComposableSingletons files,
 * Composer/ComposerImpl in MainActivityKt). The wrapper holds the real androidx composer and does not
 * implement it, so nothing real can be handed a wrapper by mistake: every adapter unwraps it, and
 * every place where real Compose hands a composer back (restart scopes, composable lambdas) wraps it.
 */
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer as RealComposer
import androidx.compose.runtime.CompositionLocal as RealLocal

interface lq {
    /** The real androidx composer behind this wrapper. */
    fun unwrap(): RealComposer
}

interface UiComposer : lq

interface Composer : UiComposer

/** The wrapper; only [ComposerImpl] is ever made, so every cast in the files holds. */
abstract class rq internal constructor(@JvmField val real: RealComposer) : Composer {
    override fun unwrap(): RealComposer = real

    /** startRestartGroup */
    fun Y(key: Int): rq {
        real.startRestartGroup(key)
        return this
    }

    /** changed(Float) */
    fun c(value: Float): Boolean = real.changed(value)

    /** changed(Int) */
    fun d(value: Int): Boolean = real.changed(value)

    /** changed(Any?) */
    fun f(value: Any?): Boolean = real.changed(value)

    /** changedInstance */
    fun h(value: Any?): Boolean = real.changedInstance(value)

    /** shouldExecute, its two arguments swapped */
    fun O(flags: Int, parametersChanged: Boolean): Boolean = real.shouldExecute(parametersChanged, flags)

    /** skipToGroupEnd */
    fun R() = real.skipToGroupEnd()

    /** endRestartGroup */
    fun r(): RecomposeScope? = endRestart()

    /** consume */
    fun j(local: Any?): Any? = consumeLocal(local)

    /** startReplaceGroup */
    fun W(key: Int) = real.startReplaceGroup(key)

    /** end(false) = endReplaceGroup, end(true) = endNode */
    fun p(node: Boolean) = if (node) real.endNode() else real.endReplaceGroup()

    /** rememberedValue */
    fun L(): Any? = remembered()

    /** updateRememberedValue */
    fun h0(value: Any?) = real.updateRememberedValue(value)

    /** currentCompositionLocalMap */
    fun l(): h21 = h21(real.currentCompositionLocalMap)

    /** startReusableNode */
    fun a0() = real.startReusableNode()

    /** createNode */
    fun k(factory: er) = real.createNode(factory.real as () -> Any?)

    /** useNode */
    fun k0() = real.useNode()

    fun getCompositeKeyHashCode(): Long = real.compositeKeyHashCode

    fun getInserting(): Boolean = real.inserting

    internal fun remembered(): Any? {
        val value = real.rememberedValue()
        return if (value === RealComposer.Empty) kq.a else value
    }

    internal fun consumeLocal(local: Any?): Any? = when (local) {
        is CompositionLocal -> local.view(real.consume(local.real))
        is RealLocal<*> -> real.consume(local)
        else -> throw IllegalArgumentException("not a composition local: $local")
    }

    internal fun endRestart(): RecomposeScope? {
        val scope = real.endRestartGroup() ?: return null
        val adapter = RecomposeScope()
        // The files store the restart block into a field after this returns: read it when it runs.
        scope.updateScope { c, changed -> adapter.restart(c, changed) }
        return adapter
    }

    companion object {
        @JvmStatic
        fun wrap(real: RealComposer): ComposerImpl = ComposerImpl(real)

        /** A wrapper or a real composer -> the real one. */
        @JvmStatic
        fun unwrapAny(c: Any?): RealComposer = when (c) {
            is lq -> c.unwrap()
            is RealComposer -> c
            else -> throw IllegalArgumentException("not a composer: $c")
        }

        /** A real composer -> a wrapper; anything else as it is. */
        @JvmStatic
        fun wrapAny(c: Any?): Any? = if (c is RealComposer) ComposerImpl(c) else c
    }
}

/** The names of the ComposableSingletons files and of MainActivityKt. */
abstract class UiComposerImpl internal constructor(real: RealComposer) : rq(real) {
    fun startRestartGroup(key: Int): ComposerImpl {
        real.startRestartGroup(key)
        return this as ComposerImpl
    }

    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = real.shouldExecute(parametersChanged, flags)
    fun skipToGroupEnd() = real.skipToGroupEnd()
    fun changed(value: Any?): Boolean = real.changed(value)
    fun changedInstance(value: Any?): Boolean = real.changedInstance(value)
    fun changedInt(value: Int): Boolean = real.changed(value)
    fun changedBoolean(value: Boolean): Boolean = real.changed(value)
    fun consume(local: Any?): Any? = consumeLocal(local)
    fun readLocal(local: Any?): Any? = consumeLocal(local)
    fun startReplaceGroup(key: Int) = real.startReplaceGroup(key)
    fun end(node: Boolean) = p(node)
    fun endGroup(node: Boolean) = p(node)
    fun rememberedValue(): Any? = remembered()
    fun updateRememberedValue(value: Any?) = real.updateRememberedValue(value)
    fun endRestartGroup(): RecomposeScope? = endRestart()

    // AboutScreenKt's names for the node calls of its inlined Columns.
    fun currentLocalValues(): LocalValueMap = LocalValueMap(real.currentCompositionLocalMap)
    fun startReusableNode() = real.startReusableNode()
    fun createNode(factory: NodeFactory) = real.createNode(factory.real)
    fun useNode() = real.useNode()
    // The layout-node members of the settings singletons (the inlined Row/Column of the buy card).
    fun startNode() = real.startReusableNode()
    fun createNode(factory: NodeConstructor) = real.createNode(factory.real as () -> Any?)
    fun currentLocals(): LocalValueMap = LocalValueMap(real.currentCompositionLocalMap)
}

class ComposerImpl internal constructor(real: RealComposer) : UiComposerImpl(real)

/**
 * A restart scope: the files write the block that re-runs them into a field (`d` in CommonKt and
 * the theme, `updateBlock` in AboutScreenKt, `block` in MainActivityKt); the real scope calls
 * [restart] on recomposition, which runs whichever was written, with a wrapped composer.
 */
open class c71 internal constructor() {
    @JvmField var d: Function2<Any?, Any?, Any?>? = null
}

open class RestartScope internal constructor() : c71() {
    @JvmField var updateBlock: Function2<Any?, Any?, Any?>? = null
}

class RecomposeScope internal constructor() : RestartScope() {
    @JvmField var block: Function2<Any?, Any?, Any?>? = null

    internal fun restart(c: RealComposer, changed: Int) {
        val b = block ?: updateBlock ?: d ?: error("restart scope without a block")
        b.invoke(rq.wrap(c), changed)
    }
}
