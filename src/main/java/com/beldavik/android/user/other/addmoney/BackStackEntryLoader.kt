/*
 * Looks up the given graph's back-stack entry from the fragment's NavController; it throws if that
 * graph is not on the back stack.
 */
package com.beldavik.android.user.other.addmoney

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class BackStackEntryLoader(
    private val fragment: Fragment,
    @IdRes private val navGraphId: Int
) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
