/*
 * Pairs a symbol with its sections; data may be null.
 */
package com.beldavik.android.data.models

data class AssetDataListObject(
    var symbol: String,
    val data: List<AssetData>?
)
