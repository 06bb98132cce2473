/*
 * Injects an activity through Hilt once a context is available. The constructor registers a
 * listener whose callback calls inject, which takes the SetPrimaryDeviceComponent from this
 * instance and injects the SetPrimaryDeviceActivity members.
 */
package com.beldavik.android.auth.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import registrationinjectors.SetPrimaryDeviceComponent;

public abstract class Hilt_SetPrimaryDeviceActivity extends LogoutActivityBase {
   /**
    * Set before the injector runs, so any further context callback or direct inject call returns
    * at once.
    */
   private boolean injected;

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_SetPrimaryDeviceActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((SetPrimaryDeviceComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSetPrimaryDeviceActivity((SetPrimaryDeviceActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   Hilt_SetPrimaryDeviceActivity() {
      this.registerContextListener();
   }
}
