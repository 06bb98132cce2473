/*
 * Supplies the lazily resolved nav-graph entry's default creation extras to createViewModelLazy.
 */
package com.beldavik.android.user.other.addmoney

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

class CreationExtrasProvider(private val navGraph: Lazy<NavBackStackEntry>)
    : () -> CreationExtras
{
    override fun invoke(): CreationExtras = navGraph.value.defaultViewModelCreationExtras
}
