/*
 * Shows the about screen with the app version and links to the FAQ, the contact screen, the store
 * listing, the blog and the privacy policy. onCreate inflates the binding, sets up the toolbar and
 * attaches one click listener per link. Each listener calls a private helper that either opens a
 * web page or starts an activity.
 */
package com.beldavik.android.user.other.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.beldavik.android.user.other.base.LogoutActivityBase
import app.binding.AboutUsBinding
import app.util.AppHelper

class AboutUsActivity : LogoutActivityBase() {

    lateinit var binding: AboutUsBinding

    private fun openFaq(activity: AboutUsActivity, view: View) {
        AppHelper.openWebUrl(activity, "https://nimbus.example/faq")
    }

    private fun openContactUs(activity: AboutUsActivity, view: View) {
        activity.startActivity(Intent(activity, ContactUsActivity::class.java))
    }

    private fun openRateApp(activity: AboutUsActivity, view: View) {
        // The market scheme is handled by an installed store app, which opens the listing for this
        // app's own package name.
        val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // Opens the store page in its own task and keeps it out of the history, so going back
        // returns here.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // No store app installed: fall back to the store web page
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }

    private fun openBlog(activity: AboutUsActivity, view: View) {
        AppHelper.openWebUrl(activity, "https://nimbus.example/blog")
    }

    private fun openPrivacyPolicy(activity: AboutUsActivity, view: View) {
        AppHelper.openWebUrl(activity, "https://nimbus.example/privacy")
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        // Fixed text that is not read from the package info, so it does not follow the installed
        // build.
        binding.appVersionText.text = "8.5.2"

        // Inside with and inside the listener lambdas, this is the activity, which is what each
        // helper takes.
        with(this@AboutUsActivity) {
            binding.faqLink.setOnClickListener {
                openFaq(this, it)
            }

            binding.helpLink.setOnClickListener {
                openContactUs(this, it)
            }

            binding.rateAppLink.setOnClickListener {
                openRateApp(this, it)
            }

            binding.blogLink.setOnClickListener {
                openBlog(this, it)
            }

            binding.policyLink.setOnClickListener {
                openPrivacyPolicy(this, it)
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just finishes the activity, which returns to whatever screen
        // started it.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
