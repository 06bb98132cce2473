/*
 * Declares the one method that supplies dependencies to a StockOfferActivity instance.
 */
package stockoffer;

import com.beldavik.android.stocks.offer.StockOfferActivity;

public interface StockOfferActivityInjector {
    void injectStockOfferActivity(StockOfferActivity instance);
}
