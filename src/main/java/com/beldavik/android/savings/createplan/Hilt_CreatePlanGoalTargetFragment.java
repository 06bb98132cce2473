/*
 * Injects the dependencies of CreatePlanGoalTargetFragment the first time it attaches, and gives
 * out a context wrapped for its component. Both onAttach overloads create the wrapper lazily and
 * then call injectFragment, which injects only while the injected flag is false. The injection
 * goes through the component obtained from this fragment and that component's
 * CreatePlanGoalTargetFragment injector method. getContext and layout inflation both use wrapped
 * contexts, and the Activity overload checks that any re-attach uses the same activity.
 */
package com.beldavik.android.savings.createplan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreatePlanGoalTargetFragment extends BaseFragment {
    /**
     * Created once from the base context and reused from then on, never cleared on detach.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;

    Hilt_CreatePlanGoalTargetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected void injectFragment() {
        if (!injected) {
            // Setting the flag before the injector runs turns any second call from the two attach
            // paths into a no-op.
            injected = true;
            ((BankOptionFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreatePlanGoalTargetFragment((CreatePlanGoalTargetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, as for a detached fragment.
        if (super.getContext() == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper must belong to the activity now attaching. Otherwise
        // IllegalStateException is thrown, rather than keeping a stale context from an earlier
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Builds a new wrapper around the parent inflater's context on each call instead of
        // returning componentContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), this));
    }
}
