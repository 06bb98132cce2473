/*
 * Runs the intro screen of an onboarding flow. It makes sure onboarding constants and agreements
 * are stored in the shared onboarding view model. On Continue it shows a terms bottom sheet, then
 * either navigates on or opens profile completion first. Results arrive through the view model's
 * constantsState and agreementsState LiveData, and the handle methods copy them back into the view
 * model while switching a progress state on the Continue button. Constants are always requested
 * before agreements, linked by callbacks, and the view binding is only valid between onViewCreated
 * and onDestroyView.
 */
package com.beldavik.android.jalrotia.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import automation.AutomationViewModel
import com.beldavik.android.data.models.User
import com.beldavik.android.data.network.models.UsdIndexAgreement
import com.beldavik.android.data.network.models.UsdIndexOnboardingConstant
import com.beldavik.android.user.other.ProfileCompletionFragment
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentGlobalPortfolioOnboardingIntroBinding
import portfolio.GlobalPortfolioOnboardingViewModel
import resources.ColorIds
import resources.EarningStrings
import resources.EarningsLayouts
import resources.NavDestinations
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import app.util.EdgeToEdgeUtils
import app.format.loadImage
import common.ViewUtils

/**
 * Intro fragment for Global Portfolio onboarding. Loads the onboarding constants and
 * agreements, then shows the terms before moving on to the next onboarding step.
 */
@AndroidEntryPoint
class GlobalPortfolioOnboardingIntroFragment :
    Hilt_GlobalPortfolioOnboardingIntroFragment(EarningsLayouts.fragment_global_portfolio_onboarding_intro) {

    /**
     * Nullable so it can be cleared in onDestroyView; the helpers read it with !!, so they must
     * only run while the view exists.
     */
    private var binding: FragmentGlobalPortfolioOnboardingIntroBinding? = null
    /**
     * Activity-scoped and shared with the activity's other screens; here it is only used to read
     * the current user.
     */
    private val userViewModel: AutomationViewModel by activityViewModels()
    /**
     * Activity-scoped, so the fetched constants and agreements outlive this fragment's view and
     * stay available to later onboarding steps.
     */
    private val onboardingViewModel: GlobalPortfolioOnboardingViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Profile steps restored with this screen (after a rotation) go on as show's callback does.
        ProfileCompletionFragment.reattach(childFragmentManager, ::onProfileStepsClosed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGlobalPortfolioOnboardingIntroBinding.bind(view)

        // Load the intro background image
        val imageUrl =
            "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/GlobalPortfolio%2Fgp_intro_cropped.png?alt=media"
        binding!!.backgroundImage.loadImage(imageUrl, android.R.color.transparent)

        // Keeps an observer on greetingUser for the view's lifetime; goToNextPage reads the latest
        // value directly instead of using this callback.
        userViewModel.greetingUser.observe(viewLifecycleOwner) { state ->
            ignoreUserState(state)
        }

        binding!!.continueButton.setOnClickListener {
            onContinueClicked(it)
        }

        // Prefetch the onboarding constants and agreements when either is still missing
        if (onboardingViewModel.onboardingConstants == null || onboardingViewModel.defaultAgreementUrl == null) {
            // Agreements are only observed after constants succeed; with the default empty
            // callback, a successful agreements load just stores data and does not navigate.
            observeConstants { observeAgreements() }
        }

        EdgeToEdgeUtils.applyInsets(binding!!.root)
    }

    private fun observeConstants(onConstantsFetched: () -> Unit) {
        // Bound to viewLifecycleOwner, so the observer is dropped with the view; each call adds
        // another observer.
        onboardingViewModel.constantsState.observe(viewLifecycleOwner) { res: Resource<*> ->
            handleConstantsState(onConstantsFetched, res)
        }
    }

    private fun handleConstantsState(onConstantsFetched: () -> Unit, res: Resource<*>) {
        when (res) {
            is LoadingResource -> showLoading(true)
            is SuccessResource<*> -> {
                // Nullable cast: null constants are still stored and the callback still runs, so a
                // later Continue tap treats constants as missing again.
                val constants = res.data as UsdIndexOnboardingConstant?
                onboardingViewModel.updateOnboardingConstants(constants)
                showLoading(false)
                // Runs after loading is hidden, so a chained agreements load can show progress
                // again.
                onConstantsFetched()
            }
            is ErrorResource<*> -> {
                showLoading(false)
                // The callback is not called on error or empty, so the chain stops and the user
                // retries by tapping Continue.
                ViewUtils.showError(this, res.message, binding!!.continueButton)
            }
            is EmptyResource -> {
                showLoading(false)
                ViewUtils.showEmptyStateDialog(childFragmentManager)
            }
        }
    }

    private fun observeAgreements(onAgreementsFetched: () -> Unit = {}) {
        onboardingViewModel.agreementsState.observe(viewLifecycleOwner) { res: Resource<*> ->
            handleAgreementsState(onAgreementsFetched, res)
        }
    }

    private fun handleAgreementsState(onAgreementsFetched: () -> Unit, res: Resource<*>) {
        when (res) {
            is LoadingResource -> showLoading(true)
            is SuccessResource<*> -> {
                @Suppress("UNCHECKED_CAST")
                val agreements = res.data as List<UsdIndexAgreement>? ?: emptyList()
                onboardingViewModel.updateAgreements(agreements)

                // Example: [A(isDefault=false), B(isDefault=true, url=u)] stores u; if no
                // agreement is default, null is stored and the next Continue tap fetches
                // agreements again.
                val bestUrl = agreements.firstOrNull { it.isDefault }?.url
                onboardingViewModel.updateDefaultAgreementUrl(bestUrl)
                showLoading(false)
                onAgreementsFetched()
            }
            is ErrorResource<*> -> {
                showLoading(false)
                ViewUtils.showError(this, res.message, binding!!.continueButton)
            }
            is EmptyResource -> {
                showLoading(false)
                ViewUtils.showEmptyStateDialog(childFragmentManager)
            }
        }
    }

    private fun onContinueClicked(view: View) {
        when {
            onboardingViewModel.onboardingConstants != null && onboardingViewModel.defaultAgreementUrl != null -> {
                goToNextPage()
            }
            // Constants are missing: fetch constants, then agreements, and navigate only when the
            // agreements succeed.
            onboardingViewModel.onboardingConstants == null -> {
                // fetch constants first, then the agreements
                observeConstants {
                    observeAgreements(::goToNextPage)
                }
            }
            // Only the default agreement URL is missing, so only the agreements are fetched.
            onboardingViewModel.defaultAgreementUrl == null -> {
                observeAgreements(::goToNextPage)
            }
            else -> {
                goToNextPage()
            }
        }
    }

    private fun goToNextPage() {
        // Logged before the user check, so a tap made while no user is loaded is still recorded.
        analytics.logIntroContinueClicked(onboardingViewModel.source)
        // greetingUser holds a Resource whose data is cast to User; with no loaded user the tap
        // does nothing more.
        val user = userViewModel.greetingUser.value?.data as User?
        if (user == null) return
        // Show terms bottom sheet first, then continue with profile completion
        val termsUrl = onboardingViewModel.agreements.firstOrNull { it.type == "ADVISOR_GENERAL_DISCLOSURES" }?.url
        // termsUrl may be null when no agreement has that type; continueAfterTerms runs from the
        // sheet's callback with the user captured at tap time.
        GlobalPortfolioTermsBottomSheetFragment.show(
            childFragmentManager,
            termsUrl,
            { continueAfterTerms(user) }
        )
    }

    private fun continueAfterTerms(user: User) {
        // Profile already complete: go straight to the next page
        if (user.profileProgress == 100) {
            ViewUtils.navigateSafely(findNavController(), NavDestinations.nextOnboardingStep)
            return
        }

        analytics.logProfileCompletionStarted(onboardingViewModel.source)
        // Uses the same callback that onCreate passes to reattach, so a profile sheet restored
        // after recreation still navigates when it closes.
        ProfileCompletionFragment.show(childFragmentManager, true, ::onProfileStepsClosed)
    }

    private fun onProfileStepsClosed() {
        // Navigates first, then logs that profile completion finished.
        ViewUtils.navigateSafely(findNavController(), NavDestinations.nextOnboardingStep)
        analytics.logProfileCompletionFinished(onboardingViewModel.source)
    }

    private fun ignoreUserState(res: Resource<*>) { /* no-op */ }

    /**
     * Every terminal state in both handlers calls this with false, so the button is re-enabled
     * after success, error or empty.
     */
    private fun showLoading(show: Boolean) {
        val button = binding!!.continueButton
        if (show) {
            button.showProgress {
                setLoadingState(this)
            }
            ViewUtils.disable(button)
        } else {
            button.hideProgress(getString(EarningStrings.continue_button_text))
            ViewUtils.enable(button)
        }
    }

    /**
     * Applied inside showProgress's builder to set the loading text and spinner color.
     */
    private fun setLoadingState(params: ProgressParams) {
        params.buttonText = getString(EarningStrings.loading_text)
        params.progressColor = ContextCompat.getColor(requireContext(), ColorIds.progress_color)
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference is kept; observers tied to viewLifecycleOwner
        // stop at the same point.
        binding = null
        super.onDestroyView()
    }
}
