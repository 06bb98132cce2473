package com.beldavik.android.circles.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CircleDetailDialogBinding
import app.format.loadImage
import java.util.UUID

@AndroidEntryPoint
class ComingSoonCircleFragment : BaseBottomSheetDialogFragment() {
    private var _binding: CircleDetailDialogBinding? = null
    private val binding: CircleDetailDialogBinding get() = _binding!!

    /**
     * Read once on first use; a missing tag gives an empty string.
     */
    private val circleTag: String by lazy { arguments?.getString(TAG).orEmpty() }
    /**
     * When no session id was passed, one random UUID is made on first use and kept for this
     * instance.
     */
    private val sessionId: String by lazy {
        arguments?.getString(SESSION_ID) ?: UUID.randomUUID().toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return CircleDetailDialogBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the chip group and shows the "maybe later" link and badge for the coming-soon
        // variant of the layout.
        binding.chipGroup.visibility = View.GONE
        binding.maybeLater.visibility = View.VISIBLE
        binding.comingSoonBadge.visibility = View.VISIBLE

        arguments?.apply {
            // contains is a substring test, so a stored " Gold, Silver," matches the name
            // "Silver".
            val current =
                customDataSource.getString(INTEREST_INDICATED_CIRCLES)?.contains(getString(NAME) ?: "")
            // Interest was already indicated for this circle
            if (current != null && !(customDataSource.getString(INTEREST_INDICATED_CIRCLES)?.contains(
                    getString(NAME).orEmpty()
                ) == false)
            ) {
                activity?.supportFragmentManager?.let {
                    InfoDialogFragment.show(
                        fragmentManager = it,
                        imageResId = R.drawable.ic_check_mark,
                        title = "Good choice",
                        subText = "Thanks for indicating interest. We’ll notify you as soon as soon as it is live.",
                        primaryCtaLabel = "Go back"
                    )
                }
                // Execution continues after dismiss, so the views below are still filled in.
                dismiss()
            }

            binding.header.text = getString(NAME)
            binding.subText.text = getString(DESCRIPTION)
            binding.image.loadImage(getString(IMAGE_URL))
            binding.button.text = "I'm interested"
            // Passes this argument bundle so the handler reads the name from the same arguments
            // shown on screen.
            binding.button.setOnClickListener { onInterestClick(this, it) }
            binding.maybeLater.setOnClickListener(::onMaybeLaterClick)
        }
    }

    private fun onInterestClick(ar: Bundle, view: View) {
        eventTracker.trackSportsCircleInterested(sessionId, circleTag)
        // Appends a space, the name and a comma: an empty store plus "Gold" gives " Gold,", and
        // adding "Silver" then gives " Gold, Silver,".
        val interestedCircles =
            customDataSource.getString(INTEREST_INDICATED_CIRCLES).orEmpty().plus(" ${
                ar.getString(
                    NAME
                )
            },")
        // Writes back under the same key read in onViewCreated, so reopening this circle takes the
        // already-interested path.
        customDataSource.putString(
            INTEREST_INDICATED_CIRCLES,
            interestedCircles
        )
        activity?.supportFragmentManager?.let {
            InfoDialogFragment.show(
                fragmentManager = it,
                imageResId = R.drawable.ic_check_mark,
                title = "Good choice",
                subText = "You are a true fan! We\'ll notify you once this is available.",
                primaryCtaLabel = "Go back"
            )
        }
        dismiss()
    }

    private fun onMaybeLaterClick(view: View) {
        // Reads the arguments directly instead of the lazy fields, so a missing session id yields
        // a fresh UUID on each click.
        eventTracker.trackSportsCircleNotInterested(
            arguments?.getString(SESSION_ID) ?: UUID.randomUUID().toString(),
            arguments?.getString(TAG).orEmpty()
        )
        dismiss()
    }

    companion object {
        private const val NAME = "name"
        private const val DESCRIPTION = "description"
        private const val IMAGE_URL = "imageUrl"
        private const val TAG = "tag"
        /**
         * The fragment-manager tag, separate from the TAG argument key.
         */
        private const val CIRCLE_TAG = "ComingSoonCircleFragment"
        private const val SESSION_ID = "sessionId"
        private const val INTEREST_INDICATED_CIRCLES = "interestIndicatedCircles"

        fun show(
            fragmentManager: FragmentManager,
            name: String?,
            description: String?,
            imageUrl: String?,
            tag: String?,
            sessionId: String
        ) {
            val instance =
                fragmentManager.findFragmentByTag(CIRCLE_TAG) as? ComingSoonCircleFragment
                    ?: ComingSoonCircleFragment()

            // An already-added instance is left as is, and its arguments are not replaced.
            if (instance.isAdded) return
            instance.show(fragmentManager, CIRCLE_TAG)
            instance.arguments = bundleOf(
                NAME to name,
                DESCRIPTION to description,
                IMAGE_URL to imageUrl,
                TAG to tag,
                SESSION_ID to sessionId
            )
        }
    }
}
