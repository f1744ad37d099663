// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): an HTTP message with headers and a text or byte body.
package org.fourthline.cling.model.message;

import org.fourthline.cling.model.message.header.ContentTypeHeader;
import org.fourthline.cling.model.message.header.UpnpHeader;

import java.io.UnsupportedEncodingException;

/**
 * The UDA version is fixed at 1.0, and text and bytes convert only as UTF-8, with no charset taken
 * from Content-Type.
 */
public abstract class UpnpMessage<O extends UpnpOperation> {
    public enum BodyType {
        STRING, BYTES
    }

    private final O operation;
    private UpnpHeaders headers = new UpnpHeaders();
    private Object body;
    private BodyType bodyType = BodyType.STRING;

    protected UpnpMessage(O operation) {
        this.operation = operation;
    }

    public O getOperation() {
        return operation;
    }

    public int getUdaMajorVersion() {
        return 1;
    }

    public int getUdaMinorVersion() {
        return 0;
    }

    public UpnpHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(UpnpHeaders headers) {
        this.headers = headers;
    }

    public boolean hasBody() {
        return body != null;
    }

    public BodyType getBodyType() {
        return bodyType;
    }

    public void setBody(BodyType bodyType, Object body) {
        this.bodyType = bodyType;
        this.body = body;
    }

    public void setBody(String string) {
        setBody(BodyType.STRING, string);
    }

    public void setBodyCharacters(byte[] characterData) throws UnsupportedEncodingException {
        setBody(BodyType.STRING, new String(characterData, "UTF-8"));
    }

    public String getBodyString() {
        if (body == null) {
            return null;
        }
        if (bodyType == BodyType.STRING) {
            return (String) body;
        }
        try {
            return new String((byte[]) body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public byte[] getBodyBytes() {
        if (body == null) {
            return null;
        }
        if (bodyType == BodyType.BYTES) {
            return (byte[]) body;
        }
        try {
            return ((String) body).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public ContentTypeHeader getContentTypeHeader() {
        String value = headers.getFirstHeader(UpnpHeader.Type.CONTENT_TYPE.getHttpName());
        return value == null ? null : new ContentTypeHeader(value);
    }

    public boolean isContentTypeMissingOrText() {
        ContentTypeHeader header = getContentTypeHeader();
        // Text means a Content-Type value starting with text/ in any case; a missing header also
        // counts.
        return header == null || header.getValue().toLowerCase().startsWith("text/");
    }
}
