/*
 * A one-method interface that takes a GlobalPortfolioWebViewActivity instance to inject.
 */
package usdassetonboarding;

import com.beldavik.android.jalrotia.onboarding.GlobalPortfolioWebViewActivity;

public interface GlobalPortfolioWebViewActivityInjector {
  void injectGlobalPortfolioWebViewActivity(GlobalPortfolioWebViewActivity instance);
}
