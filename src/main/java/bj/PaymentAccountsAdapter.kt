/*
 * Binds payment accounts to rows through ListAdapter, which compares submitted lists by id and
 * then by equals to pick the rows to rebind. Each bind fills the name, shows the badge only for
 * linkable accounts and sends taps to the Listener passed at construction.
 */
package bj

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.network.models.PaymentAccount
import ug.PaymentAccountItemBinding
import app.format.loadImage
import app.format.clearImage

/** The payment listing's alternative accounts; a tap opens the account, its badge links it. */
class PaymentAccountsAdapter(private val listener: Listener) :
    ListAdapter<PaymentAccount, PaymentAccountsAdapter.ViewHolder>(Diff) {

    interface Listener {
        fun openAccountDetails(paymentAccount: PaymentAccount)
        fun onAccountLinkClick(paymentAccount: PaymentAccount)
    }

    class ViewHolder(val binding: PaymentAccountItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PaymentAccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = getItem(position)
        holder.binding.name.text = account.name
        holder.binding.badge.visibility = if (account.isLinkable) android.view.View.VISIBLE else android.view.View.GONE
        holder.binding.badge.text = "LINK"
        /**
         * Both click handlers are set again on every bind, so a recycled row reports the account
         * it now shows.
         */
        holder.binding.badge.setOnClickListener { listener.onAccountLinkClick(account) }
        val logoUrl = account.sourceBankLogo?.takeIf { it.isNotEmpty() }
        /**
         * A null or empty URL both count as no logo; clearing then keeps a recycled row from
         * showing the previous account's logo.
         */
        if (logoUrl != null) holder.binding.logo.loadImage(logoUrl) else holder.binding.logo.clearImage()
        holder.binding.root.setOnClickListener { listener.openAccountDetails(account) }
    }

    private object Diff : DiffUtil.ItemCallback<PaymentAccount>() {
        override fun areItemsTheSame(oldItem: PaymentAccount, newItem: PaymentAccount) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PaymentAccount, newItem: PaymentAccount) = oldItem == newItem
    }
}
