/*
 * Supplies ViewPager pages built from a list of recommendation entries. getCount sizes the pager
 * from datas. instantiateItem builds a MovieLibaryHeaderItemView for a position, fills it, adds it
 * to the container, and returns the view itself as the page key; isViewFromObject compares that
 * key by identity, and destroyItem removes it. Tapping a page opens ShareDailyCheckActivity with
 * the tapped index and the whole list. updateData swaps the list, and because getItemPosition
 * reports every page as gone, all pages are rebuilt.
 */
package com.sankuai.movie.movie.libary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryRecommend;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.movie.libary.view.MovieLibaryHeaderItemView;
import com.sankuai.movie.share.ShareDailyCheckActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MovieLibaryHeaderAdapter extends PagerAdapter {

    /**
     * Static redirect slot that PatchProxy checks before each patched method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so pages and clicks do not keep the hosting context alive.
     */
    public WeakReference<Context> contextWeakReference;
    /**
     * Kept as an ArrayList because onHeaderItemClick passes it through
     * putParcelableArrayListExtra, which takes an ArrayList of Parcelables.
     */
    public ArrayList<MovieLibaryRecommend> datas;

    public MovieLibaryHeaderAdapter(Context context, ArrayList<MovieLibaryRecommend> datas) {
        Object[] objArr = {context, datas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c2a8d2e0bd405df743aa3f717620b60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c2a8d2e0bd405df743aa3f717620b60");
            return;
        }
        this.contextWeakReference = new WeakReference<>(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f58b7eea7a6b003df683ac2c6022362", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f58b7eea7a6b003df683ac2c6022362")).intValue();
        } else if (CollectionUtils.isEmpty(this.datas)) {
            return 0;
        } else {
            return this.datas.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6883291a4322c5bd75187387dd9af26", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6883291a4322c5bd75187387dd9af26")).booleanValue();
        }
        // The page key is the view that instantiateItem returned, so identity comparison is
        // enough.
        return view == obj;
    }

    // POSITION_NONE: pages are always recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Object[] objArr = {viewGroup, Integer.valueOf(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0404b3071d3c07aebc1e0a0253359d72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0404b3071d3c07aebc1e0a0253359d72");
        } else {
            // obj is the view that instantiateItem returned and added, so the cast holds and
            // removing it detaches the page.
            viewGroup.removeView((View) obj);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2246a92552564744d0cf3a67e401563", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2246a92552564744d0cf3a67e401563");
        }
        MovieLibaryHeaderItemView movieLibaryHeaderItemView = new MovieLibaryHeaderItemView(this.contextWeakReference.get(), null);
        // MATCH_PARENT in both directions makes each page fill the pager.
        movieLibaryHeaderItemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Relies on i being below getCount; ViewPager only asks for positions in that range.
        movieLibaryHeaderItemView.setData(this.datas.get(i));
        viewGroup.addView(movieLibaryHeaderItemView);
        // The lambda captures the position the page was created for; pages are rebuilt after
        // updateData, so the captured index follows the current list.
        movieLibaryHeaderItemView.setOnClickListener(view -> onHeaderItemClick(i, view));
        return movieLibaryHeaderItemView;
    }

    void onHeaderItemClick(int i, View view) {
        Object[] objArr = {Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e77551723a59ffa450afe08e7e69d63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e77551723a59ffa450afe08e7e69d63");
            return;
        }
        // If the context has already been released, the tap is ignored.
        Context ctx = this.contextWeakReference.get();
        if (ctx != null) {
            Intent intent = new Intent(ctx, ShareDailyCheckActivity.class);
            intent.putExtra("position", i);
            // The whole list is sent along with the index; for example, tapping the third page
            // sends position 2 together with every entry.
            intent.putParcelableArrayListExtra("dailyInfo", this.datas);
            ctx.startActivity(intent);
            // The activity has already been started at this point, so an exception while reading
            // the tapped entry's id is only printed and does not undo the navigation.
            try {
                addMge(this.datas.get(i).getObjectId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addMge(long id) {
    }

    public void updateData(ArrayList<MovieLibaryRecommend> movieLibaryRecommends) {
        Object[] objArr = {movieLibaryRecommends};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "485b565f2109ba9a97cdc3b21a334fef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "485b565f2109ba9a97cdc3b21a334fef");
            return;
        }
        // Replaces the list by reference; with getItemPosition returning POSITION_NONE,
        // notifyDataSetChanged makes ViewPager destroy and re-instantiate every page from the new
        // list.
        this.datas = movieLibaryRecommends;
        notifyDataSetChanged();
    }
}
