package utils

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A divider between the rows of a transaction list. */
class TransactionItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
