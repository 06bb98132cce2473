/*
 * Displays an image loaded from the "imageURL" argument and tints the host activity's toolbar
 * icons and status bar to suit how light the image's dominant colour is. After the bitmap loads,
 * Palette finds the dominant swatch asynchronously and its luminance is kept in a field. The
 * toolbar is restyled right then only when the fragment is resumed and no luminance was stored
 * before; in every other case the stored value is applied at the next onResume. isResumed follows
 * onResume and onPause so restyling happens while the fragment is in front, and newInstance is the
 * way to supply the required argument.
 */
package com.beldavik.android.circles.listing

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.palette.graphics.Palette
import app.binding.ImageViewBinding
import app.format.loadImageWithCallback as loadUrlWithCallback
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.google.android.material.appbar.MaterialToolbar

/**
 * A simple [Fragment] subclass.
 * Use the [ScrollingImageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ScrollingImageFragment : BaseFragment(R.layout.fragment_scrolling_image) {
    /**
     * Bound in onViewCreated and cleared in onDestroyView, so it is null whenever there is no
     * view.
     */
    private var binding: ImageViewBinding? = null

    private val requireBinding: ImageViewBinding
        get() = binding!!

    /**
     * Read once on first use and throws if the argument is missing; every ")" is removed, so
     * "circle.png)" becomes "circle.png".
     */
    private val imageUrl: String by lazy {
        requireArguments().getString("imageURL")!!.replace(")", "")
    }

    /**
     * Between 0.0 for black and 1.0 for white; stays null until the palette yields a dominant
     * colour.
     */
    private var luminance: Double? = null
    private var isResumed = false

    // Light toolbar icons over dark images, dark icons over light ones
    private fun updateToolbarTheme() {
        // Does nothing until a luminance is known, and nothing if the activity has no toolbar with
        // that id.
        luminance?.let { luminance ->
            activity?.apply {
                val toolbar = this.findViewById<MaterialToolbar>(R.id.toolbar)
                toolbar?.let { t ->
                    val window = requireActivity().window
                    // Below 0.5 counts as a dark image: white icons and a dark status bar style;
                    // e.g. pure black (0.0) gives white icons, pure white (1.0) gives dark ones.
                    if (luminance < 0.5) {
                        // Requires the toolbar to have a navigation icon and at least one menu
                        // item; only the first menu item is tinted.
                        t.navigationIcon!!
                            .setTint(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                        t.menu.getItem(0).icon?.setTint(
                            ContextCompat.getColor(requireContext(), R.color.colorWhite)
                        )
                        WindowInsetsControllerCompat(
                            window,
                            window.decorView
                        ).isAppearanceLightStatusBars = false
                    } else {
                        t.navigationIcon!!
                            .setTint(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                        t.menu.getItem(0).icon?.setTint(
                            ContextCompat.getColor(requireContext(), R.color.colorTextDark)
                        )
                        WindowInsetsControllerCompat(
                            window,
                            window.decorView
                        ).isAppearanceLightStatusBars = true
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored luminance each time the fragment returns to the front.
        updateToolbarTheme()
        isResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ImageViewBinding.bind(view)

        requireBinding.circleImage.loadUrlWithCallback(
            imageUrl
        ) { bitmap ->
            bitmap?.let {
                Palette.from(bitmap)
                    .generate { palette ->
                        palette?.dominantSwatch?.rgb?.let {
                            // Applies at once only on the first value while resumed; later values,
                            // or values arriving while paused, are only stored and take effect at
                            // the next onResume.
                            if (luminance == null && isResumed) {
                                luminance = ColorUtils.calculateLuminance(it)
                                updateToolbarTheme()
                            } else {
                                luminance = ColorUtils.calculateLuminance(it)
                            }
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param imageURL Parameter image url.
         * @return A new instance of fragment ScrollingImageFragment.
         */
        fun newInstance(imageURL: String): ScrollingImageFragment {
            // Puts the URL under the key that imageUrl reads.
            return ScrollingImageFragment().apply {
                arguments = Bundle().apply {
                    putString("imageURL", imageURL)
                }
            }
        }
    }
}
