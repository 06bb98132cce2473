/*
 * Describes the nested circle object inside a GrowthCircle, mapped by Gson; groupTags arrives as a
 * single string, while groupDescription and triggerId are nullable.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class GrowthSubCircle(

    @JsonField("id") val id: Int,
    @JsonField("group_tags") val groupTags: String,
    @JsonField("group_description") val groupDescription: String?,
    @JsonField("group_id") val groupId: String,
    @JsonField("name") val name: String,
    @JsonField("link_code") val linkCode: String,
    @JsonField("trigger_id") val triggerId: String?

)
