/*
 * Groups companies under a type name, each company an ItemsEntity with an int id and a desc
 * string.
 */
package com.meituan.movie.model.datarequest.movie.moviedetail.bean;

import java.util.List;

public class MoviePublishCompany {
    public String cmpTypeName;
    public List<ItemsEntity> items;

    public String getCmpTypeName() {
        return cmpTypeName;
    }

    /**
     * Returns the list field itself, so callers get null when nothing set it.
     */
    public List<ItemsEntity> getItems() {
        return items;
    }

    /**
     * One company of the group: its id and its name.
     */
    public static class ItemsEntity {
        public int id;
        public String desc;

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }
    }
}
