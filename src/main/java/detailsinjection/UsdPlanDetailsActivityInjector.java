package detailsinjection;

import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity;

/** Injects UsdPlanDetailsActivity (its Hilt_ base casts the component to this). */
public interface UsdPlanDetailsActivityInjector {
  void injectUsdPlanDetailsActivity(UsdPlanDetailsActivity instance);
}
