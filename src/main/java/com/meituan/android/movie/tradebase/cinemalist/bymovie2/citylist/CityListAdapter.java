/*
 * Backs a list of city rows. setCities swaps in a list and refreshes. getView binds each city's
 * name into a reused or freshly inflated row and attaches a new click listener. A tap travels
 * through CityItemClickListener to onCityClicked, which publishes the city on a PublishSubject
 * exposed by getClicks. Most methods first ask PatchProxy whether a redirect claims them and, if
 * so, return the redirect's result instead of running their own body. The cities list is the
 * shared state: it is set only through setCities and read by the count, item and view methods.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class CityListAdapter extends BaseAdapter {
    /**
     * Static redirect handle passed to every PatchProxy check in this class, so it is shared by
     * all adapter instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Current data; null until setCities runs or after null is passed to it, in which case
     * getCount reports 0 and no row is requested.
     */
    public List<CityItemBean> cities;
    /**
     * Hot stream of tapped cities; a PublishSubject does not replay, so a subscriber sees only
     * taps made after it subscribed.
     */
    public PublishSubject<CityItemBean> clicks;
    public LayoutInflater inflater;

    public CityListAdapter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a redirect handles construction, the body below is skipped and both the subject and
        // the inflater stay unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13714464)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13714464);
            return;
        }
        this.clicks = PublishSubject.create();
        this.inflater = LayoutInflater.from(context);
    }

    public final void setCities(List<CityItemBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10452060)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10452060);
            return;
        }
        this.cities = list;
        // Makes the attached list re-query getCount and getView, so the new cities appear.
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2037142)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2037142)).intValue();
        }
        List<CityItemBean> list = this.cities;
        // Null-safe count: null gives 0 and a three-city list gives 3. getCity and getItemId read
        // the list without a null check and rely on being asked only for positions below this
        // count.
        return list == null ? 0 : list.size();
    }

    private CityItemBean getCity(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4558750)) {
            return (CityItemBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4558750);
        }
        return this.cities.get(position);
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return getCity(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The row id is the city's own id field rather than the position.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5602932) ? ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5602932)).longValue() : this.cities.get(position).id;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(position), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14864519)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14864519);
        }
        // Reuses the recycled row when one is passed in; otherwise inflates a new row unattached,
        // leaving attachment to the parent list.
        if (view == null) {
            view = this.inflater.inflate(R.layout.movie_grid_item_city, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_city);
        CityItemBean city = getCity(position);
        textView.setText(city.nm);
        // Tags the row with its city, so code holding the view can recover the bound item.
        view.setTag(city);
        // A new listener is attached on every bind, so a recycled row reports the city it shows
        // now, not the one it showed earlier.
        textView.setOnClickListener(new CityItemClickListener(this, city));
        return view;
    }

    private void onCityClicked(CityItemBean cityItemBean, View view) {
        Object[] objArr = {cityItemBean, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1673033)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1673033);
        } else {
            // onNext calls subscribers synchronously on the clicking thread; the view argument is
            // not used.
            this.clicks.onNext(cityItemBean);
        }
    }

    public final Observable<CityItemBean> getClicks() {
        // Returns the subject itself, typed as Observable; callers subscribe here to receive taps.
        return this.clicks;
    }

    // Entry point used by the click listener to reach the private handler
    public static void notifyCityClicked(CityListAdapter adapter, CityItemBean cityItemBean, View view) {
        adapter.onCityClicked(cityItemBean, view);
    }
}
