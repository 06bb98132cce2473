/*
 * Single-method callback for a TriggerSourceProfile; being a fun interface, a lambda can implement
 * it.
 */
package app.triggers

import com.beldavik.android.data.models.TriggerSourceProfile

fun interface ProfileSelectionListener {
    fun onProfileSelected(triggerSourceProfile: TriggerSourceProfile)
}
