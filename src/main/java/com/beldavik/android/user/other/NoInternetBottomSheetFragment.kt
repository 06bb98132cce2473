/*
 * Shows a fixed bottom sheet inflated from its layout, styled with the app bottom-sheet theme,
 * with no arguments, listeners or dismissal logic of its own.
 */
package com.beldavik.android.user.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.NoInternetBottomSheetBinding
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment

class NoInternetBottomSheetFragment : BaseBottomSheetDialogFragment() {


    private var binding: NoInternetBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept only for the view's lifetime and is cleared in onDestroyView.
        return NoInternetBottomSheetBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
