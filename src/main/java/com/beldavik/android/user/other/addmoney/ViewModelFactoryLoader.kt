/*
 * Builds a Hilt view model factory from the host activity and the graph entry, which is resolved
 * lazily; the fragment must be attached.
 */
package com.beldavik.android.user.other.addmoney

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class ViewModelFactoryLoader(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        HiltViewModelFactory(fragment.requireActivity(), backStackEntry.value)
}
