/*
 * A one-method interface that takes a UsdHoldingDetailsActivity instance to inject.
 */
package usdassetholdings;

import com.beldavik.android.jalrotia.holdings.UsdHoldingDetailsActivity;

public interface UsdHoldingDetailsActivityInjector {
   void injectUsdHoldingDetailsActivity(UsdHoldingDetailsActivity instance);
}
