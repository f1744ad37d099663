/*
 * Shows a movie's related-info entries in a grid, an add-data entry controlled by user-content
 * switches, and view and click analytics for each entry. setData first sorts the switch list into
 * per-type fields. It then shows either the empty layout or the grid, padding the feature list to
 * an even size before binding a new FeatureAdapter. The grid's item listener and the add-data
 * listener read the switch fields, movie id and name stored by the latest setData. The event id
 * maps filled at construction decide which entries get logged.
 */
package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.ExpandableGridView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.Feature;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.BaseImageListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieRelatedInfoView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout titleLayout;
    public ExpandableGridView relatedGrid;
    /**
     * Both maps are keyed by Feature.name. An entry whose name has no key here is still shown and
     * clickable, but logs nothing.
     */
    public Map<String, String> viewEventIds;
    public Map<String, String> clickEventIds;
    public long movieId;
    public String movieName;
    public TextView emptyDescView;
    public TextView addDataView;
    public RelativeLayout emptyLayout;
    public View titleDivider;

    public AccountService accountService;
    /**
     * Set by classifySwitches on each setData. Any type missing from the latest switch list leaves
     * its field null.
     */
    public UGCSubSwitch mainSwitch, highlightsSwitch, dialoguesSwitch, parentGuideSwitch, behindStorySwitch;

    public MovieRelatedInfoView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8286876)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8286876);
        }
    }

    public MovieRelatedInfoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, changeQuickRedirect, 9258886)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, changeQuickRedirect, 9258886);
        }
    }

    /**
     * 初始化埋点 id
     */
    private void initEventIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10394965)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10394965);
            return;
        }
        // Each entry pairs a click id with a view id under the same Feature.name key. trackClick
        // and trackView look them up with containsKey, so tracking a new entry type needs only a
        // new pair here.
        clickEventIds.put("story", "b_movie_21e03df7_mc");
        viewEventIds.put("story", "b_movie_21e03df7_mv");

        clickEventIds.put("highlights", "b_movie_3564vx5g_mc");
        viewEventIds.put("highlights", "b_movie_3564vx5g_mv");

        clickEventIds.put("dialogues", "b_movie_elv801tf_mc");
        viewEventIds.put("dialogues", "b_movie_elv801tf_mv");

        clickEventIds.put("behindScene", "b_movie_3z102fe7_mc");
        viewEventIds.put("behindScene", "b_movie_3z102fe7_mv");

        clickEventIds.put("parentguidances", "b_movie_cev552i1_mc");
        viewEventIds.put("parentguidances", "b_movie_cev552i1_mv");

        clickEventIds.put("shootingLocs", "b_movie_jfb1zdsh_mc");
        viewEventIds.put("shootingLocs", "b_movie_jfb1zdsh_mv");

        clickEventIds.put("relatedCompanies", "b_movie_kk5vpqha_mc");
        viewEventIds.put("relatedCompanies", "b_movie_kk5vpqha_mv");

        clickEventIds.put("technicals", "b_movie_kan8ex4t_mc");
        viewEventIds.put("technicals", "b_movie_kan8ex4t_mv");
    }

    public MovieRelatedInfoView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        // When PatchProxy redirects this constructor, map creation, inflation and view lookup are
        // all skipped.
        if (PatchProxy.isSupport(new Object[]{context, attr, i}, this, changeQuickRedirect, 15693619)) {
            PatchProxy.accessDispatch(new Object[]{context, attr, i}, this, changeQuickRedirect, 15693619);
            return;
        }
        // The maps must exist before initEventIds fills them, and the layout must be inflated
        // before initViews looks up its children. Swapping either pair fails on null.
        clickEventIds = new HashMap<String, String>();
        viewEventIds = new HashMap<String, String>();
        mainSwitch = highlightsSwitch = dialoguesSwitch = parentGuideSwitch = behindStorySwitch = null;
        LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_related_info, this, true);
        accountService = AccountService.getInstance();
        initEventIds();
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11119773)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11119773);
            return;
        }
        relatedGrid = (ExpandableGridView) findViewById(R.id.movie_relate_grid);
        relatedGrid.setShouldExpand(true);

        titleLayout = (LinearLayout) findViewById(R.id.movie_data_title_layout);
        // Searched inside titleLayout only, so the add-data link must be a child of the title
        // layout.
        addDataView = (TextView) titleLayout.findViewById(R.id.tv_add_data);
        emptyLayout = (RelativeLayout) findViewById(R.id.movie_related_empty);
        emptyDescView = (TextView) findViewById(R.id.tv_empty_desc);
        titleDivider = findViewById(R.id.movie_title_divider);
    }


    /**
     * Stores movieId and movieName for the listeners and trackers that read them later. The
     * features list may be changed in place, because an odd-sized list gets one item appended.
     */
    public final void setData(List<Feature> features, List<UGCSubSwitch> switches, long movieId, String movieName) {
        if (PatchProxy.isSupport(new Object[]{features, switches, new Long(movieId), movieName}, this, changeQuickRedirect, 928708)) {
            PatchProxy.accessDispatch(new Object[]{features, switches, new Long(movieId), movieName}, this, changeQuickRedirect, 928708);
            return;
        }

        this.movieId = movieId;
        this.movieName = movieName;

        // 区分ugc开关
        classifySwitches(switches);
        // 判断 展现规则
        boolean show = (mainSwitch != null && mainSwitch.isOpen() && !TextUtils.isEmpty(mainSwitch.getUrl()));
        // The add entry is offered only if a type-0 switch exists, is open and has a non-empty
        // URL. This also means mainSwitch is non-null whenever this method attaches
        // moreClickListener.
        if (CollectionUtils2.isEmpty(features)) {        // 线上无数据
            relatedGrid.setVisibility(GONE);
            // With no features but an open switch, the whole empty layout acts as the add-data
            // button, the empty hint is hidden and the divider is shown.
            if (show) {     // 展示添加入口
                emptyLayout.setVisibility(VISIBLE);
                emptyLayout.setOnClickListener(moreClickListener);
                emptyDescView.setVisibility(GONE);
                titleDivider.setVisibility(VISIBLE);
            } else {        // 空提示 分割线不展示
                // With neither features nor an open switch, only the empty hint remains, and the
                // add link and divider are hidden.
                this.addDataView.setVisibility(GONE);
                emptyLayout.setVisibility(GONE);
                emptyDescView.setVisibility(VISIBLE);
                titleDivider.setVisibility(GONE);
            }
        } else {        // 线上有数据
            titleLayout.setVisibility(VISIBLE);
            // Block-level view event, sent once per setData that has data. It is separate from the
            // per-entry events sent in bindFeatures.
            Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_838qqcdc_mv")
                    .setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
            // 补齐为偶数个，两列对齐
            if (features.size() % 2 != 0) {
                // Example: 5 features become 6 with one new Feature appended. getView fills a
                // cell, and isEnabled allows a click, only when the item's name is non-empty.
                features.add(new Feature());
            }
            bindFeatures(features);
            relatedGrid.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
            // Here the add entry is the title's text link, since the empty layout is hidden.
            if (show) {
                this.addDataView.setVisibility(VISIBLE);
                this.addDataView.setOnClickListener(moreClickListener);
            } else {
                this.addDataView.setVisibility(GONE);
            }
        }
    }

    // 已登录时打开添加资料页面，未登录时先去登录
    public View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads mainSwitch, which is non-null whenever setData attached this listener. When
            // logged out, it shows a hint and starts the login screen for a result with request
            // code 100. The cast requires this view's context to be an Activity.
            if (accountService.isLoggedIn()) {
                if (!TextUtils.isEmpty(mainSwitch.getUrl())) {
                    MovieIntents.startIntentWithCallback(getContext(),
                            MovieIntents.openWebUrl(mainSwitch.getUrl()), null);
                }
            } else {
                SnackbarUtils.show(getContext(), getResources().getString(R.string.need_login_for_related_data));
                ((Activity) getContext()).startActivityForResult(new Intent(getContext(), DrarevelLoginActivity.class), 100);
            }
        }
    };

    // 区分各 开关
    private void classifySwitches(List<UGCSubSwitch> switches) {
        if (PatchProxy.isSupport(new Object[]{switches}, this, changeQuickRedirect, 15038714)) {
            PatchProxy.accessDispatch(new Object[]{switches}, this, changeQuickRedirect, 15038714);
            return;
        }
        // Reset first, so a switch from an earlier setData does not survive when the new list
        // lacks that type. With several switches of one type, the last one in the list wins, and
        // other types are ignored.
        mainSwitch = highlightsSwitch = dialoguesSwitch = parentGuideSwitch = behindStorySwitch = null;
        if (!CollectionUtils2.isEmpty(switches)) {
            for (UGCSubSwitch switchItem : switches) {
                switch (switchItem.getType()) {
                    case 0:
                        mainSwitch = switchItem;
                        break;
                    case 3:
                        highlightsSwitch = switchItem;
                        break;
                    case 4:
                        dialoguesSwitch = switchItem;
                        break;
                    case 6:
                        behindStorySwitch = switchItem;
                        break;
                    case 15:
                        parentGuideSwitch = switchItem;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void bindFeatures(List<Feature> features) {
        if (PatchProxy.isSupport(new Object[]{features}, this,
                changeQuickRedirect, 16511186)) {
            PatchProxy.accessDispatch(new Object[]{features}, this, changeQuickRedirect, 16511186);
            return;
        }

        // A new adapter is set on every bind, replacing the previous one and its data.
        FeatureAdapter adapter = new FeatureAdapter(getContext());
        adapter.setData(features);
        relatedGrid.setFocusable(false);
        relatedGrid.setAdapter(adapter);
        relatedGrid.setOnItemClickListener(itemClickListener);

        // View events are sent for every item in the list as soon as it is bound, once per bind,
        // not once per getView.
        for (Feature feature : features) {
            trackView(feature);
        }
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Reads the item back from the adapter by position. A null item ends the click with
            // nothing logged and no navigation.
            Feature feature = (Feature) parent.getAdapter().getItem(position);
            if (feature == null) {
                return;
            }
            // Logged before either navigation path, so both paths record the click.
            trackClick(feature);

            // A non-empty url takes precedence: it opens as an ACTION_VIEW intent, and no switch
            // bundle or related page is used.
            if (!TextUtils.isEmpty(feature.url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(feature.url));
                MovieIntents.startIntentWithCallback(getContext(), intent, null);
                return;
            }

            Bundle bundle = new Bundle();
            // 按情报类型取对应的ugc开关，放入bundle
            UGCSubSwitch ugcSubSwitch = null;
            // shootingLocs and behindStory share behindStorySwitch. Any other name leaves the
            // bundle empty, so the related page receives no isOpen or url keys.
            switch (feature.name) {
                case "shootingLocs":
                case "behindStory":
                    ugcSubSwitch = behindStorySwitch;
                    break;
                case "dialogues":
                    ugcSubSwitch = dialoguesSwitch;
                    break;
                case "parentguidances":
                    ugcSubSwitch = parentGuideSwitch;
                    break;
                case "highlights":
                    ugcSubSwitch = highlightsSwitch;
                    break;
                default:
                    break;
            }

            if (ugcSubSwitch != null) {
                bundle.putBoolean("isOpen", ugcSubSwitch.isOpen());
                bundle.putString("url", ugcSubSwitch.getUrl());
            }

            // The bundle goes under ugc_info with enter_type 100. Unlike the url path, this page
            // is started directly with startActivity.
            Intent intent = MovieIntents.openMovieRelated(movieId, feature.name, movieName, feature.title);
            intent.putExtra("ugc_info", bundle);
            intent.putExtra("enter_type", 100);
            getContext().startActivity(intent);

        }
    };

    private void trackClick(Feature feature) {
        if (PatchProxy.isSupport(new Object[]{feature},
                this, changeQuickRedirect, 13681286)) {
            PatchProxy.accessDispatch(new Object[]{feature}, this, changeQuickRedirect, 13681286);
            return;
        }

        // Looks up the click id by Feature.name. Names without an entry send nothing.
        String name = feature.name;
        if (clickEventIds.containsKey(name)) {
            String viewId = clickEventIds.get(name);
            Analyse.sendMge(Analyse.obtainMge().setAction("click").setEventId(viewId)
                    .setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId))));
        }
    }

    private void trackView(Feature feature) {
        if (PatchProxy.isSupport(new Object[]{feature},
                this, changeQuickRedirect, 3914841)) {
            PatchProxy.accessDispatch(new Object[]{feature}, this, changeQuickRedirect, 3914841);
            return;
        }

        // Same lookup as trackClick, but against viewEventIds and with action view.
        String name = feature.name;
        if (viewEventIds.containsKey(name)) {
            String viewId = viewEventIds.get(name);
            Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId(viewId)
                    .setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId))));
        }
    }

    /**
     * Inner (non-static) so that getView can inflate with the outer view's context.
     */
    final class FeatureAdapter extends BaseImageListAdapter<Feature> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public FeatureAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieRelatedInfoView.this, context},
                    this, changeQuickRedirect, 1558296)) {
                PatchProxy.accessDispatch(new Object[]{MovieRelatedInfoView.this, context}, this, changeQuickRedirect, 1558296);
            }
        }

        @Override
        public final boolean isEnabled(int position) {
            if (PatchProxy.isSupport(new Object[]{position},
                    this, changeQuickRedirect, 6027068)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 6027068);
            }
            // Disables cells whose item is null or has an empty name, so those cells do not report
            // item clicks.
            return (getItem(position) != null && !TextUtils.isEmpty(getItem(position).name));
        }

        @Override
        public final View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position),
                    view, parent}, this, changeQuickRedirect, 12956067)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position),
                        view, parent}, this, changeQuickRedirect, 12956067);
            }
            // Holder reuse: a new cell is inflated only when no recycled view is passed in, and
            // its holder is stored as the tag for later calls.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(MovieRelatedInfoView.this.getContext()).inflate(R.layout.movie_related_item, parent, false);

                holder.iconView = (ImageView) view.findViewById(R.id.movie_related_iv);
                holder.titleView = (TextView) view.findViewById(R.id.tv_movie_related_up);
                holder.contentView = (TextView) view.findViewById(R.id.tv_movie_related_down);

                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            Feature item = getItem(position);
            // Binding happens only for items with a non-empty name. The image URL is resized to 60
            // by 60 and loaded over a gray placeholder, and the same placeholder is used when img
            // is empty.
            if (!TextUtils.isEmpty(item.name)) {
                if (!TextUtils.isEmpty(item.img)) {
                    imageLoader.loadWithPlaceHolder(holder.iconView,
                            ImageUrlUtils.getResizedUrl(item.img, 60, 60), R.drawable.bg_default_cat_gray);
                } else {
                    holder.iconView.setImageResource(R.drawable.bg_default_cat_gray);
                }
                holder.titleView.setText(item.title);

                // The content line is set to GONE when empty, so the cell shows the title alone.
                if (!TextUtils.isEmpty(item.content)) {
                    holder.contentView.setText(item.content);
                    holder.contentView.setVisibility(VISIBLE);
                } else {
                    holder.contentView.setVisibility(GONE);
                }
            }

            return view;
        }

        /**
         * Holds the three child views of one cell, so getView skips findViewById when it reuses a
         * view.
         */
        final class ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public ImageView iconView;
            public TextView titleView;
            public TextView contentView;

            public ViewHolder() {
                if (PatchProxy.isSupport(new Object[]{FeatureAdapter.this},
                        this, changeQuickRedirect, 4494660)) {
                    PatchProxy.accessDispatch(new Object[]{FeatureAdapter.this}, this, changeQuickRedirect, 4494660);
                }
            }
        }

    }

}
