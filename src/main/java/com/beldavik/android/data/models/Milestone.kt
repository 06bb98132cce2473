package com.beldavik.android.data.models

import ln.c_2

/**
 * id is an Int here, unlike the String ids in the portfolio models.
 */
data class Milestone(
    @c_2("description")
    val description: String,
    @c_2("id")
    val id: Int,
    @c_2("is_unlocked")
    val isUnlocked: Boolean,
    @c_2("name")
    val name: String,
    @c_2("slug")
    val slug: String,
    @c_2("tag")
    val tag: String
)
