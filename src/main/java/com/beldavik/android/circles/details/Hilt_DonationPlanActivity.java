/*
 * Base for an activity that injects its Hilt dependencies once a context becomes available,
 * through a listener added in the constructor; later inject calls do nothing.
 */
package com.beldavik.android.circles.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_DonationPlanActivity extends BaseActivity {
  /**
   * Flipped before the component call, so the body of inject runs at most once per instance.
   */
  private boolean injected = false;

  Hilt_DonationPlanActivity() {
    super();
    // Registering here, before the activity gets its context, keeps the first onContextAvailable
    // callback from being missed.
    registerContextListener();
  }

  // Injects once a context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // The holder must be a GeneratedComponentManager and a DonationPlanActivity, or these casts throw
      // ClassCastException.
      DonationPlanActivityComponent component = ((DonationPlanActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      DonationPlanActivity appCoreComponent = (DonationPlanActivity) UnsafeCasts.unsafeCast(this);
      component .inject(appCoreComponent );
    }
  }
}
