/*
 * Records user actions as analytics events and keeps Firebase user properties in step with the
 * user's account, plans and balances. The event methods funnel into logAnalyticsEvent. It always
 * sends the event name and its Bundle to Firebase Analytics. Only when a session id is given does
 * it also store the event, its flow name and the String-valued params through CustomEventDao on a
 * background coroutine. Some events also send an Adjust event by a fixed token, and the set…
 * methods turn user, plan, portfolio and balance models into bucketed string tags through
 * setUserProperty. The only mutable state is sessionId and statementEntryPoint: setSessionId and
 * setStatementSession write them, and trackStatementOpened reads them, so a statement session must
 * be set before the statement is opened for that event to carry both values.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.data.dao.CustomEventDao
import app.util.CircleType
import app.util.FundingSource
import app.util.SavingsPlanType
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.CustomEvent
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.PlanGroup
import com.beldavik.android.data.models.Portfolio
import com.beldavik.android.data.models.User
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

/**
 * Holds two constructor-injected collaborators: the Firebase instance that receives every event
 * and user property, and the DAO that stores the session-tagged copies of events. Neither is ever
 * reassigned.
 */
class AnalyticsTracker(private val analytics: FirebaseAnalytics,
                       private val customEventDao: CustomEventDao) {

    /** The session id of the flow the user starts next from a plan's menu. */
    private var sessionId: String? = null

    /**
     * Overwrites only the shared session id. statementEntryPoint keeps whatever
     * setStatementSession last stored, so the next STATEMENT_OPENED event pairs this session with
     * that older entry point.
     */
    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    /**
     * Stays null until setStatementSession runs. Until then, STATEMENT_OPENED carries a null
     * entryPoint, which bundleToMap leaves out of the stored custom event.
     */
    private var statementEntryPoint: String? = null

    /** The session and entry point of the statement the user opens next (the portfolio insights' statement link). */
    fun setStatementSession(sessionId: String, entryPoint: String) {
        // Both fields are written together so that the next trackStatementOpened reports a
        // matching session and entry point.
        this.sessionId = sessionId
        statementEntryPoint = entryPoint
    }

    fun trackStatementOpened() {
        // Reads the shared fields at call time and never clears them, so repeated opens reuse the
        // same session. If no session was ever set, sessionId is null and the event goes only to
        // Firebase, with no local record.
        logAnalyticsEvent("STATEMENT_OPENED", bundleOf("entryPoint" to statementEntryPoint), sessionId)
    }

    //Flow Names
    private val onboardingActionEvent = "Core_Onboarding_Action"
    /**
     * Flow names only reach the local custom-event store through logCustomEvent; they are never
     * added to Firebase params. This string is identical to regularSavingsEvent, so events tagged
     * with either field are stored under one flow.
     */
    private val regularSavingsCreationEvent = "Core_Regular_Savings_Creation"
    private val signUpEvent = "Core_Sign_Up"
    private val loginEvent = "Core_Login"
    private val regularSavingsEvent = "Core_Regular_Savings_Creation"
    private val emergencyCreationEvent = "Core_Emergency_Creation"
    private val emergencyReviewEvent = "Core_Emergency_Review"
    private val joinSavingsCircleEvent = "Core_Join_Savings_Circle_Set_Up"
    private val createSavingsCircleEvent = "Core_Create_Saving_Circle_Set_Up"
    private val sportsCircleEvent = "Sports_Circle_Interest"
    private val regularSavingsTopupEvent = "Core_Regular_Savings_Topup"
    private val lifeGoalsTopupEvent = "Core_Life_Goals_Topup"
    private val emergencyTopupEvent = "Core_Emergency_Topup"
    private val circleSavingsTopupEvent = "Core_Circle_Savings_Top_up"
    private val regularSavingsWithdrawalEvent = "Core_Regular_Savings_Withdrawal"
    private val emergencyWithdrawalEvent = "Core_Emergency_Withdrawal"
    private val statementRequestEvent = "Core_Statement_Request"
    private val mutualFundsCreationEvent = "Core_Mutual_Funds_Creation"
    private val mutualFundsTopupEvent = "Core_Mutual_Funds_Topup"
    private val mutualFundsWithdrawalEvent = "Core_Mutual_Funds_Withdrawal"
    private val highYieldPlanCreationEvent = "Core_High_Yield_Plan_Creation"
    private val highYieldPlanTopupEvent = "Core_High_Yield_Plan_Topup"
    private val highYieldPlanWithdrawalEvent = "Core_High_Yield_Plan_Withdrawal"
    private val triggersSetupEvent = "Core_Triggers_Setup"
    private val duoRequestSentEvent = "Core_Duo_Request_Sent"
    private val duoRequestReceivedEvent = "Core_Duo_Request_Received"
    private val duoPodTopupEvent = "Core_Duo_Pod_Topup"
    private val duoPodWithdrawalEvent = "Core_Duo_Pod_Withdrawal"
    private val circleSavingsWithdrawalEvent = "Core_Circle_Savings_Withdrawal"
    private val eoyViewFlowEvent = "Core_EOY_View_Flow"
    private val eoyShareFlowEvent = "Core_EOY_Share_Flow"

    /**
     * Starts and submissions of the high-yield withdrawal take the caller's session id, so both
     * steps are stored under one session and one flow.
     */
    fun trackHighYieldWithdrawalStarted(sessionId: String) {
        logAnalyticsEvent("HIGH_YIELD_PLAN_WITHDRAWAL_STARTED", sessionId = sessionId, flowName = highYieldPlanWithdrawalEvent)
    }

    fun trackProfileEditOptionClicked() {
        logAnalyticsEvent("PROFILE_EDIT_OPTION_CLICKED")
    }

    fun trackRegularSavingsMaturedToRollover() {
        // A fresh random UUID on every call makes each matured-plan choice its own one-event
        // session in the local store. It cannot be joined to other steps of the withdrawal flow by
        // session.
        logAnalyticsEvent("REGULAR_SAVINGS_MATURED_PLAN_TO_ROLLOVER", sessionId = UUID.randomUUID().toString(), flowName = regularSavingsWithdrawalEvent)
    }

    /**
     * entryPoint may be null. It is still put into the bundle, but bundleToMap skips keys whose
     * String value is null, so the stored event then has no entryPoint.
     */
    fun trackRegularSavingsSummaryViewed(sessionId: String, entryPoint: String?) {
        logAnalyticsEvent("REGULAR_SAVINGS_SUMMARY_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = regularSavingsEvent)
    }

    fun trackTwoFaOff() {
        logAnalyticsEvent("TWO_FA_OFF")
    }

    fun trackHighYieldWithdrawalSubmitted(sessionId: String) {
        logAnalyticsEvent("HIGH_YIELD_PLAN_WITHDRAWAL_SUBMITTED", sessionId = sessionId, flowName = highYieldPlanWithdrawalEvent)
    }

    fun trackEditCompleted() {
        logAnalyticsEvent("EDIT_COMPLETED")
    }

    fun trackRegularSavingsMaturedWithdrawalToStash() {
        logAnalyticsEvent("REGULAR_SAVINGS_MATURED_PLAN_WITHDRAWAL_TO_STASH", sessionId = UUID.randomUUID().toString(), flowName = regularSavingsWithdrawalEvent)
    }

    fun trackReportPageViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("REPORT_PAGE_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = statementRequestEvent)
    }

    fun trackUsernameUpdated() {
        logAnalyticsEvent("USERNAME_UPDATED")
    }

    fun trackBvnAdded(sessionId: String, entryPoint: String, verificationFlow: String) {
        // Both params are Strings, so both survive into the stored custom event under the sign-up
        // flow.
        logAnalyticsEvent("BVN_ADDED", sessionId = sessionId,
            params = bundleOf("verificationFlow" to verificationFlow, "entryPoint" to entryPoint), flowName = signUpEvent)
    }

    fun trackEmergencySavingsCreated(sessionId: String, entryPoint: String, paymentMethod: FundingSource) {
        // toServerString(true) renders the funding source as the paymentMethod string. This and
        // the other toServerString(true) calls pass the same flag, so payment methods match across
        // events.
        logAnalyticsEvent("EMERGENCY_SAVINGS_CREATED", sessionId = sessionId,
            params = bundleOf("paymentMethod" to paymentMethod.toServerString(true),
                "entryPoint" to entryPoint), flowName = emergencyCreationEvent)
        // The Adjust event is sent after the Firebase event and the local insert are queued. The
        // token is passed through as-is, and this class attaches nothing else to it.
        trackAdjustEvent( "4l42rt")
    }

    fun trackProfilePictureClicked() {
        logAnalyticsEvent("PROFILE_PICTURE_CLICKED")
    }

    /**
     * Either param may be null. A null one is kept in the Firebase bundle but dropped from the
     * stored map.
     */
    fun trackStatementRequestSubmitted(sessionId: String, entryPoint: String?, addresseeOption: String?) {
        logAnalyticsEvent("STATEMENT_REQUEST_SUBMITTED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint,
            "addresseeOption" to addresseeOption), flowName = statementRequestEvent)
    }

    fun trackVideoCtaClicked(videoTitle: String, ctaUrl: String) {
        // A random session id with no flow name: the stored custom event has a null flowName and
        // is never linked to any other event.
        logAnalyticsEvent("VIDEO_CTA_CLICKED", sessionId = UUID.randomUUID().toString(), params = bundleOf("videoTitle" to videoTitle,
                "ctaUrl" to ctaUrl))
    }

    fun trackBvnStarted() {
        logAnalyticsEvent("BVN_STARTED")
    }

    // [signup] the plan types of the goal list, and the emergency fund's intro
    fun trackCreatePlanClick() = logAnalyticsEvent("CREATE_PLAN_CLICKED")

    /**
     * No session id is passed, so only Firebase receives this event and the emergency flow name is
     * not recorded anywhere. The same applies to logEmergencyFundStarted and
     * logEmergencyFundPlanSelected.
     */
    fun trackEmergencyFundClick() = logAnalyticsEvent("EMERGENCY_FUND_CLICKED", flowName = emergencyCreationEvent)

    fun trackCircleClick() = logAnalyticsEvent("CIRCLE_CLICKED")

    // The older Plans tab: its buttons, taps and lists.
    fun trackPlanSelectionOpened() = logAnalyticsEvent("PLAN_SELECTION_OPENED")

    fun trackPlanDetailsOpened() = logAnalyticsEvent("PLAN_DETAILS_OPENED")

    fun trackCirclePlanSelected() = logAnalyticsEvent("CIRCLE_PLAN_SELECTED")

    fun trackCirclesTabView() = logAnalyticsEvent("CIRCLES_TAB_VIEWED")

    fun trackInvestClick() = logAnalyticsEvent("INVEST_CLICKED")

    fun trackPurchasedFundClick() = logAnalyticsEvent("PURCHASED_FUND_CLICKED")

    /**
     * Sends only the number of plans as text. For example, three plans give "3" and an empty list
     * gives "0".
     */
    fun setPeriodicPlans(plans: List<models.EmergencyPlan>) = analytics.setUserProperty("periodic_plans", plans.size.toString())

    /**
     * An empty list gives "none". Otherwise the distinct circle types, in first-seen order, are
     * joined with commas using each type's toString. For example, types A, B, A give "A,B".
     */
    fun setCircles(circles: List<models.CircleExperience>) =
        analytics.setUserProperty("circles", if (circles.isEmpty()) "none" else circles.map { it.circleType }.distinct().joinToString(","))

    fun trackInterestFreePlanClick() = logAnalyticsEvent("INTEREST_FREE_PLAN_CLICKED")

    fun trackGoalsClick() = logAnalyticsEvent("GOALS_CLICKED")

    fun logEmergencyFundStarted() = logAnalyticsEvent("EMERGENCY_FUND_STARTED", flowName = emergencyCreationEvent)

    // [signup] the end of onboarding, paid by bank transfer after a failed payment
    fun completeOnboarding() = logAnalyticsEvent("ONBOARDING_COMPLETED")

    fun completeMutualFunds() = logAnalyticsEvent("MUTUAL_FUND_ONBOARDING_COMPLETED")

    fun logEmergencyFundPlanSelected() {
        logAnalyticsEvent("EMERGENCY_FUND_PLAN_SELECTED", flowName = emergencyCreationEvent)
    }

    fun trackEmergencySavingsSelected(sessionId: String, entryPoint: String, isNewUser: Boolean) {
        // The Boolean is mapped to a String ("new_user" or "returning_user") here rather than
        // passed as a Boolean, so userState also survives into the stored map.
        logAnalyticsEvent("EMERGENCY_SAVINGS_SELECTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint,
                "userState" to if(isNewUser) "new_user" else "returning_user" ), flowName = emergencyCreationEvent)
    }

    fun trackMutualFundCreated(sessionId: String, entryPoint: String, isNewUser: Boolean, fundType: String, paymentMethod: FundingSource, autoReinvest: Boolean? = null) {
        // autoReinvest is a nullable Boolean. Whether it is set or left at its null default,
        // bundleToMap keeps only String values, so the stored custom event never contains
        // autoReinvest, while the Firebase bundle holds it.
        logAnalyticsEvent("MUTUAL_FUND_CREATED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint,
                "userState" to if(isNewUser) "new_user" else "returning_user",
                "fundType" to fundType ,
                "paymentMethod" to paymentMethod.toServerString(true),
                "autoReinvest" to autoReinvest), flowName = mutualFundsCreationEvent)
        trackAdjustEvent( "ksbkx2")
    }

    fun trackStatementRequestInitiated(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("STATEMENT_REQUEST_INITIATED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = statementRequestEvent)
    }

    fun trackVideoShared(videoTitle: String) {
        logAnalyticsEvent("VIDEO_SHARED", sessionId = UUID.randomUUID().toString(),
            params = bundleOf("videoTitle" to videoTitle))
    }

    fun onStockListingOpened(title: String?, data: String?) {
        // No session id is passed, so these stock events exist only in Firebase. title and data
        // may be null.
        logAnalyticsEvent("STOCK_LISTING_OPENED", params = bundleOf("title" to title, "data" to data))
    }

    fun onStockMarketSummaryOpened() {
        logAnalyticsEvent("STOCK_MARKET_SUMMARY_OPENED")
    }

    fun logStockOpened(symbol: String?, name: String?) {
        logAnalyticsEvent("STOCK_OPENED", params = bundleOf("symbol" to symbol, "name" to name))
    }

    fun onSellOrderPlaced(stock: com.beldavik.android.data.models.Stock?, isDollarTrading: Boolean) {
        // A null stock gives a null symbol. dollar is a Boolean, and the event has no session, so
        // nothing is stored locally.
        logAnalyticsEvent("STOCK_SELL_ORDER_PLACED", params = bundleOf("symbol" to stock?.symbol, "dollar" to isDollarTrading))
    }

    fun trackBvnNotAdded(sessionId: String, entryPoint: String, verificationFlow: String, errorResponse: String?) {
        logAnalyticsEvent("BVN_NOT_ADDED", sessionId = sessionId, params = bundleOf("errorResponse" to errorResponse,
            "verificationFlow" to verificationFlow,
            "entryPoint" to entryPoint), flowName = signUpEvent)
    }

    fun trackEmergencyFundCtaClicked(entryPoint: String, sessionId: String) {
        logAnalyticsEvent("EMERGENCY_SAVINGS_FUND_CTA_CLICKED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = emergencyTopupEvent)
    }

    fun trackResetPasswordButtonClicked() {
        logAnalyticsEvent("RESET_PASSWORD_BUTTON")
    }

    fun logScreenViewed(sessionId: String, screenName: String) {
        logAnalyticsEvent("SCREEN_VIEWED", sessionId = sessionId, params = bundleOf("screen" to screenName), flowName = loginEvent)
    }

    fun logLoginAttempt(sessionId: String, authMethod: String) {
        logAnalyticsEvent("LOGIN_ATTEMPT", sessionId = sessionId, params = bundleOf("authMethod" to authMethod), flowName = loginEvent)
    }

    fun logLoginSuccess(sessionId: String, entryPoint: String, authMethod: String) {
        logAnalyticsEvent("LOGIN_SUCCESS", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint, "authMethod" to authMethod), flowName = loginEvent)
    }

    /**
     * Shares the LOGIN_FAILED event name with trackLoginFailed, which sends source instead of
     * entryPoint and authMethod. Both param sets therefore appear under one event name.
     */
    fun logLoginFailed(sessionId: String, entryPoint: String, errorResponse: String?, authMethod: String) {
        logAnalyticsEvent("LOGIN_FAILED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint,
            "errorResponse" to errorResponse, "authMethod" to authMethod), flowName = loginEvent)
    }

    fun logContactSupportClicked(entryPoint: String) {
        logAnalyticsEvent("CONTACT_SUPPORT_CLICKED", params = bundleOf("entryPoint" to entryPoint))
    }

    fun logResetPasswordClicked(entryPoint: String) {
        logAnalyticsEvent("RESET_PASSWORD_CLICKED", params = bundleOf("entryPoint" to entryPoint))
    }

    fun trackVideoWatched(videoTitle: String) {
        logAnalyticsEvent("VIDEO_WATCHED", sessionId = UUID.randomUUID().toString(), params = bundleOf("videoTitle" to videoTitle))
    }

    fun trackBvnOtpRequested(sessionId: String) {
        logAnalyticsEvent("BVN_OTP_REQUESTED", sessionId = sessionId, flowName = signUpEvent)
    }

    fun trackEmergencySavingsPaymentViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("EMERGENCY_SAVINGS_PAYMENT_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = emergencyCreationEvent)
    }

    fun trackMutualFundDeleted() {
        logAnalyticsEvent("MF_DELETED")
    }

    fun trackFundPlanOpened() {
        logAnalyticsEvent("MF_PLAN_OPENED")
    }

    fun trackResetPinOption() {
        logAnalyticsEvent("RESET_PIN_OPTION")
    }

    fun trackBvnOtpSubmitted(sessionId: String) {
        logAnalyticsEvent("BVN_OTP_SUBMITTED", sessionId = sessionId,
            flowName = signUpEvent)
    }

    fun trackNinScreenViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("NIN_SCREEN_VIEWED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint))
    }

    fun trackNinSubmitted(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("NIN_SUBMITTED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint))
    }

    fun trackNinVerified(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("NIN_VERIFIED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint))
    }

    fun trackNinVerificationFailed(sessionId: String, entryPoint: String, errorResponse: String?) {
        logAnalyticsEvent("NIN_VERIFICATION_FAILED", sessionId = sessionId,
            params = bundleOf("errorResponse" to errorResponse, "entryPoint" to entryPoint))
    }

    fun trackEmergencySavingsQuestionSet(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("EMERGENCY_SAVINGS_QUESTION_SET", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = emergencyCreationEvent)
    }

    fun trackViewMutualFundEarnings() {
        logAnalyticsEvent("VIEW_MF_EARNINGS")
    }

    fun trackAssessmentCompleted() {
        logAnalyticsEvent("ASSESSMENT_COMPLETED")
    }

    fun trackBvnOtpVerificationFailed(sessionId: String, errorResponse: String?) {
        logAnalyticsEvent("BVN_OTP_VERIFICATION_FAILED", sessionId = sessionId,
            params = bundleOf("errorResponse" to errorResponse), flowName = signUpEvent)
    }

    fun trackEmergencySavingsReviewCompleted(sessionId: String, userAction: String) {
        logAnalyticsEvent("EMERGENCY_SAVINGS_REVIEW_COMPLETED", sessionId = sessionId,
            params = bundleOf("userAction" to userAction), flowName = emergencyReviewEvent)
    }

    fun trackMutualFundPaymentViewed(sessionId: String, entryPoint: String, isNewUser: Boolean, fundType: String) {
        logAnalyticsEvent("MUTUAL_FUND_PAYMENT_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint,
                "userState" to if(isNewUser) "new_user" else "returning_user",
                "fundType" to fundType), flowName = mutualFundsCreationEvent)
    }

    // Stores the event locally in the background; failures are only logged
    private fun logCustomEvent(stage: String, sessionId: String, flowName: String?, params: Bundle) {
        // Each call creates a new CoroutineScope on the IO dispatcher and keeps no reference to
        // it. The insert is fire-and-forget: the caller returns before the row is written, and
        // nothing cancels the write later.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The map conversion runs inside the coroutine, after the same Bundle has already
                // been passed to Firebase. Rows are identified by the session id and stage, which
                // is the event name.
                customEventDao.insert(CustomEvent(sessionId, stage, flowName,bundleToMap(params)))
            } catch (e: Exception) {
                // Any exception from the conversion or the insert is logged and swallowed. A
                // storage failure never reaches the caller and cannot undo the Firebase event,
                // which was sent before this coroutine started.
                Logger.error(e)
            }
        }
    }

    fun trackCardDeleted() {
        logAnalyticsEvent("CARD_DELETED")
    }

    fun trackEmergencySavingsReviewQuestionsSet(sessionId: String) {
        logAnalyticsEvent("EMERGENCY_SAVINGS_REVIEW_QUESTIONS_SET",
            sessionId = sessionId, flowName = emergencyReviewEvent)
    }

    fun trackEditedMutualFundPlan() {
        logAnalyticsEvent("EDITED_MF_PLAN")
    }

    fun trackSaveNavSelected(isNewUser: Boolean) {
        // The userState String survives into storage. The random session id makes this navigation
        // tap a separate one-event session with a null flow.
        logAnalyticsEvent("SAVE_NAV_SELECTED", params = bundleOf("userState" to if(isNewUser) "new_user" else "returning_user"), sessionId = UUID.randomUUID().toString())
    }

    fun trackCardFailedActionSelected(sessionId: String, action: String) {
        logAnalyticsEvent("CARD_FAILED_ACTION_SELECTED", sessionId = sessionId,
            params = bundleOf("action" to action))
    }

    fun trackEmergencySavingsReviewStarted(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("EMERGENCY_SAVINGS_REVIEW_STARTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = emergencyReviewEvent)
    }

    fun trackViewListSelected() {
        logAnalyticsEvent("VIEW_LIST_SELECTED")
    }

    fun trackDollarListSelected() {
        logAnalyticsEvent("DOLLAR_LIST_SELECTED")
    }

    fun logCardPayment() {
        logAnalyticsEvent("CARD_PAYMENT")
    }

    fun logStashPayment() {
        logAnalyticsEvent("STASH_PAYMENT")
    }

    fun logBankPayment() {
        logAnalyticsEvent("BANK_PAYMENT")
    }

    fun logDollarFundPurchase() {
        logAnalyticsEvent("DOLLAR_FUND_PURCHASE")
    }

    fun logNairaFundPurchase() {
        logAnalyticsEvent("NAIRA_FUND_PURCHASE")
    }

    fun trackExchangeRateClosed() {
        logAnalyticsEvent("EXCHANGE_RATE_CLOSED")
    }

    fun trackViewPriceHistory() {
        logAnalyticsEvent("VIEW_PRICE_HISTORY")
    }

    fun trackSelectExistingPlan() {
        logAnalyticsEvent("SELECT_EXISTING_PLAN")
    }

    fun trackMutualFundExistingCardMethod() {
        logAnalyticsEvent("MF_EXISTING_CARD_METHOD")
    }

    /**
     * Attempt and success of the emergency withdrawal share the caller's session and flow. Only
     * the success also sends an Adjust event.
     */
    fun trackEmergencySavingsWithdrawalAttempted(sessionId: String) {
        logAnalyticsEvent("EMERGENCY_SAVINGS_WITHDRAWAL_ATTEMPTED", sessionId = sessionId,
            flowName = emergencyWithdrawalEvent)
    }

    fun trackProspectusDownloaded() {
        logAnalyticsEvent("PROSPECTUS_DOWNLOADED")
    }

    fun trackRolloverComplete() {
        logAnalyticsEvent("ROLLOVER_COMPLETE")
    }

    // A failed plan transaction shown; its top-up retried
    fun trackFailedTransaction() {
        logAnalyticsEvent("FAILED_TRANSACTION_VIEWED")
    }

    fun trackTopUpClicked() {
        logAnalyticsEvent("TOPUP_CLICKED")
    }

    /**
     * errorResponse may be null and is then absent from the stored map. source and entryPoint are
     * always stored.
     */
    fun trackCardSdkChargeFailed(sessionId: String, entryPoint: String, source: String, errorResponse: String?) {
        logAnalyticsEvent("CARD_SDK_CHARGE_FAILED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint,
            "errorResponse" to errorResponse,
            "source" to source))
    }

    fun trackEmergencySavingsWithdrawalSuccessful(sessionId: String) {
        logAnalyticsEvent("EMERGENCY_SAVINGS_WITHDRAWAL_SUCCESSFUL", sessionId = sessionId,
            flowName = emergencyWithdrawalEvent)
        trackAdjustEvent("7cm5tq")
    }

    fun trackMutualFundSelected(sessionId: String, entryPoint: String, isNewUser: Boolean, isDollar: Boolean) {
        // Two Booleans are turned into Strings: userState becomes new_user or returning_user, and
        // currencyType becomes dollar_mutual_fund or naira_mutual_fund. Both are therefore kept in
        // the stored custom event.
        logAnalyticsEvent("MUTUAL_FUND_SELECTED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint,
            "userState" to if(isNewUser) "new_user" else "returning_user",
            "currencyType" to if(isDollar) "dollar_mutual_fund" else "naira_mutual_fund"),
            flowName = mutualFundsCreationEvent)
    }

    fun trackWithdrawalComplete() {
        logAnalyticsEvent("WITHDRAWAL_COMPLETE")
    }

    fun trackWithdrawalScreen(portfolioId: String, portfolioName: String, portfolioValue: String?) {
        // No session id is passed, so only Firebase sees the portfolio id, name and the nullable
        // value.
        logAnalyticsEvent("WITHDRAWAL_SCREEN_VIEWED", params = bundleOf("portfolioId" to portfolioId,
            "portfolioName" to portfolioName, "portfolioValue" to portfolioValue))
    }

    fun trackPortfolioRefresh(portfolioId: String, isNewUser: Boolean, portfolioName: String, portfolioValue: String?, isComplete: Boolean) {
        // Sends PORTFOLIO_WITHDRAWAL_SUBMITTED to Firebase only. isComplete is passed as a
        // Boolean, while userState is converted to a String.
        logAnalyticsEvent("PORTFOLIO_WITHDRAWAL_SUBMITTED", params = bundleOf("portfolioId" to portfolioId,
            "userState" to if (isNewUser) "new_user" else "returning_user", "portfolioName" to portfolioName,
            "portfolioValue" to portfolioValue, "isComplete" to isComplete))
    }

    fun trackCardSdkChargeSuccessful(sessionId: String, entryPoint: String, source: String, defaultStatus: Boolean) {
        // defaultStatus is a Boolean. Firebase receives it, but the stored custom event keeps only
        // entryPoint and source.
        logAnalyticsEvent("CARD_SDK_CHARGE_SUCCESSFUL", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint,
            "source" to source,
            "defaultStatus" to defaultStatus))
    }

    fun trackEoyEmergencyViewed(sessionId: String, emergencyViewType: String) {
        logAnalyticsEvent("EOY_EMERGENCY_VIEWED", sessionId = sessionId,
            params = bundleOf("emergencyViewType" to emergencyViewType), flowName = eoyViewFlowEvent)
    }

    fun trackMutualFundSummaryViewed(sessionId: String, entryPoint: String, isNewUser: Boolean, fundType: String) {
        logAnalyticsEvent("MUTUAL_FUND_SUMMARY_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint,
                "userState" to if(isNewUser) "new_user" else "returning_user",
                "fundType" to fundType), flowName = mutualFundsCreationEvent)
    }

    fun trackSecondaryLoginFailed(sessionId: String, loginMethod: String, errorResponse: String?) {
        logAnalyticsEvent("SECONDARY_LOGIN_FAILED", sessionId = sessionId,
            params = bundleOf("loginMethod" to loginMethod,
                "errorResponse" to errorResponse), flowName = loginEvent)
    }

    fun trackCardSelected() {
        logAnalyticsEvent("CARD_SELECTED")
    }

    fun trackEoyFootballCirclesLeaderboardViewed(sessionId: String, footballCircleViewType: String) {
        logAnalyticsEvent("EOY_FOOTBALL_CIRCLES_LEADERBOARD_VIEWED", sessionId = sessionId,
            params = bundleOf("footballCircleViewType" to footballCircleViewType), flowName = eoyViewFlowEvent)
    }

    fun trackMutualFundTopupAttempted(sessionId: String, entryPoint: String, paymentMethod: FundingSource, fundType: String) {
        // All three params are Strings once paymentMethod goes through toServerString(true), so
        // the stored row matches the Firebase params.
        logAnalyticsEvent("MUTUAL_FUND_TOPUP_ATTEMPTED", sessionId = sessionId,
            params = bundleOf("paymentMethod" to paymentMethod.toServerString(true),
                "entryPoint" to entryPoint,
                "fundType" to fundType), flowName = mutualFundsTopupEvent)
    }

    fun trackSecondaryLoginSuccessful(sessionId: String, loginMethod: String) {
        logAnalyticsEvent("SECONDARY_LOGIN_SUCCESSFUL", sessionId = sessionId,
            params = bundleOf("loginMethod" to loginMethod), flowName = loginEvent)
    }

    fun trackChallengeCircleJoined() {
        logAnalyticsEvent("CHALLENGE_CIRCLE_JOINED")
    }

    fun trackEoyHighestMonthViewed(sessionId: String) {
        logAnalyticsEvent("EOY_HIGHEST_MONTH_VIEWED", sessionId = sessionId,
            flowName = eoyViewFlowEvent)
    }

    fun trackMutualFundTopupStarted(sessionId: String, entryPoint: String, fundType: String) {
        logAnalyticsEvent("MUTUAL_FUND_TOPUP_STARTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint, "fundType" to fundType), flowName = mutualFundsTopupEvent)
    }

    fun trackInvest(sessionId: String, trigger: String, category: String?, withdrawId: String) {
        // category may be null and is then dropped from storage. The event is filed under the
        // mutual-fund top-up flow.
        logAnalyticsEvent("INVEST", sessionId = sessionId,
            params = bundleOf("trigger" to trigger, "category" to category, "withdrawId" to withdrawId), flowName = mutualFundsTopupEvent)
    }

    fun logEditPlan(planKey: String, planId: String) {
        // planKey is used as the session id, so every edit of the same plan is stored under one
        // session, with a null flow name. planId travels as a param.
        logAnalyticsEvent("EDIT_PLAN", sessionId = planKey, params = bundleOf("planId" to planId))
    }

    fun logReInvest() {
        logAnalyticsEvent("RE_INVEST")
    }

    fun logFundPurchaseStarted(sessionId: String, fundName: String) {
        logAnalyticsEvent("FUND_PURCHASE_STARTED", sessionId = sessionId,
            params = bundleOf("fundName" to fundName), flowName = mutualFundsTopupEvent)
    }

    fun logAmountEntryStarted() {
        logAnalyticsEvent("AMOUNT_ENTRY_STARTED")
    }

    fun trackSecurityQuestionSet() {
        logAnalyticsEvent("SECURITY_QUESTION_SET")
    }

    fun trackNokChange() {
        logAnalyticsEvent("NOK_CHANGE")
    }

    fun trackEoyMobilePageShared(sessionId: String, pageShared: String) {
        logAnalyticsEvent("EOY_MOBILE_PAGE_SHARED", sessionId = sessionId,
            params = bundleOf("pageShared" to pageShared), flowName = eoyShareFlowEvent)
    }

    fun trackInvestNowNairaMutualFund() {
        logAnalyticsEvent("INVEST_NOW_NAIRA_MF")
    }

    fun trackMutualFundSaleSubmitted(sessionId: String, isAllUnits: Boolean, fundType: String, moreInfoTapped: Boolean) {
        // isAllUnits becomes sellOption: all_units when true, specify_units otherwise.
        // moreInfoTapped stays a Boolean and is therefore kept only by Firebase.
        logAnalyticsEvent("MUTUAL_FUND_SALE_SUBMITTED", sessionId = sessionId, params = bundleOf("sellOption" to if(isAllUnits) "all_units" else "specify_units",
            "fundType" to fundType,
            "moreInfoTapped" to moreInfoTapped), flowName = mutualFundsWithdrawalEvent)
        trackAdjustEvent( "c8tdnh")
    }

    fun trackSellUnitsClicked(sessionId: String, fundType: String) {
        logAnalyticsEvent("SELL_UNITS_CLICKED", sessionId = sessionId,
            params = bundleOf("fundType" to fundType), flowName = mutualFundsWithdrawalEvent)
    }

    fun trackPasswordChangeOption() {
        logAnalyticsEvent("PASSWORD_CHANGE_OPTION")
    }

    fun trackEoyPortfolioBreakdownViewed(sessionId: String, portfolioBreakdownViewType: String) {
        logAnalyticsEvent("EOY_PORTFOLIO_BREAKDOWN_VIEWED", sessionId = sessionId,
            params = bundleOf("portfolioBreakdownViewType" to portfolioBreakdownViewType), flowName = eoyViewFlowEvent)
    }

    fun trackCardAdded() {
        logAnalyticsEvent("CARD_ADDED")
    }

    fun trackMutualFundSaleAttempted(sessionId: String, fundType: String) {
        logAnalyticsEvent("MUTUAL_FUND_SALE_ATTEMPTED", sessionId = sessionId,
            params = bundleOf("fundType" to fundType), flowName = mutualFundsWithdrawalEvent)
        // Fires its own Adjust token at the attempt stage. trackMutualFundSaleSubmitted fires a
        // different one when the sale is submitted.
        trackAdjustEvent( "uwns7u")
    }

    fun trackChangePinOption() {
        logAnalyticsEvent("CHANGE_PIN_OPTION")
    }

    fun trackEoyStashBreakdownViewed(sessionId: String, stashBreakdownViewType: String) {
        logAnalyticsEvent("EOY_STASH_BREAKDOWN_VIEWED", sessionId = sessionId,
            params = bundleOf("stashBreakdownViewType" to stashBreakdownViewType), flowName = eoyViewFlowEvent)
    }

    fun trackMutualFundNewCardMethod() {
        logAnalyticsEvent("MF_NEW_CARD_METHOD")
    }

    fun setDuoInviteStatusProperty(invites: List<DuoInvite>) {
        // Keeps the first invite of each case-insensitive status, sorts those with
        // DuoInviteComparator, joins the statuses with commas and lowercases the result. For
        // example, statuses Pending, pending and accepted keep Pending and accepted, which sort as
        // Pending, accepted and give "pending,accepted".
        val userDuoInviteStatus = invites.distinctBy { it.status.toLowerCase(Locale.ROOT) }
                .sortedWith(DuoInviteComparator())
                .joinToString(",", transform = DuoInviteNameMapper::formatInvite)
                .toLowerCase(Locale.ROOT)
        // An empty invite list yields an empty string here, not "none" as the circle and goal
        // properties use.
        analytics.setUserProperty("duo_invite_status", userDuoInviteStatus)
    }

    fun trackCircleLinkCopied(sessionId: String) {
        logAnalyticsEvent("CIRCLE_LINK_COPIED", sessionId = sessionId)
    }

    fun trackEoyStashP2pViewed(sessionId: String, p2pViewType: String) {
        logAnalyticsEvent("EOY_STASH_P2P_VIEWED", sessionId = sessionId,
            params = bundleOf("p2pViewType" to p2pViewType), flowName = eoyViewFlowEvent)
    }

    fun trackNewInvestmentListingViewed(isSwipe: Boolean) {
        // isSwipe becomes viewMethod: swipe when true, floating_action_button otherwise. The
        // random session id makes the view a standalone stored event.
        logAnalyticsEvent("NEW_INVESTMENT_LISTING_VIEWED",
            params = bundleOf("viewMethod" to if(isSwipe) "swipe" else "floating_action_button"), sessionId = UUID.randomUUID().toString())
        trackAdjustEvent( "ksbkx2")
    }

    fun setEmergencyBalanceProperty(hasPlan: Boolean, balance: String) {
        val emergencyBalanceTag = if (hasPlan) {
            // The balance is divided by 100 and truncated toward zero. For example, "1234567"
            // gives 12345.67 and then 12345, which lands in 10k_to_49k. Any balance below 100
            // becomes 0 and is tagged zero.
            val emergencyNaira = (balance.toDouble() / 100).toInt()
            // The bands run without gaps from 1 to 499999. Values of 500000 and above take the
            // else branch.
            when(emergencyNaira) {
                0 -> "zero"
                in 1..9999 -> "less_than_10k"
                in 10000..49999 -> "10k_to_49k"
                in 50000..99999 -> "50k_to_99k"
                in 100000..499999 -> "100k_to_499k"
                else -> "more_than_500k"
            }
        } else "not_set"
        // Without a plan the property is "not_set", which keeps it apart from an existing plan
        // with a zero balance.
        analytics.setUserProperty("emergency_balance", emergencyBalanceTag)
    }

    fun trackCircleLinkShared(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("CIRCLE_LINK_SHARED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint))
    }

    fun trackEoyTotalReturnsViewed(sessionId: String) {
        logAnalyticsEvent("EOY_TOTAL_RETURNS_VIEWED", sessionId = sessionId,
            flowName = eoyViewFlowEvent)
    }

    fun trackNonAuthTriggerSelected(sessionId: String, entryPoint: String, source: String, triggerType: String) {
        logAnalyticsEvent("NON_AUTH_TRIGGER_SELECTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint,
                "source" to source,
                "triggerType" to triggerType), flowName = triggersSetupEvent)
    }

    fun trackSavingsCircleTransferToInvestment(sessionId: String, fundType: String) {
        logAnalyticsEvent("SAVINGS_CIRCLE_TRANSFER_TO_INVESTMENT", sessionId = sessionId,
            params = bundleOf("fundType" to fundType), flowName = circleSavingsWithdrawalEvent)
    }

    fun trackEoyTriggersBreakdownViewed(sessionId: String, triggersViewType: String) {
        logAnalyticsEvent("EOY_TRIGGERS_BREAKDOWN_VIEWED", sessionId = sessionId,
            params = bundleOf("triggersViewType" to triggersViewType), flowName = eoyViewFlowEvent)
    }

    fun trackNotifyNok() {
        logAnalyticsEvent("NOTIFY_NOK")
    }

    fun setHasReferredSomeoneProperty(hasReferred: Boolean) {
        // Sent as the text "true" or "false", like the other Boolean user properties.
        analytics.setUserProperty("has_referred_someone", hasReferred.toString())
    }

    fun trackSavingsCircleTransferToSavings(sessionId: String, savingsType: String) {
        logAnalyticsEvent("SAVINGS_CIRCLE_TRANSFER_TO_SAVINGS", sessionId = sessionId,
            params = bundleOf("savingsType" to savingsType), flowName = circleSavingsWithdrawalEvent)
    }

    fun trackEoyTryAgainPageViewed(sessionId: String) {
        logAnalyticsEvent("EOY_TRY_AGAIN_PAGE_VIEWED", sessionId = sessionId,
            flowName = eoyViewFlowEvent)
    }

    fun trackOnboardingPageActionSelected(sessionId: String, actionTitle: String) {
        logAnalyticsEvent("ONBOARDING_PAGE_ACTION_SELECTED", sessionId = sessionId,
            params = bundleOf("action" to actionTitle), flowName = onboardingActionEvent)
    }

    fun trackNotificationIconClicked() {
        logAnalyticsEvent("NOTIFICATION_ICON_CLICKED")
    }

    fun logUssdOptionSelected() {
        logAnalyticsEvent("STASH_USSD_OPTION_SELECTED")
    }

    fun logUssdPaymentConfirmed() {
        logAnalyticsEvent("STASH_USSD_PAYMENT_CONFIRMED")
    }

    fun logBankTransferOptionSelected() {
        logAnalyticsEvent("STASH_BANK_TRANSFER_OPTION_SELECTED")
    }

    fun logMandateRenewal(provider: String?, flow: String, source: String) {
        logAnalyticsEvent("MANDATE_RENEWAL_STARTED", bundleOf("provider" to provider, "flow" to flow, "source" to source))
    }

    fun trackMandateCreated(provider: String?, flow: String, fee: String?) {
        logAnalyticsEvent("MANDATE_CREATED", bundleOf("provider" to provider, "flow" to flow, "fee" to fee))
    }

    fun trackSetupDetailsFetched(provider: String?, flow: String, fee: String?) {
        logAnalyticsEvent("MANDATE_SETUP_DETAILS_FETCHED", bundleOf("provider" to provider, "flow" to flow, "fee" to fee))
    }

    fun trackLinkingAttempted(provider: String?, flow: String, fee: String?) {
        logAnalyticsEvent("MANDATE_LINKING_ATTEMPTED", bundleOf("provider" to provider, "flow" to flow, "fee" to fee))
    }

    fun trackLinkedBankFeePaymentConfirmed(bankCode: String?, accountName: String, flow: String?) {
        logAnalyticsEvent("LINKED_BANK_FEE_PAYMENT_CONFIRMED", bundleOf("bank_code" to bankCode, "account_name" to accountName, "flow" to flow))
    }

    fun logPaymentMethodUpdated() {
        logAnalyticsEvent("PAYMENT_METHOD_UPDATED")
    }

    fun logBankDeleted() {
        logAnalyticsEvent("BANK_DELETED")
    }

    fun logNotificationTopUpClicked() {
        logAnalyticsEvent("NOTIFICATION_TOP_UP_CLICKED")
    }

    fun logDuoNotificationsOpened(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("DUO_NOTIFICATIONS_OPENED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint))
    }

    fun trackSavingsCircleTransferToStash(sessionId: String) {
        logAnalyticsEvent("SAVINGS_CIRCLE_TRANSFER_TO_STASH", sessionId = sessionId,
            flowName = circleSavingsWithdrawalEvent)
    }

    fun trackEoyVerdictPageViewed(sessionId: String, verdictViewType: String) {
        logAnalyticsEvent("EOY_VERDICT_PAGE_VIEWED", sessionId = sessionId,
            params = bundleOf("verdictViewType" to verdictViewType), flowName = eoyViewFlowEvent)
    }

    fun trackOnboardingSavingTypeSelected(sessionId: String, actionTitle: String) {
        logAnalyticsEvent("ONBOARDING_SAVING_TYPE_SELECTED", sessionId = sessionId,
            params = bundleOf("action" to actionTitle), flowName = onboardingActionEvent)
    }

    fun setJoinedViaReferralProperty(joined: Boolean) {
        analytics.setUserProperty("joined_via_referral", joined.toString())
    }

    fun trackCollectionsCircleJoined() {
        logAnalyticsEvent("COLLECTIONS_CIRCLE_JOINED")
    }

    // The circle type chosen when creating a circle.
    fun logChallengesCircleSelected() = logAnalyticsEvent("CHALLENGES_CIRCLE_SELECTED")

    fun logCollectionsCircleSelected() = logAnalyticsEvent("COLLECTIONS_CIRCLE_SELECTED")

    fun logDonationsCircleSelected() = logAnalyticsEvent("DONATIONS_CIRCLE_SELECTED")

    fun onDonationCompleted() = logAnalyticsEvent("DONATION_COMPLETED")

    fun logShareClicked() = logAnalyticsEvent("CIRCLE_SHARE_CLICKED")

    fun trackCreateCircleClicked(backendPlanId: String?) =
        logAnalyticsEvent("CREATE_CIRCLE_CLICKED", bundleOf("backendPlanId" to backendPlanId))

    fun trackCircleViewed(backendPlanId: String?, category: String?, from: String) =
        logAnalyticsEvent("CIRCLE_VIEWED", bundleOf("backendPlanId" to backendPlanId, "category" to category, "from" to from))

    fun logClickCircleCategory(onboarding: Boolean, category: String) =
        logAnalyticsEvent("CIRCLE_CATEGORY_CLICKED", bundleOf("onboarding" to onboarding, "category" to category))

    fun trackEoyWelcomeScreenViewed(sessionId: String) {
        // entryPoint is fixed to mobile_in_app, so every welcome-screen event reports the same
        // entry point.
        logAnalyticsEvent("EOY_WELCOME_SCREEN_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to "mobile_in_app"), flowName = eoyViewFlowEvent)
    }

    fun trackRegularSavingsCreated(entryPoint: String, sessionId: String, planType: String, paymentMethod: FundingSource) {
        // toServerString is called with no argument here, whereas the other payment-method params
        // pass true. The two calls can therefore render the same funding source differently.
        logAnalyticsEvent("REGULAR_SAVINGS_CREATED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint,
                "planType" to planType, "paymentMethod" to paymentMethod.toServerString()), flowName = regularSavingsCreationEvent)
    }

    fun setNotAddedCardProperty(notAdded: Boolean) {
        analytics.setUserProperty("not_added_card", notAdded.toString())
    }

    fun trackSetSavingsPreference() {
        logAnalyticsEvent("SET_SAVINGS_PREFERENCE")
    }

    fun trackExploreActionsClicked(actionTitle: String) {
        // Lowercases with the root locale and replaces only plain spaces. For example, "Buy
        // Stocks" becomes "buy_stocks", but tabs or double spaces are not collapsed.
        logAnalyticsEvent("EXPLORE_ACTIONS_CLICKED",
            bundleOf("actionTitle" to actionTitle.toLowerCase(Locale.ROOT).replace(" ", "_")))
    }

    fun trackOnboardingSavingsSummaryViewed(sessionId: String, planType: String) {
        logAnalyticsEvent("ONBOARDING_SAVINGS_SUMMARY_PAGE_VIEWED", sessionId = sessionId,
            params = bundleOf("planType" to planType), flowName = regularSavingsCreationEvent)
    }

    fun setHasLifeGoalsProperty(plans: List<Plan>) {
        // has_halal_savings is true as soon as any plan is interest-free. An empty list gives
        // false.
        val halalSavings = plans.find { it.isInterestFree }
        analytics.setUserProperty("has_halal_savings", (halalSavings != null).toString())

        // "none" is used only for an empty list. A non-empty list with no goal plans joins nothing
        // and yields an empty string.
        val hasLifeGoals = if (plans.isEmpty()) "none" else {
            // Goal plans are de-duplicated by lowercased description and then formatted
            // lowercased, so "Rent" and "rent" collapse into a single "rent" entry.
            val lifeGoalTag = plans.filter { it.isAGoal }
                    .distinctBy { it.description.toLowerCase(Locale.ROOT) }
                    .joinToString(",", transform = PlanNameMapper::formatPlanName)
            lifeGoalTag
        }
        analytics.setUserProperty("has_life_goals", hasLifeGoals)
    }

    fun trackCompleteNokAdd() {
        logAnalyticsEvent("COMPLETE_NOK_ADD")
    }

    fun trackExplorePageOpened(entryPoint: String) {
        logAnalyticsEvent("EXPLORE_PAGE_OPENED", bundleOf("entryPoint" to entryPoint))
    }

    fun trackOtpRequested(sessionId: String) {
        logAnalyticsEvent("OTP_REQUESTED", sessionId = sessionId, flowName = regularSavingsCreationEvent)
        // The OTP request is sent to Firebase, to the local store under the regular-savings
        // creation flow, and to Adjust.
        trackAdjustEvent( "i4pp04")
    }

    fun setPortfolioProperties(portfolio: Portfolio) {
        //Set user_tier
        val portfolioNgn = (portfolio.totalAccountBalance.toDouble() / 100).toInt()
        // Tiers count down as the balance rises. 0..99 is tier_5 and anything above 944210 is
        // tier_0, with no gaps between the bands.
        val userTier = when (portfolioNgn) {
            in 0..99 -> "tier_5"
            in 100..9441 -> "tier_4"
            in 9442..33047 -> "tier_3"
            in 33048..94421 -> "tier_2"
            in 94422..944210 -> "tier_1"
            else -> "tier_0"
        }
        analytics.setUserProperty("user_tier", userTier)

        //Set naira_stash_balance
        val nairaStashBalance = (portfolio.stashBalance.toDouble() / 100).toInt()
        // The 1_to_100 label covers 1..99. Exactly 100 already falls into 100_to_10k.
        val nairaStashTag = when(nairaStashBalance) {
            0 -> "zero"
            in 1..99 -> "1_to_100"
            in 100..9999 -> "100_to_10k"
            in 10000..49999 -> "10k_to_49k"
            in 50000..99999 -> "50k_to_99k"
            in 100000..499999 -> "100k_to_499k"
            else -> "more_than_500k"
        }
        analytics.setUserProperty("naira_stash_balance", nairaStashTag)

        //Set nmf_balance
        val nairaMfNgn = (portfolio.investmentBalance.toDouble() / 100).toInt()
        val nairaMfTag = when(nairaMfNgn) {
            0 -> "zero"
            in 1..99 -> "1_to_100"
            in 100..9999 -> "100_to_10k"
            in 10000..49999 -> "10k_to_49k"
            in 50000..99999 -> "50k_to_99k"
            in 100000..499999 -> "100k_to_499k"
            else -> "more_than_500k"
        }
        analytics.setUserProperty("nmf_balance", nairaMfTag)

        //Set dmf_balance
        val dmfNgn = (portfolio.euroBondInvestmentBalance.toDouble() / 100).toInt()
        val dmfTag = when(dmfNgn) {
            0 -> "zero"
            in 1..9 -> "1_to_10"
            in 10..99 -> "10_to_99"
            in 100..499 -> "100_to_499"
            else -> "more_than_500"
        }
        analytics.setUserProperty("dmf_balance", dmfTag)

        //Set savings_balance
        val savingsNgn = (portfolio.totalSavingsBalance.toDouble() / 100).toInt()
        val totalSavingsTag = when(savingsNgn) {
            0 -> "zero"
            in 1..99 -> "1_to_100"
            in 100..9999 -> "100_to_10k"
            in 10000..49999 -> "10k_to_49k"
            in 50000..99999 -> "50k_to_99k"
            in 100000..499999 -> "100k_to_499k"
            else -> "more_than_500k"
        }

        analytics.setUserProperty("savings_balance", totalSavingsTag)
    }

    fun trackContactAccessGranted() {
        logAnalyticsEvent("CONTACT_ACCESS_GRANTED")
    }

    fun trackRetryFailedTransactionOption() {
        logAnalyticsEvent("RETRY_FAILED_TRANSACTION_OPTION")
    }

    fun trackOtpSubmitted(sessionId: String) {
        logAnalyticsEvent("OTP_SUBMITTED", sessionId = sessionId, flowName = regularSavingsCreationEvent)
    }

    fun setBalanceSummaryProperties(balanceSummary: BalanceSummary) {
        // True if any of the five plan kinds reports an existing plan. Two savings kinds with no
        // plan still count as having a plan when, say, bloomNote exists.
        val userHasPlan = balanceSummary.savings.regular.isPlanExist ||
                balanceSummary.savings.emergency.isPlanExist ||
                balanceSummary.savings.circle.isPlanExist ||
                balanceSummary.investments.nairaFunds.isPlanExist ||
                balanceSummary.investments.bloomNote.isPlanExist

        // Called before the emergency balance is parsed, so has_created_plan is already updated if
        // that parse throws.
        setHasCreatedPlanProperty(userHasPlan)

        // The emergency plan's existence flag also decides whether the balance string is parsed.
        setEmergencyBalanceProperty(balanceSummary.savings.emergency.isPlanExist,
                balanceSummary.savings.emergency.planBalance)
    }

    fun trackCreateSavingsCircleCreationFailed(sessionId: String, errorResponse: String?) {
        logAnalyticsEvent("CREATE_SAVINGS_CIRCLE_CREATION_FAILED", sessionId = sessionId,
            params = bundleOf("errorResponse" to errorResponse), flowName = createSavingsCircleEvent)
    }

    fun trackFindPartnerClicked() {
        logAnalyticsEvent("FIND_PARTNER_CLICKED")
    }

    fun trackOtpVerificationFailed(sessionId: String, errorResponse: String?) {
        logAnalyticsEvent("OTP_VERIFICATION_FAILED", sessionId = sessionId,
            params = bundleOf("errorResponse" to errorResponse), flowName = signUpEvent)
        // Failure and success of the OTP check each send their own Adjust token. Both go to the
        // local store under the sign-up flow.
        trackAdjustEvent("ct9jcf")
    }

    fun setHasDoneP2pProperty(hasDone: Boolean) {
        analytics.setUserProperty("has_done_p2p", hasDone.toString())
    }

    fun trackAddBankOptionClicked() {
        logAnalyticsEvent("ADD_BANK_OPTION_CLICKED")
    }

    fun trackCreateSavingsCircleCreationSuccessful(sessionId: String) {
        logAnalyticsEvent("CREATE_SAVINGS_CIRCLE_CREATION_SUCCESSFUL", sessionId = sessionId,
            flowName = createSavingsCircleEvent)
    }

    fun trackFirstTriggerSetupStarted(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("FIRST_TRIGGER_SETUP_STARTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = triggersSetupEvent)
    }

    fun trackOtpVerificationSuccessful(sessionId: String) {
        logAnalyticsEvent("OTP_VERIFICATION_SUCCESSFUL", sessionId = sessionId, flowName = signUpEvent)
        trackAdjustEvent("c5xv4e")
    }

    fun setHasACircleProperty(circlePlan: List<CirclePlan>) {
        // Only each circle plan's planGroup matters. An empty input gives "none".
        val userCirclePlan = circlePlan.map { it.planGroup }
        val planGroupTag = when {
            userCirclePlan.isEmpty() -> "none"
            else -> {
                // De-duplicates by the raw groupType before formatting. Two groups with different
                // groupType values that map to the same CircleType would still appear twice.
                val tag = userCirclePlan.distinctBy { it.groupType }
                        .joinToString(",", transform = PlanGroupNameMapper::formatPlanGroup)
                tag
            }
        }
        analytics.setUserProperty("has_a_circle", planGroupTag)

    }

    fun trackAddBvnSkipped(sessionId: String) {
        logAnalyticsEvent("ADD_BVN_SKIPPED", sessionId = sessionId, flowName = signUpEvent)
    }

    fun trackCreateSavingsCirclePaymentViewed(sessionId: String) {
        logAnalyticsEvent("CREATE_SAVINGS_CIRCLE_PAYMENT_VIEWED", sessionId = sessionId,
            flowName = createSavingsCircleEvent)
    }

    fun trackPasswordResetComplete() {
        logAnalyticsEvent("PASSWORD_RESET_COMPLETE")
    }

    fun trackPasswordChanged() {
        logAnalyticsEvent("PASSWORD_CHANGED")
    }

    fun setUserProperties(user: User) {
        // Sets the Firebase user id first, so the properties below belong to this user.
        analytics.setUserId(user.userID)
        analytics.setUserProperty("has_activated_stash", user.isBvnSet.toString())
        // Any non-zero riskAppetite counts as having taken the risk test. Zero is treated as not
        // taken.
        analytics.setUserProperty("has_taken_risk_test", (user.riskAppetite != 0).toString())
        analytics.setUserProperty("two_fa_now_active", user.isTwoFactorEnabled.toString())
        analytics.setUserProperty("has_custom_username", user.isUsernameSet.toString())
        // Only a profileProgress of exactly 100 gives true.
        analytics.setUserProperty("has_profile_completed", (user.profileProgress == 100).toString())
        analytics.setUserProperty("new_user_nudge", user.isNewUser.toString())
    }

    fun trackAddCardOptionClicked() {
        logAnalyticsEvent("ADD_CARD_OPTION_CLICKED")
    }

    fun trackCreateSavingsCirclePreferenceSet(sessionId: String) {
        logAnalyticsEvent("CREATE_SAVINGS_CIRCLE_PREFERENCE_SET", sessionId = sessionId,
            flowName = createSavingsCircleEvent)
    }

    fun trackForgotButtonClicked() {
        logAnalyticsEvent("CLICK_FORGOT_BUTTON")
    }

    fun trackPhoneNumberChanged() {
        logAnalyticsEvent("PHONENO_CHANGED")
    }

    /**
     * Private and, in this class, only reached from setBalanceSummaryProperties, which passes the
     * combined plan-exists flag.
     */
    private fun setHasCreatedPlanProperty(hasPlan: Boolean) {
        analytics.setUserProperty("has_created_plan", hasPlan.toString())
    }

    fun trackSignUpSelected(sessionId: String) {
        logAnalyticsEvent("SIGN_UP_SELECTED", sessionId = sessionId,
            flowName = regularSavingsCreationEvent)
    }

    fun trackAddMoneyScreenLaunched(entryPoint: String) {
        logAnalyticsEvent("ADD_MONEY_SCREEN_LAUNCHED", params = bundleOf("entryPoint" to entryPoint), sessionId = UUID.randomUUID().toString())
    }

    fun trackCreateSavingsCircleSelected(sessionId: String) {
        logAnalyticsEvent("CREATE_SAVINGS_CIRCLE_SELECTED", sessionId = sessionId,
            flowName = createSavingsCircleEvent)
    }

    fun trackHalalActivated(setupMethod: String, interestRemoved: Boolean? = null) {
        // Builds the Bundle by hand so that interestRemoved is left out entirely when null,
        // instead of being present with a null value.
        val params = Bundle().apply {
            putString("setupMethod", setupMethod)
            interestRemoved?.let { putBoolean("interestRemoved", it) }
        }
        // No session id is passed, so the Boolean interestRemoved reaches only Firebase.
        logAnalyticsEvent("HALAL_IS_ACTIVATED", params)
    }

    fun trackPinChanged() {
        logAnalyticsEvent("PIN_CHANGED")
    }

    fun trackSignUpSuccessful(sessionId: String) {
        logAnalyticsEvent("SIGN_UP_SUCCESSFUL", sessionId = sessionId,
            flowName = regularSavingsCreationEvent)
        // Sign-up success and failure each send a separate Adjust token, after the Firebase event.
        trackAdjustEvent("qpvzgk")
    }

    fun trackStartNokAddC() {
        logAnalyticsEvent("START_NOK_ADD_C")
    }

    fun trackCreateSavingsCircleSummaryViewed(sessionId: String) {
        logAnalyticsEvent("CREATE_SAVINGS_CIRCLE_SUMMARY_VIEWED", sessionId = sessionId,
            flowName = createSavingsCircleEvent)
    }

    fun trackPinEntered() {
        logAnalyticsEvent("PIN_ENTERED")
    }

    fun trackSignUpFailed(sessionId: String, errorResponse: String?) {
        logAnalyticsEvent("SIGN_UP_FAILED", sessionId = sessionId,
            params = bundleOf("errorResponse" to errorResponse), flowName = regularSavingsCreationEvent)
        trackAdjustEvent("dnvo3d")
    }

    fun trackStartNokAddM() {
        logAnalyticsEvent("START_NOK_ADD_M")
    }

    fun trackDeleteBankOption() {
        logAnalyticsEvent("DELETE_BANK_OPTION")
    }

    fun trackHalalDeactivated() {
        // setupMethod is fixed to behaviour_screen, whereas trackHalalActivated takes it from the
        // caller.
        logAnalyticsEvent("HALAL_IS_DEACTIVATED", bundleOf("setupMethod" to "behaviour_screen"))
    }

    fun trackPinReset() {
        logAnalyticsEvent("PIN_RESET")
    }

    fun trackProfileSubmitted(sessionId: String) {
        logAnalyticsEvent("PROFILE_SUBMITTED", sessionId = sessionId,
            flowName = regularSavingsCreationEvent)
    }

    fun trackAppLaunched() {
        // Gets a fresh session per launch, and its flow name is a literal string rather than one
        // of the flow fields above.
        logAnalyticsEvent("APP_LAUNCHED", sessionId = UUID.randomUUID().toString(),
                flowName = "Core_App_Launch")
        trackAdjustEvent("divq6o")
    }

    fun trackDeleteCardOption() {
        logAnalyticsEvent("DELETE_CARD_OPTION")
    }

    fun trackHomeScreenCardSelected(cardType: String) {
        logAnalyticsEvent("HOME_SCREEN_CARD_SELECTED",
            params = bundleOf("cardType" to cardType), sessionId = UUID.randomUUID().toString())
    }

    fun trackPinSet() {
        logAnalyticsEvent("PIN_SET")
    }

    fun trackSportsCircleCardClicked(sessionId: String, sportsTag: String) {
        logAnalyticsEvent("SPORTS_CIRCLE_CARD_CLICKED", sessionId = sessionId,
            flowName = sportsCircleEvent, params = bundleOf("sportsTag" to sportsTag))
    }

    fun trackAuthTriggerSelected(sessionId: String, entryPoint: String, source: String, triggerType: String) {
        logAnalyticsEvent("AUTH_TRIGGER_SELECTED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint,
            "source" to source,
            "triggerType" to triggerType), flowName = triggersSetupEvent)
    }

    fun trackInvestNowDollarMutualFund() {
        logAnalyticsEvent("INVEST_NOW_DOLLAR_MF")
    }

    fun trackInvestNavSelected(isNewUser: Boolean) {
        logAnalyticsEvent("INVEST_NAV_SELECTED", params = bundleOf("userState" to if(isNewUser) "new_user" else "returning_user"), sessionId = UUID.randomUUID().toString())
    }

    fun trackDeletedPlan() {
        logAnalyticsEvent("DELETED_PLAN")
    }

    fun trackSportsCircleNotInterested(sessionId: String, sportsTag: String) {
        logAnalyticsEvent("SPORTS_CIRCLE_NOT_INTERESTED", sessionId = sessionId,
            flowName = sportsCircleEvent, params = bundleOf("sportsTag" to sportsTag))
    }

    fun trackBadgeSelected() {
        logAnalyticsEvent("BADGE_SELECTED")
    }

    fun trackDuoContactInvite() {
        logAnalyticsEvent("DUO_CONTACT_INVITE")
    }

    fun trackInvestLetterClicked() {
        logAnalyticsEvent("INVEST_LETTER_CLICKED")
    }

    fun trackMoreOptionsClicked() {
        logAnalyticsEvent("MORE_OPTIONS_CLICKED")
    }

    fun trackSportsCircleInterested(sessionId: String, sportsTag: String) {
        logAnalyticsEvent("SPORTS_CIRCLE_INTERESTED", sessionId = sessionId,
            flowName = sportsCircleEvent, params = bundleOf("sportsTag" to sportsTag))
    }

    fun trackShareBadge() {
        logAnalyticsEvent("SHARE_BADGE")
    }

    fun trackDuoInviteSent() {
        logAnalyticsEvent("DUO_INVITE_SENT")
    }

    fun trackMutualFundPlanSelected() {
        logAnalyticsEvent("MF_PLAN_SELECTED")
    }

    fun trackDuoPodSavingsTopupPaymentClicked(sessionId: String, entryPoint: String, paymentMethod: String?) {
        logAnalyticsEvent("DUO_POD_SAVINGS_TOPUP_PAYMENT_CLICKED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint, "paymentMethod" to paymentMethod),
            flowName = duoPodTopupEvent)
    }

    fun trackStashActivated() {
        logAnalyticsEvent("STASH_ACTIVATED")
    }

    fun trackSetupStashContinued() {
        logAnalyticsEvent("SETUP_STASH_CONTINUED")
    }

    fun trackBadgesClicked() {
        logAnalyticsEvent("BADGES_CLICKED")
    }

    fun trackDuoRequestRejected() {
        logAnalyticsEvent("DUO_REQUEST_REJECTED")
    }

    fun duoRequestAccepted() {
        logAnalyticsEvent("DUO_REQUEST_ACCEPTED")
    }

    fun trackCreateDuoTapped() {
        logAnalyticsEvent("CREATE_DUO_TAPPED")
    }

    fun trackInviteTapped() {
        logAnalyticsEvent("INVITE_TAPPED")
    }

    fun trackDuoCreationStarted(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("DUO_CREATION_STARTED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint))
    }

    fun trackDuoCreationSource(sessionId: String, userType: String, entryPoint: String) {
        logAnalyticsEvent("DUO_CREATION_SOURCE", sessionId = sessionId,
            params = bundleOf("userType" to userType, "entryPoint" to entryPoint))
    }

    fun receivedRequestsViewed() {
        logAnalyticsEvent("RECEIVED_REQUESTS_VIEWED")
    }

    fun circleInvitesLoaded(invites: List<*>) {
        // count is an Int. It reaches Firebase only, since no session id is passed.
        logAnalyticsEvent("CIRCLE_INVITES_LOADED", bundleOf("count" to invites.size))
    }

    fun trackInviteButtonClicked() {
        logAnalyticsEvent("INVITE_BUTTON_CLICKED")
    }

    fun trackDuoPodSavingsWithdrawalSuccessful(sessionId: String) {
        // An empty bundle is passed, so the stored custom event has an empty params map.
        logAnalyticsEvent("DUO_POD_SAVINGS_WITHDRAWAL_SUCCESSFUL", sessionId = sessionId, params = bundleOf(),
            flowName = duoPodWithdrawalEvent)
    }

    fun trackStashOptionClicked() {
        logAnalyticsEvent("STASH_OPTION_CLICKED")
    }

    fun trackBankAccountAdded() {
        logAnalyticsEvent("BANK_ACCOUNT_ADDED")
    }

    fun trackSelectDuoRequest() {
        logAnalyticsEvent("SELECT_DUO_REQUEST")
    }

    fun trackJoinSavingsCircleCreationFailed(sessionId: String, errorResponse: String?, entryPoint: String) {
        logAnalyticsEvent("JOIN_SAVINGS_CIRCLE_CREATION_FAILED", sessionId = sessionId,
            params = bundleOf("errorResponse" to errorResponse, "entryPoint" to entryPoint), flowName = joinSavingsCircleEvent)
    }

    fun trackPortfolioBreakdownClicked(portfolioBreakdownTitle: String) {
        logAnalyticsEvent("PORTFOLIO_BREAKDOWN_CLICKED", params = bundleOf("portfolioBreakdownTitle" to portfolioBreakdownTitle), sessionId = UUID.randomUUID().toString())
    }

    fun trackMutualFundStashMethod(isDollar: Boolean) {
        logAnalyticsEvent("MF_STASH_METHOD", bundleOf("isDollar" to isDollar))
    }

    fun trackBankAccountDeleted() {
        logAnalyticsEvent("BANK_ACCOUNT_DELETED")
    }

    fun trackDuoSavingsSelected(sessionId: String, userState: String, entryPoint: String) {
        logAnalyticsEvent("DUO_SAVINGS_SELECTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint,
                "userState" to userState), flowName = duoRequestSentEvent)
    }

    fun trackJoinSavingsCircleCreationSuccessful(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("JOIN_SAVINGS_CIRCLE_CREATION_SUCCESSFUL", sessionId = sessionId,
                params = bundleOf("entryPoint" to entryPoint),
                flowName = joinSavingsCircleEvent)
    }

    fun trackPreBloomNudgePageViewed() {
        logAnalyticsEvent("PRE_BLOOM_NUDGE_PAGE_VIEWED", sessionId = UUID.randomUUID().toString())
    }

    fun trackStashTransferCompleted() {
        logAnalyticsEvent("STASH_TRANSFER_COMPLETED")
    }

    fun trackBankCardOptionClicked() {
        logAnalyticsEvent("BANK_CARD_OPTION")
    }

    fun trackDuoSavingsRequestViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("DUO_SAVINGS_REQUEST_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = duoRequestReceivedEvent)
    }

    fun trackJoinSavingsCirclePaymentViewed(sessionId: String) {
        logAnalyticsEvent("JOIN_SAVINGS_CIRCLE_PAYMENT_VIEWED", sessionId = sessionId,
            flowName = joinSavingsCircleEvent)
    }

    fun trackPictureClicked() {
        logAnalyticsEvent("PICTURE_CLICKED")
    }

    fun trackSubsequentTriggerSetupStarted(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("SUBSEQUENT_TRIGGER_SETUP_STARTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = triggersSetupEvent)
    }

    fun trackMutualFundBankMethod() {
        logAnalyticsEvent("MF_BANK_METHOD")
    }

    fun trackDuoSavingsRequestPaymentViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("DUO_SAVINGS_REQUEST_PAYMENT_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = duoRequestSentEvent)
    }

    fun trackJoinSavingsCircleSelected(sessionId: String, entryPoint: String, circleTag: String) {
        logAnalyticsEvent("JOIN_SAVINGS_CIRCLE_SELECTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint, "circleTag" to circleTag), flowName = joinSavingsCircleEvent)
    }

    fun trackPictureUpdated() {
        logAnalyticsEvent("PICTURE_UPDATED")
    }

    fun trackTakeAssessmentClicked() {
        logAnalyticsEvent("TAKE_ASSESSMENT_CLICKED")
    }

    fun trackBehaviourPageOpened() {
        logAnalyticsEvent("BEHAVIOUR_PAGE_OPENED")
    }

    fun trackDuoSavingsRequestResponse(sessionId: String, entryPoint: String, requestResponse: String, amountChanged: String) {
        logAnalyticsEvent("DUO_SAVINGS_REQUEST_RESPONSE", sessionId = sessionId,
            params = bundleOf("requestResponse" to requestResponse, "amountChanged" to amountChanged,
                "entryPoint" to entryPoint), flowName = duoRequestReceivedEvent)
    }

    fun trackJoinSavingsCircleStarted(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("JOIN_SAVINGS_CIRCLE_STARTED", sessionId = sessionId,
                params = bundleOf("entryPoint" to entryPoint),
                flowName = joinSavingsCircleEvent)
    }

    fun trackProfileUpdated() {
        logAnalyticsEvent("PROFILE_UPDATED")
    }

    // Events with a session id are also stored as custom events
    // [money] a plan picked in the top-up flow's plan chooser
    fun trackPlanSelected(entryPoint: String, planType: SavingsPlanType, isLifeGoal: Boolean, sessionId: String) {
        // planType is sent as its key String and isLifeGoal as a Boolean. The stored row keeps
        // entryPoint and planType but not isLifeGoal. No flow name is given.
        logAnalyticsEvent("TOPUP_PLAN_SELECTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint, "planType" to planType.key, "isLifeGoal" to isLifeGoal))
    }

    // An investment or High Yield note topped up
    fun trackInvestmentTopUp(name: String, category: String, paymentMethod: FundingSource, investmentId: String) {
        // No session id is passed, so investment and high-yield top-up completions are recorded
        // only in Firebase.
        logAnalyticsEvent("INVESTMENT_TOPUP_COMPLETED", params = bundleOf("name" to name, "category" to category,
            "paymentMethod" to paymentMethod.toServerString(true), "investmentId" to investmentId))
    }

    fun trackBloomNoteTopUp(name: String, category: String, paymentMethod: FundingSource) {
        logAnalyticsEvent("HIGH_YIELD_TOPUP_COMPLETED", params = bundleOf("name" to name, "category" to category,
            "paymentMethod" to paymentMethod.toServerString(true)))
    }

    fun logLobbyOpened(sessionId: String) {
        logAnalyticsEvent("LOBBY_OPENED", sessionId = sessionId, flowName = onboardingActionEvent)
    }

    fun logLobbyActionClicked(sessionId: String, planName: String) {
        // Arguments are passed by position in the order params, sessionId, flowName, matching
        // logAnalyticsEvent's parameter order. Reordering that signature would silently swap these
        // values.
        logAnalyticsEvent("LOBBY_ACTION_CLICKED", bundleOf("plan" to planName), sessionId, onboardingActionEvent)
    }

    fun logLobbyTopUpStarted(sessionId: String, planName: String) {
        logAnalyticsEvent("LOBBY_TOP_UP_STARTED", bundleOf("plan" to planName), sessionId, onboardingActionEvent)
    }

    fun logLobbyTopUpAttempted(sessionId: String, planName: String) {
        logAnalyticsEvent("LOBBY_TOP_UP_ATTEMPTED", bundleOf("plan" to planName), sessionId, onboardingActionEvent)
    }

    fun logLobbyPlanNudgeViewed(sessionId: String) {
        logAnalyticsEvent("LOBBY_PLAN_NUDGE_VIEWED", sessionId = sessionId, flowName = onboardingActionEvent)
    }

    fun logLobbyPlanNudgeClosed(sessionId: String) {
        logAnalyticsEvent("LOBBY_PLAN_NUDGE_CLOSED", sessionId = sessionId, flowName = onboardingActionEvent)
    }

    fun logGoalSelected(sessionId: String, goal: String) {
        logAnalyticsEvent("GOAL_SELECTED", bundleOf("goal" to goal), sessionId, onboardingActionEvent)
    }

    fun logCreatePlanStarted(sessionId: String, entryPoint: String, isNewUser: Boolean, userId: String) {
        // isNewUser is converted to a String here, so it survives into the stored custom event.
        // Raw Booleans elsewhere are dropped.
        logAnalyticsEvent("CREATE_PLAN_STARTED",
            bundleOf("entryPoint" to entryPoint, "isNewUser" to isNewUser.toString(), "userId" to userId), sessionId, regularSavingsCreationEvent)
    }

    /**
     * Every event method ends here. params defaults to a new empty Bundle per call. flowName is
     * only ever used together with a non-null sessionId.
     */
    fun logAnalyticsEvent(eventName: String, params: Bundle = Bundle(),
                                  sessionId: String? = null, flowName: String? = null) {
        // The Firebase event is sent first and unconditionally, before any local work is
        // scheduled.
        analytics.logEvent(eventName, params)
        // Without a session id nothing is stored locally, and any flowName passed in is ignored.
        sessionId?.let {
            logCustomEvent(eventName, it, flowName, params)
        }
    }

    /**
     * Keeps only String entries, because getString returns null for missing keys, null values and
     * values of other types. For example, entryPoint "home" plus isDollar true gives the map
     * entryPoint=home.
     */
    private fun bundleToMap(bundle: Bundle): Map<String, String> {
        val map = HashMap<String, String>()
        for (key in bundle.keySet()) {
            bundle.getString(key)?.let { value ->
                map[key] = value
            }
        }
        // Returns a new mutable HashMap, so no key order is kept from the Bundle.
        return map
    }

    fun trackSetupBioVerification() {
        logAnalyticsEvent("SETUP_BIO_VERIFICATION")
    }

    fun trackDuoSavingsRequestResponsePaymentViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("DUO_SAVINGS_REQUEST_RESPONSE_PAYMENT_VIEWED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint),
            flowName = duoRequestReceivedEvent)
    }

    fun trackJoinSavingsCircleSummaryViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("JOIN_SAVINGS_CIRCLE_SUMMARY_VIEWED", sessionId = sessionId,
                params = bundleOf("entryPoint" to entryPoint),
                flowName = joinSavingsCircleEvent)
    }

    fun trackReferButtonClicked() {
        logAnalyticsEvent("REFER_BUTTON_CLICKED")
    }

    fun trackPlanTopupAttempted(sessionId: String, planType: SavingsPlanType, paymentMethod: FundingSource, isLifeGoal: Boolean, entryPoint: String) {
        // These vals are assigned exactly once in each branch. The else -> return branch lets the
        // compiler accept them as definitely assigned before use.
        val eventName: String
        val bundle: Bundle
        val flowName: String
        when (planType) {
            SavingsPlanType.REGULAR -> {
                // A regular plan is split by isLifeGoal into two separate events, flows and Adjust
                // tokens.
                if (isLifeGoal) {
                    // The Adjust event is sent before the Firebase event in this method. Circle
                    // and duo attempts send no Adjust event.
                    trackAdjustEvent("3l0mi8")
                    eventName = "LIFE_GOAL_SAVINGS_TOPUP_ATTEMPTED"
                    flowName = lifeGoalsTopupEvent
                    bundle = bundleOf("paymentMethod" to paymentMethod.toServerString(true),
                            "entryPoint" to entryPoint)
                } else {
                    trackAdjustEvent("ts5dcg")
                    eventName = "REGULAR_SAVINGS_TOPUP_ATTEMPTED"
                    flowName = regularSavingsTopupEvent
                    bundle = bundleOf("paymentMethod" to paymentMethod.toServerString(true),
                            "entryPoint" to entryPoint)
                }
            }
            SavingsPlanType.EMERGENCY -> {
                trackAdjustEvent("lu4355")
                eventName = "EMERGENCY_SAVINGS_TOPUP_ATTEMPTED"
                flowName = emergencyTopupEvent
                bundle = bundleOf("paymentMethod" to paymentMethod.toServerString(true),
                        "entryPoint" to entryPoint)
            }
            // Circle and duo attempts log an analytics event only.
            SavingsPlanType.CIRCLE -> {
                eventName = "SAVINGS_CIRCLE_TOP_UP_ATTEMPTED"
                flowName = circleSavingsTopupEvent
                bundle = bundleOf("paymentMethod" to paymentMethod.toServerString(true),
                        "entryPoint" to entryPoint)
            }
            SavingsPlanType.DUO -> {
                eventName = "DUO_POD_SAVINGS_TOPUP_ATTEMPTED"
                flowName = duoPodTopupEvent
                bundle = bundleOf("paymentMethod" to paymentMethod.toServerString(true),
                        "entryPoint" to entryPoint)
            }
            else -> return
        }
        // All four branches build the same paymentMethod and entryPoint bundle. Only the event
        // name, flow and Adjust token differ.
        logAnalyticsEvent(eventName, bundle, sessionId, flowName)
    }

    fun trackBlogPostOpened(blogPostTitle: String) {
        logAnalyticsEvent("BLOG_POST_OPENED", params = bundleOf("blogPostTitle" to blogPostTitle))
    }

    fun trackDuoSavingsRequestSent(sessionId: String, entryPoint: String, paymentMethod: String) {
        logAnalyticsEvent("DUO_SAVINGS_REQUEST_SENT", sessionId = sessionId,
            params = bundleOf("paymentMethod" to paymentMethod, "entryPoint" to entryPoint),
            flowName = duoRequestSentEvent)
    }

    fun trackReferralActionClicked(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("REFERRAL_ACTION_CLICKED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint))
    }

    // A plan's screen viewed (action names which part)
    fun trackPlanView(planId: String, planType: String, action: String) {
        logAnalyticsEvent("PLAN_VIEWED", params = bundleOf("planId" to planId, "planType" to planType, "action" to action))
    }

    // A savings plan's top-up started outside the plan screen
    fun trackSavingsTopUp(planId: String, planType: SavingsPlanType, isMature: Boolean, entryPoint: String) {
        // Sends planType as its key and isMature as a Boolean. There is no session id, so only
        // Firebase gets it.
        logAnalyticsEvent("SAVINGS_TOPUP_STARTED", params = bundleOf("planId" to planId, "planType" to planType.key,
            "isMature" to isMature, "entryPoint" to entryPoint))
    }

    fun trackPlanTopupStarted(sessionId: String, planType: SavingsPlanType, isLifeGoal: Boolean, entryPoint: String) {
        // Mirrors trackPlanTopupAttempted without payment method or Adjust events. Unknown plan
        // types also return without logging.
        val eventName: String
        val bundle: Bundle
        val flowName: String
        when (planType) {
            SavingsPlanType.REGULAR -> {
                if (isLifeGoal) {
                    eventName = "LIFE_GOAL_SAVINGS_TOPUP_STARTED"
                    flowName = lifeGoalsTopupEvent
                    bundle = bundleOf("entryPoint" to entryPoint)
                } else {
                    eventName = "REGULAR_SAVINGS_TOPUP_STARTED"
                    flowName = regularSavingsTopupEvent
                    bundle = bundleOf("entryPoint" to entryPoint)
                }
            }
            SavingsPlanType.EMERGENCY -> {
                eventName = "EMERGENCY_SAVINGS_TOPUP_STARTED"
                flowName = emergencyTopupEvent
                bundle = bundleOf("entryPoint" to entryPoint)
            }
            SavingsPlanType.CIRCLE -> {
                // The circle event here is SAVINGS_CIRCLE_PLAN_TOPUP_STARTED, while the attempt
                // uses SAVINGS_CIRCLE_TOP_UP_ATTEMPTED, so the names do not follow one pattern.
                eventName = "SAVINGS_CIRCLE_PLAN_TOPUP_STARTED"
                flowName = circleSavingsTopupEvent
                bundle = bundleOf("entryPoint" to entryPoint)
            }
            SavingsPlanType.DUO -> {
                eventName = "DUO_POD_SAVINGS_TOPUP_STARTED"
                flowName = duoPodTopupEvent
                bundle = bundleOf("entryPoint" to entryPoint)
            }
            else -> return
        }
        logAnalyticsEvent(eventName, bundle, sessionId, flowName)
    }

    fun trackHighYieldPlanCreated(sessionId: String, entryPoint: String, paymentMethod: FundingSource) {
        logAnalyticsEvent("HIGH_YIELD_PLAN_CREATED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint, "paymentMethod" to paymentMethod.toServerString(true)), flowName = highYieldPlanCreationEvent)
    }

    fun trackDuoSavingsRequestSummaryViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("DUO_SAVINGS_REQUEST_SUMMARY_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = duoRequestSentEvent)
    }

    fun trackReferralCodeCopied() {
        logAnalyticsEvent("REFERRAL_CODE_COPIED")
    }

    fun trackTransactionRetried() {
        logAnalyticsEvent("TRANSACTION_RETRIED")
    }

    fun trackTransactionFailed() {
        logAnalyticsEvent("TRANSACTION_FAILED")
    }

    fun trackHighYieldPlanPaymentViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("HIGH_YIELD_PLAN_PAYMENT_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = highYieldPlanCreationEvent)
    }

    fun trackDuoPodSavingsWithdrawalAttempted(sessionId: String) {
        logAnalyticsEvent("DUO_POD_SAVINGS_WITHDRAWAL_ATTEMPTED", sessionId = sessionId,
            params = bundleOf(), flowName = duoPodWithdrawalEvent)
    }

    fun trackShareButtonClicked() {
        logAnalyticsEvent("SHARE_BUTTON_CLICKED")
    }

    fun trackTriggerCreationFailed(sessionId: String, errorResponse: String?) {
        logAnalyticsEvent("TRIGGER_CREATION_FAILED", sessionId = sessionId,
            params = bundleOf("errorResponse" to errorResponse), flowName = triggersSetupEvent)
    }

    fun trackHighYieldPlanSelected(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("HIGH_YIELD_PLAN_SELECTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = highYieldPlanCreationEvent)
    }

    fun trackDynamicCardClicked(cta: String) {
        logAnalyticsEvent("DYNAMIC_CARD_CLICKED", bundleOf("DYNAMIC_CARD_CTA" to cta))
    }

    fun trackLoginSelected(sessionId: String, loginMethod: String) {
        logAnalyticsEvent("LOGIN_SELECTED", sessionId = sessionId,
            params = bundleOf("loginMethod" to loginMethod), flowName = loginEvent)
    }

    fun trackReferralCodeShared() {
        logAnalyticsEvent("REFERRAL_CODE_SHARED")
    }

    fun trackTriggerCreationSuccessful(sessionId: String) {
        logAnalyticsEvent("TRIGGER_CREATION_SUCCESSFUL", sessionId = sessionId,
            flowName = triggersSetupEvent)
    }

    fun trackHighYieldPlanSummaryViewed(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("HIGH_YIELD_PLAN_SUMMARY_VIEWED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = highYieldPlanCreationEvent)
    }

    fun trackEarningsButtonClicked() {
        logAnalyticsEvent("EARNINGS_BUTTON_CLICKED")
    }

    fun trackLoginFailed(sessionId: String, source: String, errorResponse: String?) {
        logAnalyticsEvent("LOGIN_FAILED", sessionId = sessionId,
            params = bundleOf("source" to source, "errorResponse" to errorResponse), flowName = loginEvent)
    }

    fun trackRegularSavingsSelected(sessionId: String, entryPoint: String, isNewUser: Boolean, isHalal: Boolean) {
        logAnalyticsEvent("REGULAR_SAVINGS_SELECTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint,
                "userState" to if (isNewUser) "new_user" else "returning_user",
                "accountType" to if (isHalal) "halal" else "regular"), flowName = regularSavingsEvent)
    }

    fun setChannelAmount(triggerId: String?, planType: String) {
        // A flow name is given but no session id, so only Firebase receives the event and the flow
        // is not recorded.
        logAnalyticsEvent("TRIGGER_AMOUNT_SET", params = bundleOf("triggerId" to triggerId, "planType" to planType),
            flowName = triggersSetupEvent)
    }

    fun trackTriggerSummaryViewed(sessionId: String, planType: String) {
        logAnalyticsEvent("TRIGGER_SUMMARY_VIEWED", sessionId = sessionId,
            params = bundleOf("planType" to planType), flowName = triggersSetupEvent)
    }

    fun trackHighYieldPlanTopUpAttempted(sessionId: String, entryPoint: String, paymentMethod: FundingSource) {
        logAnalyticsEvent("HIGH_YIELD_PLAN_TOP_UP_ATTEMPTED", sessionId = sessionId,
            params = bundleOf("paymentMethod" to paymentMethod.toServerString(true),
                "entryPoint" to entryPoint), flowName = highYieldPlanTopupEvent)
    }

    fun trackEditDetailsOptionClicked() {
        logAnalyticsEvent("EDIT_DETAILS_OPTION")
    }

    fun trackLoginSuccessful(sessionId: String, source: String) {
        logAnalyticsEvent("LOGIN_SUCCESSFUL", sessionId = sessionId, params = bundleOf("source" to source),
            flowName = loginEvent)
    }

    fun trackRegularSavingsPaymentViewed(sessionId: String, entryPoint: String?) {
        logAnalyticsEvent("REGULAR_SAVINGS_PAYMENT_VIEWED", sessionId = sessionId, params = bundleOf("entryPoint" to entryPoint),
                flowName = regularSavingsEvent)
    }

    fun trackTwoFaOptionClicked() {
        logAnalyticsEvent("TWO_FA_OPTION_CLICKED")
    }

    fun trackHighYieldPlanTopUpStarted(sessionId: String, entryPoint: String) {
        logAnalyticsEvent("HIGH_YIELD_PLAN_TOP_UP_STARTED", sessionId = sessionId,
            params = bundleOf("entryPoint" to entryPoint), flowName = highYieldPlanTopupEvent)
    }

    fun logIntroContinueClicked(source: String?) =
        logAnalyticsEvent("GLOBAL_PORTFOLIO_INTRO_CONTINUE_CLICKED", bundleOf("source" to source))

    fun logProfileCompletionStarted(source: String?) =
        logAnalyticsEvent("GLOBAL_PORTFOLIO_PROFILE_COMPLETION_STARTED", bundleOf("source" to source))

    fun logProfileCompletionFinished(source: String?) =
        logAnalyticsEvent("GLOBAL_PORTFOLIO_PROFILE_COMPLETION_FINISHED", bundleOf("source" to source))

    fun logPlanDetailsViewed(isEmergency: Boolean, balance: String) {
        // balance is sent as the raw string, unlike the user properties, which bucket balances.
        logAnalyticsEvent("PLAN_DETAILS_VIEWED", params = bundleOf("isEmergency" to isEmergency, "balance" to balance))
    }

    fun trackEmergencyPlanEdited() {
        logAnalyticsEvent("EMERGENCY_PLAN_EDITED")

    }

    fun trackRegularSavingsMaturedToInvestment() {
        logAnalyticsEvent("REGULAR_SAVINGS_MATURED_PLAN_TO_INVESTMENT", sessionId = UUID.randomUUID().toString(),
                flowName = regularSavingsWithdrawalEvent)
    }

    fun trackRegularSavingsCreatedWithPayment(sessionId: String, paymentMethod: FundingSource, entryPoint: String?) {
        // Logs the same REGULAR_SAVINGS_CREATED name as trackRegularSavingsCreated, but with
        // toServerString(true), a nullable entryPoint and an Adjust event.
        logAnalyticsEvent("REGULAR_SAVINGS_CREATED", sessionId = sessionId, params = bundleOf("paymentMethod" to paymentMethod.toServerString(true), "entryPoint" to entryPoint),
                flowName = regularSavingsEvent)
        trackAdjustEvent("ri8fzm")
    }

    fun trackTwoFaComplete() {
        logAnalyticsEvent("TWO_FA_COMPLETE")
    }

    private fun trackAdjustEvent(eventToken: String) {
        // Only the token is set on the event. No revenue, currency or parameters are added before
        // it is sent.
        val revenueEvent = AdjustEvent(eventToken)
        Adjust.trackEvent(revenueEvent)
    }

    object PlanNameMapper {
        /**
         * Lowercases with the root locale, so the result does not depend on the device language.
         */
        fun formatPlanName(plan: Plan) = plan.description.toLowerCase(Locale.ROOT)
    }

    object DuoInviteNameMapper {
        /**
         * Returns the status unchanged. The caller lowercases the whole joined string afterwards.
         */
        fun formatInvite(invite: DuoInvite) = invite.status
    }

    class DuoInviteComparator : Comparator<DuoInvite> {
        /**
         * compareValues orders by the status text with case-sensitive String ordering, placing
         * nulls first. Uppercase letters sort before lowercase, so "Pending" comes before
         * "accepted".
         */
        override fun compare(a: DuoInvite, b: DuoInvite): Int = compareValues(a.status, b.status)
    }

    object PlanGroupNameMapper {
        /**
         * groupType is converted to an Int and looked up with CircleType.fromCode. That type's
         * toString is then lowercased with the root locale.
         */
        fun formatPlanGroup(planGroup: PlanGroup) = CircleType.fromCode(planGroup.groupType.toInt()).toString().toLowerCase(Locale.ROOT)
    }
}
