/*
 * Base for an activity that injects its Hilt dependencies once a context becomes available,
 * through a listener added in the constructor; the injected flag makes any later inject call a
 * no-op.
 */
package com.beldavik.android.circles.createcircle;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_CircleUnderReviewActivity extends BaseActivity {
  /**
   * Flipped before the component call, so the body of inject runs at most once per instance.
   */
  private boolean injected = false;

  Hilt_CircleUnderReviewActivity() {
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
      // The holder must be a GeneratedComponentManager and a CircleUnderReviewActivity, or these casts
      // throw ClassCastException.
      CircleUnderReviewActivityComponent component = ((CircleUnderReviewActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      CircleUnderReviewActivity appCoreComponent = (CircleUnderReviewActivity) UnsafeCasts.unsafeCast(this);
      component .inject(appCoreComponent );
    }
  }
}
