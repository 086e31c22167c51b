package app.swipe;

public interface OverlayPolicy {
    boolean isEnabled();

    boolean isEnabledAt(int position);

    public static abstract class DefaultOverlayPolicy {
        /**
         * Ignores both arguments and allows every position.
         */
        public static boolean allows(OverlayPolicy overlayPolicy, int position) {
            return true;
        }
    }
}
