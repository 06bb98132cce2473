/*
 * Lists the banks from a submitted list. ListAdapter compares versions of that list with
 * BankDiffCallback, and onBindViewHolder passes each Bank, the current listener and the
 * showSwiftCode flag to BankViewHolder.bind. A tap on a row calls OnBankClickListener.onBankClick
 * with that row's bank.
 */
package bank.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchBankItemBinding
import com.beldavik.android.data.models.Bank

/** The banks to pick from; with showSwiftCode each row also shows the bank's swift code (dollar accounts). */
class SearchBankAdapter(private val showSwiftCode: Boolean = false) : ListAdapter<Bank, SearchBankAdapter.BankViewHolder>(BankDiffCallback()) {

    private var listener: OnBankClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BankViewHolder.create(parent)

    /**
     * Rows capture the listener when they are bound, so rows already on screen keep the previous
     * one until they are bound again.
     */
    fun setListener(listener: OnBankClickListener?) {
        this.listener = listener
    }

    class BankViewHolder(private var binding: SearchBankItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bank: Bank, listener: OnBankClickListener?, showSwiftCode: Boolean = false) {
            binding.run {
                // With the flag set, a bank named Alpha with swift code ABC shows as "Alpha
                // (ABC)"; otherwise only "Alpha" is shown.
                bankItemName.text = if (showSwiftCode) "${bank.name} (${bank.swiftCode})" else bank.name
                root.setOnClickListener { notifyBankClick(listener, bank, it) }
            }
        }

    private fun notifyBankClick(listener: OnBankClickListener?, bank: Bank, it: View) {
        listener?.onBankClick(bank)
    }

    companion object {
        fun create(parent: ViewGroup) = BankViewHolder(SearchBankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

/**
 * The adapter-level showSwiftCode is passed on every bind, so the flag set at construction applies
 * to all rows.
 */
override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
    getItem(position).let { bank ->
        holder.bind(bank, listener, showSwiftCode)
    }
}

/**
 * Receives the bank of the tapped row. Implementations are registered through setListener.
 */
interface OnBankClickListener {
    fun onBankClick(bank: Bank)
}

}
