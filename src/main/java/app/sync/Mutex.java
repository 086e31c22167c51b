/*
 * Declares a lock whose lock, tryLock and unlock take an owner object, plus static helpers for
 * calls that omit the owner. Each $default helper reads bit 0 of mask as "owner omitted",
 * substitutes null and then delegates to the same method on the given mutex.
 */
package app.sync;

import app.coroutines.Continuation;

public interface Mutex {

    abstract class DefaultImpls {
        public static boolean tryLock$default(Mutex mutex, Object owner, int mask, Object handler) {
            // A non-null handler makes each helper throw UnsupportedOperationException before the
            // mutex is touched.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            // With bit 0 set, any owner that was passed is discarded and the call runs with a null
            // owner.
            if ((mask & 1) != 0) {
                owner = null;
            }
            return mutex.tryLock(owner);
        }

        public static void unlock$default(Mutex mutex, Object owner, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            if ((mask & 1) != 0) {
                owner = null;
            }
            mutex.unlock(owner);
        }

        public static Object lock$default(Mutex mutex, Object owner, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            if ((mask & 1) != 0) {
                owner = null;
            }
            return mutex.lock(owner, continuation);
        }
    }

    Object lock(Object owner, Continuation continuation);

    boolean isLocked();

    boolean tryLock(Object owner);

    void unlock(Object owner);
}
