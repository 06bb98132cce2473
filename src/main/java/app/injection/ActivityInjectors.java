/*
 * Builds the app's object graph for Hilt by hand: a root holding twenty-two lazily built
 * singletons, and inner component classes for retained activities, activities, fragments, view
 * models and services that call back into the root's accessors. Every singleton comes from one
 * SwitchingProvider whose id selects the recipe, wrapped in DoubleCheck so it is built on first
 * request and then reused. Repositories, API services and DeepLinkHandlers are built fresh on
 * every call from those singletons and the database's DAOs. Screen injection mostly sets the
 * tracker and session helper through shared helpers, and view models are created from a
 * class-keyed provider map with the saved-state handle of the component that builds them.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import analytics.AnalyticsTracker;

import app.api.AccountApi;
import app.api.AuthService;
import app.api.BalanceApi;
import app.api.DeviceApi;
import app.api.MiscApi;
import app.api.RiskApi;
import app.api.UserApi;
import app.api.WalletApi;
import app.auth.inject.ApproveLoginActivityInjector;
import app.auth.inject.LoginOptionDialogInjector;
import app.di.ApiTokenClientProvider;
import app.di.ApiVersionClientProvider;
import app.di.CustomEventDaoProvider;
import app.di.DashboardRetrofitProvider;
import app.di.DatabaseProvider;
import app.di.DeviceServiceProvider;
import app.di.LoggingInterceptorProvider;
import app.di.MiscApiProvider;
import app.di.ProvideAccountApi;
import app.di.ProvideAuthService;
import app.di.ProvideBalanceApi;
import app.di.ProvideBalanceSummaryService;
import app.di.ProvideBvnApi;
import app.di.ProvideDeviceApi;
import app.di.ProvideFirebaseAnalytics;
import app.di.ProvideNotificationDao;
import app.di.ProvideNotificationPagingDao;
import app.di.ProvideDashboardV21Retrofit;
import app.di.ProvideDashboardV3Retrofit;
import app.di.ProvideAuthRetrofit;
import app.di.ProvideRiskAppetiteDao;
import app.di.ProvideSessionManager;
import app.di.ProvideUserApi;
import app.di.ProvideUserDao;
import app.di.ProvideUserPreferences;
import app.di.ProvideUserWalletDao;
import app.di.PaymentApiProvider;
import app.di.PlanApiProvider;
import app.di.ProvideCardClient;
import app.di.ProvideCardDao;
import app.di.ProvidePlanDao;
import app.di.ProvideTransactionPagingDao;
import app.di.ProvideTriggerApi;
import app.di.ProvideUserTriggerDao;
import app.di.RateApiProvider;
import app.di.EmergencyFundDaoProvider;
import app.di.ProvideEmergencyFundApi;
import app.repository.EmergencyFundRepository;
import com.beldavik.android.duo.viewmodels.DuoListingViewModel;
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel;
import app.di.ProvideWalletApi;
import app.di.RiskApiProvider;
import app.preferences.PreferencesStore;
import app.repository.AuthRepository;
import app.repository.CardRepository;
import app.repository.PaymentRepository;
import app.repository.PlanRepository2;
import app.repository.RiskAssessmentRepository;
import app.repository.StashRepository;
import app.repository.TriggerRepository;
import app.repository.UserRepository;
import app.repository.RegistrationRepository;
import app.repository.VerificationRepository;
import app.tracking.AnalyticsBinder;
import app.tracking.BaseActivityInjector;
import app.tracking.BaseBottomSheetBinder;
import app.tracking.BaseBottomSheetInjector;
import app.tracking.BaseDialogBinder;
import app.tracking.BaseDialogInjector;
import app.tracking.BaseFragmentBinder;
import app.tracking.BaseFragmentInjector;
import app.tracking.BasePeekBottomSheetBinder;
import app.tracking.BasePeekBottomSheetInjector;
import app.tracking.TrackingActivity;
import app.util.DeepLinkHandler;
import app.util.UserSessionHelper;

import com.beldavik.android.BaseApplication;
import com.beldavik.android.auth.approval.ApproveLoginActivity;
import com.beldavik.android.auth.approval.LoginOptionDialogFragment;
import com.beldavik.android.auth.login.LoginActivity;
import com.beldavik.android.auth.login.LoginExistingUserActivity;
import com.beldavik.android.auth.login.LoginOrSignupActivity;
import com.beldavik.android.auth.registration.RegistrationActivity;
import com.beldavik.android.auth.registration.RegistrationEmailFragment;
import com.beldavik.android.auth.registration.RegistrationVerifyEmailFragment;
import com.beldavik.android.auth.registration.RegistrationAccountFragment;
import com.beldavik.android.auth.registration.halal.HalalOnBoardingActivity;
import com.beldavik.android.auth.viewmodels.AuthApprovalViewModel;
import com.beldavik.android.auth.viewmodels.LoginViewModel;
import com.beldavik.android.auth.viewmodels.RegistrationViewModel;
import com.beldavik.android.data.AppDatabase;
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;
import com.beldavik.android.user.other.base.BaseDialogFragment;
import com.beldavik.android.user.other.base.BaseFragment;
import com.beldavik.android.user.other.base.BasePeekBottomSheet;
import com.beldavik.android.user.other.base.LogoutActivityBase;
import com.beldavik.android.user.viewmodels.AccountViewModel;
import com.beldavik.android.user.viewmodels.BvnViewModel;
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel;
import com.beldavik.android.user.viewmodels.NextOfKinViewModel;
import com.beldavik.android.user.plans.viewmodels.PlansViewModel;
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel;
import com.beldavik.android.stash.StashViewModel;
import com.beldavik.android.trigger.viewmodel.UserTriggersViewModel;
import com.beldavik.android.savings.topup.viewmodels.CreatePlanPaymentViewModel;

import activityinjectors.EmergencyFundCreationFlowActivity_GeneratedInjector;
import app.injection.managedportfolio.CreateManagedPortfolioAmountFragmentInjector;
import app.injection.managedportfolio.CreateManagedPortfolioCompositionDialogFragmentInjector;
import app.injection.twofactor.TwoFactorDeactivateSecurityQuestionsActivityInjector;
import app.resetpassword.PasswordResetConfirmActivityInjector;
import app.resetpassword.ResetPasswordEmailActivityInjector;
import badgesinjectors.BadgesDialogFragmentInjector;
import bvninjection.BvnActivityInjector;
import circleinjection.CircleActivityInjector;
import circles.injection.CircleFlowActivityInjector;
import com.beldavik.android.auth.onboarding.OnboardingActivity;
import com.beldavik.android.auth.registration.BvnActivity_GeneratedInjector;
import com.beldavik.android.auth.registration.CreatePinActivity;
import com.beldavik.android.auth.resetpassword.PasswordResetConfirmActivity;
import com.beldavik.android.auth.resetpassword.ResetPasswordEmailActivity;
import com.beldavik.android.badges.BadgesDialogFragment;
import com.beldavik.android.circles.CircleActivity;
import com.beldavik.android.circles.createcircle.CircleFlowActivity;
import com.beldavik.android.circles.details.ChooseSportCircleAmountDialogFragment;
import com.beldavik.android.circles.details.CircleDetailDialogFragment;
import com.beldavik.android.circles.joincircle.JoinCircleActivity;
import com.beldavik.android.circles.listing.OtherCirclesFragment;
import com.beldavik.android.duo.details.DuoDetailsFragment;
import com.beldavik.android.duo.notifications.DuoNotificationsActivity;
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity;
import com.beldavik.android.duo.onboarding.DuoUpdateOnboardingFragment;
import com.beldavik.android.duo.pod.details.PodDetailActivity;
import com.beldavik.android.duo.pod.details.PodPlanListingFragment;
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity;
import com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity;
import com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity;
import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioAmountFragment;
import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioCompositionDialogFragment;
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity;
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyFundSuccessActivity;
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment;
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyReviewActivity;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundDetailsActivity;
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity;
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundVerticalListingActivity;
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment;
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskAssessmentActivity;
import com.beldavik.android.referral.ReferralActivity;
import com.beldavik.android.savings.createplan.CreatePlanActivity;
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity;
import com.beldavik.android.savings.details.PlanDetailsActivity;
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment;
import com.beldavik.android.savings.topup.TopUpActivity;
import com.beldavik.android.stash.onboarding.SetupStashActivity;
import com.beldavik.android.trigger.listing.ChooseTriggerPlanDialogFragment;
import com.beldavik.android.trigger.listing.ChooseTriggerPlanTypeDialogFragment;
import com.beldavik.android.user.HomeActivity;
import com.beldavik.android.user.nok.NextOfKinActivity;
import com.beldavik.android.user.other.InfoDialogFragment;
import com.beldavik.android.user.other.ServiceAgreementDialogFragment;
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment;
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentBreakdownDialogFragment;
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment;
import com.beldavik.android.user.other.addmoney.ExchangeRateDialogFragment;
import com.beldavik.android.user.profile.SecurityUpdateOnboardingFragment;
import com.beldavik.android.user.settings.EditProfileActivity;
import com.beldavik.android.user.settings.pin.ChangePinActivity;
import com.beldavik.android.user.settings.pin.PINFragment;
import com.beldavik.android.user.settings.securityquestion.AddSecurityQuestionSuccessFragment;
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionActivity;
import com.beldavik.android.user.settings.twofactor.TwoFactorDeactivateSecurityQuestionsActivity;
import com.beldavik.android.user.userbonus.UserBonusActivity;
import createplaninjection.CreatePlanActivity_GeneratedInjector;
import createplaninjection.PlanCreationSuccessActivity_GeneratedInjector;
import detailsinjection.DuoDetailsFragmentInjector;
import detailsinjection.PlanDetailsActivityComponent;
import di.ChooseSportCircleAmountDialogFragmentComponent;
import di.CircleDetailDialogFragmentComponent;
import duoonboarding.DuoOnboardingActivityInjector;
import duoonboarding.DuoUpdateOnboardingFragmentInjector;
import homeinjection.HomeActivityInjector;
import injectors.CreateUsdAssetActivityInjector;
import injectors.PlanDetailsActivityInjector;
import injectors.WithdrawalAmountComponent;
import injectors.WithdrawalAutomationComponent;
import injectors.WithdrawalDateComponent;
import com.beldavik.android.savings.withdrawal.WithdrawalAmountFragment;
import com.beldavik.android.savings.withdrawal.WithdrawalAutomationFragment;
import com.beldavik.android.savings.withdrawal.WithdrawalDateFragment;
import com.beldavik.android.savings.withdrawal.viewmodels.WithdrawalViewModel;
import joincircleinjection.JoinCircleActivity_GeneratedInjector;
import listinginjection.OtherCirclesFragment_GeneratedInjector;
import listinginjectors.ChooseTriggerPlanComponent;
import listinginjectors.ChooseTriggerPlanTypeComponent;
import mutualfundbuy.MutualFundBuyFundSuccessComponent;
import mutualfundbuy.MutualFundBuyPickAmountComponent;
import mutualfundbuy.MutualFundBuyReviewComponent;
import mutualfunddetails.MutualFundDetailsComponent;
import mutualfundlisting.MutualFundListActivityInjector;
import mutualfundlisting.MutualFundVerticalListingActivityInjector;
import mutualfundrisk.MutualFundRiskAssessmentActivityInjector;
import mutualfundsinjection.MutualFundTypeActivityInjector;
import navargs.BalanceItemBinding;
import navargs.CreatePlanPaymentBreakdownComponent;
import navargs.AddMoneySuccessFragmentComponent;
import navargs.CreatePlanPaymentComponent;
import nokinjectors.NextOfKinActivityInjector;
import notificationsinjection.DuoNotificationsActivityInjector;
import onboardinginjection.OnboardingActivityInjector;
import onboardinginjectors.SetupStashInjector;
import otherinjectors.InfoDialogFragmentInjector;
import otherinjectors.ServiceAgreementDialogFragmentInjector;
import pin.ChangePinActivityInjector;
import pin.PINFragmentInjector;
import planonboarding.PlanTypeOnBoardingDialogFragmentInjector;
import profile.EditProfileActivityInjector;
import profileinjection.SecurityUpdateOnboardingFragmentInjector;
import app.referral.injection.ReferralActivityInjector;
import registrationinjectors.CreatePinComponent;
import securityquestioninjection.AddSecurityQuestionSuccessFragmentInjector;
import securityquestioninjection.SecurityQuestionActivityInjector;
import topupinjection.PayWithBankComponent;
import topupinjection.TopUpComponent;
import userbonusinjection.UserBonusActivityInjector;
import velvaren.PodDetailActivityInjector;
import velvaren.PodPlanListingFragmentInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import logininjection.LoginActivityInjector;
import logininjection.LoginExistingUserActivityInjector;
import logininjection.LoginOrSignupActivityInjector;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import registrationinjectors.RegistrationActivity_GeneratedInjector;
import registrationinjectors.RegistrationEmailFragment_GeneratedInjector;
import registrationinjectors.RegistrationVerifyEmailFragment_GeneratedInjector;
import registrationinjectors.RegistrationAccountFragment_GeneratedInjector;
import halalinjectors.HalalOnBoardingComponent;
import com.beldavik.android.circles.viewmodel.CircleListingViewModel;
import com.beldavik.android.circles.viewmodel.CircleDetailsViewModel;
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel;
import com.beldavik.android.circles.viewmodel.SportCircleListingViewModel;
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel;
import com.beldavik.android.circles.joincircle.JoinCircleViewModel;
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel;
import com.beldavik.android.duo.viewmodels.DuoDetailsViewModel;
import com.beldavik.android.duo.viewmodels.PodDetailsViewModel;
import com.beldavik.android.referral.viewmodels.ReferralViewModel;
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel;
import app.di.CircleInviteDaoProvider;
import app.di.DuoPlanDaoProvider;
import app.di.ProvideCacheDao;
import app.di.ProvideCircleBalanceDao;
import app.di.ProvideCircleClient;
import app.di.ProvideCircleDao;
import app.di.ProvideDuoApi;
import app.di.ProvidePlanGroupStore;
import app.di.ProvidePodPlanService;
import app.di.ProvideReferralService;
import app.di.SavingsStoreProvider;
import app.repository.CirclePlanRepository;
import app.repository.DuoRepository;
import app.repository.GroupRepository;
import app.repository.PodPlanRepository;
import app.repository.ReferralRepository;
import com.beldavik.android.circles.listing.ChooseSportCircleDialogFragment;
import com.beldavik.android.circles.listing.SportCategoryOverviewActivity;
import com.beldavik.android.circles.listing.SportCategoryOverviewFragment;
import listinginjection.ChooseSportCircleDialogFragment_GeneratedInjector;
import listinginjection.SportCategoryOverviewActivity_GeneratedInjector;
import listinginjection.SportCategoryOverviewFragment_GeneratedInjector;
import com.beldavik.android.user.termination.viewmodels.AlvaRiaViewModel;
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel;
import com.beldavik.android.user.transactions.cards.viewmodels.UserBanksViewModel;
import com.beldavik.android.user.transactions.cards.viewmodels.AddBankViewModel;
import profileinjection.PersonalSettingsFragmentInjector;
import com.beldavik.android.user.profile.PersonalSettingsFragment;
import profileinjection.SecuritySettingsFragmentInjector;
import com.beldavik.android.user.profile.SecuritySettingsFragment;
import profileinjection.BehaviourSettingsFragmentInjector;
import com.beldavik.android.user.profile.BehaviourSettingsFragment;
import halalinjectors.EnableHalalDialogFragment_GeneratedInjector;
import com.beldavik.android.auth.registration.halal.EnableHalalDialogFragment;
import app.injection.twofactor.TwoFactorIntroFragmentInjector;
import com.beldavik.android.user.settings.twofactor.TwoFactorIntroFragment;
import app.injection.twofactor.TwoFactorSetupAddKeyManuallyFragmentInjector;
import com.beldavik.android.user.settings.twofactor.TwoFactorSetupAddKeyManuallyFragment;
import app.injection.twofactor.TwoFactorSetupCompleteFragmentInjector;
import com.beldavik.android.user.settings.twofactor.TwoFactorSetupCompleteFragment;
import profileinjection.DisableAccountInfoFragmentInjector;
import com.beldavik.android.user.profile.DisableAccountInfoFragment;
import alvaria.AlvaRiaAdviceFragmentInjector;
import com.beldavik.android.user.termination.AlvaRiaAdviceFragment;
import alvaria.AlvaRiaReasonFragmentInjector;
import com.beldavik.android.user.termination.AlvaRiaReasonFragment;
import alvaria.AlvaRiaVerificationFragmentInjector;
import com.beldavik.android.user.termination.AlvaRiaVerificationFragment;
import alvaria.AlvaRiaSuccessFragmentInjector;
import com.beldavik.android.user.termination.AlvaRiaSuccessFragment;
import cardinjection.AddCardDialogFragmentInjector;
import com.beldavik.android.payment.cards.AddCardDialogFragment;
import cardsinjection.CardsFragmentInjector;
import com.beldavik.android.user.transactions.cards.CardsFragment;
import bankfragments.BanksFragmentInjector;
import com.beldavik.android.user.transactions.banks.fragments.BanksFragment;
import app.auth.ui.ChangePasswordCallback;
import com.beldavik.android.auth.changepassword.ChangePasswordActivity;
import app.device.injection.MyDevicesActivityInjector;
import com.beldavik.android.user.settings.devices.MyDevicesActivity;
import alvaria.AlvaRiaActivityInjector;
import bloomnoteinjectors.PreBloomTimelineDialogFragmentInjector;
import com.beldavik.android.bloomnote.PreBloomTimelineDialogFragment;
import com.beldavik.android.user.other.HomeFragment;
import com.beldavik.android.user.other.HomeTabFragment;
import com.beldavik.android.user.other.PolicyNoticeDialogFragment;
import com.beldavik.android.user.other.RelationshipManagerDialogFragment;
import com.beldavik.android.user.profile.PortfolioFragment;
import otherinjectors.HomeFragmentInjector;
import otherinjectors.HomeTabFragmentInjector;
import otherinjectors.PolicyNoticeDialogFragmentInjector;
import otherinjectors.RelationshipManagerDialogFragmentInjector;
import profileinjection.PortfolioFragmentInjector;
import com.beldavik.android.user.termination.AlvaRiaActivity;
import app.injection.twofactor.TwoFactorSetupActivityInjector;
import com.beldavik.android.user.settings.twofactor.TwoFactorSetupActivity;
import detailsinjection.BankDetailsActivityInjector;
import com.beldavik.android.user.transactions.details.BankDetailsActivity;
import app.di.ProvideBank3Service;
import app.di.ProvideBankClient;
import app.di.ProvideBankDao;
import app.di.ProvideCachedListDao;
import app.repository.BankRepository;

import resource.AuthInterceptor;
import resource.DeviceHeaderInterceptor;

import retrofit2.Retrofit;
import mutualfundrisk.MutualFundRiskInfoFragmentInjector;
import mutualfundrisk.MutualFundRiskQuestionFragmentInjector;
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskInfoFragment;
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskQuestionFragment;
import app.di.InvestmentApiProvider;
import app.di.ManagedPortfolioApiProvider;
import app.di.ManagedPortfolioServiceProvider;
import app.di.MutualFundDaoProvider;
import app.di.ProvideInvestmentDao;
import app.repository.InvestmentRepository2;
import app.repository.ManagedPortfolioRepository;
import app.repository.MutualFundRepository;
import com.beldavik.android.mutualfunds.managedportfolio.creation.viewmodels.CreateManagedPortfolioViewModel;
import com.beldavik.android.mutualfunds.managedportfolio.details.viewmodels.ManagedPortfolioInvestmentViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.viewmodels.BuyMutualFundViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.InvestmentViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.MutualFundViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.viewmodels.RiskInfoViewModel;
import pin.ChangePinFragmentInjector;
import pin.ResetPinFragmentInjector;
import pin.AddPinSuccessFragmentInjector;
import com.beldavik.android.user.settings.pin.ChangePinFragment;
import com.beldavik.android.user.settings.pin.ResetPinFragment;
import com.beldavik.android.user.settings.pin.AddPinSuccessFragment;
import bvnfragmentinjection.BvnFragmentInjector;
import bvnfragmentinjection.BvnOtpFragmentInjector;
import bvnfragmentinjection.ChooseBvnVerificationSourceFragmentInjector;
import com.beldavik.android.user.bvn.fragments.BvnFragment;
import com.beldavik.android.user.bvn.fragments.BvnOtpFragment;
import com.beldavik.android.user.bvn.fragments.ChooseBvnVerificationSourceFragment;
import app.device.injection.DeviceDetailFragmentInjector;
import app.device.injection.DeviceDetailInjectorHelper;
import app.device.injection.DeviceListFragmentInjector;
import app.repository.DeviceRepository;
import com.beldavik.android.user.settings.devices.DeviceDetailFragment;
import com.beldavik.android.user.settings.devices.DeviceListFragment;
import com.beldavik.android.user.settings.devices.viewmodels.DeviceDetailViewModel;
import com.beldavik.android.user.settings.devices.viewmodels.DeviceListingViewModel;
import app.repository.PlanRepository;
import com.beldavik.android.savings.createplan.CreatePlanMaturityDateFragment;
import com.beldavik.android.savings.createplan.CreatePlanNameFragment;
import com.beldavik.android.savings.createplan.CreatePlanReviewFragment;
import com.beldavik.android.savings.createplan.CreatePlanSavingsAmountFragment;
import com.beldavik.android.savings.createplan.viewmodels.PlanCreationViewModel;
import com.beldavik.android.savings.statement.viewmodels.StatementViewModel;
import com.beldavik.android.user.automation.ChooseAutomationDialogFragment;
import com.beldavik.android.user.automation.ChooseFrequencyDialogFragment;
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment;
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment;
import com.beldavik.android.savings.topup.viewmodels.TopUpViewModel;
import com.beldavik.android.savings.topup.TopUpWhereFragment;
import com.beldavik.android.user.other.addmoney.AddMoneyAmountFragment;
import com.beldavik.android.user.other.addmoney.AddMoneySavingsFragment;
import com.beldavik.android.user.other.addmoney.ChoosePlanDialogFragment;
import topupinjection.AddMoneyAmountFragmentInjector;
import topupinjection.AddMoneySavingsFragmentInjector;
import topupinjection.ChoosePlanDialogFragmentInjector;
import topupinjection.TopUpWhereComponent;
import stashinjectors.StashFragmentInjector;
import stashinjectors.NairaDollarStashInjector;
import app.transactions.StashTransactionInjector;
import app.transactions.StashTransactionsListInjector;
import app.transfer.FailedWithdrawalInjector;
import com.beldavik.android.stash.StashFragment;
import com.beldavik.android.stash.NairaDollarStashFragment;
import com.beldavik.android.stash.transactions.StashTransactionActivity;
import com.beldavik.android.stash.transactions.StashTransactionsListActivity;
import com.beldavik.android.stash.transactions.WalletTransactionViewModel;
import com.beldavik.android.stash.transfer.FailedWithdrawalDialogFragment;
import com.beldavik.android.stash.transfer.viewmodels.WithdrawalIntentViewModel;
import com.beldavik.android.savings.topup.viewmodels.PayWithBankViewModel;
import app.repository.TransactionRepository;
import app.repository.WithdrawalRepository;
import app.di.ProvideTransactionStore;
import app.di.ProvideWithdrawalApi;
import fragmentinjectors.EmergencyFundCustomTargetFragment_GeneratedInjector;
import fragmentinjectors.EmergencyFundSummaryFragment_GeneratedInjector;
import com.beldavik.android.emergencyfund.fragments.EmergencyFundCustomTargetFragment;
import com.beldavik.android.emergencyfund.fragments.EmergencyFundSummaryFragment;
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundCreationViewModel;
import fragmentinjectors.EmergencyFundPlanWithdrawalFragment_GeneratedInjector;
import com.beldavik.android.emergencyfund.fragments.EmergencyFundPlanWithdrawalFragment;
import activityinjectors.EmergencyFundPlanDetailsActivity_GeneratedInjector;
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity;
import fragmentinjectors.EmergencyFundPlanDetailsFragment_GeneratedInjector;
import com.beldavik.android.emergencyfund.fragments.EmergencyFundPlanDetailsFragment;
import com.beldavik.android.duo.notifications.DuoAllListingFragment;
import com.beldavik.android.duo.notifications.DuoListingFragment;
import notificationsinjection.DuoAllListingFragmentInjector;
import notificationsinjection.DuoListingFragmentInjector;
import com.beldavik.android.duo.details.DuoDetailsActivity;
import detailsinjection.DuoDetailsActivityInjector;
import app.referral.injection.ReferralFragmentInjector;
import app.referral.injection.ReferralPerformanceFragmentInjector;
import com.beldavik.android.referral.ReferralFragment;
import com.beldavik.android.referral.ReferralPerformanceFragment;
import com.beldavik.android.trigger.viewmodel.DiscoverTriggersViewModel;
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel;
import com.beldavik.android.trigger.DiscoverTriggersActivity;
import triggerinjectors.DiscoverTriggersComponent;
import com.beldavik.android.services.FirebaseMessageReceiver;
import app.util.NotificationDataHandler;
import serviceinjectors.MessagingInjector;
import app.di.ProvideAtomicClient;
import app.di.ProvideBloomNoteDao;
import app.di.ProvideBloomNoteService;
import app.di.ProvideIndexDao;
import app.repository.BloomNoteRepository;
import app.repository.InvestmentRepository;
import com.beldavik.android.user.plans.viewmodels.BloomNotesViewModel;
import com.beldavik.android.user.plans.viewmodels.UsdAssetsViewModel;
import app.notification.inject.NotificationFragmentInjector;
import app.notification.inject.NotificationTypeFragmentInjector;
import com.beldavik.android.notification.NotificationFragment;
import com.beldavik.android.notification.NotificationTypeFragment;
import com.beldavik.android.notification.NotificationsViewModel;
import com.beldavik.android.user.other.ProfileCompletionFragment;
import otherinjectors.ProfileCompletionFragmentInjector;

import app.transfer.ChooseBankDialogInjector;
import app.transfer.PendingWithdrawalInjector;
import app.transfer.TransferToBankAmountInjector;
import app.transfer.TransferToBankInjector;
import app.transfer.WithdrawalTimelineInjector;
import com.beldavik.android.stash.transfer.ChooseBankDialogFragment;
import com.beldavik.android.stash.transfer.PendingWithdrawalIntentFragment;
import com.beldavik.android.stash.transfer.TransferToBankAmountFragment;
import com.beldavik.android.stash.transfer.TransferToBankFragment;
import com.beldavik.android.stash.transfer.WithdrawalTimelineDialogFragment;
import com.beldavik.android.stash.transfer.viewmodels.TransferToBankViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.sellfund.MutualFundSellFundUnitsFragment;
import com.beldavik.android.mutualfunds.regularportfolio.sellfund.viewmodels.SellMutualFundViewModel;
import mutualfundsell.MutualFundSellFundUnitsFragmentInjector;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsFragment;
import mutualfunddetails.MutualFundPlanDetailsComponent;
import mutualfunddetails.MutualFundPlanDetailsFragmentComponent;
import com.beldavik.android.trigger.TriggerDetailActivity;
import com.beldavik.android.trigger.details.EditTriggerChannelFragment;
import com.beldavik.android.trigger.details.UserTriggerListingFragment;
import com.beldavik.android.trigger.viewmodel.TriggerDetailViewModel;
import detailsinjectors.EditTriggerChannelComponent;
import detailsinjectors.UserTriggerListingComponent;
import triggerinjectors.TriggerDetailComponent;
import com.beldavik.android.trigger.AddSocialTriggerActivity;
import com.beldavik.android.trigger.listing.SocialTriggerLinkPromptFragment;
import com.beldavik.android.trigger.listing.TriggerSourceProfileListFragment;
import listinginjectors.SocialTriggerLinkPromptComponent;
import listinginjectors.TriggerSourceProfileListComponent;
import triggerinjectors.AddSocialTriggerComponent;
import app.explore.inject.ActionSeeAllInjector;
import app.explore.inject.ExploreFragmentInjector;
import app.repository.ContentRepository;
import app.di.BlogRetrofitProvider;
import app.di.ProvideBlogClient;
import app.di.ProvideItemPageDao;
import app.di.ProvideTransactionDao;
import app.di.StoryApiProvider;
import com.beldavik.android.explore.ActionSeeAllFragment;
import com.beldavik.android.explore.ExploreFragment;
import com.beldavik.android.explore.viewmodels.ExploreViewModel;
import com.beldavik.android.jalrotia.creation.CreateJalroTiaSuccessActivity;
import com.beldavik.android.jalrotia.creation.CreateJalroTiaPriorityFragment;
import com.beldavik.android.jalrotia.creation.CreateJalroTiaBreakdownFragment;
import com.beldavik.android.jalrotia.creation.CreateJalroTiaAmountFragment;
import com.beldavik.android.jalrotia.creation.EsgFilterFragment;
import com.beldavik.android.jalrotia.creation.CreateJalroTiaAssumptionDialogFragment;
import com.beldavik.android.jalrotia.creation.CreateJalroTiaReviewFragment;
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel;
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity;
import com.beldavik.android.jalrotia.details.UsdPlanDetailsFragment;
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel;
import com.beldavik.android.savings.details.EarningsFragment;
import com.beldavik.android.savings.details.PlanDetailsFragment;
import com.beldavik.android.savings.details.PlanDetailsLandingFragment;
import com.beldavik.android.savings.details.viewmodels.EarningsViewModel;
import com.beldavik.android.savings.details.viewmodels.PlanTransactionsViewModel;
import com.beldavik.android.savings.details.viewmodels.PlanViewModel;
import com.beldavik.android.user.transactions.details.TransactionDetailsActivity;
import com.beldavik.android.user.transactions.details.TransactionDetailsFragment;
import detailsinjection.EarningsFragmentComponent;
import detailsinjection.PlanDetailsLandingFragmentInjector;
import detailsinjection.PlanDetailsFragmentComponent;
import detailsinjection.TransactionDetailsActivityInjector;
import detailsinjection.TransactionDetailsFragmentInjector;
import com.beldavik.android.user.profile.StashPortfolioBreakdownFragment;
import profileinjection.StashPortfolioBreakdownFragmentInjector;
import com.beldavik.android.user.profile.SavingsPortfolioBreakdownFragment;
import profileinjection.SavingsPortfolioBreakdownFragmentInjector;
import com.beldavik.android.user.profile.InvestmentPortfolioBreakdownFragment;
import profileinjection.InvestmentPortfolioBreakdownFragmentInjector;
import com.beldavik.android.user.plans.PlanListingFragment;
import planinjection.PlanListingFragmentInjector;
import com.beldavik.android.auth.onboarding.OnboardingInvestmentOptionFragment;
import onboardinginjection.OnboardingInvestmentOptionInjector;
import com.beldavik.android.auth.onboarding.OnboardingLandingFragment;
import onboardinginjection.OnboardingLandingInjector;
import com.beldavik.android.auth.onboarding.OnboardingSavingsOptionsFragment;
import onboardinginjection.OnboardingSavingsOptionsInjector;
import com.beldavik.android.auth.onboarding.OnboardingWhyCWFragment;
import onboardinginjection.OnboardingWhyCWInjector;
import bloomnotecreationinjectors.CreateBloomNoteActivityInjector;
import bloomnotecreationinjectors.CreateBloomNoteAmountFragmentInjector;
import bloomnotecreationinjectors.CreateBloomNoteIntroFragmentInjector;
import com.beldavik.android.bloomnote.creation.CreateBloomNoteActivity;
import com.beldavik.android.bloomnote.creation.CreateBloomNoteAmountFragment;
import com.beldavik.android.bloomnote.creation.CreateBloomNoteIntroFragment;
import com.beldavik.android.bloomnote.creation.viewmodels.CreateBloomNoteViewModel;
import bloomnoteinjection.BloomNotePlanDetailsActivityInjector;
import bloomnoteinjection.BloomNotePlanDetailsFragmentInjector;
import bloomnoteinjection.BloomNotePlanDetailsLandingFragmentInjector;
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity;
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsFragment;
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsLandingFragment;
import com.beldavik.android.bloomnote.details.viewmodels.BloomNoteViewModel;
import fragmentinjectors.EmergencyFundPreferenceFragment_GeneratedInjector;
import fragmentinjectors.EmergencyFundRecommendationFragment_GeneratedInjector;
import com.beldavik.android.emergencyfund.fragments.EmergencyFundPreferenceFragment;
import com.beldavik.android.emergencyfund.fragments.EmergencyFundRecommendationFragment;
import com.beldavik.android.savings.details.PlanPreferenceFragment;
import detailsinjection.PlanPreferenceComponent;
import injectors.KeepMoneyGrowingComponent;
import injectors.RolloverComponent;
import injectors.RolloverDetailsComponent;
import com.beldavik.android.savings.withdrawal.KeepMoneyGrowingFragment;
import com.beldavik.android.savings.withdrawal.RolloverFragment;
import com.beldavik.android.savings.withdrawal.RolloverDetailsDialogFragment;
import com.beldavik.android.stash.transfer.ContactListFragment;
import com.beldavik.android.stash.transfer.viewmodels.TransferToUserViewModel;
import com.beldavik.android.user.nok.NokAddSuccessFragment;
import com.beldavik.android.user.nok.NokDetailsFragment;
import com.beldavik.android.user.nok.NokLandingFragment;
import com.beldavik.android.user.nok.NokSummaryFragment;
import app.transfer.ContactListInjector;
import nokinjectors.NokAddSuccessFragmentInjector;
import nokinjectors.NokDetailsFragmentInjector;
import nokinjectors.NokLandingFragmentInjector;
import nokinjectors.NokSummaryFragmentInjector;
import repository.TransferRepository;
import injectors.PlanDetailsFragmentInjector;
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsFragment;
import injectors.PreferenceFragmentInjector;
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPreferenceFragment;
import circles.injection.CircleNameFragmentInjector;
import circles.injection.CircleTargetAmountInjector;
import circles.injection.CircleReviewFragmentInjector;
import circles.injection.CircleReviewFragmentBinder;
import circles.injection.CircleSuccessDialogInjector;
import com.beldavik.android.circles.createcircle.CircleCreationNameFragment;
import com.beldavik.android.circles.createcircle.CircleCreationTargetAmountFragment;
import com.beldavik.android.circles.createcircle.CircleCreationReviewFragment;
import com.beldavik.android.circles.createcircle.CircleCreationSuccessDialogFragment;
import duopod.PodDetailsFragmentInjector;
import com.beldavik.android.duo.pod.PodDetailsFragment;
import app.pod.list.CreatePodAmountFragmentInjector;
import app.pod.list.CreatePodSummaryFragmentInjector;
import app.pod.list.PodCreationSuccessFragmentInjector;
import com.beldavik.android.duo.pod.create.CreatePodAmountFragment;
import com.beldavik.android.duo.pod.create.CreatePodSummaryFragment;
import com.beldavik.android.duo.pod.create.PodCreationSuccessFragment;
import com.beldavik.android.duo.viewmodels.PodCreationViewModel;
import duocreate.DuoChoosePartnerInjector;
import duocreate.DuoCreationSummaryInjector;
import duocreate.DuoGoldenAmountInjector;
import duocreate.DuoRequestAmountInjector;
import duocreate.DuoRequestSuccessfulDialogInjector;
import duocreate.DuoSendRequestDialogInjector;
import com.beldavik.android.duo.create.fragments.DuoChoosePartnerFragment;
import com.beldavik.android.duo.create.fragments.DuoCreationSummaryFragment;
import com.beldavik.android.duo.create.fragments.DuoGoldenAmountFragment;
import com.beldavik.android.duo.create.fragments.DuoRequestAmountFragment;
import com.beldavik.android.duo.create.fragments.DuoRequestSuccessfulDialogFragment;
import com.beldavik.android.duo.create.fragments.DuoSendRequestDialogFragment;
import app.api.KycApi;
import app.repository.KycRepository;
import viewmodel.KycViewModel;
import bvninjectors.NinFragmentInjector;
import com.beldavik.android.user.bvn.fragments.NinFragment;
import com.beldavik.android.user.viewmodels.NinViewModel;
import projectionviewmodels.ProjectionViewModel;
import com.beldavik.android.user.plans.SaveInvestFragment;
import planinjection.SaveInvestFragmentInjector;
import com.beldavik.android.savings.createplan.GoalsActivity;
import com.beldavik.android.savings.createplan.NewBankOptionFragmentComponent;
import com.beldavik.android.savings.createplan.CreatePlanGoalTargetFragment;
import com.beldavik.android.savings.createplan.BankOptionFragmentComponent;
import com.beldavik.android.savings.withdrawal.SavingsToInvestmentProjectionFragment;
import injectors.SavingsProjectionComponent;
import com.beldavik.android.savings.topup.viewmodels.TopUpInvestmentViewModel;
import com.beldavik.android.user.other.addmoney.AddMoneyInvestmentFragment;
import com.beldavik.android.user.other.addmoney.AddMoneyAmountInvestmentFragment;
import topupinjection.AddMoneyInvestmentFragmentInjector;
import topupinjection.AddMoneyAmountInvestmentFragmentInjector;
import com.beldavik.android.stash.transfer.viewmodels.TransferToNairaStashViewModel;
import velvaren.PodWithdrawalFragmentInjector;
import velvaren.PodWithdrawalSuccessFragmentInjector;
import com.beldavik.android.duo.pod.details.PodWithdrawalFragment;
import com.beldavik.android.duo.pod.details.PodWithdrawalSuccessFragment;
import com.beldavik.android.jalrotia.details.UsdHoldingDetailsFragment;
import com.beldavik.android.jalrotia.details.viewmodels.HoldingsViewModel;
import com.beldavik.android.stocks.buy.StockBuyActivity;
import com.beldavik.android.stocks.sell.StockSellActivity;
import stockbuy.StockBuyActivityInjector;
import stocksell.StockSellActivityInjector;
import buymodel.BuyViewModel;
import automation.AutomationViewModel;
import viewmodel.StockSellViewModel;
import app.api.StockApi;
import app.repository.StockRepository;
import com.beldavik.android.stocks.StockListingActivity;
import com.beldavik.android.stocks.details.StockActivity;
import sk.StockViewModel;
import stockdetails.StockActivityInjector;
import stockinjectors.StockListingActivityInjector;
import um.OrderViewModel;
import viewmodels.StockListingViewModel;
import viewmodels.StockMarketSummaryViewModel;
import com.beldavik.android.stocks.StockMarketSummaryActivity;
import stockinjectors.StockMarketSummaryActivityInjector;
import stockinjectors.StockCscsPromptActivityInjector;
import com.beldavik.android.stocks.StockCscsPromptActivity;
import com.beldavik.android.stocks.portfolio.StockPortfolioActivity;
import stockportfolio.StockPortfolioActivityInjector;
import portfolio.PortfolioViewModel;
import viewmodel.OrderListViewModel;
import app.api.TransactionHistoryApi;
import com.beldavik.android.user.transactions.viewmodels.SavingsTransactionViewModel;
import com.beldavik.android.user.transactions.viewmodels.WithdrawalsTransactionViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPurchaseHistoryFragment;
import mutualfunddetails.MutualFundPurchaseHistoryComponent;
import com.beldavik.android.projections.investments.InvestmentProjectionActivity;
import portfolio.ManagedPortfolioDetailsViewModel;
import com.beldavik.android.explore.PlaylistVideoListFragment;
import com.beldavik.android.explore.PlaylistVideoListFragmentInjector;
import viewmodels.PlaylistViewModel;
import com.beldavik.android.ambassadors.AmbassadorsActivity;
import com.beldavik.android.ambassadors.AmbassadorsActivity_GeneratedInjector;
import com.beldavik.android.ambassadors.AmbassadorsFragment;
import com.beldavik.android.ambassadors.AmbassadorsFragment_GeneratedInjector;
import com.beldavik.android.ambassadors.AmbassadorsOnboardingActivity;
import com.beldavik.android.ambassadors.AmbassadorsOnboardingActivity_GeneratedInjector;
import com.beldavik.android.ambassadors.AmbassadorsOnboardingViewPagerFragment;
import com.beldavik.android.ambassadors.AmbassadorsOnboardingViewPagerFragment_GeneratedInjector;
import com.beldavik.android.ambassadors.AmbassadorsPerformanceFragment;
import com.beldavik.android.ambassadors.AmbassadorsPerformanceFragment_GeneratedInjector;
import com.beldavik.android.ambassadors.WhatIsAmbassadorsActivity;
import com.beldavik.android.ambassadors.WhatIsAmbassadorsActivity_GeneratedInjector;
import com.beldavik.android.ambassadors.viewmodels.AmbassadorProfileViewModel;
import repository.AmbassadorRepository;
import activityinjection.FixedPlacementPlanDetailsActivityInjector;
import balance.BalanceVisibilityViewModel;
import com.beldavik.android.investments.custominvestment.details.FixedPlacementPlanDetailsActivity;
import com.beldavik.android.investments.custominvestment.listing.fragments.FixedPlacementInvestmentListingFragment;
import listinginjection.FixedPlacementInvestmentListingFragmentInjector;
import placement.FixedPlacementPlanDetailsViewModel;
import viewmodel.ChooseLinkableBankViewModel;
import activityinjection.EurobondPlanDetailsActivityInjector;
import app.api.CustomInvestmentService;
import app.di.ProvideCustomInvestmentService;
import com.beldavik.android.investments.custominvestment.details.EurobondPlanDetailsActivity;
import com.beldavik.android.investments.custominvestment.listing.fragments.EurobondInvestmentListingFragment;
import eurobond.EurobondPlanViewModel;
import listinginjection.EurobondInvestmentListingFragmentInjector;
import viewmodel.EurobondListingViewModel;
import com.beldavik.android.auth.onboarding.funding.AlternativeFundingActivity;
import onboardingfunding.AlternativeFundingActivity_GeneratedInjector;
import viewmodel.FundingViewModel;
import viewmodel.OnboardingViewModel;
import bvninjectors.ExistingAccountRecoveryBottomSheetInjector;
import com.beldavik.android.user.bvn.fragments.ExistingAccountRecoveryBottomSheet;
import onboarding.OnboardingFlowResolver;
import viewmodels.ExistingAccountRecoveryViewModel;
import viewmodels.ResetExistingAccountPasswordViewModel;
import com.beldavik.android.duo.pod.join.JoinPodAmountFragment;
import com.beldavik.android.duo.pod.join.JoinPodInfoFragment;
import com.beldavik.android.duo.pod.join.JoinPodSuccessFragment;
import com.beldavik.android.duo.pod.join.JoinPodSummaryFragment;
import com.beldavik.android.duo.viewmodels.JoinPodViewModel;
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel;
import com.beldavik.android.investments.InvestmentPlansListingFragment;
import com.beldavik.android.mutualfunds.listing.InvestmentPlanListingLandingFragment;
import com.beldavik.android.mutualfunds.details.FundTransactionDetailsActivity;
import com.beldavik.android.mutualfunds.details.FundTransactionDetailsActivity_GeneratedInjector;
import com.beldavik.android.mutualfunds.listing.FundTransactionFragment;
import com.beldavik.android.mutualfunds.listing.viewmodels.FundTransactionViewModel;
import repository.FundTransactionRepository;
import com.beldavik.android.stocks.offer.StockOfferActivity;
import com.beldavik.android.stocks.offer.StockOfferOrderListActivity;
import com.beldavik.android.stocks.offer.StockOfferOrderDetailsActivity;
import stockoffer.StockOfferActivityInjector;
import stockoffer.StockOfferOrderListActivityInjector;
import stockoffer.StockOfferOrderDetailsActivityInjector;
import stocks.StockOfferViewModel;
import viewmodels.StockOfferOrderHistoryViewModel;
import viewmodels.StockOfferOrderDetailsViewModel;
import com.beldavik.android.stocks.details.StockOrderDetailsActivity;
import com.beldavik.android.stocks.StockHoldingsSettledActivity;
import stockdetails.StockOrderDetailsActivityInjector;
import stockinjectors.StockHoldingsSettledActivityInjector;
import sk.StockOrderViewModel;
import com.beldavik.android.payment.PaymentListingActivity;
import com.beldavik.android.payment.PaymentDetailsActivity;
import com.beldavik.android.payment.fragments.AddPaymentTypeFragment;
import com.beldavik.android.payment.fragments.ChooseLinkableBankFragment;
import com.beldavik.android.payment.fragments.NairaDollarPaymentDetailsFragment;
import com.beldavik.android.payment.fragments.WhatBankFragment;
import com.beldavik.android.payment.cards.CardDetailsBottomSheetFragment;
import com.beldavik.android.payment.banks.BankDetailsBottomSheetFragment;
import com.beldavik.android.payment.banks.PrepareForBankLinkingFragment;
import com.beldavik.android.payment.banks.AddLinkedBankActivity;
import com.beldavik.android.payment.banks.createLinkedBank.LinkedBankInitializationActivity;
import kj.WhatBankViewModel;
import kj.NestPlanPreferenceViewModel;
import fj.BankLinkingViewModel;
import com.beldavik.android.jalrotia.holdings.UsdHoldingDetailsActivity;
import usdassetholdings.UsdHoldingDetailsActivityInjector;
import usdholdings.UsdHoldingsViewModel;
import com.beldavik.android.circles.joincircle.JoinCircleSummaryFragment;
import com.beldavik.android.circles.joincircle.JoinCircleAmountFragment;
import joincircleinjection.JoinCircleSummaryFragment_GeneratedInjector;
import joincircleinjection.JoinCircleAmountFragment_GeneratedInjector;
import com.beldavik.android.circles.details.CirclePlanDetailActivity;
import com.beldavik.android.circles.details.CircleMemberDetailActivity;
import com.beldavik.android.circles.details.CircleChallengeCollectionMainFragment;
import com.beldavik.android.circles.details.UpdateFsgAmountDialogFragment;
import com.beldavik.android.circles.withdrawal.CircleWithdrawActivity;
import com.beldavik.android.circles.viewmodel.CircleMembersViewModel;
import com.beldavik.android.circles.viewmodel.CircleWithdrawalViewModel;
import app.circles.inject.CircleWithdrawInjector;
import di.CirclePlanDetailActivityComponent;
import di.CircleMemberDetailActivityComponent;
import di.CircleChallengeCollectionMainFragmentComponent;
import di.UpdateFsgAmountDialogFragmentComponent;
import com.beldavik.android.stash.transfer.TransferFromStashActivity;
import com.beldavik.android.stash.transfer.TransferFromStashActivity_GeneratedInjector;
import com.beldavik.android.stash.transfer.TransferOptionsNewFragment;
import com.beldavik.android.stash.transfer.TransferOptionsNewFragment_GeneratedInjector;
import app.api.FixedDollarInvestmentService;
import com.beldavik.android.streaks.StreakBuybackActivity;
import com.beldavik.android.streaks.StreaksActivity;
import com.beldavik.android.streaks.StreaksPromptActivity;
import streaks.StreakBuybackActivityInjector;
import streaks.StreaksActivityInjector;
import streaks.StreaksPromptActivityInjector;
import viewmodel.LivenessCheckViewModel;
import topupinjection.ChooseInvestmentDialogFragmentInjector;
import topupinjection.AddMoneyInvestmentBreakdownFragmentInjector;
import com.beldavik.android.circles.discovercircle.DiscoverCirclesFragment;
import com.beldavik.android.circles.discovercircle.DiscoverCirclesFragment_GeneratedInjector;
import com.beldavik.android.circles.discovercircle.DiscoverCirclesViewModel;
import t5.DiscoverCircleRepository;
import com.beldavik.android.stash.transfer.BeldavikUserOptionFragment;
import com.beldavik.android.stash.transfer.BeldavikUserOptionFragment_GeneratedInjector;
import com.beldavik.android.stash.transfer.NewBeldavikUserOptionFragment;
import com.beldavik.android.stash.transfer.NewBeldavikUserOptionFragment_GeneratedInjector;
import com.beldavik.android.stash.transfer.TransferToUserFragment;
import com.beldavik.android.stash.transfer.TransferToUserFragment_GeneratedInjector;
import com.beldavik.android.stash.transfer.TransferSuccessActivity;
import com.beldavik.android.stash.transfer.TransferSuccessActivity_GeneratedInjector;
import com.beldavik.android.user.transactions.cards.viewmodels.BanksViewModel;
import app.api.TransferToUserApi;
import repository.TransferToUserRepository;

import com.beldavik.android.mutualfunds.regularportfolio.details.FundPurchaseDetailsFragment;
import viewmodels.FundPurchaseDetailsViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundInfoFragment;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundsValueBreakdownFragment;
import viewmodels.MutualFundInfoViewModel;
import viewmodels.MutualFundsValueBreakdownViewModel;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundDetailsMainFragment;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundMoreDetailsFragment;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPriceHistoryFragment;
import com.beldavik.android.mutualfunds.regularportfolio.details.PlanReportFragment;
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsLandingFragment;
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.PlanReportViewModel;

import app.referral.injection.WhatAreWaiversDialogFragmentInjector;
import referralinjectors.WhatAreWaiversDialogScreenInjector;
import com.beldavik.android.referral.WhatAreWaiversDialogFragment;
import com.beldavik.android.referral.WhatAreWaiversDialogScreen;
import viewmodels.WaiversViewModel;
import com.beldavik.android.explore.PlaylistVideoListDialogFragment;
import com.beldavik.android.explore.PlaylistVideoListDialogFragmentInjector;
import com.beldavik.android.invite.viewmodels.InviteViewModel;
import repositories.InviteRepository;

import duocreate.DuoAcceptOnboardingInjector;
import duocreate.DuoInfoInjector;
import duoaccept.DuoAcceptSummaryInjector;
import com.beldavik.android.duo.create.fragments.DuoAcceptOnboardingFragment;
import com.beldavik.android.duo.create.fragments.DuoInfoFragment;
import com.beldavik.android.duo.accept.DuoAcceptSummaryFragment;
import detailsinjection.DuoSummaryFragmentInjector;
import detailsinjection.DuoTransactionFragmentInjector;
import detailsinjection.DuoTransactionDetailFragmentInjector;
import com.beldavik.android.duo.details.DuoSummaryFragment;
import com.beldavik.android.duo.details.DuoTransactionFragment;
import com.beldavik.android.duo.details.DuoTransactionDetailFragment;
import circlesduo.DuoActivityInjector;
import circlesduo.DuoRequestActivityInjector;
import circlesduo.DuoOnboardingInjector;
import circlesduo.DuoRequestAcceptedInjector;
import circlesduo.DuoChoosePartnerDialogInjector;
import com.beldavik.android.circles.duo.DuoActivity;
import com.beldavik.android.circles.duo.DuoRequestActivity;
import com.beldavik.android.circles.duo.DuoOnboardingFragment;
import com.beldavik.android.circles.duo.DuoRequestAcceptedFragment;
import com.beldavik.android.circles.duo.DuoChoosePartnerDialogFragment;
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel;
import duoinvites.DuoInvitesActivity_GeneratedInjector;
import userinjectors.ResolveContactDialogFragmentInjector;
import com.beldavik.android.duo.notifications.DuoInvitesActivity;
import com.beldavik.android.user.ResolveContactDialogFragment;
import com.beldavik.android.duo.viewmodels.DuoInvitesViewModel;
import viewmodel.ResolveContactViewModel;

import com.beldavik.android.stash.transfer.InvestmentOptionsFragment;
import com.beldavik.android.stash.transfer.InvestmentOptionsFragment_GeneratedInjector;
import com.beldavik.android.stash.transfer.TopUpInvestmentFragment;
import com.beldavik.android.stash.transfer.TopUpInvestmentFragment_GeneratedInjector;
/**
 * The application component, written by hand in the shape Dagger gives its generated components.
 * Hilt's managers reach it from the Application: the activity-retained component comes from
 * retainedComponentBuilder(), the activity component from that, and the fragment and view-model
 * components from the activity component. Objects the whole app shares are created once, through
 * the app/di providers; each screen's injector sets only the members that screen declares.
 */
public final class ActivityInjectors implements AppInjector, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    /**
     * Holds the application Context given to the builder; every singleton recipe that needs a
     * Context reads it through context(), never an activity.
     */
    private final ApplicationContextModule contextModule;

    /**
     * Id 0. The one AppDatabase that every DAO in this class is taken from; repositories are
     * rebuilt per call but all still share it.
     */
    private Provider<AppDatabase> appDatabaseProvider;
    /**
     * Id 1, built over the session manager from ProvideSessionManager; it also feeds the
     * DeviceHeaderInterceptor of both HTTP clients.
     */
    private Provider<UserSessionHelper> userSessionHelperProvider;
    /**
     * Id 3; it needs the Firebase instance (id 2) and a DAO of the database (id 0), so its first
     * get can build both.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Id 2, from ProvideFirebaseAnalytics on the application context; besides the tracker, only
     * activities and the application receive it as a field.
     */
    private Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;
    /**
     * Id 4, handed to several screens, to the push handler and to a device-detail helper.
     */
    private Provider<WorkManager> workManagerProvider;
    /**
     * Id 5: a single logging interceptor placed in both the version client and the token client.
     */
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * Id 6: the client without AuthInterceptor; it carries the cached auth Retrofit (id 7) and the
     * blog Retrofit of ExploreViewModel.
     */
    private Provider<OkHttpClient> apiVersionClientProvider;
    /**
     * Id 9: the client with AuthInterceptor; the dashboard Retrofits (ids 10 to 12) and the
     * per-call auth Retrofit in authRepository all sit on it.
     */
    private Provider<OkHttpClient> apiTokenClientProvider;
    /**
     * Id 7: the auth Retrofit on the version client; the shared AuthService (id 8) is the only
     * thing made from it in this class.
     */
    private Provider<Retrofit> authRetrofitProvider;
    /**
     * Id 10: the Retrofit most services come from, through dashboardRetrofit() or directly inside
     * the SwitchingProvider.
     */
    private Provider<Retrofit> dashboardRetrofitProvider;
    /**
     * Id 11, read only by the BalanceApi recipe (id 18).
     */
    private Provider<Retrofit> dashboardV21RetrofitProvider;
    /**
     * Id 12, read by the AccountApi recipe (id 19) and, on each call, by bankRepository for the
     * Bank3 service.
     */
    private Provider<Retrofit> dashboardV3RetrofitProvider;
    /**
     * Id 8: the AuthService without a token; it backs the token client's AuthInterceptor and
     * ExistingAccountRecoveryViewModel.
     */
    private Provider<AuthService> authServiceProvider;
    /**
     * Ids 13 to 17 (user, wallet, device, misc and risk APIs) are all made from the base dashboard
     * Retrofit.
     */
    private Provider<UserApi> userApiProvider;
    private Provider<WalletApi> walletApiProvider;
    private Provider<DeviceApi> deviceApiProvider;
    private Provider<MiscApi> miscApiProvider;
    private Provider<RiskApi> riskApiProvider;
    /**
     * Id 18 comes from the V21 Retrofit rather than the base one.
     */
    private Provider<BalanceApi> balanceApiProvider;
    /**
     * Id 19 comes from the V3 Retrofit.
     */
    private Provider<AccountApi> accountApiProvider;
    /**
     * Id 20; inject(BaseApplication) passes this same instance to the application.
     */
    private Provider<PreferencesStore> preferencesStoreProvider;
    /**
     * Id 21: the worker factory, which holds this component so workers can be built from its
     * accessors.
     */
    private Provider<AppWorkerFactory> workerFactoryProvider;

    /**
     * Private, so instances come only from Builder.build, after the context module is checked.
     * initialize runs before the constructor returns, so every provider field is set before
     * anything can call into the component.
     */
    private ActivityInjectors(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        initialize();
    }

    /**
     * The only way to get a component; contextModule must be set on the returned builder before
     * build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns all twenty-two providers without building anything. Each SwitchingProvider reads the
     * other fields only inside get, so the assignment order need not follow the dependency order,
     * provided every field is set before the first get. DoubleCheck keeps the first result, which
     * makes each id a singleton of this component. Example: the first userApi() builds ids 1, 5,
     * 6, 7, 8, 9, 10 and then 13, each recipe asking for the one it needs; a later walletApi()
     * builds only id 14 and reuses id 10.
     */
    private void initialize() {
        this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(0));
        this.userSessionHelperProvider = DoubleCheck.provider(new SwitchingProvider<UserSessionHelper>(1));
        this.firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<com.google.firebase.analytics.FirebaseAnalytics>(2));
        this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(3));
        this.workManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(4));
        this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(5));
        this.apiVersionClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(6));
        this.authRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(7));
        this.authServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthService>(8));
        // The token client's field is set after the auth service's here, but neither is built
        // until something first asks for a dashboard service or the AuthService.
        this.apiTokenClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(9));
        this.dashboardRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(10));
        this.dashboardV21RetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(11));
        this.dashboardV3RetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(12));
        this.userApiProvider = DoubleCheck.provider(new SwitchingProvider<UserApi>(13));
        this.walletApiProvider = DoubleCheck.provider(new SwitchingProvider<WalletApi>(14));
        this.deviceApiProvider = DoubleCheck.provider(new SwitchingProvider<DeviceApi>(15));
        this.miscApiProvider = DoubleCheck.provider(new SwitchingProvider<MiscApi>(16));
        this.riskApiProvider = DoubleCheck.provider(new SwitchingProvider<RiskApi>(17));
        this.balanceApiProvider = DoubleCheck.provider(new SwitchingProvider<BalanceApi>(18));
        this.accountApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountApi>(19));
        this.preferencesStoreProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesStore>(20));
        // Assigned last; building it needs nothing else, since the factory just keeps a reference
        // to this component.
        this.workerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AppWorkerFactory>(21));
    }

    // Objects of the application scope.

    Context context() {
        // The module keeps the application Context passed to the builder, so each call returns
        // that same object without caching here.
        return ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    }

    AppDatabase appDatabase() {
        // The first call opens the database through DatabaseProvider (id 0); later calls return
        // that instance.
        return appDatabaseProvider.get();
    }

    UserSessionHelper userSessionHelper() {
        // The same helper for the life of this component, shared by screens, repositories and both
        // clients' header interceptors.
        return userSessionHelperProvider.get();
    }

    AnalyticsTracker analyticsTracker() {
        // The first call may also build Firebase analytics and the database, which the tracker's
        // recipe needs.
        return analyticsTrackerProvider.get();
    }

    com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics() {
        // Cached like the others; built on the application context.
        return firebaseAnalyticsProvider.get();
    }

    WorkManager workManager() {
        // Cached wrapper around WorkManager.getInstance on the application context.
        return workManagerProvider.get();
    }

    Retrofit dashboardRetrofit() {
        // Most per-call services below are made from this cached Retrofit, so their requests go
        // through the token client and its AuthInterceptor.
        return dashboardRetrofitProvider.get();
    }

    UserApi userApi() {
        // The first call builds the whole token-client chain if nothing has built it yet; see
        // initialize.
        return userApiProvider.get();
    }

    WalletApi walletApi() {
        return walletApiProvider.get();
    }

    DeviceApi deviceApi() {
        return deviceApiProvider.get();
    }

    MiscApi miscApi() {
        return miscApiProvider.get();
    }

    RiskApi riskApi() {
        return riskApiProvider.get();
    }

    BalanceApi balanceApi() {
        // BalanceApi is backed by the V21 Retrofit, not the one dashboardRetrofit() returns.
        return balanceApiProvider.get();
    }

    AccountApi accountApi() {
        // AccountApi is backed by the V3 Retrofit.
        return accountApiProvider.get();
    }

    /** The factory WorkManager uses to build the app's workers with their constructor arguments. */
    public AppWorkerFactory workerFactory() {
        // Cached as id 21, so the same factory is returned for the component's lifetime.
        return workerFactoryProvider.get();
    }

    /**
     * Not cached: each call builds a new repository and, with it, a new auth Retrofit and
     * AuthService, while the user, wallet and device APIs and the database are the shared
     * singletons.
     */
    AuthRepository authRepository() {
        // The signed-in auth calls (login approvals, security answers) carry the token: the auth host on the token client.
        return new AuthRepository(ProvideAuthService.provide(ProvideAuthRetrofit.provide(apiTokenClientProvider.get())), userApi(), walletApi(), deviceApi(),
                userSessionHelper(), ProvideUserDao.provide(appDatabase()),
                DeviceServiceProvider.provide(appDatabase()), ProvideUserWalletDao.provide(appDatabase()));
    }

    /**
     * Rebuilt on every call; balanceApi() and accountApi() bring the V21 and V3 Retrofits into it,
     * and the four database-backed arguments all come from the one AppDatabase.
     */
    UserRepository userRepository() {
        return new UserRepository(ProvideUserDao.provide(appDatabase()),
                ProvideBalanceSummaryService.provide(appDatabase()),
                ProvideNotificationDao.provide(appDatabase()), ProvideNotificationPagingDao.provide(appDatabase()),
                userSessionHelper(), userApi(), balanceApi(), accountApi());
    }

    /**
     * Rebuilt per call over the shared user API, the user DAO and the session helper, the same
     * three the login path uses.
     */
    RegistrationRepository registrationRepository() {
        return new RegistrationRepository(userApi(), ProvideUserDao.provide(appDatabase()), userSessionHelper());
    }

    /**
     * The BVN API is obtained from the base dashboard Retrofit each time this runs, so its
     * requests go through the token client.
     */
    VerificationRepository verificationRepository() {
        return new VerificationRepository(ProvideUserDao.provide(appDatabase()), ProvideBvnApi.provide(dashboardRetrofit()));
    }

    /**
     * Plan and rate APIs come from the base Retrofit on each call; the wallet API is the cached
     * singleton.
     */
    StashRepository stashRepository() {
        return new StashRepository(walletApi(), PlanApiProvider.provide(dashboardRetrofit()),
                ProvideUserWalletDao.provide(appDatabase()), RateApiProvider.provide(dashboardRetrofit()));
    }

    /**
     * Two remote APIs, the emergency-fund DAO and the session helper; each view model that asks
     * gets its own repository.
     */
    EmergencyFundRepository emergencyFundRepository() {
        return new EmergencyFundRepository(ProvideEmergencyFundApi.provide(dashboardRetrofit()),
                RateApiProvider.provide(dashboardRetrofit()), EmergencyFundDaoProvider.provide(appDatabase()),
                userSessionHelper());
    }

    /**
     * Differs from planRepository() only in lacking the session helper; both take the plan API,
     * rate API and plan DAO.
     */
    PlanRepository2 planRepository2() {
        return new PlanRepository2(PlanApiProvider.provide(dashboardRetrofit()),
                RateApiProvider.provide(dashboardRetrofit()), ProvidePlanDao.provide(appDatabase()));
    }

    /**
     * Pairs the trigger API with two DAOs, the transaction paging DAO and the user-trigger DAO.
     */
    TriggerRepository triggerRepository() {
        return new TriggerRepository(ProvideTriggerApi.provide(dashboardRetrofit()),
                ProvideTransactionPagingDao.provide(appDatabase()), ProvideUserTriggerDao.provide(appDatabase()));
    }

    /**
     * A card client from the base Retrofit plus the card DAO.
     */
    CardRepository cardRepository() {
        return new CardRepository(ProvideCardClient.provide(dashboardRetrofit()), ProvideCardDao.provide(appDatabase()));
    }

    /**
     * Nothing from the database goes in; only the payment API from the base Retrofit.
     */
    PaymentRepository paymentRepository() {
        return new PaymentRepository(PaymentApiProvider.provide(dashboardRetrofit()));
    }

    /**
     * Draws on three dashboard APIs, three DAOs and the session helper; every call repeats all six
     * lookups.
     */
    CirclePlanRepository circlePlanRepository() {
        return new CirclePlanRepository(PlanApiProvider.provide(dashboardRetrofit()),
                RateApiProvider.provide(dashboardRetrofit()), ProvideCircleClient.provide(dashboardRetrofit()),
                ProvidePlanGroupStore.provide(appDatabase()), ProvideCircleDao.provide(appDatabase()),
                ProvideCircleBalanceDao.provide(appDatabase()), userSessionHelper());
    }

    /**
     * Shares the circle client and plan-group store recipes with circlePlanRepository and adds the
     * savings store.
     */
    GroupRepository groupRepository() {
        return new GroupRepository(ProvideCircleClient.provide(dashboardRetrofit()),
                SavingsStoreProvider.provide(appDatabase()), ProvidePlanGroupStore.provide(appDatabase()));
    }

    /**
     * The widest repository here: duo, rate, user and misc APIs, four database stores and the
     * session helper.
     */
    DuoRepository duoRepository() {
        return new DuoRepository(ProvideDuoApi.provide(dashboardRetrofit()), RateApiProvider.provide(dashboardRetrofit()),
                userApi(), miscApi(), ProvideCacheDao.provide(appDatabase()), CircleInviteDaoProvider.provide(appDatabase()),
                DuoPlanDaoProvider.provide(appDatabase()), ProvidePodPlanService.provide(appDatabase()), userSessionHelper());
    }

    /**
     * The duo API and pod-plan store again, without the user and misc APIs or the session helper.
     */
    PodPlanRepository podPlanRepository() {
        return new PodPlanRepository(ProvideDuoApi.provide(dashboardRetrofit()), ProvidePodPlanService.provide(appDatabase()));
    }

    /**
     * ProvideReferralService takes the database, so the referral service here is local; the user
     * API supplies the remote side.
     */
    ReferralRepository referralRepository() {
        return new ReferralRepository(ProvideReferralService.provide(appDatabase()), userApi(), userSessionHelper());
    }

    /**
     * Uses two Retrofits: the bank client on the base one and the Bank3 service on the V3 one,
     * read through its provider because this class has no accessor for it.
     */
    BankRepository bankRepository() {
        return new BankRepository(ProvideBankClient.provide(dashboardRetrofit()),
                ProvideBank3Service.provide(dashboardV3RetrofitProvider.get()),
                ProvideCachedListDao.provide(appDatabase()), ProvideBankDao.provide(appDatabase()));
    }

    /**
     * Risk-appetite and user DAOs with the cached risk API.
     */
    RiskAssessmentRepository riskAssessmentRepository() {
        return new RiskAssessmentRepository(ProvideRiskAppetiteDao.provide(appDatabase()),
                ProvideUserDao.provide(appDatabase()), riskApi());
    }

    /**
     * Investment API, mutual-fund DAO and session helper.
     */
    MutualFundRepository mutualFundRepository() {
        return new MutualFundRepository(InvestmentApiProvider.provide(dashboardRetrofit()),
                MutualFundDaoProvider.provide(appDatabase()), userSessionHelper());
    }

    /**
     * Investment, plan and rate APIs all come from the same base Retrofit on each call.
     */
    InvestmentRepository2 investmentRepository2() {
        return new InvestmentRepository2(InvestmentApiProvider.provide(dashboardRetrofit()),
                PlanApiProvider.provide(dashboardRetrofit()), RateApiProvider.provide(dashboardRetrofit()),
                ProvideInvestmentDao.provide(appDatabase()), userSessionHelper());
    }

    /**
     * ManagedPortfolioServiceProvider takes the database, so the managed-portfolio store is local
     * while its API comes from the base Retrofit.
     */
    ManagedPortfolioRepository managedPortfolioRepository() {
        return new ManagedPortfolioRepository(PlanApiProvider.provide(dashboardRetrofit()),
                ManagedPortfolioApiProvider.provide(dashboardRetrofit()),
                ManagedPortfolioServiceProvider.provide(appDatabase()), userSessionHelper());
    }

    /**
     * Its device store uses the same DeviceServiceProvider recipe as authRepository.
     */
    DeviceRepository deviceRepository() {
        return new DeviceRepository(deviceApi(), DeviceServiceProvider.provide(appDatabase()));
    }
    /**
     * Like planRepository2() plus the session helper; PlanCreationViewModel and
     * ProjectionViewModel are its two users here.
     */
    PlanRepository planRepository() {
        return new PlanRepository(PlanApiProvider.provide(dashboardRetrofit()), RateApiProvider.provide(dashboardRetrofit()),
                ProvidePlanDao.provide(appDatabase()), userSessionHelper());
    }

    /**
     * Takes the cached wallet API and two database stores; no Retrofit lookup happens on this
     * call.
     */
    TransactionRepository transactionRepository() {
        return new TransactionRepository(ProvideTransactionStore.provide(appDatabase()), walletApi(),
                ProvideCacheDao.provide(appDatabase()));
    }

    /**
     * The withdrawal API from the base Retrofit, with no local store.
     */
    WithdrawalRepository withdrawalRepository() {
        return new WithdrawalRepository(ProvideWithdrawalApi.provide(dashboardRetrofit()));
    }
    /** Services (the push receiver): each gets a component that injects it. */
    KycRepository kycRepository() {
        // KycApi is created with Retrofit.create on the base Retrofit instead of an app/di
        // provider; each call makes a new service proxy.
        return new KycRepository(dashboardRetrofit().create(KycApi.class));
    }
    StockRepository stockRepository() {
        // Same pattern for StockApi; each stock view model gets its own repository and proxy.
        return new StockRepository(dashboardRetrofit().create(StockApi.class));
    }

    AmbassadorRepository ambassadorRepository() {
        // AmbassadorApi is created the same way, through create on the base Retrofit.
        return new AmbassadorRepository(dashboardRetrofit().create(app.api.AmbassadorApi.class));
    }
    CustomInvestmentService customInvestmentService() {
        // Four view models use this; each gets a service made from the base Retrofit by
        // ProvideCustomInvestmentService at its creation.
        return ProvideCustomInvestmentService.provide(dashboardRetrofit());
    }

    FundTransactionRepository fundTransactionRepository() {
        // TransactionHistoryApi is also created directly by SavingsTransactionViewModel and
        // WithdrawalsTransactionViewModel, without a repository.
        return new FundTransactionRepository(dashboardRetrofit().create(TransactionHistoryApi.class));
    }
    /**
     * Returns a new builder each time; the service passed in is not stored, because ServiceC needs
     * nothing from it.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
                // The argument is dropped and the builder returned for chaining.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ServiceComponent build() {
                // A fresh ServiceC per build; it holds no fields, so every service gets an
                // equivalent component.
                return new ServiceC();
            }
        };
    }

    /**
     * An inner class so its one injection can reach the root's database and WorkManager.
     */
    private final class ServiceC implements dagger.hilt.android.components.ServiceComponent, MessagingInjector {
        @Override
        public void injectFirebaseMessageReceiver(FirebaseMessageReceiver instance) {
            // A new handler for each injected receiver, built on the notification DAO, the
            // circle-invite DAO and the shared WorkManager.
            instance.notificationHandler = new NotificationDataHandler(ProvideNotificationDao.provide(appDatabase()),
                    CircleInviteDaoProvider.provide(appDatabase()), workManager());
        }
    }

    /**
     * Returns InvestmentRepository, not InvestmentRepository2: plan API, atomic client, index DAO
     * and session helper; eight view models in the map below use it.
     */
    InvestmentRepository usdInvestmentRepository() {
        return new InvestmentRepository(PlanApiProvider.provide(dashboardRetrofit()), ProvideAtomicClient.provide(dashboardRetrofit()),
                ProvideIndexDao.provide(appDatabase()), userSessionHelper());
    }

    /**
     * Bloom-note service from the base Retrofit beside the plan API, the bloom-note DAO and the
     * session helper.
     */
    BloomNoteRepository bloomNoteRepository() {
        return new BloomNoteRepository(PlanApiProvider.provide(dashboardRetrofit()), ProvideBloomNoteService.provide(dashboardRetrofit()),
                ProvideBloomNoteDao.provide(appDatabase()), userSessionHelper());
    }

    /**
     * Gives the application its Firebase instance, a session store and the PreferencesStore
     * singleton; calling it builds Firebase analytics and the store if they do not exist yet.
     */
    @Override
    public void inject(BaseApplication application) {
        BaseApplicationSetters.setFirebaseAnalytics(application, firebaseAnalytics());
        // The session store is made anew by ProvideUserPreferences on this call, as it is for the
        // fragments that receive user preferences.
        BaseApplicationSetters.setSessionStore(application, ProvideUserPreferences.provide(context()));
        BaseApplicationSetters.setPreferencesStore(application, preferencesStoreProvider.get());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Nothing disables Hilt's fragment getContext() fix (Hilt's default: an empty set).
        return Collections.emptySet();
    }

    /**
     * Called for each new retained scope; each call returns a fresh builder.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder();
    }

    /**
     * Collects the one required module before the component can be made.
     */
    public static final class Builder {
        private ApplicationContextModule contextModule;

        private Builder() {
        }

        public Builder contextModule(ApplicationContextModule contextModule) {
            // A null module fails here with NullPointerException, before build.
            this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
            return this;
        }

        public ActivityInjectors build() {
            // Throws IllegalStateException when contextModule was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
            return new ActivityInjectors(contextModule);
        }
    }

    /**
     * One class covers all twenty-two singleton recipes: the id chooses the case, and the
     * unchecked cast holds only while each id in initialize is paired with the type its case
     * returns.
     */
    private final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Must be 0 to 21; initialize sets it once per provider.
         */
        private final int id;

        SwitchingProvider(int id) {
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Cases reach other singletons through their DoubleCheck fields or accessors, so
            // dependencies get built on demand in the order a recipe asks for them.
            switch (id) {
                case 0:
                    // Id 0: the database, opened on the application context.
                    return (T) DatabaseProvider.provide(context());
                case 1:
                    // Id 1: a new helper over the session manager; DoubleCheck keeps it the only
                    // one.
                    return (T) new UserSessionHelper(ProvideSessionManager.provide(context()));
                case 2:
                    return (T) ProvideFirebaseAnalytics.provide(context());
                case 3:
                    // Id 3 needs ids 2 and 0; asking for the tracker before either exists builds
                    // both here.
                    return (T) new AnalyticsTracker(firebaseAnalytics(), CustomEventDaoProvider.provide(appDatabase()));
                case 4:
                    // Id 4: WorkManager's shared instance for this context, cached so later calls
                    // skip the lookup.
                    return (T) WorkManager.getInstance(context());
                case 5:
                    // Id 5 takes no arguments.
                    return (T) LoggingInterceptorProvider.provide();
                // The DeviceHeaderInterceptor made here is a separate object from the one in id 9,
                // though both read the same UserSessionHelper.
                case 6:
                    // No token on this client: the auth host's calls and the token refresh go
                    // through it.
                    return (T) ApiVersionClientProvider.provide(new DeviceHeaderInterceptor(userSessionHelper()), loggingInterceptorProvider.get());
                case 7:
                    // Id 7: built on id 6, so its requests get the device header but not the
                    // token.
                    return (T) ProvideAuthRetrofit.provide(apiVersionClientProvider.get());
                case 8:
                    // Id 8 hangs off id 6, so building it never needs id 9; that keeps the token
                    // client's AuthInterceptor from depending on the client it sits in.
                    return (T) ProvideAuthService.provide(authRetrofitProvider.get());
                case 9:
                    // Id 9 needs id 8 and, through it, ids 7 and 6; the logging interceptor (id 5)
                    // is the same object in both clients.
                    return (T) ApiTokenClientProvider.provide(new DeviceHeaderInterceptor(userSessionHelper()),
                            new AuthInterceptor(authServiceProvider.get()), loggingInterceptorProvider.get());
                case 10:
                    // Ids 10 to 12 share this one token client, and with it its interceptors and
                    // connection pool.
                    return (T) DashboardRetrofitProvider.provide(apiTokenClientProvider.get());
                case 11:
                    // Id 11 on the same token client.
                    return (T) ProvideDashboardV21Retrofit.provide(apiTokenClientProvider.get());
                case 12:
                    // Id 12 on the same token client.
                    return (T) ProvideDashboardV3Retrofit.provide(apiTokenClientProvider.get());
                case 13:
                    // Ids 13 to 17 all come from id 10.
                    return (T) ProvideUserApi.provide(dashboardRetrofitProvider.get());
                case 14:
                    return (T) ProvideWalletApi.provide(dashboardRetrofitProvider.get());
                case 15:
                    return (T) ProvideDeviceApi.provide(dashboardRetrofitProvider.get());
                case 16:
                    return (T) MiscApiProvider.provide(dashboardRetrofitProvider.get());
                case 17:
                    return (T) RiskApiProvider.provide(dashboardRetrofitProvider.get());
                case 18:
                    // Id 18 is the only recipe that reads id 11.
                    return (T) ProvideBalanceApi.provide(dashboardV21RetrofitProvider.get());
                case 19:
                    // Id 19 reads id 12, which bankRepository also reads on each call.
                    return (T) ProvideAccountApi.provide(dashboardV3RetrofitProvider.get());
                case 20:
                    // Id 20: a plain construction on the application context.
                    return (T) new PreferencesStore(context());
                case 21:
                    // Id 21 passes the outer component itself, so the factory can use every
                    // accessor above.
                    return (T) new AppWorkerFactory(ActivityInjectors.this);
                default:
                    // An id outside 0 to 21 fails loudly instead of returning null; DoubleCheck
                    // caches nothing on a throw, so the same error repeats on each get.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Requires a SavedStateHandleHolder before build; the holder is checked, but the component
     * built afterwards does not keep it.
     */
    private final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // Null fails at once with NullPointerException.
            this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Throws IllegalStateException if savedStateHandleHolder was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // Each build makes a new retained component with its own lifecycle provider.
            return new ActivityRetainedC();
        }
    }

    /** Lives as long as the activity across configuration changes. */
    private final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * DoubleCheck makes the lifecycle one object per ActivityRetainedC, so every caller in
         * this retained scope gets the same one.
         */
        private final Provider<ActivityRetainedLifecycle> lifecycleProvider =
                DoubleCheck.provider(new Provider<ActivityRetainedLifecycle>() {
                    @Override
                    public ActivityRetainedLifecycle get() {
                        // Hilt's lifecycle module supplies the object; it runs once per retained
                        // component.
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    }
                });

        /**
         * A new builder each call; it keeps the activity so the ActivityC it builds can pass it to
         * DeepLinkHandlers and to its fragments' components.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    // Null fails here with NullPointerException.
                    this.activity = dagger.internal.Preconditions.checkNotNull(activity);
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // Throws IllegalStateException when activity was never set.
                    dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
                    // Activity components are not cached; each build makes a new ActivityC around
                    // that activity.
                    return new ActivityC(activity);
                }
            };
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Same object on every call for this retained component.
            return lifecycleProvider.get();
        }
    }

    /** One per activity: injects the activity and hands out its fragments' components. */
    private final class ActivityC implements ActivityComponent, GeneratedComponent,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            DefaultViewModelFactories.ActivityEntryPoint,

            bankinjectors.AddBankActivityInjector,
            com.beldavik.android.user.transactions.cards.AddCardInjector,

            com.beldavik.android.mutualfunds.sellfund.MutualFundSellFlowActivityComponent,
            com.beldavik.android.mutualfunds.listing.MutualFundDollarListActivityComponent,
            com.beldavik.android.mutualfunds.buyfund.BuyFlowActivityInjector,

            circlelisting.OtherCirclesActivity_GeneratedInjector, circlelisting.SportCirclesActivity_GeneratedInjector,
            com.beldavik.android.circles.details.DonationPlanActivityComponent,
            com.beldavik.android.circles.createcircle.CircleUnderReviewActivityComponent,
            com.beldavik.android.circles.createcircle.CircleCreationSuccessActivityComponent,

            com.beldavik.android.user.plans.PlanSelectionComponent,
            com.beldavik.android.user.profile.PortfolioActivityInjector,
            com.beldavik.android.user.other.onboarding.OnboardingPaymentFailedComponent,
            com.beldavik.android.user.other.onboarding.OnboardingSuccessComponent,

            DuoActivityInjector, DuoRequestActivityInjector, DuoInvitesActivity_GeneratedInjector,

            usdassetonboarding.GlobalPortfolioOnboardingActivityInjector, usdassetonboarding.GlobalPortfolioWebViewActivityInjector,
            usdassetcreation.JalroTiaVerificationSuccessActivityInjector,

            earnings.EarningsBreakdownActivity_GeneratedInjector,
            portfolioinjectors.PortfolioActivityInjector,
            portfolioinjectors.SpiritAnimalActivityInjector,
            tieronboarding.TierOnboardingActivity_GeneratedInjector,

            com.beldavik.android.nest.details.NestAccountDetailsActivityInjector,
            com.beldavik.android.nest.details.NestPlanDetailsActivityInjector,
            com.beldavik.android.nest.creation.CreateNestActivityComponent,

            TransferSuccessActivity_GeneratedInjector,
            components.EndOfYearActivityComponent,
            CirclePlanDetailActivityComponent,
            CircleMemberDetailActivityComponent,
            CircleWithdrawInjector,
            TransferFromStashActivity_GeneratedInjector,
            com.beldavik.android.fixeddollarinvestment.creation.CreateFixedDollarInvestmentActivityInjector, com.beldavik.android.fixeddollarinvestment.details.FixedDollarPlanDetailsActivityInjector,
            StreaksActivityInjector, StreakBuybackActivityInjector, StreaksPromptActivityInjector,
            livenessinjectors.LivenessCheckLandingActivityInjector, livenessinjectors.LivenessCheckWebViewActivityInjector,
            profileinjectors.TierInformationActivityInjector,
            AlternativeFundingActivity_GeneratedInjector,
            FundTransactionDetailsActivity_GeneratedInjector,
            StockOfferActivityInjector, StockOfferOrderListActivityInjector, StockOfferOrderDetailsActivityInjector,
            StockOrderDetailsActivityInjector, StockHoldingsSettledActivityInjector,
            paymentinjectors.PaymentListingActivityInjector,
            paymentinjectors.PaymentDetailsActivityInjector,
            bankinjectors.AddLinkedBankActivityInjector,
            linkedbankinjection.LinkedBankInitializationActivityInjector,
            UsdHoldingDetailsActivityInjector,
            projectioninjectors.ChooseLinkableBankViewModel,
            AmbassadorsOnboardingActivity_GeneratedInjector, AmbassadorsActivity_GeneratedInjector,
            WhatIsAmbassadorsActivity_GeneratedInjector,
            FixedPlacementPlanDetailsActivityInjector,
            EurobondPlanDetailsActivityInjector,
            NewBankOptionFragmentComponent,
            com.beldavik.android.stash.addmoney.AddMoneyToStashActivityInjector,
            StockBuyActivityInjector, StockSellActivityInjector,
            StockListingActivityInjector, StockActivityInjector, StockMarketSummaryActivityInjector,
            StockCscsPromptActivityInjector, StockPortfolioActivityInjector,
            CreateBloomNoteActivityInjector,
            BloomNotePlanDetailsActivityInjector,
            MutualFundPlanDetailsComponent,
            TriggerDetailComponent, AddSocialTriggerComponent,
            injectors.CreateUsdAssetSuccessActivityInjector,
            detailsinjection.UsdPlanDetailsActivityInjector,
            TransactionDetailsActivityInjector,
            BaseActivityInjector, LoginOrSignupActivityInjector, LoginActivityInjector,
            LoginExistingUserActivityInjector, RegistrationActivity_GeneratedInjector,
            ApproveLoginActivityInjector, app.auth.inject.AuthConfirmationInjector,
            OnboardingActivityInjector,
            BvnActivity_GeneratedInjector,
            CreatePinComponent,
            HalalOnBoardingComponent,
            CircleActivityInjector,
            JoinCircleActivity_GeneratedInjector,
            DuoNotificationsActivityInjector,
            DuoOnboardingActivityInjector,
            PodDetailActivityInjector,
            EmergencyFundCreationFlowActivity_GeneratedInjector,
            CreateUsdAssetActivityInjector,
            MutualFundTypeActivityInjector,
            PlanDetailsActivityInjector,
            MutualFundBuyFundSuccessComponent,
            MutualFundBuyReviewComponent,
            MutualFundDetailsComponent,
            MutualFundListActivityInjector,
            MutualFundVerticalListingActivityInjector,
            MutualFundRiskAssessmentActivityInjector,
            ReferralActivityInjector,
            CreatePlanActivity_GeneratedInjector,
            PlanCreationSuccessActivity_GeneratedInjector,
            PlanDetailsActivityComponent,
            TopUpComponent,
            SetupStashInjector,
            HomeActivityInjector,
            BvnActivityInjector,
            NextOfKinActivityInjector,
            EditProfileActivityInjector,
            ChangePinActivityInjector,
            SecurityQuestionActivityInjector,
            UserBonusActivityInjector,
            CircleFlowActivityInjector,
            PasswordResetConfirmActivityInjector,
            ResetPasswordEmailActivityInjector,
            TwoFactorDeactivateSecurityQuestionsActivityInjector,
            SportCategoryOverviewActivity_GeneratedInjector,
            ChangePasswordCallback,
            MyDevicesActivityInjector,
            AlvaRiaActivityInjector,
            TwoFactorSetupActivityInjector,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            StashTransactionInjector,
            StashTransactionsListInjector,
            EmergencyFundPlanDetailsActivity_GeneratedInjector,
            DuoDetailsActivityInjector,
            DiscoverTriggersComponent,
            BankDetailsActivityInjector {
        // The activity this component was built for: the first argument of its DeepLinkHandlers
        // and the activity handed to each FragmentC.
        private final Activity activity;

        ActivityC(Activity activity) {
            this.activity = activity;
        }

        // The shared core of activity injection: the tracker, the session helper and Firebase
        // analytics, set through AnalyticsBinder. Each activity method here ends up in it, either
        // directly or through injectBaseActivity.
        private void injectTrackingActivity(TrackingActivity instance) {
            // Asking for the tracker first may build Firebase analytics and the database before
            // the next two lines ask for them.
            AnalyticsBinder.injectAnalyticsTracker(instance, analyticsTracker());
            AnalyticsBinder.injectUserSessionHelper(instance, userSessionHelper());
            AnalyticsBinder.injectFirebaseAnalytics(instance, firebaseAnalytics());
        }

        // Adds nothing beyond the tracking fields; taking LogoutActivityBase means only activities
        // of that type come this way, and the call below compiles because LogoutActivityBase is a
        // TrackingActivity.
        @Override
        public void injectBaseActivity(LogoutActivityBase activity) {
            injectTrackingActivity(activity);
        }

        // Goes through injectBaseActivity, which compiles only because
        // SportCategoryOverviewActivity extends LogoutActivityBase; it receives the three tracking
        // fields and nothing else.
        @Override
        public void injectSportCategoryOverviewActivity(SportCategoryOverviewActivity instance) {
            injectBaseActivity(instance);
        }

        // ChangePasswordActivity is a LogoutActivityBase too; it is injected only with the
        // tracker, session helper and Firebase instance.
        @Override
        public void inject(ChangePasswordActivity instance) {
            injectBaseActivity(instance);
        }

        // The devices activity takes the same three tracking fields; nothing device-specific is
        // set here.
        @Override
        public void injectActivity(MyDevicesActivity instance) {
            injectBaseActivity(instance);
        }

        // AlvaRiaActivity: the tracking fields only, by way of injectBaseActivity.
        @Override
        public void inject(AlvaRiaActivity instance) {
            injectBaseActivity(instance);
        }

        // Same path for the two-factor setup activity; no repository or API is set on it.
        @Override
        public void injectTwoFactorSetupActivity(TwoFactorSetupActivity instance) {
            injectBaseActivity(instance);
        }

        // BankDetailsActivity also gets just the tracking fields; no bank objects are set on it
        // here.
        @Override
        public void injectBankDetailsActivity(BankDetailsActivity instance) {
            injectBaseActivity(instance);
        }

        // Besides the tracking fields, gets a new DeepLinkHandler built on this activity, the user
        // DAO, the session helper and the tracker, plus the database and WorkManager themselves.
        @Override
        public void inject(LoginOrSignupActivity instance) {
            injectTrackingActivity(instance);
            // The handler is created per injection, so a recreated activity gets a new one over
            // the same singletons.
            instance.dynamicLinkHandler = new DeepLinkHandler(activity, ProvideUserDao.provide(appDatabase()),
                    userSessionHelper(), analyticsTracker());
            instance.appDatabase = appDatabase();
            instance.workManager = workManager();
        }

        // Tracking fields plus the shared WorkManager.
        @Override
        public void inject(LoginActivity instance) {
            injectTrackingActivity(instance);
            instance.workManager = workManager();
        }

        // Tracking fields plus the AppDatabase singleton itself, not a DAO.
        @Override
        public void inject(LoginExistingUserActivity instance) {
            injectTrackingActivity(instance);
            instance.appDatabase = appDatabase();
        }

        // Goes straight to injectTrackingActivity, so RegistrationActivity needs to be a
        // TrackingActivity but not a LogoutActivityBase.
        @Override
        public void injectRegistrationActivity(RegistrationActivity instance) {
            injectTrackingActivity(instance);
        }

        // Tracking fields, then the WorkManager is passed to
        // ApproveLoginActivityInjectors.injectSession for this instance.
        @Override
        public void inject(ApproveLoginActivity instance) {
            injectTrackingActivity(instance);
            app.auth.inject.ApproveLoginActivityInjectors.injectSession(instance, workManager());
        }

        // The auth confirmation activity gets the three tracking fields and nothing else.
        @Override
        public void inject(com.beldavik.android.auth.approval.AuthConfirmationActivity instance) {
            injectTrackingActivity(instance);
        }

        // The onboarding activity is injected directly as a TrackingActivity; no database or
        // WorkManager is given.
        @Override
        public void inject(OnboardingActivity instance) {
            injectTrackingActivity(instance);
        }

        // The registration-side BvnActivity, a different class from the user.bvn BvnActivity
        // further down; both get only the tracking fields.
        @Override
        public void inject(com.beldavik.android.auth.registration.BvnActivity instance) {
            injectTrackingActivity(instance);
        }

        // PIN creation gets the tracking fields and nothing more.
        @Override
        public void injectCreatePinActivity(CreatePinActivity instance) {
            injectTrackingActivity(instance);
        }

        // Direct tracking injection; the Halal onboarding screen gets no other field here.
        @Override
        public void injectHalalOnBoardingActivity(HalalOnBoardingActivity instance) {
            injectTrackingActivity(instance);
        }

        // CircleActivity receives the tracker, session helper and Firebase instance.
        @Override
        public void injectCircleActivity(CircleActivity instance) {
            injectTrackingActivity(instance);
        }

        // Same three fields for the join-circle activity.
        @Override
        public void injectJoinCircleActivity(JoinCircleActivity instance) {
            injectTrackingActivity(instance);
        }

        // Direct tracking injection for the duo notifications screen.
        @Override
        public void injectDuoNotificationsActivity(DuoNotificationsActivity instance) {
            injectTrackingActivity(instance);
        }

        // DuoOnboardingActivity: the same three fields.
        @Override
        public void inject(DuoOnboardingActivity instance) {
            injectTrackingActivity(instance);
        }

        // The pod detail activity needs only to be a TrackingActivity for this call.
        @Override
        public void injectPodDetailActivity(PodDetailActivity instance) {
            injectTrackingActivity(instance);
        }

        // Direct tracking injection; nothing of the emergency-fund flow is set here.
        @Override
        public void injectEmergencyFundCreationFlowActivity(EmergencyFundCreationFlowActivity instance) {
            injectTrackingActivity(instance);
        }

        // Same three fields for CreateJalroTiaActivity.
        @Override
        public void inject(CreateJalroTiaActivity instance) {
            injectTrackingActivity(instance);
        }

        // MutualFundTypeActivity: tracking fields only.
        @Override
        public void inject(MutualFundTypeActivity instance) {
            injectTrackingActivity(instance);
        }

        // Tracking fields only, set straight through injectTrackingActivity.
        @Override
        public void injectManagedPortfolioPlanDetailsActivity(ManagedPortfolioPlanDetailsActivity instance) {
            injectTrackingActivity(instance);
        }

        // The buy-success screen: tracking fields only.
        @Override
        public void inject(MutualFundBuyFundSuccessActivity instance) {
            injectTrackingActivity(instance);
        }

        // The buy-review screen: tracking fields only.
        @Override
        public void inject(MutualFundBuyReviewActivity instance) {
            injectTrackingActivity(instance);
        }

        // MutualFundDetailsActivity gets the tracker, session helper and Firebase instance.
        @Override
        public void inject(MutualFundDetailsActivity instance) {
            injectTrackingActivity(instance);
        }

        // The fund list screen: the same three fields.
        @Override
        public void inject(MutualFundListActivity instance) {
            injectTrackingActivity(instance);
        }

        // The vertical fund listing: the same three fields.
        @Override
        public void inject(MutualFundVerticalListingActivity instance) {
            injectTrackingActivity(instance);
        }

        // The risk assessment activity: tracking fields only.
        @Override
        public void inject(MutualFundRiskAssessmentActivity instance) {
            injectTrackingActivity(instance);
        }

        // ReferralActivity: tracking fields only; its referral data is not injected here.
        @Override
        public void injectActivity(ReferralActivity instance) {
            injectTrackingActivity(instance);
        }

        // CreatePlanActivity: tracking fields only.
        @Override
        public void injectActivity(CreatePlanActivity instance) {
            injectTrackingActivity(instance);
        }

        // The plan-creation success screen: tracking fields only.
        @Override
        public void injectActivity(PlanCreationSuccessActivity instance) {
            injectTrackingActivity(instance);
        }

        // PlanDetailsActivity: tracking fields only.
        @Override
        public void injectPlanDetailsActivity(PlanDetailsActivity instance) {
            injectTrackingActivity(instance);
        }

        // TopUpActivity: tracking fields only.
        @Override
        public void injectTopUpActivity(TopUpActivity instance) {
            injectTrackingActivity(instance);
        }

        // SetupStashActivity: tracking fields only.
        @Override
        public void injectSetupStashActivity(SetupStashActivity instance) {
            injectTrackingActivity(instance);
        }

        // Tracking fields plus the shared WorkManager, the same instance the login screens
        // receive.
        @Override
        public void injectHomeActivity(HomeActivity instance) {
            injectTrackingActivity(instance);
            instance.workManager = workManager();
        }

        // The user.bvn BvnActivity; same three fields as its registration namesake.
        @Override
        public void injectBvnActivity(com.beldavik.android.user.bvn.BvnActivity instance) {
            injectTrackingActivity(instance);
        }

        // NextOfKinActivity: tracking fields only.
        @Override
        public void inject(NextOfKinActivity instance) {
            injectTrackingActivity(instance);
        }

        // EditProfileActivity: tracking fields only.
        @Override
        public void injectActivity(EditProfileActivity instance) {
            injectTrackingActivity(instance);
        }

        // ChangePinActivity: tracking fields only.
        @Override
        public void injectActivity(ChangePinActivity instance) {
            injectTrackingActivity(instance);
        }

        // The security question activity: tracking fields only.
        @Override
        public void injectSecurityQuestionActivity(SecurityQuestionActivity instance) {
            injectTrackingActivity(instance);
        }

        // UserBonusActivity: tracking fields only.
        @Override
        public void injectUserBonusActivity(UserBonusActivity instance) {
            injectTrackingActivity(instance);
        }

        // CircleFlowActivity: tracking fields only.
        @Override
        public void injectCircleFlowActivity(CircleFlowActivity instance) {
            injectTrackingActivity(instance);
        }

        // The password-reset confirmation activity: tracking fields only.
        @Override
        public void injectPasswordResetConfirmActivity(PasswordResetConfirmActivity instance) {
            injectTrackingActivity(instance);
        }

        // Tracking fields, then the AppDatabase through
        // ResetPasswordEmailMembersInjector.injectDatabase.
        @Override
        public void injectResetPasswordEmailActivity(ResetPasswordEmailActivity instance) {
            injectTrackingActivity(instance);
            app.resetpassword.ResetPasswordEmailMembersInjector.injectDatabase(instance, appDatabase());
        }

        // The two-factor deactivation activity: tracking fields only.
        @Override
        public void injectTwoFactorDeactivateSecurityQuestionsActivity(TwoFactorDeactivateSecurityQuestionsActivity instance) {
            injectTrackingActivity(instance);
        }

        // Each builder records the fragment only to pass the builder check; the FragmentC it
        // builds keeps this component's activity, so fragment-side DeepLinkHandlers use the host
        // activity.
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    // Null fails here with NullPointerException.
                    this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    // Throws IllegalStateException when no fragment was set.
                    dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    // A fresh FragmentC per build; fragments of one activity get separate but
                    // equivalent components.
                    return new FragmentC(activity);
                }
            };
        }

        // Direct tracking injection; MutualFundPlanDetailsActivity needs only to be a
        // TrackingActivity.
        @Override
        public void inject(MutualFundPlanDetailsActivity instance) {
            injectTrackingActivity(instance);
        }

        // From here on most activities come through injectBaseActivity, so each must be a
        // LogoutActivityBase; TriggerDetailActivity gets the three tracking fields.
        @Override
        public void injectTriggerDetail(TriggerDetailActivity instance) {
            injectBaseActivity(instance);
        }
        // AddSocialTriggerActivity: tracking fields through injectBaseActivity.
        @Override
        public void injectAddSocialTrigger(AddSocialTriggerActivity instance) {
            injectBaseActivity(instance);
        }
        // The JalroTia success screen: the same three fields.
        @Override
        public void inject(CreateJalroTiaSuccessActivity instance) {
            injectBaseActivity(instance);
        }

        // UsdPlanDetailsActivity: tracking fields only.
        @Override
        public void injectUsdPlanDetailsActivity(UsdPlanDetailsActivity instance) {
            injectBaseActivity(instance);
        }

        // TransactionDetailsActivity: tracking fields only.
        @Override
        public void injectTransactionDetailsActivity(TransactionDetailsActivity instance) {
            injectBaseActivity(instance);
        }
        // CreateBloomNoteActivity: tracking fields only.
        @Override
        public void injectCreateBloomNoteActivity(CreateBloomNoteActivity instance) {
            injectBaseActivity(instance);
        }

        // BloomNotePlanDetailsActivity: tracking fields only.
        @Override
        public void injectBloomNotePlanDetailsActivity(BloomNotePlanDetailsActivity instance) {
            injectBaseActivity(instance);
        }

        // GoalsActivity: tracking fields only.
        @Override
        public void injectGoalsActivity(GoalsActivity instance) {
            injectBaseActivity(instance);
        }

        // AddMoneyToStashActivity: tracking fields only.
        @Override
        public void injectAddMoneyToStashActivity(com.beldavik.android.stash.addmoney.AddMoneyToStashActivity instance) {
            injectBaseActivity(instance);
        }
        // StockBuyActivity: tracking fields only; stock data reaches it through view models made
        // from the map below.
        @Override
        public void injectStockBuyActivity(StockBuyActivity instance) {
            injectBaseActivity(instance);
        }

        // StockSellActivity: tracking fields only.
        @Override
        public void injectStockSellActivity(StockSellActivity instance) {
            injectBaseActivity(instance);
        }

        // StockListingActivity: tracking fields only.
        @Override
        public void injectStockListingActivity(StockListingActivity instance) {
            injectBaseActivity(instance);
        }

        // StockActivity: tracking fields only.
        @Override
        public void injectStockActivity(StockActivity instance) {
            injectBaseActivity(instance);
        }

        // StockMarketSummaryActivity: tracking fields only.
        @Override
        public void injectStockMarketSummaryActivity(StockMarketSummaryActivity instance) {
            injectBaseActivity(instance);
        }

        // StockCscsPromptActivity: tracking fields only.
        @Override
        public void injectStockCscsPromptActivity(StockCscsPromptActivity instance) {
            injectBaseActivity(instance);
        }

        // StockPortfolioActivity: tracking fields only.
        @Override
        public void injectStockPortfolioActivity(StockPortfolioActivity instance) {
            injectBaseActivity(instance);
        }

        // InvestmentProjectionActivity: tracking fields only.
        @Override
        public void injectInvestmentProjectionActivity(InvestmentProjectionActivity instance) {
            injectBaseActivity(instance);
        }
        // AmbassadorsOnboardingActivity: tracking fields only.
        @Override
        public void inject(AmbassadorsOnboardingActivity instance) {
            injectBaseActivity(instance);
        }

        // AmbassadorsActivity: tracking fields only.
        @Override
        public void inject(AmbassadorsActivity instance) {
            injectBaseActivity(instance);
        }

        // WhatIsAmbassadorsActivity: tracking fields only.
        @Override
        public void inject(WhatIsAmbassadorsActivity instance) {
            injectBaseActivity(instance);
        }
        // FixedPlacementPlanDetailsActivity: tracking fields only.
        @Override
        public void injectFixedPlacementPlanDetailsActivity(FixedPlacementPlanDetailsActivity instance) {
            injectBaseActivity(instance);
        }

        // EurobondPlanDetailsActivity: tracking fields only.
        @Override
        public void injectEurobondPlanDetailsActivity(EurobondPlanDetailsActivity instance) {
            injectBaseActivity(instance);
        }

        // AlternativeFundingActivity: tracking fields only.
        @Override
        public void injectAlternativeFundingActivity(AlternativeFundingActivity instance) {
            injectBaseActivity(instance);
        }
        // FundTransactionDetailsActivity: tracking fields only.
        @Override
        public void injectFundTransactionDetailsActivity(FundTransactionDetailsActivity instance) {
            injectBaseActivity(instance);
        }
        // StockOfferActivity: tracking fields only.
        @Override
        public void injectStockOfferActivity(StockOfferActivity instance) {
            injectBaseActivity(instance);
        }

        // StockOfferOrderListActivity: tracking fields only.
        @Override
        public void injectStockOfferOrderListActivity(StockOfferOrderListActivity instance) {
            injectBaseActivity(instance);
        }

        // StockOfferOrderDetailsActivity: tracking fields only.
        @Override
        public void injectStockOfferOrderDetailsActivity(StockOfferOrderDetailsActivity instance) {
            injectBaseActivity(instance);
        }
        // StockOrderDetailsActivity: tracking fields only.
        @Override
        public void injectStockOrderDetailsActivity(StockOrderDetailsActivity instance) {
            injectBaseActivity(instance);
        }

        // StockHoldingsSettledActivity: tracking fields only.
        @Override
        public void injectStockHoldingsSettledActivity(StockHoldingsSettledActivity instance) {
            injectBaseActivity(instance);
        }
        // PaymentListingActivity: tracking fields only.
        @Override
        public void injectPaymentListingActivity(PaymentListingActivity instance) {
            injectBaseActivity(instance);
        }

        // PaymentDetailsActivity: tracking fields only.
        @Override
        public void injectPaymentDetailsActivity(PaymentDetailsActivity instance) {
            injectBaseActivity(instance);
        }

        // AddLinkedBankActivity: tracking fields only.
        @Override
        public void injectAddLinkedBankActivity(AddLinkedBankActivity instance) {
            injectBaseActivity(instance);
        }

        // LinkedBankInitializationActivity: tracking fields only.
        @Override
        public void injectActivity(LinkedBankInitializationActivity instance) {
            injectBaseActivity(instance);
        }

        // UsdHoldingDetailsActivity: tracking fields through injectBaseActivity.
        public void injectUsdHoldingDetailsActivity(UsdHoldingDetailsActivity instance) {
            injectBaseActivity(instance);
        }
        // Hands Hilt the view-model key set and a new ViewModelCBuilder; Hilt creates listed
        // classes through a ViewModelC built per view model and leaves other classes to the
        // default factory.
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder());
        }

        // Nav-graph-scoped view models (hiltNavGraphViewModels) are made through the activity's entry point.
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // Returns a new unmodifiable map on each call, with the same keys the factory above
            // receives.
            return viewModelKeys();
        }

        // A new builder per request; every ViewModelC it builds reaches the same root singletons.
        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder();
        }
        // StashTransactionActivity: tracking fields only.
        @Override
        public void injectStashTransactionActivity(StashTransactionActivity instance) {
            injectBaseActivity(instance);
        }

        // StashTransactionsListActivity: tracking fields only.
        @Override
        public void injectStashTransactionsListActivity(StashTransactionsListActivity instance) {
            injectBaseActivity(instance);
        }
        // EmergencyFundPlanDetailsActivity: tracking fields only.
        @Override
        public void injectEmergencyFundPlanDetailsActivity(EmergencyFundPlanDetailsActivity instance) {
            injectBaseActivity(instance);
        }
        // DuoDetailsActivity goes straight to injectTrackingActivity, unlike the activities around
        // it, so it need only be a TrackingActivity.
        @Override
        public void injectDuoDetailsActivity(DuoDetailsActivity instance) {
            injectTrackingActivity(instance);
        }
        // DiscoverTriggersActivity: tracking fields only.
        @Override
        public void injectDiscoverTriggers(DiscoverTriggersActivity instance) {
            injectBaseActivity(instance);
        }
        // CirclePlanDetailActivity: tracking fields only.
        @Override
        public void injectCirclePlanDetailActivity(CirclePlanDetailActivity instance) {
            injectBaseActivity(instance);
        }
        // CircleMemberDetailActivity: tracking fields only.
        @Override
        public void injectCircleMemberDetailActivity(CircleMemberDetailActivity instance) {
            injectBaseActivity(instance);
        }
        // CircleWithdrawActivity: tracking fields only.
        @Override
        public void inject(CircleWithdrawActivity instance) {
            injectBaseActivity(instance);
        }
        // TransferFromStashActivity: tracking fields only.
        @Override
        public void injectTransferFromStashActivity(TransferFromStashActivity instance) {
            injectBaseActivity(instance);
        }
        // The fixed-dollar creation activity: tracking fields only.
        @Override
        public void injectCreateFixedDollarInvestmentActivity(com.beldavik.android.fixeddollarinvestment.creation.CreateFixedDollarInvestmentActivity instance) {
            injectBaseActivity(instance);
        }

        // The fixed-dollar plan details activity: tracking fields only.
        @Override
        public void injectFixedDollarPlanDetailsActivity(com.beldavik.android.fixeddollarinvestment.details.FixedDollarPlanDetailsActivity instance) {
            injectBaseActivity(instance);
        }

        // StreaksActivity: tracking fields only.
        @Override
        public void injectStreaksActivity(StreaksActivity instance) {
            injectBaseActivity(instance);
        }

        // Besides the tracking fields, a new DeepLinkHandler on this activity, built the same way
        // as LoginOrSignupActivity's.
        @Override
        public void injectStreakBuybackActivity(StreakBuybackActivity instance) {
            injectBaseActivity(instance);
            instance.dynamicLinkHandler = new DeepLinkHandler(activity, ProvideUserDao.provide(appDatabase()), userSessionHelper(), analyticsTracker());
        }

        // Tracking fields plus the shared WorkManager.
        @Override
        public void injectStreaksPromptActivity(StreaksPromptActivity instance) {
            injectBaseActivity(instance);
            instance.workManager = workManager();
        }
        // The liveness landing activity: tracking fields only.
        @Override
        public void injectLivenessCheckLandingActivity(com.beldavik.android.user.livenesscheck.LivenessCheckLandingActivity instance) {
            injectBaseActivity(instance);
        }
        // The liveness web-view activity: tracking fields only.
        @Override
        public void injectLivenessCheckWebViewActivity(com.beldavik.android.user.livenesscheck.LivenessCheckWebViewActivity instance) {
            injectBaseActivity(instance);
        }
        // TierInformationActivity: tracking fields only.
        @Override
        public void injectTierInformationActivity(com.beldavik.android.user.profile.TierInformationActivity instance) {
            injectBaseActivity(instance);
        }
        // TransferSuccessActivity: tracking fields only.
        @Override
        public void injectTransferSuccessActivity(TransferSuccessActivity instance) {
            injectBaseActivity(instance);
        }
        // EndOfYearActivity: tracking fields only.
        @Override
        public void injectEndOfYearActivity(com.beldavik.android.endofyear.EndOfYearActivity instance) {
            injectBaseActivity(instance);
        }

        // AddBankActivity: tracking fields only.
        @Override
        public void injectAddBankActivity(com.beldavik.android.payment.banks.AddBankActivity instance) {
            injectBaseActivity(instance);
        }

        // Tracking fields, then the session helper is also assigned to userPrefs, the same
        // singleton the tracking fields use.
        @Override
        public void injectAddCardActivity(com.beldavik.android.user.transactions.cards.AddCardActivity instance) {
            injectBaseActivity(instance);
            instance.userPrefs = userSessionHelper();
        }

        // Direct tracking injection, like the other fund flow activities next to it.
        @Override
        public void injectMutualFundBuyFlowActivity(com.beldavik.android.mutualfunds.buyfund.MutualFundBuyFlowActivity instance) {
            injectTrackingActivity(instance);
        }

        // The sell flow activity: direct tracking injection.
        @Override
        public void injectMutualFundSellFlowActivity(com.beldavik.android.mutualfunds.sellfund.MutualFundSellFlowActivity instance) {
            injectTrackingActivity(instance);
        }

        // The dollar fund list: direct tracking injection.
        @Override
        public void injectMutualFundDollarListActivity(com.beldavik.android.mutualfunds.listing.MutualFundDollarListActivity instance) {
            injectTrackingActivity(instance);
        }

        // OtherCirclesActivity: tracking fields through injectBaseActivity.
        @Override
        public void injectOtherCirclesActivity(com.beldavik.android.circles.listing.OtherCirclesActivity instance) {
            injectBaseActivity(instance);
        }
        // SportCirclesActivity: tracking fields only.
        @Override
        public void injectSportCirclesActivity(com.beldavik.android.circles.listing.SportCirclesActivity instance) {
            injectBaseActivity(instance);
        }
        // DonationPlanActivity: tracking fields only.
        @Override
        public void inject(com.beldavik.android.circles.details.DonationPlanActivity instance) {
            injectBaseActivity(instance);
        }
        // CircleUnderReviewActivity: tracking fields only.
        @Override
        public void inject(com.beldavik.android.circles.createcircle.CircleUnderReviewActivity instance) {
            injectBaseActivity(instance);
        }
        // CircleCreationSuccessActivity: tracking fields only.
        @Override
        public void inject(com.beldavik.android.circles.createcircle.CircleCreationSuccessActivity instance) {
            injectBaseActivity(instance);
        }

        // PlanSelectionActivity: tracking fields only.
        @Override
        public void injectPlanSelectionActivity(com.beldavik.android.user.plans.PlanSelectionActivity instance) {
            injectBaseActivity(instance);
        }
        // The user.profile PortfolioActivity; a second, different PortfolioActivity from the
        // portfolio package is handled below.
        @Override
        public void injectPortfolioActivity(com.beldavik.android.user.profile.PortfolioActivity instance) {
            injectBaseActivity(instance);
        }
        // OnboardingPaymentFailedActivity: tracking fields only.
        @Override
        public void injectOnboardingPaymentFailedActivity(com.beldavik.android.user.other.onboarding.OnboardingPaymentFailedActivity instance) {
            injectBaseActivity(instance);
        }
        // OnboardingSuccessActivity: tracking fields only.
        @Override
        public void injectOnboardingSuccessActivity(com.beldavik.android.user.other.onboarding.OnboardingSuccessActivity instance) {
            injectBaseActivity(instance);
        }

        // DuoActivity from the circles package: tracking fields only.
        @Override
        public void injectDuoActivity(DuoActivity instance) {
            injectBaseActivity(instance);
        }

        // DuoRequestActivity: tracking fields only.
        @Override
        public void injectDuoRequestActivity(DuoRequestActivity instance) {
            injectBaseActivity(instance);
        }

        // DuoInvitesActivity: tracking fields only.
        @Override
        public void injectDuoInvitesActivity(DuoInvitesActivity instance) {
            injectBaseActivity(instance);
        }

        // GlobalPortfolioOnboardingActivity: tracking fields only.
        @Override
        public void injectGlobalPortfolioOnboardingActivity(com.beldavik.android.jalrotia.onboarding.GlobalPortfolioOnboardingActivity instance) {
            injectBaseActivity(instance);
        }
        // GlobalPortfolioWebViewActivity: tracking fields only.
        @Override
        public void injectGlobalPortfolioWebViewActivity(com.beldavik.android.jalrotia.onboarding.GlobalPortfolioWebViewActivity instance) {
            injectBaseActivity(instance);
        }
        // JalroTiaVerificationSuccessActivity: tracking fields only.
        @Override
        public void injectJalroTiaVerificationSuccessActivity(com.beldavik.android.jalrotia.creation.JalroTiaVerificationSuccessActivity instance) {
            injectBaseActivity(instance);
        }

        // EarningsBreakdownActivity: tracking fields only.
        @Override
        public void injectEarningsBreakdownActivity(com.beldavik.android.earnings.EarningsBreakdownActivity instance) {
            injectBaseActivity(instance);
        }

        // The portfolio-package PortfolioActivity; same three fields as the user.profile one
        // above.
        @Override
        public void injectPortfolioActivity(com.beldavik.android.portfolio.PortfolioActivity instance) {
            injectBaseActivity(instance);
        }

        // SpiritAnimalActivity: tracking fields only.
        @Override
        public void injectSpiritAnimalActivity(com.beldavik.android.portfolio.SpiritAnimalActivity instance) {
            injectBaseActivity(instance);
        }

        // TierOnboardingActivity: tracking fields only.
        @Override
        public void injectTierOnboardingActivity(com.beldavik.android.bloomnote.TierOnboardingActivity instance) {
            injectBaseActivity(instance);
        }

        // The nest activities go straight to injectTrackingActivity, so they need only be
        // TrackingActivity subclasses.
        @Override
        public void injectNestAccountDetailsActivity(com.beldavik.android.nest.details.NestAccountDetailsActivity instance) {
            injectTrackingActivity(instance);
        }

        // NestPlanDetailsActivity: direct tracking injection.
        @Override
        public void injectNestPlanDetailsActivity(com.beldavik.android.nest.details.NestPlanDetailsActivity instance) {
            injectTrackingActivity(instance);
        }

        // CreateNestActivity: direct tracking injection.
        @Override
        public void injectCreateNestActivity(com.beldavik.android.nest.creation.CreateNestActivity instance) {
            injectTrackingActivity(instance);
        }

    }

    /** One per fragment. */
    private final class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,

            fragmentinjectors.EmergencyFundAmountFragment_GeneratedInjector,
            fragmentinjectors.EmergencyFundChoiceFragment_GeneratedInjector,
            fragmentinjectors.EmergencyFundChoiceItemFragment_GeneratedInjector,
            fragmentinjectors.EmergencyFundPlanLandingFragment_GeneratedInjector,

            com.beldavik.android.user.other.FriendOptionComponent,
            di.AddMoneySavingsNewCardComponent,
            com.beldavik.android.stash.onboarding.StashVerifyBVNFragmentInjector,
            com.beldavik.android.stash.transfer.NewBankOptionFragment_GeneratedInjector,
            com.beldavik.android.stash.transfer.BankOptionFragment_GeneratedInjector,
            com.beldavik.android.stash.addmoney.UssdOptionFragmentInjector,

            bankinjectors.AddBankFragmentInjector, bankinjectors.AddIntermediaryBankFragmentInjector,
            bankinjectors.AddBankReviewFragmentInjector, bankinjection.AddBankIntroFragmentInjector,
            bankinjection.BankListFragmentInjector,
            com.beldavik.android.user.transactions.cards.WithdrawalBanksInjector,
            com.beldavik.android.user.transactions.cards.BankAccountNumberInjector,

            mutualfunddetails.FundPurchaseDetailsComponent,
            mutualfunddetails.MutualFundInfoComponent,
            mutualfunddetails.MutualFundPreferenceComponent,
            mutualfunddetails.MutualFundsValueBreakdownComponent,
            com.beldavik.android.mutualfunds.buyfund.BuyReviewFragmentInjector,
            com.beldavik.android.mutualfunds.sellfund.MutualFundSellUnitsRangeFragmentComponent,
            com.beldavik.android.mutualfunds.sellfund.MutualFundsSellDollarSummaryFragmentComponent,
            mutualfunddetails.MutualFundDetailsMainComponent,
            mutualfunddetails.MutualFundMoreDetailsComponent,
            mutualfunddetails.MutualFundPriceHistoryComponent,
            mutualfunddetails.PlanReportComponent,
            mutualfunddetails.MutualFundPlanDetailsLandingComponent,

            circledetails.SportCirclePlanDetailsFragment_GeneratedInjector,
            com.beldavik.android.circles.details.CircleDonationTravelMainFragmentComponent,
            com.beldavik.android.circles.details.CircleWithdrawalsFragmentComponent,
            com.beldavik.android.circles.createcircle.CircleCreationVisibilityFragmentComponent,
            com.beldavik.android.circles.joincircle.JoinCircleAutomationInjector, com.beldavik.android.circles.joincircle.JoinCircleDonationInjector,
            com.beldavik.android.circles.joincircle.JoinCircleFrequencyInjector, com.beldavik.android.circles.joincircle.JoinCircleStartDateInjector,
            com.beldavik.android.circles.joincircle.JoinCircleTravelSummaryInjector,
            di.CircleLeaderboardFragmentComponent, di.CircleSavingsFragmentComponent, di.CircleDetailsLandingFragmentComponent,

            com.beldavik.android.auth.registration.RegistrationUsernameFragment_GeneratedInjector,
            com.beldavik.android.auth.registration.RegistrationSuccessFragment_GeneratedInjector,
            otherinjectors.UpdatePhoneNumberDialogFragmentInjector,
            com.beldavik.android.user.other.LandingComponent,
            com.beldavik.android.user.plans.AllPlansComponent, com.beldavik.android.user.plans.InvestmentsComponent,

            WhatAreWaiversDialogFragmentInjector, WhatAreWaiversDialogScreenInjector,
            PlaylistVideoListDialogFragmentInjector,

            DuoAcceptOnboardingInjector, DuoInfoInjector, DuoAcceptSummaryInjector,
            DuoSummaryFragmentInjector, DuoTransactionFragmentInjector, DuoTransactionDetailFragmentInjector,
            DuoOnboardingInjector, DuoRequestAcceptedInjector, DuoChoosePartnerDialogInjector, ResolveContactDialogFragmentInjector,

            usdassetonboarding.GlobalPortfolioOnboardingIntroFragmentInjector,
            usdassetonboarding.GlobalPortfolioOnboardingTermsOfUseFragmentInjector,
            usdassetonboarding.GlobalPortfolioOnboardingDocumentUploadInfoFragmentInjector,
            usdassetonboarding.GlobalPortfolioTermsBottomSheetFragmentInjector,
            detailsinjection.UsdExpandedPlanDetailsFragmentInjector,
            detailsinjection.UsdPlanDetailsLandingFragmentInjector,
            detailsinjection.IndexActivityFragmentInjector,
            injectors.ManagedPortfolioPlanDetailsLandingFragmentInjector,
            injectors.ManagedPortfolioActivityFragmentInjector,
            injectors.CompositionDialogFragmentInjector,
            injectors.CreateUsdAssetAmountDialogFragmentInjector,

            com.beldavik.android.fixeddollarinvestment.FixedDollarInvestmentPlansListingFragmentInjector,
            savingsinjectors.EarningsLandingFragmentInjector,
            savingsinjectors.EarningsSummaryFragmentInjector,
            com.beldavik.android.savings.statement.DateRangeFragmentInjector,
            bloomnotedetails.BloomNoteTransactionsFragment_GeneratedInjector,
            bloomnotedetails.BloomNoteInterestCalculatorBottomSheetFragment_GeneratedInjector,
            savingsinjectors.EarningProjectionAmountDialogFragmentInjector,

            com.beldavik.android.nest.MyNestListingFragmentInjector,
            portfolioinjection.ManagedPortfolioTransactionsFragmentInjector,
            portfolioinjection.ManagedPortfolioTransactionDetailsFragmentInjector,
            portfolioinjection.ManagedPortfolioValueBreakdownFragmentInjector,
            com.beldavik.android.nest.details.NestAccountDetailsFragmentInjector,
            com.beldavik.android.nest.details.NestAccountLevelFragmentInjector,
            com.beldavik.android.nest.details.NestAccountPreferenceFragmentInjector,
            com.beldavik.android.nest.details.ClaimNestFragmentInjector,
            com.beldavik.android.nest.details.NestAccountAvatarDialogFragmentInjector,
            com.beldavik.android.nest.details.NestPlanDetailsFragmentInjector,
            com.beldavik.android.nest.details.NestPlanPreferenceFragmentInjector,

            InvestmentOptionsFragment_GeneratedInjector, TopUpInvestmentFragment_GeneratedInjector,
            app.circles.inject.WithdrawalOptionsInjector,
            app.circles.inject.ChooseWithdrawPlanInjector,
            app.circles.inject.WithdrawalSuccessInjector,
            app.circles.inject.ChooseInvestmentInjector,
            components.EndOfYearTriggersFragmentComponent,
            components.EndOfYearInfoFragmentComponent,
            components.EndOfYearBadgeFragmentComponent,
            components.EndOfYearDuoFragmentComponent,
            components.EndOfYearFootballFragmentComponent,
            com.beldavik.android.fixeddollarinvestment.details.FixedDollarPlanDetailsFragmentInjector,
            com.beldavik.android.fixeddollarinvestment.details.MaturedFixedDollarInvestmentBottomsheetFragmentInjector,
            com.beldavik.android.fixeddollarinvestment.details.FixedDollarInvestmentRolloverFragmentInjector,
            ChooseInvestmentDialogFragmentInjector, AddMoneyInvestmentBreakdownFragmentInjector,
            DiscoverCirclesFragment_GeneratedInjector,
            di.CircleSettingsFragmentComponent,
            BeldavikUserOptionFragment_GeneratedInjector,
            NewBeldavikUserOptionFragment_GeneratedInjector,
            TransferToUserFragment_GeneratedInjector,
            components.EndOfYearEmergencyFundFragmentComponent,
            components.EndOfYearIntroFragmentComponent,
            components.EndOfYearMagicalMonthFragmentComponent,
            components.EndOfYearStatFragmentComponent,
            components.EndOfYearReturnsFragmentComponent,
            components.EndOfYearTryAgainFragmentComponent,
            CircleChallengeCollectionMainFragmentComponent,
            UpdateFsgAmountDialogFragmentComponent,
            TransferOptionsNewFragment_GeneratedInjector,
            com.beldavik.android.fixeddollarinvestment.creation.FixedDollarInvestmentIntroFragmentInjector, com.beldavik.android.fixeddollarinvestment.creation.CreateFixedDollarInvestmentAmountFragmentInjector,
            dialoginjection.PayWithDollarBankTransferDialogFragmentInjector,
            profileinjectors.TierInformationFragmentInjector,
            ExistingAccountRecoveryBottomSheetInjector,
            joinpod.JoinPodInfoFragmentInjector, joinpod.JoinPodAmountFragmentInjector,
            joinpod.JoinPodSummaryFragmentInjector, joinpod.JoinPodSuccessFragmentInjector,
            investment.InvestmentPlanListingLandingFragmentInjector, investmentsinjection.InvestmentPlansListingFragmentInjector,
            com.beldavik.android.mutualfunds.listing.AmountOptionFragmentComponent,
            paymentinjection.AddPaymentTypeFragmentInjector,
            paymentinjection.ChooseLinkableBankFragmentInjector,
            paymentinjection.NairaDollarPaymentDetailsFragmentInjector,
            paymentinjection.WhatBankFragmentInjector,
            cardinjection.CardDetailsBottomSheetFragmentInjector,
            bankinjectors.BankDetailsBottomSheetFragmentInjector,
            bankinjectors.PrepareForBankLinkingFragmentInjector,
            linkedbankinjection.CreateLinkedBankPersonalInformationFragmentInjector,
            linkedbankinjection.CreateLinkedBankConfirmationFeeFragmentInjector,
            bankinjectors.AddBankIntroDialogFragmentInjector,
            JoinCircleSummaryFragment_GeneratedInjector, JoinCircleAmountFragment_GeneratedInjector,
            MutualFundPurchaseHistoryComponent,
            PlaylistVideoListFragmentInjector,
            AmbassadorsFragment_GeneratedInjector, AmbassadorsOnboardingViewPagerFragment_GeneratedInjector,
            AmbassadorsPerformanceFragment_GeneratedInjector,
            FixedPlacementInvestmentListingFragmentInjector,
            EurobondInvestmentListingFragmentInjector,
            NinFragmentInjector,
            SaveInvestFragmentInjector,
            BankOptionFragmentComponent,
            SavingsProjectionComponent,
            AddMoneyInvestmentFragmentInjector, AddMoneyAmountInvestmentFragmentInjector,
            com.beldavik.android.stash.addmoney.FundingOptionFragmentInjector, com.beldavik.android.stash.addmoney.BankTransferOptionFragmentInjector,
            app.transfer.TransferToNairaStashInjector,
            PodWithdrawalFragmentInjector, PodWithdrawalSuccessFragmentInjector,
            detailsinjection.UsdHoldingDetailsFragmentInjector,
            CreateBloomNoteIntroFragmentInjector, CreateBloomNoteAmountFragmentInjector,
            BloomNotePlanDetailsFragmentInjector, BloomNotePlanDetailsLandingFragmentInjector,
            EmergencyFundPreferenceFragment_GeneratedInjector,
            EmergencyFundRecommendationFragment_GeneratedInjector,
            PlanPreferenceComponent,
            KeepMoneyGrowingComponent, RolloverComponent, RolloverDetailsComponent,
            NokLandingFragmentInjector,
            NokSummaryFragmentInjector,
            NokDetailsFragmentInjector,
            NokAddSuccessFragmentInjector,
            ContactListInjector,
            PlanDetailsFragmentInjector,
            PreferenceFragmentInjector,
            CircleNameFragmentInjector, CircleTargetAmountInjector, CircleReviewFragmentInjector, CircleSuccessDialogInjector,
            PodDetailsFragmentInjector,
            CreatePodAmountFragmentInjector,
            CreatePodSummaryFragmentInjector,
            PodCreationSuccessFragmentInjector,
            DuoChoosePartnerInjector,
            DuoCreationSummaryInjector,
            DuoGoldenAmountInjector,
            DuoRequestAmountInjector,
            DuoRequestSuccessfulDialogInjector,
            DuoSendRequestDialogInjector,
            StashPortfolioBreakdownFragmentInjector,
            SavingsPortfolioBreakdownFragmentInjector,
            InvestmentPortfolioBreakdownFragmentInjector,
            PlanListingFragmentInjector,
            OnboardingInvestmentOptionInjector, OnboardingLandingInjector, OnboardingSavingsOptionsInjector, OnboardingWhyCWInjector,
            ChooseBankDialogInjector, PendingWithdrawalInjector, TransferToBankAmountInjector, TransferToBankInjector, WithdrawalTimelineInjector,
            MutualFundSellFundUnitsFragmentInjector,
            MutualFundPlanDetailsFragmentComponent,
            EditTriggerChannelComponent, UserTriggerListingComponent, SocialTriggerLinkPromptComponent,
            TriggerSourceProfileListComponent,
            ExploreFragmentInjector, ActionSeeAllInjector,
            injectors.CreateUsdAssetPriorityFragmentInjector, injectors.CreateUsdAssetBreakdownFragmentInjector,
            injectors.CreateUsdAssetAmountFragmentInjector, injectors.EsgFilterFragmentInjector,
            injectors.CreateUsdAssetAssumptionDialogFragmentInjector, injectors.CreateUsdAssetReviewFragmentInjector,
            detailsinjection.UsdPlanDetailsFragmentInjector,
            PlanDetailsFragmentComponent, PlanDetailsLandingFragmentInjector, EarningsFragmentComponent,
            TransactionDetailsFragmentInjector,
            BaseFragmentInjector, BaseBottomSheetInjector, BasePeekBottomSheetInjector, BaseDialogInjector,
            LoginOptionDialogInjector, ServiceAgreementDialogFragmentInjector, AddMoneySuccessFragmentComponent,
            BadgesDialogFragmentInjector,
            ChooseSportCircleAmountDialogFragmentComponent,
            CircleDetailDialogFragmentComponent,
            OtherCirclesFragment_GeneratedInjector,
            DuoDetailsFragmentInjector,
            DuoUpdateOnboardingFragmentInjector,
            PodPlanListingFragmentInjector,
            MutualFundBuyPickAmountComponent,
            PlanTypeOnBoardingDialogFragmentInjector,
            PayWithBankComponent,
            ChooseTriggerPlanComponent,
            ChooseTriggerPlanTypeComponent,
            InfoDialogFragmentInjector,
            CreatePlanPaymentBreakdownComponent,
            CreatePlanPaymentComponent,
            BalanceItemBinding,
            SecurityUpdateOnboardingFragmentInjector,
            PINFragmentInjector,
            AddSecurityQuestionSuccessFragmentInjector,
            CreateManagedPortfolioAmountFragmentInjector,
            CreateManagedPortfolioCompositionDialogFragmentInjector,
            RegistrationEmailFragment_GeneratedInjector,
            RegistrationVerifyEmailFragment_GeneratedInjector,
            RegistrationAccountFragment_GeneratedInjector,
            SportCategoryOverviewFragment_GeneratedInjector,
            ChooseSportCircleDialogFragment_GeneratedInjector,
            PersonalSettingsFragmentInjector,
            SecuritySettingsFragmentInjector,
            BehaviourSettingsFragmentInjector,
            EnableHalalDialogFragment_GeneratedInjector,
            TwoFactorIntroFragmentInjector,
            TwoFactorSetupAddKeyManuallyFragmentInjector,
            TwoFactorSetupCompleteFragmentInjector,
            DisableAccountInfoFragmentInjector,
            AlvaRiaAdviceFragmentInjector,
            AlvaRiaReasonFragmentInjector,
            AlvaRiaVerificationFragmentInjector,
            AlvaRiaSuccessFragmentInjector,
            AddCardDialogFragmentInjector,
            CardsFragmentInjector,
            BanksFragmentInjector,
            HomeTabFragmentInjector, HomeFragmentInjector, PortfolioFragmentInjector, PolicyNoticeDialogFragmentInjector,
            MutualFundRiskInfoFragmentInjector, MutualFundRiskQuestionFragmentInjector,
            ChangePinFragmentInjector, ResetPinFragmentInjector, AddPinSuccessFragmentInjector,
            BvnFragmentInjector, BvnOtpFragmentInjector, ChooseBvnVerificationSourceFragmentInjector,
            DeviceListFragmentInjector, DeviceDetailFragmentInjector,
            createplaninjection.CreatePlanNameFragment_GeneratedInjector,
            createplaninjection.CreatePlanSavingsAmountFragment_GeneratedInjector,
            createplaninjection.CreatePlanMaturityDateFragment_GeneratedInjector,
            createplaninjection.CreatePlanReviewFragment_GeneratedInjector,
            automationinjection.ChooseAutomationDialogFragmentInjector,
            automationinjection.ChooseFrequencyDialogFragmentInjector,
            automationinjection.ChooseMonthlyAutomationDialogFragmentInjector,
            automationinjection.ChooseWeeklyAutomationDialogFragmentInjector,
            AddMoneyAmountFragmentInjector, AddMoneySavingsFragmentInjector, ChoosePlanDialogFragmentInjector, TopUpWhereComponent,
            StashFragmentInjector, NairaDollarStashInjector, FailedWithdrawalInjector,
            EmergencyFundCustomTargetFragment_GeneratedInjector,
            EmergencyFundSummaryFragment_GeneratedInjector,
            EmergencyFundPlanWithdrawalFragment_GeneratedInjector,
            EmergencyFundPlanDetailsFragment_GeneratedInjector,
            DuoAllListingFragmentInjector, DuoListingFragmentInjector,
            ReferralFragmentInjector, ReferralPerformanceFragmentInjector,
            NotificationFragmentInjector, NotificationTypeFragmentInjector, ProfileCompletionFragmentInjector,
            RelationshipManagerDialogFragmentInjector, PreBloomTimelineDialogFragmentInjector,
            WithdrawalAmountComponent, WithdrawalDateComponent, WithdrawalAutomationComponent,
            preferenceinjection.UsdPlanPreferenceFragmentInjector, preferenceinjection.UpdateJalroTiaPriorityFragmentInjector,
            preferenceinjection.UpdateEsgFilterDialogFragmentInjector {
        // The host activity from the ActivityC that built this component; used only for the
        // DeepLinkHandlers made below.
        private final Activity activity;

        FragmentC(Activity activity) {
            this.activity = activity;
        }

        // The common fragment path: the tracker and session helper through BaseFragmentBinder.
        // Fragments get no Firebase instance here; only activities and the application do.
        @Override
        public void injectBaseFragment(BaseFragment fragment) {
            // First use may build the tracker's Firebase and database dependencies.
            BaseFragmentBinder.injectAnalyticsTracker(fragment, analyticsTracker());
            BaseFragmentBinder.injectUserSessionHelper(fragment, userSessionHelper());
        }

        // Same two fields as injectBaseFragment, written through BaseBottomSheetBinder for
        // BaseBottomSheetDialogFragment subclasses.
        @Override
        public void injectBottomSheet(BaseBottomSheetDialogFragment bottomSheet) {
            BaseBottomSheetBinder.injectAnalyticsTracker(bottomSheet, analyticsTracker());
            BaseBottomSheetBinder.injectUserSessionHelper(bottomSheet, userSessionHelper());
        }

        // Only the tracker: a BasePeekBottomSheet gets no session helper from this method, which
        // is why PINFragment, ContactListFragment and TopUpInvestmentFragment set customDataSource
        // themselves below.
        @Override
        public void injectPeekBottomSheet(BasePeekBottomSheet view) {
            BasePeekBottomSheetBinder.injectAnalyticsTracker(view, analyticsTracker());
        }

        // Tracker and session helper through BaseDialogBinder, for BaseDialogFragment subclasses.
        @Override
        public void injectBaseDialog(BaseDialogFragment dialog) {
            BaseDialogBinder.injectAnalyticsTracker(dialog, analyticsTracker());
            BaseDialogBinder.injectUserSessionHelper(dialog, userSessionHelper());
        }

        // Injects nothing; the login option dialog gets no tracker or session helper from this
        // component.
        @Override
        public void inject(LoginOptionDialogFragment instance) {
        }

        // HomeTabFragment must be a BaseFragment for this call; it receives the tracker and
        // session helper.
        @Override
        public void inject(HomeTabFragment instance) {
            injectBaseFragment(instance);
        }

        // Base fields plus a new DeepLinkHandler built with the host activity, the user DAO, the
        // session helper and the tracker.
        @Override
        public void inject(HomeFragment instance) {
            injectBaseFragment(instance);
            instance.dynamicLinkHandler = new DeepLinkHandler(activity, ProvideUserDao.provide(appDatabase()), userSessionHelper(), analyticsTracker());
        }

        // PortfolioFragment: base fields only.
        @Override
        public void injectPortfolioFragment(PortfolioFragment instance) {
            injectBaseFragment(instance);
        }

        // PolicyNoticeDialogFragment is a bottom sheet; tracker and session helper only.
        @Override
        public void inject(PolicyNoticeDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // Bottom-sheet fields, plus a DeepLinkHandler stored as urlOpener rather than
        // dynamicLinkHandler.
        @Override
        public void inject(RelationshipManagerDialogFragment instance) {
            injectBottomSheet(instance);
            instance.urlOpener = new DeepLinkHandler(activity, ProvideUserDao.provide(appDatabase()), userSessionHelper(), analyticsTracker());
        }

        // PreBloomTimelineDialogFragment: bottom-sheet fields only.
        @Override
        public void injectPreBloomTimelineDialogFragment(PreBloomTimelineDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // The email step of registration: base fields only.
        @Override
        public void injectRegistrationEmailFragment(RegistrationEmailFragment instance) {
            injectBaseFragment(instance);
        }

        // The email verification step: base fields only.
        @Override
        public void injectRegistrationVerifyEmailFragment(RegistrationVerifyEmailFragment instance) {
            injectBaseFragment(instance);
        }

        // Base fields plus the shared WorkManager; the other registration fragments get no
        // WorkManager.
        @Override
        public void injectRegistrationAccountFragment(RegistrationAccountFragment instance) {
            injectBaseFragment(instance);
            instance.workManager = workManager();
        }

        // SportCategoryOverviewFragment: base fields only.
        @Override
        public void injectSportCategoryOverviewFragment(SportCategoryOverviewFragment instance) {
            injectBaseFragment(instance);
        }

        // ChooseSportCircleDialogFragment must extend BaseBottomSheetDialogFragment; it gets the
        // two bottom-sheet fields.
        @Override
        public void injectChooseSportCircleDialogFragment(ChooseSportCircleDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // Base fields plus WorkManager; the security and behaviour settings fragments below get
        // only the base fields.
        @Override
        public void injectPersonalSettingsFragment(PersonalSettingsFragment instance) {
            injectBaseFragment(instance);
            instance.workManager = workManager();
        }

        // SecuritySettingsFragment: base fields only.
        @Override
        public void injectSecuritySettingsFragment(SecuritySettingsFragment instance) {
            injectBaseFragment(instance);
        }

        // BehaviourSettingsFragment: base fields only.
        @Override
        public void injectBehaviourSettingsFragment(BehaviourSettingsFragment instance) {
            injectBaseFragment(instance);
        }

        // EnableHalalDialogFragment: bottom-sheet fields only.
        @Override
        public void injectEnableHalalDialogFragment(EnableHalalDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // TwoFactorIntroFragment is a bottom sheet, unlike the two two-factor setup fragments
        // after it.
        @Override
        public void injectTwoFactorIntroFragment(TwoFactorIntroFragment instance) {
            injectBottomSheet(instance);
        }

        // TwoFactorSetupAddKeyManuallyFragment: base fields only.
        @Override
        public void injectTwoFactorSetupAddKeyManuallyFragment(TwoFactorSetupAddKeyManuallyFragment instance) {
            injectBaseFragment(instance);
        }

        // TwoFactorSetupCompleteFragment: base fields only.
        @Override
        public void injectTwoFactorSetupCompleteFragment(TwoFactorSetupCompleteFragment instance) {
            injectBaseFragment(instance);
        }

        // Injects nothing, so the disable-account info fragment gets no tracker or session helper
        // from here.
        @Override
        public void injectDisableAccountInfoFragment(DisableAccountInfoFragment instance) {
        }

        // AlvaRiaAdviceFragment: base fields only.
        @Override
        public void injectAlvaRiaAdviceFragment(AlvaRiaAdviceFragment instance) {
            injectBaseFragment(instance);
        }

        // AlvaRiaReasonFragment: base fields only.
        @Override
        public void injectAlvaRiaReasonFragment(AlvaRiaReasonFragment instance) {
            injectBaseFragment(instance);
        }

        // AlvaRiaVerificationFragment: base fields only.
        @Override
        public void injectAlvaRiaVerificationFragment(AlvaRiaVerificationFragment instance) {
            injectBaseFragment(instance);
        }

        // Base fields plus the AppDatabase itself, the only AlvaRia fragment given one.
        @Override
        public void injectAlvaRiaSuccessFragment(AlvaRiaSuccessFragment instance) {
            injectBaseFragment(instance);
            instance.appDatabase = appDatabase();
        }

        // AddCardDialogFragment goes through the dialog path, so it must extend
        // BaseDialogFragment.
        @Override
        public void injectFragment(AddCardDialogFragment instance) {
            injectBaseDialog(instance);
        }

        // CardsFragment: base fields only.
        @Override
        public void injectCardsFragment(CardsFragment instance) {
            injectBaseFragment(instance);
        }

        // BanksFragment: base fields only.
        @Override
        public void injectBanksFragment(BanksFragment instance) {
            injectBaseFragment(instance);
        }

        // Bottom-sheet fields plus the shared WorkManager.
        @Override
        public void inject(ServiceAgreementDialogFragment instance) {
            injectBottomSheet(instance);
            instance.workManager = workManager();
        }

        // AddMoneySuccessFragment: bottom-sheet fields only.
        @Override
        public void injectAddMoneySuccessFragment(AddMoneySuccessFragment instance) {
            injectBottomSheet(instance);
        }

        // Bottom-sheet fields plus a new DeepLinkHandler on the host activity.
        @Override
        public void injectBadgesDialogFragment(BadgesDialogFragment instance) {
            injectBottomSheet(instance);
            instance.dynamicLinkHandler = new DeepLinkHandler(activity, ProvideUserDao.provide(appDatabase()), userSessionHelper(), analyticsTracker());
        }

        // ChooseSportCircleAmountDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseSportCircleAmountDialogFragment(ChooseSportCircleAmountDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // CircleDetailDialogFragment: bottom-sheet fields only.
        @Override
        public void injectCircleDetailDialogFragment(CircleDetailDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // OtherCirclesFragment: base fields only.
        @Override
        public void injectOtherCirclesFragment(OtherCirclesFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoDetailsFragment: base fields only.
        @Override
        public void injectDuoDetailsFragment(DuoDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoUpdateOnboardingFragment is a bottom sheet: tracker and session helper.
        @Override
        public void inject(DuoUpdateOnboardingFragment instance) {
            injectBottomSheet(instance);
        }

        // PodPlanListingFragment: bottom-sheet fields only.
        @Override
        public void injectPodPlanListingFragment(PodPlanListingFragment instance) {
            injectBottomSheet(instance);
        }

        // MutualFundBuyPickAmountFragment: bottom-sheet fields only.
        @Override
        public void inject(MutualFundBuyPickAmountFragment instance) {
            injectBottomSheet(instance);
        }

        // PlanTypeOnBoardingDialogFragment: bottom-sheet fields only.
        @Override
        public void inject(PlanTypeOnBoardingDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // PayWithBankBottomSheetFragment: bottom-sheet fields only.
        @Override
        public void injectPayWithBankBottomSheetFragment(PayWithBankBottomSheetFragment instance) {
            injectBottomSheet(instance);
        }

        // ChooseTriggerPlanDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseTriggerPlan(ChooseTriggerPlanDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // ChooseTriggerPlanTypeDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseTriggerPlanType(ChooseTriggerPlanTypeDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // InfoDialogFragment: bottom-sheet fields only.
        @Override
        public void inject(InfoDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // The payment breakdown dialog: bottom-sheet fields only.
        @Override
        public void injectCreatePlanPaymentBreakdownDialog(CreatePlanPaymentBreakdownDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // The create-plan payment dialog: bottom-sheet fields only.
        @Override
        public void injectCreatePlanPaymentDialog(CreatePlanPaymentDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // ExchangeRateDialogFragment: bottom-sheet fields only.
        @Override
        public void injectExchangeRateDialog(ExchangeRateDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // SecurityUpdateOnboardingFragment: bottom-sheet fields only.
        @Override
        public void injectSecurityUpdateOnboardingFragment(SecurityUpdateOnboardingFragment instance) {
            injectBottomSheet(instance);
        }

        // The peek-sheet path gives only the tracker; WorkManager and the session helper, as
        // customDataSource, are added here.
        @Override
        public void injectPINFragment(PINFragment instance) {
            injectPeekBottomSheet(instance);
            instance.workManager = workManager();
            instance.customDataSource = userSessionHelper();
        }

        // AddSecurityQuestionSuccessFragment: bottom-sheet fields only.
        @Override
        public void injectAddSecurityQuestionSuccessFragment(AddSecurityQuestionSuccessFragment instance) {
            injectBottomSheet(instance);
        }

        // CreateManagedPortfolioAmountFragment: bottom-sheet fields only.
        @Override
        public void inject(CreateManagedPortfolioAmountFragment instance) {
            injectBottomSheet(instance);
        }

        // The managed-portfolio composition dialog: bottom-sheet fields only.
        @Override
        public void inject(CreateManagedPortfolioCompositionDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // ChooseBankDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseBankDialogFragment(ChooseBankDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // PendingWithdrawalIntentFragment is a BaseFragment, unlike the bottom-sheet transfer
        // screens around it.
        @Override
        public void injectPendingWithdrawalIntentFragment(PendingWithdrawalIntentFragment instance) {
            injectBaseFragment(instance);
        }
        // TransferToBankAmountFragment: bottom-sheet fields only.
        @Override
        public void injectTransferToBankAmountFragment(TransferToBankAmountFragment instance) {
            injectBottomSheet(instance);
        }
        // TransferToBankFragment: bottom-sheet fields only.
        @Override
        public void injectTransferToBankFragment(TransferToBankFragment instance) {
            injectBottomSheet(instance);
        }
        // WithdrawalTimelineDialogFragment: bottom-sheet fields only.
        @Override
        public void injectWithdrawalTimelineDialogFragment(WithdrawalTimelineDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // MutualFundSellFundUnitsFragment: base fields only.
        @Override
        public void inject(MutualFundSellFundUnitsFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundPlanDetailsFragment: base fields only.
        @Override
        public void inject(MutualFundPlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // EditTriggerChannelFragment: bottom-sheet fields only.
        @Override
        public void injectEditTriggerChannel(EditTriggerChannelFragment instance) {
            injectBottomSheet(instance);
        }

        // UserTriggerListingFragment: base fields only.
        @Override
        public void injectUserTriggerListing(UserTriggerListingFragment instance) {
            injectBaseFragment(instance);
        }

        // SocialTriggerLinkPromptFragment: bottom-sheet fields only.
        @Override
        public void injectSocialTriggerLinkPrompt(SocialTriggerLinkPromptFragment instance) {
            injectBottomSheet(instance);
        }

        // TriggerSourceProfileListFragment: bottom-sheet fields only.
        @Override
        public void injectTriggerSourceProfileList(TriggerSourceProfileListFragment instance) {
            injectBottomSheet(instance);
        }
        // ExploreFragment: base fields only; its content arrives through ExploreViewModel from the
        // map below.
        @Override
        public void inject(ExploreFragment instance) {
            injectBaseFragment(instance);
        }

        // ActionSeeAllFragment: base fields only.
        @Override
        public void inject(ActionSeeAllFragment instance) {
            injectBaseFragment(instance);
        }

        // CreateJalroTiaPriorityFragment: base fields only.
        @Override
        public void inject(CreateJalroTiaPriorityFragment instance) {
            injectBaseFragment(instance);
        }

        // CreateJalroTiaBreakdownFragment: base fields only.
        @Override
        public void inject(CreateJalroTiaBreakdownFragment instance) {
            injectBaseFragment(instance);
        }

        // CreateJalroTiaAmountFragment: base fields only.
        @Override
        public void inject(CreateJalroTiaAmountFragment instance) {
            injectBaseFragment(instance);
        }

        // EsgFilterFragment: base fields only.
        @Override
        public void inject(EsgFilterFragment instance) {
            injectBaseFragment(instance);
        }

        // Injects nothing; the assumption dialog gets no tracker or session helper from here.
        @Override
        public void inject(CreateJalroTiaAssumptionDialogFragment instance) {
        }

        // CreateJalroTiaReviewFragment: base fields only.
        @Override
        public void inject(CreateJalroTiaReviewFragment instance) {
            injectBaseFragment(instance);
        }

        // UsdPlanDetailsFragment: base fields only.
        @Override
        public void injectUsdPlanDetailsFragment(UsdPlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // PlanDetailsFragment: base fields only.
        @Override
        public void injectPlanDetailsFragment(PlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }
        // PlanDetailsLandingFragment: base fields only.
        @Override
        public void injectPlanDetailsLandingFragment(PlanDetailsLandingFragment instance) {
            injectBaseFragment(instance);
        }
        // EarningsFragment: base fields only.
        @Override
        public void injectEarningsFragment(EarningsFragment instance) {
            injectBaseFragment(instance);
        }
        // TransactionDetailsFragment: base fields only.
        @Override
        public void injectTransactionDetailsFragment(TransactionDetailsFragment instance) {
            injectBaseFragment(instance);
        }
        // StashPortfolioBreakdownFragment: base fields only.
        @Override
        public void injectStashPortfolioBreakdownFragment(StashPortfolioBreakdownFragment instance) {
            injectBaseFragment(instance);
        }

        // SavingsPortfolioBreakdownFragment: base fields only.
        @Override
        public void injectSavingsPortfolioBreakdownFragment(SavingsPortfolioBreakdownFragment instance) {
            injectBaseFragment(instance);
        }

        // InvestmentPortfolioBreakdownFragment: base fields only.
        @Override
        public void injectInvestmentPortfolioBreakdownFragment(InvestmentPortfolioBreakdownFragment instance) {
            injectBaseFragment(instance);
        }

        // PlanListingFragment: base fields only.
        @Override
        public void injectPlanListingFragment(PlanListingFragment instance) {
            injectBaseFragment(instance);
        }

        // OnboardingInvestmentOptionFragment: base fields only.
        @Override
        public void inject(OnboardingInvestmentOptionFragment instance) {
            injectBaseFragment(instance);
        }

        // OnboardingLandingFragment: base fields only.
        @Override
        public void inject(OnboardingLandingFragment instance) {
            injectBaseFragment(instance);
        }

        // OnboardingSavingsOptionsFragment: base fields only.
        @Override
        public void inject(OnboardingSavingsOptionsFragment instance) {
            injectBaseFragment(instance);
        }

        // OnboardingWhyCWFragment: base fields only.
        @Override
        public void inject(OnboardingWhyCWFragment instance) {
            injectBaseFragment(instance);
        }

        // CreateBloomNoteIntroFragment: base fields only.
        @Override
        public void injectCreateBloomNoteIntroFragment(CreateBloomNoteIntroFragment instance) {
            injectBaseFragment(instance);
        }

        // CreateBloomNoteAmountFragment: base fields only.
        @Override
        public void injectCreateBloomNoteAmountFragment(CreateBloomNoteAmountFragment instance) {
            injectBaseFragment(instance);
        }

        // BloomNotePlanDetailsFragment: base fields only.
        @Override
        public void injectBloomNotePlanDetailsFragment(BloomNotePlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // BloomNotePlanDetailsLandingFragment: base fields only.
        @Override
        public void injectBloomNotePlanDetailsLandingFragment(BloomNotePlanDetailsLandingFragment instance) {
            injectBaseFragment(instance);
        }

        // EmergencyFundPreferenceFragment: base fields only.
        public void injectEmergencyFundPreferenceFragment(EmergencyFundPreferenceFragment instance) {
            injectBaseFragment(instance);
        }
        // EmergencyFundRecommendationFragment: base fields only.
        @Override
        public void injectEmergencyFundRecommendationFragment(EmergencyFundRecommendationFragment instance) {
            injectBaseFragment(instance);
        }
        // PlanPreferenceFragment: base fields only.
        @Override
        public void injectPlanPreferenceFragment(PlanPreferenceFragment instance) {
            injectBaseFragment(instance);
        }

        // KeepMoneyGrowingFragment: bottom-sheet fields only.
        @Override
        public void injectKeepMoneyGrowing(KeepMoneyGrowingFragment instance) {
            injectBottomSheet(instance);
        }

        // RolloverFragment is a BaseFragment, while its details dialog below is a bottom sheet.
        @Override
        public void injectRolloverFragment(RolloverFragment instance) {
            injectBaseFragment(instance);
        }

        // RolloverDetailsDialogFragment: bottom-sheet fields only.
        @Override
        public void injectRolloverDetails(RolloverDetailsDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // Base fields plus WorkManager; the other next-of-kin fragments below get only the base
        // fields.
        @Override
        public void inject(NokLandingFragment instance) {
            injectBaseFragment(instance);
            instance.workManager = workManager();
        }

        // NokSummaryFragment: base fields only.
        public void inject(NokSummaryFragment instance) {
            injectBaseFragment(instance);
        }

        // NokDetailsFragment: base fields only.
        public void inject(NokDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // NokAddSuccessFragment: base fields only.
        public void inject(NokAddSuccessFragment instance) {
            injectBaseFragment(instance);
        }

        // Peek-sheet tracker plus WorkManager and the session helper as customDataSource, the same
        // set PINFragment gets.
        public void injectContactListFragment(ContactListFragment instance) {
            injectPeekBottomSheet(instance);
            instance.workManager = workManager();
            instance.customDataSource = userSessionHelper();
        }
        // ManagedPortfolioPlanDetailsFragment: base fields only.
        public void injectManagedPortfolioPlanDetailsFragment(ManagedPortfolioPlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }
        // ManagedPortfolioPreferenceFragment: base fields only.
        public void injectManagedPortfolioPreferenceFragment(ManagedPortfolioPreferenceFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleCreationNameFragment: base fields only.
        public void injectCircleCreationNameFragment(CircleCreationNameFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleCreationTargetAmountFragment: base fields only.
        @Override
        public void injectCircleCreationTargetAmountFragment(CircleCreationTargetAmountFragment instance) {
            injectBaseFragment(instance);
        }
        // Base fields, then a user-preferences object made fresh from the application context and
        // set through CircleReviewFragmentBinder.
        @Override
        public void injectCircleCreationReviewFragment(CircleCreationReviewFragment instance) {
            injectBaseFragment(instance);
            CircleReviewFragmentBinder.injectUserPreferences(instance, ProvideUserPreferences.provide(context()));
        }
        // CircleCreationSuccessDialogFragment: bottom-sheet fields only.
        @Override
        public void injectCircleCreationSuccessDialogFragment(CircleCreationSuccessDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // PodDetailsFragment: base fields only.
        @Override
        public void inject(PodDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // CreatePodAmountFragment: bottom-sheet fields only.
        @Override
        public void inject(CreatePodAmountFragment instance) {
            injectBottomSheet(instance);
        }

        // CreatePodSummaryFragment: bottom-sheet fields only.
        @Override
        public void inject(CreatePodSummaryFragment instance) {
            injectBottomSheet(instance);
        }

        // PodCreationSuccessFragment: bottom-sheet fields only.
        @Override
        public void inject(PodCreationSuccessFragment instance) {
            injectBottomSheet(instance);
        }

        // Base fields plus WorkManager; the later duo creation fragments get no WorkManager.
        @Override
        public void injectDuoChoosePartnerFragment(DuoChoosePartnerFragment instance) {
            injectBaseFragment(instance);
            instance.workManager = workManager();
        }

        // DuoCreationSummaryFragment: base fields only.
        @Override
        public void injectDuoCreationSummaryFragment(DuoCreationSummaryFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoGoldenAmountFragment: base fields only.
        @Override
        public void injectDuoGoldenAmountFragment(DuoGoldenAmountFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoRequestAmountFragment: base fields only.
        @Override
        public void injectDuoRequestAmountFragment(DuoRequestAmountFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoRequestSuccessfulDialogFragment: bottom-sheet fields only.
        @Override
        public void injectDuoRequestSuccessfulDialogFragment(DuoRequestSuccessfulDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // DuoSendRequestDialogFragment: bottom-sheet fields only.
        @Override
        public void injectDuoSendRequestDialogFragment(DuoSendRequestDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // NinFragment: base fields only.
        @Override
        public void injectNinFragment(NinFragment instance) {
            injectBaseFragment(instance);
        }
        // SaveInvestFragment: base fields only.
        @Override
        public void injectSaveInvestFragment(SaveInvestFragment instance) {
            injectBaseFragment(instance);
        }

        // CreatePlanGoalTargetFragment: base fields only.
        @Override
        public void injectCreatePlanGoalTargetFragment(CreatePlanGoalTargetFragment instance) {
            injectBaseFragment(instance);
        }

        // SavingsToInvestmentProjectionFragment: bottom-sheet fields only.
        @Override
        public void injectSavingsProjection(SavingsToInvestmentProjectionFragment instance) {
            injectBottomSheet(instance);
        }

        // AddMoneyInvestmentFragment: bottom-sheet fields only.
        @Override
        public void injectAddMoneyInvestmentFragment(AddMoneyInvestmentFragment instance) {
            injectBottomSheet(instance);
        }

        // AddMoneyAmountInvestmentFragment: bottom-sheet fields only.
        @Override
        public void injectAddMoneyAmountInvestmentFragment(AddMoneyAmountInvestmentFragment instance) {
            injectBottomSheet(instance);
        }
        // FundingOptionFragment: base fields only.
        @Override
        public void injectFundingOptionFragment(com.beldavik.android.stash.addmoney.FundingOptionFragment instance) {
            injectBaseFragment(instance);
        }
        // BankTransferOptionFragment: base fields only.
        @Override
        public void injectBankTransferOptionFragment(com.beldavik.android.stash.addmoney.BankTransferOptionFragment instance) {
            injectBaseFragment(instance);
        }
        // TransferToNairaStashFragment: bottom-sheet fields only.
        @Override
        public void injectTransferToNairaStashFragment(com.beldavik.android.stash.transfer.TransferToNairaStashFragment instance) {
            injectBottomSheet(instance);
        }
        // PodWithdrawalFragment: bottom-sheet fields only.
        @Override
        public void injectPodWithdrawalFragment(PodWithdrawalFragment instance) {
            injectBottomSheet(instance);
        }
        // PodWithdrawalSuccessFragment: bottom-sheet fields only.
        @Override
        public void injectPodWithdrawalSuccessFragment(PodWithdrawalSuccessFragment instance) {
            injectBottomSheet(instance);
        }
        // UsdHoldingDetailsFragment: base fields only.
        @Override
        public void injectUsdHoldingDetailsFragment(UsdHoldingDetailsFragment instance) {
            injectBaseFragment(instance);
        }
        // MutualFundPurchaseHistoryFragment: base fields only.
        @Override
        public void inject(MutualFundPurchaseHistoryFragment instance) {
            injectBaseFragment(instance);
        }
        // PlaylistVideoListFragment: base fields only; the dialog form of the playlist is a bottom
        // sheet further down.
        @Override
        public void injectPlaylistVideoListFragment(PlaylistVideoListFragment instance) {
            injectBaseFragment(instance);
        }
        // AmbassadorsFragment: base fields only.
        @Override
        public void inject(AmbassadorsFragment instance) {
            injectBaseFragment(instance);
        }

        // Injects nothing; the onboarding pager fragment gets no tracker or session helper from
        // here.
        @Override
        public void inject(AmbassadorsOnboardingViewPagerFragment instance) {
        }

        // Injects nothing, unlike AmbassadorsFragment above.
        @Override
        public void inject(AmbassadorsPerformanceFragment instance) {
        }
        // FixedPlacementInvestmentListingFragment: base fields only.
        @Override
        public void injectFixedPlacementInvestmentListingFragment(FixedPlacementInvestmentListingFragment instance) {
            injectBaseFragment(instance);
        }

        // EurobondInvestmentListingFragment: base fields only.
        @Override
        public void injectEurobondInvestmentListingFragment(EurobondInvestmentListingFragment instance) {
            injectBaseFragment(instance);
        }

        // Bottom-sheet fields plus a new OnboardingFlowResolver, which takes no dependencies.
        @Override
        public void injectExistingAccountRecoveryBottomSheet(ExistingAccountRecoveryBottomSheet instance) {
            injectBottomSheet(instance);
            instance.onboardingFlowResolver = new OnboardingFlowResolver();
        }
        // JoinPodInfoFragment: bottom-sheet fields only.
        @Override
        public void injectJoinPodInfoFragment(JoinPodInfoFragment instance) {
            injectBottomSheet(instance);
        }
        // JoinPodAmountFragment: bottom-sheet fields only.
        @Override
        public void injectJoinPodAmountFragment(JoinPodAmountFragment instance) {
            injectBottomSheet(instance);
        }
        // JoinPodSummaryFragment: bottom-sheet fields only.
        @Override
        public void injectJoinPodSummaryFragment(JoinPodSummaryFragment instance) {
            injectBottomSheet(instance);
        }
        // JoinPodSuccessFragment: bottom-sheet fields only.
        @Override
        public void injectJoinPodSuccessFragment(JoinPodSuccessFragment instance) {
            injectBottomSheet(instance);
        }
        // InvestmentPlanListingLandingFragment: base fields only.
        @Override
        public void inject(InvestmentPlanListingLandingFragment instance) {
            injectBaseFragment(instance);
        }

        // InvestmentPlansListingFragment: base fields only.
        @Override
        public void inject(InvestmentPlansListingFragment instance) {
            injectBaseFragment(instance);
        }

        // FundTransactionFragment: base fields only.
        @Override
        public void injectFundTransactionFragment(FundTransactionFragment instance) {
            injectBaseFragment(instance);
        }
        // AddPaymentTypeFragment: bottom-sheet fields only.
        @Override
        public void injectFragment(AddPaymentTypeFragment instance) {
            injectBottomSheet(instance);
        }

        // ChooseLinkableBankFragment: bottom-sheet fields only.
        @Override
        public void injectFragment(ChooseLinkableBankFragment instance) {
            injectBottomSheet(instance);
        }

        // NairaDollarPaymentDetailsFragment is a BaseFragment among the payment sheets.
        @Override
        public void injectFragment(NairaDollarPaymentDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // WhatBankFragment: bottom-sheet fields only.
        @Override
        public void injectFragment(WhatBankFragment instance) {
            injectBottomSheet(instance);
        }

        // CardDetailsBottomSheetFragment: bottom-sheet fields only.
        @Override
        public void injectFragment(CardDetailsBottomSheetFragment instance) {
            injectBottomSheet(instance);
        }

        // BankDetailsBottomSheetFragment: bottom-sheet fields only.
        @Override
        public void injectBankDetailsBottomSheetFragment(BankDetailsBottomSheetFragment instance) {
            injectBottomSheet(instance);
        }

        // PrepareForBankLinkingFragment: bottom-sheet fields only.
        @Override
        public void injectPrepareForBankLinkingFragment(PrepareForBankLinkingFragment instance) {
            injectBottomSheet(instance);
        }

        // The linked-bank personal information step: base fields only.
        @Override
        public void injectFragment(com.beldavik.android.payment.banks.createLinkedBank.CreateLinkedBankPersonalInformationFragment instance) {
            injectBaseFragment(instance);
        }

        // The linked-bank confirmation fee step: base fields only.
        @Override
        public void injectFragment(com.beldavik.android.payment.banks.createLinkedBank.CreateLinkedBankConfirmationFeeFragment instance) {
            injectBaseFragment(instance);
        }

        // AddBankIntroDialogFragment takes the dialog path, so it must extend BaseDialogFragment.
        @Override
        public void injectAddBankIntroDialogFragment(com.beldavik.android.payment.banks.AddBankIntroDialogFragment instance) {
            injectBaseDialog(instance);
        }

        // JoinCircleSummaryFragment: base fields only.
        @Override
        public void injectJoinCircleSummaryFragment(JoinCircleSummaryFragment instance) {
            injectBaseFragment(instance);
        }

        // JoinCircleAmountFragment is a bottom sheet, unlike the summary step above.
        @Override
        public void injectJoinCircleAmountFragment(JoinCircleAmountFragment instance) {
            injectBottomSheet(instance);
        }

        // Same key set and builder type as the activity's factory, so fragment-owned view models
        // come from the same map.
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder());
        }

        // MutualFundRiskInfoFragment: base fields only.
        @Override
        public void inject(MutualFundRiskInfoFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundRiskQuestionFragment: base fields only.
        @Override
        public void inject(MutualFundRiskQuestionFragment instance) {
            injectBaseFragment(instance);
        }

        // ChangePinFragment: base fields only; unlike PINFragment it gets no WorkManager.
        @Override
        public void injectChangePinFragment(ChangePinFragment instance) {
            injectBaseFragment(instance);
        }

        // ResetPinFragment: base fields only.
        @Override
        public void injectResetPinFragment(ResetPinFragment instance) {
            injectBaseFragment(instance);
        }

        // AddPinSuccessFragment: bottom-sheet fields only.
        @Override
        public void injectAddPinSuccessFragment(AddPinSuccessFragment instance) {
            injectBottomSheet(instance);
        }

        // BvnFragment: base fields only.
        @Override
        public void injectBvnFragment(BvnFragment instance) {
            injectBaseFragment(instance);
        }

        // BvnOtpFragment: base fields only.
        @Override
        public void injectBvnOtpFragment(BvnOtpFragment instance) {
            injectBaseFragment(instance);
        }

        // ChooseBvnVerificationSourceFragment: base fields only.
        @Override
        public void injectChooseBvnVerificationSourceFragment(ChooseBvnVerificationSourceFragment instance) {
            injectBaseFragment(instance);
        }
        // DeviceListFragment: base fields only.
        @Override
        public void injectListFragment(DeviceListFragment instance) {
            injectBaseFragment(instance);
        }

        // Base fields, then DeviceDetailInjectorHelper sets the database and, through
        // setDeviceStore, the shared WorkManager.
        @Override
        public void injectDetailFragment(DeviceDetailFragment instance) {
            injectBaseFragment(instance);
            DeviceDetailInjectorHelper.setDatabase(instance, appDatabase());
            DeviceDetailInjectorHelper.setDeviceStore(instance, workManager());
        }
        // CreatePlanNameFragment: base fields only.
        @Override
        public void injectNameFragment(CreatePlanNameFragment instance) {
            injectBaseFragment(instance);
        }

        // CreatePlanSavingsAmountFragment: base fields only.
        @Override
        public void injectSavingsAmountFragment(CreatePlanSavingsAmountFragment instance) {
            injectBaseFragment(instance);
        }

        // CreatePlanMaturityDateFragment: base fields only.
        @Override
        public void injectMaturityDateFragment(CreatePlanMaturityDateFragment instance) {
            injectBaseFragment(instance);
        }

        // CreatePlanReviewFragment: base fields only.
        @Override
        public void injectReviewFragment(CreatePlanReviewFragment instance) {
            injectBaseFragment(instance);
        }

        // ChooseAutomationDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseAutomationDialogFragment(ChooseAutomationDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // ChooseFrequencyDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseFrequencyDialogFragment(ChooseFrequencyDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // ChooseMonthlyAutomationDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseMonthlyAutomationDialogFragment(ChooseMonthlyAutomationDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // ChooseWeeklyAutomationDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseWeeklyAutomationDialogFragment(ChooseWeeklyAutomationDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // TopUpWhereFragment: base fields only.
        @Override
        public void injectTopUpWhereFragment(TopUpWhereFragment instance) {
            injectBaseFragment(instance);
        }

        // AddMoneyAmountFragment: bottom-sheet fields only.
        @Override
        public void injectAddMoneyAmountFragment(AddMoneyAmountFragment instance) {
            injectBottomSheet(instance);
        }

        // AddMoneySavingsFragment: bottom-sheet fields only.
        @Override
        public void injectAddMoneySavingsFragment(AddMoneySavingsFragment instance) {
            injectBottomSheet(instance);
        }

        // ChoosePlanDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChoosePlanDialogFragment(ChoosePlanDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // StashFragment: base fields only.
        @Override
        public void injectStashFragment(StashFragment instance) {
            injectBaseFragment(instance);
        }

        // Base fields plus user preferences made fresh from the application context on each
        // injection.
        @Override
        public void injectNairaDollarStashFragment(NairaDollarStashFragment instance) {
            injectBaseFragment(instance);
            instance.userPreferences = ProvideUserPreferences.provide(context());
        }

        // FailedWithdrawalDialogFragment: bottom-sheet fields only.
        @Override
        public void injectFailedWithdrawalDialogFragment(FailedWithdrawalDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // EmergencyFundCustomTargetFragment: base fields only.
        @Override
        public void injectEmergencyFundCustomTargetFragment(EmergencyFundCustomTargetFragment instance) {
            injectBaseFragment(instance);
        }
        // EmergencyFundSummaryFragment: base fields only.
        @Override
        public void injectEmergencyFundSummaryFragment(EmergencyFundSummaryFragment instance) {
            injectBaseFragment(instance);
        }
        // EmergencyFundPlanWithdrawalFragment: base fields only.
        @Override
        public void injectEmergencyFundPlanWithdrawalFragment(EmergencyFundPlanWithdrawalFragment instance) {
            injectBaseFragment(instance);
        }
        // EmergencyFundPlanDetailsFragment: base fields only.
        @Override
        public void injectEmergencyFundPlanDetailsFragment(EmergencyFundPlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }
        // DuoAllListingFragment: base fields only.
        @Override
        public void injectDuoAllListingFragment(DuoAllListingFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoListingFragment: base fields only.
        @Override
        public void injectDuoListingFragment(DuoListingFragment instance) {
            injectBaseFragment(instance);
        }
        // ReferralFragment: base fields only.
        @Override
        public void injectFragment(ReferralFragment fragment) {
            injectBaseFragment(fragment);
        }

        // Injects nothing; ReferralFragment above gets the base fields, this one does not.
        @Override
        public void injectPerformanceFragment(ReferralPerformanceFragment performanceFragment) {
        }
        // NotificationFragment: base fields only.
        @Override
        public void inject(NotificationFragment instance) {
            injectBaseFragment(instance);
        }

        // Base fields plus a new DeepLinkHandler on the host activity.
        @Override
        public void inject(NotificationTypeFragment instance) {
            injectBaseFragment(instance);
            instance.dynamicLinkHandler = new DeepLinkHandler(activity, ProvideUserDao.provide(appDatabase()), userSessionHelper(), analyticsTracker());
        }

        // ProfileCompletionFragment: base fields only.
        @Override
        public void inject(ProfileCompletionFragment instance) {
            injectBaseFragment(instance);
        }

        // WithdrawalAmountFragment: bottom-sheet fields only.
        @Override
        public void injectWithdrawalAmount(WithdrawalAmountFragment instance) {
            injectBottomSheet(instance);
        }

        // WithdrawalDateFragment: bottom-sheet fields only.
        @Override
        public void injectWithdrawalDate(WithdrawalDateFragment instance) {
            injectBottomSheet(instance);
        }

        // WithdrawalAutomationFragment: bottom-sheet fields only.
        @Override
        public void injectWithdrawalAutomation(WithdrawalAutomationFragment instance) {
            injectBottomSheet(instance);
        }

        // UsdPlanPreferenceFragment: base fields only.
        @Override
        public void injectUsdPlanPreferenceFragment(com.beldavik.android.jalrotia.preference.UsdPlanPreferenceFragment instance) {
            injectBaseFragment(instance);
        }

        // Injects nothing; the priority update fragment gets no tracker or session helper from
        // here.
        @Override
        public void injectUpdateJalroTiaPriorityFragment(com.beldavik.android.jalrotia.preference.UpdateJalroTiaPriorityFragment instance) {
        }

        // Injects nothing, like the priority update fragment above.
        @Override
        public void injectUpdateEsgFilterDialogFragment(com.beldavik.android.jalrotia.preference.UpdateEsgFilterDialogFragment instance) {
        }

        // CircleChallengeCollectionMainFragment: base fields only.
        @Override
        public void injectCircleChallengeCollectionMainFragment(CircleChallengeCollectionMainFragment instance) {
            injectBaseFragment(instance);
        }
        // UpdateFsgAmountDialogFragment: bottom-sheet fields only.
        @Override
        public void injectUpdateFsgAmountDialogFragment(UpdateFsgAmountDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // TransferOptionsNewFragment: base fields only.
        @Override
        public void injectTransferOptionsNewFragment(TransferOptionsNewFragment instance) {
            injectBaseFragment(instance);
        }
        // FixedDollarInvestmentIntroFragment: base fields only.
        @Override
        public void injectFixedDollarInvestmentIntroFragment(com.beldavik.android.fixeddollarinvestment.creation.FixedDollarInvestmentIntroFragment instance) {
            injectBaseFragment(instance);
        }

        // CreateFixedDollarInvestmentAmountFragment: base fields only.
        @Override
        public void injectCreateFixedDollarInvestmentAmountFragment(com.beldavik.android.fixeddollarinvestment.creation.CreateFixedDollarInvestmentAmountFragment instance) {
            injectBaseFragment(instance);
        }

        // PayWithDollarBankTransferDialogFragment takes the dialog path.
        @Override
        public void injectPayWithDollarBankTransferDialogFragment(com.beldavik.android.investments.PayWithDollarBankTransferDialogFragment instance) {
            injectBaseDialog(instance);
        }

        // TierInformationFragment: base fields only.
        @Override
        public void injectTierInformationFragment(com.beldavik.android.user.profile.TierInformationFragment instance) {
            injectBaseFragment(instance);
        }
        // ChooseInvestmentDialogFragment: bottom-sheet fields only.
        @Override
        public void injectChooseInvestmentDialogFragment(com.beldavik.android.user.other.addmoney.ChooseInvestmentDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // AddMoneyInvestmentBreakdownFragment: bottom-sheet fields only.
        @Override
        public void injectAddMoneyInvestmentBreakdownFragment(com.beldavik.android.user.other.addmoney.AddMoneyInvestmentBreakdownFragment instance) {
            injectBottomSheet(instance);
        }
        // DiscoverCirclesFragment: base fields only.
        @Override
        public void injectDiscoverCirclesFragment(DiscoverCirclesFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleSettingsFragment: base fields only.
        @Override
        public void injectCircleSettingsFragment(com.beldavik.android.circles.details.CircleSettingsFragment instance) {
            injectBaseFragment(instance);
        }
        // Base fields plus WorkManager; the newer user-option fragment below gets only the base
        // fields.
        @Override
        public void injectBeldavikUserOptionFragment(BeldavikUserOptionFragment instance) {
            injectBaseFragment(instance);
            instance.workManager = workManager();
        }

        // Base fields only.
        @Override
        public void injectNewBeldavikUserOptionFragment(NewBeldavikUserOptionFragment instance) {
            injectBaseFragment(instance);
        }

        // TransferToUserFragment: base fields only.
        @Override
        public void injectTransferToUserFragment(TransferToUserFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearEmergencyFundFragment: base fields only.
        @Override
        public void injectEndOfYearEmergencyFundFragment(com.beldavik.android.endofyear.EndOfYearEmergencyFundFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearIntroFragment: base fields only.
        @Override
        public void injectEndOfYearIntroFragment(com.beldavik.android.endofyear.EndOfYearIntroFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearMagicalMonthFragment: base fields only.
        @Override
        public void injectEndOfYearMagicalMonthFragment(com.beldavik.android.endofyear.EndOfYearMagicalMonthFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearStatFragment: base fields only.
        @Override
        public void injectEndOfYearStatFragment(com.beldavik.android.endofyear.EndOfYearStatFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearReturnsFragment: base fields only.
        @Override
        public void injectEndOfYearReturnsFragment(com.beldavik.android.endofyear.EndOfYearReturnsFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearTryAgainFragment: base fields only.
        @Override
        public void injectEndOfYearTryAgainFragment(com.beldavik.android.endofyear.EndOfYearTryAgainFragment instance) {
            injectBaseFragment(instance);
        }
        // FixedDollarPlanDetailsFragment: base fields only.
        @Override
        public void injectFixedDollarPlanDetailsFragment(com.beldavik.android.fixeddollarinvestment.details.FixedDollarPlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // The matured fixed-dollar sheet: bottom-sheet fields only.
        @Override
        public void injectMaturedFixedDollarInvestmentBottomsheetFragment(com.beldavik.android.fixeddollarinvestment.details.MaturedFixedDollarInvestmentBottomsheetFragment instance) {
            injectBottomSheet(instance);
        }

        // FixedDollarInvestmentRolloverFragment: bottom-sheet fields only.
        @Override
        public void injectFixedDollarInvestmentRolloverFragment(com.beldavik.android.fixeddollarinvestment.details.FixedDollarInvestmentRolloverFragment instance) {
            injectBottomSheet(instance);
        }

        // EmergencyFundAmountFragment: base fields only.
        @Override
        public void injectEmergencyFundAmountFragment(com.beldavik.android.emergencyfund.EmergencyFundAmountFragment instance) {
            injectBaseFragment(instance);
        }
        // EmergencyFundChoiceFragment: base fields only.
        @Override
        public void injectEmergencyFundChoiceFragment(com.beldavik.android.emergencyfund.EmergencyFundChoiceFragment instance) {
            injectBaseFragment(instance);
        }
        // EmergencyFundChoiceItemFragment: base fields only.
        @Override
        public void injectEmergencyFundChoiceItemFragment(com.beldavik.android.emergencyfund.EmergencyFundChoiceItemFragment instance) {
            injectBaseFragment(instance);
        }
        // EmergencyFundPlanLandingFragment: base fields only.
        @Override
        public void injectEmergencyFundPlanLandingFragment(com.beldavik.android.emergencyfund.fragments.EmergencyFundPlanLandingFragment instance) {
            injectBaseFragment(instance);
        }

        // FriendOptionFragment: bottom-sheet fields only.
        @Override
        public void injectFriendOptionFragment(com.beldavik.android.user.other.FriendOptionFragment instance) {
            injectBottomSheet(instance);
        }
        // AddMoneySavingsNewCardFragment: bottom-sheet fields only.
        @Override
        public void injectAddMoneySavingsNewCardFragment(com.beldavik.android.user.other.addmoney.AddMoneySavingsNewCardFragment instance) {
            injectBottomSheet(instance);
        }
        // StashVerifyBVNFragment: base fields only.
        @Override
        public void injectStashVerifyBVNFragment(com.beldavik.android.stash.onboarding.StashVerifyBVNFragment instance) {
            injectBaseFragment(instance);
        }
        // NewBankOptionFragment: base fields only.
        @Override
        public void injectNewBankOptionFragment(com.beldavik.android.stash.transfer.NewBankOptionFragment instance) {
            injectBaseFragment(instance);
        }
        // BankOptionFragment: base fields only.
        @Override
        public void injectBankOptionFragment(com.beldavik.android.stash.transfer.BankOptionFragment instance) {
            injectBaseFragment(instance);
        }
        // UssdOptionFragment: base fields only.
        @Override
        public void injectUssdOptionFragment(com.beldavik.android.stash.addmoney.UssdOptionFragment instance) {
            injectBaseFragment(instance);
        }

        // AddBankFragment: base fields only.
        @Override
        public void injectAddBankFragment(com.beldavik.android.payment.banks.AddBankFragment instance) {
            injectBaseFragment(instance);
        }

        // AddIntermediaryBankFragment: base fields only.
        @Override
        public void injectAddIntermediaryBankFragment(com.beldavik.android.payment.banks.AddIntermediaryBankFragment instance) {
            injectBaseFragment(instance);
        }

        // AddBankReviewFragment: base fields only.
        @Override
        public void injectAddBankReviewFragment(com.beldavik.android.payment.banks.AddBankReviewFragment instance) {
            injectBaseFragment(instance);
        }

        // AddBankIntroFragment: base fields only.
        @Override
        public void injectFragment(com.beldavik.android.payment.banks.fragments.AddBankIntroFragment instance) {
            injectBaseFragment(instance);
        }

        // Peek-sheet tracker plus a view-model factory lambda: given a handle, it builds a
        // BankViewModel the same way the Hilt map does, with a fresh bankRepository per call.
        @Override
        public void injectFragment(com.beldavik.android.payment.banks.fragments.BankListFragment instance) {
            injectPeekBottomSheet(instance);
            instance.viewModelFactory = handle -> new bankaccount.BankViewModel(handle, bankRepository(), ProvideUserDao.provide(appDatabase()));
        }

        // Peek-sheet path only, so this fragment gets the tracker and no session helper.
        @Override
        public void injectWithdrawalBanksBottomSheetFragment(com.beldavik.android.user.transactions.cards.WithdrawalBanksBottomSheetFragment instance) {
            injectPeekBottomSheet(instance);
        }

        // BankAccountNumberFragment: base fields only.
        @Override
        public void injectBankAccountNumberFragment(com.beldavik.android.user.transactions.cards.BankAccountNumberFragment instance) {
            injectBaseFragment(instance);
        }

        // FundPurchaseDetailsFragment: base fields only.
        @Override
        public void inject(FundPurchaseDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundInfoFragment: base fields only.
        @Override
        public void inject(MutualFundInfoFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundPreferenceFragment: base fields only.
        @Override
        public void inject(com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPreferenceFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundsValueBreakdownFragment: base fields only.
        @Override
        public void inject(MutualFundsValueBreakdownFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundBuyReviewFragment: base fields only.
        @Override
        public void injectMutualFundBuyReviewFragment(com.beldavik.android.mutualfunds.buyfund.MutualFundBuyReviewFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundSellUnitsRangeFragment: base fields only.
        @Override
        public void injectMutualFundSellUnitsRangeFragment(com.beldavik.android.mutualfunds.sellfund.MutualFundSellUnitsRangeFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundsSellDollarSummaryFragment: base fields only.
        @Override
        public void injectMutualFundsSellDollarSummaryFragment(com.beldavik.android.mutualfunds.sellfund.MutualFundsSellDollarSummaryFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundDetailsMainFragment: base fields only.
        @Override
        public void inject(MutualFundDetailsMainFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundMoreDetailsFragment: base fields only.
        @Override
        public void inject(MutualFundMoreDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundPriceHistoryFragment: base fields only.
        @Override
        public void inject(MutualFundPriceHistoryFragment instance) {
            injectBaseFragment(instance);
        }

        // PlanReportFragment: base fields only.
        @Override
        public void inject(PlanReportFragment instance) {
            injectBaseFragment(instance);
        }

        // MutualFundPlanDetailsLandingFragment: base fields only.
        @Override
        public void inject(MutualFundPlanDetailsLandingFragment instance) {
            injectBaseFragment(instance);
        }

        // SportCirclePlanDetailsFragment: base fields only.
        @Override
        public void injectSportCirclePlanDetailsFragment(com.beldavik.android.circles.details.SportCirclePlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleDonationTravelMainFragment: base fields only.
        @Override
        public void inject(com.beldavik.android.circles.details.CircleDonationTravelMainFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleWithdrawalsFragment: base fields only.
        @Override
        public void inject(com.beldavik.android.circles.details.CircleWithdrawalsFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleCreationVisibilityFragment: base fields only.
        @Override
        public void inject(com.beldavik.android.circles.createcircle.CircleCreationVisibilityFragment instance) {
            injectBaseFragment(instance);
        }
        // JoinCircleAutomationFragment: base fields only.
        @Override
        public void injectJoinCircleAutomationFragment(com.beldavik.android.circles.joincircle.JoinCircleAutomationFragment instance) {
            injectBaseFragment(instance);
        }
        // JoinCircleDonationFragment: base fields only.
        @Override
        public void injectJoinCircleDonationFragment(com.beldavik.android.circles.joincircle.JoinCircleDonationFragment instance) {
            injectBaseFragment(instance);
        }
        // JoinCircleFrequencyFragment: base fields only.
        @Override
        public void injectJoinCircleFrequencyFragment(com.beldavik.android.circles.joincircle.JoinCircleFrequencyFragment instance) {
            injectBaseFragment(instance);
        }
        // JoinCircleStartDateFragment: base fields only.
        @Override
        public void injectJoinCircleStartDateFragment(com.beldavik.android.circles.joincircle.JoinCircleStartDateFragment instance) {
            injectBaseFragment(instance);
        }
        // JoinCircleTravelSummaryFragment: base fields only.
        @Override
        public void injectJoinCircleTravelSummaryFragment(com.beldavik.android.circles.joincircle.JoinCircleTravelSummaryFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleLeaderboardFragment: base fields only.
        @Override
        public void injectCircleLeaderboardFragment(com.beldavik.android.circles.details.CircleLeaderboardFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleSavingsFragment: base fields only.
        @Override
        public void injectCircleSavingsFragment(com.beldavik.android.circles.details.CircleSavingsFragment instance) {
            injectBaseFragment(instance);
        }
        // CircleDetailsLandingFragment: base fields only.
        @Override
        public void injectCircleDetailsLandingFragment(com.beldavik.android.circles.details.CircleDetailsLandingFragment instance) {
            injectBaseFragment(instance);
        }

        // RegistrationUsernameFragment: base fields only.
        @Override
        public void inject(com.beldavik.android.auth.registration.RegistrationUsernameFragment instance) {
            injectBaseFragment(instance);
        }
        // RegistrationSuccessFragment: base fields only.
        @Override
        public void inject(com.beldavik.android.auth.registration.RegistrationSuccessFragment instance) {
            injectBaseFragment(instance);
        }
        // UpdatePhoneNumberDialogFragment: bottom-sheet fields only.
        @Override
        public void injectUpdatePhoneNumberDialogFragment(com.beldavik.android.user.other.UpdatePhoneNumberDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // LandingFragment: base fields only.
        @Override
        public void injectLandingFragment(com.beldavik.android.user.other.LandingFragment instance) {
            injectBaseFragment(instance);
        }
        // AllPlansFragment: base fields only.
        @Override
        public void injectAllPlansFragment(com.beldavik.android.user.plans.AllPlansFragment instance) {
            injectBaseFragment(instance);
        }
        // InvestmentsFragment: base fields only.
        @Override
        public void injectInvestmentsFragment(com.beldavik.android.user.plans.InvestmentsFragment instance) {
            injectBaseFragment(instance);
        }

        // WhatAreWaiversDialogFragment: bottom-sheet fields only.
        @Override
        public void injectWaiversDialog(WhatAreWaiversDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // WhatAreWaiversDialogScreen is also a bottom sheet: tracker and session helper.
        @Override
        public void injectWhatAreWaiversDialogScreen(WhatAreWaiversDialogScreen instance) {
            injectBottomSheet(instance);
        }
        // PlaylistVideoListDialogFragment: bottom-sheet fields only.
        @Override
        public void injectPlaylistVideoListDialogFragment(PlaylistVideoListDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // DuoAcceptOnboardingFragment: base fields only.
        @Override
        public void injectDuoAcceptOnboardingFragment(DuoAcceptOnboardingFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoInfoFragment: base fields only.
        @Override
        public void injectDuoInfoFragment(DuoInfoFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoAcceptSummaryFragment: base fields only.
        @Override
        public void injectDuoAcceptSummaryFragment(DuoAcceptSummaryFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoSummaryFragment: base fields only.
        @Override
        public void injectDuoSummaryFragment(DuoSummaryFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoTransactionFragment: base fields only.
        @Override
        public void injectDuoTransactionFragment(DuoTransactionFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoTransactionDetailFragment: base fields only.
        @Override
        public void injectDuoTransactionDetailFragment(DuoTransactionDetailFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoOnboardingFragment: base fields only.
        @Override
        public void injectDuoOnboardingFragment(DuoOnboardingFragment instance) {
            injectBaseFragment(instance);
        }

        // DuoRequestAcceptedFragment: base fields only.
        @Override
        public void injectDuoRequestAcceptedFragment(DuoRequestAcceptedFragment instance) {
            injectBaseFragment(instance);
        }

        // Bottom-sheet fields plus WorkManager, as DuoChoosePartnerFragment gets on the base path.
        @Override
        public void injectDuoChoosePartnerDialogFragment(DuoChoosePartnerDialogFragment instance) {
            injectBottomSheet(instance);
            instance.workManager = workManager();
        }

        // ResolveContactDialogFragment: bottom-sheet fields only.
        @Override
        public void injectResolveContactDialogFragment(ResolveContactDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // GlobalPortfolioOnboardingIntroFragment: base fields only.
        @Override
        public void injectGlobalPortfolioOnboardingIntroFragment(com.beldavik.android.jalrotia.onboarding.GlobalPortfolioOnboardingIntroFragment instance) {
            injectBaseFragment(instance);
        }
        // The terms-of-use step: base fields only.
        @Override
        public void injectGlobalPortfolioOnboardingTermsOfUseFragment(com.beldavik.android.jalrotia.onboarding.GlobalPortfolioOnboardingTermsOfUseFragment instance) {
            injectBaseFragment(instance);
        }
        // The document upload info step: base fields only.
        @Override
        public void injectGlobalPortfolioOnboardingDocumentUploadInfoFragment(com.beldavik.android.jalrotia.onboarding.GlobalPortfolioOnboardingDocumentUploadInfoFragment instance) {
            injectBaseFragment(instance);
        }
        // GlobalPortfolioTermsBottomSheetFragment: bottom-sheet fields only.
        @Override
        public void injectGlobalPortfolioTermsBottomSheetFragment(com.beldavik.android.jalrotia.onboarding.GlobalPortfolioTermsBottomSheetFragment instance) {
            injectBottomSheet(instance);
        }
        // UsdExpandedPlanDetailsFragment: base fields only.
        @Override
        public void injectUsdExpandedPlanDetailsFragment(com.beldavik.android.jalrotia.details.UsdExpandedPlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }
        // UsdPlanDetailsLandingFragment: base fields only.
        @Override
        public void injectUsdPlanDetailsLandingFragment(com.beldavik.android.jalrotia.details.UsdPlanDetailsLandingFragment instance) {
            injectBaseFragment(instance);
        }
        // IndexActivityFragment: base fields only.
        @Override
        public void injectIndexActivityFragment(com.beldavik.android.jalrotia.details.IndexActivityFragment instance) {
            injectBaseFragment(instance);
        }
        // ManagedPortfolioPlanDetailsLandingFragment: base fields only.
        @Override
        public void injectManagedPortfolioPlanDetailsLandingFragment(com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsLandingFragment instance) {
            injectBaseFragment(instance);
        }
        // ManagedPortfolioActivityFragment: base fields only.
        @Override
        public void injectManagedPortfolioActivityFragment(com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioActivityFragment instance) {
            injectBaseFragment(instance);
        }
        // MutualFundCompositionDialogFragment: bottom-sheet fields only.
        @Override
        public void injectMutualFundCompositionDialogFragment(com.beldavik.android.mutualfunds.managedportfolio.details.MutualFundCompositionDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // CreateJalroTiaAmountDialogFragment: bottom-sheet fields only.
        @Override
        public void inject(com.beldavik.android.jalrotia.creation.CreateJalroTiaAmountDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // FixedDollarInvestmentPlansListingFragment: base fields only.
        @Override
        public void injectFixedDollarInvestmentPlansListingFragment(com.beldavik.android.fixeddollarinvestment.FixedDollarInvestmentPlansListingFragment instance) {
            injectBaseFragment(instance);
        }
        // EarningsLandingFragment: base fields only.
        @Override
        public void injectEarningsLandingFragment(com.beldavik.android.savings.details.EarningsLandingFragment instance) {
            injectBaseFragment(instance);
        }
        // EarningsSummaryFragment: base fields only.
        @Override
        public void injectEarningsSummaryFragment(com.beldavik.android.savings.details.EarningsSummaryFragment instance) {
            injectBaseFragment(instance);
        }
        // DateRangeFragment: base fields only.
        @Override
        public void injectDateRangeFragment(com.beldavik.android.savings.statement.DateRangeFragment instance) {
            injectBaseFragment(instance);
        }
        // BloomNoteTransactionsFragment: base fields only.
        @Override
        public void injectBloomNoteTransactionsFragment(com.beldavik.android.bloomnote.details.BloomNoteTransactionsFragment instance) {
            injectBaseFragment(instance);
        }
        // BloomNoteInterestCalculatorBottomSheetFragment: bottom-sheet fields only.
        @Override
        public void injectBloomNoteInterestCalculatorBottomSheetFragment(com.beldavik.android.bloomnote.details.BloomNoteInterestCalculatorBottomSheetFragment instance) {
            injectBottomSheet(instance);
        }
        // EarningProjectionAmountDialogFragment: bottom-sheet fields only.
        @Override
        public void injectEarningProjectionAmountDialogFragment(com.beldavik.android.savings.details.EarningProjectionAmountDialogFragment instance) {
            injectBottomSheet(instance);
        }

        // MyNestListingFragment: base fields only.
        @Override
        public void injectMyNestListingFragment(com.beldavik.android.nest.MyNestListingFragment instance) {
            injectBaseFragment(instance);
        }

        // ManagedPortfolioTransactionsFragment: base fields only.
        @Override
        public void injectManagedPortfolioTransactionsFragment(com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioTransactionsFragment instance) {
            injectBaseFragment(instance);
        }
        // ManagedPortfolioTransactionDetailsFragment: base fields only.
        @Override
        public void injectManagedPortfolioTransactionDetailsFragment(com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioTransactionDetailsFragment instance) {
            injectBaseFragment(instance);
        }
        // ManagedPortfolioValueBreakdownFragment: base fields only.
        @Override
        public void injectManagedPortfolioValueBreakdownFragment(com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioValueBreakdownFragment instance) {
            injectBaseFragment(instance);
        }
        // NestAccountDetailsFragment: base fields only.
        @Override
        public void injectNestAccountDetailsFragment(com.beldavik.android.nest.details.NestAccountDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // NestAccountLevelFragment: base fields only.
        @Override
        public void injectNestAccountLevelFragment(com.beldavik.android.nest.details.NestAccountLevelFragment instance) {
            injectBaseFragment(instance);
        }

        // NestAccountPreferenceFragment: base fields only.
        @Override
        public void injectNestAccountPreferenceFragment(com.beldavik.android.nest.details.NestAccountPreferenceFragment instance) {
            injectBaseFragment(instance);
        }

        // ClaimNestFragment: base fields only.
        @Override
        public void injectClaimNestFragment(com.beldavik.android.nest.details.ClaimNestFragment instance) {
            injectBaseFragment(instance);
        }

        // NestAccountAvatarDialogFragment uses the dialog path among nest fragments that otherwise
        // use the base path.
        @Override
        public void injectNestAccountAvatarDialogFragment(com.beldavik.android.nest.details.NestAccountAvatarDialogFragment instance) {
            injectBaseDialog(instance);
        }

        // NestPlanDetailsFragment: base fields only.
        @Override
        public void injectNestPlanDetailsFragment(com.beldavik.android.nest.details.NestPlanDetailsFragment instance) {
            injectBaseFragment(instance);
        }

        // NestPlanPreferenceFragment: base fields only.
        @Override
        public void injectNestPlanPreferenceFragment(com.beldavik.android.nest.details.NestPlanPreferenceFragment instance) {
            injectBaseFragment(instance);
        }

        // InvestmentOptionsFragment: base fields only.
        @Override
        public void injectInvestmentOptionsFragment(InvestmentOptionsFragment instance) {
            injectBaseFragment(instance);
        }

        // Peek-sheet tracker plus the session helper as customDataSource, without the WorkManager
        // that PINFragment and ContactListFragment get.
        @Override
        public void injectTopUpInvestmentFragment(TopUpInvestmentFragment instance) {
            injectPeekBottomSheet(instance);
            instance.customDataSource = userSessionHelper();
        }

        // CircleWithdrawalOptionsFragment: bottom-sheet fields only.
        @Override
        public void inject(com.beldavik.android.circles.withdrawal.CircleWithdrawalOptionsFragment instance) {
            injectBottomSheet(instance);
        }
        // ChooseCircleWithdrawPlanDialogFragment: bottom-sheet fields only.
        @Override
        public void inject(com.beldavik.android.circles.withdrawal.ChooseCircleWithdrawPlanDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // CircleWithdrawalSuccessFragment: bottom-sheet fields only.
        @Override
        public void inject(com.beldavik.android.circles.withdrawal.CircleWithdrawalSuccessFragment instance) {
            injectBottomSheet(instance);
        }
        // ChooseCircleWithdrawInvestmentDialogFragment: bottom-sheet fields only.
        @Override
        public void inject(com.beldavik.android.circles.withdrawal.ChooseCircleWithdrawInvestmentDialogFragment instance) {
            injectBottomSheet(instance);
        }
        // EndOfYearTriggersFragment: base fields only.
        @Override
        public void injectEndOfYearTriggersFragment(com.beldavik.android.endofyear.EndOfYearTriggersFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearInfoFragment: base fields only.
        @Override
        public void injectEndOfYearInfoFragment(com.beldavik.android.endofyear.EndOfYearInfoFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearBadgeFragment: base fields only.
        @Override
        public void injectEndOfYearBadgeFragment(com.beldavik.android.endofyear.EndOfYearBadgeFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearDuoFragment: base fields only.
        @Override
        public void injectEndOfYearDuoFragment(com.beldavik.android.endofyear.EndOfYearDuoFragment instance) {
            injectBaseFragment(instance);
        }
        // EndOfYearFootballFragment: base fields only.
        @Override
        public void injectEndOfYearFootballFragment(com.beldavik.android.endofyear.EndOfYearFootballFragment instance) {
            injectBaseFragment(instance);
        }
    }

    /** The view models the view-model component creates; false: none takes assisted arguments. */
    private static Map<Class<?>, Boolean> viewModelKeys() {
        // Every call builds a new HashMap and wraps it. The class set must match
        // getHiltViewModelMap: Hilt creates listed classes from that map and leaves unlisted ones
        // to the default factory.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        keys.put(LoginViewModel.class, false);
        keys.put(AccountViewModel.class, false);
        keys.put(AuthApprovalViewModel.class, false);
        keys.put(RegistrationViewModel.class, false);
        keys.put(BvnViewModel.class, false);
        keys.put(CircleListingViewModel.class, false);
        keys.put(CircleDetailsViewModel.class, false);
        keys.put(CirclePlanDetailsViewModel.class, false);
        keys.put(SportCircleListingViewModel.class, false);
        keys.put(CircleCreationViewModel.class, false);
        keys.put(JoinCircleViewModel.class, false);
        keys.put(com.beldavik.android.circles.details.viewmodels.GroupViewModel.class, false);
        keys.put(automation.ActionViewModel.class, false);
        keys.put(DuoCreationViewModel.class, false);
        keys.put(DuoDetailsViewModel.class, false);
        keys.put(PodDetailsViewModel.class, false);
        keys.put(ReferralViewModel.class, false);
        keys.put(WaiversViewModel.class, false);
        keys.put(InviteViewModel.class, false);
        keys.put(EndOfYearReviewViewModel.class, false);
        keys.put(AlvaRiaViewModel.class, false);
        keys.put(CardViewModel.class, false);
        keys.put(UserBanksViewModel.class, false);
        keys.put(AddBankViewModel.class, false);
        keys.put(BalanceSummaryViewModel.class, false);
        keys.put(StashViewModel.class, false);
        keys.put(PlansViewModel.class, false);
        keys.put(UserTriggersViewModel.class, false);
        keys.put(NextOfKinViewModel.class, false);
        keys.put(CardsViewModel.class, false);
        keys.put(CreatePlanPaymentViewModel.class, false);
        keys.put(EmergencyFundViewModel.class, false);
        keys.put(DuoListingViewModel.class, false);
        keys.put(MutualFundsViewModel.class, false);
        keys.put(MutualFundViewModel.class, false);
        // investmentcreation.InvestmentViewModel further down is a different class with its own
        // key; keys are Class objects, so equal simple names never collide.
        keys.put(InvestmentViewModel.class, false);
        // The buyfund BuyMutualFundViewModel further down is a separate class and needs its own
        // key.
        keys.put(BuyMutualFundViewModel.class, false);
        keys.put(RiskInfoViewModel.class, false);
        keys.put(CreateManagedPortfolioViewModel.class, false);
        keys.put(ManagedPortfolioInvestmentViewModel.class, false);
        keys.put(DeviceListingViewModel.class, false);
        keys.put(DeviceDetailViewModel.class, false);
        keys.put(PlanCreationViewModel.class, false);
        keys.put(StatementViewModel.class, false);
        keys.put(TopUpViewModel.class, false);
        keys.put(WalletTransactionViewModel.class, false);
        keys.put(WithdrawalIntentViewModel.class, false);
        keys.put(PayWithBankViewModel.class, false);
        keys.put(EmergencyFundCreationViewModel.class, false);
        keys.put(DiscoverTriggersViewModel.class, false);
        keys.put(AddTriggerViewModel.class, false);
        keys.put(UsdAssetsViewModel.class, false);
        keys.put(BloomNotesViewModel.class, false);
        keys.put(NotificationsViewModel.class, false);
        keys.put(TransferToBankViewModel.class, false);
        keys.put(SellMutualFundViewModel.class, false);
        keys.put(TriggerDetailViewModel.class, false);
        keys.put(ExploreViewModel.class, false);
        keys.put(CreateJalroTiaViewModel.class, false);
        keys.put(JalroTiaViewModel.class, false);
        keys.put(portfolio.GlobalPortfolioOnboardingViewModel.class, false);
        keys.put(upload.UploadViewModel.class, false);
        keys.put(PlanViewModel.class, false);
        keys.put(PlanTransactionsViewModel.class, false);
        keys.put(EarningsViewModel.class, false);
        keys.put(WithdrawalViewModel.class, false);
        keys.put(CreateBloomNoteViewModel.class, false);
        keys.put(BloomNoteViewModel.class, false);
        // The stash.transfer TransferToUserViewModel further down is a separate class with its own
        // key and its own provider.
        keys.put(TransferToUserViewModel.class, false);
        keys.put(PodCreationViewModel.class, false);
        keys.put(KycViewModel.class, false);
        keys.put(viewmodels.UpdateKycViewModel.class, false);
        keys.put(NinViewModel.class, false);
        keys.put(ProjectionViewModel.class, false);
        keys.put(TopUpInvestmentViewModel.class, false);
        keys.put(TransferToNairaStashViewModel.class, false);
        keys.put(HoldingsViewModel.class, false);
        keys.put(BuyViewModel.class, false);
        // dashboard.AutomationViewModel further down is keyed separately from this one.
        keys.put(AutomationViewModel.class, false);
        keys.put(StockSellViewModel.class, false);
        keys.put(StockListingViewModel.class, false);
        keys.put(StockViewModel.class, false);
        keys.put(OrderViewModel.class, false);
        keys.put(StockMarketSummaryViewModel.class, false);
        keys.put(PortfolioViewModel.class, false);
        keys.put(OrderListViewModel.class, false);
        keys.put(SavingsTransactionViewModel.class, false);
        keys.put(WithdrawalsTransactionViewModel.class, false);
        keys.put(ManagedPortfolioDetailsViewModel.class, false);
        keys.put(PlaylistViewModel.class, false);
        keys.put(AmbassadorProfileViewModel.class, false);
        // A second ChooseLinkableBankViewModel from another package has its own key further down.
        keys.put(ChooseLinkableBankViewModel.class, false);
        keys.put(FixedPlacementPlanDetailsViewModel.class, false);
        keys.put(BalanceVisibilityViewModel.class, false);
        keys.put(EurobondListingViewModel.class, false);
        keys.put(EurobondPlanViewModel.class, false);
        keys.put(FundingViewModel.class, false);
        keys.put(OnboardingViewModel.class, false);
        keys.put(ExistingAccountRecoveryViewModel.class, false);
        keys.put(ResetExistingAccountPasswordViewModel.class, false);
        keys.put(JoinPodViewModel.class, false);
        keys.put(InvestmentsViewModel.class, false);
        keys.put(FundTransactionViewModel.class, false);
        keys.put(StockOfferViewModel.class, false);
        keys.put(StockOfferOrderHistoryViewModel.class, false);
        keys.put(StockOfferOrderDetailsViewModel.class, false);
        keys.put(StockOrderViewModel.class, false);
        keys.put(fj.ChooseLinkableBankViewModel.class, false);
        keys.put(WhatBankViewModel.class, false);
        keys.put(NestPlanPreferenceViewModel.class, false);
        keys.put(BankLinkingViewModel.class, false);
        keys.put(UsdHoldingsViewModel.class, false);
        keys.put(bankaccount.BankViewModel.class, false);
        keys.put(com.beldavik.android.user.transactions.cards.viewmodels.AddCardViewModel.class, false);
        keys.put(CircleMembersViewModel.class, false);
        keys.put(CircleWithdrawalViewModel.class, false);
        keys.put(investmentcreation.InvestmentViewModel.class, false);
        keys.put(viewmodel.PayWithDollarBankTransferViewModel.class, false);
        keys.put(LivenessCheckViewModel.class, false);
        keys.put(DiscoverCirclesViewModel.class, false);
        keys.put(com.beldavik.android.stash.transfer.TransferToUserViewModel.class, false);
        keys.put(BanksViewModel.class, false);
        keys.put(plandetails.RolloverViewModel.class, false);
        keys.put(dashboard.AutomationViewModel.class, false);
        keys.put(dashboard.BalanceViewModel.class, false);
        keys.put(DuoViewModel.class, false);
        keys.put(DuoInvitesViewModel.class, false);
        keys.put(ResolveContactViewModel.class, false);
        keys.put(PlanReportViewModel.class, false);
        keys.put(com.beldavik.android.mutualfunds.buyfund.viewmodels.BuyMutualFundViewModel.class, false);
        keys.put(MutualFundInfoViewModel.class, false);
        keys.put(MutualFundsValueBreakdownViewModel.class, false);
        keys.put(FundPurchaseDetailsViewModel.class, false);
        keys.put(nest.NestViewModel.class, false);
        keys.put(nestaccount.NestAccountViewModel.class, false);
        keys.put(viewmodel.NestListingViewModel.class, false);
        keys.put(xi.ClaimNestViewModel.class, false);
        keys.put(xi.NestAccountAvatarViewModel.class, false);
        keys.put(yj.EarningsSummaryViewModel.class, false);
        keys.put(insights.InsightsViewModel.class, false);
        keys.put(summary.SummaryViewModel.class, false);
        // Unmodifiable, so the factory cannot change the set it is given.
        return Collections.unmodifiableMap(keys);
    }

    /**
     * Hilt sets the saved-state handle and the lifecycle, then calls build; only the handle
     * reaches the ViewModelC.
     */
    private final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // Null fails here with NullPointerException.
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // The lifecycle is accepted and not kept; no view model here is given one.
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Throws IllegalStateException when savedStateHandle was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            // One ViewModelC per build, holding that handle.
            return new ViewModelC(savedStateHandle);
        }
    }

    /** One per view model; it builds the view model with the handle of its saved state. */
    private final class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * The handle given to every view model here whose constructor takes one; its position in
         * the argument list differs from one view model to the next.
         */
        private final SavedStateHandle handle;

        ViewModelC(SavedStateHandle handle) {
            this.handle = handle;
        }

        /**
         * Built anew on each call: one anonymous Provider per view-model class, each closing over
         * handle. Nothing is created until Hilt calls get on the provider for the requested class,
         * and each get builds a new view model with fresh repositories from the root's methods,
         * while the singletons inside them are shared. Example: a LoginViewModel gets a new
         * AuthRepository, whose user API is the one cached userApi().
         */
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(LoginViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // A new AuthRepository per LoginViewModel, and with it a new auth Retrofit on
                    // the token client.
                    return new LoginViewModel(authRepository(), handle);
                }
            });
            map.put(AccountViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Four repositories and the session helper; the handle is the fourth argument,
                    // before verificationRepository.
                    return new AccountViewModel(userRepository(), riskAssessmentRepository(), userSessionHelper(), handle, verificationRepository());
                }
            });
            map.put(AuthApprovalViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Shares only the singletons with LoginViewModel; each gets its own
                    // AuthRepository.
                    return new AuthApprovalViewModel(authRepository(), handle);
                }
            });
            map.put(RegistrationViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle last, after the registration repository.
                    return new RegistrationViewModel(registrationRepository(), handle);
                }
            });
            map.put(BvnViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // The verification repository, with its BVN API from the base Retrofit, and
                    // the handle.
                    return new BvnViewModel(verificationRepository(), handle);
                }
            });
            map.put(CircleListingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // circlePlanRepository builds three APIs and three DAOs for this one view
                    // model.
                    return new CircleListingViewModel(circlePlanRepository(), userSessionHelper(), handle);
                }
            });
            map.put(CircleDetailsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first here, then the circle-plan and trigger repositories.
                    return new CircleDetailsViewModel(handle, circlePlanRepository(), triggerRepository());
                }
            });
            map.put(CirclePlanDetailsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    return new CirclePlanDetailsViewModel(handle, circlePlanRepository(), groupRepository(), paymentRepository(),
                            triggerRepository(), userSessionHelper(), handle);
                }
            });
            map.put(SportCircleListingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Same arguments in the same order as CircleListingViewModel.
                    return new SportCircleListingViewModel(circlePlanRepository(), userSessionHelper(), handle);
                }
            });
            map.put(CircleCreationViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Circle-plan and payment repositories, handle last.
                    return new CircleCreationViewModel(circlePlanRepository(), paymentRepository(), handle);
                }
            });
            map.put(JoinCircleViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Same repository pair as CircleCreationViewModel.
                    return new JoinCircleViewModel(circlePlanRepository(), paymentRepository(), handle);
                }
            });
            map.put(DuoCreationViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // The duo repository, then the handle, then the session helper.
                    return new DuoCreationViewModel(duoRepository(), handle, userSessionHelper());
                }
            });
            map.put(DuoDetailsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Duo repository and handle.
                    return new DuoDetailsViewModel(duoRepository(), handle);
                }
            });
            map.put(PodDetailsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then the pod-plan and payment repositories.
                    return new PodDetailsViewModel(handle, podPlanRepository(), paymentRepository());
                }
            });
            map.put(ReferralViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle: the referral repository and session helper only.
                    return new ReferralViewModel(referralRepository(), userSessionHelper());
                }
            });
            map.put(EndOfYearReviewViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // A full UserRepository and the handle.
                    return new EndOfYearReviewViewModel(userRepository(), handle);
                }
            });
            map.put(AlvaRiaViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then the user repository.
                    return new AlvaRiaViewModel(handle, userRepository());
                }
            });
            map.put(CardViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then card and payment repositories.
                    return new CardViewModel(handle, cardRepository(), paymentRepository());
                }
            });
            map.put(UserBanksViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; the session helper comes first here.
                    return new UserBanksViewModel(userSessionHelper(), bankRepository());
                }
            });
            map.put(AddBankViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Bank repository, reaching both the base and V3 Retrofits, then the handle.
                    return new AddBankViewModel(bankRepository(), handle);
                }
            });
            map.put(BalanceSummaryViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; user repository and session helper.
                    return new BalanceSummaryViewModel(userRepository(), userSessionHelper());
                }
            });
            map.put(StashViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; the stash repository reaches the cached wallet API.
                    return new StashViewModel(stashRepository(), userSessionHelper());
                }
            });
            map.put(PlansViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Four arguments and no handle: plan, payment and circle-plan repositories
                    // with the session helper.
                    return new PlansViewModel(planRepository2(), userSessionHelper(), paymentRepository(), circlePlanRepository());
                }
            });
            map.put(UserTriggersViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then the trigger repository.
                    return new UserTriggersViewModel(handle, triggerRepository());
                }
            });
            map.put(NextOfKinViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // User repository, session helper, handle.
                    return new NextOfKinViewModel(userRepository(), userSessionHelper(), handle);
                }
            });
            map.put(CardsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; session helper first, then the card repository.
                    return new CardsViewModel(userSessionHelper(), cardRepository());
                }
            });
            map.put(CreatePlanPaymentViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Payment repository and handle.
                    return new CreatePlanPaymentViewModel(paymentRepository(), handle);
                }
            });
            map.put(EmergencyFundViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; four arguments ending with the session helper.
                    return new EmergencyFundViewModel(emergencyFundRepository(), triggerRepository(), paymentRepository(),
                            userSessionHelper());
                }
            });
            map.put(DuoListingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Duo and pod-plan repositories, the handle, the session helper.
                    return new DuoListingViewModel(duoRepository(), podPlanRepository(), handle, userSessionHelper());
                }
            });
            map.put(MutualFundsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Mutual-fund repository, then the handle.
                    return new MutualFundsViewModel(mutualFundRepository(), handle);
                }
            });
            map.put(MutualFundViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Same repository as MutualFundsViewModel, but the handle comes first.
                    return new MutualFundViewModel(handle, mutualFundRepository());
                }
            });
            map.put(InvestmentViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then investment, mutual-fund and trigger repositories.
                    return new InvestmentViewModel(handle, investmentRepository2(), mutualFundRepository(), triggerRepository());
                }
            });
            map.put(BuyMutualFundViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle last; investmentRepository2 and mutualFundRepository each obtain
                    // their own investment API.
                    return new BuyMutualFundViewModel(mutualFundRepository(), investmentRepository2(), paymentRepository(), handle);
                }
            });
            map.put(RiskInfoViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Session helper, risk-assessment repository, handle.
                    return new RiskInfoViewModel(userSessionHelper(), riskAssessmentRepository(), handle);
                }
            });
            map.put(CreateManagedPortfolioViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then managed-portfolio and payment repositories.
                    return new CreateManagedPortfolioViewModel(handle, managedPortfolioRepository(), paymentRepository());
                }
            });
            map.put(ManagedPortfolioInvestmentViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and the managed-portfolio repository.
                    return new ManagedPortfolioInvestmentViewModel(handle, managedPortfolioRepository());
                }
            });
            map.put(DeviceListingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; session helper and device repository.
                    return new DeviceListingViewModel(userSessionHelper(), deviceRepository());
                }
            });
            map.put(DeviceDetailViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Device repository, then the handle.
                    return new DeviceDetailViewModel(deviceRepository(), handle);
                }
            });
            map.put(PlanCreationViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // One of the two users of planRepository(), the other being
                    // ProjectionViewModel.
                    return new PlanCreationViewModel(handle, planRepository(), paymentRepository(), userSessionHelper());
                }
            });
            map.put(StatementViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle, user repository and planRepository2.
                    return new StatementViewModel(handle, userRepository(), planRepository2());
                }
            });
            map.put(TopUpViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Eight arguments: six repositories, the handle and the session helper, each
                    // repository built new for this view model.
                    return new TopUpViewModel(planRepository2(), paymentRepository(), emergencyFundRepository(), stashRepository(),
                            circlePlanRepository(), podPlanRepository(), handle, userSessionHelper());
                }
            });
            map.put(WalletTransactionViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Takes bankRepository, which reads the V3 Retrofit as well as the base one.
                    return new WalletTransactionViewModel(transactionRepository(), userSessionHelper(), bankRepository());
                }
            });
            map.put(WithdrawalIntentViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the withdrawal repository; no handle.
                    return new WithdrawalIntentViewModel(withdrawalRepository());
                }
            });
            map.put(PayWithBankViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Payment repository and handle.
                    return new PayWithBankViewModel(paymentRepository(), handle);
                }
            });
            map.put(EmergencyFundCreationViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Emergency-fund and payment repositories, handle, session helper.
                    return new EmergencyFundCreationViewModel(emergencyFundRepository(), paymentRepository(), handle, userSessionHelper());
                }
            });
            map.put(DiscoverTriggersViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; trigger repository and session helper.
                    return new DiscoverTriggersViewModel(triggerRepository(), userSessionHelper());
                }
            });
            map.put(AddTriggerViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then trigger, card and payment repositories.
                    return new AddTriggerViewModel(handle, triggerRepository(), cardRepository(), paymentRepository());
                }
            });
            map.put(UsdAssetsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // usdInvestmentRepository builds an InvestmentRepository, not
                    // InvestmentRepository2.
                    return new UsdAssetsViewModel(usdInvestmentRepository());
                }
            });
            map.put(BloomNotesViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the bloom-note repository.
                    return new BloomNotesViewModel(bloomNoteRepository());
                }
            });
            map.put(NotificationsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // NotificationsViewModel gets a full UserRepository, including its four
                    // database-backed arguments.
                    return new NotificationsViewModel(userRepository());
                }
            });
            map.put(TransferToBankViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Withdrawal, bank and payment repositories, handle last.
                    return new TransferToBankViewModel(withdrawalRepository(), bankRepository(), paymentRepository(), handle);
                }
            });
            map.put(SellMutualFundViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // investmentRepository2 and the handle.
                    return new SellMutualFundViewModel(investmentRepository2(), handle);
                }
            });
            map.put(TriggerDetailViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then the trigger repository.
                    return new TriggerDetailViewModel(handle, triggerRepository());
                }
            });
            map.put(ExploreViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // The blog Retrofit is built on the version client, so the blog client carries
                    // no token, while the story API comes from the token-carrying base Retrofit;
                    // both DAOs come from the one database, and the repository is built inline
                    // since this class has no accessor for it.
                    return new ExploreViewModel(new ContentRepository(ProvideItemPageDao.provide(appDatabase()),
                            ProvideTransactionDao.provide(appDatabase()), StoryApiProvider.provide(dashboardRetrofit()),
                            ProvideBlogClient.provide(BlogRetrofitProvider.provide(apiVersionClientProvider.get()))));
                }
            });
            map.put(CreateJalroTiaViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle, the USD investment repository, payment repository.
                    return new CreateJalroTiaViewModel(handle, usdInvestmentRepository(), paymentRepository());
                }
            });
            map.put(JalroTiaViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and the USD investment repository.
                    return new JalroTiaViewModel(handle, usdInvestmentRepository());
                }
            });
            map.put(PlanViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle, planRepository2, trigger repository.
                    return new PlanViewModel(handle, planRepository2(), triggerRepository());
                }
            });
            map.put(PlanTransactionsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle, planRepository2, circle-plan repository.
                    return new PlanTransactionsViewModel(handle, planRepository2(), circlePlanRepository());
                }
            });
            map.put(EarningsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and planRepository2.
                    return new EarningsViewModel(handle, planRepository2());
                }
            });
            map.put(WithdrawalViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and planRepository2, same as EarningsViewModel.
                    return new WithdrawalViewModel(handle, planRepository2());
                }
            });
            map.put(CreateBloomNoteViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle, bloom-note and payment repositories.
                    return new CreateBloomNoteViewModel(handle, bloomNoteRepository(), paymentRepository());
                }
            });
            map.put(BloomNoteViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and bloom-note repository.
                    return new BloomNoteViewModel(handle, bloomNoteRepository());
                }
            });
            map.put(TransferToUserViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // TransferRepository is built inline from the cache DAO and the cached user
                    // API; the other TransferToUserViewModel further down uses a different
                    // repository type.
                    return new TransferToUserViewModel(userSessionHelper(),
                            new TransferRepository(ProvideCacheDao.provide(appDatabase()), userApi()), handle);
                }
            });
            map.put(PodCreationViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Pod-plan and payment repositories, handle, session helper.
                    return new PodCreationViewModel(podPlanRepository(), paymentRepository(), handle, userSessionHelper());
                }
            });
            map.put(KycViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // KycRepository with its own new KycApi proxy.
                    return new KycViewModel(kycRepository());
                }
            });
            map.put(NinViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Verification repository, as BvnViewModel gets, then the handle.
                    return new NinViewModel(verificationRepository(), handle);
                }
            });
            map.put(ProjectionViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // planRepository(), which carries the session helper, unlike
                    // planRepository2().
                    return new ProjectionViewModel(planRepository());
                }
            });
            map.put(TopUpInvestmentViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Six repositories, as many as TopUpViewModel, plus the handle.
                    return new TopUpInvestmentViewModel(investmentRepository2(), mutualFundRepository(), usdInvestmentRepository(),
                            managedPortfolioRepository(), bloomNoteRepository(), paymentRepository(), handle);
                }
            });
            map.put(TransferToNairaStashViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the stash repository.
                    return new TransferToNairaStashViewModel(stashRepository());
                }
            });
            map.put(HoldingsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and the USD investment repository.
                    return new HoldingsViewModel(handle, usdInvestmentRepository());
                }
            });
            map.put(BuyViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then a new StockRepository.
                    return new BuyViewModel(handle, stockRepository());
                }
            });
            map.put(AutomationViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // The top-level AutomationViewModel; dashboard.AutomationViewModel below takes
                    // the same two arguments.
                    return new AutomationViewModel(userRepository(), userSessionHelper());
                }
            });
            map.put(StockSellViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new stock repository.
                    return new StockSellViewModel(handle, stockRepository());
                }
            });
            map.put(StockListingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new stock repository.
                    return new StockListingViewModel(handle, stockRepository());
                }
            });
            map.put(StockViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new stock repository.
                    return new StockViewModel(handle, stockRepository());
                }
            });
            map.put(OrderViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new stock repository.
                    return new OrderViewModel(handle, stockRepository());
                }
            });
            map.put(StockMarketSummaryViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; only the stock repository.
                    return new StockMarketSummaryViewModel(stockRepository());
                }
            });
            map.put(PortfolioViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the user repository.
                    return new PortfolioViewModel(userRepository());
                }
            });
            map.put(OrderListViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; only the stock repository.
                    return new OrderListViewModel(stockRepository());
                }
            });
            map.put(SavingsTransactionViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Creates TransactionHistoryApi directly from the base Retrofit, with no
                    // repository between.
                    return new SavingsTransactionViewModel(dashboardRetrofit().create(TransactionHistoryApi.class));
                }
            });
            map.put(WithdrawalsTransactionViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Same direct TransactionHistoryApi as the savings one; each view model gets
                    // its own proxy.
                    return new WithdrawalsTransactionViewModel(dashboardRetrofit().create(TransactionHistoryApi.class));
                }
            });
            map.put(ManagedPortfolioDetailsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and the managed-portfolio repository.
                    return new ManagedPortfolioDetailsViewModel(handle, managedPortfolioRepository());
                }
            });
            map.put(PlaylistViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // StoryApiProvider on the base Retrofit, the same recipe ExploreViewModel's
                    // repository uses.
                    return new PlaylistViewModel(StoryApiProvider.provide(dashboardRetrofit()));
                }
            });
            map.put(AmbassadorProfileViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Ambassador repository and session helper.
                    return new AmbassadorProfileViewModel(ambassadorRepository(), userSessionHelper());
                }
            });
            map.put(ChooseLinkableBankViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // One of the four users of customInvestmentService().
                    return new ChooseLinkableBankViewModel(customInvestmentService());
                }
            });
            map.put(FixedPlacementPlanDetailsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle first, then the custom investment service.
                    return new FixedPlacementPlanDetailsViewModel(handle, customInvestmentService());
                }
            });
            map.put(BalanceVisibilityViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the user repository.
                    return new BalanceVisibilityViewModel(userRepository());
                }
            });
            map.put(EurobondListingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // The custom investment service alone.
                    return new EurobondListingViewModel(customInvestmentService());
                }
            });
            map.put(EurobondPlanViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and the custom investment service.
                    return new EurobondPlanViewModel(handle, customInvestmentService());
                }
            });
            map.put(FundingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Plan and payment APIs passed straight in, with the session helper.
                    return new FundingViewModel(PlanApiProvider.provide(dashboardRetrofit()), PaymentApiProvider.provide(dashboardRetrofit()), userSessionHelper());
                }
            });
            map.put(OnboardingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Needs only the handle.
                    return new OnboardingViewModel(handle);
                }
            });
            map.put(ExistingAccountRecoveryViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // The cached AuthService without a token (id 8), unlike the per-call one
                    // inside authRepository.
                    return new ExistingAccountRecoveryViewModel(authServiceProvider.get(), handle);
                }
            });
            map.put(ResetExistingAccountPasswordViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // The cached user API alone.
                    return new ResetExistingAccountPasswordViewModel(userApi());
                }
            });
            map.put(JoinPodViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Pod-plan and payment repositories, handle, session helper.
                    return new JoinPodViewModel(podPlanRepository(), paymentRepository(), handle, userSessionHelper());
                }
            });
            map.put(InvestmentsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Session helper, investmentRepository2, managed-portfolio repository.
                    return new InvestmentsViewModel(userSessionHelper(), investmentRepository2(), managedPortfolioRepository());
                }
            });
            map.put(FundTransactionViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Session helper and the fund transaction repository.
                    return new FundTransactionViewModel(userSessionHelper(), fundTransactionRepository());
                }
            });
            map.put(StockOfferViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new stock repository.
                    return new StockOfferViewModel(handle, stockRepository());
                }
            });
            map.put(StockOfferOrderHistoryViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; only the stock repository.
                    return new StockOfferOrderHistoryViewModel(stockRepository());
                }
            });
            map.put(StockOfferOrderDetailsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new stock repository.
                    return new StockOfferOrderDetailsViewModel(handle, stockRepository());
                }
            });
            map.put(StockOrderViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new stock repository.
                    return new StockOrderViewModel(handle, stockRepository());
                }
            });
            map.put(fj.ChooseLinkableBankViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Payment API and handle; same simple name as the ChooseLinkableBankViewModel
                    // above but a different class with a different constructor.
                    return new fj.ChooseLinkableBankViewModel(PaymentApiProvider.provide(dashboardRetrofit()), handle);
                }
            });
            map.put(WhatBankViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Payment API, bank and card repositories, handle.
                    return new WhatBankViewModel(PaymentApiProvider.provide(dashboardRetrofit()), bankRepository(), cardRepository(), handle);
                }
            });
            map.put(NestPlanPreferenceViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the payment API.
                    return new NestPlanPreferenceViewModel(PaymentApiProvider.provide(dashboardRetrofit()));
                }
            });
            map.put(BankLinkingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the payment API.
                    return new BankLinkingViewModel(PaymentApiProvider.provide(dashboardRetrofit()));
                }
            });
            map.put(UsdHoldingsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the USD investment repository.
                    return new UsdHoldingsViewModel(usdInvestmentRepository());
                }
            });
            map.put(bankaccount.BankViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Same recipe as BankListFragment's factory lambda.
                    return new bankaccount.BankViewModel(handle, bankRepository(), ProvideUserDao.provide(appDatabase()));
                }
            });
            map.put(CircleMembersViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Group repository and handle.
                    return new CircleMembersViewModel(groupRepository(), handle);
                }
            });
            map.put(CircleWithdrawalViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Circle-plan, group and planRepository2, handle last.
                    return new CircleWithdrawalViewModel(circlePlanRepository(), groupRepository(), planRepository2(), handle);
                }
            });
            map.put(investmentcreation.InvestmentViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // FixedDollarInvestmentService is created with create on the base Retrofit, as
                    // in RolloverViewModel below.
                    return new investmentcreation.InvestmentViewModel(handle, dashboardRetrofit().create(FixedDollarInvestmentService.class),
                            PaymentApiProvider.provide(dashboardRetrofit()), userSessionHelper());
                }
            });
            map.put(viewmodel.PayWithDollarBankTransferViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Needs only the handle.
                    return new viewmodel.PayWithDollarBankTransferViewModel(handle);
                }
            });
            map.put(LivenessCheckViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // LivenessApi created directly on the base Retrofit.
                    return new LivenessCheckViewModel(dashboardRetrofit().create(app.api.LivenessApi.class));
                }
            });
            map.put(DiscoverCirclesViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // DiscoverCircleRepository is built inline over the circle client.
                    return new DiscoverCirclesViewModel(new DiscoverCircleRepository(ProvideCircleClient.provide(dashboardRetrofit())));
                }
            });
            map.put(com.beldavik.android.stash.transfer.TransferToUserViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // TransferToUserRepository combines the cache DAO, a new TransferToUserApi
                    // proxy and the plan API.
                    return new com.beldavik.android.stash.transfer.TransferToUserViewModel(userSessionHelper(),
                            new TransferToUserRepository(ProvideCacheDao.provide(appDatabase()),
                                    dashboardRetrofit().create(TransferToUserApi.class), PlanApiProvider.provide(dashboardRetrofit())), handle);
                }
            });
            map.put(BanksViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Bank repository, handle, payment repository.
                    return new BanksViewModel(bankRepository(), handle, paymentRepository());
                }
            });
            map.put(plandetails.RolloverViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new FixedDollarInvestmentService proxy.
                    return new plandetails.RolloverViewModel(handle, dashboardRetrofit().create(FixedDollarInvestmentService.class));
                }
            });
            map.put(dashboard.AutomationViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Same two arguments as the top-level AutomationViewModel.
                    return new dashboard.AutomationViewModel(userRepository(), userSessionHelper());
                }
            });
            map.put(dashboard.BalanceViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the user repository.
                    return new dashboard.BalanceViewModel(userRepository());
                }
            });

            map.put(com.beldavik.android.user.transactions.cards.viewmodels.AddCardViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle, card and payment repositories, session helper.
                    return new com.beldavik.android.user.transactions.cards.viewmodels.AddCardViewModel(handle, cardRepository(),
                            paymentRepository(), userSessionHelper());
                }
            });

            map.put(FundPurchaseDetailsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle, investmentRepository2 and the payment API.
                    return new FundPurchaseDetailsViewModel(handle, investmentRepository2(), PaymentApiProvider.provide(dashboardRetrofit()));
                }
            });
            map.put(MutualFundInfoViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and investmentRepository2.
                    return new MutualFundInfoViewModel(handle, investmentRepository2());
                }
            });
            map.put(MutualFundsValueBreakdownViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and investmentRepository2.
                    return new MutualFundsValueBreakdownViewModel(handle, investmentRepository2());
                }
            });
            map.put(com.beldavik.android.mutualfunds.buyfund.viewmodels.BuyMutualFundViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Same arguments, in the same order, as the other BuyMutualFundViewModel
                    // above.
                    return new com.beldavik.android.mutualfunds.buyfund.viewmodels.BuyMutualFundViewModel(mutualFundRepository(), investmentRepository2(), paymentRepository(), handle);
                }
            });
            map.put(PlanReportViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and planRepository2.
                    return new PlanReportViewModel(handle, planRepository2());
                }
            });

            map.put(automation.ActionViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the circle-plan repository, without a handle.
                    return new automation.ActionViewModel(circlePlanRepository());
                }
            });
            map.put(com.beldavik.android.circles.details.viewmodels.GroupViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and group repository.
                    return new com.beldavik.android.circles.details.viewmodels.GroupViewModel(handle, groupRepository());
                }
            });

            map.put(WaiversViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Referral repository and session helper, as ReferralViewModel gets.
                    return new WaiversViewModel(referralRepository(), userSessionHelper());
                }
            });
            map.put(InviteViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Nested inline: an InviteRepository over a TransferRepository, the same
                    // TransferRepository recipe the first TransferToUserViewModel uses.
                    return new InviteViewModel(new InviteRepository(new TransferRepository(ProvideCacheDao.provide(appDatabase()), userApi()),
                            userSessionHelper()), handle);
                }
            });

            map.put(DuoViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Duo repository, handle, session helper.
                    return new DuoViewModel(duoRepository(), handle, userSessionHelper());
                }
            });
            map.put(DuoInvitesViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // No handle; duo repository and session helper.
                    return new DuoInvitesViewModel(duoRepository(), userSessionHelper());
                }
            });
            map.put(ResolveContactViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the user repository.
                    return new ResolveContactViewModel(userRepository());
                }
            });

            map.put(portfolio.GlobalPortfolioOnboardingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and the USD investment repository.
                    return new portfolio.GlobalPortfolioOnboardingViewModel(handle, usdInvestmentRepository());
                }
            });
            map.put(upload.UploadViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Only the USD investment repository.
                    return new upload.UploadViewModel(usdInvestmentRepository());
                }
            });

            map.put(insights.InsightsViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // User repository and session helper.
                    return new insights.InsightsViewModel(userRepository(), userSessionHelper());
                }
            });

            map.put(summary.SummaryViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // PortfolioInsightsApi is created directly on the base Retrofit next to the
                    // user repository.
                    return new summary.SummaryViewModel(dashboardRetrofit().create(app.api.PortfolioInsightsApi.class), userRepository(), userSessionHelper());
                }
            });

            map.put(yj.EarningsSummaryViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and planRepository2.
                    return new yj.EarningsSummaryViewModel(handle, planRepository2());
                }
            });

            map.put(viewmodel.NestListingViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // NestApi is created per view model; five nest-related view models here each
                    // make their own.
                    return new viewmodel.NestListingViewModel(dashboardRetrofit().create(app.api.NestApi.class));
                }
            });

            map.put(viewmodels.UpdateKycViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle, user repository, session helper.
                    return new viewmodels.UpdateKycViewModel(handle, userRepository(), userSessionHelper());
                }
            });
            map.put(nestaccount.NestAccountViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new NestApi proxy.
                    return new nestaccount.NestAccountViewModel(handle, dashboardRetrofit().create(app.api.NestApi.class));
                }
            });

            map.put(xi.ClaimNestViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new NestApi proxy.
                    return new xi.ClaimNestViewModel(handle, dashboardRetrofit().create(app.api.NestApi.class));
                }
            });

            map.put(xi.NestAccountAvatarViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new NestApi proxy.
                    return new xi.NestAccountAvatarViewModel(handle, dashboardRetrofit().create(app.api.NestApi.class));
                }
            });

            map.put(nest.NestViewModel.class, new Provider<ViewModel>() {
                @Override
                public ViewModel get() {
                    // Handle and a new NestApi proxy.
                    return new nest.NestViewModel(handle, dashboardRetrofit().create(app.api.NestApi.class));
                }
            });

            // Hilt takes the provider for the requested class from this map; a class in
            // viewModelKeys with no entry here makes Hilt throw IllegalStateException when that
            // view model is requested.
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Hilt looks here only for assisted view models; the empty map leaves all creation to
            // getHiltViewModelMap.
            return Collections.emptyMap();
        }
    }
}
