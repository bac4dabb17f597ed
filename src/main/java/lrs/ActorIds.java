package lrs;

import android.content.Context;

import com.fasterxml.jackson.databind.node.ObjectNode;

import auth.AuthProvider;
import json.JsonWriters;
import statementparts.Session;
import tracking.Statement;

/**
 * The app's LRS client. The learner is an agent whose account is the profile's user id on the
 * given home page; states and statements are kept in the content provider until they are synced.
 */
public class ActorIds implements LrsClient {
    private final Context context;
    private final AuthProvider authProvider;
    private final String endpoint;
    private final String homePage;

    public ActorIds(Context context, AuthProvider authProvider, String endpoint, String homePage) {
        this.context = context;
        this.authProvider = authProvider;
        this.endpoint = endpoint;
        this.homePage = homePage;
    }

    /**
     * The actor part of a state row's key: the account name of the agent.
     */
    public static String getActorId(Session session) {
        return session.getUser().getName();
    }

    /**
     * Built on every call, so it always names the user logged in now.
     */
    @Override
    public Session getProfile() {
        ObjectNode agent = JsonWriters.mapper().createObjectNode();
        agent.put("objectType", "Agent");
        ObjectNode account = agent.putObject("account");
        account.put("homePage", homePage);
        account.put("name", authProvider.getProfileUserId());
        return Session.fromJson(agent);
    }

    @Override
    public StateStore getStateStore() {
        return new StateStore(context);
    }

    @Override
    public StatementStore getStatementStore() {
        return new StatementStore(context, authProvider, endpoint);
    }

    @Override
    public void track(Statement statement) {
        if (statement.getActor() == null) {
            statement.setActor(getProfile());
        }
        getStatementStore().add(statement.toJson());
    }
}
