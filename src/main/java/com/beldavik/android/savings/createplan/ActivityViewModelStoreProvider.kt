/*
 * Returns the hosting activity's ViewModelStore on each call and throws if the fragment is not
 * attached to an activity.
 */
package com.beldavik.android.savings.createplan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
