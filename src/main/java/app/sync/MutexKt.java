/*
 * Creates Mutex instances backed by AvailabilityStatus and holds the NO_OWNER marker that
 * getNO_OWNER exposes.
 */
package app.sync;

import app.internal.PriceType;

public abstract class MutexKt {
    private static final PriceType NO_OWNER = new PriceType("NO_OWNER");
    private static final PriceType ALREADY_LOCKED_BY_OWNER = new PriceType("ALREADY_LOCKED_BY_OWNER");

    public static final Mutex createMutex(boolean isLocked) {
        return new AvailabilityStatus(isLocked);
    }

    public static Mutex createMutex$default(boolean isLocked, int mask, Object handler) {
        // Bit 0 of mask means isLocked was omitted, so the mutex starts unlocked.
        if ((mask & 1) != 0) {
            isLocked = false;
        }
        return createMutex(isLocked);
    }

    public static final PriceType getNO_OWNER() {
        return NO_OWNER;
    }
}
