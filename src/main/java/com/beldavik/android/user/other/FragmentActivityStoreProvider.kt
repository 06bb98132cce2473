/*
 * Exposes the fragment's host activity ViewModelStore as a function, so view models are scoped to
 * that activity.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException when called while the fragment has no attached activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
