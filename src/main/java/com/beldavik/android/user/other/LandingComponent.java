/*
 * Declares the single method a component implements to inject LandingFragment.
 */
package com.beldavik.android.user.other;

public interface LandingComponent {
  void injectLandingFragment(LandingFragment instance);
}
