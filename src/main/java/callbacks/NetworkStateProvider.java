/*
 * Reports whether a network connection is available.
 */
package callbacks;

public interface NetworkStateProvider {
    boolean isNetworkAvailable();
}
