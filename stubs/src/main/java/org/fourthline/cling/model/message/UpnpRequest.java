// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): an HTTP request line.
package org.fourthline.cling.model.message;

import java.net.URI;

public class UpnpRequest extends UpnpOperation {
    public enum Method {
        GET("GET"), POST("POST"), NOTIFY("NOTIFY"), MSEARCH("M-SEARCH"), SUBSCRIBE("SUBSCRIBE"), UNSUBSCRIBE("UNSUBSCRIBE");

        private final String httpName;

        Method(String httpName) {
            this.httpName = httpName;
        }

        public String getHttpName() {
            return httpName;
        }
    }

    private final Method method;
    private final URI uri;

    public UpnpRequest(Method method, URI uri) {
        this.method = method;
        this.uri = uri;
    }

    public URI getURI() {
        return uri;
    }

    public String getHttpMethodName() {
        return method.getHttpName();
    }
}
