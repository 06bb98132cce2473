/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.beldavik.android.savings.statement

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val owner: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = owner
}
