/*
 * A segment holding SEGMENT_SIZE atomic slots for a semaphore, linked to earlier segments by id
 * and prev through Resource. When a request is cancelled, its slot is set to the CANCELLED marker
 * and then remove() is called.
 */
package app.sync;

import app.coroutines.CoroutineContext;
import app.internal.Resource;

import java.util.concurrent.atomic.AtomicReferenceArray;

final class SemaphoreSegment extends Resource {
    private final AtomicReferenceArray<Object> slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray<>(SemaphoreKt.getSEGMENT_SIZE());
    }

    @Override
    public int getSegmentSize() {
        return SemaphoreKt.getSEGMENT_SIZE();
    }

    public final AtomicReferenceArray<Object> getSlots() {
        return this.slots;
    }

    @Override
    public void onCancelledRequest(int index, Throwable cause, CoroutineContext context) {
        this.slots.set(index, SemaphoreKt.getCANCELLED());
        remove();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
