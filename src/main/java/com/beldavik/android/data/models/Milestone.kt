/*
 * Gson-mapped record of a milestone, identified by a numeric id and a slug, with a flag showing
 * whether it is unlocked.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class Milestone(
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_unlocked")
    val isUnlocked: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("tag")
    val tag: String
)
