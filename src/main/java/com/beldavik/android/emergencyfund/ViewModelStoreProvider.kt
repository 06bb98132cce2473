/*
 * Hands createViewModelLazy the host activity's ViewModelStore, so the view model outlives this
 * fragment's view.
 */
package com.beldavik.android.emergencyfund

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
