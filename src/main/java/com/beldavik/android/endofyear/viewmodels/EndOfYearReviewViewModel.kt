package com.beldavik.android.endofyear.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.UserRepository
import com.beldavik.android.data.network.models.EndOfYearReview
import com.beldavik.android.data.network.models.RoundUpMessage
import java.util.UUID

/**
 * The end-of-year review shared by EndOfYearActivity and its screens. The year comes from the
 * "year" extra the deep link puts on the activity's intent.
 */
class EndOfYearReviewViewModel(
    private val userRepository: UserRepository,
    handle: SavedStateHandle
) : ViewModel() {

    val year: String = handle.get<String>("year") ?: ""

    /** The year after the review's, which the screens name for the next round ("… in 2025"). */
    val yearNumber: Int get() = (year.toIntOrNull() ?: 0) + 1

    /** One analytics session for the whole review. */
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * Set by the activity from remote config; null hides the round-up step.
     */
    var roundUpMessage: RoundUpMessage? = null

    /** The username of the duo screen's top user, set by [refreshReview]. */
    private val topUsername = MutableLiveData<String>()

    /** The duo screen's top user, looked up by username once [refreshReview] runs. */
    val review = topUsername.switchMap { userRepository.getUserByUsername(it) }

    /** Looks up the loaded review's duo top user again, if it names one. */
    fun refreshReview() {
        endOfYearReview?.moneyDuo?.topUserUsername?.let { topUsername.value = it }
    }

    /** Fetches the review of [year] (the intro's button); the intro keeps what it returns in [endOfYearReview]. */
    fun loadReview() = userRepository.getBalanceSummaryByYear(year)

    /** The loaded review the story screens show; null until the intro has loaded it. */
    var endOfYearReview: EndOfYearReview? = null

    /** The duo's trigger of the year, set by the intro from the loaded review. */
    val yearTrigger = MutableLiveData<String?>()

    /** The share image of the review, once loaded (nothing loads images from a URL here). */
    var bitmap: Bitmap? = null

    /** The shorter review; nothing sets it, so the full review is shown. */
    var isSimplifiedReview: Boolean = false
}
