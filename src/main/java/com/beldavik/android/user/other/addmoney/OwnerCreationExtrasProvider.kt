/*
 * Resolves CreationExtras in three steps: the producer's non-null result, else the lazily resolved
 * owner's default extras, else CreationExtras.Empty.
 */
package com.beldavik.android.user.other.addmoney

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class OwnerCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        
        // The owner is resolved only when the producer is absent or returns null, so an explicit
        // result never forces the lazy owner.
        val owner = ownerProducer.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
