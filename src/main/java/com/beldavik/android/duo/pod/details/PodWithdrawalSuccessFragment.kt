/*
 * Shows a bottom sheet confirming a finished withdrawal, with fixed texts and a check-mark image.
 * It shares the activity-scoped PodDetailsViewModel with PodWithdrawalFragment. However the sheet
 * is dismissed, by its button or any other way, onDismiss asks that shared view model to refresh.
 */
package com.beldavik.android.duo.pod.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import com.beldavik.android.R
import com.beldavik.android.duo.viewmodels.PodDetailsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentInfoDialogBinding

@AndroidEntryPoint
class PodWithdrawalSuccessFragment : Hilt_PodWithdrawalSuccessFragment() {

    private var binding: FragmentInfoDialogBinding? = null
    private val viewModelDelegate = createViewModelLazy(
        PodDetailsViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Throws outside the span between onCreateView and onDestroyView, when binding is null.
     */
    private val viewBinding get() = binding!!

    private val viewModel: PodDetailsViewModel by viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bottom-sheet theme is set here so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInfoDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Drops the binding so this fragment does not keep the destroyed view alive.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, so the shared view model reloads once this sheet closes.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let { bottomSheetBehavior ->
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
        }

        viewBinding.header.text = "Withdrawal successful"
        viewBinding.subText.text =
            "Your withdrawal has been processed to your Naira Stash. We've notified your partner."
        viewBinding.primaryButton.text = "Got it"
        viewBinding.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_check_mark
            )
        )

        // The button's only action is to dismiss, which goes through onDismiss and its refresh.
        viewBinding.primaryButton.setOnClickListener {
            dismiss()
        }
    }
}
