package com.beldavik.android.user.plans;

import android.content.Context;

import b.b_2;

import ch.c_2;
import ch.e_2;

import com.beldavik.android.user.other.base.BaseActivity;

/**
 * Base for PlanSelectionActivity that injects it when a context first becomes available.
 */
public abstract class Hilt_PlanSelectionActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PlanSelectionActivity() {
    // The listener is added in the constructor, before any context exists.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    }
    );
  }

  @Override
  protected void inject() {
    // The guard makes any later callback or call do nothing.
    if (!injected) {
      injected = true;
      PlanSelectionComponent component = (PlanSelectionComponent) ((c_2) e_2.a(this))
          .o();
      PlanSelectionActivity act = (PlanSelectionActivity) e_2.a(this);
      component.injectPlanSelectionActivity(act);
    }
  }
}
