/*
 * A common base that lets PurchasedFundAdapter bind and recycle either holder type without knowing
 * which one it created.
 */
package app.mutualfunds.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.PurchasedFund

abstract class PurchasedFundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(purchasedFund: PurchasedFund, clickListener: PurchasedFundClickListener?)
    abstract fun recycle()
}
