/*
 * Adds Hilt injection to the plan-selection activity. Its constructor registers a
 * context-available listener, and that callback runs inject, which has the plan-selection
 * component fill in the concrete PlanSelectionActivity.
 */
package com.beldavik.android.user.plans;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_PlanSelectionActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PlanSelectionActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    }
    );
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so any later or nested call is a no-op and injection
    // happens once per instance.
    if (!injected) {
      injected = true;
      PlanSelectionComponent component = (PlanSelectionComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent();
      PlanSelectionActivity act = (PlanSelectionActivity) UnsafeCasts.unsafeCast(this);
      component.injectPlanSelectionActivity(act);
    }
  }
}
