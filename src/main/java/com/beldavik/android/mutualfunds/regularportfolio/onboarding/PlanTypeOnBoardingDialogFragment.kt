/*
 * Shows a bottom-sheet dialog that explains one plan product, or a group of them, as ViewPager2
 * pages and then sends the user into the matching flow. The planType argument selects both the
 * page list, built in onViewCreated, and the button setup in updateForPage, which runs on every
 * page selection and again in onResume. For a single product, the continue button starts that
 * product's activity, tracking the choice through eventTracker in some flows, and then dismisses
 * the sheet. For the "savings" and "investment" groups, a next button pages forward, and on the
 * last page the continue button only dismisses. One random sessionId per instance ties the
 * tracking calls and the intent extras together.
 */
package com.beldavik.android.mutualfunds.regularportfolio.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.circles.CircleActivity
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity
import com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.FeatureFlags
import app.util.InvestmentProduct
import app.util.SavingsPlanType
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlanTypeOnBoardingDialogBinding
import app.plan.onboarding.PlanTypeOnBoardingAdapter
import app.plan.onboarding.PlanTypeOnBoardingItem
import java.util.UUID

@AndroidEntryPoint
class PlanTypeOnBoardingDialogFragment : Hilt_PlanTypeOnBoardingDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: PlanTypeOnBoardingDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Lazy, so the arguments are read once, on first use; arguments that show sets later on an
     * instance that has already read them are not seen.
     */
    private val planTypeArg: String? by lazy {
        arguments?.getString(ARG_PLAN_TYPE)
    }
    private val entryPointArg: String? by lazy {
        arguments?.getString(ARG_ENTRY_POINT)
    }
    /**
     * Assigned in onViewCreated, which the lifecycle runs before onResume, so updateForPage can
     * rely on list.size.
     */
    private lateinit var list: List<PlanTypeOnBoardingItem>

    /**
     * Each new fragment instance gets a fresh id, including one the system recreates.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * True for non-halal accounts; for halal accounts the remote config value decides.
     * Because it is lazy, the first read fixes the value for this instance, so the page list and
     * labels stay consistent.
     */
    private val halalDollarFlag: Boolean by lazy {
        !customDataSource.isHalalAccount() ||
            FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is applied before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's dialog attaches the returned view itself.
        _binding = PlanTypeOnBoardingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding lets the views go when the view is destroyed, because the fragment
        // can outlive its view.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sets the buttons for whatever page is showing on resume, page 0 on first display, so
        // they match even if no page change has been reported.
        updateForPage(binding.viewPager.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the enum toString() values and two literal group names: each single product
        // gives one page, "savings" gives four, "investment" gives one to three, and null or any
        // other value gives an empty list.
        list = when (getPlanType()) {
            SavingsPlanType.REGULAR.toString() -> listOf(
                PlanTypeOnBoardingItem(
                    R.drawable.ic_lock,
                    getString(R.string.what_is_regular_savings),
                    getString(R.string.what_is_regular_savings_desc), isSavingsPlan = true
                )
            )

            SavingsPlanType.DUO.toString() -> listOf(
                PlanTypeOnBoardingItem(
                    R.drawable.ic_duo_without_background,
                    getString(R.string.what_is_duo),
                    getString(R.string.what_is_duo_desc), isSavingsPlan = true
                )
            )

            SavingsPlanType.CIRCLE.toString() -> listOf(
                PlanTypeOnBoardingItem(
                    R.drawable.ic_circle,
                    getString(R.string.what_is_savings_circle),
                    getString(R.string.what_is_savings_circle_desc), isSavingsPlan = true
                )
            )

            SavingsPlanType.EMERGENCY.toString() -> listOf(
                PlanTypeOnBoardingItem(
                    R.drawable.ic_emergency,
                    getString(R.string.what_is_emergency_savings),
                    getString(R.string.what_is_emergency_savings_desc), isSavingsPlan = true
                )
            )

            InvestmentProduct.NAIRA_MF.toString() -> listOf(
                PlanTypeOnBoardingItem(
                    R.drawable.illo_1,
                    getString(R.string.what_is_naira_mf),
                    getString(R.string.what_is_naira_mf_desc),
                    isSavingsPlan = false
                )
            )

            InvestmentProduct.DOLLAR_MF.toString() -> listOf(
                PlanTypeOnBoardingItem(
                    R.drawable.illo_1,
                    getString(R.string.what_is_usd_mf),
                    getString(R.string.what_is_usd_mf_desc),
                    isSavingsPlan = false
                )
            )

            InvestmentProduct.USD_INDEX.toString() -> listOf(
                PlanTypeOnBoardingItem(
                    R.drawable.illo_globe,
                    getString(R.string.what_is_usd_portfolio),
                    getString(R.string.what_is_usd_portfolio_desc),
                    isSavingsPlan = false
                )
            )

            "savings" -> listOf(
                PlanTypeOnBoardingItem(
                    R.drawable.ic_lock,
                    getString(R.string.what_is_regular_savings),
                    getString(R.string.what_is_regular_savings_desc),
                    isSavingsPlan = true
                ),
                PlanTypeOnBoardingItem(
                    R.drawable.ic_duo_without_background,
                    getString(R.string.what_is_duo),
                    getString(R.string.what_is_duo_desc),
                    isSavingsPlan = true
                ),
                PlanTypeOnBoardingItem(
                    R.drawable.ic_circle,
                    getString(R.string.what_is_savings_circle),
                    getString(R.string.what_is_savings_circle_desc),
                    isSavingsPlan = true
                ),
                PlanTypeOnBoardingItem(
                    R.drawable.ic_emergency,
                    getString(R.string.what_is_emergency_savings),
                    getString(R.string.what_is_emergency_savings_desc),
                    isSavingsPlan = true
                )
            )

            "investment" -> buildList {
                add(
                    PlanTypeOnBoardingItem(
                        R.drawable.illo_1,
                        getString(R.string.what_is_naira_mf),
                        getString(R.string.what_is_naira_mf_desc),
                        isSavingsPlan = false
                    )
                )
                // This optional page shifts the position of the global portfolio page, so the
                // next-button labels in updateForPage branch on the same flag.
                if (isHalalDollarEnabled()) {
                    add(
                        PlanTypeOnBoardingItem(
                            R.drawable.illo_1,
                            getString(R.string.what_is_usd_mf),
                            getString(R.string.what_is_usd_mf_desc),
                            isSavingsPlan = false
                        )
                    )
                }
                // With both optional pages present, the list is naira, USD, global portfolio; with
                // neither, it holds only the naira page.
                if (FeatureFlags.isFlagOneSet()) {
                    add(
                        PlanTypeOnBoardingItem(
                            R.drawable.illo_globe,
                            getString(R.string.what_is_usd_portfolio),
                            getString(R.string.what_is_usd_portfolio_desc),
                            isSavingsPlan = false
                        )
                    )
                }
            }

            else -> emptyList()
        }

        binding.viewPager.adapter = PlanTypeOnBoardingAdapter(list)
        // The indicator's dot count must equal the page count so that setSelection(position) stays
        // in range.
        binding.pageIndicatorView.count = list.size
        // The ViewPager is new each time the view is recreated, so registering the callback here
        // does not stack callbacks on one pager.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateForPage(position)
            }
        })
    }

    private fun updateForPage(position: Int) {
        binding.pageIndicatorView.setSelection(position)

        // Update the continue button based on plan type and position
        when (getPlanType()) {
            SavingsPlanType.REGULAR.toString() -> {
                binding.continueBtn.text = "Create a regular savings plan"
                binding.continueBtn.setOnClickListener { startRegularPlan(it) }
                binding.continueBtn.visibility = View.VISIBLE
            }
            SavingsPlanType.DUO.toString() -> {
                binding.continueBtn.text = "Start a Money Duo"
                binding.continueBtn.setOnClickListener { startDuoOnboarding(it) }
                binding.continueBtn.visibility = View.VISIBLE
            }
            SavingsPlanType.CIRCLE.toString() -> {
                binding.continueBtn.text = "Join a savings circle"
                binding.continueBtn.setOnClickListener { startCircle(it) }
                binding.continueBtn.visibility = View.VISIBLE
            }
            SavingsPlanType.EMERGENCY.toString() -> {
                binding.continueBtn.text = "Create an emergency plan"
                binding.continueBtn.setOnClickListener { startEmergencyFlow(it) }
                binding.continueBtn.visibility = View.VISIBLE
            }
            InvestmentProduct.NAIRA_MF.toString() -> {
                binding.continueBtn.text = "Invest in Naira mutual funds"
                binding.continueBtn.setOnClickListener { startNairaMutualFunds(it) }
                binding.continueBtn.visibility = View.VISIBLE
            }
            InvestmentProduct.DOLLAR_MF.toString() -> {
                binding.continueBtn.text = "Invest in USD mutual funds"
                binding.continueBtn.setOnClickListener { startUsdMutualFunds(it) }
                binding.continueBtn.visibility = View.VISIBLE
            }
            InvestmentProduct.USD_INDEX.toString() -> {
                binding.continueBtn.text = "Create a Global Portfolio"
                binding.continueBtn.setOnClickListener { startGlobalPortfolio(it) }
                binding.continueBtn.visibility = View.VISIBLE
            }
            "savings" -> {
                // The label names the page that comes next; for example, page 0 shows regular
                // savings, so its next button reads "Money Duo", and page 3 is last, so its next
                // button is hidden further down.
                binding.nextBtn.text = when (position) {
                    0 -> "Money Duo"
                    1 -> "Savings Circles"
                    2 -> "Emergency Savings"
                    else -> ""
                }
                // Show the continue button only on the last page
                binding.continueBtn.visibility =
                    if (position == list.size - 1) View.VISIBLE else View.GONE
                // Text and listener are set on every page, but the button is only visible on the
                // last one.
                binding.continueBtn.text = "Create a Savings Plan"
                binding.continueBtn.setOnClickListener { dismissSavingsSheet(it) }
            }
            "investment" -> {
                // These labels assume the page order built in onViewCreated; with the USD page and
                // the global page both present, page 0 names "USD Mutual Funds", page 1 names
                // "Global Portfolio", and page 2 shows continue instead.
                binding.nextBtn.text = if (isHalalDollarEnabled()) {
                    when (position) {
                        0 -> "USD Mutual Funds"
                        1 -> "Global Portfolio"
                        else -> ""
                    }
                } else {
                    when (position) {
                        0 -> "Global Portfolio"
                        else -> ""
                    }
                }
                binding.continueBtn.visibility =
                    if (position == list.size - 1) View.VISIBLE else View.GONE
                binding.continueBtn.text = "Create an investment plan"
                binding.continueBtn.setOnClickListener { dismissInvestmentSheet(it) }
            }
        }

        // For a one-page list, position 0 is the last page, so every single-product type hides the
        // next button.
        binding.nextBtn.visibility =
            if (position == list.size - 1) View.GONE else View.VISIBLE
        // The listener captures this position and is set again on each update; moving to position
        // + 1 fires onPageSelected, which runs updateForPage for the new page.
        binding.nextBtn.setOnClickListener { goToNextPage(position) }
    }

    private fun getPlanType(): String? = planTypeArg
    private fun getEntryPoint(): String? = entryPointArg

    /**
     * Setting currentItem scrolls the pager with ViewPager2's default smooth scroll.
     */
    private fun goToNextPage(position: Int) { binding.viewPager.currentItem = position + 1 }
    /**
     * The view argument is ignored; closing the sheet is the only action.
     */
    private fun dismissSavingsSheet(view: View) { dismiss() }
    private fun dismissInvestmentSheet(view: View) { dismiss() }

    private fun startRegularPlan(view: View) {
        // Tracking runs only when an entry point was given, but the intent still carries
        // entryPoint even when it is null.
        getEntryPoint()?.let {
            eventTracker.trackRegularSavingsSelected(sessionId, it, customDataSource.isNewUser(), customDataSource.isHalalAccount())
        }
        val intent = Intent(requireContext(), CreatePlanActivity::class.java).apply {
            putExtra("sessionID", sessionId)
            putExtra("isNewUser", customDataSource.isNewUser())
            putExtra("entryPoint", getEntryPoint())
        }
        startActivity(intent)
        dismiss()
    }

    private fun startNairaMutualFunds(view: View) {
        getEntryPoint()?.let {
            // The last argument is false for naira funds and true in startUsdMutualFunds.
            eventTracker.trackMutualFundSelected(sessionId, it, customDataSource.isNewUser(), false)
        }
        // Halal accounts go straight to the fund list with isEuroBond false; others go to the
        // type screen. Both intents then get the same sessionID and
        // entryPoint extras.
        val activity = if (customDataSource.isHalalAccount()) {
            Intent(requireContext(), MutualFundListActivity::class.java)
                .putExtra("isEuroBond", false)
        } else {
            Intent(requireContext(), MutualFundTypeActivity::class.java)
        }
        startActivity(activity
            .putExtra("sessionID", sessionId)
            .putExtra("entryPoint", getEntryPoint())
        )
        // Dismissing after startActivity closes the sheet so it is not showing when the user
        // returns.
        dismiss()
    }

    private fun startUsdMutualFunds(view: View) {
        getEntryPoint()?.let {
            eventTracker.trackMutualFundSelected(sessionId, it, customDataSource.isNewUser(), true)
        }
        val intent = Intent(requireContext(), MutualFundListActivity::class.java).apply {
            // "isEuroBond" is the same key that MutualFundsViewModel reads from its
            // SavedStateHandle.
            putExtra("isEuroBond", true)
            putExtra("sessionID", sessionId)
            putExtra("entryPoint", getEntryPoint())
        }
        startActivity(intent)
        dismiss()
    }

    private fun isHalalDollarEnabled(): Boolean = halalDollarFlag

    private fun startGlobalPortfolio(view: View) {
        // Unlike the other flows, this starts the activity with no tracking call and no extras.
        startActivity(Intent(requireContext(), CreateJalroTiaActivity::class.java))
        dismiss()
    }

    private fun startDuoOnboarding(view: View) {
        // Only sessionID is passed, and no tracking call is made.
        val intent = Intent(requireContext(), DuoOnboardingActivity::class.java).apply {
            putExtra("sessionID", sessionId)
        }
        startActivity(intent)
        dismiss()
    }

    private fun startCircle(view: View) {
        getEntryPoint()?.let {
            eventTracker.trackJoinSavingsCircleStarted(sessionId, it)
        }
        val intent = Intent(requireContext(), CircleActivity::class.java).apply {
            // When no entry point was given, the literal "entryPoint" is sent in its place.
            putExtra("entryPoint", getEntryPoint() ?: "entryPoint")
        }
        startActivity(intent)
        dismiss()
    }

    private fun startEmergencyFlow(view: View) {
        getEntryPoint()?.let {
            // Tracking uses the entry-point argument, while the intent below sends a fixed
            // entry-point string instead.
            eventTracker.trackEmergencySavingsSelected(sessionId, it, customDataSource.isNewUser())
        }
        val intent = Intent(requireContext(), EmergencyFundCreationFlowActivity::class.java).apply {
            putExtra("sessionID", sessionId)
            putExtra("entryPoint", "create_from_topup_screen")
        }
        startActivity(intent)
        dismiss()
    }

    companion object Launcher {
        private const val TAG = "PlanTypeOnBoardingDialogFragment"
        private const val ARG_PLAN_TYPE = "planType"
        private const val ARG_ENTRY_POINT = "entryPoint"

        fun show(
            fragmentManager: FragmentManager,
            planType: String,
            entryPoint: String?
        ) {
            // Reuses a dialog already registered under TAG, so that repeated calls do not stack
            // several sheets.
            val existingFragment =
                fragmentManager.findFragmentByTag(TAG) as? PlanTypeOnBoardingDialogFragment
                    ?: PlanTypeOnBoardingDialogFragment()
            // The arguments are replaced on every call, even on a reused fragment.
            existingFragment.arguments = bundleOf(
                ARG_PLAN_TYPE to planType,
                ARG_ENTRY_POINT to entryPoint
            )

            // Calling show on a fragment that is already added would throw, so an open sheet keeps
            // showing as it is.
            if (!existingFragment.isAdded) {
                existingFragment.show(fragmentManager, TAG)
            }
        }
    }
}
