/*
 * Shows an ambassador's performance summary from profile data held in a view model shared with the
 * host activity, and runs an upgrade request whose states drive a progress button on the upgrade
 * link. onViewCreated binds the view and observes profileData, and each resource that carries data
 * is passed to bindProfile, which fills the text fields. For premium profiles, bindProfile also
 * reveals an extra section and wires its two links. A click on the upgrade link subscribes
 * profileObserver, and handleUpgradeState turns loading, success, error and empty states into
 * button progress, messages and a refresh of the view model. The binding exists only between
 * onViewCreated and onDestroyView.
 */
package com.beldavik.android.ambassadors

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import bindings.AmbassadorsPerformanceBinding
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.beldavik.android.ambassadors.viewmodels.AmbassadorProfileViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import common.ViewUtils
import models.AmbassadorProfile
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import responses.ApiMessage
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class AmbassadorsPerformanceFragment : Hilt_AmbassadorsPerformanceFragment(R.layout.fragment_ambassadors_performance) {

    /**
     * activityViewModels scopes the view model to the host activity, so its data outlives this
     * fragment's view and is shared with the activity's other fragments.
     */
    private val viewModel: AmbassadorProfileViewModel by activityViewModels()
    private var binding: AmbassadorsPerformanceBinding? = null
    /**
     * Throws if called before onViewCreated or after onDestroyView, which is why callers check
     * view for null first.
     */
    private fun getBinding() = binding!!

    private fun onProfileChanged(profileData: Resource<AmbassadorProfile>?) {
        // A null resource, or one without data, leaves the current text untouched.
        val profile = profileData?.data ?: return
        bindProfile(profile)
    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    @SuppressLint("SetTextI18n")
    private fun bindProfile(profile: AmbassadorProfile) {
        // Guards against updates arriving after the view is gone; the same view is later used to
        // find the navigation controller.
        val view = view ?: return

        val formatted = AppUtils.formatShortDate(profile.date)
        val normalDate = AppUtils.formatLongDate(profile.date)

        getBinding().nameText.text = AppUtils.formatHeader(formatted)
        getBinding().dateText.text = normalDate
        // Amount strings are parsed and then reformatted before being placed into the
        // formatted_naira resource.
        getBinding().totalEarningsText.text = getString(
            R.string.formatted_naira,
            ViewUtils.formatAmount(ViewUtils.parseAmount(profile.totalEarnings))
        )
        getBinding().titleText.text = profile.title
        getBinding().referralCountText.text = profile.referralCount
        getBinding().pendingPayoutText.text = getString(
            R.string.formatted_naira,
            ViewUtils.formatAmount(ViewUtils.parseAmount(profile.pendingPayout))
        )
        // For example, a count of "3" and a target of 10 show "3/10".
        getBinding().referralText.text = "${profile.referralCount}/${profile.referralTarget}"

        val calendar = Calendar.getInstance()
        // Moving to the month's actual maximum day gives its last day, for example the 29th in a
        // leap-year February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        getBinding().monthEndText.text = AppUtils.formatMonthYear(dateFormat.format(calendar.time))

        // For non-premium profiles, this method leaves the section's visibility and the link
        // listeners unchanged.
        if (profile.isPremium) {
            getBinding().ambassadorSection.visibility = View.VISIBLE
            getBinding().whatIsLink.setOnClickListener { openWhatIsAmbassadors(view, it) }
            getBinding().descriptionText.text = profile.description
            // The stored rating is shown one higher, so a rating of 2 displays as 3.0.
            getBinding().ratingBar.rating = profile.rating.toFloat() + 1F
            getBinding().upgradeLink.setOnClickListener { onUpgradeClicked(it) }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openWhatIsAmbassadors(view: View, anchor: View) {
        val navController = view.findNavController()
        ViewUtils.navigate(
            navController, R.id.action_ambassadorsPerformanceFragment_to_whatIsAmbassadorsActivity
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUpgradeClicked(view: View) {
        // Observing again with the same observer and owner is ignored by LiveData, so repeated
        // clicks do not stack observers; any value already held is delivered right away.
        viewModel.payoutHistory.observe(viewLifecycleOwner, profileObserver)
    }

    private val profileObserver = Observer<Resource<out ApiMessage>> { data ->
        handleUpgradeState(data)
    }

    /**
     * true shows the link with an "Upgrading..." spinner, while false hides the link and restores
     * its "Upgrade" text.
     */
    private fun setUpgradeLoading(progress: Boolean) {
        val view = view ?: return
        if (progress) {
            ViewUtils.show(getBinding().upgradeLink)
            getBinding().upgradeLink.showProgress {
                buttonText = "Upgrading..."
                progressColor = ContextCompat.getColor(view.context, R.color.colorTextBlue)
            }
        } else {
            ViewUtils.hide(getBinding().upgradeLink)
            getBinding().upgradeLink.hideProgress("Upgrade")
        }
    }

    /**
     * States that match none of the four types are ignored.
     */
    private fun handleUpgradeState(state: Resource<out ApiMessage>) {
        if (state is LoadingState) {
            setUpgradeLoading(true)
        } else if (state is ResourceSuccess) {
            setUpgradeLoading(false)
            state.data?.message?.let { ViewUtils.showSuccess(this, it) }
            // Runs only after a successful upgrade; anything it reloads reaches the screen through
            // the profileData observer.
            viewModel.refresh()
        } else if (state is ErrorState) {
            setUpgradeLoading(false)
            state.message?.let { ViewUtils.showToast(this, it) }
        } else if (state is ResourceEmpty) {
            setUpgradeLoading(false)
            ViewUtils.showEmptyDialog(childFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding destroyed views, since the fragment
        // can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = AmbassadorsPerformanceBinding.bind(view)
        // Tying the observer to viewLifecycleOwner stops profile updates once the view is
        // destroyed.
        viewModel.profileData.observe(viewLifecycleOwner) { onProfileChanged(it) }
    }
}
