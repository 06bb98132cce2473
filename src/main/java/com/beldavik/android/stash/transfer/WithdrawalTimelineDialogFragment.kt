/*
 * Shows a bottom sheet listing withdrawal intent checks. The companion show function puts the
 * checks in the arguments bundle under "checks" and shows the dialog under a fixed tag.
 * onViewCreated reads the same key back and hands the list to a WithdrawalIntentChecksAdapter on
 * the recycler view. The view binding exists only between onCreateView and onDestroyView.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.WithdrawalTimelineDialogBinding
import app.transfer.WithdrawalIntentChecksAdapter
import com.beldavik.android.data.models.WithdrawalIntentCheck
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WithdrawalTimelineDialogFragment : Hilt_WithdrawalTimelineDialogFragment() {

  /**
   * Null outside the view lifecycle, so requireBinding throws if it is used after onDestroyView.
   */
  private var binding: WithdrawalTimelineDialogBinding? = null
  private val requireBinding get() = binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, com.beldavik.android.R.style.AppBottomSheetDialogTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = WithdrawalTimelineDialogBinding.inflate(inflater, container, false)
    return requireBinding.rootView
  }

  override fun onDestroyView() {
    // Cleared before super so the destroyed view hierarchy is not held through the binding.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // If the arguments hold no list under "checks", the recycler view gets no adapter.
    // requireArguments throws when no arguments were set at all.
    BundleCompat.getParcelableArrayList(
      requireArguments(),
      "checks",
      WithdrawalIntentCheck::class.java
    )?.also {
      requireBinding.recyclerView.adapter = WithdrawalIntentChecksAdapter(it)
    }
  }

  companion object {
    // Reuses an already attached instance and only shows it when it is not added yet
    fun show(fragmentManager: FragmentManager, checks: List<WithdrawalIntentCheck>) {
      val dialogFragment =
        (fragmentManager.findFragmentByTag("WithdrawalTimelineDialogFragment") as? WithdrawalTimelineDialogFragment)
          ?: WithdrawalTimelineDialogFragment()

      // Arguments are replaced even on a reused instance, so its next view creation reads the
      // latest checks.
      dialogFragment.arguments = bundleOf("checks" to checks)

      if (!dialogFragment.isAdded) {
        dialogFragment.show(fragmentManager, "WithdrawalTimelineDialogFragment")
      }
    }
  }
}
