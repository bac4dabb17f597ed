package network;

/**
 * Tells the local server whether the network can be reached.
 */
public interface ConnectivityProvider {
    boolean isConnected();
}
