/*
 * Gives the host activity's ViewModelStore, which the activity's fragments share.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFive(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        // Call only while attached, since requireActivity throws IllegalStateException otherwise.
        return fragment.requireActivity().viewModelStore
    }
}
