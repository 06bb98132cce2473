/*
 * Connects Hilt injection to the lifecycle of JoinCircleTravelSummaryFragment, which extends this
 * class. On attach, the host context is wrapped once by FragmentComponentManager, and inject()
 * passes the fragment to JoinCircleTravelSummaryInjector at most once. getContext() and the layout
 * inflater return wrapped contexts, so lookups from the fragment and its inflated views go through
 * the fragment's component.
 */
package com.beldavik.android.circles.joincircle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_JoinCircleTravelSummaryFragment extends BaseFragment {
    /**
     * Created on first need and then reused for the life of this instance.
     */
    private ContextWrapper componentContext;
    /**
     * Both onAttach overloads call inject(), so this flag stops a second injection when both run.
     */
    private boolean injected = false;

    Hilt_JoinCircleTravelSummaryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void injectIfNeeded() {
        if (this.componentContext == null) {
            // Wraps super.getContext(), so it is reached only while attached; getContext() returns
            // null before this point.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override // com.beldavik.android.user.other.base.BaseFragment
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((JoinCircleTravelSummaryInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectJoinCircleTravelSummaryFragment((JoinCircleTravelSummaryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, as for a detached fragment.
        if (super.getContext() == null) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Passes when no wrapper exists yet or it belongs to this activity; otherwise checkState
        // throws IllegalStateException.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps the parent inflater's context anew instead of reusing componentContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
