/*
 * Creates a ViewHolder for a parent and view type, or rebinds an existing holder; both calls get
 * the owning ItemAdapter and a ViewHolderConfig.
 */
package app.recycler.touch;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.core.ItemAdapter;
import app.recycler.core.ViewHolderConfig;

public interface ViewHolderFactory {
    RecyclerView.ViewHolder createViewHolder(
            ItemAdapter host,
            ViewGroup parent,
            int viewType,
            ViewHolderConfig config
    );
    RecyclerView.ViewHolder rebindViewHolder(
            ItemAdapter host,
            RecyclerView.ViewHolder holder,
            ViewHolderConfig config
    );
}
