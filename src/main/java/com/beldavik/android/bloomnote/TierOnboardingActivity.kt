/*
 * Shows a welcome screen for the user's current tier. Three LiveData streams from the view model
 * fill in the greeting, the avatar and the tier content as their data arrives. Only the tier
 * stream attaches the continue listener, which starts the home screen with a splash animation
 * picked by night mode and then finishes this screen. Back presses do nothing, and a flag saved
 * under the tier's key records that this tier's onboarding was shown.
 */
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
import android.content.res.Configuration
import app.format.applyMappingSpans
import app.format.loadAvatar
import app.format.loadImage
import com.beldavik.android.data.models.SessionManager
import resource.Resource
import ug.ActivityTierOnboardingBinding
import automation.AutomationViewModel
import app.util.appendBulleted as customBullet
import app.util.dpToPx
import app.util.applyEdgeToEdge

@AndroidEntryPoint
class TierOnboardingActivity : Hilt_TierOnboardingActivity() {

    private val viewModel: AutomationViewModel by viewModels()
    /**
     * Created lazily on first use, which happens in bindTier.
     */
    private val localStorage by lazy { SessionManager(this) }
    /**
     * The companion helpers read this binding, so they must only run after onCreate assigns it.
     */
    lateinit var binding: ActivityTierOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTierOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observers are registered after setContentView so the binding exists when they fire; each
        // callback ignores resources with null data, so loading or error states leave the views
        // unchanged.
        viewModel.greetingUser.observe(this) { bindGreeting(activity = this, resource = it) }
        viewModel.userAvatar.observe(this) { bindAvatar(activity = this, resource = it) }
        viewModel.getUserTier().observe(this) { bindUserTier(activity = this, resource = it) }

        binding.root.applyEdgeToEdge()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back navigation is disabled on this screen.
            override fun handleOnBackPressed() {}
        })
    }

    private fun bindTier(userTier: UserTier, currentTier: Tier) {
        // The key comes from userTier.currentTier, e.g. "gold" gives "gold_onboarding" = "1"; it
        // is written every time tier data arrives, before any view is filled.
        localStorage.saveString("${userTier.currentTier}_onboarding", "1")

        // Only the first character is titlecased, e.g. name "silver" shows "Welcome to Silver."
        binding.titleText.text = "Welcome to ${currentTier.name.replaceFirstChar { it.titlecase() }}."
        binding.subtitleText.text = currentTier.copies.introText
        binding.bulletsText.text = buildSpannedString {
            currentTier.copies.benefits
                .orEmpty()
                .forEachIndexed { index, bulletPoint ->
                    appendBullet(
                        bullet = bulletPoint
                    )
                    // The separator goes only between bullets, so three benefits give two gaps and
                    // no trailing one; the !! is only reached when benefits is non-null, because
                    // orEmpty turns null into an empty loop.
                    if (index != currentTier.copies.benefits!!.lastIndex) {
                        append("\n\n")
                    }
                }
        }
        binding.continueButton.setOnClickListener {
            openHome(activity = this, tier = currentTier)
        }
        binding.imageView.loadImage(
            currentTier.welcomeBannerImage,
            placeHolder = android.R.color.transparent
        )
    }

    /**
     * Passes a bullet sign and 24 dp converted to pixels to customBullet, whose block appends the
     * bullet text styled by applyMappingSpans with the bullet's context, or an empty one when the
     * context is null.
     */
    private fun SpannableStringBuilder.appendBullet(bullet: TextWithContext) {
        customBullet(
            "\u2022",
            this@TierOnboardingActivity.dpToPx(24f)
        ) {
            append(
                bullet.text.applyMappingSpans(
                    bullet.context.orEmpty(),
                    this@TierOnboardingActivity
                )
            )
        }
    }

    companion object {
        private fun openHome(activity: TierOnboardingActivity, tier: Tier) {
            activity.startActivity(
                Intent(activity, HomeActivity::class.java)
                    .putExtra(
                        "onboardingAnimationUrl",
                        if (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) tier.splashScreenDark else tier.splashScreen
                    )
            )
            // Finishing keeps this screen off the back stack once home is open.
            activity.finish()
        }

        private fun bindGreeting(activity: TierOnboardingActivity, resource: Resource<User>) {
            resource.data?.let { user ->
                activity.binding.greetingText.text = "Hey ${user.firstName},"
            }
        }

        private fun bindAvatar(activity: TierOnboardingActivity, resource: Resource<UserAvatar>) {
            resource.data?.let { avatar ->
                activity.binding.profileImage.loadAvatar(avatar)
            }
        }

        /**
         * If the data is null or findCurrentTier returns null, nothing is bound, so the title,
         * bullets and continue listener stay unset.
         */
        private fun bindUserTier(activity: TierOnboardingActivity, resource: Resource<UserTier>) {
            resource.data?.let { userTier ->
                userTier.findCurrentTier()?.let { currentTier ->
                    activity.bindTier(userTier = userTier, currentTier = currentTier)
                }
            }
        }
    }
}
