package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ln.c_2

/**
 * Only imageUrl may be null; title and subText are declared non-null.
 */
@Parcelize
data class RoundUpMessage(
        @c_2("show")
        val show: Boolean,

        @c_2("title")
        val title: String,

        @c_2("sub_text")
        val subText: String,

        @c_2("image_url")
        val imageUrl: String?
): Parcelable
