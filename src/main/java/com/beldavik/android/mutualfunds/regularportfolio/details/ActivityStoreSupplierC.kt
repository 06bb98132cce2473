/*
 * Supplies the view-model store owned by the host activity, not the fragment's own store.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSupplierC(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // requireActivity throws while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
