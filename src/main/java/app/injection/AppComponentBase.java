/*
 * Declares one abstract, bodiless type that gathers dozens of feature injector interfaces together
 * with several Hilt internal entry-point interfaces. An instance can therefore be cast to any one
 * of them, much as AppApplicationBase casts its component to AppInjector. The class holds no state
 * and no behaviour of its own; its only effect is the type contract. Hilt's
 * DefaultViewModelFactories.ActivityEntryPoint and
 * FragmentComponentManager.FragmentComponentBuilderEntryPoint let Hilt's internal managers fetch a
 * view-model factory source and a fragment component builder from the same object.
 * GeneratedComponent marks the type as a Hilt component. AccountInjector has no import, so by
 * Java's name rules it resolves to a type in app.injection.
 */
package app.injection;

import app.auth.inject.ApproveLoginActivityInjector;
import app.auth.inject.AuthConfirmationInjector;
import app.resetpassword.PasswordResetConfirmActivityInjector;
import app.resetpassword.ResetPasswordEmailActivityInjector;
import app.auth.ui.ChangePasswordCallback;
import app.base.inject.DialogInjector;
import app.base.inject.ScreenInjector;
import app.base.inject.ToolbarInjector;
import app.bank.inject.BankActivityInjector;
import app.bvn.inject.BvnActivityInjector;
import app.cards.inject.CardDetailInjector;
import app.cards.inject.CardInjector;
import app.cards.inject.CardListInjector;
import app.circles.inject.CircleWithdrawInjector;
import app.common.inject.CommonInjector;
import app.di.ComponentInjector;
import app.duo.inject.DuoOnboardingActivityInjector;
import app.export.inject.ExportInjector;
import app.extras.inject.ExtrasDetailInjector;
import app.extras.inject.ExtrasInjector;
import app.fund.inject.FundInjector;
import app.goals.inject.GoalsInjector;
import app.home.inject.HomeActivityInjector;
import app.home.inject.HomeInjector;
import app.insights.inject.InsightsInjector;
import app.insights.inject.InsightsTabInjector;
import app.kyc.inject.KycActivityInjector;
import app.limits.inject.LimitsInjector;
import app.loans.inject.LoanInjector;
import app.logout.inject.LogoutInjector;
import app.nok.inject.NextOfKinActivityInjector;
import app.onboarding.inject.OnboardingBottomInjector;
import app.onboarding.inject.OnboardingCardInjector;
import app.onboarding.inject.OnboardingTopInjector;
import app.payments.inject.PaymentInjector;
import app.plan.inject.PlanDetailsActivityInjector;
import app.plan.ui.PlanInjector;
import app.plan.ui.PlanRouterInjector;
import app.plans.inject.PlansInjector;
import app.plans.inject.PlansListInjector;
import app.pod.ui.PodInjector;
import app.preferences.inject.PreferencesInjector;
import app.profile.inject.ProfileInjector;
import app.profile.inject.ProfileMenuInjector;
import app.referral.injection.ReferralActivityInjector;
import app.rewards.inject.RewardsInjector;
import app.savings.inject.SavingsInjector;
import app.savings.plan.SavingsPlanDetailInjector;
import app.savings.plan.SavingsPlanInjector;
import app.security.inject.SecurityInjector;
import app.settings.account.AccountSettingsInjector;
import app.settings.inject.SettingsInjector;
import app.stash.inject.SetupStashInjector;
import app.support.inject.SupportInjector;
import app.tracking.BaseActivityInjector;
import app.transaction.inject.TransactionDetailInjector;
import app.transaction.inject.TransactionInjector;
import app.transaction.inject.TransactionListInjector;
import app.transactions.StashTransactionInjector;
import app.transactions.StashTransactionsListInjector;
import app.jalrotia.inject.CreateJalroTiaActivityInjector;
import app.jalrotia.inject.CreateJalroTiaSuccessActivityInjector;
import app.usdplan.inject.UsdPlanDetailsActivityInjector;
import app.viewmodel.hilt.ViewModelLookup;
import app.wallet.inject.WalletInjector;
import app.args.mutualfund.MutualFundInjector;
import app.injection.managedportfolio.CreateManagedPortfolioActivityInjector;
import app.injection.twofactor.TwoFactorDeactivateSecurityQuestionsActivityInjector;
import app.injection.twofactor.TwoFactorSetupActivityInjector;
import circles.injection.CircleFlowActivityInjector;
import velvaren.PodDetailActivityInjector;
import breakdown.BreakdownActivityInjector;
import breakdown.BreakdownInjector;
import alvaria.AlvaRiaInjector;
import app.explore.inject.VideoActivityInjector;
import app.endofyear.injection.EndOfYearActivityComponent;
import app.device.injection.MyDevicesActivityInjector;

/**
 * Being abstract with an empty body, this class leaves every abstract method from the listed
 * interfaces to a concrete subclass. Adding an interface here obliges that subclass to implement
 * its methods. Methods with the same signature in several interfaces need only one implementation,
 * but same-named methods whose return types cannot be reconciled stop compilation. Removing an
 * interface breaks any cast elsewhere that relies on it.
 */
public abstract class AppComponentBase implements ApproveLoginActivityInjector, AuthConfirmationInjector, ChangePasswordCallback, DialogInjector, ScreenInjector, ToolbarInjector, CommonInjector, OnboardingCardInjector, OnboardingTopInjector, OnboardingBottomInjector, PreferencesInjector, PasswordResetConfirmActivityInjector, ResetPasswordEmailActivityInjector, KycActivityInjector, LogoutInjector, PaymentInjector, SavingsInjector, GoalsInjector, HomeInjector, CircleFlowActivityInjector, InsightsInjector, InsightsTabInjector, SupportInjector, ProfileInjector, ProfileMenuInjector, CircleWithdrawInjector, PodInjector, WalletInjector, DuoOnboardingActivityInjector, PodDetailActivityInjector, ExtrasInjector, ExtrasDetailInjector, EndOfYearActivityComponent, VideoActivityInjector, RewardsInjector, CreateManagedPortfolioActivityInjector, PlanDetailsActivityInjector, PlansInjector, PlansListInjector, PlanInjector, PlanRouterInjector, SavingsPlanInjector, SavingsPlanDetailInjector, MutualFundInjector, ReferralActivityInjector, BreakdownInjector, BreakdownActivityInjector, FundInjector, AccountInjector, LoanInjector, SetupStashInjector, StashTransactionInjector, StashTransactionsListInjector, TransactionInjector, TransactionDetailInjector, TransactionListInjector, CreateJalroTiaActivityInjector, CreateJalroTiaSuccessActivityInjector, UsdPlanDetailsActivityInjector, HomeActivityInjector, BvnActivityInjector, NextOfKinActivityInjector, BaseActivityInjector, BankActivityInjector, MyDevicesActivityInjector, SettingsInjector, AccountSettingsInjector, TwoFactorDeactivateSecurityQuestionsActivityInjector, TwoFactorSetupActivityInjector, AlvaRiaInjector, SecurityInjector, ExportInjector, CardInjector, CardDetailInjector, CardListInjector, LimitsInjector, ComponentInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, ViewModelLookup, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
