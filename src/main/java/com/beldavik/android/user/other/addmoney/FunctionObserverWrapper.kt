/*
 * Adapts a plain function to a LiveData Observer, passing each changed value straight to that
 * function.
 */
package com.beldavik.android.user.other.addmoney

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverWrapper(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
    
    /**
     * Equality and hash rest only on the wrapped function, so two wrappers around one function
     * count as the same observer, for example when removing it later.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && 
               other is FunctionAdapter && 
               this.getFunctionDelegate() == other.getFunctionDelegate()
    }
    
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
    
    override fun onChanged(value: Any?) {
        function(value)
    }
}
