/*
 * Declares the one method that supplies dependencies to a StockBuyActivity instance.
 */
package stockbuy;

import com.beldavik.android.stocks.buy.StockBuyActivity;

public interface StockBuyActivityInjector {
    void injectStockBuyActivity(StockBuyActivity instance);
}
