// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): searches and runs actions.
package org.fourthline.cling.controlpoint;

public interface ControlPoint {
    void search(int mxSeconds);

    void execute(ActionCallback callback);
}
