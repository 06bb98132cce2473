/*
 * Declares the one method that supplies dependencies to a StockPortfolioActivity instance.
 */
package stockportfolio;

import com.beldavik.android.stocks.portfolio.StockPortfolioActivity;

public interface StockPortfolioActivityInjector {
    void injectStockPortfolioActivity(StockPortfolioActivity instance);
}
