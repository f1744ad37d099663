/*
 * Feeds a RecyclerView from a flat list of TripleHolder rows, each with a view type in index and a
 * payload in value. Type 1 is a section title string, types 2 to 4 are a list of cities shown in a
 * nested grid, and type 5 is a single city. setItems must run before any row appears; it replaces
 * the contents and refreshes the view. Taps on single-city rows arrive through CityClickListener,
 * and taps inside a grid through CityBeanAction subscribed to that grid's CityListAdapter. Both
 * paths end in dispatchClick, which emits the tapped CityItemBean on clickSubject for callers of
 * getClicks.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ExpandableGridView;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

public final class CityListAdapter2 extends RecyclerView.Adapter {
    /**
     * Read by PatchProxy.isSupport in each method below; when it reports support, the work goes to
     * accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Null until the first setItems call; after that the same list object is cleared and refilled,
     * never replaced.
     */
    public List<TripleHolder<?>> items;
    public PublishSubject<CityItemBean> clickSubject; //观察者
    /**
     * Holds only the grid adapter created most recently; each first bind of a new hot-city holder
     * overwrites it.
     */
    public CityListAdapter hotCityAdapter;

    public CityListAdapter2(Context context) {
        // When the redirect is taken, the constructor returns before clickSubject and context are
        // assigned.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16261506)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16261506);
            return;
        }
        this.clickSubject = PublishSubject.create();
        this.context = context;
    }

    /**
     * A null or empty argument leaves zero rows rather than keeping the old ones; the elements are
     * copied into the internal list, so later changes to the caller's list are not seen.
     */
    public final void setItems(List<TripleHolder<?>> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 1893549)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 1893549);
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        if (!CollectionUtils2.isEmpty(list)) {
            this.items.addAll(list);
        }
        // Full refresh, so every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, or null before setItems, and edits through it are not
     * followed by a refresh.
     */
    public final List<TripleHolder<?>> getItems() {
        return this.items;
    }

    @Override
    public final int getItemViewType(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 390690)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 390690)).intValue();
        } else if (CollectionUtils2.isEmpty(this.items) || i >= this.items.size()) {
            // -1 marks a missing row; onCreateViewHolder has no branch for it and returns null.
            return -1;
        } else {
            // The row's index is its view type, e.g. a TripleHolder with index 5 is drawn as a
            // single city.
            return this.items.get(i).index;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder uVar;
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 3632818)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 3632818);
        }
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Types 2, 3 and 4 all get the same hot-city grid holder.
        if (i == 1) {
            uVar = new TitleHolder(from.inflate(R.layout.movie_city_list_item_title, viewGroup, false));
        } else if (i == 2 || i == 3 || i == 4) {
            uVar = new HotCityHolder(from.inflate(R.layout.movie_city_list_hot_view, viewGroup, false));
        } else if (i != 5) {
            return null;
        } else {
            uVar = new CityItemHolder(from.inflate(R.layout.movie_city_list_item_view, viewGroup, false));
        }
        return uVar;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder uVar, int i) {
        if (PatchProxy.isSupport(new Object[]{uVar, Integer.valueOf(i)}, this, changeQuickRedirect, 4598109)) {
            PatchProxy.accessDispatch(new Object[]{uVar, Integer.valueOf(i)}, this, changeQuickRedirect, 4598109);
            return;
        }
        // Derived again from the position so each cast below matches the holder built for that
        // type.
        int itemViewType = getItemViewType(i);
        if (itemViewType == 1) {
            String str = (String) this.items.get(i).value;
            TextPaint paint = ((TitleHolder) uVar).titleView.getPaint();
            // A one-character title such as "A" takes the else branch: 13 and bold; anything
            // longer gets 12 and plain.
            if (str.length() > 1) {
                ((TitleHolder) uVar).titleView.setTextColor(Color.parseColor("#666666"));
                ((TitleHolder) uVar).titleView.setTextSize(12.0f);
                paint.setFakeBoldText(false);
            } else {
                ((TitleHolder) uVar).titleView.setTextColor(Color.parseColor("#999999"));
                ((TitleHolder) uVar).titleView.setTextSize(13.0f);
                paint.setFakeBoldText(true);
            }
            ((TitleHolder) uVar).titleView.setText(str);
        } else if (itemViewType == 2 || itemViewType == 3 || itemViewType == 4) {
            // The payload for types 2 to 4 must be an ArrayList, or the cast throws.
            ArrayList arrayList = (ArrayList) this.items.get(i).value;
            // A null or empty list returns before the grid is touched.
            if (ListUtils.isListEmpty(arrayList)) {
                return;
            }
            // A recycled grid keeps its adapter and only gets new cities. An adapter is created
            // only on the holder's first bind, and its clicks are subscribed to once, then.
            if (((HotCityHolder) uVar).gridView.getAdapter() != null) {
                ((CityListAdapter) ((HotCityHolder) uVar).gridView.getAdapter()).setCities(arrayList);
            } else {
                this.hotCityAdapter = new CityListAdapter(this.context);
                ((HotCityHolder) uVar).gridView.setAdapter(this.hotCityAdapter);
                this.hotCityAdapter.setCities(arrayList);
                // Grid taps reach clickSubject through CityBeanAction; with Actions.empty() as the
                // error callback, an error from the grid's stream is ignored rather than thrown.
                this.hotCityAdapter.getClicks().subscribe(new CityBeanAction(this), Actions.empty());
            }
        } else if (itemViewType == 5) {
            // A null city returns without setting text or a listener; otherwise a new listener is
            // attached on each bind, so a recycled view reports the city it now shows.
            CityItemBean cityItemBean = (CityItemBean) this.items.get(i).value;
            if (cityItemBean == null) {
                return;
            }
            ((CityItemHolder) uVar).cityName.setText(cityItemBean.nm);
            ((CityItemHolder) uVar).cityName.setOnClickListener(new CityClickListener(this, cityItemBean));
        }
    }

    /**
     * The view appears only in the PatchProxy arguments; subscribers receive the bean alone.
     */
    private void publishClick(CityItemBean cityItemBean, View view) {
        if (PatchProxy.isSupport(new Object[]{cityItemBean, view}, this, changeQuickRedirect, 9183351)) {
            PatchProxy.accessDispatch(new Object[]{cityItemBean, view}, this, changeQuickRedirect, 9183351);
        } else {
            // A PublishSubject delivers only to subscribers present at this moment, so taps made
            // before anyone subscribes to getClicks are lost.
            this.clickSubject.onNext(cityItemBean);
        }
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3077809)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3077809)).intValue();
        }
        // Zero rows when setItems has not run or left the list empty.
        if (CollectionUtils2.isEmpty(this.items)) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Typed as an Observable so callers subscribe to taps from both row kinds through one stream.
     */
    public final Observable<CityItemBean> getClicks() {
        return this.clickSubject;
    }

    /**
     * Called by CityBeanAction for grid taps; a static entry lets that separate class reach the
     * private publishClick.
     */
    public static void dispatchClick(CityListAdapter2 adapter, CityItemBean cityItemBean) {
        adapter.publishClick(cityItemBean);
    }

    /**
     * Called by CityClickListener for single-city row taps.
     */
    public static void dispatchClick(CityListAdapter2 adapter, CityItemBean cityItemBean, View view) {
        adapter.publishClick(cityItemBean, view);
    }

    /**
     * Holder for type 1 title rows.
     */
    static final class TitleHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleView;

        public TitleHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5794019)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5794019);
            } else {
                this.titleView = (TextView) view.findViewById(R.id.title_view);
            }
        }
    }

    /**
     * Emits the bean on clickSubject, the same as the two-argument overload.
     */
    private void publishClick(CityItemBean cityItemBean) {
        if (PatchProxy.isSupport(new Object[]{cityItemBean}, this, changeQuickRedirect, 8272775)) {
            PatchProxy.accessDispatch(new Object[]{cityItemBean}, this, changeQuickRedirect, 8272775);
        } else {
            this.clickSubject.onNext(cityItemBean);
        }
    }

    /**
     * Holder for type 5 rows, with the city name view that also takes the click listener.
     */
    static final class CityItemHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView cityName;

        public CityItemHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13582335)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13582335);
            } else {
                this.cityName = (TextView) view.findViewById(R.id.city_item_view);
            }
        }
    }

    /**
     * Holder for types 2 to 4; its grid keeps the adapter set on its first bind across later
     * binds.
     */
    static final class HotCityHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ExpandableGridView gridView;

        public HotCityHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1387425)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1387425);
            } else {
                this.gridView = (ExpandableGridView) view.findViewById(R.id.gv_city);
            }
        }
    }
}
