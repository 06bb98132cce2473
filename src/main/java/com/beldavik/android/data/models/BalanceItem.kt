/*
 * Builds the ordered rows for the investment and savings sections of a balance view. Each builder
 * starts with a header and then adds one BalanceContent for each plan whose isPlanExist is set.
 * The labels, icons and currency symbols are fixed here, and the balance string is passed through
 * from the summary unchanged. If the builder's opening gate fails, it returns an empty list with
 * no header.
 */
package com.beldavik.android.data.models

import com.beldavik.android.R
import app.util.FeatureFlags

sealed class BalanceItem {
  companion object {
    fun buildInvestmentItems(investmentSummary: InvestmentSummary): List<BalanceItem> {
      // This gate is separate from the per-plan checks below. Each row is still added only if its
      // own plan's isPlanExist is set.
      if (!investmentSummary.hasAnyFund()) {
        return listOf()
      }

      val items = mutableListOf<BalanceItem>()
      // After the header, rows always follow this order: high yield, naira funds, USD funds,
      // global portfolio.
      items.add(BalanceHeader("My Investments"))

      // Naira plans get "₦". The dollar fund and usdIndex rows further down get "$".
      if (investmentSummary.bloomNote.isPlanExist) {
        items.add(
                BalanceContent(
                        R.drawable.ic_bloom_note,
                        "High Yield Investment",
                        "₦",
                        investmentSummary.bloomNote.planBalance
                )
        )
      }

      if (investmentSummary.nairaFunds.isPlanExist) {
        items.add(
                BalanceContent(
                        R.drawable.ic_naira,
                        "Naira Mutual Funds",
                        "₦",
                        investmentSummary.nairaFunds.planBalance
                )
        )
      }

      if (investmentSummary.dollarFunds.isPlanExist) {
        items.add(
                BalanceContent(
                        R.drawable.ic_dollar,
                        "USD Mutual Funds",
                        "$",
                        investmentSummary.dollarFunds.planBalance
                )
        )
      }

      // Global Portfolio needs both usdIndex.isPlanExist and the feature flag.
      if (investmentSummary.usdIndex.isPlanExist && FeatureFlags.isFlagOneSet()) {
        items.add(
                BalanceContent(
                        R.drawable.ic_globe,
                        "Global Portfolio",
                        "$",
                        investmentSummary.usdIndex.planBalance
                )
        )
      }

      return items
    }

    fun buildSavingItems(savingSummary: SavingSummary, hasDuoInvites: Boolean): List<BalanceItem> {
      // Pending duo invites alone keep this section. For example, with no active plan and
      // hasDuoInvites true, the result is the header plus a single Money Duo row.
      if (!savingSummary.hasAnyActivePlan() && !hasDuoInvites) {
        return listOf()
      }

      val items = mutableListOf<BalanceItem>()
      // Rows follow the header in this order: regular, emergency, Money Duo, circles.
      items.add(BalanceHeader("My Savings"))
      if (savingSummary.regular.isPlanExist) {
        items.add(
                BalanceContent(
                        R.drawable.ic_lock,
                        "Regular Savings",
                        "₦",
                        savingSummary.regular.planBalance
                )
        )
      }
      if (savingSummary.emergency.isPlanExist) {
        items.add(
                BalanceContent(
                        R.drawable.ic_emergency,
                        "Emergency Savings",
                        "₦",
                        savingSummary.emergency.planBalance
                )
        )
      }

      // Invites add this row even when duo.isPlanExist is false. In that case it shows whatever
      // duo.planBalance holds.
      if (savingSummary.duo.isPlanExist || hasDuoInvites) {
        items.add(
                BalanceContent(
                        R.drawable.ic_duo_without_background,
                        "Money Duo",
                        "₦",
                        savingSummary.duo.planBalance
                )
        )
      }
      if (savingSummary.circle.isPlanExist) {
        items.add(
                BalanceContent(
                        R.drawable.ic_circle,
                        "Savings Circles",
                        "₦",
                        savingSummary.circle.planBalance
                )
        )
      }

      return items
    }
  }
}
