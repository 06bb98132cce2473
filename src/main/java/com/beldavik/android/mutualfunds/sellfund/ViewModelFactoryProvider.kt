/*
 * Gives the fragment's view model lazy the host activity's default factory, so the view model is
 * built at activity scope.
 */
package com.beldavik.android.mutualfunds.sellfund

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = fragment.requireActivity().defaultViewModelProviderFactory
        return factory
    }
}
