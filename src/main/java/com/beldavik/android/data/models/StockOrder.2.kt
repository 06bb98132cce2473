package com.beldavik.android.data.models

/**
 * Remote images fetched by URL when shown. The %2F sequences are URL-encoded slashes in the
 * storage object path, so keep them encoded when renaming a file.
 */
const val MARKET_BUY_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Fmarket_buy.png?alt=media"
const val MARKET_SELL_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Fmarket_sell.png?alt=media"
const val LIMIT_BUY_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Flimit_buy.png?alt=media"
const val LIMIT_SELL_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Flimit_sell.png?alt=media"

/**
 * Lottie animation JSON rather than an image, so it needs a Lottie loader.
 */
const val MARKET_LOTTIE_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Flottie%2Fmarket_price.json?alt=media"
const val LIMIT_LOTTIE_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Flottie%2Fset_your_price.json?alt=media"
const val STOCK_OFFER_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Foffers.png?alt=media"
