// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the Content-Type header.
package org.fourthline.cling.model.message.header;

public class ContentTypeHeader extends UpnpHeader<String> {
    public static final String DEFAULT_CONTENT_TYPE_UTF8 = "text/xml; charset=\"utf-8\"";

    public ContentTypeHeader(String value) {
        setValue(value);
    }
}
