/*
 * Supplies a Context together with a LifecycleOwner.
 */
package app.preview.ui;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleHost {
    Context        getContext();
    LifecycleOwner getLifecycleOwner();
}
