/*
 * Shows the weekly and monthly plan tabs once a rate for today is known. The rate is fetched
 * through the view model shared by the activity, and the loading, error and choice layouts are
 * switched as each state arrives. On success the rate is stored and the tabbed pager is built.
 * When a rate is already stored, the fetch is skipped. The retry button runs the fetch again.
 */
package com.beldavik.android.emergencyfund

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundCreationViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.showNoInternetSheet as showEmptyState
import app.util.showErrorSnackbar as showError
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.data.models.AmountResponse
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import u5.FragmentEmergencyFundChoiceBinding

@AndroidEntryPoint
class EmergencyFundChoiceFragment :
    Hilt_EmergencyFundChoiceFragment(R.layout.fragment_emergency_fund_choice) {
    private val viewModel by activityViewModels<EmergencyFundCreationViewModel>()
    private var binding: FragmentEmergencyFundChoiceBinding? = null
    private inline val b: FragmentEmergencyFundChoiceBinding
        get() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEmergencyFundChoiceBinding.bind(view)

        fun showChoices() {
            fun configureTab(tab: TabLayout.Tab, position: Int) {
                // Only positions 0 and 1 get labels; any other page gets a null tab title.
                tab.text = when (position) {
                    0 -> "Weekly"
                    1 -> "Monthly"
                    else -> null
                }
            }
            // The adapter and tab mediator are rebuilt each time showChoices runs, whether after a
            // fetch or straight from a stored rate.
            b.viewPager.adapter = EmergencyFundChoicePagerAdapter(this@EmergencyFundChoiceFragment)
            TabLayoutMediator(
                b.tabLayout,
                b.viewPager
            ) { tab, position -> configureTab(tab, position) }.attach()
            b.loadingLayout.visibility = View.GONE
            b.errorLayout.visibility = View.GONE
            b.choiceGroup.visibility = View.VISIBLE
        }

        fun observeChoices() {
            // Today's date is passed as both the start and end of the range, so only the current
            // day is requested.
            val date = AppUtils.formatNow("yyyy-MM-dd")
            // The observer is tied to viewLifecycleOwner, so updates stop once the view is
            // destroyed. Each retry observes whatever fetchRate returns again.
            viewModel.fetchRate(date, date).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is LoadingState -> {
                        b.loadingLayout.visibility = View.VISIBLE
                        b.errorLayout.visibility = View.GONE
                        b.choiceGroup.visibility = View.GONE
                    }

                    is ResourceSuccess -> {
                        b.loadingLayout.visibility = View.GONE
                        // A success state is assumed to carry data, and a null payload throws
                        // here.
                        val amount: AmountResponse = result.data!!
                        // Storing the rate lets the check at the end of onViewCreated skip
                        // fetching next time. The item pages read this value with a non-null
                        // assertion.
                        viewModel.rate = amount.value.toDouble()
                        showChoices()
                    }

                    is ErrorState -> {
                        b.loadingLayout.visibility = View.GONE
                        b.choiceGroup.visibility = View.GONE
                        b.errorLayout.visibility = View.VISIBLE
                        showError(result.message)
                    }

                    is ResourceEmpty -> {
                        b.loadingLayout.visibility = View.GONE
                        b.choiceGroup.visibility = View.GONE
                        b.errorLayout.visibility = View.VISIBLE
                        // The empty state hides the choices like an error does, but opens the
                        // no-internet sheet instead of a snackbar.
                        showEmptyState(childFragmentManager)
                    }
                }
            }
        }

        // A rate kept in the view model, for example after coming back from a later screen, shows
        // the tabs at once without a network call.
        if (viewModel.rate == null) observeChoices() else showChoices()
        b.retryButton.setOnClickListener {
            observeChoices()
        }
    }
}
