/*
 * Declares the one method that supplies dependencies to a StockActivity instance.
 */
package stockdetails;

import com.beldavik.android.stocks.details.StockActivity;

public interface StockActivityInjector {
    void injectStockActivity(StockActivity instance);
}
