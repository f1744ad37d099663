package com.sankuai.movie.citylist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.refresh.Refreshable;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends BaseFragment implements TextWatcher, View.OnClickListener,
                                                              AdapterView.OnItemClickListener, Refreshable {
    /**
     * Told of the city the user picked, after it is stored and before the screen closes.
     */
    public interface OnCitySelectListener {
        void onCitySelected(City city);
    }

    public static final class CityListAdapter extends BaseAdapter implements PinnedHeaderAdapter {
        static final class CityListItem {
            public static ChangeQuickRedirect changeQuickRedirect;
            public City city;
            public String name;
            public int type;

            // section header entry; always stored as type 1
            public CityListItem(String name, int type) {
                super();
                Object[] args = {name, 1};
                if(PatchProxy.isSupport(args, this, CityListItem.changeQuickRedirect, 4745181)) {
                    PatchProxy.accessDispatch(args, this, CityListItem.changeQuickRedirect, 4745181);
                    return;
                }

                this.name = name;
                this.type = 1;
            }

            // city entry; always stored as type 0
            public CityListItem(String name, int type, City city) {
                super();
                Object[] args = {name, 0, city};
                if(PatchProxy.isSupport(args, this, CityListItem.changeQuickRedirect, 12412490)) {
                    PatchProxy.accessDispatch(args, this, CityListItem.changeQuickRedirect, 12412490);
                    return;
                }

                this.name = name;
                this.type = 0;
                this.city = city;
            }

            public final String getName() {
                return this.name;
            }

            public final int getType() {
                return this.type;
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect = null;
        public List<City> cities;
        public List<CityListItem> items;
        public LayoutInflater layoutInflater;
        public int viewTypeCount;

        public CityListAdapter(Context context) {
            super();
            Object[] args = {context};
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 11339394)) {
                PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 11339394);
                return;
            }

            this.viewTypeCount = 2;
            this.layoutInflater = LayoutInflater.from(context);
        }

        private void buildItems() {
            Object[] args = new Object[0];
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 8043047)) {
                PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 8043047);
                return;
            }

            if(this.cities != null && this.cities.size() != 0) {
                this.items = new ArrayList<>();
                String firstLetter = this.cities.get(0).getPy().substring(0, 1).toUpperCase();
                this.items.add(new CityListItem(firstLetter, 1));
                int index;
                for(index = 0; index < this.cities.size(); ++index) {
                    if(index != 0 && !this.cities.get(index)
                                          .getPy()
                                          .substring(0, 1)
                                          .equals(this.cities.get(index - 1).getPy().substring(0, 1))) {
                        String letter =
                                this.cities.get(index).getPy().substring(0, 1).toUpperCase();
                        this.items.add(new CityListItem(letter, 1));
                        this.items.add(new CityListItem(this.cities.get(index).getNm(),
                                                        0,
                                                        this.cities.get(index)));
                    }
                    else {
                        this.items.add(new CityListItem(this.cities.get(index).getNm(),
                                                        0,
                                                        this.cities.get(index)));
                        Analyse.sendMge(Analyse.obtainMge().setEventId("")
                                                .setAction("view")
                                                .setExtras(AnalyseMapUtils.buildMap(new Object[]{"city_id",
                                                        Long.valueOf(this.cities.get(index).getId()),
                                                        "name",
                                                        this.cities.get(index).getNm()})));
                    }
                }

                this.notifyDataSetChanged();
            }
        }

        @Override
        public final int getHeaderAdapterPosition(int position) {
            Object[] args = {position};
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 5914305)) {
                return (Integer) PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 5914305);
            }

            if(this.items != null && position >= 0 && position < this.items.size()) {
                int index;
                for(index = position; index >= 0; --index) {
                    if(this.items.get(index).getType() == 1) {
                        return index;
                    }
                }
            }

            return -1;
        }

        @Override
        public final int getCount() {
            Object[] args = new Object[0];
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 8664578)) {
                return (Integer) PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 8664578);
            }

            if(this.items == null) {
                return 0;
            }

            return this.items.size();
        }

        private CityListItem getEntry(int position) {
            Object[] args = {position};
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 5293232)) {
                return (CityListItem) PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 5293232);
            }

            return this.items.get(position);
        }

        @Override
        public final int getHeaderIndex(int position) {
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            return this.getEntry(position);
        }

        @Override
        public final long getItemId(int position) {
            return ((long)position);
        }

        @Override
        public final int getItemViewType(int position) {
            Object[] args = {position};
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 16663205)) {
                return (Integer) PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 16663205);
            }

            return this.getEntry(position).getType();
        }

        @Override
        public final View getHeaderView(int position, View convertView, ViewGroup parent) {
            Object[] args = {position, convertView, parent};
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 14503921)) {
                return (View) PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 14503921);
            }

            if(convertView == null) {
                convertView = this.layoutInflater.inflate(R.layout.list_section_city, parent, false);
            }

            ((TextView)convertView.findViewById(R.id.tv_city_title)).setText(this.items.get(position).getName());
            return convertView;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Object[] args = {position, convertView, parent};
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 15134407)) {
                return (View) PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 15134407);
            }

            switch(this.getItemViewType(position)) {
                case 0: {
                    if(convertView == null) {
                        convertView = this.layoutInflater.inflate(R.layout.search_city_list_item_city, parent, false);
                    }

                    ((TextView)convertView.findViewById(R.id.tv_city_name)).setText(this.getEntry(position)
                                                                              .getName());
                    convertView.setTag(this.getEntry(position).city);
                    break;
                }
                case 1: {
                    if(convertView == null) {
                        convertView = this.layoutInflater.inflate(R.layout.list_section_city, parent, false);
                    }

                    ((TextView)convertView.findViewById(R.id.tv_city_title)).setText(this.getEntry(position)
                                                                              .getName());
                    break;
                }
            }

            return convertView;
        }

        @Override
        public final int getViewTypeCount() {
            return this.viewTypeCount;
        }

        @Override
        public final boolean isHeader(int position) {
            Object[] args = {position};
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 2782809)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 2782809);
            }

            return (position >= this.getCount() || this.getItemViewType(position) != 1) ?
                    false : true;
        }

        public final void setCities(List<City> cities) {
            Object[] args = {cities};
            if(PatchProxy.isSupport(args, this, CityListAdapter.changeQuickRedirect, 7344225)) {
                PatchProxy.accessDispatch(args, this, CityListAdapter.changeQuickRedirect, 7344225);
                return;
            }

            this.cities = cities;
            this.buildItems();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public CityListAdapter adapter;
    public TextView emptyView;
    public ListView listView;
    public AppPreferences prefs;
    public CityRepository repository;
    public ClearButtonEditText stringText;
    public OnCitySelectListener citySelectListener;

    public CityListFragment() {
        super();
    }

    public void setCitySelectListener(OnCitySelectListener listener) {
        this.citySelectListener = listener;
    }

    /**
     * Runs the search again over the stored cities for the text now in the box.
     */
    @Override
    public void refresh() {
        if (this.stringText != null) {
            this.onTextChanged(this.stringText.getText(), 0, 0, 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    private void initViews(View view) {
        Object[] args = {view};
        if(PatchProxy.isSupport(args, this, CityListFragment.changeQuickRedirect, 3678318)) {
            PatchProxy.accessDispatch(args, this, CityListFragment.changeQuickRedirect, 3678318);
            return;
        }

        this.repository = CityRepository.getInstance(MovieApplication.getAppContext());
        this.prefs = AppPreferences.getInstance();
        this.stringText = view.findViewById(R.id.et_search);
        this.listView = view.findViewById(R.id.list_search);
        this.emptyView = view.findViewById(R.id.tv_empty);
        this.adapter = new CityListAdapter(this.getContext());
        this.listView.setAdapter(this.adapter);
        this.stringText.addTextChangedListener(((TextWatcher)this));
        this.stringText.setClearButtonOnClickListener(new ClearButtonEditText.ClearClickListener() {
            @Override
            public final void onClear() {
                Analyse.sendEvent("");
            }
        });
        this.stringText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    FragmentActivity activity = CityListFragment.this.getActivity();
                    if(activity != null) {
                        ((InputMethodManager)activity.getSystemService("input_method"))
                                .hideSoftInputFromWindow(CityListFragment.this.stringText
                                                                 .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    return true;
                }

                return false;
            }
        });
        ((Button)view.findViewById(R.id.search_cancel)).setOnClickListener(this);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] args = {bundle};
        if(PatchProxy.isSupport(args, this, CityListFragment.changeQuickRedirect, 11185531)) {
            PatchProxy.accessDispatch(args, this, CityListFragment.changeQuickRedirect, 11185531);
            return;
        }

        super.onActivityCreated(bundle);
        FragmentActivity activity = this.getActivity();
        if((activity instanceof AppCompatActivity)) {
            ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
            if(actionBar != null) {
                actionBar.hide();
            }
        }

        if(activity != null) {
            this.stringText.post(new Runnable() {
                @Override
                public final void run() {
                    KeyboardUtils.showKeyboard(CityListFragment.this.stringText);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        if(PatchProxy.isSupport(args, this, CityListFragment.changeQuickRedirect, 4405591)) {
            PatchProxy.accessDispatch(args, this, CityListFragment.changeQuickRedirect, 4405591);
            return;
        }

        if(view.getId() == R.id.search_cancel) {
            Analyse.sendEvent("");
            this.resetSearch();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object[] args = {parent, view, position, new Long(id)};
        if(PatchProxy.isSupport(args, this, CityListFragment.changeQuickRedirect, 11482625)) {
            PatchProxy.accessDispatch(args, this, CityListFragment.changeQuickRedirect, 11482625);
            return;
        }

        if((view.getTag() instanceof City)) {
            Object tag = view.getTag();
            if(((City)tag).getId() <= 0) {
                return;
            }

            this.repository.selectCity(((City)tag));
            this.prefs.setLocationReminderTime(System.currentTimeMillis());
            FragmentActivity activity = this.getActivity();
            if(activity != null) {
                activity.setResult(Activity.RESULT_OK);
            }

            if (this.citySelectListener != null) {
                this.citySelectListener.onCitySelected((City) tag);
            }

            this.resetSearch();
            Analyse.sendEvent("", new Object[0]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Object[] args = {inflater, container, bundle};
        if(PatchProxy.isSupport(args, this, CityListFragment.changeQuickRedirect, 8693138)) {
            return (View) PatchProxy.accessDispatch(args, this, CityListFragment.changeQuickRedirect, 8693138);
        }

        View view = inflater.inflate(R.layout.fragment_search_city, container, false);
        this.initViews(view);
        return view;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        Object[] args = {text, start, before, count};
        if(PatchProxy.isSupport(args, this, CityListFragment.changeQuickRedirect, 12522864)) {
            PatchProxy.accessDispatch(args, this, CityListFragment.changeQuickRedirect, 12522864);
            return;
        }

        if(text != null && text.length() != 0) {
            List<City> results = this.repository.searchCities(text.toString());
            if(results.size() == 0) {
                this.listView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                Analyse.sendMge(Analyse.obtainMge().setEventId("")
                                        .setAction("view")
                                        .setExtras(AnalyseMapUtils.buildMap(new Object[]{"content",
                                                            text.toString()})));
            }
            else {
                this.listView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                if(this.adapter != null) {
                    this.adapter.setCities(results);
                }
            }
        }
        else {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    private void resetSearch() {
        Object[] args = new Object[0];
        if(PatchProxy.isSupport(args, this, CityListFragment.changeQuickRedirect, 2131929)) {
            PatchProxy.accessDispatch(args, this, CityListFragment.changeQuickRedirect, 2131929);
            return;
        }

        this.stringText.setText("");
        this.stringText.setHint("");
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            ((InputMethodManager)activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(this.stringText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.supportFinishAfterTransition();
        }
    }
}
