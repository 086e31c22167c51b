package app.codec;

import com.quasavex.LicenseResult;

/**
 * Single callback through which each LicenseResult event is delivered.
 */
public interface EventDispatcher {
    void onEvent(LicenseResult event);
}
