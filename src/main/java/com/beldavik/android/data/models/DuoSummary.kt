package com.beldavik.android.data.models

import ln.c_2

/**
 * All properties are mutable, and pods is nullable, so callers must handle null.
 */
data class DuoSummary(
    @c_2("partner_first_name")
    var partnerFirstName: String,
    @c_2("created_on")
    var createdOn: String,
    @c_2("user_earnings")
    var earnings: EarningPeriod,
    @c_2("pods")
    var pods: List<PodSummary>?
)
