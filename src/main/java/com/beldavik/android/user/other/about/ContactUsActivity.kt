/*
 * Shows the contact options: phone, email, three social links and a map with a marker at a fixed
 * location. onCreate sets up the toolbar and asks the layout's map fragment for its map
 * asynchronously, with this activity as the callback. It then sets one click listener per contact
 * view. onMapReady runs later and places the marker and the camera.
 */
package com.beldavik.android.user.other.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.user.other.base.LogoutActivityBase
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.binding.ContactUsBinding
import androidx.core.app.ShareCompat
import app.util.AppHelper

class ContactUsActivity : LogoutActivityBase(), OnMapReadyCallback {

    lateinit var binding: ContactUsBinding

    private fun callSupport(activity: ContactUsActivity, view: View) {
        // ACTION_DIAL only fills the dialer with the number from resources. The user still places
        // the call, so no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:"+activity.getString(R.string.help_phone_number))
        activity.startActivity(intent)
    }

    private fun emailSupport(activity: ContactUsActivity, view: View) {
        // The message/rfc822 type narrows the chooser to apps that handle email, and the recipient
        // and subject are filled from string resources.
        val intent = ShareCompat.IntentBuilder(activity)
            .addEmailTo(activity.getString(R.string.help_email_address))
            .setSubject(activity.getString(R.string.help_email_subject))
            .setType("message/rfc822")
            .createChooserIntent()
        activity.startActivity(intent)
    }

    private fun openFacebook(activity: ContactUsActivity, view: View) {
        AppHelper.openWebUrl(activity, "https://www.facebook.com/nimbus")
    }

    private fun openTwitter(activity: ContactUsActivity, view: View) {
        AppHelper.openWebUrl(activity, "https://twitter.com/nimbus")
    }

    private fun openInstagram(activity: ContactUsActivity, view: View) {
        AppHelper.openWebUrl(activity, "https://instagram.com/nimbus")
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onMapReady(mMap: GoogleMap) {
        // The coordinates are fixed. Zoom 16 in newLatLngZoom is close enough to show single
        // streets around the marker.
        val headquarters = LatLng(6.5823, 3.3470)
        mMap.addMarker(MarkerOptions()
            .position(headquarters)
            .title("Nimbus HQ")
        )
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(headquarters, 16.0F))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // The cast assumes the layout holds a SupportMapFragment with this id. If it does not, the
        // cast throws and onCreate fails.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.address_map) as SupportMapFragment
        // onMapReady runs once the map has loaded, not during this call.
        mapFragment.getMapAsync(this)

        with(this@ContactUsActivity) {
            binding.contactPhone.setOnClickListener {
                callSupport(this, it)
            }

            binding.contactEmail.setOnClickListener {
                emailSupport(this, it)
            }

            binding.facebookLink.setOnClickListener {
                openFacebook(this, it)
            }

            binding.twitterLink.setOnClickListener {
                openTwitter(this, it)
            }

            binding.instagramLink.setOnClickListener {
                openInstagram(this, it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
