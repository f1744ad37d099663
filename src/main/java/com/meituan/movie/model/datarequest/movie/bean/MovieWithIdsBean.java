/*
 * Holds movie ids in two forms, a list of strings and a list of longs, alongside the movies, a map
 * from string key to CommonAdBean and an abbreviation.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Movie;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class MovieWithIdsBean {
    public List<String> movieIdStr;
    /**
     * Gson reads the JSON key movieIds into this field and writes it back under that name.
     */
    @SerializedName("movieIds")
    public List<Long> movieLongIds;
    /**
     * When reading, Gson fills this field from either movies or coming, and it writes the field
     * out as movies. If both keys appear, the one later in the input wins.
     */
    @SerializedName(value = "movies", alternate = {"coming"})
    public List<Movie> movies;
    /**
     * advertiseMap and abbreviation have no accessors and are read from the public fields.
     */
    public Map<String, CommonAdBean> advertiseMap;
    public String abbreviation;

    public List<String> getMovieIdStr() {
        return movieIdStr;
    }

    public void setMovieIdStr(List<String> movieIdStr) {
        this.movieIdStr = movieIdStr;
    }

    public List<Long> getMovieLongIds() {
        return movieLongIds;
    }

    public void setMovieLongIds(List<Long> movieLongIds) {
        this.movieLongIds = movieLongIds;
    }

    public List<Movie> getMovies() {
        return movies;
    }

    public void setMovies(List<Movie> movies) {
        this.movies = movies;
    }
}
