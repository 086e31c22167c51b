/*
 * Maps a tag to a HeartbeatCode; the four codes carry fixed integers, NONE 0, SDK 1, GLOBAL 2 and
 * COMBINED 3, read through getCode.
 */
package app.heartbeat;

public interface HeartbeatController {
    HeartbeatCode getHeartbeatCode(String tag);

    public static enum HeartbeatCode {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        HeartbeatCode(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }
}
