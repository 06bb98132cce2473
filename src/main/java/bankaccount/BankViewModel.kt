package bankaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.dao.UserDao
import app.repository.BankRepository
import com.beldavik.android.data.models.User

/**
 * The bank account being added: a dollar (domiciliary) account when the screen was opened with "isDollar".
 * One instance serves every screen of the add-bank flow (form, intermediary bank, review), so what one
 * screen sets the next one reads; the fields live in the SavedStateHandle.
 */
class BankViewModel(
    private val handle: SavedStateHandle,
    private val bankRepository: BankRepository,
    userDao: UserDao,
) : ViewModel() {

    /** Makes the view models of this flow, as Hilt's assisted factory would, for one SavedStateHandle. */
    interface BankViewModelAssistedFactory {
        fun create(handle: SavedStateHandle): BankViewModel
    }

    fun isDollarAccount() = handle.get<Boolean>("isDollar") == true

    /** Read once by the host; set by an opener that knows the user already has banks. */
    val hasBanks: LiveData<Boolean> = handle.getLiveData("hasBanks")

    fun isStandaloneFlow(): LiveData<Boolean> = handle.getLiveData("isStandaloneFlow")

    fun isForStockDividends() = handle.get<Boolean>("isForStockDividends") == true

    /** The payment hub opens the flow with "showOnlyLinkable" when the bank must be linkable for deposits. */
    fun commercialBanksOnly(): LiveData<Boolean> = handle.getLiveData("showOnlyLinkable")

    private val refreshSignal = MutableLiveData(true)

    /** The banks from the server, with their swift codes and whether they can be linked. */
    val banks = refreshSignal.switchMap { bankRepository.getBankList() }

    fun refresh() {
        refreshSignal.value = true
    }

    var accountName: String
        set(value) = handle.set("accountName", value)
        get() = handle["accountName"] ?: ""

    var accountNumber: String
        set(value) = handle.set("accountNumber", value)
        get() = handle["accountNumber"] ?: ""

    var bankCode: String
        set(value) = handle.set("bankCode", value)
        get() = handle["bankCode"] ?: ""

    var bankId: Int?
        set(value) = handle.set("bankId", value)
        get() = handle["bankId"]

    var bankName: String
        set(value) = handle.set("bankName", value)
        get() = handle["bankName"] ?: ""

    fun verifyAccount(accountNumber: String, bankCode: String) = bankRepository.verifyAccount(accountNumber, bankCode)

    fun setIntermediaryBankName(value: String) = handle.set("intermediaryBankName", value)

    fun setIntermediaryBankAddress(value: String) = handle.set("intermediaryBankAddress", value)

    fun setIntermediaryBankSwiftCode(value: String) = handle.set("intermediaryBankSwiftCode", value)

    fun setIntermediaryBankAbaNumber(value: String) = handle.set("intermediaryBankAbaNumber", value)

    fun setIntermediaryBankAccountNumber(value: String) = handle.set("intermediaryBankAccountNumber", value)

    private fun intermediary(key: String) = handle.get<String>(key) ?: ""

    /** The swift code the review shows: the intermediary bank's, through which dollars reach the account. */
    fun swiftCode() = intermediary("intermediaryBankSwiftCode")

    fun currency() = if (isDollarAccount()) "USD" else "NGN"

    fun accountType() = if (isDollarAccount()) "Domiciliary" else "Personal"

    /** The banks the server lists are Nigerian banks. */
    fun country() = "Nigeria"

    /** The signed-in user, kept loaded so the review can show the BVN the account must be linked to. */
    private val currentUser = userDao.observeCurrentUser()
    private val keepUser = Observer<User?> {}

    init {
        currentUser.observeForever(keepUser)
    }

    override fun onCleared() {
        currentUser.removeObserver(keepUser)
    }

    fun bvn() = currentUser.value?.bvn.orEmpty()

    /**
     * Saves the account once the security answers confirm the owner: a naira account as it is, a dollar
     * account with its bank id and intermediary bank.
     */
    fun saveBank(answer1: String, answer2: String) = if (isDollarAccount()) {
        bankRepository.linkDollarAccount(
            accountName, accountNumber, bankCode, bankId,
            intermediary("intermediaryBankName"), intermediary("intermediaryBankAddress"), swiftCode(),
            intermediary("intermediaryBankAbaNumber"), intermediary("intermediaryBankAccountNumber"),
            answer1, answer2
        )
    } else {
        bankRepository.linkBankAccount(accountName, accountNumber, bankCode, answer1, answer2)
    }
}
