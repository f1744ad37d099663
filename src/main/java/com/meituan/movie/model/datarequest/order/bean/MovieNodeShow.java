/*
 * Serializable show node with the startTime, dim, language and fansMeeting values of a show.
 */
package com.meituan.movie.model.datarequest.order.bean;

import java.io.Serializable;

public class MovieNodeShow implements Serializable{
    public long startTime;

    public String dim;

    public String language;

    public String fansMeeting;
}
