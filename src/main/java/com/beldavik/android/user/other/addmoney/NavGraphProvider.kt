/*
 * Looks up the back-stack entry for a graph id through the fragment's NavController, which throws
 * if that graph is absent.
 */
package com.beldavik.android.user.other.addmoney

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphProvider(private val fragment: Fragment, @IdRes val id: Int)
    : () -> NavBackStackEntry
{
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(id)
}
