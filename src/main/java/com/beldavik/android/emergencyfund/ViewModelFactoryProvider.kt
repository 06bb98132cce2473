/*
 * Hands createViewModelLazy the host activity's default factory, so the view model is built as an
 * activity-level one.
 */
package com.beldavik.android.emergencyfund

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
