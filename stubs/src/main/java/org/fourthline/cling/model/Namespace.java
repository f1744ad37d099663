// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the local resource path prefix.
package org.fourthline.cling.model;

public class Namespace {
    protected final String basePath;

    public Namespace(String basePath) {
        this.basePath = basePath;
    }

    public String getBasePath() {
        return basePath;
    }
}
