/*
 * Binds a bottom-sheet dialog fragment to a Dagger Hilt component and injects it through
 * ChooseInvestmentInjector. Each onAttach overload builds a component-aware ContextWrapper once
 * and injects once. getContext and onGetLayoutInflater then hand out that wrapper, so context
 * lookups and inflated views resolve against the fragment's component.
 */
package com.beldavik.android.circles.withdrawal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.circles.inject.ChooseInvestmentInjector;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ChooseCircleWithdrawInvestmentDialogFragment extends BaseBottomSheetDialogFragment {
   /**
    * Set on the first attach and reused afterwards; later attaches compare its Activity with the
    * new one.
    */
   private ContextWrapper componentContext;
   /**
    * Read only when the wrapper is built, so it stays false until the first attach.
    */
   private boolean disableGetContextFix;
   private boolean injected = false;

   private void initContextWrapper() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   protected void inject() {
      // The flag turns repeated calls from either onAttach overload into no-ops.
      if (!this.injected) {
         this.injected = true;
         ((ChooseInvestmentInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ChooseCircleWithdrawInvestmentDialogFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // On a first attach the wrapper is null and the check passes; on a re-attach it passes only
      // if the wrapper still leads to the same Activity.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // A different Activity makes checkState throw IllegalStateException rather than keep a
      // wrapper bound to the old one.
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

   @Override
   public Context getContext() {
      // Before attach there is no context unless the get-context fix is disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initContextWrapper();
         return this.componentContext;
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Wraps the inflater's own context, and the clone inflates this fragment's views under that
      // wrapper.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
