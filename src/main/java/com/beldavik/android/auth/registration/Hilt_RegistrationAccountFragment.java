/*
 * Connects a layout-backed fragment to Hilt injection. Each onAttach overload lets BaseFragment
 * attach first, then builds the component context wrapper and calls inject, which runs member
 * injection once per instance. getContext and onGetLayoutInflater return contexts wrapped with
 * this fragment, so lookups through them reach its component.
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

import registrationinjectors.RegistrationAccountFragment_GeneratedInjector;

public abstract class Hilt_RegistrationAccountFragment extends BaseFragment {
   /**
    * Created on the first attach and kept afterwards, which ties it to the first host activity.
    */
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   private boolean injected;

   /**
    * Does work only while componentContext is null. getContext reaches it only when attached,
    * because disableGetContextFix stays false until this first run, so a null base context returns
    * early.
    */
   private void initContextWrapper() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   protected void inject() {
      // Setting the flag before the injector call keeps a repeated attach from injecting a second
      // time.
      if (!this.injected) {
         this.injected = true;
         ((RegistrationAccountFragment_GeneratedInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRegistrationAccountFragment((RegistrationAccountFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // First attach: componentContext is null, so sameActivity is true. Any later attach must
      // pass the same activity that the stored wrapper holds.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Fails with IllegalStateException on a mismatch, since the kept wrapper and members still
      // refer to the earlier activity.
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

   Hilt_RegistrationAccountFragment(int contentLayoutId) {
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
      // Wraps the inflater itself with this fragment so inflated views see the fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
