/*
 * Holds one floor's fields, with its tabs in a list that starts empty. The constructor sets only
 * floorId and leaves the other fields null.
 */
package com.drarevel.rest.model;

import java.util.ArrayList;
import java.util.List;

public class FloorPOJO {

    public List<TabPOJO> tabPOJOArrayList=new ArrayList<>();

    public Integer channelId;


    public Integer floorId;
    public Integer sort;
    public Integer version;
    public Integer isShow;
    public String floorName;

    public FloorPOJO(Integer floorId){
        this.floorId=floorId;

    }
}
