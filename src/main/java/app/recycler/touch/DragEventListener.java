/*
 * Callbacks for a RecyclerView item, each given its ViewHolder and position: whether it can be
 * dropped, binding with payloads, drag start and end, and selection.
 */
package app.recycler.touch;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface DragEventListener {
    boolean canDrop(RecyclerView.ViewHolder holder, int position);
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);
    void onDragEnd(RecyclerView.ViewHolder holder, int position);
    void onDragStart(RecyclerView.ViewHolder holder, int position);
    void onSelected(RecyclerView.ViewHolder holder, int position);
}
