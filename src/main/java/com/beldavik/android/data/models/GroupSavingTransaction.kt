/*
 * Holds one confirmed contribution by a group member, read by Gson; amount maps confirmed_amount,
 * date maps transaction_date and reference maps transaction_reference, so the Kotlin names differ
 * from those keys.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class GroupSavingTransaction(
    @JsonField("id") val id: String,
    @JsonField("member_id") val memberId: String,
    @JsonField("member_name") val memberName: String,
    @JsonField("member_avatar_url") val memberAvatarUrl: String?,
    @JsonField("confirmed_amount") val amount: Double,
    @JsonField("transaction_date") val date: String,
    @JsonField("transaction_reference") val reference: String,
    @JsonField("group_id") val groupId: String
)
