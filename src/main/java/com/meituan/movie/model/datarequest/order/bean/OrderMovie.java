/*
 * Holds an ordered movie's id, name, image and eggsDesc text, all with getters only.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class OrderMovie {
    public String eggsDesc;
    public long id;
    public String img;
    public String name;

    public String getEggsDesc() {
        return eggsDesc;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
