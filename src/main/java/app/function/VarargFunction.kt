package app.function

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionBase

/**
 * VarargFunction is a Function that can be invoked via variable length arguments.
 */
@SinceKotlin("1.3")
interface VarargFunction<R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    /**
     * Arguments are non-null Any, so null cannot be passed.
     */
    operator fun invoke(vararg args: Any): R
}
