/*
 * Runs the home tab screen. It fills a ViewPager2 and its tabs from the home pager adapter, then
 * observes shared activity-scoped view models to draw the greeting, profile-completion bar, unread
 * dot and avatar. Each account lookup emission also routes the user to PIN creation, BVN, security
 * questions or onboarding. View creation ends with the profile showcase and a biometric or
 * notification prompt, and onResume refreshes the view models. The binding is only valid between
 * onViewCreated and onDestroyView, and every observer is tied to viewLifecycleOwner so none
 * outlives it.
 */
package com.beldavik.android.user.other

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.auth.onboarding.OnboardingActivity
import com.beldavik.android.auth.registration.CreatePinActivity
import com.beldavik.android.birthday.BirthdayActivity
import com.beldavik.android.bloomnote.BloomOnboardingActivity
import com.beldavik.android.data.models.PortfolioGrowth
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.isBirthday
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.profile.PortfolioFragment
import com.beldavik.android.user.settings.FingerPrintPromptActivity
import com.beldavik.android.user.settings.NotificationPromptActivity
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ProfileCompletionBinding
import dagger.hilt.android.AndroidEntryPoint
import app.format.loadAvatar
import app.util.AppHelper
import app.util.navigateSafely as navigateTo
import home.HomePagerAdapter as HomeTabPagerAdapter
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FancyShowCaseQueue as ShowcaseQueue
import java.util.UUID

@AndroidEntryPoint
class HomeTabFragment : Hilt_HomeTabFragment(R.layout.fragment_home_tab) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; it holds the view binding only while the
     * view exists.
     */
    private var binding: ProfileCompletionBinding? = null
    /**
     * activityViewModels scopes both view models to the host activity, so other fragments of the
     * same activity share these instances and their LiveData.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()
    private lateinit var adapter: HomeTabPagerAdapter

    /**
     * Throws NullPointerException if read before onViewCreated or after onDestroyView, so it may
     * only be used while the view is alive.
     */
    private val Binding: ProfileCompletionBinding
        get() = binding!!

    override fun onResume() {
        super.onResume()
        balanceSummaryViewModel.refreshBalanceSummary()
        accountViewModel.refreshLiveData()
        val list = accountViewModel.getPortfolioData().value?.data ?: emptyList<PortfolioGrowth>()
        // Elvis binds tighter than ==, so this is true for an empty or missing list and for a
        // highest balance of exactly 0.0; it then posts the current days-ago value back into the
        // view model.
        if (list.maxOfOrNull { it.portfolioBalance } ?: 0.0 == 0.0) {
            accountViewModel.setDaysAgo(accountViewModel.getDaysAgo().value)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition stays held until getAccountsDocumentUrls emits non-null data and
        // the view reaches its next pre-draw.
        postponeEnterTransition()
        binding = ProfileCompletionBinding.bind(view)
        // isBloomUser may still be null here if the lookup has not loaded; the lookup observer
        // corrects it later through setBloomEnabled.
        adapter = HomeTabPagerAdapter(
            childFragmentManager,
            lifecycle,
            accountViewModel.accountLookup.value?.data?.isBloomUser
        )
        Binding.viewPager.adapter = adapter
        // The mediator calls configureTab for each page, and attach needs the ViewPager2 adapter
        // set first, which the line above ensures.
        TabLayoutMediator(
            Binding.tabLayout,
            Binding.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()

        Binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each time page 1 is selected, a fresh session id is tracked and then shared
                    // through PortfolioFragment.sessionId, so both use the same value.
                    if (position == 1) {
                        val sessionId = UUID.randomUUID().toString()
                        analytics.trackReportPageViewed(sessionId, "portfolio")
                        PortfolioFragment.sessionId = sessionId
                    }
                }
            }
        )
        // A missing "pos" argument opens page 0, and passing false jumps to the page without a
        // scroll animation.
        Binding.viewPager.setCurrentItem(arguments?.getInt("pos") ?: 0, false)
        accountViewModel.accountLookup.observe(
            viewLifecycleOwner
        ) {
            // updateProfileUi runs before routeAfterLogin, and both run again on every emission,
            // so the birthday check and routing can repeat.
            it?.data?.apply {
                adapter.setBloomEnabled(isBloomUser)
                updateProfileUi(this)
                routeAfterLogin(this)
            }
        }

        Binding.bloomImage.setOnClickListener(::openBloomOnboarding)
        Binding.ivNotificationBell.setOnClickListener(::openNotifications)
        Binding.profileCompletionSelector.setOnClickListener(::openProfileCompletion)
        Binding.profileImage.setOnClickListener(::onProfileImageClick)
        accountViewModel.getAccountDetails().observe(
            viewLifecycleOwner
        ) {
            val counts = it.data
            // The unread dot is hidden only when the unread count is known to be zero
            Binding.dotImage.visibility = if (counts?.unread == 0) View.GONE else View.VISIBLE
        }
        accountViewModel.accountBalances.observe(
            viewLifecycleOwner
        ) {
            // Whenever accountBalances carries non-null data, that data is passed to loadAvatar on
            // the profile image.
            it?.data?.also { avatar ->
                Binding.profileImage.loadAvatar(avatar)
            }
        }
        accountViewModel.getAccountsDocumentUrls().observe(
            viewLifecycleOwner
        ) {
            it.data?.also {
                view.doOnPreDraw {
                    startPostponedEnterTransition()
                }
            }
        }

        showStartupPrompts()
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.text = adapter.getTitle(position)
    }

    /**
     * finishAffinity also finishes the activities below this one in the task, so the Bloom
     * onboarding screen is left as the only one.
     */
    private fun openBloomOnboarding(view: View) {
        val intent = Intent(context, BloomOnboardingActivity::class.java)
        startActivity(intent)
        activity?.finishAffinity()
    }

    private fun openNotifications(view: View) {
        analytics.trackNotificationIconClicked()
        findNavController().navigateTo(R.id.action_action_home_to_notificationFragment)
    }

    private fun openProfileCompletion(view: View) {
        findNavController().navigateTo(R.id.action_action_home_to_profileCompletionFragment)
    }

    private fun onProfileImageClick(view: View) {
        // The as? cast gives null for any host other than HomeActivity, so the tap then only
        // records the analytics event.
        analytics.trackProfilePictureClicked()
        (activity as? HomeActivity)?.openDrawer()
    }

    private fun updateProfileUi(user: User) {
        if (user.isBirthday()) {
            // This code only reads lastDobSeen. Because the yyyy-MM-dd text is zero-padded and
            // fixed-width, comparing the strings gives the same order as comparing the dates.
            val seen = customDataSource.getString("lastDobSeen")
            val today = AppHelper.formatNow("yyyy-MM-dd")
            // The birthday screen opens only when nothing was stored or the stored day is earlier
            // than today, and only if a fee waiver is still available.
            if ((seen == null || seen < today) && user.hasAvailableBirthdayFeeWaiver) {
                val intent = Intent(context, BirthdayActivity::class.java)
                startActivity(intent)
            }
        }
        Binding.profileName.text = "Hi ${user.firstName}"
        Binding.profileName.visibility = if (user.isBloomUser) View.GONE else View.VISIBLE
        Binding.bloomImage.visibility = if (user.isBloomUser) View.VISIBLE else View.GONE
        // Only exactly 100 hides the group; any other value, including one above 100, shows the
        // bar and its text.
        if (user.profileProgress != 100) {
            Binding.profileCompletionProgress.progress = user.profileProgress
            // For a progress of 40 the span covers 0 to 3, making "40%" bold; the exclusive end
            // keeps the appended " Complete" plain.
            val str = SpannableStringBuilder().apply {
                val start = length
                append("${user.profileProgress}%")
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" Complete")
            }
            Binding.completeSetupText.text = SpannedString(str)
            Binding.profileCompletionGroup.visibility = View.VISIBLE
        } else {
            Binding.profileCompletionGroup.visibility = View.GONE
        }
        Binding.profileCompletionProgress.setIndicatorColor(
            ContextCompat.getColor(
                requireContext(),
                when {
                    // Bloom is tested first, so a user who is both Bloom and halal gets gold.
                    user.isBloomUser -> R.color.color_gold
                    user.isHalalAccount -> R.color.colorGreen
                    else -> R.color.colorTextBlue
                }
            )
        )
        Binding.profileImage.setBorderColor(
            ContextCompat.getColor(
                requireContext(),
                when {
                    user.isBloomUser -> R.color.color_gold
                    user.isHalalAccount -> R.color.colorGreen
                    else -> R.color.colorWhite
                }
            )
        )
    }

    private fun routeAfterLogin(user: User) {
        val pin = user.pinHash

        // A null or empty pinHash sends the user to create a PIN as a sign-up and finishes this
        // activity; no other routing happens.
        if (pin.isNullOrEmpty()) {
            val intent = Intent(requireContext(), CreatePinActivity::class.java)
            intent.putExtra("signup", true)
            startActivity(intent)
            requireActivity().finish()
            return
        }
        // When the activity or its intent is null the comparison is false, so routing runs only
        // when the goHome extra is absent or false.
        if (activity?.intent?.getBooleanExtra("goHome", false) == false) {
            // Each branch sets the shared HomeActivity flag, which turns off the first two
            // branches on later emissions. For example, a new account without BVN first goes to
            // BvnActivity and falls through to onboarding on a later emission.
            if (!HomeActivity.isAddMoneySuccessShown() && !user.isBvnSet) {
                HomeActivity.setAddMoneySuccessShownFlag(true)
                val intent = Intent(requireContext(), BvnActivity::class.java)
                intent.putExtra("signup", user.isNewAccount)
                intent.putExtra("setSecurityQuestion", !user.hasSecurityQuestions)
                intent.putExtra("entryPoint", "home_screen")
                intent.putExtra("canShowSqNudge", true)
                startActivity(intent)
            } else if (!user.hasSecurityQuestions && !HomeActivity.isAddMoneySuccessShown() && !user.isNewAccount) {
                HomeActivity.setAddMoneySuccessShownFlag(true)
                SecurityQuestionIntroDialogFragment.show(childFragmentManager)
            } else if (user.isNewAccount) {
                HomeActivity.setAddMoneySuccessShownFlag(true)

                // The onboarding branch does not check the flag, so it runs on any emission for a
                // new account that skipped the branches above.
                val intent = Intent(requireActivity(), OnboardingActivity::class.java)
                // Clear all activities in the stack
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("firstName", user.firstName)
                startActivity(intent)
                requireActivity().finish()
            }
        }
    }

    private fun showStartupPrompts() {
        // The showcase is skipped when the fragment is detached, and showOnce("profileView")
        // limits it to one display for that id.
        if (activity != null) {
            val showcaseView = FancyShowCaseView.Builder(requireActivity())
                .focusOn(Binding.profileImage)
                .titleStyle(R.style.MyTitleStyle, Gravity.CENTER)
                .fitSystemWindows(false)
                .showOnce("profileView")
                .title("Your profile")
                .titleGravity(Gravity.CENTER)
                .enableAutoTextPosition().build()
            ShowcaseQueue().apply {
                add(showcaseView)
                show()
            }
        }
        // While seen_popup is unset, only the fingerprint prompt can appear; the return keeps the
        // notification prompt from being reached.
        if (customDataSource.getString("seen_popup") == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val biometricManager = BiometricManager.from(requireContext())
                // The fingerprint prompt opens only when weak biometric authentication reports
                // BIOMETRIC_SUCCESS on API 23 or later.
                if (biometricManager.canAuthenticate(
                        BiometricManager.Authenticators.BIOMETRIC_WEAK
                    ) == BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    val intent = Intent(context, FingerPrintPromptActivity::class.java)
                    startActivity(intent)
                }
            }
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Ask at most twice, and not within a week of the last skip
                val denyCount =
                    customDataSource.getLong("denyNotificationPermissionCount")
                // Stored counts of 0 and 1 pass; the prompt stops from the second recorded denial
                // on.
                if (denyCount < 2) {
                    val now = System.currentTimeMillis()
                    val lastTimeSkipped =
                        customDataSource.getLong("lastSkippedNotificationPermission")
                    // 604800000 is 7 × 24 × 3600 × 1000 ms; a stored skip time of 0 lets any
                    // current time pass.
                    if (now - lastTimeSkipped >= 604800000) {
                        startActivity(
                            Intent(
                                requireContext(),
                                NotificationPromptActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the binding first means any later Binding access fails fast instead of touching
        // a destroyed view.
        binding = null
        super.onDestroyView()
    }
}
