/*
 * Supplies view model CreationExtras: the producer's result when it is non-null, otherwise the
 * hosting activity's default extras; requireActivity throws while the fragment is detached.
 */
package com.beldavik.android.user.other.addmoney

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
