/*
 * Connects a layout-backed fragment to Hilt injection. Each onAttach overload lets BaseFragment
 * attach, then builds the component context wrapper once and calls inject, which injects members a
 * single time per instance. getContext and onGetLayoutInflater return contexts wrapped with this
 * fragment, so lookups through them reach its component.
 */
package com.beldavik.android.auth.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import registrationinjectors.RegistrationVerifyEmailFragment_GeneratedInjector;

public abstract class Hilt_RegistrationVerifyEmailFragment extends BaseFragment {
   /**
    * Created on the first attach and kept for the instance's life, which binds it to the first
    * host activity.
    */
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   private boolean injected;

   /**
    * A no-op once componentContext is set. From getContext it runs only when attached, since
    * disableGetContextFix is false until the first run, so a null base context exits early.
    */
   private void initContextWrapper() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   protected void inject() {
      // Marks injection done before calling the injector, so a second attach cannot repeat it.
      if (!this.injected) {
         this.injected = true;
         ((RegistrationVerifyEmailFragment_GeneratedInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRegistrationVerifyEmailFragment((RegistrationVerifyEmailFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // sameActivity is true on the first attach because no wrapper exists yet. On later attaches
      // the activity held by the wrapper must be the same one.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException on a mismatch: the kept wrapper and injected members would
      // keep pointing at the previous activity.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   Hilt_RegistrationVerifyEmailFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context getContext() {
      // Once detached, only hand out the wrapped context when the fix is disabled
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initContextWrapper();
      return this.componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Builds the wrapper from the inflater and this fragment, so inflated views use the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
