/*
 * Shows the signed-in user's badge grid, score and avatar, and opens a badge's detail dialog when
 * one is tapped or when the launching intent names a badge slug. onCreate binds the layout and
 * then observes three streams from AccountViewModel: the account lookup for the score and halal
 * styling, the account balances for the avatar, and the paged userStatus flow for the adapter. One
 * observer on the adapter's load states drives the loading spinner, the unlocked and total
 * counters, the one-time slug lookup and error reporting.
 */
package com.beldavik.android.badges

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.badge.BadgeClickListener as ErrorResource
import app.badge.GridBadgeAdapter
import app.binding.BadgesBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.loadAvatar
import app.util.showToast as showErrorToast
import app.util.showNoInternetSheet as showNetworkErrorDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.Badge
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException
import androidx.paging.LoadState
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class BadgesActivity : BaseActivity(), ErrorResource {

    /**
     * Its accountLookup, accountBalances and userStatus streams all feed views created in
     * onCreate.
     */
    val accountViewModel by viewModels<AccountViewModel>()

    /**
     * Assigned in onCreate before any observer is registered, so every observer callback can use
     * it.
     */
    private lateinit var binding: BadgesBinding

    /**
     * Called by GridBadgeAdapter through the listener interface on a tap, and directly by the slug
     * lookup in the load-state observer.
     */
    override fun onBadgeClick(badge: Badge) {
        eventTracker.trackBadgeSelected()
        BadgesDialogFragment.show(supportFragmentManager, badge)
    }

    /**
     * Does nothing, so the positive button of the info dialog only closes it.
     */
    @Suppress("UNUSED_PARAMETER", "SameParameterValue")
    private fun ignoreDialogClick(
        di: DialogInterface,
        i: Int
    ) {
    }

    override fun finish() {
        // The transition is set after super.finish so the slide animation replaces the default
        // exit animation.
        super.finish()
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BadgesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The action bar is non-null here because the toolbar was installed on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        accountViewModel.accountLookup.observe(this) {
            val user = it.data
            if (user != null) {
                binding.fitnessScoreTextView.text = user.scores.financialScore
                binding.totalScoreTextView.text = "/ 100"
                binding.halalIcon.isVisible = user.isHalalAccount
                // The avatar border is green for halal accounts and white otherwise, matching the
                // halal icon's visibility.
                binding.profileImage.borderColor = ContextCompat.getColor(
                    this,
                    if (user.isHalalAccount) {
                        R.color.colorGreen
                    } else {
                        R.color.colorWhite
                    }
                )
            }
        }

        accountViewModel.accountBalances.observe(this) {
            if (it != null) {
                val avatar = it.data
                // The avatar is loaded only when both the result and its data are present.
                if (avatar != null) {
                    binding.profileImage.loadAvatar(avatar)
                }
            }
        }

        val badgeAdapter = GridBadgeAdapter(this)
        binding.badgeRecyclerView.adapter = badgeAdapter

        // Runs on every load-state change of the adapter, so the counters and visibility follow
        // each page load.
        badgeAdapter.loadStateFlow.asLiveData().observe(this) {
            val itemCount = badgeAdapter.itemCount
            binding.badgeRecyclerView.isVisible = itemCount != 0
            if (it.refresh is LoadState.Loading) {
                // The spinner shows only while the list is empty. A refresh over existing badges
                // keeps them on screen without the spinner.
                binding.loadingLayout.isVisible = itemCount == 0
            } else {
                binding.loadingLayout.visibility = View.GONE
            }

            val badges = badgeAdapter.snapshot().items
            // Counts cover only pages loaded so far. For example, 12 loaded badges with 5 unlocked
            // show "5" and "/ 12".
            binding.unlockedBadgeSizeTextView.text = badges.count { it.isUnlocked }.toString()
            binding.totalBadgeTextView.text = "/ ${badges.size}"

            // if the activity was started with a badge slug, opens the badge detail dialog
            val slug = intent.getStringExtra("selectedBadgeSlug")
            if (slug != null) {
                // The savedInstanceState check keeps a recreated activity from reopening the
                // dialog. Removing the extra makes the lookup fire once, although this observer
                // runs on every load state.
                if (savedInstanceState == null && badges.isNotEmpty()) {
                    val item = badges.firstOrNull { badge -> badge.slug == slug }
                    if (item != null) {
                        intent.removeExtra("selectedBadgeSlug")
                        onBadgeClick(item)
                    }
                }
            }

            // Errors are checked in the order prepend, append, then refresh. Only the first one
            // found is reported.
            val errorState = it.prepend as? LoadState.Error
                ?: it.append as? LoadState.Error
                ?: it.refresh as? LoadState.Error
            errorState?.let { error ->
                val e = error.error
                // IOException opens the no-internet sheet. Other errors show a toast only when
                // they carry a message.
                if (e is IOException) {
                    showNetworkErrorDialog(supportFragmentManager)
                } else {
                    e.message?.let { message ->
                        showErrorToast(this, message)
                    }
                }
            }
        }

        // Use repeatOnLifecycle to launch and collect from the Flow
        lifecycleScope.launch {
            // Repeat this block every time the lifecycle is CREATED and cancel when it's DESTROYED
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collect the paged data flow from the ViewModel
                accountViewModel.userStatus.collectLatest { pagingData ->
                    // Submit the new PagingData to the adapter's differ
                    badgeAdapter.submitData(pagingData)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.badges_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Delegating to the back dispatcher makes Up behave like the system Back action.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            // Opens a static explanation dialog and consumes the click.
            R.id.badges_info -> {
                val builder = AlertDialogBuilder(this)
                builder.setTitle("Money Health")
                    .setMessage("For every milestone you hit, you earn badges and boost your financial fitness")
                    .setPositiveButton("OK", this::ignoreDialogClick)
                    .show()
                return true
            }
        }
        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }
}
