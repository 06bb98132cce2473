/*
 * Returns a lambda that reads the host activity's default ViewModel factory on each invocation.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun Fragment.fragmentFactoryProducer(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}
