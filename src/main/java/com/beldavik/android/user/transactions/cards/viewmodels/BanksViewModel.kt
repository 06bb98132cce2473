package com.beldavik.android.user.transactions.cards.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.repository.BankRepository
import app.repository.PaymentRepository
import com.beldavik.android.user.plans.viewmodels.mapData
import responses.FeeResponse

/**
 * The bank account a transfer goes to (picked from the saved or recent banks, or typed and looked
 * up), the banks to choose from and the transfer fee; kept to save the account as a beneficiary.
 */
class BanksViewModel(
    private val bankRepository: BankRepository,
    private val savedStateHandle: SavedStateHandle,
    private val paymentRepository: PaymentRepository,
) : ViewModel() {

    val accountName: String get() = savedStateHandle["accountName"] ?: ""

    val bankCode: String get() = savedStateHandle["bankCode"] ?: ""

    /** The fee of one transfer, in naira; empty until fetched. */
    var fee: String
        get() = savedStateHandle["fee"] ?: ""
        set(value) = savedStateHandle.set("fee", value)

    /** The banks to choose from; one list, so a later read sees what the screen observes. */
    private val bankList by lazy { bankRepository.getBanks() }

    fun setAccountName(value: String) = savedStateHandle.set("accountName", value)

    fun setAccountNumber(value: String) = savedStateHandle.set("accountNumber", value)

    fun setBankCode(value: String) = savedStateHandle.set("bankCode", value)

    fun setBankName(value: String) = savedStateHandle.set("bankName", value)

    fun getBanks() = bankList

    /** The fee the server quotes for a transfer, in naira and in kobo. */
    fun fetchFee() = paymentRepository.quoteAmount("0").map { res ->
        res.mapData { FeeResponse((it.feeInKobo.toDouble() / 100).toString(), it.feeInKobo) }
    }

    fun verifyAccount(accountNumber: String, bankCode: String) = bankRepository.verifyAccount(accountNumber, bankCode)

    /** Links the saved account to the user; the PIN and token confirm it is the owner. */
    fun addBeneficiary(pin: String, token: String) = bankRepository.linkBankAccount(
        savedStateHandle["accountName"] ?: "", savedStateHandle["accountNumber"] ?: "",
        savedStateHandle["bankCode"] ?: "", pin, token
    )
}
