package com.meituan.movie.model.datarequest.movie.moviedetail.bean;

import java.util.List;

/**
 * Wraps a list of ItemsEntity places, each with a title, a desc and an img.
 */
public class MovieViewPlace {
    public List<ItemsEntity> items;

    public List<ItemsEntity> getItems() {
        return items;
    }

    /**
     * One shooting place: its title, description and picture url.
     */
    public static class ItemsEntity {
        /**
         * Only img has a getter; title and desc are read through the public fields.
         */
        public String title;
        public String desc;
        public String img;

        public String getImg() {
            return img;
        }
    }
}
