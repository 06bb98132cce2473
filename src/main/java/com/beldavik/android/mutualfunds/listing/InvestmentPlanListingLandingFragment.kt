/*
 * Shows a two-tab pager of mutual fund investment plans, titled for dollar or naira funds by the
 * navigation argument, and decides when to show a one-off onboarding dialog about Managed
 * Portfolio. The view binding lives only between onViewCreated and onDestroyView. The pager
 * adapter, the tab mediator and a page-change callback are wired in that order. The callback and
 * the floating button's click handler share the newInvestmentsTabOpened flag so that one switch to
 * the New Investments tab is tracked only once. Eurobond investment results from the
 * activity-scoped view model decide whether the dialog appears, with its rate limit stored in
 * customDataSource.
 */
package com.beldavik.android.mutualfunds.listing

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import adapter.InvestmentPlansPagerAdapter
import app.binding.TabbedPagerBinding
import com.beldavik.android.R
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import investment.InvestmentPlanListingLandingFragmentArgs
import resource.DataResource as Success
import app.util.InvestmentProduct
import app.util.appendBulleted
import app.util.dpToPx

@AndroidEntryPoint
class InvestmentPlanListingLandingFragment :
    Hilt_InvestmentPlanListingLandingFragment(R.layout.fragment_investment_plan_listing_landing) {

    private var _binding: TabbedPagerBinding? = null
    /**
     * Throws a NullPointerException if read before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val args: InvestmentPlanListingLandingFragmentArgs by navArgs()

    /**
     * Activity-scoped, so it is the same instance for every fragment in the host activity.
     */
    private val investmentsViewModel: InvestmentsViewModel by activityViewModels()
    /**
     * Set just before a programmatic switch to page 1 so that onPageSelected skips its own
     * tracking call for that switch.
     */
    private var newInvestmentsTabOpened = false

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = TabbedPagerBinding.bind(view)

        binding.toolbar.setNavigationOnClickListener(this::onBackClick)

        binding.title.text = if (args.isEuroBond) {
            "Dollar Mutual Funds"
        } else {
            "Naira Mutual Funds"
        }

        // True only when the route is Euro bond, the account is halal and the remote flag reads
        // false; the tab strip and the button are then hidden.
        val hasHalalDollar = args.isEuroBond &&
                customDataSource.isHalalAccount() &&
                !FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf")

        val investmentsPagerAdapter = InvestmentPlansPagerAdapter(
            childFragmentManager,
            lifecycle,
            isEuroBond = args.isEuroBond,
            halalOnly = hasHalalDollar
        )
        binding.viewPager.adapter = investmentsPagerAdapter

        // Runs after the adapter is set, since attach() needs the ViewPager2 to already have an
        // adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, { tab, position ->
                configureTab(tab, position)
            }
        ).attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.fab.isVisible = position == 0 && !hasHalalDollar
                // A swipe or tab tap to page 1 tracks with true; a button click has already
                // tracked with false and set the flag, so it is skipped here. The flag is cleared
                // on every page change.
                if (position == 1 && !newInvestmentsTabOpened) {
                    eventTracker.trackNewInvestmentListingViewed(true)
                }
                newInvestmentsTabOpened = false
            }
        })

        binding.tabLayout.isVisible = !hasHalalDollar
        binding.fab.setOnClickListener(this::onNewInvestmentsClick)

        val managedPortfolio = InvestmentProduct.MANAGED_PORTFOLIO
        val lastLaunchKey = "last_${managedPortfolio}_onboarding"
        val launchCountKey = "${managedPortfolio}_onboarding_count"

        investmentsViewModel.eurobondInvestmentsLiveData.observe(viewLifecycleOwner) { response ->
            val lastOnboarding: Long =
                customDataSource.getLong(lastLaunchKey, ONE_WEEK_MILLIS)
            val launchCount = customDataSource.getLong(launchCountKey)
            // The dialog is considered only on the My Investments page, and only when the load
            // succeeded with no eurobond investments.
            if (binding.viewPager.currentItem == 0 && response is Success &&
                response.data.isNullOrEmpty()) {
                // Show the onboarding dialog at most 3 times, no more than once a week
                if (launchCount < 3 && System.currentTimeMillis() - lastOnboarding >= ONE_WEEK_MILLIS) {
                    // The time and count are stored before the dialog is built, so a repeat
                    // LiveData emission in the same week fails the time check.
                    customDataSource.putLong(lastLaunchKey, System.currentTimeMillis())
                    customDataSource.putLong(launchCountKey, launchCount + 1)

                    val title = buildSpannedString {
                        scale(1.33f) {
                            append("We’ve made investing simpler.")
                            append("\n")
                        }
                    }

                    val bulletColor = ContextCompat.getColor(requireContext(), R.color.colorTextDark)
                    val bulletedList = buildSpannedString {
                        appendBulleted("•", dpToPx(requireContext(), 16f), bulletColor) {
                            bold {
                                color(bulletColor) {
                                    append("An easier way to invest")
                                }
                            }
                        }
                        append("\n")
                        // Each bold heading gets a following description line that is passed an
                        // empty bullet string and the same 16dp value.
                        appendBulleted("", dpToPx(requireContext(), 16f)) {
                            append("With ")
                            bold {
                                color(bulletColor) {
                                    append("Managed Portfolio,")
                                }
                            }
                            append(" you invest in a mix of mutual funds at once.")
                        }
                        append("\n\n")
                        appendBulleted("•", dpToPx(requireContext(), 16f), bulletColor) {
                            bold {
                                color(bulletColor) {
                                    append("Easily discover individual mutual funds")
                                }
                            }
                        }
                        append("\n")
                        appendBulleted("", dpToPx(requireContext(), 16f)) {
                            append("Find other individual mutual funds under the ")
                            bold {
                                color(bulletColor) {
                                    append("New Investments tab.")
                                }
                            }
                        }
                        append("\n")
                    }

                    InfoDialogFragment.show(
                        childFragmentManager,
                        imageResId = R.drawable.ic_circles_info,
                        title = title,
                        subText = bulletedList,
                        primaryCtaLabel = "See the update",
                        alignSubTextToStart = true
                    ) {
                        // Switches pages without setting newInvestmentsTabOpened, so
                        // onPageSelected tracks this switch with true.
                        binding.viewPager.setCurrentItem(1, true)
                    }
                }
            }
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Position 1 is New Investments and any other position is My Investments, which matches
        // the button showing only on page 0.
        tab.text = if (position == 1) "New Investments" else "My Investments"
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onNewInvestmentsClick(view: View) {
        // Tracks with false before the flag is set, so the page change that follows does not track
        // a second time.
        eventTracker.trackNewInvestmentListingViewed(false)
        newInvestmentsTabOpened = true
        binding.viewPager.setCurrentItem(1, true)
    }

    companion object {
        /**
         * The product is 604,800,000, computed in Int, which is below Int.MAX_VALUE, and then
         * widened to Long.
         */
        private const val ONE_WEEK_MILLIS: Long = 1000 * 60 * 60 * 24 * 7
    }

}
