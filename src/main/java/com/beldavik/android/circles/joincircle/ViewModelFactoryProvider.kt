/*
 * Supplies the host activity's default view model factory, so a fragment's view model is created
 * with its activity.
 */
package com.beldavik.android.circles.joincircle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
