/*
 * Holds an HTTP response: status code and message, a header map created with the object, and the
 * body bytes. Convenience getters read known headers from that map by exact key. They also parse
 * Last-Modified into a UTC DateTime and judge from Content-Type whether the body is binary. equals
 * and hashCode cover status, message, headers and body bytes by content.
 */
package net.jalvovia;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class HttpResponse {
    private int status;
    private String statusMsg;
    /**
     * HashMap keys are case-sensitive, so a header added as "content-type" is not seen by
     * getContentType, which asks for "Content-Type".
     */
    private final HashMap<String, String> headers = new HashMap<>();
    private byte[] contentBytes;

    /**
     * A repeated key replaces the earlier value, so only the last one is kept.
     */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    /**
     * Returns the live map, so callers' changes alter this response and its equality.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public byte[] getContentBytes() {
        return contentBytes;
    }

    public void setContentBytes(byte[] contentBytes) {
        this.contentBytes = contentBytes;
    }

    public String getContentType() {
        return getHeader("Content-Type");

    }

    public String getETag() {return getHeader("ETag");}

    /**
     * Decodes the body with the platform default charset.
     */
    public String getContentString() { return new String(getContentBytes());}

    /**
     * Expects day and month names in English and the fixed GMT suffix, and reads the time as UTC.
     * Any failure to parse is caught and returned as null, including a missing header.
     */
    public DateTime getLastModified() {
        DateTimeFormatter simpleDateFormat = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC()
                .withLocale(Locale.ENGLISH);

        try {
            DateTime lastModified = DateTime.parse(getHeader("Last-Modified"), simpleDateFormat);
            return lastModified;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * A missing content type counts as not binary. A type whose lowercased value contains json,
     * xml or text counts as textual, and anything else as binary. So "Application/JSON" gives
     * false, while "image/png" gives true.
     */
    public Boolean isBinary() {
        String contentType = getContentType();
        if (contentType == null) return false;
        contentType = contentType.toLowerCase();

        if (contentType.contains("json") ||
                contentType.contains("xml") ||
                contentType.contains("text")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Serves the same symmetric-equality check as HttpRequest.canEqual.
     */
    public boolean canEqual(Object other) {
        return other instanceof HttpResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HttpResponse)) {
            return false;
        }
        HttpResponse other = (HttpResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getStatus() != other.getStatus()) {
            return false;
        }
        String thisStatusMsg = getStatusMsg();
        String otherStatusMsg = other.getStatusMsg();
        if (thisStatusMsg == null ? otherStatusMsg != null : !thisStatusMsg.equals(otherStatusMsg)) {
            return false;
        }
        HashMap<String, String> thisHeaders = getHeaders();
        HashMap<String, String> otherHeaders = other.getHeaders();
        if (thisHeaders == null ? otherHeaders != null : !thisHeaders.equals(otherHeaders)) {
            return false;
        }
        if (!Arrays.equals(getContentBytes(), other.getContentBytes())) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals so equal responses hash equally, and adds body bytes by
     * content.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 31 + getStatus();
        String statusMsg = getStatusMsg();
        result = result * 31 + (statusMsg == null ? 0 : statusMsg.hashCode());
        HashMap<String, String> headers = getHeaders();
        result = result * 31 + (headers == null ? 0 : headers.hashCode());
        result = result * 31 + Arrays.hashCode(getContentBytes());
        return result;
    }

    @Override
    public String toString() {
        return "HTTPResponse(status=" + getStatus() + ", statusMsg=" + getStatusMsg() + ", headers=" + getHeaders()
                + ", contentBytes=" + Arrays.toString(getContentBytes()) + ")";
    }
}
