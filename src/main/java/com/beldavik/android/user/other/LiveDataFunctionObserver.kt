/*
 * Wraps a plain function as a LiveData Observer and forwards every change to it.
 */
package com.beldavik.android.user.other

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LiveDataFunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function(value)
    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as the same observer in hash-based lookups.
     */
    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.functionDelegate
    override fun hashCode() = function.hashCode()
}
