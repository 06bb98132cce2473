/*
 * Injects an activity through Hilt once a context is available. The constructor registers a
 * listener, and when it fires inject gets the CreatePinComponent from this instance and injects
 * the CreatePinActivity members.
 */
package com.beldavik.android.auth.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import registrationinjectors.CreatePinComponent;

public abstract class Hilt_CreatePinActivity extends LogoutActivityBase {
   /**
    * Set before injecting, so later context callbacks or direct inject calls do nothing.
    */
   private boolean injected;

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_CreatePinActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((CreatePinComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreatePinActivity((CreatePinActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   Hilt_CreatePinActivity() {
      this.registerContextListener();
   }
}
