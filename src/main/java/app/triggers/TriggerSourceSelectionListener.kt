/*
 * Single-method callback for a TriggerSource; being a fun interface, a lambda can implement it.
 */
package app.triggers

import com.beldavik.android.data.models.TriggerSource

fun interface TriggerSourceSelectionListener {
    fun onSourceSelected(source: TriggerSource)
}
