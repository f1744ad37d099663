/*
 * Builds a plain AlertDialog whose rows are the names of the movies given through setMovies. A
 * null list becomes an empty one, and the rows have no click handler.
 */
package com.sankuai.movie.mine.options;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.meituan.movie.model.dao.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of the movies it is given.
 */
public class MovieListDialogFragment extends DialogFragment {
    private List<Movie> movies = new ArrayList<>();

    public void setMovies(List<Movie> movies) {
        this.movies = movies != null ? movies : new ArrayList<Movie>();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The names are read only when the dialog is created, so setMovies has to come before the
        // dialog is shown.
        String[] names = new String[this.movies.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.movies.get(i).getNm();
        }
        return new AlertDialog.Builder(getActivity()).setItems(names, null).create();
    }
}
