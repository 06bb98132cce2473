/*
 * Enumerates action kinds, each paired with an event string; several names differ from their
 * strings, such as BLOOM_NOTE mapping to fund_hyi.
 */
package com.beldavik.android.data.models

enum class TakeActionType(val event: String) {
    BVN("bvn_verification"),
    BLOOM_NOTE("fund_hyi"),
    FIXED_DOLLAR("fund_fdi"),
    USD_INDEX("fund_usd_index"),
    DUO_REQUEST("duo_request"),
    MATURED_PLAN("matured_plan"),
    LINK_BANK("link_bank"),
    REGAIN_STREAK("regain_streak"),
    BIRTHDAY("user_birthday"),
    KYC("kyc"),
    VIDEO("video"),
    REFERRAL("referral_screen_overview"),
    PENDING_CW_KIDS_INVITE("pending_cw_kids_invite"),
    STOCK_OFFER("stock_offer"),
}
