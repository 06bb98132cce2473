/*
 * Applies fetched remote config values to the home screen: it shows or hides a message label,
 * makes that label launch a configured action, and publishes parsed promo card and policy notice
 * objects to the account view model. The Boolean argument is not read, so the values come from
 * remoteConfig whatever the fetch result was. Actions are resolved only at click time, so a tap
 * reads the config values current then.
 */
package com.beldavik.android.user.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.openUrl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import home.PolicyNotice
import home.PromoCard
import logging.Logger

internal class RemoteConfigObserver(
    private val remoteConfig: FirebaseRemoteConfig,
    private val fragment: HomeFragment
) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        // Any exception ends the whole update silently, so a failed step skips every step after
        // it, such as a bad promo2 leaving policyNotice unchanged.
        try {
            val hasMessage = remoteConfig.getBoolean("has_message")
            if (hasMessage) {
                // When the fragment's binding is null, as when its view is gone, the label is
                // neither shown nor hidden.
                fragment._binding?.planHoldLabel?.apply {
                    visibility = View.VISIBLE
                    text = remoteConfig.getString("home_message")
                    setOnClickListener { view -> onActionClick(remoteConfig, fragment, view) }
                }
            } else fragment._binding?.planHoldLabel?.visibility = View.GONE
            // The log line is written only if the label update did not throw.
            Logger.info("fetched new config for home page")

            // Each value is parsed with a new Gson instance straight into the view model's value,
            // which must be set on the main thread.
            fragment.accountViewModel.promoCard.value = Gson().fromJson(
                remoteConfig.getString("promo2"), PromoCard::class.java
            )
            fragment.accountViewModel.policyNotice.value = Gson().fromJson(
                remoteConfig.getString("policy_notice"), PolicyNotice::class.java
            )
        } catch (_: Exception) {
        }
    }

    // "home_action" holds either a URL to open or the name of an activity class to start.
    private fun onActionClick(remoteConfig: FirebaseRemoteConfig, fragment: HomeFragment, view: View) {
        val action = remoteConfig.getString("home_action")
        // The http prefix also matches https, so both open as a URL rather than being looked up as
        // a class.
        val isHttp = action.startsWith("http")
        try {
            if (isHttp) {
                // With no attached activity the URL is silently not opened.
                fragment.activity?.let { activity ->
                    activity.openUrl(action)
                }
            } else {
                // A name that is not a loadable class throws here and the tap does nothing.
                val targetClass = Class.forName(action)
                // The started activity receives the message and the action string as extras, both
                // re-read from the config.
                val bundle = Bundle().apply {
                    putString("message", remoteConfig.getString("home_message"))
                    putString("action", remoteConfig.getString("home_action"))
                }
                // requireContext throws when the fragment is detached, which the catch below
                // absorbs.
                val intent = Intent(fragment.requireContext(), targetClass)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }
        } catch (_: Exception) {
        }
    }
}
