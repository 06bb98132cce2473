/*
 * A one-method interface that takes a GlobalPortfolioOnboardingActivity instance to inject.
 */
package usdassetonboarding;

import com.beldavik.android.jalrotia.onboarding.GlobalPortfolioOnboardingActivity;

public interface GlobalPortfolioOnboardingActivityInjector {
  void injectGlobalPortfolioOnboardingActivity(GlobalPortfolioOnboardingActivity instance);
}
