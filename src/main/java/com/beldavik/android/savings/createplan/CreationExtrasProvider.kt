/*
 * Returns the given producer's CreationExtras when one is supplied, otherwise the activity's
 * default extras. With a null producer, as passed by the fragment, the activity's extras are
 * always used.
 */
package com.beldavik.android.savings.createplan

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val producer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = producer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
