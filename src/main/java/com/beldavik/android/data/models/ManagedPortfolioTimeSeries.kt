/*
 * One dated price and return point for a portfolio, using plain field names as JSON keys; id
 * defaults to 0.
 */
package com.beldavik.android.data.models

data class ManagedPortfolioTimeSeries (
    val id:Long=0,
    val portfolioId:String,
    val period:String,
    val date: String,
    val offerPrice: Double,
    val bidPrice: Double,
    val weightedReturn: Double,
    val annualReturn: Double,
    val ytdReturn: Double,
)
