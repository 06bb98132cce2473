/*
 * Declares how dependencies are injected into an AlternativeFundingActivity instance.
 */
package onboardingfunding;

import com.beldavik.android.auth.onboarding.funding.AlternativeFundingActivity;

public interface AlternativeFundingActivity_GeneratedInjector {
   void injectAlternativeFundingActivity(AlternativeFundingActivity instance);
}
