/*
 * Returns the host activity's ViewModelStore, so view models kept in it outlive this fragment.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
