/*
 * Hosts a three-tab profile editor whose pages come from ProfilePagerAdapter and are kept in step
 * with the tab strip by TabLayoutMediator. The inputLocked flag is the shared state. While it is
 * true, swiping is off, and tab taps, back presses and up presses all go through a discard-changes
 * dialog. Choosing Discard clears the flag before the requested move goes ahead. onCreate also
 * shows a progress bar during the account lookup, can open straight on the third page, and may
 * show a security onboarding sheet.
 */
package com.beldavik.android.user.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import app.binding.EditProfileBinding
import adapter.ProfilePagerAdapter
import com.beldavik.android.R
import com.beldavik.android.user.profile.SecurityUpdateOnboardingFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.LoadingState

@AndroidEntryPoint
class EditProfileActivity : Hilt_EditProfileActivity() {
    lateinit var binding: EditProfileBinding
    val accountViewModel: AccountViewModel by viewModels()
    /**
     * Setting true disables pager swiping and enables backCallback, and setting false restores
     * both. The initial false is stored directly without running the setter, which matters because
     * backCallback and binding are not yet available at that point.
     */
    var inputLocked: Boolean = false
        set(value) {
            binding.profileViewPager.isUserInputEnabled = !value
            field = value
            backCallback.isEnabled = value
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        val ttf = ResourcesCompat.getFont(this, R.font.circular_semibold)
        binding.collapsingToolbar.apply {
            setCollapsedTitleTypeface(ttf)
            setExpandedTitleTypeface(ttf)
            setExpandedTitleColor(ContextCompat.getColor(this@EditProfileActivity, R.color.colorTextDark))
            setCollapsedTitleTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.colorWhite))
        }
        binding.profileViewPager.adapter = ProfilePagerAdapter(supportFragmentManager, lifecycle)
        // attach() creates one tab per adapter page, so it has to run before the loop below reads
        // tabCount.
        TabLayoutMediator(binding.tabLayout, binding.profileViewPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()
        // Intercept tab clicks and show discard dialog when input is locked
        for (i in 0 until binding.tabLayout.tabCount) {
            // Returning true consumes every touch, so TabLayout never selects a tab by itself.
            // Selection happens only through selectTab: immediately when unlocked, or after the
            // user picks Discard.
            binding.tabLayout.getTabAt(i)?.view?.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    if (!inputLocked) {
                        selectTab(i)
                    } else {
                        showDiscardDialog { selectTab(i) }
                    }
                }
                true
            }
        }
        binding.profileViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Index 2 is the Behaviour page according to setTabTitle, and the event fires
                    // whenever that page becomes selected.
                    if (position == 2) {
                        beldavikEvent.trackBehaviourPageOpened()
                    }
                }
            }
        )
        accountViewModel.accountLookup.observe(this) { uiState ->
            binding.progressBar.visibility = if (uiState is LoadingState) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // When the extra is true the activity opens on the Behaviour page without animation; when
        // it is absent or false, the pager stays on page 0.
        intent.getBooleanExtra("halal",false).let {
            if(it){
                binding.profileViewPager.setCurrentItem(2, false)
            }
        }
        if (customDataSource.needsPin) {
            SecurityUpdateOnboardingFragment.show(supportFragmentManager)
        }
        // Registered with this activity as lifecycle owner, it stays disabled until inputLocked
        // becomes true.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same dispatcher as the system back, so it also
        // reaches the discard dialog while input is locked.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * This is created with inputLocked's initial value of false. On Discard it disables itself
     * before redispatching, so the dispatcher hands the press to the default back behaviour
     * instead of reopening this dialog.
     */
    private val backCallback = object : OnBackPressedCallback(inputLocked) {
        override fun handleOnBackPressed() {
            showDiscardDialog {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Keep Editing only dismisses the dialog and leaves the lock in place. Discard clears
     * inputLocked first, which re-enables swiping and disables backCallback, then runs onDiscard.
     */
    private fun showDiscardDialog(onDiscard: () -> Unit) {
        AlertDialogBuilder(this)
            .setMessage("Are you sure you want to discard your unsaved changes?")
            .setPositiveButton("Keep Editing", ::onKeepEditing)
            .setNegativeButton("Discard") { dialogInterface, i ->
                inputLocked = false
                onDiscard()
            }
            .show()
    }

    private fun onKeepEditing(dialogInterface: DialogInterface, i: Int) {
        // do nothing
    }

    /**
     * Sets both the tab strip and the pager explicitly with animation, because the consumed touch
     * stops TabLayout from acting on the tap.
     */
    private fun selectTab(position: Int) {
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
        binding.profileViewPager.setCurrentItem(position, true)
    }

    /**
     * Positions beyond 2 get no title.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.text = "Personal"
            1 -> tab.text = "Security"
            2 -> tab.text = "Behaviour"
            else -> tab.text = null
        }
    }
}
