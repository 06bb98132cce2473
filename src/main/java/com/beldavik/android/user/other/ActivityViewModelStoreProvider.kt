/*
 * Returns a lambda that yields the host activity's ViewModelStore, read only when the lambda runs.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.activityStoreOwnerProducer(): () -> ViewModelStore = {
    requireActivity().viewModelStore
}
