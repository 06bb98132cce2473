/*
 * Interface with a single method taking an AllPlansFragment instance.
 */
package com.beldavik.android.user.plans;

public interface AllPlansComponent {
  void injectAllPlansFragment(AllPlansFragment instance);
}
