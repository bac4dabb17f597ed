/*
 * Parses a content package manifest with SAX and fills one Manifest, with this object as the
 * handler. startElement records SCORM organizations, items and resources and TinCan activity ids.
 * characters and endElement collect the text of a launch element, which sets the TinCan start
 * page. endDocument falls back to a SCORM resource href when no launch was found. Call parse once,
 * then getManifest; the fields keep their state across the whole document.
 */
package manifest;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the launch data of a package: for SCORM the resource of the first item of the default
 * organization (else the first resource with an href), for TinCan the first activity's launch.
 */
public class ManifestParser extends DefaultHandler {
    private final Manifest manifest = new Manifest();
    /**
     * Maps a resource identifier to its href. It is read only in endDocument, so resources listed
     * after the items that point to them are still found.
     */
    private final Map<String, String> resourceHrefs = new HashMap<>();
    /**
     * Null when organizations has no default attribute; an item of any organization can then be
     * chosen.
     */
    private String defaultOrganization;
    private String currentOrganization;
    private String itemResource;
    private String firstResourceHref;
    private String activityId;
    /**
     * Non-null only between the start and the end of a launch element.
     */
    private StringBuilder launchText;

    public void parse(InputStream in) throws SAXException, IOException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness fills localName, which the switch and the launch checks read;
            // without it localName can be empty.
            factory.setNamespaceAware(true);
            // External general and parameter entities are not loaded.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            factory.newSAXParser().parse(in, this);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    public Manifest getManifest() {
        return manifest;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        switch (localName) {
            case "manifest":
                manifest.setActivityId(value(attributes, "identifier"));
                break;
            case "organizations":
                defaultOrganization = attributes.getValue("default");
                break;
            case "organization":
                currentOrganization = attributes.getValue("identifier");
                break;
            case "item":
                // Only the first item with an identifierref in the default organization counts.
                // E.g. with default="ORG2", ORG1's items are skipped, and the first ORG2 item
                // pointing at RES1 sets itemResource to RES1 and stores that item's parameters.
                boolean inDefault = defaultOrganization == null || defaultOrganization.equals(currentOrganization);
                if (itemResource == null && inDefault && attributes.getValue("identifierref") != null) {
                    itemResource = attributes.getValue("identifierref");
                    manifest.setParameters(value(attributes, "parameters"));
                }
                break;
            case "resource":
                String href = attributes.getValue("href");
                if (href != null) {
                    resourceHrefs.put(attributes.getValue("identifier"), href);
                    if (firstResourceHref == null) {
                        firstResourceHref = href;
                    }
                }
                break;
            case "activity":
                activityId = attributes.getValue("id");
                break;
            case "launch":
                launchText = new StringBuilder();
                break;
            default:
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX can deliver one text node in several calls, so the pieces are appended.
        if (launchText != null) {
            launchText.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("launch".equals(localName) && launchText != null) {
            // Only the first launch sets the start page. Its activity id is that of the activity
            // element seen last before it, or "" when there was none.
            if (manifest.getStartPage().isEmpty()) {
                manifest.setStartPage(launchText.toString().trim());
                manifest.setActivityId(activityId == null ? "" : activityId);
            }
            launchText = null;
        }
    }

    @Override
    public void endDocument() {
        // A TinCan launch takes precedence over any SCORM data.
        if (!manifest.getStartPage().isEmpty()) {
            return;
        }
        String href = itemResource != null ? resourceHrefs.get(itemResource) : null;
        // Order of choice: the href of the chosen item's resource, then the first resource that
        // has an href, then "".
        manifest.setStartPage(href != null ? href : firstResourceHref == null ? "" : firstResourceHref);
    }

    /**
     * A missing attribute reads as "", which keeps null out of the Manifest fields this sets.
     */
    private static String value(Attributes attributes, String name) {
        String value = attributes.getValue(name);
        return value == null ? "" : value;
    }
}
