/*
 * Returns the nav-graph entry's ViewModelStore, so view models live as long as that entry.
 */
package com.beldavik.android.user.other.addmoney

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

class ViewModelStoreProvider(private val navGraph: Lazy<NavBackStackEntry>)
    : () -> ViewModelStore
{
    override fun invoke(): ViewModelStore = navGraph.value.viewModelStore
}
