/*
 * Supplies the host activity's ViewModelStore, so any view model created through it is shared
 * across that activity.
 */
package com.beldavik.android.mutualfunds.sellfund

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        var viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
