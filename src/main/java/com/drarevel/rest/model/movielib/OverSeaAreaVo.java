package com.drarevel.rest.model.movielib;

import java.util.List;

public class OverSeaAreaVo {
    public List areas;

    public List getAreas() {
        return areas;
    }
}
