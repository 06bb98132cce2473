package com.beldavik.android.user.other.addmoney

import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.github.razir.progressbutton.h_2
import kotlin.jvm.internal.Lambda

internal class ShowProgressConfigurator(
    private val progressText: String,
    private val context: CreatePlanPaymentDialogFragment
) : Lambda<Unit>(1), (h_2) -> Unit {
    
    /**
     * Applies progressText and the white colour resolved from the fragment's context.
     */
    fun builder(config: h_2) {
        config.f(progressText)
        // requireContext throws if the fragment is not attached when this runs.
        config.n(ContextCompat.getColor(
            context.requireContext(),
            com.beldavik.android.R.color.colorWhite
        ))
    }
    
    override fun invoke(p1: h_2) {
        builder(p1)
    }
}
