/*
 * Declares the one method that supplies dependencies to a StockOfferOrderDetailsActivity instance.
 */
package stockoffer;

import com.beldavik.android.stocks.offer.StockOfferOrderDetailsActivity;

public interface StockOfferOrderDetailsActivityInjector {
    void injectStockOfferOrderDetailsActivity(StockOfferOrderDetailsActivity instance);
}
