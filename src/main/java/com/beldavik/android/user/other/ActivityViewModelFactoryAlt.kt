/*
 * Hands out the default ViewModelProvider.Factory of the fragment's host activity on each call.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryAlt(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Call only while attached, because requireActivity throws IllegalStateException
        // otherwise.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
