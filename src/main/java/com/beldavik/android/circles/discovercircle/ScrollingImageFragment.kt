/*
 * Shows a full-screen image fetched from Firebase Storage and recolours the host activity's
 * toolbar icons and status bar to contrast with it. onViewCreated starts a bitmap load into
 * imageView. When a bitmap arrives, a Palette is built from it, and the luminance of a colour
 * taken from that palette is stored in progress. applyToolbarTint reads progress and runs from
 * onResume and from the palette callback, so the tint is applied whichever of the two comes last.
 */
package com.beldavik.android.circles.discovercircle

import a7.GlideApp
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import com.bumptech.glide.load.DataSource
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.storage.FirebaseStorage
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.engine.GlideException
import u5.ScrollingImageBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ScrollingImageFragment : BaseFragment(R.layout.fragment_scrolling_image) {

    private var binding: ScrollingImageBinding? = null
    /**
     * The argument must exist, because !! throws otherwise, and every ")" character is stripped
     * before the value is used.
     */
    private val imageUrl by lazy {
        requireArguments().getString("imageURL")!!.replace(")", "")
    }

    /**
     * Luminance from 0 to 1 of the palette colour, or null until the palette callback has run.
     */
    private var progress: Double? = null

    // Tints the toolbar icons and status bar according to the luminance of the loaded image.
    private fun applyToolbarTint() {
        if (progress == null) return

        val activity = getSafeActivity() ?: return
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar) ?: return
        val window = requireActivity().window

        val decorView = window.decorView
        var systemUi = decorView.systemUiVisibility
        val navigationIcon = toolbar.navigationIcon!!

        // Below 0.5 counts as a dark image, which gets white icons and a cleared light-status-bar
        // flag. Luminance 0.2 goes this way, while 0.5 or more gets dark icons and the flag set.
        if (progress!! < 0.5) {
            navigationIcon.setTint(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            // This expects the toolbar menu to have at least one item.
            toolbar.menu.getItem(0).icon
                .setTint(ContextCompat.getColor(requireContext(), R.color.colorWhite))

            // The light-status-bar flag needs API 23 (M). Older devices return before the flags
            // are written, so only the icon tints change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                systemUi = systemUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                return
            }
        } else {
            navigationIcon.setTint(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
            toolbar.menu.getItem(0).icon
                .setTint(ContextCompat.getColor(requireContext(), R.color.colorTextDark))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                systemUi = systemUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                return
            }
        }

        // Only the one flag bit was toggled, so all other system UI flags are written back
        // unchanged.
        decorView.systemUiVisibility = systemUi
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * True only between onResume and onPause; the palette callback checks it before touching the
     * toolbar.
     */
    private var resumed = false

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Once a luminance is stored, the tint is reapplied when the user
        // returns to this screen, and before the image loads the call simply returns.
        applyToolbarTint()
        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ScrollingImageBinding.bind(view)
        GlideApp.with(requireContext()).asBitmap()
            .load(
                FirebaseStorage.getInstance()
                    .n(imageUrl)
            )
            .N0()
            .x0(object : RequestListener<Bitmap> {
                override fun b(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the image handling to the load itself, so a failure
                    // is not intercepted here.
                    return false
                }

                override fun a(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        Palette.from(resource).a { palette ->
                            palette?.f()?.e()?.let { colour ->
                                if (progress == null && resumed) {
                                    progress = androidx.core.graphics.ColorUtils.calculateLuminance(colour)
                                    applyToolbarTint()
                                } else {
                                    progress = androidx.core.graphics.ColorUtils.calculateLuminance(colour)
                                }
                            }
                        }

                    }
                    return false
                }
            }).into(binding!!.imageView)
    }

    companion object {

        /**
         * The URL is stored under "imageURL", the same key the imageUrl property reads back.
         */
        fun newInstance(imageURL: String): ScrollingImageFragment {
            val fragment = ScrollingImageFragment()
            val args = Bundle()
            args.putString("imageURL", imageURL)
            fragment.arguments = args
            return fragment
        }
    }
}
