package app.errors2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The context of the holder's item view, the one its texts and colours are resolved from.
 */
fun RecyclerView.ViewHolder.getContext(): Context = itemView.context
