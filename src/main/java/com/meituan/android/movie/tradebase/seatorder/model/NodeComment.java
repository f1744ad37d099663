/*
 * Serializable comment node of a seat order: id, text, score as int and as float, star value,
 * status and topic list.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import java.io.Serializable;
import java.util.List;

public class NodeComment implements Serializable {

    public long id;
    public String content;
    public int scoreInt;
    public float score;
    public float star;
    public int status;
    public List<MovieTopic> topicList;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
