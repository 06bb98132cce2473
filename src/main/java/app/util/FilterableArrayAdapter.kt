/*
 * ArrayAdapter whose filter does nothing: filtering returns empty results and publishing ignores
 * them, so the list stays as given whatever constraint is typed.
 */
package app.util

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class FilterableArrayAdapter(context: Context, resource: Int, objects: List<Any>) :
    ArrayAdapter<Any>(context, resource, objects) {
    override fun getFilter(): EmptyFilter {
        return EmptyFilter()
    }

    class EmptyFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults()

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        }
    }
}
