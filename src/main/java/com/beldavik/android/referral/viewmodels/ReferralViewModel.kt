/*
 * Keeps the session auth token as a query and uses switchMap to turn it into referral data from
 * the repository. A null or blank token yields an empty LiveData instead of a repository call.
 * Only resultsForQuery is exposed, through results.
 */
package com.beldavik.android.referral.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import app.repository.ReferralRepository
import app.util.EmptyLiveData
import app.util.UserSessionHelper

class ReferralViewModel(
    private val referralRepository: ReferralRepository,
    private val customDataSource: UserSessionHelper
) : ViewModel() {

    /**
     * The token is read once, at construction; refresh re-sends this stored value and never reads
     * the session again.
     */
    private val queryInput = MutableLiveData(customDataSource.authToken)
    private val resultsForQuery =
        queryInput.switchMap { query: String? ->
            if (query == null || query.isBlank()) {
                EmptyLiveData.create()
            } else {
                referralRepository.observeReferral(query)
            }
        }
    private val otherResultsForQuery =
        queryInput.switchMap { query: String? ->
            if (query == null || query.isBlank()) {
                EmptyLiveData.create()
            } else {
                referralRepository.observeReferralsByEmail(query)
            }
        }
    val results get() = resultsForQuery

    fun refresh() {
        // LiveData does not skip equal values, so setting the same token re-runs the switchMap
        // lambdas; nothing happens when the token is null.
        queryInput.value?.let {
            queryInput.value = it
        }
    }
}
