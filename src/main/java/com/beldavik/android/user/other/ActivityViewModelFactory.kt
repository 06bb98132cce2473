/*
 * Returns the host activity's default view model factory each time it is invoked.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached at call
        // time.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
