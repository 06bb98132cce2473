package com.beldavik.android.bloomnote

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import com.beldavik.android.data.models.TextWithContext
import com.beldavik.android.data.models.Tier
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.data.models.UserTier
import com.beldavik.android.user.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import k4.loadFont
import kf.Fonts
import m3.capitalized
import resource.Resource
import t3.Locales
import ug.ActivityTierOnboardingBinding
import um.AutomationViewModel
import app.util.appendBulleted as customBullet
import app.util.dpToPx
import xm.ThemeUtils
import app.util.applyEdgeToEdge
import xm.font
import xm.loadAvatar
import xm.loadImage

@AndroidEntryPoint
class TierOnboardingActivity : Hilt_TierOnboardingActivity() {

    private val viewModel: AutomationViewModel by viewModels()
    /**
     * Lazy, so the font is loaded on the first bullet render, after the activity exists.
     */
    private val typeface by lazy { loadTypeface(activity = this) }
    lateinit var binding: ActivityTierOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTierOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.greetingUser.observe(this) { bindGreeting(activity = this, resource = it) }
        viewModel.userAvatar.observe(this) { bindAvatar(activity = this, resource = it) }
        viewModel.userTier.observe(this) { bindUserTier(activity = this, resource = it) }

        binding.root.applyEdgeToEdge()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back navigation is disabled on this screen.
            override fun handleOnBackPressed() {}
        })
    }

    private fun bindTier(userTier: UserTier, currentTier: Tier) {
        // Marks onboarding as seen under a key built from the tier name. It is written again on
        // every userTier emission that resolves a current tier, before any view is bound.
        localStorage.put("${userTier.name}_onboarding", "1")

        binding.titleText.text = "Welcome to ${currentTier.name.capitalized(Locales.current)}."
        binding.subtitleText.text = currentTier.copies.title
        binding.bulletsText.text = buildSpannedString {
            currentTier.copies.bullets
                .orEmpty()
                .forEachIndexed { index, bulletPoint ->
                    appendBullet(
                        bullet = bulletPoint
                    )
                    // Blank lines go only between bullets, so the last one has no trailing gap.
                    // When bullets is null, the loop never runs and this check is not reached.
                    if (index != currentTier.copies.bullets.lastIndex) {
                        append("\n\n")
                    }
                }
        }
        binding.continueButton.setOnClickListener {
            openHome(activity = this, tier = currentTier)
        }
        binding.imageView.loadImage(
            data = currentTier.welcomeBannerImage,
            placeholderResId = android.R.color.transparent
        )
    }

    private fun SpannableStringBuilder.appendBullet(bullet: TextWithContext) {
        customBullet(
            "\u2022",
            this@TierOnboardingActivity.dpToPx(24f)
        ) {
            append(
                bullet.text.font(
                    bullet.context,
                    fontDescriptor = typeface
                )
            )
        }
    }

    companion object {
        private fun loadTypeface(activity: TierOnboardingActivity) =
            activity.loadFont(Fonts.FONT_FAMILY_MEDIUM)

        private fun openHome(activity: TierOnboardingActivity, tier: Tier) {
            activity.startActivity(
                Intent(activity, HomeActivity::class.java)
                    .putExtra(
                        "onboardingAnimationUrl",
                        if (ThemeUtils.isDarkMode(activity)) tier.splashScreenDark else tier.splashScreen
                    )
            )
            // Finishing removes this screen from the back stack, so back from home cannot return
            // here.
            activity.finish()
        }

        private fun bindGreeting(activity: TierOnboardingActivity, resource: Resource<User>) {
            resource.data?.let { user ->
                activity.binding.greetingText.text = "Hey ${user.firstName},"
            }
        }

        private fun bindAvatar(activity: TierOnboardingActivity, resource: Resource<UserAvatar>) {
            resource.data?.let { avatar ->
                activity.binding.profileImage.loadAvatar(data = avatar)
            }
        }

        private fun bindUserTier(activity: TierOnboardingActivity, resource: Resource<UserTier?>) {
            // Nothing is bound while data is null or no current tier is found, so loading and
            // error states leave the views as they were.
            resource.data?.let { userTier ->
                userTier.findCurrentTier()?.let { currentTier ->
                    activity.bindTier(userTier = userTier, currentTier = currentTier)
                }
            }
        }
    }
}
