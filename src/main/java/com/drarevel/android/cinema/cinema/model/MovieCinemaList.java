package com.drarevel.android.cinema.cinema.model;

import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.model.MovieMmcsResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieCinemaList extends MovieMmcsResponse<MovieCinemaList> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieCinema> cinemas;

    public List<MovieCinema> getList() {
        return cinemas;
    }
}
