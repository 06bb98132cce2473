/*
 * Shows a paged list of user bank accounts in a RecyclerView, using one of two row layouts that is
 * fixed for the whole adapter when it is constructed. onCreateViewHolder picks the holder class
 * from bankLayoutType. onBindViewHolder fills that holder from the paged item. Each holder sends
 * row taps to the adapter's shared click listener.
 */
package bank.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BankItemBinding
import app.binding.LineInvestmentItemBinding
import app.format.capitalizeWords
import com.beldavik.android.R
import com.beldavik.android.data.models.UserBank

class BankListAdapter constructor(
  private val bankLayoutType: BankLayoutType = BankLayoutType.CARD,
  private val hideArrow: Boolean = false
) : PagingDataAdapter<UserBank, RecyclerView.ViewHolder>(UserBankDiffCallback()) {

  /**
   * This is read at bind time and captured in each row's click lambda, so a listener set after
   * rows are bound only reaches those rows once they are rebound.
   */
  private var listener: BankClickListener? = null

  fun setListener(listener: BankClickListener?) {
    this.listener = listener
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getItem returns null for a placeholder that has not loaded yet. Such a row is left unbound
    // and keeps whatever text its recycled view last showed.
    getItem(position)?.let {
      when (holder) {
        is CardViewHolder -> holder.bind(it, listener)
        is LineViewHolder -> holder.bind(it, listener)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // viewType is ignored, so every row of one adapter gets the same holder class. That is why the
    // when in onBindViewHolder only has to cover these two types.
    return when (bankLayoutType) {
      BankLayoutType.CARD -> CardViewHolder(parent)
      BankLayoutType.LINE -> LineViewHolder(parent, hideArrow)
    }
  }

  class LineViewHolder(private val selectedItemView: LineInvestmentItemBinding) :
    RecyclerView.ViewHolder(selectedItemView.root) {

    constructor(parent: ViewGroup, hideArrow: Boolean) : this(
      inflateBinding(
        parent, hideArrow
      )
    )

    fun bind(item: UserBank, listener: BankClickListener?) {
      selectedItemView.fundPlanName.text = item.bankName
      // Only the line layout capitalizes the account name; the card layout shows it exactly as
      // stored.
      selectedItemView.fundName.text = item.accountName.capitalizeWords()
      selectedItemView.fundBalance.text = item.accountNumber
      selectedItemView.root.setOnClickListener { notifyClick(listener, item, it) }
    }

    private fun notifyClick(listener: BankClickListener?, item: UserBank, view: View) {
      listener?.onBankClick(item)
    }

    companion object {
      private fun inflateBinding(
        parent: ViewGroup,
        hideArrow: Boolean
      ): LineInvestmentItemBinding {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LineInvestmentItemBinding.inflate(
          layoutInflater, parent, false
        )
        // Text colors and arrow visibility are set once at inflation rather than in bind. They
        // depend only on adapter settings, so they stay correct when the view is recycled for
        // another item.
        binding.fundPlanName.setTextColor(
          ContextCompat.getColor(
            binding.root.context, R.color.colorTextDark70
          )
        )
        binding.fundBalance.setTextColor(
          ContextCompat.getColor(
            binding.root.context, R.color.colorTextDark
          )
        )
        binding.arrow.apply {
          visibility = if (hideArrow) View.GONE else View.VISIBLE
        }
        return binding
      }
    }
  }

  class CardViewHolder(private val binding: BankItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
      BankItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent, false
      )
    )

    fun bind(userBank: UserBank, listener: BankClickListener?) {
      binding.bankAccountName.text = userBank.accountName
      binding.bankAccountNumber.text = userBank.accountNumber
      binding.bankName.text = userBank.bankName

      binding.root.setOnClickListener { notifyClick(listener, userBank, it) }
    }

    private fun notifyClick(listener: BankClickListener?, userBank: UserBank, view: View) {
      listener?.onBankClick(userBank)
    }
  }
}
