/*
 * Lets an implementing component fill PortfolioActivity's dependencies in one call.
 */
package portfolioinjectors;

import com.beldavik.android.portfolio.PortfolioActivity;

public interface PortfolioActivityInjector {
   void injectPortfolioActivity(PortfolioActivity instance);
}
