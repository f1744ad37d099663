/*
 * Shows a list of cities in a RecyclerView and publishes the city the user taps. setCities
 * replaces the backing list and redraws every row. Each bound row stores its CityItemBean and
 * installs a CityItemClickListener2, and a click travels through CityViewHolder.onItemClick and
 * notifySelected into the adapter's PublishSubject. Callers subscribe through getSelectObservable
 * and get only clicks made after they subscribe, because a PublishSubject does not replay. Many
 * methods first ask PatchProxy.isSupport and, when it agrees, let accessDispatch run in place of
 * their own body.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class CityListAdapter3 extends RecyclerView.Adapter<CityListAdapter3.CityViewHolder> {

    /**
     * Static accessor that the inner holder uses to reach the subject when it emits a selection.
     */
    public static PublishSubject getSubject(CityListAdapter3 cityListAdapter3) {

        return cityListAdapter3.selectSubject;
    }

    /**
     * Static handle passed to every PatchProxy check in the adapter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * On the normal path this creates the subject and an empty list, so setCities and getItemCount
     * can use the list without checking it for null.
     */
    public CityListAdapter3() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16027659)) {
            this.selectSubject = PublishSubject.create();
            if (this.cities == null) {
                this.cities = new ArrayList();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16027659);
    }

    @Override
    public final CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCityViewHolder(viewGroup, i);
    }

    @Override
    public final void onBindViewHolder(CityViewHolder cityViewHolder, int i) {
        bindCityViewHolder(cityViewHolder, i);
    }

    /**
     * The row count is the size of cities, which changes only through setCities in the shown code.
     */
    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9649366)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9649366)).intValue();
        }
        return this.cities.size();
    }

    public List<CityItemBean> cities;
    public PublishSubject<CityItemBean> selectSubject;

    public final Observable<CityItemBean> getSelectObservable() {
        return this.selectSubject;
    }

    /**
     * The adapter keeps its own list and copies the entries in, so later changes to the caller's
     * list do not show until setCities is called again.
     */
    public final void setCities(List<CityItemBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 7377338)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 7377338);
            return;
        }
        this.cities.clear();
        // If CollectionUtils2 reports the input as empty, the list stays cleared and zero rows are
        // shown after the refresh.
        if (!CollectionUtils2.isEmpty(list)) {
            this.cities.addAll(list);
        }
        // Forces every row to rebind, because the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * The row layout is inflated with attachToRoot false, because RecyclerView attaches the view
     * itself.
     */
    private CityViewHolder createCityViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 11166418)) {
            return (CityViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 11166418);
        }
        return new CityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_city_search_item, viewGroup, false));
    }

    /**
     * The position indexes straight into cities, so it must lie between 0 and getItemCount() - 1.
     */
    private void bindCityViewHolder(CityViewHolder cityViewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{cityViewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 14780248)) {
            PatchProxy.accessDispatch(new Object[]{cityViewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 14780248);
        } else {
            cityViewHolder.bind(this.cities.get(i));
        }
    }

    public final class CityViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CityItemBean item;
        public TextView nameText;

        /**
         * Static bridge that CityItemClickListener2 calls to reach the private notifySelected.
         */
        public static void onItemClick(CityViewHolder cityViewHolder, CityItemBean cityItemBean, View view) {

            cityViewHolder.notifySelected(cityItemBean, view);
        }

        /**
         * Looks up the row's TextView once, so bind only has to set text.
         */
        public CityViewHolder(View view) {
            super(view);
            Object[] objArr = {CityListAdapter3.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13798586)) {
                this.nameText = (TextView) view.findViewById(R.id.text);
            } else {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13798586);
            }
        }

        /**
         * Each bind installs a new listener that captures this bean, so a recycled row reports the
         * city it shows now, not the one it showed before.
         */
        public final void bind(CityItemBean cityItemBean) {
            if (PatchProxy.isSupport(new Object[]{cityItemBean}, this, changeQuickRedirect, 564357)) {
                PatchProxy.accessDispatch(new Object[]{cityItemBean}, this, changeQuickRedirect, 564357);
                return;
            }
            this.item = cityItemBean;
            this.nameText.setText(cityItemBean.nm);
            this.itemView.setOnClickListener(new CityItemClickListener2(this, cityItemBean));
        }

        /**
         * Emits the bean on the outer adapter's subject. The view argument is not used on this
         * path.
         */
        private void notifySelected(CityItemBean cityItemBean, View view) {
            if (PatchProxy.isSupport(new Object[]{cityItemBean, view}, this, changeQuickRedirect, 9936840)) {
                PatchProxy.accessDispatch(new Object[]{cityItemBean, view}, this, changeQuickRedirect, 9936840);
            } else {
                getSubject(CityListAdapter3.this).onNext(cityItemBean);
            }
        }
    }
}
