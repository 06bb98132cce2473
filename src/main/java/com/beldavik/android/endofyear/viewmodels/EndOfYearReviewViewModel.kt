package com.beldavik.android.endofyear.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import com.beldavik.android.data.network.models.RoundUpMessage

/**
 * The end-of-year review shared by EndOfYearActivity and its screens. The year comes from the
 * "year" extra the deep link puts on the activity's intent.
 */
class EndOfYearReviewViewModel(
    userRepository: UserRepository,
    handle: SavedStateHandle
) : ViewModel() {

    val year: String = handle.get<String>("year") ?: ""

    /**
     * Set by the activity from remote config; null hides the round-up step.
     */
    var roundUpMessage: RoundUpMessage? = null

    /**
     * The user's review for [year], fetched once for this view model.
     */
    val review = userRepository.getBalanceSummaryByYear(year)
}
