/*
 * Injects an activity through Hilt once a context is available. The constructor registers a
 * listener, and its callback calls inject, which takes the RegistrationActivity_GeneratedInjector
 * from this instance's component and injects the RegistrationActivity members.
 */
package com.beldavik.android.auth.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import registrationinjectors.RegistrationActivity_GeneratedInjector;

import app.tracking.TrackingActivity;

public abstract class Hilt_RegistrationActivity extends TrackingActivity {
   /**
    * Set before injecting, so later callbacks or direct calls to inject have no effect.
    */
   private boolean injected;

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_RegistrationActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((RegistrationActivity_GeneratedInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRegistrationActivity((RegistrationActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   Hilt_RegistrationActivity() {
      this.registerContextListener();
   }
}
