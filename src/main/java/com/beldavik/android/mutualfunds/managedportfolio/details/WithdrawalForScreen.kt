/*
 * Compose form for a dollar withdrawal. It keeps the typed amount locally and reports each edit
 * through onAmountChange, while the caller-computed cents decides the minimum check and whether
 * Withdraw is enabled. The message line shows the minimum warning while the amount is under it,
 * and the caller's message otherwise.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.AppHelper

/**
 * The dollar withdrawal: the amount (dollars; cents is it in cents, null while it cannot be
 * withdrawn), the balance or why not (message), and Withdraw once the amount reaches the minimum
 * (cents).
 */
@Composable
fun WithdrawalForScreen(
    planId: String?,
    name: String?,
    message: String?,
    cents: String?,
    minimumAmount: Double,
    loading: Boolean,
    withdrawing: Boolean,
    onAmountChange: (String) -> Unit,
    onWithdraw: () -> Unit,
) {
    // Local text state that starts empty and is not reset when the parameters change.
    var amount by remember { mutableStateOf("") }
    val underMinimum = cents != null && cents.toDouble() < minimumAmount
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(name.orEmpty(), style = MaterialTheme.typography.titleLarge)
        // The field stays locked until a plan id is present and loading has ended.
        OutlinedTextField(
            value = amount,
            onValueChange = { amount = it; onAmountChange(it) },
            label = { Text("Amount to withdraw") },
            prefix = { Text("$") },
            enabled = planId != null && !loading,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            if (underMinimum) "Minimum of $${AppHelper.formatKoboFloor(minimumAmount.toString())} is required"
            else message.orEmpty()
        )
        // Enabled only when the amount has been parsed, is at or above the minimum, and nothing is
        // loading or withdrawing.
        Button(
            onClick = onWithdraw,
            enabled = cents != null && !underMinimum && !loading && !withdrawing,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (withdrawing) "Withdrawing..." else "Withdraw") }
    }
}
