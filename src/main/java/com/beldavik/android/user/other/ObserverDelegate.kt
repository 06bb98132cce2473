/*
 * Adapts a plain function to the LiveData Observer interface, passing every changed value straight
 * through.
 */
package com.beldavik.android.user.other

import androidx.lifecycle.Observer

internal class ObserverDelegate(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
