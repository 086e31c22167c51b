package logging;

/**
 * The same static logger as Logger, under the name the camera classes import.
 */
public final class Logger2 extends Logger {
    private Logger2() {
    }
}
