/*
 * Backs a pager with one CmtMovieFragment per movie, built once in the constructor and kept in
 * fragments at the same index as its movie in movies. The pager reads pages through getItem and
 * getCount. Callers use hasNext to test for a later page, send to have a page's fragment send its
 * comment, and getDataForIndex to turn a page index into a movieId. getCount reads movies while
 * getItem and send read fragments, so the two lists are expected to stay the same length.
 */
package com.sankuai.movie.movie.comment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarevel.rest.model.comment.UnCommentMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.comment.CmtMovieFragment;

import java.util.ArrayList;
import java.util.List;

public class CmtMoviePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * When a redirect is set here, each method's PatchProxy check routes the call through
     * accessDispatch and skips the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CmtMovieFragment> fragments;
    public List<UnCommentMovie> movies;
    public FragmentManager fragmentManager;

    public CmtMoviePagerAdapter(FragmentManager fm,
                                List<UnCommentMovie> movies) {
        super(fm);
        if (PatchProxy.isSupport(new Object[]{fm, movies}, this, changeQuickRedirect, false, "b113a95961e2c85156498ce5388402a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fm, movies}, this, changeQuickRedirect, false, "b113a95961e2c85156498ce5388402a5");
            return;
        }
        this.fragmentManager = fm;
        this.movies = movies;
        // With no movies, fragments stays null. getCount then returns 0, so the pager asks for no
        // items.
        if (movies == null || movies.isEmpty()) {
            return;
        }
        // Fragments are created eagerly and in the same order as movies, so index i of each list
        // refers to the same movie.
        fragments = new ArrayList<>(movies.size());
        for (UnCommentMovie movie : movies) {
            fragments.add(CmtMovieFragment.getInstance(movie));
        }
    }


    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "ae36302e9ceec2ab87c0cc8147784e80", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "ae36302e9ceec2ab87c0cc8147784e80");
        }
        // Returns the instance built in the constructor rather than a new one, so a position is
        // always served by the same fragment object.
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
        // removes and re-adds all pages instead of keeping them.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c73b443eb3714f73b8c8c228f013b35", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c73b443eb3714f73b8c8c228f013b35")).intValue();
        }
        return movies == null ? 0 : movies.size();
    }

    public boolean hasNext(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "59b82881bda1e20e55db3179318dff67", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "59b82881bda1e20e55db3179318dff67")).booleanValue();
        }
        // True when a page follows position. With 3 movies, position 1 gives 1 < 2, which is true,
        // and position 2 gives 2 < 2, which is false.
        return position < movies.size() - 1;
    }

    public void send(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "b302b97098cc782cb38f7e76e62ae030", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "b302b97098cc782cb38f7e76e62ae030");
            return;
        }
        // Delegates to the fragment at the same index as the page, so position must be within the
        // fragments list.
        CmtMovieFragment fragment = fragments.get(position);
        fragment.sendComment();
    }

    public long getDataForIndex(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "fbed3578e4ffed45ea60de97c5c2ea6c", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "fbed3578e4ffed45ea60de97c5c2ea6c")).longValue();
        }
        // Absent data or an out-of-range index yields -1 instead of throwing. For example, with 2
        // movies, index 2 returns -1.
        if (movies == null || index < 0 || index >= movies.size()) return -1;
        return movies.get(index).movieId;
    }

}
