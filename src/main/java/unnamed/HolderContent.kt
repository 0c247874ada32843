/*
 * A composable lambda held by a decompiled singleton file, as the content of a real Kotlin
 * composable (the same helper as issue 8's AboutKit.kt: keep one when both are merged).
 */
package unnamed

/**
 * `content = holder.composable()`: the target function type is inferred from the parameter. The
 * cast is an unchecked generic one (a plain JVM checkcast), because Kotlin's checked cast to a
 * function type tests the arity of the first FunctionN a multi-arity object implements and fails
 * at run time.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.composable(): T = Lib.content(this) as T
