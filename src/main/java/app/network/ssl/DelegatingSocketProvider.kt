/*
 * Wraps an OkHttp SocketAdapter that is created only on first need. matchesSocket always asks the
 * factory, while the protocol and TLS calls go through lazyDelegate, which builds a delegate from
 * the first matching socket and reuses it.
 */
package app.network.ssl

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

internal class DelegatingSocketProvider(
    private val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {

    private var delegate: SocketAdapter? = null

    internal interface SocketAdapterFactory {
        fun matchesSocket(socket: SSLSocket): Boolean
        fun createDelegate(socket: SSLSocket): SocketAdapter
    }

    /**
     * Synchronized so that two threads cannot both create a delegate.
     */
    @Synchronized
    private fun lazyDelegate(socket: SSLSocket): SocketAdapter? {
        // Once set, the delegate serves every later socket, whether it matches or not; before
        // that, a non-matching socket leaves it null, and the calls below then do nothing or
        // return null.
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            // save delegate
            delegate = socketAdapterFactory.createDelegate(socket)
        }
        return delegate
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return lazyDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        lazyDelegate(sslSocket)?.configureTlsExtensions(
            sslSocket, hostname, protocols
        )
    }
}
