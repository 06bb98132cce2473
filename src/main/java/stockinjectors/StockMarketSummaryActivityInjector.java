/*
 * Declares the one method that supplies dependencies to a StockMarketSummaryActivity instance.
 */
package stockinjectors;

import com.beldavik.android.stocks.StockMarketSummaryActivity;

public interface StockMarketSummaryActivityInjector {
    void injectStockMarketSummaryActivity(StockMarketSummaryActivity instance);
}
