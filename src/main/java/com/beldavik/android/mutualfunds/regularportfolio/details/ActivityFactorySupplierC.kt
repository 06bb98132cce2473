/*
 * Each invocation returns the view-model factory that the host activity uses by default.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactorySupplierC(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This fails with an exception when the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
