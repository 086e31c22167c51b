/*
 * Supplies Android-specific TLS behaviour for the networking platform layer on API 29 and up,
 * negotiating okhttp3 protocols. At construction it probes four socket adapters in a fixed order
 * and keeps only those that exist and report support. Later protocol calls each pick the first
 * kept adapter that matches the given socket. Certificate chain cleaning, cleartext policy and
 * close-guard handling use Android APIs where available and otherwise fall back to the base class.
 */
package app.net.tls

import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.CloseGuard
import app.net.cert.CertificateChainCleaner
import app.net.tls2.BouncyCastleSocketAdapterFactory
import app.net.tls2.ConscryptSocketAdapterFactory
import app.net.tls2.DeferredSocketAdapterFactory
import app.net.tls2.Jdk9SocketAdapter
import app.net.tls2.ReflectionSocketAdapter
import app.net.tls2.TlsSocketAdapter
import app.net.tls2.TrustManagerCleaner
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform : CodeTables() {
    private val providers: List<TlsSocketAdapter?>

    init {
        // Any entry here may be null; nulls are dropped before the support check, so the order of
        // this array is the matching priority.
        val tlsSocketAdapterArr =
            arrayOf(
                Jdk9SocketAdapter.build(),
                ReflectionSocketAdapter(DeferredSocketAdapterFactory.adapterFactory),
                ReflectionSocketAdapter(ConscryptSocketAdapterFactory.build()),
                ReflectionSocketAdapter(BouncyCastleSocketAdapterFactory.build())
            )

        val adapters: MutableList<TlsSocketAdapter> = mutableListOf()

        for (adapter in tlsSocketAdapterArr.filterNotNull()) {
            if (adapter.isSupported()) {
                adapters.add(adapter)
            }
        }

        providers = adapters
    }

    override fun buildCertificateChainCleaner(
        trustManager: X509TrustManager
    ): CertificateChainCleaner =
        TrustManagerCleaner.buildFor(trustManager) ?: super.buildCertificateChainCleaner(trustManager)

    override fun configureTls(
        sslSocket: SSLSocket,
        uriHost: String?,
        protocols: MutableList<Protocol>
    ) {
        (providers.firstOrNull {
            // With no matching adapter, the safe call skips setProtocols and leaves the socket's
            // protocols as they were.
            it?.matchesSocket(sslSocket) == true
        })?.
            setProtocols(sslSocket, uriHost, protocols)
    }

    /**
     * Returns null when no kept adapter matches the socket.
     */
    override fun getSelectedProtocol(
        sslSocket: SSLSocket
    ): String? =
        providers.firstOrNull {
            it?.matchesSocket(sslSocket) == true
        }?.
            getSelectedProtocol(sslSocket)

    override fun isCleartextTrafficPermitted2(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    override fun createCloseGuard(closer: String): Any =
        if (Build.VERSION.SDK_INT >= 30) {
            CloseGuards.create().also {
                it.open(closer)
            }
        } else {
            super.createCloseGuard(closer)
        }

    override fun logCloseGuardWarning(
        message: String,
        closeGuard: Any?
    ) {
        // The cast relies on createCloseGuard having returned a CloseGuard under the same SDK
        // check; on this path the message is not used.
        if (Build.VERSION.SDK_INT >= 30) {
            (closeGuard as CloseGuard).warnIfOpen()
        } else {
            super.logCloseGuardWarning(message, closeGuard)
        }
    }

    companion object {
        /**
         * Evaluated once when the companion loads; buildIfSupported returns null off Android or
         * below API 29.
         */
        private val sdkSupported =
            CodeTables.isAndroid() && Build.VERSION.SDK_INT >= 29

        fun buildIfSupported(): CodeTables? {
            return if (isAvailable()) {
                AndroidPlatform()
            }
            else {
                null
            }
        }

        fun isAvailable(): Boolean = sdkSupported
    }
}
