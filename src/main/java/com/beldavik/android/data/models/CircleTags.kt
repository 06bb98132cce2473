package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/** The tags circles are described by, offered when a new circle is personalised. */
data class CircleTags(@SerializedName("tags") val tags: List<String>)
