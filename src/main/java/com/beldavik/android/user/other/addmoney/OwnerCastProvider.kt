/*
 * Forwards to the given owner producer and returns its ViewModelStoreOwner unchanged, calling the
 * producer anew each time.
 */
package com.beldavik.android.user.other.addmoney

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerCastProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
