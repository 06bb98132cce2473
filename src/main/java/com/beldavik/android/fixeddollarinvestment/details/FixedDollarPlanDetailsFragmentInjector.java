package com.beldavik.android.fixeddollarinvestment.details;

/** Injects FixedDollarPlanDetailsFragment (its Hilt_ base casts the component to this). */
public interface FixedDollarPlanDetailsFragmentInjector {
  void injectFixedDollarPlanDetailsFragment(FixedDollarPlanDetailsFragment instance);
}
