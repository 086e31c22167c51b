package app.codec;

import com.quasavex.j_2;

/**
 * Single callback through which each j_2 event is delivered.
 */
public interface EventDispatcher {
    void onEvent(j_2 event);
}
