// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): HTTP headers, names compared without case.
package org.fourthline.cling.model.message;

import org.fourthline.cling.model.message.header.UpnpHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Header values stay raw strings here; no typed UpnpHeader objects are parsed or stored.
 */
public class UpnpHeaders extends TreeMap<String, List<String>> {
    public UpnpHeaders() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public boolean containsKey(UpnpHeader.Type type) {
        return containsKey(type.getHttpName());
    }

    public void add(String name, String value) {
        List<String> values = get(name);
        if (values == null) {
            values = new ArrayList<>();
            put(name, values);
        }
        values.add(value);
    }

    public String getFirstHeader(String name) {
        List<String> values = get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
