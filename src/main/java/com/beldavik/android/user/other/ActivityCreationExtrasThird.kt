/*
 * Supplies CreationExtras for a fragment's view model: the given producer's result when a producer
 * is present, otherwise the host activity's default extras.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasThird(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The activity fallback runs only when extrasProducer is null or returns null, and
        // requireActivity throws if the fragment is not attached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
