/*
 * Plain holder pairing a name and description with an image list.
 */
package com.beldavik.android.data.models

data class CircleData(
    val name: String,
    val description: String,
    val images: List<String>,
    val image: String
)
