/*
 * Pairs a user's and a partner's MemberState, and either side may be null.
 */
package com.beldavik.android.data.models

data class DuoMemberStates(
    val user: MemberState?,
    val partner: MemberState?
)
