package com.beldavik.android.data.models

import serialization.JsonField

data class CustomEventReq(
    @JsonField("timestamp") val timestamp: String,
    @JsonField("email") val email: String,
    @JsonField("destinations") val destinations: List<CustomEvent>
)
