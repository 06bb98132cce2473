/*
 * A full-screen dialog fragment lets the user pick a faith-based ESG filter (Catholic, Shariah or
 * none). The current choice is preselected from the "esgFilter" argument. The companion show
 * reuses a fragment found by tag, then sets its listener and arguments. On update, the checked
 * radio button becomes a filter string that goes to the explicit listener, or else to a parent
 * fragment implementing FilterListener, and the dialog dismisses. A heads-up alert follows shortly
 * after each view creation.
 */
package com.beldavik.android.jalrotia.preference

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.binding.AppBarLayoutBinding
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.appendBulleted as customBullet
import app.util.dpToPx
import app.util.showErrorSnackbarForFragment

@AndroidEntryPoint
class UpdateEsgFilterDialogFragment : Hilt_UpdateEsgFilterDialogFragment(
    R.layout.fragment_update_esg_filter_dialog
) {

    private var _binding: AppBarLayoutBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Held only in a plain field, so after the fragment is recreated it is null and
     * onUpdateFilterClick falls back to parentFragment.
     */
    private var listener: FilterListener? = null

    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Tapping the description text checks the matching radio button, as tapping the button itself
     * would.
     */
    private fun onShariaOptionClick(view: View) {
        binding.layout.shariaBtn.isChecked = true
    }

    private fun onCatholicOptionClick(view: View) {
        binding.layout.catholicBtn.isChecked = true
    }

    private fun onUpdateFilterClick(view: View) {
        // An id of -1 means no button is checked; the snackbar anchors to the continue button and
        // the dialog stays open.
        if (binding.layout.radioGroup.checkedRadioButtonId == -1) {
            showErrorSnackbarForFragment(this, "Please select an option", binding.layout.continueBtn)
            return
        }

        // For example, with noFilterBtn checked the else branch yields null, which listeners
        // receive as "no filter".
        val esgFilter = when (binding.layout.radioGroup.checkedRadioButtonId) {
            R.id.catholic_btn -> "FAITH_CATHOLIC_VALUES"
            R.id.sharia_btn -> "FAITH_SHARIAH_VALUES"
            else -> null
        }

        (listener ?: parentFragment as? FilterListener)?.onEsgFilterChanged(esgFilter)
        dismiss()
    }

    /**
     * Exists only to match the positive-button listener signature; the button's default dismissal
     * closes the alert.
     */
    private fun onHeadsUpConfirmed(di: DialogInterface, i: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogFullScreenTheme)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AppBarLayoutBinding.bind(view)

        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.AppBottomSheetDialogFullScreenAnimation)
        }

        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        // A missing or unrecognised argument selects the no-filter option.
        when (arguments?.getString("esgFilter")) {
            "FAITH_CATHOLIC_VALUES" -> binding.layout.catholicBtn.isChecked = true
            "FAITH_SHARIAH_VALUES" -> binding.layout.shariaBtn.isChecked = true
            else -> binding.layout.noFilterBtn.isChecked = true
        }

        binding.layout.shariaDescription.setOnClickListener { onShariaOptionClick(it) }
        binding.layout.catholicDescription.setOnClickListener { onCatholicOptionClick(it) }
        binding.layout.continueBtn.text = "Update Filter"
        binding.layout.continueBtn.setOnClickListener { onUpdateFilterClick(it) }

        // Show the notice shortly after the sheet appears
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so destroying the view within 200 ms cancels the
            // alert; recreating the view shows it again.
            delay(200L)
            AlertDialogBuilder(requireContext()).setTitle("Heads Up!").also { builder ->
                val message = SpannableStringBuilder().also { sb ->
                    val textColor = ContextCompat.getColor(requireContext(), R.color.colorTextDark90)
                    // The builder is still empty, so start is 0 and the colour span covers the
                    // whole message.
                    val start = sb.length
                    val spanColor = ForegroundColorSpan(textColor)
                    sb.append("Your new filter preference will take effect either\n\n")
                    sb.customBullet(
                        "\u2192",
                        requireContext().dpToPx(24f),
                        textColor
                    ) {
                        append("When next you add money to your investment")
                    }
                    sb.append("\n\n")
                    sb.customBullet(
                        "\u2192",
                        requireContext().dpToPx(24f),
                        textColor
                    ) {
                        append("When next your portfolio is rebalanced")
                    }
                    val end = sb.length
                    sb.setSpan(spanColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Wrapped as an immutable SpannedString before handing it to the alert.
                builder.setMessage(SpannedString(message))
                    .setPositiveButton("I Understand", ::onHeadsUpConfirmed)
                    .show()
            }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            listener: FilterListener,
            esgFilter: String?,
        ) {
            // The tag lookup avoids stacking a second copy when one is already registered.
            var fragment = fragmentManager.findFragmentByTag("UpdateEsgFilterDialogFragment") as? UpdateEsgFilterDialogFragment
            if (fragment == null) {
                fragment = UpdateEsgFilterDialogFragment()
            }
            fragment.setListener(listener)
            // If the fragment is already added, the new arguments and listener replace the old
            // ones without showing it again, and the preselection updates only when the view is
            // next created.
            fragment.arguments = bundleOf("esgFilter" to esgFilter)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "UpdateEsgFilterDialogFragment")
            }
        }
    }

    interface FilterListener {
        /**
         * Receives null when the user chooses no filter.
         */
        fun onEsgFilterChanged(esgFilter: String?)
    }
}
