/*
 * Interface with a single method taking an InvestmentsFragment instance.
 */
package com.beldavik.android.user.plans;

public interface InvestmentsComponent {
  void injectInvestmentsFragment(InvestmentsFragment instance);
}
