/*
 * Hosts the main signed-in screen: a bottom navigation bar driven by a NavController, and a side
 * drawer that shows the user's profile. onCreate sets up navigation first, then observes account,
 * trigger, balance and service-agreement LiveData, and enqueues WorkManager jobs that register
 * tokens, the device and the location. It then checks remote config before offering a flexible
 * in-app update, and finally sends tab-routing intent extras to a destination. Most intent extras
 * are acted on only when savedInstanceState is null, so a recreation does not replay them. Install
 * progress arrives through InstallStateUpdatedListener, which is registered after remote config
 * allows it and unregistered in onStop, onDestroy and completeAppUpdate.
 */
package com.beldavik.android.user

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginExistingUserActivity
import com.beldavik.android.bloomnote.BloomOnboardingActivity
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.referral.ReferralActivity
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.stash.onboarding.SetupStashActivity
import com.beldavik.android.stash.transactions.WalletTransactionViewModel
import com.beldavik.android.trigger.listing.ChooseTriggerInvestmentDialogFragment
import com.beldavik.android.trigger.listing.ChooseTriggerPlanDialogFragment
import com.beldavik.android.trigger.listing.ChooseTriggerPlanTypeDialogFragment
import com.beldavik.android.trigger.listing.TriggerOnboardingDialogFragment
import com.beldavik.android.trigger.viewmodel.UserTriggersViewModel
import com.beldavik.android.user.other.ServiceAgreementDialogFragment
import com.beldavik.android.user.other.about.AboutUsActivity
import com.beldavik.android.user.other.about.UpdateInfoActivity
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.beldavik.android.user.settings.EditProfileActivity
import com.beldavik.android.user.transactions.BanksCardsActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.beldavik.android.workers.CustomerIORegistrationWorker
import com.beldavik.android.workers.DeviceRegistrationWorker
import com.beldavik.android.workers.FcmTokenRegistrationWorker
import com.beldavik.android.workers.IntercomRegistrationWorker
import com.beldavik.android.workers.LocationUpdateWorker
import com.beldavik.android.workers.ServiceAgreementWorker
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HomeBinding
import app.binding.SettingsScreenBinding
import app.format.loadAvatar
import app.format.preloadImage as loadUrlImage
import io.intercom.android.sdk.Intercom
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import resource.DataResource
import app.util.FeatureFlags
import app.util.SavingsPlanType
import app.util.AppHelper as StatusBarHelper
import app.util.copyToClipboard
import app.util.navigateSafely as safeNavigate
import app.util.showSuccessSnackbar

/**
 * Also implements AddMoneySuccessFragment.OnSuccessListener, so a success fragment reporting
 * dismissal triggers the delayed data refresh in onDismissFlagChanged.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), InstallStateUpdatedListener,
    AddMoneySuccessFragment.OnSuccessListener {

    /**
     * Assigned first in onCreate; every view access in this class, including the update snackbar
     * and nav-bar binding, goes through it, so nothing may touch views before onCreate inflates
     * it.
     */
    private lateinit var binding: HomeBinding

    /**
     * Created in onCreate after setupNavigation; onResume, onStop and onDestroy all call it, so
     * they rely on onCreate having finished.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Hilt injects this; every background registration job in this class (token, device,
     * messaging, Intercom, service agreement, location) is enqueued through it.
     */
    @Inject
    lateinit var workManager: WorkManager

    /**
     * Public so hosted fragments can reach it. accountLookup carries the User and
     * getAvailableBalance carries a UserAvatar; each observer reads the other's current value, so
     * analytics identify runs once both have arrived, whichever comes last.
     */
    val accountViewModel: AccountViewModel by viewModels()
    /**
     * Touched only in onDismissFlagChanged, and refreshed there only when shouldShowPanel is true,
     * together with stashViewModel.
     */
    private val walletTransactionViewModel: WalletTransactionViewModel by viewModels()
    private val stashViewModel: StashViewModel by viewModels()
    /**
     * Read as a snapshot inside the triggers observer, not observed here; if it has no value yet,
     * both plan-existence flags evaluate to false.
     */
    private val balanceSummaryViewModel: BalanceSummaryViewModel by viewModels()
    private val userTriggersViewModel: UserTriggersViewModel by viewModels()
    private val plansViewModel: PlansViewModel by viewModels()

    /**
     * Taken from the NavHostFragment in onCreate; setupNavigation and the tab routing at the end
     * of onCreate both need it assigned.
     */
    private lateinit var navController: NavController

    /**
     * Receives the user id and profile keys when the account loads, and the installation id and
     * messaging token when they resolve.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Suppresses tab-selection analytics events in the destination listener while true; it is set
     * from the "explore" extra on a fresh launch and cleared after the tab routing navigates to
     * action_do, so later tab taps are tracked again.
     */
    private var exploreMode: Boolean = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the update flow's result goes to logUpdateFailure.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), this::logUpdateFailure)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragmentManager = supportFragmentManager
        // Assumes fragment_body_frame holds a NavHostFragment; any other fragment there makes this
        // cast throw ClassCastException at startup.
        val navHostFragment = fragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment
        navController = navHostFragment.navController

        // Checked on every onCreate, including recreation; this activity never clears isAppUpdated
        // itself, so the info screen opens each time the flag is still set.
        if (userSession.isAppUpdated) {
            startActivity(Intent(this, UpdateInfoActivity::class.java))
        }

        // Reading extras only on a fresh launch keeps a rotation or process restore from replaying
        // the animation or re-entering explore mode.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("explore", false)) {
                exploreMode = true
            }
            // The overlay is shown, played once, and hidden again in onAnimationEnd so it stops
            // covering the content; the other three callbacks do nothing.
            if (intent.getBooleanExtra("showBloomOnboarding", false)) {
                binding.bloomLottieView.visibility = View.VISIBLE
                binding.bloomLottieView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.bloomLottieView.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                binding.bloomLottieView.playAnimation()
            }
        }

        // Must run before the tab routing near the end of onCreate, so the destination listener is
        // attached when the deep-link navigate calls fire.
        setupNavigation()
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Only wires the drawer's click handlers here; the user's name, avatar border and risk
        // icon are filled in later by bindUserToNavBar once accountLookup delivers a User.
        setupNavBar(binding.navBarLayout)

        // Runs on every accountLookup emission; an emission with null data does nothing, so a
        // loading or failed result leaves the drawer unbound.
        accountViewModel.accountLookup.observe(this) {
            val user = it.data
            if (user != null) {
                // Identifies the user only if the balance LiveData already holds a UserAvatar;
                // otherwise the balance observer below identifies the user when its data arrives.
                accountViewModel.getAvailableBalance().value?.data?.let {
                    identifyAnalyticsUser(user, it)
                }
                crashlytics.setUserId(user.userID)
                crashlytics.setCustomKey("Email", user.email)
                crashlytics.setCustomKey("Username", "${user.username}")
                crashlytics.setCustomKey("Phone Number", "${user.phoneNumber}")
                crashlytics.setCustomKey("Full name", user.fullName)
                eventTracker.setUserProperties(user)
                eventTracker.setJoinedViaReferralProperty(userSession.isReferredUser())
                // Enqueued as ordinary (not unique) work on every non-null emission, so each
                // emission of accountLookup adds another registration job.
                val intercomWorker = OneTimeWorkRequestBuilder<IntercomRegistrationWorker>()
                    .setInputData(
                        workDataOf(
                            "user_id" to user.userID,
                            "firstname" to user.firstName,
                            "email" to user.email,
                            "phone" to user.phoneNumber
                        )
                    )
                    .build()
                workManager.enqueue(intercomWorker)
                // Any stored value other than "1", including null, counts as not seen.
                // finishAffinity closes this activity and those below it in the task, but the rest
                // of this callback still runs.
                if ((user.isBloomUser) && userSession.getString("hasSeenBloomOnboarding") != "1") {
                    startActivity(Intent(this, BloomOnboardingActivity::class.java))
                    finishAffinity()
                }
                bindUserToNavBar(user, binding.navBarLayout)
                // The extra is removed after its first use, so if accountLookup emits again, say
                // after a refresh, the second pass reads false and does not reopen the plan
                // screen.
                if (savedInstanceState == null) {
                    if (intent.getBooleanExtra("emergencyPlan", false)) {
                        intent.removeExtra("emergencyPlan")
                        // A user who already has an emergency plan goes to its details screen;
                        // otherwise the plan onboarding dialog opens for the EMERGENCY type with
                        // "dynamic_link" as its source.
                        if (user.emergency.hasEmergencyPlan) {
                            startActivity(
                                Intent(
                                    this,
                                    EmergencyFundPlanDetailsActivity::class.java
                                )
                            )
                        } else {
                            PlanTypeOnBoardingDialogFragment.Launcher.show(
                                supportFragmentManager,
                                SavingsPlanType.EMERGENCY.toString(),
                                "dynamic_link"
                            )
                        }
                    }
                }
            }
        }

        // Keeps the plans LiveData active; its value is read in the triggers observer below.
        plansViewModel.summary.observe(this) {

        }

        // Acts only on emissions with data; the "triggers" extra is consumed on first use, the
        // same way as "emergencyPlan" above.
        userTriggersViewModel.userTriggers.observe(this) { result ->
            result.data?.let { triggers ->

                if (savedInstanceState == null) {
                    if (intent.getBooleanExtra("triggers", false)) {
                        intent.removeExtra("triggers")
                        // One random id is passed to whichever dialog opens, so all events from
                        // this trigger flow share a session id.
                        val sourceGroupId = UUID.randomUUID().toString()
                        // With no existing triggers, the onboarding dialog opens with its four
                        // plan arguments null; otherwise the dialog depends on which plan kinds
                        // the user holds.
                        if (triggers.isEmpty()) {
                            TriggerOnboardingDialogFragment.show(
                                supportFragmentManager,
                                null,
                                null,
                                null,
                                null,
                                "dynamic_link",
                                sourceGroupId
                            )
                        } else {
                            // Decision table: savings only opens the plan picker, investments only
                            // opens the investment picker, and both or neither opens the plan-type
                            // picker. For example, two entries in plans summary and no naira-fund
                            // plan gives isSavingExist true and isInvestmentAvailable false, so
                            // ChooseTriggerPlanDialogFragment opens.
                            val isSavingAvailable =
                                balanceSummaryViewModel.balanceSummaryResults.value?.data?.savings?.regular?.isPlanExist == true
                            // A non-empty plans summary counts as savings even when the balance
                            // summary has no regular savings plan or no value yet.
                            val isSavingExist =
                                isSavingAvailable || plansViewModel.summary.value?.isNotEmpty() == true
                            val isInvestmentAvailable =
                                balanceSummaryViewModel.balanceSummaryResults.value?.data?.investments?.nairaFunds?.isPlanExist == true

                            if (isSavingExist && !isInvestmentAvailable) {
                                ChooseTriggerPlanDialogFragment.show(
                                    supportFragmentManager,
                                    sessionId = sourceGroupId,
                                    entryPoint = "explore_screen"
                                )
                            } else if (!isSavingExist && isInvestmentAvailable) {
                                ChooseTriggerInvestmentDialogFragment.show(
                                    supportFragmentManager,
                                    sessionId = sourceGroupId,
                                    entryPoint = "explore_screen"
                                )
                            } else {
                                ChooseTriggerPlanTypeDialogFragment.show(
                                    supportFragmentManager,
                                    sessionId = sourceGroupId,
                                    entryPoint = "explore_screen"
                                )
                            }

                        }
                    }
                }

            }
        }

        // The balance LiveData carries a UserAvatar; each non-null value updates the drawer avatar
        // and re-identifies the user when accountLookup already has data.
        accountViewModel.getAvailableBalance().observe(this) {
            val avatar = it?.data
            if (avatar != null) {
                accountViewModel.accountLookup.value?.data?.let { user -> identifyAnalyticsUser(user, avatar) }
                binding.navBarLayout.avatarSmall.loadAvatar(avatar)
            }
        }

        FirebaseInstallations.getInstance().id.addOnSuccessListener {
            crashlytics.setCustomKey("Firebase ID", it)
        }

        // Runs each time onCreate runs; the token is attached to crash reports and always sent to
        // FcmTokenRegistrationWorker.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            crashlytics.setCustomKey("Firebase Token", token)
            Logger.debug("Firebase token received")

            val firebaseTokenRegistrationWorker = OneTimeWorkRequestBuilder<FcmTokenRegistrationWorker>()
                .setInputData(
                    workDataOf("firebase_token" to token)
                )
                .build()

            workManager.enqueue(firebaseTokenRegistrationWorker)
            // Compares against the stored token; a missing stored token also counts as different.
            // Nothing here stores the new token, so the comparison depends on what the workers
            // save.
            val shouldRegister = userSession.getString("firebase_token") != token
            if (shouldRegister) {
                val deviceRegisterWorker = OneTimeWorkRequestBuilder<DeviceRegistrationWorker>()
                    .setInputData(
                        workDataOf("firebase_token" to token)
                    )
                    .build()
                workManager.enqueue(deviceRegisterWorker)
            }
            // CustomerIORegistrationWorker runs if setup is not marked "1" or the token changed.
            // Example: flag "1" and unchanged token skips it; flag "1" with a new token still runs
            // it.
            val customerIOSetup = userSession.getString("has_setup_customer_io") == "1"
            if (!customerIOSetup || shouldRegister){
                val customerIORegistrationWorker = OneTimeWorkRequestBuilder<CustomerIORegistrationWorker>()
                    .setInputData(
                        workDataOf("firebase_token" to token)
                    )
                    .build()
                workManager.enqueue(customerIORegistrationWorker)
            }
        }

        // A stored pending id means an agreement acceptance still has to be sent; only when there
        // is none does the screen check for unaccepted agreements.
        val serviceAgreementId = userSession.getString("pending_service_agreement")
        if (serviceAgreementId != null) {
            val serviceAgreementWorker = OneTimeWorkRequestBuilder<ServiceAgreementWorker>()
                .setInputData(workDataOf("serviceId" to serviceAgreementId))
                .build()
            // With ExistingWorkPolicy.KEEP, if work named for this id is still pending or running,
            // this request is dropped, so repeated launches do not send the same agreement twice
            // at once.
            workManager.enqueueUniqueWork(
                "service_worker_$serviceAgreementId",
                ExistingWorkPolicy.KEEP,
                serviceAgreementWorker
            )
            userSession.putString("pending_service_agreement", serviceAgreementId)
        } else {
            // Shows a dialog for the first unaccepted agreement in the list only; any further
            // unaccepted ones wait for a later emission.
            accountViewModel.getUserStatus().observe(this) {
                if (it is DataResource) {
                    it.data?.firstOrNull { serviceAgreement ->
                        !serviceAgreement.accepted
                    }?.let { service ->
                        ServiceAgreementDialogFragment.show(
                            supportFragmentManager,
                            service.id,
                            service.serviceAgreement
                        )
                    }
                }
            }
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            // The remote flag gates both the listener registration and the availability check;
            // when false, no update is offered and onStateUpdate is never called.
            val inAppUpdate = remoteConfig.getBoolean("show_update_prompt")
            if (inAppUpdate) {
                try {
                    // Registered before the flow starts so download progress reaches
                    // onStateUpdate, which shows the restart snackbar once the status is
                    // DOWNLOADED.
                    appUpdateManager.registerListener(this@HomeActivity)
                    appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                        // Only offers the update for builds newer than version code 1772.
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            info.availableVersionCode() > 1772
                        ) {
                            try {
                                // Uses a FLEXIBLE update, so the user keeps using the app while it
                                // downloads; the flow's result is delivered to updateLauncher.
                                appUpdateManager.startUpdateFlowForResult(
                                    info,
                                    updateLauncher,
                                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                                )
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        val bundle = intent.extras
        // Tab routing runs only on a fresh launch with extras, so rotating the screen does not
        // navigate again.
        if (bundle != null && savedInstanceState == null) {
            // These options avoid stacking a duplicate destination, pop back to the graph's start
            // destination while saving its state, and restore saved state, matching how the bottom
            // bar switches tabs.
            val navOptions = NavOptions
                .Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(navController.graph.findStartDestination().id, false, true)
                .build()

            // Local helper so every branch below navigates with the same options through the
            // safe-navigate extension.
            fun navigate(destinationId: Int, args: Bundle? = null) {
                navController.safeNavigate(destinationId, args, navOptions)
            }

            when {
                // The when stops at the first true flag, so only one destination is opened.
                // Example: with both "cash" and "savings" set, only the account tab opens and
                // "savings" stays in the extras.
                bundle.getBoolean("cash", false) ->{
                    navigate(R.id.action_account)
                    bundle.remove("cash")
                }
                bundle.getBoolean("savings", false) -> {
                    navigate(R.id.action_save)
                    bundle.remove("savings")
                }
                bundle.getBoolean("investments", false) -> {
                    navigate(R.id.action_invest)
                    bundle.remove("investments")
                }
                // exploreMode is cleared after navigate, so bottom-menu visits to the explore tab
                // are tracked from then on.
                bundle.getBoolean("explore", false) -> {
                    navigate(R.id.action_do)
                    exploreMode = false
                    bundle.remove("explore")
                }
                bundle.getBoolean("regularSavingsPlans", false) -> {
                    navigate(R.id.planListingFragment)
                    bundle.remove("regularSavingsPlans")
                }
                // Both fund flags open the same listing fragment; isEuroBond false selects the
                // naira list and true selects the dollar list.
                bundle.getBoolean("nairaMFPlans", false) -> {
                    navigate(
                        R.id.investmentListingFragment,
                        bundleOf("isEuroBond" to false)
                    )
                    bundle.remove("nairaMFPlans")
                }
                bundle.getBoolean("dollarMFPlans", false) -> {
                    navigate(
                        R.id.investmentListingFragment,
                        bundleOf("isEuroBond" to true)
                    )
                    bundle.remove("dollarMFPlans")
                }
            }
        }

        // Runs last, after all observers and navigation are set up; its work is all asynchronous
        // or fire-and-forget.
        prefetchAssets()
    }

    override fun onDestroy() {
        // Runs on every destroy, including a configuration-change recreation, so the Intercom
        // session is logged out each time.
        Intercom.client().logout()
        appUpdateManager.unregisterListener(this)
        super.onDestroy()
    }

    /**
     * A non-OK result is only logged; nothing retries the update flow.
     */
    private fun logUpdateFailure(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            Logger.debug("Update flow failed!")
        }
    }

    override fun onStateUpdate(state: InstallState) {
        handleInstallState(state)
    }

    /**
     * Public so other callers can pass an InstallState directly; every status except DOWNLOADED is
     * ignored.
     */
    fun handleInstallState(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar()
        }
    }

    /**
     * Anchored to the bottom navigation so the snackbar sits above the bar instead of under it.
     */
    private fun showUpdateDownloadedSnackbar() {
        val snackbar = Snackbar.make(
            binding.mainContent,
            "An update has just been downloaded.",
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction("RESTART") { completeAppUpdate(snackbar) }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        snackbar.anchorView = binding.bottomNavigation
        snackbar.show()
    }

    /**
     * Asks Play Core to install the downloaded update, swaps the action to CANCEL, and unregisters
     * the listener so later state updates do not show the snackbar again.
     */
    private fun completeAppUpdate(snackbar: Snackbar) {
        appUpdateManager.completeUpdate()
        snackbar.setAction("CANCEL") { dismissUpdateSnackbar(snackbar) }
        appUpdateManager.unregisterListener(this)
    }

    private fun dismissUpdateSnackbar(snackbar: Snackbar) {
        snackbar.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before recreate so the recreated instance's onResume does not
        // recreate again in a loop.
        if (needsRecreate) {
            needsRecreate = false
            recreate()
        }
        // Checks again on each resume, so an update that finished downloading while the app was in
        // the background still shows the restart snackbar.
        try {
            appUpdateManager
                .appUpdateInfo
                .addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        showUpdateDownloadedSnackbar()
                    }
                }
        } catch(e: Exception) {
            Logger.error(e)
        }
    }

    override fun onStop() {
        // Unregistering here means install updates that arrive while the activity is stopped are
        // not delivered; onResume re-checks the downloaded state instead.
        appUpdateManager.unregisterListener(this)
        super.onStop()
    }

    private fun prefetchAssets() {
        val locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Uses the last known location only; a null location, such as on a device with no recent
        // fix, enqueues no worker.
        locationClient.lastLocation.addOnSuccessListener { location ->
            Logger.debug("Attempting to fetch  location ")
            location ?: return@addOnSuccessListener
            // Coordinates are sent as strings, built through string templates from the double
            // values.
            val locationUpdateWorker = OneTimeWorkRequestBuilder<LocationUpdateWorker>()
                .setInputData(
                    workDataOf(
                        "longitude" to "${location.longitude}",
                        "latitude" to "${location.latitude}"
                    )
                )
                .build()
            workManager.enqueue(locationUpdateWorker)
        }

        // Warms the image loader with fixed assets so screens that show them later render without
        // waiting on a download.
        loadUrlImage("gs://assets.example/circles/cl-blue.png")
        loadUrlImage("gs://assets.example/circles/cl-gold.png")
        loadUrlImage("gs://assets.example/circles/cl-green.png")
        loadUrlImage("gs://assets.example/circles/cl-yellow.png")
        loadUrlImage("gs://assets.example/circles/challenges.png")

        // The USD holding images are fetched only when this feature flag is set; each entry in the
        // string array is preloaded.
        if (FeatureFlags.isFlagThreeSet()) {
            for (url in resources.getStringArray(R.array.usd_holding_list)) {
                loadUrlImage(url)
            }
        }
    }

    fun closeDrawer() {
        // Closes without animation, so a caller that navigates straight after does not see the
        // drawer sliding shut.
        binding.drawerLayout.closeDrawer(GravityCompat.START, false)
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Sends the user's id and profile traits to Segment Analytics; the null third argument passes
     * no extra options.
     */
    private fun identifyAnalyticsUser(user: User, userAvatar: UserAvatar) {
        Analytics
            .with(this)
            .identify(
                user.userID,
                Traits()
                    .putName(user.fullName)
                    .putAvatar(userAvatar.avatarUrl)
                    .putEmail(user.email)
                    .putUsername(user.username)
                    .putPhone(user.phoneNumber),
                null
            )
    }

    /**
     * true paints the body white; false uses the inner background color, which only the plan
     * listing destination requests.
     */
    private fun setBottomBarBackground(isLiftOnScroll: Boolean) {
        binding.bodyLayout.setBackgroundColor(
            ContextCompat.getColor(
                this, if (isLiftOnScroll) {
                    R.color.colorWhite
                } else {
                    R.color.colorInnerBackground
                }
            )
        )
    }

    private fun setupNavBar(navBar: SettingsScreenBinding) {
        // The version label is a fixed string set here, not read from the package info.
        navBar.appVersion.text = "V 8.5.2"
        binding.navBarLayout.shareCardLayout.setOnClickListener { onReferralClick() }
        navBar.profileLink.setOnClickListener { onEditProfileClick() }
        navBar.banksCardsLink.setOnClickListener { onBanksCardsClick() }
        navBar.layoutAboutUs.setOnClickListener { onAboutUsClick() }
        navBar.logoutLink.setOnClickListener { onLogoutClick() }
        navBar.layoutLiveChat.setOnClickListener { onIntercomClick() }
        navBar.rateAppLink.setOnClickListener { onRateAppClick() }
    }

    private fun onEditProfileClick() {
        eventTracker.trackProfileEditOptionClicked()
        startActivity(Intent(this, EditProfileActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    private fun onBanksCardsClick() {
        eventTracker.trackBankCardOptionClicked()
        startActivity(Intent(this, BanksCardsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    private fun onAboutUsClick() {
        startActivity(Intent(this, AboutUsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    /**
     * Clears the session, then starts login with NEW_TASK and CLEAR_TASK so Back cannot return to
     * this screen or anything under it.
     */
    private fun onLogoutClick() {
        userSession.logout()
        startActivity(Intent(this, LoginExistingUserActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    private fun onIntercomClick() {
        Intercom.client().present()
    }

    private fun onReferralClick() {
        // A fresh id per click links this tracking event to the referral screen it opens.
        val sourceId = UUID.randomUUID().toString()
        eventTracker.trackReferralActionClicked(sourceId, "username_tab")
        startActivity(Intent(this, ReferralActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    private fun onRateAppClick() {
        // Tries the Play Store app through the market scheme first; if no activity can handle it,
        // it falls back to the web listing URL.
        val uri = "market://details?id=$packageName".toUri()
        val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        }
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        }
    }

    /**
     * Border colour precedence is Bloom, then halal, then white. Example: a user who is both Bloom
     * and halal gets a gold border and the halal icon.
     */
    private fun bindUserToNavBar(user: User, navBar: SettingsScreenBinding) {
        navBar.accountName.text = user.fullName
        try {
            val color = ContextCompat.getColor(
                this, when {
                    user.isBloomUser -> R.color.color_gold
                    user.isHalalAccount -> R.color.colorGreen
                    else -> R.color.colorWhite
                }
            )
            navBar.avatarSmall.borderColor = color
            val riskIcon = navBar.riskIcon
            // The halal icon takes priority over the risk level; otherwise riskAppetite 1, 2 or 3
            // picks an icon, and any other value hides it.
            if (user.isHalalAccount) {
                riskIcon.visibility = View.VISIBLE
                riskIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_halal, null))
            } else {
                when (user.riskAppetite) {
                    1 -> {
                        riskIcon.visibility = View.VISIBLE
                        riskIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_risk_level_conservative,
                                null
                            )
                        )
                    }
                    2 -> {
                        riskIcon.visibility = View.VISIBLE
                        riskIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_risk_level_balanced,
                                null
                            )
                        )
                    }
                    3 -> {
                        riskIcon.visibility = View.VISIBLE
                        riskIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_risk_level_aggressive,
                                null
                            )
                        )
                    }
                    else -> riskIcon.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Resource or view failures here are logged and skipped, so the username setup below
            // still runs.
            Logger.error(e)
        }

        navBar.usernameBtn.text = "@${user.username}"
        // Copies the username with its leading @, exactly as shown on the button.
        navBar.usernameBtn.setOnClickListener {
            copyToClipboard("@${user.username}", "Acme username")
        }
    }

    private fun setupNavigation() {
        val navView: BottomNavigationView = binding.bottomNavigation
        // Connects the bottom bar to the NavController so tapping a tab navigates and the selected
        // item follows the current destination.
        NavigationUI.setupWithNavController(navView, navController)

        // Runs on every destination change: detail screens hide the bottom bar, and the five tab
        // destinations show it again and set white window colours. Destinations not listed keep
        // the previous bar and colour state.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // The only destination that uses the inner background for both the body and the
                // window colour.
                R.id.planListingFragment -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(false)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorInnerBackground))
                }

                R.id.investment_portfolio_breakdown -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.savings_portfolio_breakdown -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.investmentListingFragment -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.notificationFragment -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.profileCompletionFragment -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.preBloomFragment -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.pendingWithdrawalIntentFragment -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.actionSeeAllFragment -> {
                    setBottomNavHidden(true)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.action_home -> {
                    setBottomBarBackground(true)
                    setBottomNavHidden(false)

                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                }
                R.id.action_account -> {
                    setBottomNavHidden(false)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                    // Because every tab switch fires this listener, the stash event is logged on
                    // each arrival except in explore mode.
                    if (!exploreMode) {
                        eventTracker.trackStashOptionClicked()
                    }
                    // If the loaded user lacks two-factor authentication, a fresh HomeActivity is
                    // started, SetupStashActivity opens on top of it, and this instance finishes.
                    // If accountLookup has no data yet, nothing happens.
                    accountViewModel.accountLookup.value?.data?.let {
                        if (!it.isTwoFactorEnabled) {
                            startActivity(Intent(this, HomeActivity::class.java))
                            startActivity(Intent(this, SetupStashActivity::class.java))
                            finish()
                        }
                    }
                }
                R.id.action_invest -> {
                    setBottomBarBackground(true)
                    setBottomNavHidden(false)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                    if (!exploreMode) {
                        eventTracker.trackInvestNavSelected(userSession.isNewUser())
                    }
                }
                R.id.action_save -> {
                    setBottomBarBackground(true)
                    setBottomNavHidden(false)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                    if (!exploreMode) {
                        eventTracker.trackSaveNavSelected(userSession.isNewUser())
                    }
                }
                R.id.action_do -> {
                    setBottomNavHidden(false)
                    setBottomBarBackground(true)
                    StatusBarHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))
                    if (!exploreMode) {
                        eventTracker.trackExplorePageOpened("bottom_menu")
                    }
                }
            }
        }
    }

    private fun setBottomNavHidden(hide: Boolean) {
        // Slides the bar down 200 pixels instead of changing visibility, so it stays laid out and
        // animates back to 0 when shown.
        binding.bottomNavigation.animate().translationY(if (hide) 200F else 0F)
    }

    /**
     * Waits one second before refreshing; because the job runs in lifecycleScope, it is cancelled
     * if the activity is destroyed during the wait. Stash and wallet data refresh only when
     * shouldShowPanel is true.
     */
    override fun onDismissFlagChanged(shouldShowPanel: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            accountViewModel.refreshLiveData()
            balanceSummaryViewModel.refreshBalanceSummary()
            if (shouldShowPanel) {
                stashViewModel.refresh()
                walletTransactionViewModel.refresh()
            }
        }
    }

    /**
     * Anchored to the bottom navigation so fragments can show a success message above the bar.
     */
    fun showSnackbarMessage(message: String) {
        showSuccessSnackbar(message, binding.bottomNavigation)
    }

    /**
     * These fields live in the companion, so they are shared by every instance in the process and
     * survive activity recreation, but not process death.
     */
    companion object {

        private var needsRecreate = false

        /**
         * Read and written only through the two accessors below; nothing else in this class reads
         * or changes it.
         */
        private var addMoneySuccessShown = false

        fun isAddMoneySuccessShown(): Boolean {
            return addMoneySuccessShown
        }

        fun setAddMoneySuccessShownFlag(value: Boolean) {
            addMoneySuccessShown = value
        }
    }
}
