/*
 * Returns the hosting activity's ViewModelStore, so view models kept there are shared with the
 * activity rather than tied to the fragment.
 */
package com.beldavik.android.user.other.addmoney

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
