/*
 * Pairs one cinema id with the list of deals belonging to it.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import java.util.List;

public class CinemaDealWrap {
    public long cinemaId;
    public List<Deal> deals;
}
