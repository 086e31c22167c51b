/*
 * Per-socket TLS protocol handling: a support check, a socket match, reading the selected
 * protocol, and setting protocols with an SNI hostname.
 */
package app.net.tls2;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);

    String getSelectedProtocol(SSLSocket socket);

    void setProtocols(SSLSocket socket, String sniHostname, List<?> list);
}
