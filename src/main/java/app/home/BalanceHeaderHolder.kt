/*
 * Draws a title row that both adapters share. ActionCardAdapter calls bindCard and BalanceAdapter
 * calls bindHeader, and each writes the header's title into the same text view.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderItemBinding
import com.beldavik.android.data.models.ActionCardHeader
import com.beldavik.android.data.models.BalanceHeader

class BalanceHeaderHolder(private val binding: HeaderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    fun bindCard(card: ActionCardHeader) {
        binding.text.text = card.title
    }

    fun bindHeader(balanceHeader: BalanceHeader) {
        binding.text.text = balanceHeader.title
    }
}
