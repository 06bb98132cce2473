/*
 * Supplies the host activity's default view model factory whenever it is called.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySix(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is detached at this point.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
