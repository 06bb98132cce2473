package com.beldavik.android.circles.createcircle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.f_2;

import ep.a_2;

import jp.c_2;
import jp.d_2;
import jp.e_2;

import circles.injection.CircleReviewFragmentInjector;

public abstract class Hilt_CircleCreationReviewFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;
    private boolean wrapsContext;

    /**
     * componentContext is created once, from whatever base context exists on the first call.
     * wrapsContext is recorded alongside it, and both then stay fixed.
     */
    private void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.wrapsContext = a_2.a(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // Both onAttach overloads reach inject, so this flag allows only one injection per
        // instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CircleReviewFragmentInjector) ((c_2) e_2.a(this)).V()).injectCircleCreationReviewFragment((CircleCreationReviewFragment) e_2.a(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This passes when no wrapper is stored yet, or when f_2.d of it is this activity. An
        // attach to a different activity makes it false.
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    Hilt_CircleCreationReviewFragment(int i) {
        super(i);
    }

    @Override
    public Context getContext() {
        // This yields null only when the base context is missing and wrapsContext is false.
        // Otherwise the one stored wrapper is returned, created if needed.
        if (super.getContext() == null && !this.wrapsContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning gives inflated views the context returned by f_2.c rather than the base
        // inflater's context.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }
}
