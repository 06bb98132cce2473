/*
 * Supplies the activity-level ViewModelStore, so view models stored there live as long as the
 * activity.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFour(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException before the fragment attaches.
        return fragment.requireActivity().viewModelStore
    }
}
