/*
 * Injects dependencies into EmergencyFundCustomTargetFragment through Hilt when it attaches, and
 * routes its context and layout inflation through a Hilt context wrapper. Each onAttach overload
 * first builds the cached ContextWrapper and then calls inject(). The injected flag keeps
 * injection to one run. getContext() and onGetLayoutInflater() then hand out wrappers tied to this
 * fragment, so anything inflated or looked up through them goes through that wrapper instead of
 * the bare host context.
 */
package com.beldavik.android.emergencyfund.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.beldavik.android.user.other.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fragmentinjectors.EmergencyFundCustomTargetFragment_GeneratedInjector;

/**
 * componentContext is created lazily and only once, from super.getContext(); needsContextFallback
 * is read at the same moment. getContext() returns null while the base context is null, unless
 * that flag was set, in which case the cached wrapper is returned. onAttach(Activity) requires any
 * existing wrapper to belong to the same activity, so attaching to a second activity fails the
 * state check. inject() casts this to EmergencyFundCustomTargetFragment, so only that class can
 * subclass this one.
 */
public abstract class Hilt_EmergencyFundCustomTargetFragment extends BaseFragment {private ContextWrapper componentContext;private boolean needsContextFallback;private boolean injected = false;Hilt_EmergencyFundCustomTargetFragment(int contentLayoutId) {super(contentLayoutId);}private void initContextWrapper() {if (componentContext == null) {componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());}}@Override
protected void inject() {if (!injected) {injected = true;((EmergencyFundCustomTargetFragment_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEmergencyFundCustomTargetFragment(((EmergencyFundCustomTargetFragment) UnsafeCasts.unsafeCast(this)));}}@Override
public Context getContext() {if (super.getContext() == null && !needsContextFallback) {return null;}initContextWrapper();return componentContext;}@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));}@Override
public void onAttach(Activity activity) {super.onAttach(activity);final ContextWrapper componentContext = this.componentContext;Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");initContextWrapper();inject();}@Override
public void onAttach(Context context) {super.onAttach(context);initContextWrapper();inject();}}
