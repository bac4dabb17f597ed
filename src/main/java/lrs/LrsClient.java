package lrs;

import statementparts.Session;
import tracking.Statement;

/**
 * Client of the learning record store: the learner's agent, the local xAPI state table and the
 * queue of statements waiting for the LRS.
 */
public interface LrsClient {

    Session getProfile();

    StateStore getStateStore();

    StatementStore getStatementStore();

    /**
     * Queues the statement for the LRS, with the learner as actor when it has none.
     */
    void track(Statement statement);
}
