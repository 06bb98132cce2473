/*
 * Declares the one method that supplies dependencies to a StockOrderDetailsActivity instance.
 */
package stockdetails;

import com.beldavik.android.stocks.details.StockOrderDetailsActivity;

public interface StockOrderDetailsActivityInjector {
    void injectStockOrderDetailsActivity(StockOrderDetailsActivity instance);
}
