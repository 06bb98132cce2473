package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogBuilder

/** Get a list adapter of this dialog, if any, or null. */
fun DialogBuilder.getListAdapter(): RecyclerView.Adapter<*>? = view.contentLayout.recyclerView?.adapter
