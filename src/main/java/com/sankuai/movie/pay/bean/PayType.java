package com.sankuai.movie.pay.bean;

import java.io.Serializable;

/**
 * One way to pay an order, as the server offers it: its id, its name and whether it is chosen.
 */
public class PayType implements Serializable {
    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
