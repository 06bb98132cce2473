package com.beldavik.android.fixeddollarinvestment.details;

/** Injects FixedDollarPlanDetailsActivity (its Hilt_ base casts the component to this). */
public interface FixedDollarPlanDetailsActivityInjector {
  void injectFixedDollarPlanDetailsActivity(FixedDollarPlanDetailsActivity instance);
}
