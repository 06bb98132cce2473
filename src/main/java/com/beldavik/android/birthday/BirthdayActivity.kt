/*
 * Hosts the birthday screen: it inflates the layout, writes a formatted current date under the
 * "lastDobSeen" key on each creation, and closes itself in two ways. One is the toolbar home
 * button. The other is the add-money success callback, which first clears the pin through
 * AccountViewModel.
 */
package com.beldavik.android.birthday

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityBirthdayBinding
import app.util.AppHelper
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class BirthdayActivity : BaseActivity(),
    AddMoneySuccessFragment.OnSuccessListener {

    /**
     * Activity-scoped, so any hosted fragment that uses activityViewModels for AccountViewModel
     * receives this same instance.
     */
    val accountViewModel: AccountViewModel by viewModels()

    private lateinit var binding: ActivityBirthdayBinding

    /**
     * The dismissed argument is not read; every call clears the pin and then finishes.
     */
    override fun onDismissFlagChanged(dismissed: Boolean) {
        // clearPin runs off the main thread, and finish() is switched back to Main because
        // activity calls belong on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            accountViewModel.clearPin()
            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBirthdayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs on every onCreate, including recreation after a configuration change, so the
        // stored value is rewritten then as well.
        customDataSource.putString("lastDobSeen", AppHelper.formatNow("yyyy-MM-dd"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home/up button closes the activity directly instead of navigating up.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
