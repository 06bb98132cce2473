/*
 * Returns the ViewModelStore of the host activity rather than the fragment's own store.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSix(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        // A detached fragment makes requireActivity throw IllegalStateException.
        return fragment.requireActivity().viewModelStore
    }
}
