/*
 * Shows a withdrawal confirmation bottom sheet whose only action is a button that dismisses it.
 * The sheet is set up with the app bottom sheet style, and collapsing is skipped so it never rests
 * half open.
 */
package com.beldavik.android.jalrotia.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.UsdWithdrawalSuccessBinding
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class UsdWithdrawalSuccessFragment : BaseBottomSheetDialogFragment() {

    private var _binding: UsdWithdrawalSuccessBinding? = null
    /**
     * Valid only while the view exists; onDestroyView clears _binding, and any later access
     * throws.
     */
    private val binding: UsdWithdrawalSuccessBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding =
            UsdWithdrawalSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.let { bensd ->
            bensd.behavior?.let { bs ->
                bs.state = 3
                bs.skipCollapsed = true
            }
        }

        binding.actionButton.setOnClickListener { dismiss() }
    }
}
