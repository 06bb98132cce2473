/*
 * Shows a reusable bottom-sheet style dialog with an image, a header, sub text and up to two
 * optional buttons. The companion show stores the display data in the fragment arguments, which
 * onViewCreated reads to fill the layout. The click and dismiss callbacks are kept in plain fields
 * instead. Each button runs its callback and then dismisses, and the dismiss callback runs
 * whenever the dialog closes. One instance per fragment manager is reused through a fixed tag.
 */
package com.beldavik.android.user.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.binding.FragmentInfoDialogBinding
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InfoDialogFragment : Hilt_InfoDialogFragment() {


    /**
     * Non-null only between onCreateView and onDestroyView. getBinding throws outside that window.
     */
    private var binding: FragmentInfoDialogBinding? = null
    /**
     * The callbacks live only in fields set by show, not in the arguments. After the system
     * recreates the fragment they are null, and the buttons then only dismiss.
     */
    private var primaryListener: ButtonListener? = null
    private var secondaryListener: ButtonListener? = null
    private var onDismissListener: (() -> Unit)? = null

    private val getBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInfoDialogBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()

        // getInt yields 0 if the key is absent, though show always supplies it.
        getBinding.imageView.setImageResource(args.getInt(IMAGE_RES_ID))
        getBinding.header.text = args.getCharSequence(TITLE)
        getBinding.subText.text = args.getCharSequence(SUB_TEXT)
        getBinding.primaryBtn.text = args.getString(PRIMARY_CTA_TEXT)
        // A null label is stored as null by bundleOf, which hides the button. For example, show
        // with only primaryCtaLabel gives a single visible button.
        getBinding.primaryBtn.isVisible = args.getString(PRIMARY_CTA_TEXT) != null
        getBinding.secondaryBtn.text = args.getString(SECONDARY_CTA_TEXT)
        getBinding.secondaryBtn.isVisible = args.getString(SECONDARY_CTA_TEXT) != null
        // The sub text alignment changes only when the flag is true. Otherwise it keeps the
        // layout's own alignment.
        if (args.getBoolean(ALIGN_SUB_TEXT_TO_START)) {
            getBinding.subText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }

        // The callback runs before dismiss, so it still sees the dialog attached.
        getBinding.primaryBtn.setOnClickListener {
            primaryListener?.onClick()
            dismiss()
        }

        getBinding.secondaryBtn.setOnClickListener {
            secondaryListener?.onClick()
            dismiss()
        }

        // The callback field is read at dismiss time, so a reused dialog invokes the latest one.
        dialog?.setOnDismissListener {
            onDismissListener?.invoke()
            // Forwards to DialogFragment.onDismiss so the fragment's own dismiss handling still
            // runs alongside the callback.
            super.onDismiss(it)
        }
    }

    /**
     * A fun interface, so callers can pass a plain lambda for each button.
     */
    fun interface ButtonListener {

        fun onClick()
    }

    companion object {

        /**
         * Fixed tag that show uses both to find an existing instance and to add a new one.
         */
        private const val TAG = "InfoDialogFragment"

        // Bundle args keys
        private const val IMAGE_RES_ID = "imageResId"
        private const val TITLE = "title"
        private const val SUB_TEXT = "subText"
        private const val PRIMARY_CTA_TEXT = "primaryCtaText"
        private const val SECONDARY_CTA_TEXT = "secondaryCtaText"
        private const val ALIGN_SUB_TEXT_TO_START = "alignSubTextToStart"

        fun show(
            fragmentManager: FragmentManager,
            imageResId: Int,
            title: CharSequence,
            subText: CharSequence,
            primaryCtaLabel: String? = null,
            secondaryCtaLabel: String? = null,
            onDismiss: (() -> Unit)? = null,
            secondaryListener: ButtonListener? = null,
            alignSubTextToStart: Boolean = false,
            showClose: Boolean = true,
            primaryListener: ButtonListener? = null,
        ) {
            // An existing fragment under the tag is reused. If it is missing, or is not an
            // InfoDialogFragment, a new one is created.
            val dialog = fragmentManager.findFragmentByTag(TAG) as? InfoDialogFragment
                ?: InfoDialogFragment()

            // Arguments are replaced on every call. A dialog that is already showing does not
            // re-read them until its view is recreated, while the listener fields below take
            // effect at once.
            dialog.arguments = bundleOf(
                IMAGE_RES_ID to imageResId,
                TITLE to title,
                SUB_TEXT to subText,
                PRIMARY_CTA_TEXT to primaryCtaLabel,
                SECONDARY_CTA_TEXT to secondaryCtaLabel,
                ALIGN_SUB_TEXT_TO_START to alignSubTextToStart
            )

            dialog.primaryListener = primaryListener
            dialog.secondaryListener = secondaryListener
            dialog.onDismissListener = onDismiss
            // Without a close, the dialog stays until one of its buttons is tapped.
            dialog.isCancelable = showClose

            if (!dialog.isAdded) {
                // showNow commits synchronously, so a following show call already finds this
                // instance by tag and does not add a second one.
                dialog.showNow(fragmentManager, TAG)
            }
        }
    }
}
