/*
 * Returns a lambda that yields the supplied extras, or the host activity's default creation extras
 * when none were supplied.
 */
package com.beldavik.android.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

fun Fragment.activityExtrasProducer(
    extrasProducer: (() -> CreationExtras)?
): () -> CreationExtras {
    return { extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras }
}
