/*
 * Declares the one method that supplies dependencies to a StockSellActivity instance.
 */
package stocksell;

import com.beldavik.android.stocks.sell.StockSellActivity;

public interface StockSellActivityInjector {
    void injectStockSellActivity(StockSellActivity instance);
}
