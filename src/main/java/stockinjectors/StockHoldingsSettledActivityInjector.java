/*
 * Declares the one method that supplies dependencies to a StockHoldingsSettledActivity instance.
 */
package stockinjectors;

import com.beldavik.android.stocks.StockHoldingsSettledActivity;

public interface StockHoldingsSettledActivityInjector {
    void injectStockHoldingsSettledActivity(StockHoldingsSettledActivity instance);
}
