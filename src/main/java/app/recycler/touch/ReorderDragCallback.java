/*
 * Base for a reorder touch target. Subclasses implement onReorder, which gets the view, position,
 * ItemAdapter and ItemState and returns a boolean, while the target view and target list come from
 * Defaults with this callback passed in.
 */
package app.recycler.touch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.core.ItemAdapter;
import app.recycler.core.ItemState;

import java.util.List;

public abstract class ReorderDragCallback implements TouchTargets {
    public abstract boolean onReorder(View view, int position, ItemAdapter itemAdapter, ItemState itemState);

    @Override // app.recycler.touch.TouchTargets
    public View getTargetView(RecyclerView.ViewHolder viewHolder) {
        return Defaults.targetView(this, viewHolder);
    }

    @Override // app.recycler.touch.TouchTargets
    public List<View> getTargets(RecyclerView.ViewHolder viewHolder) {
        return Defaults.targets(this, viewHolder);
    }
}
