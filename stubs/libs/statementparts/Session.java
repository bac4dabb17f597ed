package statementparts;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import json.JsonBase;
import json.JsonWriters;

/**
 * Stand-in for TinCanJava (not served): an xAPI agent, or a group with its members: who did something. The app's learner is an agent
 * identified by an account (home page and name).
 */
public class Session extends JsonBase implements SearchSuggestionDao {
    private String objectType = "Agent";
    private String name;
    private String mbox;
    private String mboxSha1Sum;
    private String openId;
    private Account user;
    private List<Session> members;

    public static Session fromJson(JsonNode node) {
        Session session = new Session();
        if (node.hasNonNull("objectType")) {
            session.objectType = node.get("objectType").textValue();
        }
        session.name = text(node, "name");
        session.mbox = text(node, "mbox");
        session.mboxSha1Sum = text(node, "mbox_sha1sum");
        session.openId = text(node, "openid");
        if (node.hasNonNull("account")) {
            session.user = new Account(text(node.get("account"), "homePage"), text(node.get("account"), "name"));
        }
        // Unlike TinCanJava, whose Agent.fromJson returns a separate Group object for a group,
        // this stub keeps members in the same class and reads them only when objectType is exactly
        // "Group" and a member field is present.
        if ("Group".equals(session.objectType) && node.has("member")) {
            session.members = new ArrayList<>();
            for (JsonNode member : node.get("member")) {
                session.members.add(fromJson(member));
            }
        }
        return session;
    }

    private static String text(JsonNode node, String field) {
        return node.hasNonNull(field) ? node.get(field).textValue() : null;
    }

    public Account getUser() {
        return user;
    }

    public String getName() {
        return name;
    }

    public String getActorJson(TitleDao version) {
        return toJsonFor(version);
    }

    @Override
    public ObjectNode buildNode(TitleDao version) {
        ObjectNode node = JsonWriters.mapper().createObjectNode();
        node.put("objectType", objectType);
        if (name != null) {
            node.put("name", name);
        }
        if (mbox != null) {
            node.put("mbox", mbox);
        }
        if (mboxSha1Sum != null) {
            node.put("mbox_sha1sum", mboxSha1Sum);
        }
        if (openId != null) {
            node.put("openid", openId);
        }
        if (user != null) {
            ObjectNode account = node.putObject("account");
            account.put("homePage", user.getId());
            account.put("name", user.getName());
        }
        if (members != null) {
            ArrayNode array = node.putArray("member");
            for (Session member : members) {
                array.add(member.buildNode(version));
            }
        }
        return node;
    }

    /**
     * The agent's account: the system's home page and the user's name in it.
     */
    public static class Account {
        private final String homePage;
        private final String name;

        public Account(String homePage, String name) {
            this.homePage = homePage;
            this.name = name;
        }

        public String getId() {
            return homePage;
        }

        public String getName() {
            return name;
        }
    }
}
