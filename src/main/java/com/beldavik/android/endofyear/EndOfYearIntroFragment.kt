/*
 * Shows the end-of-year review welcome screen and loads the review data when the user taps the
 * button. The view-model is shared at activity scope, so the loaded review, its trigger and the
 * share bitmap stay there for the fragments navigated to next. The account lookup decides the
 * path: a user with a BVN gets a button that loads the review, while any other user is sent to
 * BvnActivity. The load result drives the button's progress state and either navigates forward or
 * shows an error or dialog.
 */
package com.beldavik.android.endofyear

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.network.models.EndOfYearReview
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.binding.ItemHeaderBinding
import app.format.loadImage
import app.format.loadUrlBitmap
import app.format.preloadImage
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.hideView
import app.util.navigateTo
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError

class EndOfYearIntroFragment : Hilt_EndOfYearIntroFragment(R.layout.fragment_end_of_year_intro) {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView.
     */
    private var binding: ItemHeaderBinding? = null
    private val reviewViewModel by activityViewModels<EndOfYearReviewViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()
    /**
     * Throws if read before onViewCreated or after onDestroyView, because binding is null then.
     */
    private val requireBinding get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ItemHeaderBinding.bind(view)

        // savedInstanceState is null only on first creation, so restoring after a configuration
        // change does not log the view again.
        if (savedInstanceState == null) eventTracker.trackEoyWelcomeScreenViewed(reviewViewModel.sessionId)

        // The image path depends on reviewViewModel.year, and a transparent colour is passed as
        // the placeholder.
        requireBinding.imageView.loadImage("https://firebasestorage.googleapis.com/v0/b/app-storage.example/o/new_eoy%2Feoy_${reviewViewModel.year}.png?alt=media", android.R.color.transparent, false)


        requireBinding.header.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                append("Welcome\nto your\n")
            }
            append("Roundup")
        }

        requireBinding.subText.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                append("Explore your year on Example")
            }
        }


        // Runs on every account emission that carries data, so the button listener or the BVN
        // launch happens again each time the lookup updates.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) {
            it.data?.apply {
                // Users without a BVN are sent to BVN setup before the review can be loaded
                if (isBvnSet) {
                    requireBinding.button.setOnClickListener {
                        reviewViewModel.loadReview()
                            .observe(viewLifecycleOwner, { dataState ->
                                when (dataState) {
                                    is LoadingState -> {
                                        showProgress(true)
                                    }
                                    is DataResource -> {
                                        showProgress(false)
                                        // The review is stored in the activity-scoped view-model
                                        // before navigating, so the next fragment can read it; a
                                        // null payload goes to the try-again screen instead.
                                        dataState.data?.apply {
                                            reviewViewModel.endOfYearReview = this
                                            reviewViewModel.yearTrigger.value = moneyDuo.trigger
                                            loadReviewImage(this)
                                            navigateTo(findNavController(), EndOfYearIntroDirections.toEndOfYearMagicalMonthFragment())
                                        } ?: navigateTo(findNavController(), EndOfYearIntroDirections.toEndOfYearTryAgainFragment())
                                    }
                                    is ErrorState -> {
                                        showProgress(false)
                                        showError(dataState.message)
                                    }
                                    is DialogState -> {
                                        showProgress(false)
                                        showDialog(childFragmentManager)
                                    }
                                }

                            })

                    }
                } else {
                    val intent = Intent(requireContext(), BvnActivity::class.java)
                    // The "signup" extra is true when pinHash is null or empty, and false when a
                    // PIN hash exists.
                    intent.putExtra("signup", pinHash.isNullOrEmpty())
                    startActivity(intent)
                }

            }
        }

    }

    /**
     * Does nothing unless shareImageUrl has non-blank text, and the badge preload depends on the
     * same check. Each context?.apply block is skipped if the fragment is no longer attached.
     */
    private fun loadReviewImage(data: EndOfYearReview) {
        if (!data.shareImageUrl.isNullOrBlank()) {
            context?.apply {
                // The bitmap arrives asynchronously and is stored in the view-model only when
                // loading succeeds.
                loadUrlBitmap(data.shareImageUrl, failed = null, onBitmapLoaded = {
                    reviewViewModel.bitmap = it
                })
            }
            context?.apply {
                preloadImage(data.badgeUrl)
            }
        }

    }


    /**
     * true swaps the button to a spinner with a loading label; false restores the button's alpha
     * and its original label.
     */
    private fun showProgress(loading: Boolean) {
        val button = requireBinding.button
        if (loading) {
            button.hideView()
            button.showProgress {
                buttonText = "Fetching data..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorTextWhite)
            }
        } else {
            button.setViewAlpha()
            button.hideProgress("Show me the money")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept alive; requireBinding throws from
        // here on.
        binding = null
    }

}
