/*
 * Serializable holder of endorse data: the integer endorse value, a description, a description URL
 * and a float endorseTime, all plain fields with matching getters and setters, no checks and no
 * values derived from one another.
 */
package com.meituan.movie.model.datarequest.order.bean;

import java.io.Serializable;

public class EndorseInfo implements Serializable {
    public int endorse;
    public String endorseDesc;
    public String endorseDescUrl;
    public float endorseTime;

    public void setEndorse(int endorse) {
        this.endorse = endorse;
    }

    public int getEndorse() {
        return endorse;
    }

    public void setEndorseDesc(String endorseDesc) {
        this.endorseDesc = endorseDesc;
    }

    public float getEndorseTime() {
        return endorseTime;
    }

    public void setEndorseDescUrl(String endorseDescUrl) {
        this.endorseDescUrl = endorseDescUrl;
    }

    public String getEndorseDesc() {
        return endorseDesc;
    }

    public void setEndorseTime(float endorseTime) {
        this.endorseTime = endorseTime;
    }

    public String getEndorseDescUrl() {
        return endorseDescUrl;
    }
}
