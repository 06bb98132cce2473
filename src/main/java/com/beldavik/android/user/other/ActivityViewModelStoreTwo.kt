/*
 * Hands out the host activity's ViewModelStore, shared by the fragments of that activity.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreTwo(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if no activity is attached.
        return fragment.requireActivity().viewModelStore
    }
}
