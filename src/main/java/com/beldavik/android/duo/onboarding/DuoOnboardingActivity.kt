/*
 * Shows a three-page swipeable introduction to Duo and sends the user on from its last page.
 * onCreate builds the pages and wires a page callback that swaps the next button for the continue
 * button. It also observes the view model's invite data to decide what continue does. The "hasDuo"
 * extra chooses between two variants. With hasDuo, the screen shows a back arrow, a "What's new"
 * header and "Let's go!". Without it, continue either starts a Duo after a contacts permission
 * check or opens pending requests.
 */
package com.beldavik.android.duo.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.duo.details.DuoDetailsFragment
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DuoOnboardingBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import onboarding.OnboardingAdapter
import onboarding.DuoOnboardingItem as OnboardingItem

@AndroidEntryPoint
class DuoOnboardingActivity : Hilt_DuoOnboardingActivity() {

    lateinit var binding: DuoOnboardingBinding
    private val viewModel: DuoCreationViewModel by viewModels()
    private lateinit var list: List<OnboardingItem>

    /**
     * Registered as a field so the launcher exists before the activity starts, as the Activity
     * Result API requires; a denial does nothing and leaves the user on the last page.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            openDuoCreation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DuoOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.duoOnboardingToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Setting null clears the arrow that setDisplayHomeAsUpEnabled added, so only the hasDuo
        // variant shows a back icon.
        binding.duoOnboardingToolbar.navigationIcon =
            if (intent.getBooleanExtra("hasDuo", false))
                ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_dark)
            else
                null

        // Each item carries its page index and the hasDuo flag, which OnboardingAdapter receives
        // unchanged.
        list = listOf(
            OnboardingItem(
                0,
                "Plan together.",
                "Create a shared plan & set some inspiring milestones customized just for you and your partner.",
                intent.getBooleanExtra("hasDuo", false)
            ),
            OnboardingItem(
                1,
                "Invest together.",
                "Reach your goals faster by earning rich returns on your investments.",
                intent.getBooleanExtra("hasDuo", false)
            ),
            OnboardingItem(
                2,
                "Build wealth together.",
                "Knock off important milestones — a major move towards building long-lasting generational wealth.",
                intent.getBooleanExtra("hasDuo", false)
            )
        )

        binding.viewPager.adapter = OnboardingAdapter(list)

        binding.headerMoneyDuo.isVisible = !intent.getBooleanExtra("hasDuo", false)
        binding.headerWhatsNew.isVisible = intent.getBooleanExtra("hasDuo", false)
        binding.nextBtn.setOnClickListener { onNextClick() }

        // Continue's label and listener are set only when this LiveData emits, and the hasDuo
        // branch ignores the invite data. Example: with hasDuo false, null or empty data gives
        // "Start a Duo", and one or more invites gives "View Requests".
        viewModel.inviteCardLiveData.observe(this) { resource ->
            if (intent.getBooleanExtra("hasDuo", false)) {
                binding.continueBtn.text = "Let's go!"
                binding.continueBtn.setOnClickListener { onExternalContinue() }
            } else {
                val isEmpty = resource.data.isNullOrEmpty()
                if (isEmpty) {
                    binding.continueBtn.text = "Start a Duo"
                    binding.continueBtn.setOnClickListener { onStartDuoClick() }
                } else {
                    binding.continueBtn.text = "View Requests"
                    binding.continueBtn.setOnClickListener { openRequests() }
                }
            }
        }

        // The indicator count and the visibility checks below both come from list.size, so adding
        // a page needs no other change here.
        binding.pageIndicatorView.count = list.size

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicatorView.selection = position
                // With three pages the last index is 2: pages 0 and 1 show only next, and page 2
                // shows only continue.
                binding.nextBtn.isVisible = position != list.size - 1
                binding.continueBtn.isVisible = position == list.size - 1
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, and stores "1" under this key each time.
        customDataSource.putString("hasSeenDuoOnboarding", "1")
    }

    private fun onNextClick() {
        // Next is visible only before the last page, so this increment stays within index
        // list.size - 1.
        binding.viewPager.currentItem++
    }

    private fun onExternalContinue() {
        // The default is true, so an intent without "external" opens notifications; only an
        // explicit false, as the update sheet sends, calls setPendingRefresh instead.
        if (intent.getBooleanExtra("external", true)) {
            startActivity(Intent(this, DuoNotificationsActivity::class.java))
        } else {
            DuoDetailsFragment.setPendingRefresh(true)
        }
        finish()
    }

    private fun onStartDuoClick() {
        val hasPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

        // Without READ_CONTACTS the rationale dialog comes first, and creation opens only after
        // permissionLauncher reports a grant.
        if (!hasPermission) {
            showContactsRationaleDialog()
        }
        else {
            openDuoCreation()
        }
    }

    private fun openRequests() {
        val requestsIntent = Intent(this, DuoNotificationsActivity::class.java)
        // The invite is moved, not copied: removing it from this activity's intent means a second
        // tap forwards no invite.
        intent?.let { IntentCompat.getParcelableExtra(it, "circleInvite", DuoInvite::class.java) }?.let { inviteCard ->
            intent?.removeExtra("circleInvite")
            requestsIntent.putExtra("circleInvite", inviteCard)
        }
        startActivity(requestsIntent)
    }

    private fun openDuoCreation() {
        eventTracker.trackDuoContactInvite()
        val duoCreation = Intent(this, DuoCreationActivity::class.java)
        // All incoming extras, hasDuo and external included, pass on to DuoCreationActivity;
        // finish() then removes this screen from the back stack.
        intent.extras?.let { data -> duoCreation.putExtras(data) }
        startActivity(duoCreation)
        finish()
    }

    private fun showContactsRationaleDialog() {
        AlertDialogBuilder(this).apply {
            setMessage("We need your permission to sync your contact, so you can find your partner")
            setPositiveButton("OK cool") { _, _ -> launchContactsPermission() }
            // The negative button only closes the dialog, so no permission request is made.
            setNegativeButton(R.string.confirm_negative_text) { _, _ -> }
        }.show()
    }

    private fun launchContactsPermission() {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }
}
