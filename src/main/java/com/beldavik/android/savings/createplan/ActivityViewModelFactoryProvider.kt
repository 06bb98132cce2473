/*
 * Supplies the hosting activity's default ViewModel factory, read lazily when invoked, so the
 * fragment must be attached by then.
 */
package com.beldavik.android.savings.createplan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
