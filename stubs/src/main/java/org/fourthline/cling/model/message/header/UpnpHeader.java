// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a typed HTTP header.
package org.fourthline.cling.model.message.header;

public abstract class UpnpHeader<T> {
    public enum Type {
        USER_AGENT("User-Agent"),
        CONTENT_TYPE("Content-Type"),
        SERVER("Server");

        private final String httpName;

        Type(String httpName) {
            this.httpName = httpName;
        }

        public String getHttpName() {
            return httpName;
        }
    }

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
