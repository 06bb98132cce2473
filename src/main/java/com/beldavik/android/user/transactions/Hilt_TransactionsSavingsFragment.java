/*
 * Gives TransactionsSavingsFragment member injection and a wrapped context. The first onAttach
 * builds a wrapper from the host context, which is kept and never cleared, and then calls
 * inject(). getContext() serves that wrapper while attached, and onGetLayoutInflater() returns an
 * inflater built on a fresh wrapper of the superclass's inflater.
 */
package com.beldavik.android.user.transactions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransactionsSavingsFragment extends BaseFragment {
    private boolean injected = false;

    Hilt_TransactionsSavingsFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Nullable
    private ContextWrapper contextWrapper;

    /**
     * The wrapper is created only once; later attaches reuse it, and the activity check in
     * onAttach(Activity) depends on that.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached; otherwise the wrapper is returned.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = contextWrapper;
        // A null wrapper means this is the first attach, so the check passes. Otherwise the stored
        // wrapper's activity must be the very same object as activity, so re-attaching to a
        // different activity throws with this message.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        Context inflaterContext = FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this);
        return LayoutInflater.from(inflaterContext);
    }

    @Override
    protected void inject() {
        if (injected) {
            return;
        }
        // The flag is raised before the injector call, so repeated onAttach calls inject only
        // once.
        injected = true;
        ((injection.TransactionsSavingsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTransactionsSavingsFragment((com.beldavik.android.user.transactions.TransactionsSavingsFragment) UnsafeCasts.unsafeCast(this));
    }
}
