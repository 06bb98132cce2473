/*
 * Routes an incoming link URI to an app screen by starting activities through the context, testing
 * rules in a fixed order. First come the two group-link hosts, which open the circle screen with a
 * link code. Next come domain subdomains whose first four characters are digits, which open the
 * year-end screen. Then a short-link host with an "/@" path, which is rewritten to a web URL.
 * Last, an exact match on the URI path picks a feature screen, or falls back to home or the
 * browser. When newTask is true, many routes start the home activity first as a fresh task root so
 * the feature screen opens on top of it.
 */
package app.util

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import app.data.dao.UserDao
import com.beldavik.android.auth.resetpassword.ResetPasswordEmailActivity
import com.beldavik.android.badges.BadgesActivity
import com.beldavik.android.circles.CircleActivity
import com.beldavik.android.circles.createcircle.CircleCreationDetailActivity
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.endofyear.EndOfYearActivity
import com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskAssessmentActivity
import com.beldavik.android.referral.ReferralActivity
import com.beldavik.android.savings.topup.TopUpActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.nok.NextOfKinActivity
import com.beldavik.android.user.settings.EditProfileActivity
import com.beldavik.android.user.transactions.BanksCardsActivity
import com.beldavik.android.user.userbonus.UserBonusActivity
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The context starts every activity; the emergency-plan route also casts it to AppCompatActivity
 * to show a dialog, and uses the home intent when the cast fails.
 */
class DeepLinkHandler(
    val context: Context,
    private val userDao: UserDao,
    private val customDataSource: UserSessionHelper,
    private val beldavikEvent: AnalyticsTracker
) {
    /**
     * Sent as the entry point in analytics calls and in intent extras for routes reached by link
     * path.
     */
    private val entryPoint: String = "dynamic_link"
    /**
     * Fixed for the handler's lifetime and shared by the mutual-fund events and extras, while
     * circle routes make a fresh UUID on each call.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Routing runs whatever the login state; being logged out only adds a toast after the screens
     * have been started.
     */
    fun handleDeepLink(uri: Uri, isLoggedIn: Boolean, newTask: Boolean = true) {
        route(uri, newTask)
        if (!isLoggedIn) {
            Toast.makeText(context, "You need to log in to view this page", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Every launch in this class goes through here, so all of them use the same context.
     */
    private fun startIntent(intent: Intent) {
        context.startActivity(intent)
    }

    /**
     * The home intent is built once and reused: a route either adds a boolean extra and starts
     * home alone, or starts home first when newTask is set and then pushes its feature screen.
     */
    private fun route(uri: Uri, newTask: Boolean) {
        val intent = Intent(context, HomeActivity::class.java)
        if (newTask) {
            // NEW_TASK with CLEAR_TASK clears the existing task so home becomes its root; without
            // newTask, home starts with no flags in the caller's task.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        timber.log.Timber.d(uri.host)

        // Host match is exact; linkCode is the last path segment, e.g. ".../abc123" gives
        // "abc123", and is null when the path has no segments.
        if (uri.host == "group.beldavik.com" || uri.host == "gs.beldavik.com") {
            // open home first when starting a new task
            if (newTask) startIntent(intent)

            // One id is passed to both the tracker and the extra, so the circle screen's events
            // can be tied to this start event.
            val sessionID = UUID.randomUUID().toString()
            beldavikEvent.trackJoinSavingsCircleStarted(sessionID, "group_link")
            val circleIntent = Intent(context, CircleActivity::class.java)
            circleIntent.putExtra("sessionID", sessionID)
            circleIntent.putExtra("entryPoint", "group_link")
            circleIntent.putExtra("linkCode", uri.lastPathSegment)
            startIntent(circleIntent)
            return
        }

        // The group hosts also contain this suffix but returned above; hosts such as "dashboard."
        // fail the digit test and fall through to path routing.
        if ((uri.host?.contains(".beldavik.com") == true)) {

            // For host "1234.<domain>" this gives "1234", which passes isDigitsOnly and becomes
            // the "year" extra.
            val s = uri.host?.take(4) // first four characters of the host
            if (s != null && TextUtils.isDigitsOnly(s)) {

                if (newTask) startIntent(intent)

                val endOfYearIntent = Intent(context, EndOfYearActivity::class.java)
                startIntent(endOfYearIntent.putExtra("year", uri.host?.take(4)))

                return
            }

        }

        // Matching below is on the whole path string, so a trailing slash or extra segment misses
        // every case and lands in the else branch.
        val path = uri.path
        // The path is kept as it is, e.g. "/@name" becomes the web domain plus "/@name"; path is
        // non-null here, which is what the !! relies on.
        if (uri.host == "cwry.se" && path != null && path.startsWith("/@")) {
            openUrl(context, "https://beldavik.com${uri.path!!}")
            return
        }

        // Built up front but only started by the next-of-kin route.
        val mIntent = Intent(context, NextOfKinActivity::class.java)

        when (path) {
            "/funding" -> {
                if (newTask) startIntent(intent)
                val fundingIntent = Intent(context, BanksCardsActivity::class.java)
                startIntent(fundingIntent)
            }
            "/dollar-fund-listing" -> {
                // No newTask check here: home is started in either case, carrying its flags only
                // when newTask is set.
                intent.putExtra("dollarMFPlans", true)
                startIntent(intent)

            }
            "/mutual-funds/dollar" -> {
                // On a new task, home is started with the investments extra before the fund list
                // opens on top.
                if (newTask) {
                    intent.putExtra("investments", true)
                    startIntent(intent)
                }
                beldavikEvent.trackMutualFundSelected(
                    entryPoint = entryPoint,
                    sessionId = sessionId,
                    isNewUser = customDataSource.isNewUser(),
                    isDollar = true
                )
                // isEuroBond is true for the dollar route; the plain mutual-funds route passes
                // false.
                val mutualFundListActivity =
                    Intent(context, MutualFundListActivity::class.java)
                        .putExtra("isEuroBond", true)
                startIntent(mutualFundListActivity)
            }
            "/mutual-funds" -> {

                if (newTask) {
                    intent.putExtra("investments", true)
                    startIntent(intent)
                }


                beldavikEvent.trackMutualFundSelected(
                    entryPoint = entryPoint,
                    sessionId = sessionId,
                    isNewUser = customDataSource.isNewUser(),
                    isDollar = false
                )

                // This local intent shadows the home intent started above. Halal accounts go
                // straight to the fund list and other accounts to the fund-type screen, and both
                // get the session and entry point extras.
                val intent =
                    if (customDataSource.isHalalAccount()) Intent(
                        context,
                        MutualFundListActivity::class.java
                    )
                        .putExtra(
                            "isEuroBond",
                            false,
                        )
                    else Intent(
                        context,
                        MutualFundTypeActivity::class.java
                    )

                startIntent(
                    intent.putExtra("sessionID", sessionId).putExtra("entryPoint", entryPoint)
                )

            }
            "/forgot-password" -> {
                val resetPasswordIntent =
                    Intent(context, ResetPasswordEmailActivity::class.java)
                startIntent(resetPasswordIntent)
            }
            "/plans/investments" -> {
                intent.putExtra("investments", true)
                startIntent(intent)
            }
            "/mutual-fund-listing" -> {
                intent.putExtra("nairaMFPlans", true)
                startIntent(intent)
            }
            "/plans/savings" -> {
                intent.putExtra("savings", true)
                startIntent(intent)
            }
            "/money-health" -> {
                if (newTask) startIntent(intent)
                val scoreIntent = Intent(context, BadgesActivity::class.java)
                startIntent(scoreIntent)
            }
            "/share" -> {
                if (newTask) startIntent(intent)
                startIntent(Intent(context, ReferralActivity::class.java))

            }
            "/top-up" -> {
                // Tracked before any launch, so the event fires even if the start below fails.
                beldavikEvent.trackAddMoneyScreenLaunched(entryPoint = entryPoint)

                val addMoneyIntent = Intent(context, TopUpActivity::class.java)
                if (newTask) startIntent(intent)
                startIntent(addMoneyIntent)
            }
            "/chat" -> {
                if (newTask) startIntent(intent)
                // The messenger is presented after home, so on a new task it opens over the fresh
                // home screen.
                Intercom.client().present()
            }
            "/create-circle" -> {

                if (newTask) startIntent(intent)
                // A fresh session id is made for each creation flow and passed to the screen it
                // starts.
                val sessionID = UUID.randomUUID().toString()
                beldavikEvent.trackCreateSavingsCircleSelected(
                    sessionID
                )
                val joinCircleIntent = Intent(context, CircleCreationDetailActivity::class.java)
                joinCircleIntent.putExtra("sessionID", sessionID)
                startIntent(joinCircleIntent)

            }
            "/stash" -> {
                intent.putExtra("cash", true)
                startIntent(intent)
            }
            "/profile" -> {
                if (newTask) startIntent(intent)
                val intent = Intent(context, EditProfileActivity::class.java)
                // The URI fragment becomes a boolean extra key, e.g. "/profile#security" puts
                // "security"=true; with no fragment, no extra is added.
                val tab = uri.fragment
                tab?.let { intent.putExtra(it, true) }
                startIntent(intent)
            }
            "/birthday" -> startIntent(intent)
            "/select-triggers-destination" -> {
                intent.putExtra("triggers", true)
                startIntent(intent)
            }
            "/create-emergency-plan" -> {
                // The user lookup runs only inside an existing task and with a known user id;
                // otherwise the code drops to the home intent with emergencyPlan below.
                if (!newTask && !customDataSource.userId.isNullOrEmpty()) {
                    CoroutineScope(Dispatchers.Default).launch {
                        // first() suspends until the LiveData emits once off the main thread; a
                        // null user sends the flow to home with emergencyPlan.
                        val user = userDao.observeUserById(customDataSource.userId).asFlow().first()
                        if (user != null) {
                            withContext(Dispatchers.Main) {
                                // A user with a plan goes to the plan details. A user without one
                                // gets the onboarding dialog, if the context has a fragment
                                // manager, or else home with emergencyPlan.
                                if (user.emergency.hasEmergencyPlan) {
                                    startIntent(
                                        Intent(
                                            context,
                                            EmergencyFundPlanDetailsActivity::class.java
                                        )
                                    )
                                } else {
                                    (context as? AppCompatActivity)?.supportFragmentManager?.let {
                                        PlanTypeOnBoardingDialogFragment.Launcher.show(
                                            it,
                                            SavingsPlanType.EMERGENCY.toString(),
                                            entryPoint
                                        )
                                    } ?: run {
                                        intent.putExtra("emergencyPlan", true)
                                        startIntent(intent)
                                    }
                                }
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                intent.putExtra("emergencyPlan", true)
                                startIntent(intent)
                            }
                        }
                    }
                    // Returns at once, so the home fallback below does not also run while the
                    // coroutine is pending.
                    return
                }
                intent.putExtra("emergencyPlan", true)
                startIntent(intent)
            }
            "/circles" -> {

                val sessionID = UUID.randomUUID().toString()
                beldavikEvent.trackJoinSavingsCircleStarted(sessionID, entryPoint = entryPoint)
                val joinCircleIntent = Intent(context, CircleActivity::class.java)
                joinCircleIntent.putExtra("sessionID", sessionID).putExtra("entryPoint", entryPoint)

                if (uri.query != null) {
                    // The tag is the text before the first "=", e.g. "?All" gives "All" and
                    // "?All=1" also gives "All".
                    val tag = uri.query?.split("=")?.first() // eg. All, Yahoooney
                    joinCircleIntent.putExtra("selectedTag", tag)
                }

                // Home is started before the circle screen so the circle screen sits above it.
                if (newTask) startIntent(intent)
                startIntent(joinCircleIntent)
            }
            "/duo" -> {
                if (newTask) startIntent(intent)
                startIntent(Intent(context, DuoCreationActivity::class.java))
            }
            "/duo-invite" -> {
                if (newTask) startIntent(intent)
                startIntent(Intent(context, DuoOnboardingActivity::class.java))

            }
            "/profile/next-of-kin" -> {
                if (newTask) startIntent(intent)
                startIntent(mIntent)
            }
            "/new-user-nudge" -> {
                if (newTask) startIntent(intent)
                startIntent(Intent(context, UserBonusActivity::class.java))
            }
            "/edit-profile" -> {
                if (newTask) startIntent(intent)
                startIntent(Intent(context, EditProfileActivity::class.java))
            }
            "/username-link" -> {
                intent.putExtra("username", true)
                startIntent(intent)
            }
            "/mutual-funds/risk-profile" -> {
                if (newTask) startIntent(intent)
                val riskProfileIntent =
                    Intent(context, MutualFundRiskAssessmentActivity::class.java)
                startIntent(riskProfileIntent)
            }
            "/plans/savings/choose-plan-type" -> {
                intent.putExtra("savings", true)
                startIntent(intent)
            }
            "/regular-savings-plans" -> {
                intent.putExtra("regularSavingsPlans", true)
                startIntent(intent)
            }
            "/explore" -> {
                intent.putExtra("explore", true)
                startIntent(intent)
                // Tracked after the launch, unlike the top-up route.
                beldavikEvent.trackExplorePageOpened(entryPoint = entryPoint)
            }
            "/circles/challenges" -> {
                if (newTask) startIntent(intent)
                val sessionID = UUID.randomUUID().toString()
                beldavikEvent.trackJoinSavingsCircleStarted(sessionID, entryPoint = entryPoint)
                val newIntent = Intent(context, CircleActivity::class.java)
                // A fixed "All" tag opens the circle list with no filter from the URI.
                newIntent.putExtra("selectedTag", "All").putExtra("entryPoint", entryPoint)
                    .putExtra("sessionID", sessionID)
                startIntent(newIntent)
            }
            else -> {
                timber.log.Timber.d("HOST : $uri")
                // Known app hosts open home; any other URI goes to openUrl, and if that throws,
                // home is started and the error logged.
                val validHostList =
                    listOf(
                        "dashboard.beldavik.com",
                        "my.beldavik.com",
                        "app.beldavik.com",
                        "get.beldavik.com"
                    )

                // app hosts open home, any other link is handed to the browser
                if (validHostList.contains(uri.host)) {
                    startIntent(intent)
                } else {
                    try {
                        openUrl(context, uri.toString())
                    } catch (e: Exception) {
                        startIntent(intent)
                        timber.log.Timber.e(e)
                    }
                }
            }
        }
    }

}
