// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a control point without a network: a search finds nothing and an action fails at once.
package org.fourthline.cling.controlpoint;

public class ControlPointImpl implements ControlPoint {
    public void search(int mxSeconds) {
    }

    public void execute(ActionCallback callback) {
        callback.run();
    }
}
