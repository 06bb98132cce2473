/*
 * Returns a lambda that reads the host activity's default ViewModel factory only when the lambda
 * is invoked.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun Fragment.activityFactoryProducer(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}
