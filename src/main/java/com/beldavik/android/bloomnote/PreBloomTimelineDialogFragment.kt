/*
 * A bottom-sheet style dialog lists the withdrawal intent checks passed in its arguments. On
 * continue it navigates to the add-money destination, carrying the entry point along. Callers go
 * through show, which packs the checks and entry point into the arguments bundle that
 * onViewCreated later reads back. The view binding lives only between onCreateView and
 * onDestroyView.
 */
package com.beldavik.android.bloomnote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.binding.PreBloomTimelineDialogBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.WithdrawalIntentCheck
import dagger.hilt.android.AndroidEntryPoint
import app.transfer.WithdrawalIntentChecksAdapter
import app.util.navigateSafely

@AndroidEntryPoint
class PreBloomTimelineDialogFragment : Hilt_PreBloomTimelineDialogFragment() {

    private var _binding: PreBloomTimelineDialogBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PreBloomTimelineDialogBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance itself outlives its view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records the current time in milliseconds under pre_bloom_nudge every time the view is
        // created, including after recreation.
        customDataSource.putLong("pre_bloom_nudge", System.currentTimeMillis())

        val checks = BundleCompat.getParcelableArrayList(
            requireArguments(),
            ARG_CHECKS,
            WithdrawalIntentCheck::class.java
        )
        // If the checks list is absent, the recycler view gets no adapter and shows nothing.
        if (checks != null) {
            binding.recyclerView.adapter = WithdrawalIntentChecksAdapter(checks)
        }

        binding.continueButton.setOnClickListener {
            // The safe call yields a null entry point when no arguments are set, and the value is
            // forwarded unchanged.
            val bundle = bundleOf("entryPoint" to arguments?.getString(ARG_ENTRY_POINT))
            findNavController().navigateSafely(R.id.add_money_where, bundle)
            // Dismisses after navigating so the sheet does not remain over the next screen.
            dismiss()
        }
    }

    companion object {
        private const val ARG_CHECKS = "checks"
        private const val ARG_ENTRY_POINT = "entryPoint"

        fun show(fragmentManager: FragmentManager, checks: List<WithdrawalIntentCheck>, entryPoint: String) {
            // Reuses a dialog already registered under TAG and overwrites its arguments. show is
            // called only when the dialog is not yet added, so repeated calls do not stack
            // duplicate dialogs.
            val existing = fragmentManager.findFragmentByTag(TAG) as? PreBloomTimelineDialogFragment
            val fragment = existing ?: PreBloomTimelineDialogFragment()
            fragment.arguments = bundleOf(ARG_CHECKS to checks, ARG_ENTRY_POINT to entryPoint)
            if (!fragment.isAdded) fragment.show(fragmentManager, TAG)
        }

        private const val TAG = "PreBloomTimelineDialogFragment"
    }
}
