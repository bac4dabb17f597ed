/*
 * Holds one HTTP request as a mutable value. Its fields are the method, resource, query
 * parameters, headers, content type, the body both as a buffer and as a byte array, and an
 * attached response. equals and hashCode use every one of these, comparing body bytes by content
 * and the nested HttpResponse through its own equals. Because the hash depends on all fields,
 * changing a field after putting the request in a hash-based collection makes it unfindable there.
 */
package net.jalvovia;

import java.util.Arrays;
import java.util.Map;

import org.eclipse.jetty.io.ByteArrayBuffer;

public class HttpRequest {
    private String method;
    private String resource;
    private Map<String, String> queryParams;
    private Map<String, String> headers;
    private String contentType;
    private ByteArrayBuffer contentBuffer;
    private byte[] content;

    private HttpResponse response;

    /**
     * Supports symmetric equality. equals asks the other object whether it accepts this one, so a
     * subclass overriding canEqual can refuse equality with a plain HttpRequest in both
     * directions.
     */
    public boolean canEqual(Object other) {
        return other instanceof HttpRequest;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show in this request and in its
     * equality.
     */
    public byte[] getContent() {
        return content;
    }

    public ByteArrayBuffer getContentBuffer() {
        return contentBuffer;
    }

    public String getContentType() {
        return contentType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Checks identity first, then type and canEqual, then each field in declaration order. Two
     * nulls count as equal, and a null against a non-null as unequal. The body uses Arrays.equals,
     * so a {1,2} array and a separate {1,2} array match where == would not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HttpRequest)) {
            return false;
        }
        HttpRequest other = (HttpRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisMethod = getMethod();
        String otherMethod = other.getMethod();
        if (thisMethod == null ? otherMethod != null : !thisMethod.equals(otherMethod)) {
            return false;
        }
        String thisResource = getResource();
        String otherResource = other.getResource();
        if (thisResource == null ? otherResource != null : !thisResource.equals(otherResource)) {
            return false;
        }
        Map<String, String> thisQueryParams = getQueryParams();
        Map<String, String> otherQueryParams = other.getQueryParams();
        if (thisQueryParams == null ? otherQueryParams != null : !thisQueryParams.equals(otherQueryParams)) {
            return false;
        }
        Map<String, String> thisHeaders = getHeaders();
        Map<String, String> otherHeaders = other.getHeaders();
        if (thisHeaders == null ? otherHeaders != null : !thisHeaders.equals(otherHeaders)) {
            return false;
        }
        String thisContentType = getContentType();
        String otherContentType = other.getContentType();
        if (thisContentType == null ? otherContentType != null : !thisContentType.equals(otherContentType)) {
            return false;
        }
        ByteArrayBuffer thisBuffer = getContentBuffer();
        ByteArrayBuffer otherBuffer = other.getContentBuffer();
        if (thisBuffer == null ? otherBuffer != null : !thisBuffer.equals(otherBuffer)) {
            return false;
        }
        if (!Arrays.equals(getContent(), other.getContent())) {
            return false;
        }
        HttpResponse thisResponse = getResponse();
        HttpResponse otherResponse = other.getResponse();
        if (thisResponse == null ? otherResponse != null : !thisResponse.equals(otherResponse)) {
            return false;
        }
        return true;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public String getResource() {
        return resource;
    }

    /**
     * Combines the same fields as equals, in the same order, with a 31 multiplier so equal
     * requests hash equally; null fields add 0. With only method "GET" set, the result is 31 +
     * "GET".hashCode(), then multiplied by 31 seven more times.
     */
    @Override
    public int hashCode() {
        int result = 1;
        String method = getMethod();
        result = result * 31 + (method == null ? 0 : method.hashCode());
        String resource = getResource();
        result = result * 31 + (resource == null ? 0 : resource.hashCode());
        Map<String, String> queryParams = getQueryParams();
        result = result * 31 + (queryParams == null ? 0 : queryParams.hashCode());
        Map<String, String> headers = getHeaders();
        result = result * 31 + (headers == null ? 0 : headers.hashCode());
        String contentType = getContentType();
        result = result * 31 + (contentType == null ? 0 : contentType.hashCode());
        ByteArrayBuffer contentBuffer = getContentBuffer();
        result = result * 31 + (contentBuffer == null ? 0 : contentBuffer.hashCode());
        result = result * 31 + Arrays.hashCode(getContent());
        HttpResponse response = getResponse();
        result = result * 31 + (response == null ? 0 : response.hashCode());
        return result;
    }

    public HttpResponse getResponse() {
        return response;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * Prints the body through Arrays.toString, which lists every byte, so the text grows with the
     * body size.
     */
    @Override
    public String toString() {
        return "HTTPRequest(method=" + getMethod() + ", resource=" + getResource() + ", queryParams=" + getQueryParams()
                + ", headers=" + getHeaders() + ", contentType=" + getContentType() + ", contentBuffer="
                + getContentBuffer() + ", content=" + Arrays.toString(getContent()) + ", response=" + getResponse()
                + ")";
    }
}
