/*
 * Injects dependencies into SportCirclePlanDetailsFragment and routes its context through a
 * component wrapper. On attach, the wrapper is created once from the host context, and inject runs
 * a single time through the component reached from this fragment. getContext returns that wrapper,
 * and onGetLayoutInflater clones the inflater around a wrapper, so views share the same component
 * context.
 */
package com.beldavik.android.circles.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import circledetails.SportCirclePlanDetailsFragment_GeneratedInjector;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SportCirclePlanDetailsFragment extends BaseFragment {

    private ContextWrapper componentContext;
    /**
     * Both flags have no initializer and so start false.
     */
    private boolean hasBaseContext;
    private boolean injected;

    Hilt_SportCirclePlanDetailsFragment() {
        // Passes 0 to BaseFragment's int constructor; callers supply no layout id.
        super(0);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasBaseContext can only become true here, after componentContext is set.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SportCirclePlanDetailsFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSportCirclePlanDetailsFragment((SportCirclePlanDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach; after detach it keeps returning the wrapper only when the
        // fix was reported disabled.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater rather than the host context, so inflated views resolve to this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // An earlier wrapper must resolve to the same activity, or IllegalStateException is
        // thrown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
