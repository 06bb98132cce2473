/*
 * Renders an explore screen made of horizontal card lists plus two paged feeds (stories and
 * articles), all fed by view models shared with the host activity. onViewCreated binds the layout,
 * creates one adapter per list, submits the fixed cards at once, and then observes account, asset,
 * balance and plan data to rebuild the investment and discipline cards and to show or hide the
 * trigger group. Taps on any action card come back to onCardClick, which loads the card's
 * destination class by name and picks extras, tracking and sometimes a dialog for that class. The
 * trigger card and the headers read the current view-model values at click time rather than
 * caching them. The binding exists only between onViewCreated and onDestroyView, and every
 * observer is tied to viewLifecycleOwner so none outlives it.
 */
package com.beldavik.android.explore

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.explore.inject.ArticleAdapter
import app.binding.LearnHubBinding
import app.home.ActionCardAdapter
import com.beldavik.android.R
import com.beldavik.android.circles.CircleActivity
import com.beldavik.android.data.models.ActionCard
import com.beldavik.android.data.models.ActionCardContent
import com.beldavik.android.data.models.ActionCardHeader
import com.beldavik.android.data.models.Article
import com.beldavik.android.data.models.Story
import com.beldavik.android.data.models.User
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity
import com.beldavik.android.explore.viewmodels.ExploreViewModel
import com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.referral.ReferralActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.topup.TopUpActivity
import com.beldavik.android.trigger.listing.ChooseTriggerInvestmentDialogFragment
import com.beldavik.android.trigger.listing.ChooseTriggerPlanDialogFragment
import com.beldavik.android.trigger.listing.ChooseTriggerPlanTypeDialogFragment
import com.beldavik.android.trigger.listing.TriggerOnboardingDialogFragment
import com.beldavik.android.trigger.viewmodel.UserTriggersViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.beldavik.android.user.plans.viewmodels.UsdAssetsViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import app.util.FeatureFlags
import app.util.SavingsPlanType
import app.util.navigateTo
import app.util.openUrl
import app.util.navigateSafely as safeNavigate
import java.util.UUID

@AndroidEntryPoint
class ExploreFragment : Hilt_ExploreFragment(R.layout.fragment_explore), ActionCardAdapter.ActionCardClickListener {

    private var _binding: LearnHubBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView; observers use
     * viewLifecycleOwner, so their callbacks stop before the backing field is cleared.
     */
    private val binding: LearnHubBinding get() = _binding!!
    /**
     * These view models are scoped to the activity, so they may already hold data when this view
     * is created; that is why several places read .value directly instead of waiting for an
     * emission.
     */
    private val userTriggersViewModel by activityViewModels<UserTriggersViewModel>()
    private val plansViewModel: PlansViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()
    private val duoCreationViewModel: DuoCreationViewModel by activityViewModels()
    private val exploreViewModel: ExploreViewModel by activityViewModels()
    private val usdAssetsViewModel: UsdAssetsViewModel by activityViewModels()

    /**
     * Passed to tracking calls, dialogs and intent extras; a few places write the same text as a
     * literal instead of using this field.
     */
    val entryPoint: String = "explore_screen"

    /**
     * Builds the portfolio cards from the user, the first USD asset's investment id and remote
     * config, and hides the header and list together when the result is empty. It is called from
     * three places: the no-account path, the account observer and the assets observer. Whichever
     * call runs last decides what is shown.
     */
    private fun submitInvestmentCards(
        accountUser: User?,
        firstItem: String?,
        remoteConfig: FirebaseRemoteConfig,
        adapter: ActionCardAdapter
    ) {
        val investmentCards = ActionCard.buildPortfolioCards(accountUser, firstItem, remoteConfig)
        adapter.submitList(investmentCards)
        binding.investmentHeader.isVisible = investmentCards.isNotEmpty()
        binding.investmentRv.isVisible = investmentCards.isNotEmpty()
    }

    /**
     * Same pattern as the investment section: an empty card list hides both the discipline header
     * and its list.
     */
    private fun submitDisciplineCards(accountUser: User?, adapter: ActionCardAdapter) {
        val disciplineCards = ActionCard.buildEmergencyCards(accountUser)
        adapter.submitList(disciplineCards)
        binding.disciplineHeader.isVisible = disciplineCards.isNotEmpty()
        binding.disciplineRv.isVisible = disciplineCards.isNotEmpty()
    }

    /**
     * The Duo cards take no input, so this runs once per view creation.
     */
    private fun submitCircle(adapter: ActionCardAdapter) {
        val cardList = ActionCard.buildDuoCards()
        adapter.submitList(cardList)
        binding.circleRv.isVisible = cardList.isNotEmpty()
        binding.circleHeader.isVisible = cardList.isNotEmpty()
    }

    /**
     * Flattens each pair into a header followed by its card. For the two pairs passed from
     * onViewCreated the list is [Header "Top up", top-up card, Header "Invest in a friend",
     * referral card], four items in all. Only the list's visibility is set here; there is no
     * separate header view.
     */
    private fun submitActionCards(
        adapter: ActionCardAdapter,
        cardPairs: List<Pair<String, ActionCard>>
    ) {
        val actionCardList = mutableListOf<ActionCard>()
        for (cardPair in cardPairs) {
            actionCardList.addAll(listOf(ActionCardHeader(cardPair.first), cardPair.second))
        }
        adapter.submitList(actionCardList)
        binding.actionCardRv.isVisible = actionCardList.isNotEmpty()
    }

    private fun updateTriggerGroup(
        havePlan: Boolean,
        haveEmergency: Boolean,
        haveInvestment: Boolean
    ) {
        // Shows the group if any one of the three flags is true; for example, an emergency plan
        // alone is enough.
        binding.triggerGroup.isVisible = havePlan || haveEmergency || haveInvestment
    }

    private fun openArticle(article: Article) {
        // If the fragment is detached, context is null and no URL opens, but the blog-post event
        // below is still tracked.
        context?.openUrl(article.url)
        eventTracker.trackBlogPostOpened(article.title)
    }

    private fun openQuickRead(view: View) {
        // Navigates with argument 2 and logs the click with the text of the quick-read string
        // resource.
        findNavController().navigateTo(
            ExploreDirections.actionLearn(2)
        )
        eventTracker.trackExploreActionsClicked(getString(R.string.have_a_quick_read))
    }

    private fun openLearnPage(view: View) {
        // Same route as openQuickRead but with argument 1 and a different tracked label.
        findNavController().navigateTo(
            ExploreDirections.actionLearn(1)
        )
        eventTracker.trackExploreActionsClicked(getString(R.string.learn_in_60_sec))
    }

    private fun openVideos(stories: List<Story>, index: Int) {
        // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
        // that type; the index comes straight from StoriesAdapter's callback.
        val intent = Intent(requireContext(), VideoActivity::class.java).apply {
            putExtra("video_index", index)
            putParcelableArrayListExtra("video_list", ArrayList(stories))
        }
        startActivity(intent)
    }

    private fun openCircles(view: View) {
        // Opens the circle screen with the "All" tag preselected and tracks the click under the
        // join-circle string.
        val intent = Intent(requireContext(), CircleActivity::class.java)
        intent.putExtra("selectedTag", "All")
        intent.putExtra("entryPoint", "explore_screen")
        startActivity(intent)
        eventTracker.trackExploreActionsClicked(getString(R.string.join_a_savings_circle))
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed view hierarchy alive through the
        // binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = LearnHubBinding.bind(view)

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Keeps the invite list observed; its value is read when a Duo card is clicked
        duoCreationViewModel.inviteCardLiveData.observe(viewLifecycleOwner) { }
        // Each adapter takes an integer as its first argument and this fragment as its listener;
        // the three card sections reuse the same adapter class with different integers.
        val investmentRvAdapter = ActionCardAdapter(2, this)
        binding.investmentRv.adapter = investmentRvAdapter

        // Shared by the horizontal card lists
        val recycledViewPool = RecyclerView.RecycledViewPool()

        val disciplineRvAdapter = ActionCardAdapter(3, this)
        binding.disciplineRv.adapter = disciplineRvAdapter
        // Only disciplineRv and circleRv are attached to the shared pool.
        binding.disciplineRv.setRecycledViewPool(recycledViewPool)

        val actionCardAdapter = ActionCardAdapter(1, this)
        binding.actionCardRv.adapter = actionCardAdapter
        // These two cards are fixed and are submitted once per view creation without waiting for
        // any data.
        submitActionCards(
            actionCardAdapter,
            listOf(
                Pair(
                    "Top up",
                    ActionCard.topUpCardContent
                ),
                Pair(
                    "Invest in a friend",
                    ActionCard.referralCard
                )
            )
        )

        val circleRvAdapter = ActionCardAdapter(3, this)
        binding.circleRv.adapter = circleRvAdapter
        binding.circleRv.setRecycledViewPool(recycledViewPool)
        // Tapping the circle header opens circles directly, bypassing onCardClick.
        binding.circleHeader.setOnClickListener {
            openCircles(it)
        }
        submitCircle(circleRvAdapter)

        // When no account data is loaded yet, the cards are built with a null user so the sections
        // show something at once. Once account data arrives, the accountLookup observer below
        // rebuilds them with the real user. If the data is already present, that observer fires
        // immediately on registration instead.
        if (accountViewModel.accountLookup.value?.data == null) {
            val indexId =
                usdAssetsViewModel.assets.value?.data?.firstOrNull()?.investmentId
            submitInvestmentCards(null, indexId, remoteConfig, investmentRvAdapter)
            submitDisciplineCards(null, disciplineRvAdapter)
        }

        // The click listener is set only after a result with non-null data arrives; until then,
        // tapping the trigger card does nothing. Each later emission replaces the listener so that
        // it captures the newest list.
        userTriggersViewModel.userTriggers.observe(viewLifecycleOwner) { result ->
            val triggers = result.data
            if (triggers != null) {
                binding.triggerCard.setOnClickListener {
                    onTriggerCardClick(triggers, it)
                }
            }
        }

        // Results whose data is null, such as loading or error states, are ignored, so the cards
        // already on screen stay. The asset id is read from the current assets value, not observed
        // here.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { result ->
            val user = result.data
            if (user != null) {
                val assets = usdAssetsViewModel.assets.value?.data
                val firstItem = assets?.firstOrNull()?.investmentId
                submitInvestmentCards(user, firstItem, remoteConfig, investmentRvAdapter)
                submitDisciplineCards(user, disciplineRvAdapter)
            }
        }

        // This observer and the plans observer at the end compute the same three flags. Each one
        // reads the other's current value, so whichever fires last still reflects both sources.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) { result ->
            val accounts = plansViewModel.summary.value
            val hasPlan = !accounts.isNullOrEmpty()
            val haveEmergency = result.data?.savings?.emergency?.isPlanExist ?: false
            val haveVestment = result.data?.investments?.nairaFunds?.isPlanExist ?: false
            updateTriggerGroup(
                havePlan = hasPlan,
                haveEmergency = haveEmergency,
                haveInvestment = haveVestment,
            )
        }

        // Without this flag, the investment cards pick up the first asset id only when account
        // data changes or on the initial no-account path, not when assets load later.
        if (FeatureFlags.isFlagOneSet()) {
            usdAssetsViewModel.assets.observe(viewLifecycleOwner) { result ->
                val assets = result.data
                if (assets != null) {
                    val user = accountViewModel.accountLookup.value?.data
                    val firstItem = assets.firstOrNull()
                    submitInvestmentCards(user, firstItem?.investmentId, remoteConfig, investmentRvAdapter)
                }
            }
        }

        // The adapter passes the whole story list and the tapped position, which openVideos
        // forwards to VideoActivity.
        val learnRvAdapter = StoriesAdapter { list, index ->
            openVideos(list, index)
        }
        binding.learnRv.adapter = learnRvAdapter
        // repeatOnLifecycle(CREATED) keeps collecting while the view lifecycle is at least
        // CREATED. collectLatest cancels a running submitData call when a newer PagingData
        // arrives, because submitData suspends for the life of that generation.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                exploreViewModel.suggestions.collectLatest {
                    learnRvAdapter.submitData(it)
                }
            }
        }

        // For example, with no items and refresh Loading, the header and loading layout show and
        // the list is hidden. After a load that returns zero items, refresh is no longer Loading,
        // so all three are hidden.
        learnRvAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            // The header stays visible while there are items or while the load state is LoadState.Loading.
            // The loading layout shows only when both the list is empty and that state holds.
            val empty = learnRvAdapter.itemCount == 0
            val loading = it.refresh is LoadState.Loading
            binding.learnHeader.isVisible = !empty || loading
            binding.learnLoadingLayout.isVisible = empty && loading
            binding.learnRv.isVisible = !empty
        }

        binding.learnHeader.setOnClickListener {
            openLearnPage(it)
        }

        // Article taps open the article's URL through openArticle.
        val articleRvAdapter = ArticleAdapter { article ->
            openArticle(article)
        }
        binding.articleRv.adapter = articleRvAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                exploreViewModel.articles.collectLatest {
                    articleRvAdapter.submitData(it)
                }
            }
        }

        // Follows the same visibility rule as the stories feed, applied to the article views.
        articleRvAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            val empty = articleRvAdapter.itemCount == 0
            val loading = it.refresh is LoadState.Loading
            binding.articleHeader.isVisible = !empty || loading
            binding.articleLoadingLayout.isVisible = empty && loading
            binding.articleRv.isVisible = !empty
        }

        // The article header leads to quick read, while the stories header leads to the learn
        // page.
        binding.articleHeader.setOnClickListener {
            openQuickRead(it)
        }

        // A null or empty summary counts as having no plan; the emergency and investment flags
        // come from the balance summary's current value.
        plansViewModel.summary.observe(viewLifecycleOwner) { plans ->
            val havePlan = plans != null && plans.isNotEmpty()
            val haveEmergency =
                balanceSummaryViewModel.balanceSummaryResults.value?.data?.savings?.emergency?.isPlanExist
                    ?: false
            val haveVestment =
                balanceSummaryViewModel.balanceSummaryResults.value?.data?.investments?.nairaFunds?.isPlanExist
                    ?: false
            updateTriggerGroup(
                havePlan = havePlan,
                haveEmergency = haveEmergency,
                haveInvestment = haveVestment
            )
        }
    }

    /**
     * A fresh session id is made per tap and shared by whichever dialog opens. If the fragment is
     * no longer attached to an activity, the tap is dropped.
     */
    private fun onTriggerCardClick(triggers: List<*>, view: View) {
        val sessionId = UUID.randomUUID().toString()
        val activity = activity ?: return
        // An empty trigger list opens onboarding, passing null for the four optional arguments.
        if (triggers.isEmpty()) {
            TriggerOnboardingDialogFragment.show(
                activity.supportFragmentManager,
                null,
                null,
                null,
                null,
                entryPoint,
                sessionId
            )
        } else {
            val haveEmergency =
                balanceSummaryViewModel.balanceSummaryResults.value?.data?.savings?.emergency?.isPlanExist
                    ?: false
            // An emergency plan alone makes havePlan true, even when the plan summary is empty.
            val havePlan = haveEmergency || !plansViewModel.summary.value.isNullOrEmpty()
            val haveVestment =
                balanceSummaryViewModel.balanceSummaryResults.value?.data?.investments?.nairaFunds?.isPlanExist
                    ?: false
            // Example: emergency true and investment false gives the plan dialog. No plans and
            // investment true gives the investment dialog. Both true, or both false, falls through
            // to the plan-type dialog.
            when {
                havePlan && !haveVestment -> {
                    ChooseTriggerPlanDialogFragment.show(
                        activity.supportFragmentManager,
                        sessionId,
                        entryPoint
                    )
                }

                !havePlan && haveVestment -> {
                    ChooseTriggerInvestmentDialogFragment.show(
                        activity.supportFragmentManager,
                        sessionId,
                        entryPoint
                    )
                }

                else -> {
                    ChooseTriggerPlanTypeDialogFragment.show(
                        activity.supportFragmentManager,
                        sessionId,
                        entryPoint
                    )
                }
            }
        }
    }

    override fun onCardClick(actionCard: ActionCardContent) {
        val sessionId = UUID.randomUUID().toString()
        // The destination is a class name string; Class.forName throws ClassNotFoundException if
        // it cannot be resolved, before any tracking runs. The when below matches on the resolved
        // Class object.
        val to = Class.forName(actionCard.destination)
        val intent = Intent(requireContext(), to).apply {
            // Card extras, when present, are copied into the intent before any branch adds its
            // own.
            actionCard.intentExtras?.let(this::putExtras)
        }
        when (to) {
            ReferralActivity::class.java -> {
                eventTracker.trackReferralActionClicked(sessionId, entryPoint)
                startActivity(intent)
            }

            CircleActivity::class.java -> {
                eventTracker.trackJoinSavingsCircleStarted(sessionId, entryPoint)
                startActivity(
                    intent.putExtra("sessionID", sessionId)
                        .putExtra("entryPoint", entryPoint)
                )
            }

            // A non-empty invite list sends the user to Duo notifications with a new intent that
            // carries none of the card's extras. Otherwise the user is tracked as new or existing,
            // a null user counting as existing, and the card's own intent starts.
            DuoOnboardingActivity::class.java -> {
                val circles = duoCreationViewModel.inviteCardLiveData.value?.data
                if (circles?.isNotEmpty() == true) {
                    val intent = Intent(requireContext(), DuoNotificationsActivity::class.java).apply {
                        putExtra("sessionID", sessionId)
                        putExtra("entryPoint", "explore_screen")
                    }
                    startActivity(intent)
                } else {
                    val user = accountViewModel.accountLookup.value?.data
                    val isNewUser = user?.isNewAccount == true
                    eventTracker.trackDuoSavingsSelected(
                        sessionId,
                        if (isNewUser) "new_user" else "existing_user",
                        "explore_screen"
                    )
                    intent.putExtra("sessionID", sessionId)
                    startActivity(intent)
                }
            }

            // The prepared intent is never started here. An existing regular plan navigates to
            // plan listing inside this nav graph; otherwise the regular plan-type onboarding
            // dialog opens.
            CreatePlanActivity::class.java -> {
                val isRegularPlanExist =
                    balanceSummaryViewModel.balanceSummaryResults.value?.data?.savings?.regular?.isPlanExist
                        ?: false
                if (isRegularPlanExist) {
                    findNavController().safeNavigate(R.id.planListingFragment)
                } else {
                    PlanTypeOnBoardingDialogFragment.Launcher.show(
                        childFragmentManager,
                        SavingsPlanType.REGULAR.toString(),
                        entryPoint
                    )
                }
            }

            // Always opens the emergency onboarding dialog; the intent is not used.
            EmergencyFundCreationFlowActivity::class.java -> {
                PlanTypeOnBoardingDialogFragment.Launcher.show(
                    childFragmentManager,
                    SavingsPlanType.EMERGENCY.toString(),
                    entryPoint
                )
            }

            TopUpActivity::class.java -> {
                eventTracker.trackAddMoneyScreenLaunched(entryPoint = entryPoint)
                startActivity(intent)
            }

            MutualFundListActivity::class.java -> {
                // A missing bundle or key reads as false; the value is reported as isDollar.
                val isEuroBond = actionCard.intentExtras?.getBoolean("isEuroBond") == true
                eventTracker.trackMutualFundSelected(
                    entryPoint = entryPoint,
                    sessionId = sessionId,
                    isNewUser = customDataSource.isNewUser(),
                    isDollar = isEuroBond
                )
                startActivity(
                    intent.putExtra("sessionID", sessionId)
                        .putExtra("entryPoint", entryPoint)
                )
            }

            MutualFundTypeActivity::class.java -> {
                eventTracker.trackMutualFundSelected(
                    entryPoint = entryPoint,
                    sessionId = sessionId,
                    isNewUser = customDataSource.isNewUser(),
                    isDollar = false
                )
                // Halal accounts get a fresh intent to the fund list with isEuroBond false,
                // dropping the card's extras. Other accounts use the card's own intent. Both
                // receive the entry point below.
                val activityToUse = if (customDataSource.isHalalAccount()) {
                    Intent(
                        requireContext(),
                        MutualFundListActivity::class.java
                    ).putExtra("isEuroBond", false)
                        .putExtra("sessionID", sessionId)
                } else {
                    intent.putExtra("sessionID", sessionId)
                }
                startActivity(activityToUse.putExtra("entryPoint", entryPoint))
            }

            else -> {
                // Any other destination starts with both the entry point and the session id
                // attached.
                startActivity(
                    intent.putExtra("entryPoint", entryPoint)
                        .putExtra("sessionID", sessionId)
                )
            }
        }
        // Runs after every branch, including the dialog and navigation branches, using the card's
        // title as the label.
        eventTracker.trackExploreActionsClicked(actionCard.title)
    }
}
