/*
 * Fills one duo plan row with the plan's name, its balance, a fixed card image and the user and
 * partner avatars. Row clicks are forwarded to the listener.
 */
package ixvario

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.DuoItemBinding

import app.format.formatMoney
import app.format.loadImage
import app.format.removeTrailingZeros

import com.beldavik.android.R
import com.beldavik.android.data.models.DuoPlan

class DuoPlanViewHolder(private val binding: DuoItemBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    constructor(parent: ViewGroup) : this(
        DuoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(item: DuoPlan, listener: DuoListEventListener?) {
        binding.title.text = item.name

        // The stored total is divided by 100 before display, so 250000 becomes 2500. A null total
        // leaves the text empty; otherwise the text is prefixed with the naira sign.
        val balance = item.duoBalance.totalBalance?.let { it / 100 }
        binding.balance.text = balance?.formatMoney()?.removeTrailingZeros()?.let { "\u20a6 $it" } ?: ""

        binding.resourceImage.loadImage("gs://sample-bucket.example/circles/duo_card.png")

        binding.avatar1.loadImage(item.avatars?.user, R.drawable.ic_avatar2)
        binding.avatar2.loadImage(item.avatars?.partner, R.drawable.ic_avatar2)

        // The listener captured here is the one passed at bind time, and a null listener makes
        // clicks do nothing.
        binding.rootView.setOnClickListener { onClickItem(listener, item, it) }
    }

    private fun onClickItem(listener: DuoListEventListener?, item: DuoPlan, view: View) {
        listener?.onDuoPlanClicked(item)
    }

    companion object
}
