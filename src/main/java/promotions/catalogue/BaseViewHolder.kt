/*
 * Declares the set of views that CatalogueAdapter fills for each catalogue row, so one binding
 * routine serves both row layouts; CardViewHolder and FrameViewHolder supply these views from
 * their own generated bindings.
 */
package promotions.catalogue

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract val previewImage: ImageView
    abstract val titleText: TextView
    abstract val newIndicator: View
    abstract val validImage: ImageView
    abstract val validText: TextView
    abstract val dateText: TextView
    abstract val container: ConstraintLayout
    abstract val progressBar: ProgressBar
}
