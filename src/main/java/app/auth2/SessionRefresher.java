package app.auth2;

import coroutines.Continuation;

/**
 * Refreshes the session. The continuation is its only argument.
 */
public interface SessionRefresher {

    java.lang.Object refreshSession(Continuation _continuation);
}
