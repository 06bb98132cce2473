/*
 * Interface with a single method taking a PlanSelectionActivity instance.
 */
package com.beldavik.android.user.plans;

public interface PlanSelectionComponent {
  void injectPlanSelectionActivity(PlanSelectionActivity instance);
}
