/*
 * Returns the very fragment it was built with on every call, acting as a zero-argument fragment
 * producer.
 */
package com.beldavik.android.user.other.addmoney

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentSupplier(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    
    override fun invoke(): Fragment {
        return fragment
    }
}
