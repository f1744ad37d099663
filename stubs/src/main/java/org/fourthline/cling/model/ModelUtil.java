// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): model helpers.
package org.fourthline.cling.model;

public class ModelUtil {
    public static String toTimeString(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (secs < 10 ? "0" : "") + secs;
    }
}
