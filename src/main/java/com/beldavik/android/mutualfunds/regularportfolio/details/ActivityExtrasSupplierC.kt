/*
 * Yields creation extras for building a view model. It prefers the given producer's output and
 * otherwise falls back to the host activity's defaults.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasSupplierC(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The fallback path calls requireActivity, which throws when the fragment has no activity.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
