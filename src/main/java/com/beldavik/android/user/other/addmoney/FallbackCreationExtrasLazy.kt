/*
 * Returns the given producer's extras when it yields any, otherwise the activity's default
 * creation extras, which requires an attached fragment.
 */
package com.beldavik.android.user.other.addmoney

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FallbackCreationExtrasLazy(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        return result ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
