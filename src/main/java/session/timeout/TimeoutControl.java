/*
 * Declares the controls for a session timer: lock state, enabling, callback registration, clearing
 * and resuming.
 */
package session.timeout;

import app.ui2.AuthFlowHelper;

public interface TimeoutControl {

    void setLocked(boolean locked);

    void setTimeoutEnabled(boolean enabled);
    void clear();

    void register(AuthFlowHelper.Callback callback);

    void resume();
}
