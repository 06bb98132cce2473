/*
 * Shows a fixed list of text pairs in a RecyclerView. onCreateViewHolder inflates an
 * InterestBreakdownBinding row for each holder, and onBindViewHolder passes the pair at each
 * position to bind, which puts the first value in tenure and the second in interestRate.
 */
package breakdown

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InterestBreakdownBinding

class BreakdownAdapter(
  private val breakdownList: List<Pair<String, String>>
) : RecyclerView.Adapter<BreakdownAdapter.BreakdownViewHolder>() {

  override fun getItemCount(): Int {
    return breakdownList.size
  }

  override fun onBindViewHolder(holder: BreakdownViewHolder, position: Int) {
    val item = breakdownList[position]
    holder.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakdownViewHolder {
    return BreakdownViewHolder(
      parent
    )
  }

  class BreakdownViewHolder(
    private val binding: InterestBreakdownBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates with attachToRoot false because RecyclerView adds the row to its parent itself.
     */
    constructor(parent: ViewGroup) : this(
      InterestBreakdownBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )

    fun bind(data: Pair<String, String>) {
      val (key, value) = data
      binding.tenure.text = key
      binding.interestRate.text = value
    }
  }
}
