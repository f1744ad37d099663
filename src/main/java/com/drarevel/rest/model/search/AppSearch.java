/*
 * Serializable data holder with no behavior: two public lists of nested serializable records, one
 * carrying three strings, the other an id, two strings and two int fields.
 */
package com.drarevel.rest.model.search;

import java.io.Serializable;
import java.util.List;

public class AppSearch implements Serializable {

    public List<Concern> concernsList;
    public List<Special> specialsList;

    public static class Special implements Serializable {

        public String img;
        public String url;
        public String title;
    }

    public static class Concern implements Serializable {

        public int recommend;
        public int toDetail;
        public String imgUrl;
        public String title;
        public long id;
    }
}
