/*
 * Searches communities by name. Pressing the keyboard action puts a CommunitySearchFragment
 * carrying the query into the content area. The fragment pages results from SnsService ten at a
 * time and puts a marker Community with id TITLE_ID at the front of each non-empty list it
 * formats. It builds a CommunitySearchAdapter with the same query. The adapter draws the marker as
 * a header row and draws every other item as a community row, with matched characters coloured by
 * replaceSearchTag. Tapping a row opens TopicListActivity for that community.
 */
package com.sankuai.movie.community;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.KeyboardUtils;
import com.meituan.movie.model.dao.Community;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.RoundedTransformationBuilder;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.serviceimpl.SnsService;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunitySearchActivity extends DrareVelBaseActivity {


    public static ChangeQuickRedirect changeQuickRedirect;


    public EditText editText;
    /**
     * Becomes true on the first editor action and stays true, so the content area's background is
     * changed only once.
     */
    public boolean searchFlag;
    /**
     * The content_layout container; it holds the result fragment and closes the screen when
     * tapped.
     */
    public FrameLayout frameLayout;

    public CommunitySearchActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de3da2634a05f9cc0259cdb59ac2579c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de3da2634a05f9cc0259cdb59ac2579c");
        } else {
            this.searchFlag = false;
        }
    }

    // Wraps the runs of query characters found in the title in a highlight color.
    private static Spanned replaceSearchTag(String search, String title) {
        if (PatchProxy.isSupport(new Object[]{search, title}, null, changeQuickRedirect, true, "b0d913710f1bc4b21dd7615b1b8a43ed", 4611686018427387904L)) {
            return (Spanned) PatchProxy.accessDispatch(new Object[]{search, title}, null, changeQuickRedirect, true, "b0d913710f1bc4b21dd7615b1b8a43ed");
        }
        // An empty query leaves the title unmarked, but the title still goes through Html.fromHtml
        // like the highlighted case.
        if (TextUtils.isEmpty(search)) {
            return Html.fromHtml(title);
        }
        // Drops every character outside CJK ideographs, ASCII letters and digits; besides removing
        // spaces and punctuation, this keeps regex metacharacters out of the character class built
        // below.
        Matcher symbolMatcher = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z0-9]").matcher(search);
        if (symbolMatcher.find()) {
            search = symbolMatcher.replaceAll("");
        }
        // A query made only of symbols is empty after stripping and falls back to the plain title.
        if (TextUtils.isEmpty(search)) {
            return Html.fromHtml(title);
        }
        int last = 0;
        StringBuilder result = new StringBuilder();
        // The query becomes a character class, so any run of its characters matches in any order;
        // flag 2 is Pattern.CASE_INSENSITIVE. For example, query "a b" is stripped to "ab", giving
        // [ab]+. In the title "Cat Bar" it matches "a" at 1..2 and "Ba" at 4..6, so the result is
        // C, coloured a, "t ", coloured Ba, then r.
        Matcher matcher = Pattern.compile("[" + search + "]+", 2).matcher(title);
        while (matcher.find()) {
            // Copies the unmatched text between the previous match and this one; adjacent matches
            // leave nothing to copy.
            if (last < matcher.start()) {
                result.append(title.substring(last, matcher.start()));
            }
            result.append(addColorToString(matcher.group()));
            last = matcher.end();
        }
        // Appends the tail after the last match, or the whole title when nothing matched.
        if (last <= title.length()) {
            result.append(title.substring(last));
        }
        return Html.fromHtml(result.toString());
    }

    /**
     * Wraps text in a font tag with a fixed colour for Html.fromHtml to render.
     */
    private static String addColorToString(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, null, changeQuickRedirect, true, "527401c9023b1717b8227683e25e62db", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{title}, null, changeQuickRedirect, true, "527401c9023b1717b8227683e25e62db");
        }
        return "<font color=\"#2f98ff\">" + title + "</font>";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e5e42f4195df519d0177313795ef2fca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e5e42f4195df519d0177313795ef2fca");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_search);
        frameLayout = (FrameLayout) findViewById(R.id.content_layout);
        editText = (EditText) findViewById(R.id.et_search);
        getSupportActionBar().setTitle("搜索");
        // Until a search runs, this container holds no fragment, so tapping the empty area closes
        // the screen.
        frameLayout.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "98814fccfe96b63727d18b34bb49580f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "98814fccfe96b63727d18b34bb49580f");
                return;
            }
            finish();
        });
        // Runs both for the keyboard's action button (event is null) and for a hardware Enter
        // (event is set); returning true marks the action as handled.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (PatchProxy.isSupport(new Object[]{v, actionId, event}, this, changeQuickRedirect, false, "8bce6dde78cc325f1708f9c6c3b9dc92", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{v, actionId, event}, this, changeQuickRedirect, false, "8bce6dde78cc325f1708f9c6c3b9dc92");
            }
            // A hardware Enter also sends its key up here; only the key down searches.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (!searchFlag) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.hex_ffffff));
                searchFlag = true;
            }
            // The keyboard is hidden before the empty check, so it closes even when nothing is
            // searched.
            KeyboardUtils.hideKeyboard((View) editText);
            if (TextUtils.isEmpty(v.getText())) {
                // Returning false for empty text leaves the action to the system's default
                // handling.
                return false;
            }
            // Each search builds a new fragment, and replace drops the previous one, so each query
            // gets its own result list.
            CommunitySearchFragment communitySearchFragment = new CommunitySearchFragment();
            Bundle args = new Bundle();
            // This key must equal CommunitySearchFragment.TAG_Q, which the fragment reads in
            // onCreate.
            args.putString("tag_query", v.getText().toString());
            communitySearchFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, communitySearchFragment).commit();
            return true;
        });
    }

    /**
     * Shows search results with two row types: TYPE_COMM for communities and TYPE_TITLE for the
     * header marker added by the fragment.
     */
    static class CommunitySearchAdapter extends HeaderFooterAdapter<Community> {
        public static final int TYPE_COMM = 0;
        public static final int TYPE_TITLE = -1;
        public static final long TITLE_ID = -1;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Index 0 holds the ic_hot drawable and index 1 the ic_com_new drawable; the status array
         * in bindDataItem uses the same order.
         */
        public Drawable[] typeIcons;
        public RoundedTransformationBuilder.Transformation transformation;
        public ImageLoader mAdvanceImageLoader;
        /**
         * The query used to highlight titles; it stays fixed for the adapter's lifetime.
         */
        public String search;

        public CommunitySearchAdapter(Context context, String search) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context, search}, this, changeQuickRedirect, false, "f01b68ac9f6da630a7c8a67c0bc84986", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, search}, this, changeQuickRedirect, false, "f01b68ac9f6da630a7c8a67c0bc84986");
                return;
            }
            // Built once and shared by every row's image request, giving corners rounded by 3 dp.
            this.transformation = new RoundedTransformationBuilder().cornerRadiusDp(3.0f).build();
            this.typeIcons = new Drawable[2];
            this.typeIcons[0] = context.getResources().getDrawable(R.drawable.ic_hot);
            this.typeIcons[1] = context.getResources().getDrawable(R.drawable.ic_com_new);
            this.search = search;
            mAdvanceImageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        }

        @Override
        public int getDataViewType(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "3b99a035d358e41c31c58f95b92218bc", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "3b99a035d358e41c31c58f95b92218bc");
            }
            // Only an item whose id is exactly TITLE_ID is a header, and a null id counts as a
            // community row; for example, ids null and 5 give 0, and id -1 gives -1.
            if (getItem(position).getId() == null || getItem(position).getId().longValue() != TITLE_ID) {
                return 0;
            } else {
                return -1;
            }
        }

        @Override
        public View createDataItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "f5b27ca2851096230387f280ea1e382b", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "f5b27ca2851096230387f280ea1e382b");
            }
            // -1 is TYPE_TITLE; any other view type gets the community row layout.
            if (viewType == -1) {
                return this.mInflater.inflate(R.layout.community_home_header, parent, false);
            }
            return this.mInflater.inflate(R.layout.community_item, parent, false);
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "3f0fc9b21d78ad66c4bc0e9847792dfb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "3f0fc9b21d78ad66c4bc0e9847792dfb");
                return;
            }
            // The type is checked from the item, so the header text is set only for the marker.
            if (getDataViewType(position) == TYPE_TITLE) {
                holder.setText(R.id.community_home_header, "社区");
            } else {
                final Community item = getItem(position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_comm_title);
                tvTitle.setText(replaceSearchTag(search, item.getTitle()));
                // The hot and new flags follow the same order as typeIcons; MovieUtils.getTypeIcon
                // receives both, and its result goes on the title's right side.
                boolean[] status = {item.getHot(), item.getNewTag()};
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, MovieUtils.getTypeIcon(mContext.getResources(), typeIcons, status), null);
                holder.setText(R.id.tv_comm_des, item.getIntroduction());
                // Without an image, the placeholder is set directly, so a recycled holder does not
                // keep the previous community's icon.
                if (item.getImage() != null) {
                    RequestOptions.Builder imagebuilder = new RequestOptions.Builder();
                    imagebuilder.transformation(transformation).placeholderResId(R.drawable.bg_default_cat_gray);
                    // Loads a resized URL with the shared rounded transformation and the grey
                    // placeholder.
                    mAdvanceImageLoader.advanceLoad((ImageView) holder.getView(R.id.iv_comm_icon), ImageUrlUtils.getResizedUrl(item.getImage().getUrl()), imagebuilder.build());
                } else {
                    holder.setImageResource(R.id.iv_comm_icon, R.drawable.bg_default_cat_gray);
                }
                // Set again on each bind so a tap opens the topics of the community now in this
                // holder; header rows get no listener here.
                holder.getItemView().setOnClickListener(v -> {
                    if (PatchProxy.isSupport(new Object[]{item, v}, this, changeQuickRedirect, false, "9f34d75dc4de5e009de71ff22171d24a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{item, v}, this, changeQuickRedirect, false, "9f34d75dc4de5e009de71ff22171d24a");
                        return;
                    }
                    Intent intent = TopicListActivity.createIntent(item.getId());
                    MovieIntents.startIntentWithCallback(CommunitySearchAdapter.this.mContext, intent, null);
                });
            }
        }
    }

    /**
     * Paged search results for the query in the fragment's arguments; createAdapter and doLoadPage
     * both read the search field that onCreate sets.
     */
    public static class CommunitySearchFragment extends DrareVelPageRcFragment<Community> {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String search;
        /**
         * A single marker object kept for the fragment's lifetime; formatData gives it id TITLE_ID
         * and puts it first so the adapter draws the header.
         */
        public Community TITLE;
        /**
         * The same key as the literal that the activity and onCreate below use.
         */
        public static final String TAG_Q = "tag_query";


        public CommunitySearchFragment() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60ee142e82d622f999cc0032a7a63db5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60ee142e82d622f999cc0032a7a63db5");
            } else {
                this.TITLE = new Community();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d16a9846f7de166fa65448c5eae172b1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d16a9846f7de166fa65448c5eae172b1");
                return;
            }
            super.onCreate(savedInstanceState);
            // The activity's editor action always sets tag_query before adding this fragment.
            this.search = getArguments().getString("tag_query");
        }

        @Override
        public HeaderFooterAdapter createAdapter() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2882cae7508133fff2e516b3a4c02016", 4611686018427387904L)) {
                return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2882cae7508133fff2e516b3a4c02016");
            }
            return new CommunitySearchAdapter(getActivity(), search);
        }

        @Override
        public rx.Observable<? extends PageBase<Community>> doLoadPage(int offset, int limit, long cursor, String callTag) {
            if (PatchProxy.isSupport(new Object[]{offset, limit, new Long(cursor), callTag}, this, changeQuickRedirect, false, "2d84f3bc39ed3f3d888dd41a546bf6dd", 4611686018427387904L)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{offset, limit, new Long(cursor), callTag}, this, changeQuickRedirect, false, "2d84f3bc39ed3f3d888dd41a546bf6dd");
            }
            // Only the query, offset and limit are sent to the service.
            return new SnsService(getContext()).searchCommunities(this.search, offset, limit);
        }

        @Override
        public List formatData(List<Community> data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "0b4a3336cc69529c2e6cb77ef1598a38", 4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "0b4a3336cc69529c2e6cb77ef1598a38");
            } else if (CollectionUtils.isEmpty(data) || data.contains(this.TITLE)) {
                return data;
            } else {
                // The id is set on every insert so getDataViewType recognises the marker; for
                // example, a page [A, B] becomes [TITLE, A, B].
                this.TITLE.setId(CommunitySearchAdapter.TITLE_ID);
                data.add(0, this.TITLE);
                return data;
            }
        }

        @Override
        public int getRefreshViewType() {
            return 3;
        }

        @Override
        public int getPagingLimit() {
            // Requests ten communities per page.
            return 10;
        }
    }
}
