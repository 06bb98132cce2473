/*
 * Fixed set of three managed portfolio kinds, declared in this order.
 */
package com.beldavik.android.data.models

enum class ManagedPortfolioType {
    CONSERVATIVE,
    BALANCED,
    GROWTH,
}
