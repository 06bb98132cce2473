/*
 * Configures a progress button so it shows the given text while the spinner is drawn in the app's
 * white color.
 */
package com.beldavik.android.user.other.addmoney

import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.github.razir.progressbutton.ProgressParams
import kotlin.jvm.internal.Lambda

internal class ShowProgressConfigurator(
    private val progressText: String,
    private val context: CreatePlanPaymentDialogFragment
) : Lambda<Unit>(1), (ProgressParams) -> Unit {
    
    fun builder(config: ProgressParams) {
        config.buttonText = progressText
        // requireContext throws if the fragment is detached when this runs, so the configurator
        // must be applied while the dialog is attached.
        config.progressColor = (ContextCompat.getColor(
            context.requireContext(),
            com.beldavik.android.R.color.colorWhite
        ))
    }
    
    /**
     * invoke only forwards to builder, so both entry points set the same two fields.
     */
    override fun invoke(p1: ProgressParams) {
        builder(p1)
    }
}
