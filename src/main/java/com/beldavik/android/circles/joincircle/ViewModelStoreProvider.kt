/*
 * Supplies the host activity's ViewModelStore, so a fragment shares the activity's view models.
 */
package com.beldavik.android.circles.joincircle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
