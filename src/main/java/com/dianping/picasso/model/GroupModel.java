package com.dianping.picasso.model;

import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.Unarchived;

/**
 * Model of a Picasso view that holds child views. Subclasses read their own extra properties by
 * key; a key that no class knows is skipped.
 */
public class GroupModel {

    public void readExtraProperty(int key, Unarchived accessor) throws ArchiveException {
    }
}
