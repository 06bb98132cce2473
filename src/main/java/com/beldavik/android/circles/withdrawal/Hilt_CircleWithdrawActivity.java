/*
 * Injects an activity through CircleWithdrawInjector as soon as its context becomes available,
 * using a listener registered in the constructor.
 */
package com.beldavik.android.circles.withdrawal;

import android.content.Context;

import app.circles.inject.CircleWithdrawInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CircleWithdrawActivity extends LogoutActivityBase {
   /**
    * Keeps inject idempotent if the listener or a subclass calls it again.
    */
   private boolean injected = false;

   private void registerContextListener() {
      // Injects dependencies as soon as the activity's context is available.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_CircleWithdrawActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         // Set first, so a repeated call skips the component lookup; the casts throw
         // ClassCastException if this is not a GeneratedComponentManager.
         this.injected = true;
         ((CircleWithdrawInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CircleWithdrawActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   /**
    * Registering here puts the listener in place before the activity's context becomes available.
    */
   Hilt_CircleWithdrawActivity() {
      this.registerContextListener();
   }
}
