/*
 * MovieHotsList holds the movie lists of one hot-movies response and presents one of them as a
 * PageableList page. getList picks hot if it has items, else movies if it has items, else coming,
 * and offset reports that list's size as the next paging position. getPageMovieIds separately
 * turns a window of movieIds into a comma-separated string. Each method first asks
 * PatchProxy.isSupport whether to redirect the call; when it returns true,
 * PatchProxy.accessDispatch runs in place of the body and its result is returned.
 */
package com.meituan.android.movie.tradebase.home;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pages.PageableList;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieHotsList implements PageableList<Movie>, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Movie> coming;
    public List<Movie> hot;
    public List<Movie> movies;
    public List<Integer> movieIds;

    public MovieHotsList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9849bd53439e0b20b1278c69a7c3c468", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9849bd53439e0b20b1278c69a7c3c468", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.pages.PageableList
    public List<Movie> getList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "152a534b20f4f82ecff124fe1dfdc647", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "152a534b20f4f82ecff124fe1dfdc647", new Class[0], List.class);
        } else if (!ListUtils.isListEmpty(this.hot)) {
            return this.hot;
        } else {
            return !ListUtils.isListEmpty(this.movies) ? this.movies : this.coming;
        }
    }

    @Override // com.meituan.android.movie.tradebase.pages.PageableList
    public int offset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0389fc6b62cae55d9d67fbc10f57333", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0389fc6b62cae55d9d67fbc10f57333", new Class[0], Integer.TYPE)).intValue();
        }
        // Measures whichever list getList chose, so with hot holding 20 movies the offset is 20
        // whatever the other lists hold.
        return ListUtils.getListSize(getList());
    }

    /**
     * Takes start index i and count i2; for movieIds [5, 7, 9, 11], i=1 and i2=2 gives "7,9", and
     * a window running past the end is cut short, so i=3 and i2=5 gives "11".
     */
    public String getPageMovieIds(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "6105d37c45afce3b9a8f6bea556eeced", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "6105d37c45afce3b9a8f6bea556eeced", new Class[]{Integer.TYPE, Integer.TYPE}, String.class);
        } else if (i >= ListUtils.getListSize(this.movieIds)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            int i3 = i;
            while (i3 < this.movieIds.size() && i3 < i + i2) {
                // Commas go only between entries, so one id gives no separator, and i2 of zero or
                // less gives an empty string.
                if (i3 > i) {
                    sb.append(',');
                }
                sb.append(this.movieIds.get(i3));
                i3++;
            }
            return sb.toString();
        }
    }
}
