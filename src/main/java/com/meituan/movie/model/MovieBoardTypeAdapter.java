package com.meituan.movie.model;

import com.drarevel.android.common.model.Movie;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.meituan.movie.model.dao.MovieBoard;

import java.io.IOException;
import java.util.List;

/**
 * Reads a movie board and keeps its movie list also as JSON text in movieStr, the column that
 * MovieBoardDao stores and MovieBoardDetailRequest.local reads the list back from.
 */
public class MovieBoardTypeAdapter extends TypeAdapter<MovieBoard> {
    private final Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, MovieBoard value) throws IOException {
        gson.toJson(value, MovieBoard.class, out);
    }

    @Override
    public MovieBoard read(JsonReader in) throws IOException {
        MovieBoard board = gson.fromJson(in, MovieBoard.class);
        if (board != null && board.getMovieStr() == null && board.getMovieList() != null) {
            board.setMovieStr(gson.toJson(board.getMovieList(), new TypeToken<List<Movie>>() {
            }.getType()));
        }
        return board;
    }
}
