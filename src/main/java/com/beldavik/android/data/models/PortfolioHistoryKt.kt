/*
 * Flattens portfolio histories into one ManagedPortfolioTimeSeries row per time-series point. Each
 * row is tagged with the given portfolio id and the period of its parent history, and the file
 * annotation fixes the JVM class name.
 */
@file:JvmName("PortfolioHistoryKt")

package com.beldavik.android.data.models

/**
 * Rows keep input order: every point of the first history, then the next. An empty input list
 * yields an empty result.
 */
fun List<PortfolioHistory>.toManagedPortfolioTimeSeries(portfolioId: String): List<ManagedPortfolioTimeSeries> {
    val timeSeries = mutableListOf<ManagedPortfolioTimeSeries>()
    forEach {
        // Points with the same date in different periods become separate rows that differ only by
        // period.
        it.timeseries.forEach { timeSeriesData ->
            timeSeries.add(
                ManagedPortfolioTimeSeries(
                    portfolioId =  portfolioId,
                    period = it.period,
                    date = timeSeriesData.date,
                    offerPrice = timeSeriesData.offerPrice,
                    bidPrice = timeSeriesData.bidPrice,
                    weightedReturn = timeSeriesData.weightedReturn,
                    annualReturn = timeSeriesData.annualReturn,
                    ytdReturn = timeSeriesData.ytdReturn
                )
            )
        }
    }
    return timeSeries
}
