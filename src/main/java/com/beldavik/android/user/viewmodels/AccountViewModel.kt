package com.beldavik.android.user.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn as stateIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.repository.RiskAssessmentRepository
import app.repository.UserRepository
import app.repository.VerificationRepository
import com.beldavik.android.user.plans.viewmodels.mapData
import models.AccountSummary
import app.util.EmptyLiveData
import app.util.UserSessionHelper
import com.beldavik.android.data.models.User
import resource.Resource
import home.PolicyNotice
import home.PromoCard

/**
 * Holds account screen state. The session lookup keys are read once at construction, and entered
 * questions, answers, PIN and secret key live in the SavedStateHandle so they survive process
 * recreation.
 */
class AccountViewModel(
    private val userRepository: UserRepository,
    private val riskAssessmentRepository: RiskAssessmentRepository,
    customDataSource: UserSessionHelper,
    private val handle: SavedStateHandle,
    private val verificationRepository: VerificationRepository,
) : ViewModel() {

  /** Auth token from the session, used as the next of kin lookup key */
  private val _authToken = MutableLiveData(customDataSource.auth)

  /** Session value used as the lookup key for the user's data */
  private val _userEmail = MutableLiveData(customDataSource.userId)

  /** User record for the current session */
  private val userData = userRepository.getUserRecordById(customDataSource.userId)

  /** User's next of kin information */
  private val nextOfKinData = _authToken.switchMap { authToken ->
    if (authToken.isNullOrBlank()) {
      // A null or blank token yields an empty LiveData, so no next of kin lookup runs without a
      // key.
      EmptyLiveData.FACTORY.create()
    } else {
      userRepository.getNextOfKin(authToken)
    }
  }

  /** Risk assessment data */
  private val riskAssessmentData = _userEmail.switchMap { userEmail ->
    if (userEmail.isNullOrBlank()) {
      // A null or blank key gives an empty LiveData instead of a risk lookup.
      EmptyLiveData.FACTORY.create()
    } else {
      riskAssessmentRepository.getRiskAppetiteById(userEmail)
    }
  }

  /** User profile */
  val accountLookup = _userEmail.switchMap { email ->
    userRepository.getUserById(email)
  }

  /**
   * The profile as Home's Save and Invest tabs keep it observed. Both are SaveInvestFragment, with one
   * empty observer, and the tab left still has its view when the next one's is made; a single LiveData
   * refuses one observer on two lifecycles, so each observation here gets an observer of its own.
   */
  val user: LiveData<Resource<User>> = object : MediatorLiveData<Resource<User>>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in Resource<User>>) =
      super.observe(owner) { observer.onChanged(it) }
  }.apply { addSource(accountLookup) { value = it } }

  /** The account's stash as the stash screens read it, from the profile. */
  val summary = accountLookup.map { res -> res.mapData { AccountSummary(it.bvn.takeIf { _ -> it.isBvnVerified }, it.emergency.hasEmergencyPlan) } }

  /** The account's summary as the plan-type list reads it: null until the profile has loaded. */
  val accountSummary = summary.map { it.data }

  /** User's avatar */
  val accountBalances = _userEmail.switchMap { email ->
    userRepository.getUserAvatar(email)
  }

  /** User's address */
  private val walletDetails = _userEmail.switchMap { email ->
    userRepository.getUserAddress(email)
  }

  /** Bloom data of the user */
  private val userGoals = _userEmail.switchMap { email ->
    userRepository.getBloomUserById(email)
  }

  /** User statuses, reloaded whenever the lookup key is refreshed */
  private val accountSummaryData = _userEmail.switchMap {
    // The key value is ignored; each emission of _userEmail only reloads the statuses.
    userRepository.getUserStatuses()
  }

  /** Portfolio history flow held in the view model scope */
  val userStatus = userRepository.portfolioHistoryFlow.stateIn(viewModelScope)

  /** Current portfolio of the user */
  private val accountDetails = _userEmail.switchMap { userEmail ->
    userRepository.getCurrentUserPortfolio(userEmail)
  }

  /** Number of days */
  private val daysAgo = MutableLiveData(30)

  /** Live data of days ago */
  private val daysAgoLiveData = daysAgo

  /** Portfolio growth for the selected number of days */
  private val portfolioData = daysAgoLiveData.switchMap { days ->
    userRepository.getPortfolioGrowthByPeriod(days)
  }

  /** Portfolio growth for the default 30-day period */
  private val defaultPortfolioData = _userEmail.switchMap {
    // The period is fixed at 30 and ignores daysAgo. Only an emission of _userEmail re-runs this
    // query.
    userRepository.getPortfolioGrowthByPeriod(30)
  }

  /** Portfolio of the user */
  private val accountsDocumentUrls = _userEmail.switchMap { userEmail ->
    userRepository.getPortfolioForUser(userEmail)
  }

  /** Popup notifications */
  private val easyAccessAccounts = userRepository.getPopupNotifications()

  /** Popup notifications as live data */
  private val userSettings = userRepository.getPopupNotificationsLive()

  /** PIN verification events */
  private val pinVerificationEvents = MutableLiveData<String>()

  /** Form submission events */
  private val formSubmissionEvents = MutableLiveData<String>()

  /** Home promo card and policy notice, from Remote Config ("promo2", "policy_notice") */
  val promoCard = MutableLiveData<PromoCard?>()
  val policyNotice = MutableLiveData<PolicyNotice?>()

  /** Gets the form submission events */
  fun getFormSubmissionEvents(): MutableLiveData<String> {
    // This returns the mutable type, so callers can post events into it directly.
    return formSubmissionEvents
  }

  /** Gets the LiveData of the user's portfolio */
  fun getAccountsDocumentUrls() = accountsDocumentUrls

  /** The portfolio's balances as the portfolio summary reads them. */
  @JvmName("getPortfolioSummary")
  fun getAccountSummary() = accountsDocumentUrls.map { res -> res.mapData { AccountSummary(null, portfolio = it) } }

  /** Gets the LiveData for the portfolio growth over the selected days */
  fun getPortfolioData() = portfolioData

  /** Gets the selected number of days */
  fun getDaysAgo() = daysAgoLiveData

  /** Gets the PIN verification events */
  fun getPinVerificationEvents() = pinVerificationEvents

  /** Gets the first security question */
  fun getSecurityQuestion1(): String {
    // Returns "" when no question is stored, and submitSecurityQuestions then sends that empty
    // string.
    return handle.get<String>("question1") ?: ""
  }

  /** Gets the second security question */
  fun getSecurityQuestion2(): String {
    return handle.get<String>("question2") ?: ""
  }

  /** Gets the risk assessment data */
  fun getRiskAssessmentData() = riskAssessmentData

  /** Gets the stored secret key */
  fun getOtpSecretKey(): String {
    return handle.get<String>("secretKey") ?: ""
  }

  /** Gets the LiveData of popup notifications */
  fun getEasyAccessAccounts() = easyAccessAccounts

  /** Gets the LiveData of user profile information */
  fun getUserProfile() = accountLookup

  /** Gets the LiveData of the user's avatar */
  fun getAvailableBalance() = accountBalances

  /** Gets pending verifications from the repository */
  fun linkAccount() = userRepository.getPendingVerifications()

  /** Gets portfolio summaries from the repository */
  fun getAvailableBanks() = userRepository.getPortfolioSummaries()

  /** Verifies the user's PIN and OTP combination */
  fun verifyPinAndOtp(pin: String, otp: String) = run {
    userRepository.verifyPin(pin, otp)
  }

  /** Sets the first security question answer */
  fun setSecurityQuestion1(value: String?) {
    // getSecurityQuestion1Answer reads this key, so submitSecurityQuestions sends what is stored
    // here.
    handle.set("answer1", value)
  }

  /** Sets the hash of the first security question answer */
  fun setSecurityQuestion1Answer(value: String?) {
    handle.set("answer1Hash", value)
  }

  /** Sets the second security question answer */
  fun setSecurityQuestion2(value: String?) {
    handle.set("answer2", value)
  }

  /** Sets the hash of the second security question answer */
  fun setSecurityQuestion2Answer(value: String?) {
    handle.set("answer2Hash", value)
  }

  /** Sets the current PIN for verification */
  fun setCurrentPin(value: String) {
    // submitMfaPin reads this key; if it was never set, "" is sent as the current PIN.
    handle.set("currentPIN", value)
  }

  suspend fun clearPin() {
    userRepository.clearPin()
  }

  fun verifyPin(pin: String): LiveData<*> {
    return userRepository.resetPin(pin)
  }

  /** Sets the number of days for portfolio growth */
  fun setDaysAgo(days: Int?) {
    // Any set, including null, makes portfolioData call getPortfolioGrowthByPeriod with the new
    // value. Because it uses setValue, it must be called on the main thread.
    daysAgo.value = days
  }

  /** Sets the first security question */
  fun setSecurityQuestion1Response(value: String?) {
    // getSecurityQuestion1 reads this key, and submitSecurityQuestions sends it as the first
    // question.
    handle.set("question1", value)
  }

  /** Sets the second security question */
  fun setSecurityQuestion2Response(value: String?) {
    handle.set("question2", value)
  }

  /** Sets the secret key */
  fun setOtpSecretKey(value: String?) {
    handle.set("secretKey", value)
  }

  /** Verifies the PIN together with the stored secret key */
  fun verifyAccountLinkPin(pin: String): LiveData<*> {
    // The secret key comes from the handle and is "" if setOtpSecretKey was never called.
    return userRepository.enableTwoFactorAuth(getOtpSecretKey(), pin)
  }

  /** Uploads a profile picture */
  fun uploadProfilePicture(
      firebaseReference: String,
      publicUrl: String,
      localUri: String
  ): LiveData<*> {
    return userRepository.uploadUserAvatar(firebaseReference, publicUrl, localUri)
  }

  /** Verifies the user's phone number */
  fun verifyOtpForPhoneRegistration(
      phoneNumber: String,
      pin: String,
      token: String?,
  ): LiveData<*> {
    return userRepository.verifyPhoneNumber(phoneNumber, pin, token)
  }

  /** Submits the stored security questions and answers */
  fun submitSecurityQuestions(
      pin: String,
      triggerReset: Boolean
  ) = run {
    // The order is question 1, answer 1, question 2, answer 2. Each is "" when not stored.
    userRepository.setSecurityQuestions(
        getSecurityQuestion1(),
        getSecurityQuestion1Answer(),
        getSecurityQuestion2(),
        getSecurityQuestion2Answer(),
        pin,
        triggerReset,
    )
  }

  /** Changes the user's password */
  fun changePin(oldPassword: String, newPassword: String): LiveData<*> {
    return userRepository.changePassword(oldPassword, newPassword)
  }

  /** Creates the user with a username and address */
  fun updateUserProfile(
      username: String,
      address: String,
      isPrivate: Boolean
  ): LiveData<*> {
    return userRepository.createUser(username, address, isPrivate)
  }

  /** Changes the stored current PIN to the new PIN */
  fun submitMfaPin(newPin: String) = run {
    // The old PIN is whatever setCurrentPin stored last, or "" if nothing was stored.
    userRepository.changePin(getCurrentPin(), newPin)
  }

  /** Verifies the security answers */
  fun verifySecurityAnswers(
      answer1: String,
      answer2: String,
      pin: String
  ) = userRepository.setSecurityAnswers(answer1, answer2, pin)

  /** Saves notifications with the given ids */
  fun deleteEasyAccessAccount(idList: List<String>): Job {
    // Runs on the IO dispatcher in viewModelScope and is cancelled when the view model is cleared.
    // The returned Job lets the caller wait for it or cancel it.
    return viewModelScope.launch(Dispatchers.IO) {
      userRepository.replaceNotifications(idList)
    }
  }

  /** Replaces notifications with the given ids */
  fun deleteCurrencyAccount(idList: List<String>): Job {
    return viewModelScope.launch(Dispatchers.IO) {
      userRepository.saveNotifications(idList)
    }
  }

  /** Switches the user to a conventional account */
  fun syncBankBalances() = userRepository.setConventionalAccount()

  /** Switches the user to a halal account */
  fun syncInterestAccruals(removeAccruedInterests: Boolean) =
      userRepository.setHalalAccount(removeAccruedInterests)

  /** Checks [bvn] against the date of birth (yyyy-MM-dd); the verified profile is stored. */
  fun verifyBvn(bvn: String, dateOfBirth: String?) = verificationRepository.validateBvn(bvn, dateOfBirth!!, "", "")

  /** Refreshes the LiveData associated with this ViewModel */
  fun refreshLiveData() {
    // Force refresh of any cached data
    val currentEmail = _userEmail.value
    // Re-posting the same value makes every switchMap on _userEmail run its repository call again.
    // postValue delivers later on the main thread, and several posts made before delivery collapse
    // into one.
    if (currentEmail != null) {
      _userEmail.postValue(currentEmail)
    }

    // Re-posting the token restarts the next of kin lookup. A null token is skipped.
    val currentToken = _authToken.value
    if (currentToken != null) {
      _authToken.postValue(currentToken)
    }
  }

  /** Gets the user profile from the repository */
  fun getUserSettings() = userRepository.getUserProfileFlow()

  fun getUserStatus() = userRepository.getCurrentUserDetails()

  /** Gets the user record */
  fun getUserAccounts() = userData

  /** The same record, for the screens that read it as a property. */
  @get:JvmName("userAccountsProperty")
  val userAccounts get() = userData

  /** Gets the security question answer 1 */
  fun getSecurityQuestion1Answer(): String {
    return handle.get<String>("answer1") ?: ""
  }

  /** Gets the security question answer 2 */
  fun getSecurityQuestion2Answer(): String {
    return handle.get<String>("answer2") ?: ""
  }

  /** Gets the LiveData of user statuses */
  fun getAccountSummaryData() = accountSummaryData

  /** Gets the portfolio history flow */
  fun statusFlow() = userStatus

  /** Gets the LiveData of the user's bloom data */
  fun getAccountGoals() = userGoals

  /** Gets the popup notifications LiveData */
  fun getSettingsFlow() = userSettings

  /** Gets the stored current PIN */
  fun getCurrentPin(): String {
    // Returns "" when no PIN was stored through setCurrentPin.
    return handle.get<String>("currentPIN") ?: ""
  }

  /** Gets the portfolio growth for the default 30-day period */
  fun getDefaultPortfolioData() = defaultPortfolioData

  /** Gets the portfolio by its slug */
  fun fetchAccountBySlug(slug: String) = userRepository.getPortfolioBySlug(slug)

  /** Gets the LiveData of next of kin data */
  fun getNextOfKinData() = nextOfKinData

  /** Gets the LiveData of the current portfolio */
  fun getAccountDetails() = accountDetails
}
