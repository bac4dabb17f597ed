/*
 * Statement model that reads its parts from a Jackson tree and writes them back to one. The JSON
 * constructor reads actor, verb, object, result, context, timestamp, voided and attachments, each
 * only when its key is present. It picks the object's class from objectType. buildNode always
 * writes actor, verb and object. It adds result, context and timestamp only when set, and
 * attachments only for versions up to V100. voided is read and settable but never written by
 * buildNode.
 */
package app.statement;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import json.JsonBase;
import json.JsonText;
import json.JsonWriters;
import statementparts.ActivityObject;
import statementparts.Attachment;
import statementparts.DetailHandsetSubcomponent;
import statementparts.ProfileTitleDaoImpl;
import statementparts.SearchSuggestionDao;
import statementparts.SearchSuggestionDaoImpl;
import statementparts.Session;
import statementparts.StatementContext;
import statementparts.TitleDao;
import statementparts.TitleDaoImpl;

public abstract class ActivityStatement extends JsonBase {
	private Session actor;

	private TitleDaoImpl verb;

	private SearchSuggestionDao object;

	private ProfileTitleDaoImpl result;

	private StatementContext context;

	private DateTime timestamp;

	@Deprecated
	private Boolean voided;

	private List<Attachment> attachments;

	/**
	 * path() returns a missing node rather than null for an absent key, so each block runs only
	 * when its key exists. A key holding JSON null is present, so its node is still handed to the
	 * part's parser.
	 */
	public ActivityStatement(final JsonNode node) throws URISyntaxException, MalformedURLException {
		this();

		JsonNode w = node.path("actor");
		if (!w.isMissingNode()) {
			setActor(Session.fromJson(w));
		}

		w = node.path("verb");
		if (!w.isMissingNode()) {
			setVerb(new TitleDaoImpl(w));
		}

		w = node.path("object");
		if (!w.isMissingNode()) {
			//
			// Agent, SubStatement, StatementRef, or Group
			//
			String compontentJson = w.path("objectType").textValue();
			if ("Group".equals(compontentJson) || "Agent".equals(compontentJson)) {
				setObject(Session.fromJson(w));
			} else if ("StatementRef".equals(compontentJson)) {
				setObject(new DetailHandsetSubcomponent(w));
			} else if ("SubStatement".equals(compontentJson)) {
				setObject(new SearchSuggestionDaoImpl(w));
			} else {
				setObject(new ActivityObject(w));
			}
		}

		w = node.path("result");
		if (!w.isMissingNode()) {
			setResult(new ProfileTitleDaoImpl(w));
		}

		w = node.path("context");
		if (!w.isMissingNode()) {
			setContext(new StatementContext(w));
		}

		w = node.path("timestamp");
		if (!w.isMissingNode()) {
			setTimestamp(new DateTime(w.textValue()));
		}

		w = node.path("voided");
		if (!w.isMissingNode()) {
			setVoided(w.asBoolean());
		}

		w = node.path("attachments");
		if (!w.isMissingNode()) {
			// A present attachments key replaces the list. Each element of the node becomes one
			// Attachment, in order.
			attachments = new ArrayList<Attachment>();
			for (final Iterator<JsonNode> nodeIter = w.iterator(); nodeIter.hasNext(); ) {
				attachments.add(new Attachment(nodeIter.next()));
			}
		}
	}

	@Override
	public ObjectNode buildNode(final TitleDao version) {
		final ObjectNode statementNode = JsonWriters.mapper().createObjectNode();

		// Timestamps are printed in ISO-8601 with milliseconds, shifted to UTC.
		final DateTimeFormatter dateFormatter = ISODateTimeFormat.dateTime().withZoneUTC();

		statementNode.put("actor", getActor().buildNode(version));
		statementNode.put("verb", getVerb().buildNode(version));
		statementNode.put("object", getObject().buildNode(version));

		if (result != null) {
			statementNode.put("result", getResult().buildNode(version));
		}

		if (context != null) {
			statementNode.put("context", getContext().buildNode(version));
		}

		if (timestamp != null) {
			statementNode.put("timestamp", dateFormatter.print(getTimestamp()));
		}

		// Attachments depend on the enum order of TitleDao: they are written only when the
		// version's ordinal is at most V100's. A null or empty list omits the key.
		if (version.ordinal() <= TitleDao.V100.ordinal() && getAttachments() != null && getAttachments().size() > 0) {
			final ArrayNode jsonArray = JsonWriters.mapper().createArrayNode();
			for (final Attachment jsonElement : getAttachments()) {
				jsonArray.add(jsonElement.buildNode(version));
			}
			statementNode.put("attachments", jsonArray);
		}

		return statementNode;
	}

	/**
	 * Parses the text into a tree, then goes through the JsonNode constructor.
	 */
	public ActivityStatement(final JsonText jsonStr) throws IOException, URISyntaxException {
		this(jsonStr.readTree());
	}

	/**
	 * Leaves timestamp, voided and attachments null.
	 */
	public ActivityStatement(final Session to, final TitleDaoImpl what, final SearchSuggestionDao where, final ProfileTitleDaoImpl progress, final StatementContext why) {
		this();
		setActor(to);
		setVerb(what);
		setObject(where);
		setResult(progress);
		setContext(why);
	}

	/**
	 * Every field starts null.
	 */
	public ActivityStatement() {
	}

	public void setTimestamp(final DateTime timestamp) {
		this.timestamp = timestamp;
	}

	public void setVerb(final TitleDaoImpl verb) {
		this.verb = verb;
	}

	@Deprecated
	public void setVoided(final Boolean voided) {
		this.voided = voided;
	}

	public Session getActor() {
		return actor;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public StatementContext getContext() {
		return context;
	}

	public SearchSuggestionDao getObject() {
		return object;
	}

	public ProfileTitleDaoImpl getResult() {
		return result;
	}

	public DateTime getTimestamp() {
		return timestamp;
	}

	public TitleDaoImpl getVerb() {
		return verb;
	}

	public void setActor(final Session actor) {
		this.actor = actor;
	}

	public void setContext(final StatementContext context) {
		this.context = context;
	}

	public void setObject(final SearchSuggestionDao object) {
		this.object = object;
	}

	public void setResult(final ProfileTitleDaoImpl result) {
		this.result = result;
	}

}
