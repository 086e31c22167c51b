/*
 * Base for a touch target that receives raw input. Subclasses implement onItemSwipe with the view,
 * MotionEvent, position, ItemAdapter and ItemState and return a boolean, while the target view and
 * targets come from Defaults, given this callback.
 */
package app.recycler.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.core.ItemAdapter;
import app.recycler.core.ItemState;

import java.util.List;

public abstract class TouchInterceptCallback implements TouchTargets {
    @Override // app.recycler.touch.TouchTargets
    public View getTargetView(RecyclerView.ViewHolder viewHolder) {
        return Defaults.targetView(this, viewHolder);
    }

    @Override // app.recycler.touch.TouchTargets
    public List<View> getTargets(RecyclerView.ViewHolder viewHolder) {
        return Defaults.targets(this, viewHolder);
    }

    public abstract boolean onItemSwipe(View view, MotionEvent motionEvent, int position, ItemAdapter itemAdapter, ItemState itemState);
}
