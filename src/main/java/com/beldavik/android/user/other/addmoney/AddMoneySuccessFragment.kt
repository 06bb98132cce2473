/*
 * Shows a bottom-sheet success message that opens fully expanded and skips the collapsed state.
 * The header comes from the navigation arguments or, when absent, a random entry of
 * success_header, and the subtext is set only when present. It reports the refreshStash argument
 * to the host activity if that activity implements OnSuccessListener, and the done button
 * dismisses the sheet.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentAddMoneySuccessBinding
import navargs.AddMoneySuccessFragmentArgs

@AndroidEntryPoint
class AddMoneySuccessFragment : Hilt_AddMoneySuccessFragment() {

    /**
     * Callback the host activity may implement to receive the refreshStash flag once the view is
     * created.
     */
    interface OnSuccessListener {

        fun onDismissFlagChanged(
            refreshStash: Boolean
        )
    }

    /**
     * Holds navigation arguments, not a view model.
     */
    private val viewModel: AddMoneySuccessFragmentArgs by navArgs()

    private var _binding: FragmentAddMoneySuccessBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddMoneySuccessBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If the dialog is not a BottomSheetDialog, behaviour is null and both state calls are
        // skipped.
        val dialog = this.dialog as? BottomSheetDialog
        val behaviour = dialog?.behavior
        val goto = BottomSheetBehavior.STATE_EXPANDED
        behaviour?.setState(goto)
        behaviour?.setSkipCollapsed(true)

        // A null header falls back to a random string from the array.
        binding.header.text = viewModel.header
            ?: resources.getStringArray(R.array.success_header).random()

        viewModel.subText?.let { text ->
            binding.subText.text = text
        }

        (activity as? OnSuccessListener)
            ?.onDismissFlagChanged(
                viewModel.refreshStash
            )

        binding.doneButton.setOnClickListener {
            dismiss()
        }
        customDataSource.resetTempState()
    }
}
