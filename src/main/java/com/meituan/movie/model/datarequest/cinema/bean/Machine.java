/*
 * Holds an image, a placement, two tip texts, a use pattern and int status and type codes; each
 * field is public and read through a getter, and there are no setters.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing a field makes older serialized instances fail to load.
 */
public class Machine implements java.io.Serializable {
    public String img;
    public String placement;
    public int status;
    public String takeTips;
    public String tips;
    public int type;
    public String usePattern;

    public String getImg() {
        return img;
    }

    public String getPlacement() {
        return placement;
    }

    public int getStatus() {
        return status;
    }

    public String getTakeTips() {
        return takeTips;
    }

    public String getTips() {
        return tips;
    }

    public int getType() {
        return type;
    }

    public String getUsePattern() {
        return usePattern;
    }
}
