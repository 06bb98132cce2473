/*
 * Returns the host activity's ViewModelStore, so view models obtained through it are shared with
 * the activity.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSecond(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
