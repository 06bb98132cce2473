package utils

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import models.AccountSummary

/** Draws the portfolio's split, as the summary's rows show it: savings (less the stash), investments and the stash. */
fun PieChart.renderChart(summary: AccountSummary) {
    val savings = summary.totalSavings().toDouble() - summary.stash().toDouble()
    val investments = summary.totalBalance() - summary.totalSavings().toDouble()
    data = PieData(PieDataSet(listOf(
        PieEntry(savings.toFloat(), "Savings"),
        PieEntry(investments.toFloat(), "Investments"),
        PieEntry(summary.stash().toFloat(), "Stash")
    ), ""))
    invalidate()
}
