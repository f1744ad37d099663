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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.view.recyclerview.adapter.SectionHeaderProvider;
import com.drarevel.utils.KeyboardUtils;
import com.sankuai.common.utils.CacheManager;
import com.sankuai.common.views.ClearButtonEditText;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.DrareVelBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchCityFragment extends DrareVelBaseFragment
        implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String SEARCH_CITY_VIEW = "";
    private static final String SEARCH_CITY_ITEM = "";
    private static final String SEARCH_CITY_CANCEL= "";

    public static final class SearchAdapter extends BaseAdapter implements SectionHeaderProvider {
       
        public List<City> cities;
        public List<CityListItem> items;
        public int viewTypeCount;
        public LayoutInflater inflater;

        public SearchAdapter(Context context) {
            this.viewTypeCount = 2;
            this.inflater = LayoutInflater.from(context);
        }

        public final void setCities(List<City> cities) {
            this.cities = cities;
            buildSections();
        }

        // Groups the cities by the first letter of their pinyin, with a header row before each group.
        private void buildSections() {
            if (this.cities == null || this.cities.size() == 0) {
                return;
            }
            this.items = new ArrayList<>();
            String key = this.cities.get(0).getPy().substring(0, 1).toUpperCase();
            this.items.add(new CityListItem(key, 1));
            for (int i = 0; i < this.cities.size(); i++) {
                if (i == 0 || this.cities.get(i).getPy().substring(0, 1).equals(this.cities.get(i - 1).getPy().substring(0, 1))) {
                    this.items.add(new CityListItem(this.cities.get(i).getNm(), 0, this.cities.get(i)));
                    AnalyseManager.report(AnalyseManager.newEvent().setBid(SearchCityFragment.SEARCH_CITY_VIEW)
                            .setEventType("view").setParams(AnalyseMapUtils.buildMap("city_id", Long.valueOf(this.cities.get(i).getId()), "name", this.cities.get(i).getNm())));
                } else {
                    key = this.cities.get(i).getPy().substring(0, 1).toUpperCase();
                    this.items.add(new CityListItem(key, 1));
                    this.items.add(new CityListItem(this.cities.get(i).getNm(), 0, this.cities.get(i)));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public final boolean isSectionHeader(int position) {
            return position < getCount() && getItemViewType(position) == 1;
        }

        @Override
        public final int getSectionForPosition(int position) {
            if (this.items == null || position < 0 || position >= this.items.size()) {
                return -1;
            }
            for (int i = position; i >= 0; i--) {
                if (this.items.get(i).getType() == 1) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public final View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(com.sankuai.movie.R.layout.list_section_city, parent, false);
            }
            ((TextView) convertView.findViewById(com.sankuai.movie.R.id.tv_city_title)).setText(this.items.get(section).getTitle());
            return convertView;
        }

        @Override
        public final int getSectionHeaderViewType(int section) {
            return 0;
        }

        @Override
        public final int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        private CityListItem getListItem(int position) {
            return this.items.get(position);
        }

        @Override
        public final Object getItem(int position) {
            return getListItem(position);
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case 0:
                    if (convertView == null) {
                        convertView = this.inflater.inflate(com.sankuai.movie.R.layout.search_city_list_item_city, parent, false);
                    }
                    ((TextView) convertView.findViewById(com.sankuai.movie.R.id.tv_city_name)).setText(getListItem(position).getTitle());
                    convertView.setTag(getListItem(position).city);
                    break;
                case 1:
                    if (convertView == null) {
                        convertView = this.inflater.inflate(com.sankuai.movie.R.layout.list_section_city, parent, false);
                    }
                    ((TextView) convertView.findViewById(com.sankuai.movie.R.id.tv_city_title)).setText(getListItem(position).getTitle());
                    break;
            }
            return convertView;
        }

        @Override
        public final int getItemViewType(int position) {
            return getListItem(position).getType();
        }

        @Override
        public final int getViewTypeCount() {
            return this.viewTypeCount;
        }

        final class CityListItem {
            public String title;
            public int type;
            public City city;

            public CityListItem(String title, int type, City city) {
                this.title = title;
                this.type = 0;
                this.city = city;
            }

            public CityListItem(String title, int type) {
                this.title = title;
                this.type = 1;
            }

            public final String getTitle() {
                return this.title;
            }

            public final int getType() {
                return this.type;
            }
        }
    }

    public CityController cityController;
    public ClearButtonEditText etSearch;
    public ListView listSearch;
    public TextView tvEmpty;
    public SearchAdapter searchAdapter;
    public CacheManager cacheManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportActionBar().hide();
        }
        if (activity != null) {
            this.etSearch.post(new Runnable() { 
               
                @Override
                public final void run() {
                    KeyboardUtils.showKeyboard(SearchCityFragment.this.etSearch);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        

        View view = inflater.inflate(com.sankuai.movie.R.layout.fragment_search_city, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        

        this.cityController = CityController.getInstance(MovieApplication.getAppContext());
        this.cacheManager = CacheManager.getInstance();
        this.etSearch = (ClearButtonEditText) view.findViewById(com.sankuai.movie.R.id.et_search);
        this.listSearch = (ListView) view.findViewById(com.sankuai.movie.R.id.list_search);
        this.tvEmpty = (TextView) view.findViewById(com.sankuai.movie.R.id.tv_empty);
        Button btnCancel = (Button) view.findViewById(com.sankuai.movie.R.id.search_cancel);
        this.searchAdapter = new SearchAdapter(getContext());
        this.listSearch.setAdapter(this.searchAdapter);
        this.etSearch.addTextChangedListener(this);
        this.etSearch.setClearButtonOnClickListener(new ClearButtonEditText.ClearClickListener() { 
            @Override
            public final void onClear() {
                Analyse.sendEvent("");
            }
        });
        this.etSearch.setOnKeyListener(new View.OnKeyListener() { 
            // Hides the keyboard when search or enter is pressed.
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if (!(keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                ((InputMethodManager) SearchCityFragment.this.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(SearchCityFragment.this.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        });
        btnCancel.setOnClickListener(this);
        this.listSearch.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.sankuai.movie.R.id.search_cancel) {
            Analyse.sendEvent(SEARCH_CITY_CANCEL);
            exitWithAnimation();
        }
    }

    public void exitWithAnimation() {
        this.etSearch.setText("");
        this.etSearch.setHint("");
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        getActivity().supportFinishAfterTransition();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if ((view.getTag() instanceof City) && ((City) view.getTag()).getId() > 0) {
            this.cityController.selectCity((City) view.getTag());
            this.cacheManager.setCitySelectTime(System.currentTimeMillis());
            getActivity().setResult(Activity.RESULT_OK);
            exitWithAnimation();
            Analyse.sendEvent(SEARCH_CITY_ITEM, new Object[0]);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        if (s == null || s.length() == 0) {
            this.listSearch.setVisibility(View.GONE);
            this.tvEmpty.setVisibility(View.GONE);
            return;
        }
        List<City> cities = this.cityController.searchCities(s.toString());
        if (cities.size() == 0) {
            this.listSearch.setVisibility(View.GONE);
            this.tvEmpty.setVisibility(View.VISIBLE);
            AnalyseManager.report(AnalyseManager.newEvent().setBid(SEARCH_CITY_VIEW).setEventType("view").setParams(AnalyseMapUtils.buildMap("content", s.toString())));
            return;
        }
        this.listSearch.setVisibility(View.VISIBLE);
        this.tvEmpty.setVisibility(View.GONE);
        if (this.searchAdapter != null) {
            this.searchAdapter.setCities(cities);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
