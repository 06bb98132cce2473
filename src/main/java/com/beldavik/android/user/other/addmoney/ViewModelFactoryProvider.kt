/*
 * Builds a HiltViewModelFactory from the fragment's activity, wrapping the nav-graph entry's
 * default factory so view models are created for that entry.
 */
package com.beldavik.android.user.other.addmoney

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val navGraph: Lazy<NavBackStackEntry>
)  : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory =
        HiltViewModelFactory(fragment.requireActivity(), navGraph.value.defaultViewModelProviderFactory)
}
