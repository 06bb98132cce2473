/*
 * Hosts a fragment flow that opens on NpowerOptionsFragment inside npower_container and manages up
 * navigation for it. The activity registers itself as a back-stack listener, so every push or pop
 * of a fragment re-runs setupToolbar. Up first pops fragments one at a time and finishes the
 * activity only when none remain.
 */
package com.beldavik.android.user.other.npower

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseActivity
import app.binding.ActivityNpowerBinding

class NpowerActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener {
    lateinit var binding: ActivityNpowerBinding

    /**
     * Takes the navigation icon that setDisplayHomeAsUpEnabled has just put in place, tints it,
     * and installs it as the up indicator. The `!!` assumes that icon already exists.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.b)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val backArrow = binding.b.navigationIcon
        backArrow!!.setTint(ContextCompat.getColor(this, R.color.colorAccentGreyDark))
        supportActionBar!!.setHomeAsUpIndicator(backArrow)
    }

    override fun onBackStackChanged() {
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNpowerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.b)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportFragmentManager.addOnBackStackChangedListener(this)
        supportFragmentManager.beginTransaction().add(R.id.npower_container,
            NpowerOptionsFragment()).commit()
    }

    /**
     * Returning true marks up as handled, so the default parent-activity navigation never runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }
}
