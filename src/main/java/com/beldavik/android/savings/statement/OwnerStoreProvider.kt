/*
 * Adapts a ViewModelStoreOwner producer into a function that returns the owner's ViewModelStore.
 * The producer is called on each invoke, so the store is looked up at call time.
 */
package com.beldavik.android.savings.statement

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
