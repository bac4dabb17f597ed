package lock;

/**
 * Locks the app behind the PIN screen and arms the session timeout. EvteLixApplication implements
 * it over its TimeoutControl.
 */
public interface LockControl {

    void setLocked(boolean enable);

    void setTimeoutEnabled(boolean enable);
}
