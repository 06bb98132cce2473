/*
 * Declares the one method that supplies dependencies to a StockOfferOrderListActivity instance.
 */
package stockoffer;

import com.beldavik.android.stocks.offer.StockOfferOrderListActivity;

public interface StockOfferOrderListActivityInjector {
    void injectStockOfferOrderListActivity(StockOfferOrderListActivity instance);
}
