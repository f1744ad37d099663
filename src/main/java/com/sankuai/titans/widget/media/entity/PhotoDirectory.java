package com.sankuai.titans.widget.media.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device's media store, as the picker shows it: its bucket id and name and the
 * media in it, newest first. Two directories are the same when their bucket ids are.
 */
public class PhotoDirectory {
    private final String id;
    private final String name;
    private final List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoDirectory)) {
            return false;
        }
        return id == null ? ((PhotoDirectory) o).id == null : id.equals(((PhotoDirectory) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
