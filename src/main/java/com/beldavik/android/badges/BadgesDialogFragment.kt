/*
 * Shows one badge in an expanded bottom sheet. The companion `show` reuses any fragment already
 * registered under the tag, puts the badge in its arguments, and shows the sheet only if it is not
 * yet added. `onViewCreated` reads the badge back from the arguments and fills the image, title,
 * description, share control and action button. For levelled badges it also observes the account
 * milestones fetched by slug, then updates the description and lists the locked milestones. The
 * action button sends links through the injected deep-link handler, resolving short links with
 * Firebase Dynamic Links first.
 */
package com.beldavik.android.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.Badge
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.binding.BottomSheetBadgeBinding
import app.util.openUrl as openBrowser
import app.util.loadAnimationFromStorageUrl as playAnimation
import app.util.shareText as shareContent
import app.format.loadImage
import app.util.DeepLinkHandler
import app.badge.MilestoneAdapter as MilestonesAdapter

@AndroidEntryPoint
class BadgesDialogFragment : Hilt_BadgesDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared so the fragment does not
     * hold on to a destroyed view tree.
     */
    private var binding: BottomSheetBadgeBinding? = null

    @Inject
    lateinit var dynamicLinkHandler: DeepLinkHandler

    /**
     * Throws if used outside that view lifecycle, so it must not be called from callbacks that can
     * outlive the view.
     */
    private val requireBinding get() = binding!!
    /**
     * Scoped to the host activity, so the view model is shared with other fragments of that
     * activity rather than created per sheet.
     */
    val accountViewModel: AccountViewModel by activityViewModels()

    companion object {
        // Looking the tag up first means a second call while a sheet is open only replaces its
        // arguments, and the isAdded check then skips showing it again.
        fun show(fragmentManager: FragmentManager, badge: Badge) {
            with(
                (fragmentManager.findFragmentByTag("BadgesDialogFragment") as? BadgesDialogFragment)
                    ?: BadgesDialogFragment()
            ) {
                arguments = bundleOf("badge" to badge)
                if (!this.isAdded) {
                    show(fragmentManager, "BadgesDialogFragment")
                }
            }
        }
    }

    /**
     * Fallback for a short link that fails to resolve: the raw call-to-action URL goes to the
     * browser, and nothing happens if the fragment has no context.
     */
    private fun openBadgeUrl(badge: Badge, error: Exception) {
        context?.openBrowser(badge.ctaUrl)
    }

    private fun shareBadge(badge: Badge, it: View) {
        eventTracker.trackShareBadge()
        context?.shareContent(badge.shareUrl, "Share Badge")
    }

    /**
     * An empty ctaUrl just closes the sheet. A resolved short link is handled and then dismissed,
     * and a resolve with no link only dismisses. dismissAllowingStateLoss covers the callback
     * arriving after state was saved, and the context check skips a fragment that is no longer
     * attached.
     */
    private fun onBadgeActionClick(badge: Badge, fragment: BadgesDialogFragment, it: View) {
        if (badge.ctaUrl.isNotEmpty()) {
            val uri = badge.ctaUrl.toUri()
            // Short links are resolved first; if resolving fails the URL is opened in the browser
            if (uri.host == "cwry.se") {
                FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(uri)
                    .addOnSuccessListener { data ->
                        data?.link?.also { link ->
                            if (fragment.context != null) {
                                fragment.dynamicLinkHandler.handleDeepLink(link, true, false)
                                fragment.dismissAllowingStateLoss()
                            }
                        } ?: fragment.dismissAllowingStateLoss()
                    }
                    .addOnFailureListener { openBadgeUrl(badge, it) }
            } else fragment.dynamicLinkHandler.handleDeepLink(uri, true, false)
        } else fragment.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetBadgeBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Expanded plus fit-to-contents opens the sheet at its full content height instead of
            // a peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            isFitToContents = true
        }
        // If the arguments or the badge are missing, nothing is bound and the layout's defaults
        // stay on screen.
        arguments?.let { BundleCompat.getParcelable(it, "badge", Badge::class.java) }?.let { badge ->
            requireBinding.progressBar.isVisible = badge.hasLevels
            // Progress is truncated, so 73.9 shows as 73.
            requireBinding.progressBar.progress = badge.progress.toInt()
            // The real image is used only when the badge is both unlocked and has an image.
            // Otherwise the locked drawable shows, and share is made invisible while still keeping
            // its space in the layout.
            if (!badge.image.isNullOrBlank() && badge.isUnlocked) {
                requireBinding.badgeImageView.loadImage(badge.image, R.drawable.locked_badge)
                requireBinding.shareBadge.isVisible = true
                if (!badge.animation.isNullOrBlank())
                    requireBinding.lottieAnimationView.playAnimation(badge.animation)
            } else {
                requireBinding.badgeImageView.setImageResource(R.drawable.locked_badge)
                requireBinding.shareBadge.isInvisible = true
            }
            requireBinding.title.text = badge.name
            requireBinding.description.text = badge.description
            // For the savings score, the title becomes the score out of 100. For example, progress
            // 62.5 gives "62" in dark text followed by "/100" at 70% size in lighter navy.
            if (badge.slug == "savings-score") {
                requireBinding.title.text = buildSpannedString {
                    color(ResourcesCompat.getColor(resources, R.color.colorTextDark, null)) {
                        append("${badge.progress.toInt()}")
                    }
                    scale(
                        0.7f
                    ) {
                        color(ResourcesCompat.getColor(resources, R.color.colorNavyLight, null)) {
                            append("/100")
                        }
                    }
                }
            } else {
                requireBinding.title.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.colorTextDark, null)
                )
            }
            // With a blank share URL the share control gets no click listener.
            if (badge.shareUrl.isNotBlank()) {
                requireBinding.shareBadge.setOnClickListener { shareBadge(badge, it) }
            }
            requireBinding.button.text = badge.cta
            requireBinding.button.setOnClickListener {
                onBadgeActionClick(badge, this, it)
            }
            // The adapter is attached empty and is filled only when the milestone observer submits
            // a list.
            val adapter = MilestonesAdapter()
            requireBinding.stages.adapter = adapter

            if (badge.hasLevels) {
                // Observing with viewLifecycleOwner stops updates at onDestroyView, before binding
                // becomes null.
                accountViewModel.fetchAccountBySlug(badge.slug).observe(viewLifecycleOwner) {

                    // For an unlocked badge, the description becomes the tag of the last unlocked
                    // milestone in list order and the locked ones are listed, with the group
                    // hidden when there are none or the data is null. For a locked badge, the
                    // first milestone's description is shown.
                    if (badge.isUnlocked) {
                        val unlockedMilestone =
                            it.data?.lastOrNull { it.isUnlocked }
                        unlockedMilestone?.tag?.let { tag -> requireBinding.description.text = tag }
                        val lockedMilestones =
                            it.data?.filter { !it.isUnlocked }
                        requireBinding.milestoneGroup.isVisible = !lockedMilestones.isNullOrEmpty()
                        adapter.submitList(lockedMilestones)
                    } else {
                        it.data?.firstOrNull()?.description?.let { text ->
                            requireBinding.description.text = text
                        }
                    }
                }
            }
        }
    }
}
