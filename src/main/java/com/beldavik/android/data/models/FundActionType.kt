/*
 * Names the two directions of a fund trade, buying or selling.
 */
package com.beldavik.android.data.models

enum class FundActionType {
    BUY,
    SELL
}
