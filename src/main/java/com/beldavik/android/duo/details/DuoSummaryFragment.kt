/*
 * Shows a Duo summary: a header with the partner's name and creation date, the lifetime earnings
 * with the amount in bold, and a list of pods. It observes planSummary on the activity-scoped
 * DuoDetailsViewModel. Each emission that carries data fills the views, and its state then drives
 * the swipe-refresh spinner, an error snackbar or a no-internet sheet. Pulling to refresh asks the
 * view model to refresh the plan id. Tapping a pod opens PodDetailActivity with that pod's id and
 * the current duo id.
 */
package com.beldavik.android.duo.details

import app.pod.ui.PodClickListener
import app.pod.ui.PodSummaryAdapter
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.PodSummary
import com.beldavik.android.duo.pod.details.PodDetailActivity
import com.beldavik.android.duo.viewmodels.DuoDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AutomationBinding
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showErrorAlert
import java.text.SimpleDateFormat

@AndroidEntryPoint
class DuoSummaryFragment : Hilt_DuoSummaryFragment(R.layout.fragment_duo_summary), PodClickListener {
    /**
     * Set only between onViewCreated and onDestroyView, so the fragment holds no reference to a
     * destroyed view.
     */
    private var binding: AutomationBinding? = null
    private val viewModel: DuoDetailsViewModel by activityViewModels()
    val adapter = PodSummaryAdapter(this)

    /**
     * Throws if read outside the view lifecycle. The observer is tied to viewLifecycleOwner, so it
     * stops before the binding is cleared.
     */
    private val requireBinding get() = binding!!

    override fun onPodSelected(podSummary: PodSummary) {
        val intent = Intent(requireContext(), PodDetailActivity::class.java)
        // The pod's own id is sent under the "planID" key. The duo id is read from the live data's
        // current value and is null if nothing has been emitted yet.
        intent.putExtra("planID", podSummary.id)
        intent.putExtra("duoId", viewModel.getPlanIdLiveData().value)
        intent.putExtra("goToPreferences", true)
        startActivity(intent)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AutomationBinding.bind(view)
        requireBinding.rvPodAutomation.adapter = adapter
        // Two-digit day, abbreviated month name, four-digit year. Month names follow the device's
        // default locale.
        val dateFormatter = SimpleDateFormat("dd MMM yyyy")

        viewModel.planSummary.observe(viewLifecycleOwner) { planSummaryDataResource ->
            planSummaryDataResource.data?.let { planSummary ->
                val date = planSummary.createdOn.let { AppHelper.parseDateTime(it) }?.time
                val createdOn = date?.let { dateFormatter.format(it) }
                requireBinding.mainHeader.text =
                    "You and ${planSummary.partnerFirstName} created this Duo on $createdOn"
                requireBinding.automationSubText.text =
                    "The values here are total automated amounts for you and ${planSummary.partnerFirstName}."
                requireBinding.totalEarning.text = SpannedString(SpannableStringBuilder().apply {
                    append("You have earned a total of ")
                    // The length recorded before the amount is appended makes the bold span cover
                    // only the currency sign and the formatted amount.
                    val boldStart = length
                    // Missing lifetime earnings fall back to 0.0. The Double is passed as its
                    // string form, for example "0.0", to formatKobo.
                    append("₦ " + AppHelper.formatKobo((planSummary.earnings.lifetime ?: 0.0).toString()))
                    setSpan(StyleSpan(Typeface.BOLD), boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" with this Duo.")
                })
                adapter.submitList(planSummary.pods)
            }

            // The views above are filled for any state whose data is non-null. This block only
            // switches the spinner and shows messages.
            when (planSummaryDataResource) {
                is LoadingState -> {
                    setRefreshing(true)
                }
                is DataResource -> {
                    setRefreshing(false)
                }
                is ErrorState -> {
                    setRefreshing(false)
                    showErrorAlert(this, planSummaryDataResource.message)
                }
                is DialogState -> {
                    setRefreshing(false)
                    // The no-internet sheet is attached to the child fragment manager, so it is
                    // tied to this fragment.
                    showDialog(childFragmentManager)
                }
            }
        }

        // set up swipe to refresh
        requireBinding.swipeRefresh.apply {
            isSoundEffectsEnabled = true
            setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3)
            // Only the planSummary observer turns the spinner off, when a non-loading state
            // arrives.
            setOnRefreshListener { viewModel.refreshPlanId() }
        }
    }

    private fun setRefreshing(show: Boolean) {
        requireBinding.swipeRefresh.isRefreshing = show
    }
}
