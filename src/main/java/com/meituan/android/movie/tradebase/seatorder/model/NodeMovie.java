/*
 * Serializable movie node of a seat order: id, name, image, eggs description and background color.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import java.io.Serializable;

public class NodeMovie implements Serializable {

    public long id;
    public String name;
    public String img;
    public String eggsDesc;
    public String backgroundColor;

    public long getId() {
        return id;
    }
}
