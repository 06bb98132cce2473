/*
 * Supplies the fragment's host activity ViewModelStore on each call, letting view models be shared
 * across that activity.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException if called while the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
