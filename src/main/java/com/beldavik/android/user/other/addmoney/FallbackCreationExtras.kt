/*
 * Produces CreationExtras for a view model, taking the producer's non-null result first and
 * falling back to the parent fragment's activity defaults.
 */
package com.beldavik.android.user.other.addmoney

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FallbackCreationExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val parentFragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        val producerResult = extrasProducer?.invoke()
        return producerResult ?: parentFragment.requireActivity().defaultViewModelCreationExtras
    }
}
