// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the User-Agent/Server header value.
package org.fourthline.cling.model;

/**
 * If os.name or os.version is unset, toString throws NullPointerException, as replaceAll runs on
 * null.
 */
public class ServerClientTokens {
    private final int majorVersion;
    private final int minorVersion;
    private String osName = System.getProperty("os.name");
    private String osVersion = System.getProperty("os.version");
    private String productName = "Cling";
    private String productVersion = "2.0";

    public ServerClientTokens(int majorVersion, int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public String toString() {
        return osName.replaceAll(" ", "_") + "/" + osVersion.replaceAll(" ", "_") + " UPnP/" + majorVersion + "." + minorVersion + " " + productName + "/" + productVersion;
    }
}
