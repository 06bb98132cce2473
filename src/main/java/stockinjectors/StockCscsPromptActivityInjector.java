/*
 * Declares the one method that supplies dependencies to a StockCscsPromptActivity instance.
 */
package stockinjectors;

import com.beldavik.android.stocks.StockCscsPromptActivity;

public interface StockCscsPromptActivityInjector {
    void injectStockCscsPromptActivity(StockCscsPromptActivity instance);
}
