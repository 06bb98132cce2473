/*
 * Returns the ViewModelStore of the lazily created owner, resolving that owner on the first call
 * and reusing it afterwards.
 */
package com.beldavik.android.user.other.addmoney

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerStoreProvider(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer.value
        return owner.viewModelStore
    }
}
