package app.network.ssl

import javax.net.ssl.SSLSocket
import ug.a0_2

/**
 * Hands socket calls to one delegate, built lazily from the first socket the factory accepts.
 * After that, the delegate is reused for every socket.
 */
internal class DelegatingSocketProvider(
    private val socketAdapterFactory: SocketAdapterFactory) : SocketProvider {

    private var delegate: SocketProvider? = null

    internal interface SocketAdapterFactory {
        fun matchesSocket(socket: SSLSocket): Boolean
        fun createDelegate(socket: SSLSocket): SocketProvider
    }

    /**
     * Synchronized so concurrent first calls create one delegate. Returns null until a matching
     * socket arrives.
     */
    @Synchronized
    private fun lazyDelegate(socket: SSLSocket): SocketProvider? {
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            // save delegate
            delegate = socketAdapterFactory.createDelegate(socket)
        }
        return delegate
    }

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return lazyDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<a0_2>
    ) {
        // If no delegate exists yet, this is a no-op and the protocols are not applied.
        lazyDelegate(sslSocket)?.configureProtocols(
            sslSocket, hostname, protocols
        )
    }
}
