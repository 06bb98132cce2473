/*
 * Declares the one method that supplies dependencies to a StockListingActivity instance.
 */
package stockinjectors;

import com.beldavik.android.stocks.StockListingActivity;

public interface StockListingActivityInjector {
    void injectStockListingActivity(StockListingActivity instance);
}
