package app.auth2;

import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData;

import coroutines.Continuation;

/**
 * Accepts only the Success variant, so other redirect results need handling first.
 */
public interface MagicLinkHandler {
    java.lang.Object handleMagicLinkSuccess(MagicLinkRedirectData.Success magicLinkSuccess,
            Continuation continuation);
}
