/*
 * List of hot creation videos; each item carries image and target urls, a content id, a view count
 * and a type.
 */
package com.drarevel.rest.model.mine;

import java.util.List;

public class CreationHotVideos {
    public List<CreationHotVideo> creationHotVideos;

    public static class CreationHotVideo {
        public String imageUrl;
        public String url;
        public long contentId;
        public int views;
        public int type;
    }
}
