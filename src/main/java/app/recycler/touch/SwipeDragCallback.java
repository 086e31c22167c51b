/*
 * Base for a swipe touch target. Subclasses implement onSwipe, which gets the view, position,
 * ItemAdapter and ItemState and returns nothing; Defaults resolves the target view and targets,
 * given this callback.
 */
package app.recycler.touch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.core.ItemAdapter;
import app.recycler.core.ItemState;

import java.util.List;

public abstract class SwipeDragCallback implements TouchTargets {
    @Override // app.recycler.touch.TouchTargets
    public View getTargetView(RecyclerView.ViewHolder viewHolder) {
        return Defaults.targetView(this, viewHolder);
    }

    @Override // app.recycler.touch.TouchTargets
    public List<View> getTargets(RecyclerView.ViewHolder viewHolder) {
        return Defaults.targets(this, viewHolder);
    }

    public abstract void onSwipe(View view, int position, ItemAdapter itemAdapter, ItemState itemState);
}
