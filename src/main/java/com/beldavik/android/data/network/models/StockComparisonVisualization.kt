/*
 * Bar-drawing hints for one comparison row: a flag for whether to render a bar and, for the left
 * and right sides, an optional role and scale, each null when absent.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class StockComparisonVisualization(
    @SerializedName("should_render_bar") val shouldRenderBar: Boolean,
    @SerializedName("role_left") val roleLeft: StockComparisonRole? = null,
    @SerializedName("role_right") val roleRight: StockComparisonRole? = null,
    @SerializedName("scale_left") val scaleLeft: Float? = null,
    @SerializedName("scale_right") val scaleRight: Float? = null
)
