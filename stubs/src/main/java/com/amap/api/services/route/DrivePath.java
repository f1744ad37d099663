// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: only the members the app calls; no route service stands behind it, so every search answers without a route.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends Path {
    private List<DriveStep> steps = new ArrayList<>();

    public List<DriveStep> getSteps() {
        return steps;
    }
}
