package proxy;

import com.evtelix.content.localserver.RequestHandler;

import lrs.LrsClient;
import network.ConnectivityProvider;

/**
 * How the local server passes xAPI calls on: to the remote LRS while online, to the LRS client's
 * local stores while offline.
 */
public class ProxyConfig {
    private final RequestHandler remoteHandler;
    private final LrsClient lrsClient;
    private final ConnectivityProvider connectivity;

    public ProxyConfig(RequestHandler remoteHandler, LrsClient lrsClient, ConnectivityProvider connectivity) {
        this.remoteHandler = remoteHandler;
        this.lrsClient = lrsClient;
        this.connectivity = connectivity;
    }

    public RequestHandler getRemoteHandler() {
        return remoteHandler;
    }

    public LrsClient getLrsClient() {
        return lrsClient;
    }

    public boolean isOnline() {
        return connectivity.isConnected();
    }
}
