/*
 * Gives view models the graph entry's store, so they live exactly as long as that entry.
 */
package com.beldavik.android.user.other.addmoney

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class ViewModelStoreLoader(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
