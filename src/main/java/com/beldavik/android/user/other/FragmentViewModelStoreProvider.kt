/*
 * Returns a lambda that yields the host activity's ViewModelStore when invoked.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.fragmentStoreOwnerProducer(): () -> ViewModelStore = {
    requireActivity().viewModelStore
}
