/*
 * Injects an activity through Hilt once a context is available. Its constructor registers a
 * listener that calls inject, which gets the HalalOnBoardingComponent from this instance and
 * injects the HalalOnBoardingActivity members.
 */
package com.beldavik.android.auth.registration.halal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;

import halalinjectors.HalalOnBoardingComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HalalOnBoardingActivity extends LogoutActivityBase {
   /**
    * Set before the injector call, so repeated context callbacks or direct inject calls do nothing
    * after the first.
    */
   private boolean injected;

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_HalalOnBoardingActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((HalalOnBoardingComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHalalOnBoardingActivity((HalalOnBoardingActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   Hilt_HalalOnBoardingActivity() {
      this.registerContextListener();
   }
}
