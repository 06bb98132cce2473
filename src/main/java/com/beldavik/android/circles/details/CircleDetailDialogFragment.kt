/*
 * Shows a circle's details in a dialog: header, description, image, member and rate chips, and a
 * main button whose label and action depend on approval and trigger id. The view model's
 * circleByLinkCode result fills the views. When the group has a trigger id, the observer publishes
 * it to selectedMemberId. The membersByCircle states then drive the button: progress while
 * loading, opening the amount dialog on data, and retrying on errors. Views are reached through a
 * binding that exists only between onCreateView and onDestroyView. Launcher.show reuses a fragment
 * already registered under its tag.
 */
package com.beldavik.android.circles.details

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.beldavik.android.circles.viewmodel.CircleDetailsViewModel
import com.beldavik.android.data.models.PlanGroup
import com.beldavik.android.data.models.getPlanGroupDescription
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CircleDetailDialogBinding
import app.format.formatPercent
import app.format.loadImage
import app.util.AppHelper
import app.util.CircleType
import app.util.PlanFrequency
import app.util.showNoInternetSheet as dismissChildDialogs
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import logging.Logger
import java.util.UUID

@AndroidEntryPoint
internal class CircleDetailDialogFragment : Hilt_CircleDetailDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view hierarchy is not
     * kept. getBinding throws a NullPointerException outside that window.
     */
    private var binding: CircleDetailDialogBinding? = null

    /**
     * The owner lambda returns this fragment, so the view model lives and dies with this dialog
     * rather than with its host.
     */
    private val viewModel: CircleDetailsViewModel by viewModels({ this })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog when called before the dialog is built, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CircleDetailDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing touches the views once they are being torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to a fresh random UUID when no sessionID argument is present. The same value
        // goes into the join intent and the amount dialog.
        val sessionId = arguments?.getString("sessionID") ?: UUID.randomUUID().toString()

        // Load details
        viewModel.circleByLinkCode.observe(viewLifecycleOwner) { result ->
            result?.data?.let { group ->
                getBinding().let { b ->
                    b.header.text = group.team ?: group.name

                    val description = group.getPlanGroupDescription()
                    // A description of exactly 100 characters is shown whole. A 150-character one
                    // becomes 100 characters plus "... more", 108 characters in all.
                    if (description.length > 100) {
                        try {
                            // Clicking replaces the truncated text with the full description. That
                            // plain text carries no spans, so the link disappears after one use.
                            val link = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    getBinding().subText.text = description
                                }
                            }
                            val spannableStringBuilder = SpannableStringBuilder(
                                "${description.substring(0, 100)}... more"
                            ).apply {
                                // On the 108-character example, length - 5 is 103, so the span
                                // covers " more", including its leading space. The colour span
                                // below uses the same range.
                                setSpan(link, length - 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.colorTextBlue,
                                        )
                                    ),
                                    length - 5,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                            }
                            // Without LinkMovementMethod the TextView does not deliver clicks to
                            // the ClickableSpan.
                            getBinding().subText.movementMethod = LinkMovementMethod.getInstance()
                            getBinding().subText.text = spannableStringBuilder

                        } catch (ex: Exception) {
                            // Any failure while building the spans falls back to the full,
                            // untruncated description.
                            Logger.logException(ex)
                            getBinding().subText.text = description
                        }
                    } else {
                        getBinding().subText.text = description
                    }
                    val circleType = CircleType.fromCode(group.groupType.toInt())
                    // With no images, the first default image of the circle type is used.
                    // Otherwise the URL comes from the image whose imagePosition is 1.
                    val url = if (group.circleImages.isEmpty()) {
                        circleType.toCircleData().images[0]
                    } else {
                        group.circleImages.first { it.imagePosition == 1 }.imageUrl
                    }
                    b.image.loadImage(url)
                    val isNotApproved = !group.isApproved
                    // Unapproved groups hide the chips and show the maybe-later link and the
                    // coming-soon badge. Approved groups do the reverse.
                    b.chipGroup.visibility = if (isNotApproved) View.GONE else View.VISIBLE
                    b.button.text = when {
                        // Order matters: an approved group with a trigger id reads "Continue"
                        // before the plainer "Join Circle" case is checked.
                        group.isApproved && !group.triggerId.isNullOrEmpty() -> "Continue"
                        group.isApproved -> "Join Circle"
                        else -> "I'm interested"
                    }

                    b.maybeLater.visibility =  if (group.isApproved) View.GONE else View.VISIBLE

                    b.comingSoonBadge.visibility =  if (!group.isApproved) View.VISIBLE else View.GONE

                    if (group.isApproved) bindPlanGroup(group)

                    // Without a trigger id the button opens JoinCircleActivity. A listener set
                    // later by the membersByCircle observer replaces this one, so the last state
                    // to arrive decides the click.
                    if (group.triggerId.isNullOrEmpty()) {
                        b.button.setOnClickListener {
                            startActivity(
                                Intent(requireContext(), JoinCircleActivity::class.java).apply {
                                    putExtra("groupType", group.groupType.toInt())
                                    putExtra("planGroupID", group.id)
                                    // The extra is named koboAmount and carries the group's
                                    // periodicAmount unchanged.
                                    putExtra("koboAmount", group.periodicAmount)
                                    putExtra("sessionID", sessionId)
                                    putExtra("entryPoint", viewModel.entryPoint)
                                }
                            )
                        }
                    } else {
                        // Publish the trigger id only when it changed
                        if (viewModel.selectedMemberId.value != group.triggerId) {
                            // Skipping an identical value avoids notifying selectedMemberId
                            // observers again on every re-emission of the group.
                            viewModel.selectedMemberId.value = group.triggerId
                        }
                    }

                    b.maybeLater.setOnClickListener {
                        dismiss()
                    }
                }
            }
        }
        viewModel.membersByCircle.observe(viewLifecycleOwner) { member ->
            // On failure the button retries the request
            if (member is ErrorState || member is DialogState) {
                getBinding().let {
                    it.button.setOnClickListener { viewModel.refresh() }
                }
            }

            // Handle each state
            when (member) {

                // 🔄 Loading state
                is LoadingState -> {
                    updateSubmitButton(true, "Please wait...")
                }

                // ✅ Data loaded successfully
                is DataResource -> {
                    updateSubmitButton(false, "Join Circle")

                    getBinding().let { b ->
                        b.button.setOnClickListener {
                            // The group is read when the button is clicked, not when the state
                            // arrives. If no group is loaded, the click only dismisses.
                            viewModel.circleByLinkCode.value?.data?.let { group ->
                                ChooseSportCircleAmountDialogFragment.show(
                                    fragmentManager = parentFragmentManager,
                                    action = member.data?.actionItem,
                                    groupType = group.groupType,
                                    planGroupId = group.id,
                                    sessionId = sessionId,
                                )
                            }
                            // Runs whether or not the amount dialog was shown.
                            dismiss()
                        }
                    }
                }

                // ❌ Error occurred
                is ErrorState -> {
                    updateSubmitButton(false, "Retry")
                    showErrorDialog(
                        message = member.message,
                    )
                }

                // Dialog state
                is DialogState -> {
                    updateSubmitButton(false, "Retry")
                    // childFragmentManager is passed, so the call works on dialogs owned by this
                    // fragment.
                    dismissChildDialogs(childFragmentManager)
                }
            }
        }
    }

    /**
     * Helper to update the submit button UI state.
     *
     * @param isProgressVisible whether to show progress indicator
     * @param buttonText the button label to show
     */
    private fun updateSubmitButton(
        isProgressVisible: Boolean,
        buttonText: String
    ) {
        val btn = getBinding().button
        // The true branch calls showProgress with the label and a white progress colour, then
        // hideView. The false branch calls setViewAlpha, then hideProgress with the new label.
        if (isProgressVisible) {
            btn.showProgress {
                this.buttonText = buttonText
                progressColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            }
            btn.hideView()
        } else {
            btn.setViewAlpha()
            btn.hideProgress(buttonText)
        }
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    private fun bindPlanGroup(group: PlanGroup?) {
        group?.let { member ->
            with(getBinding()) {
                // The amount row shows only for groups without a trigger id.
                clAmount.isVisible = member.triggerId.isNullOrEmpty()
                // The label joins the naira sign, the whole-unit amount from
                // formatKoboWhole(periodicAmount), a slash and the frequency label. groupFrequency
                // must equal a PlanFrequency constant name once upper-cased, or valueOf throws
                // IllegalArgumentException.
                clAmount.text = "${
                    resources.getString(R.string.naira_sign)
                }${
                    AppHelper.formatKoboWhole(
                        member.periodicAmount
                    )
                }/${
                    PlanFrequency.valueOf(member.groupFrequency.uppercase()).label()
                }"

                // memberCount is passed twice: once to choose the plural form and once as the
                // format argument.
                memberCountChip.text = resources.getQuantityString(
                    R.plurals.members,
                    member.memberCount.toInt(),
                    member.memberCount.toInt()
                )
                // Halal accounts always see the interest-free label, whatever the group's rate or
                // lock state.
                if (customDataSource.isHalalAccount()) {
                    rateChip.text = getString(R.string.interest_free)
                } else {
                    // Unlocked groups show their own interestRate. Locked groups wait for the rate
                    // from the plans data instead.
                    if (!member.isLocked) {
                        rateChip.text = "${
                            member.interestRate.toDouble().formatPercent()
                        }% per annum"
                    } else {
                        observeInterestRate()
                    }
                }
            }
        }
    }

    private fun observeInterestRate() {
        // The halal check is repeated at each update. Emissions with null data leave the chip text
        // as it was.
        viewModel.plans.observe(viewLifecycleOwner) { resource ->
            val response = resource.data
            if (response != null) {
                binding!!.rateChip.text = if (customDataSource.isHalalAccount()) {
                    getString(R.string.interest_free)
                } else {
                    "${response.circleInterestRate.toDouble().formatPercent()}% per annum"
                }
            }
        }
    }

    private fun getBinding() = binding!!

    /**
     * Callers open the dialog through this object rather than constructing the fragment
     * themselves.
     */
    companion object Launcher {

        /**
         * Displays the Circle Detail dialog for the given link code.
         *
         * @param fragmentManager FragmentManager used to show the dialog.
         * @param linkCode Link code used to identify the group.
         * @param sessionId Session ID passed on to the dialog.
         */
        fun show(
            fragmentManager: FragmentManager,
            linkCode: String, sessionId: String,
        ) {
            // A fragment already registered under the tag is reused instead of creating a second
            // instance.
            val dialog = (fragmentManager.findFragmentByTag("CircleDetailDialogFragment")
                    as? CircleDetailDialogFragment) ?: CircleDetailDialogFragment()

            // Nothing happens when the dialog is already added. Otherwise it is shown, and its
            // arguments carry the link code and the sessionID that onViewCreated reads.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, "CircleDetailDialogFragment")
                dialog.arguments = bundleOf(
                    "linkCode" to linkCode,
                    "sessionID" to sessionId,
                )
            }
        }
    }
}
