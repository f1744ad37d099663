/*
 * Renders movie search results as RecyclerView rows: rows whose data view type is 0 are inflated
 * from getLayoutId and filled here, while other view types go to MovieSearchStateAdapter. On each
 * bind, bindDataItem builds an ItemHolder with bindView, fills it through bindItem from the Movie
 * at that position, and sets a click handler that either forwards to the supplied
 * OnItemClickListener or opens the movie page. The search text is split into the keywords list by
 * the constructor and by setKeyword, and bindItem uses that list to highlight matches in the
 * title, actors, English name and alias. Wish counts come from LocalWishProvider during binding
 * and are read again by dealWish when the action view reports a wish result or error. Most methods
 * first call PatchProxy.isSupport and, when it returns true, hand the call to
 * PatchProxy.accessDispatch instead of running the rest of their body.
 */
package com.sankuai.movie.movie.search.adapter;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.libary.MovieTagActivity;
import com.sankuai.movie.movie.search.MovieEventTracker;
import com.sankuai.movie.movie.search.MovieSearchActivity;
import com.sankuai.movie.movie.search.SearchTVActivity;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchAdapter extends MovieSearchStateAdapter implements ItemCallback<MovieSearchAdapter.ItemHolder, Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Category id passed through unchanged as mgeInfo.categoryId on every bound row; it is never
     * used for filtering here.
     */
    public String cid;
    /**
     * Raw search text as last given; it goes into the tracking extra params, while highlighting
     * uses the split keywords list.
     */
    public String keyword;
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * When true, the first ten rows get a rank badge in hotTop (see the end of bindItem).
     */
    public boolean mMovieHot;
    public int TOP_MAX;
    public ImageLoader imageLoader;
    public Resources resources;
    /**
     * Emptied by the data observer registered in the constructor on every kind of adapter change,
     * so it never outlives the data set it was built for.
     */
    public SparseArray<Drawable> drawables;
    /**
     * Search words after splitting on single spaces and removing punctuation; an empty list turns
     * off all highlighting in bindItem.
     */
    public List<String> keywords;
    public LocalWishProvider localWishProvider;

    /**
     * Delegates to the five-argument constructor with a null listener, so rows of this adapter
     * open the movie page on click.
     */
    public MovieSearchAdapter(Context context, boolean hot, String keyword, String cid) {
        this(context, hot, keyword, cid, null);
        if (PatchProxy.isSupport(new Object[]{context, hot ? (byte) 1 : (byte) 0, keyword, cid},
                this, changeQuickRedirect, false,
                "8ec953dfba474cdaea0da99d8bf363f5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, hot ? (byte) 1 : (byte) 0, keyword, cid},
                    this, changeQuickRedirect, false,
                    "8ec953dfba474cdaea0da99d8bf363f5");
        }
    }

    /**
     * Main constructor: stores the search context, loads the image and wish services, splits the
     * keyword into keywords and registers a data observer. The other constructors all end up here.
     */
    public MovieSearchAdapter(Context context, boolean hot, String keyword, String cid,
                              AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, hot ? (byte) 1 : (byte) 0, keyword, cid, onItemClickListener},
                this, changeQuickRedirect, false,
                "773fc56c42992168229133b2b58153a3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, hot ? (byte) 1 : (byte) 0, keyword, cid, onItemClickListener},
                    this, changeQuickRedirect, false,
                    "773fc56c42992168229133b2b58153a3");
        } else {
            TOP_MAX = 3;
            drawables = new SparseArray<>();
            keywords = new ArrayList<>();
            this.cid = "";

            this.cid = cid;
            this.keyword = keyword;
            this.onItemClickListener = onItemClickListener;
            // The image loader and wish provider are looked up through the application context, so
            // they are not tied to the lifetime of the Activity that owns this adapter.
            imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            resources = context.getResources();
            mMovieHot = hot;
            localWishProvider = ServiceLoaderFacade.load(mContext.getApplicationContext(),
                    LocalWishProvider.class);
            // Same splitting as setKeyword; a null or empty keyword leaves keywords empty, so
            // titles show without highlighting.
            if (!TextUtils.isEmpty(keyword)) {
                String[] strings = keyword.trim().split(" ");
                for (String s : strings) {
                    keywords.add(TextFormatUtils.removePunctuation(s));
                }
            }
            // Routes every kind of change notification (full, range change with or without
            // payload, insert, remove, move) to onChanged, so drawables is cleared whatever the
            // adapter reports.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The single place where drawables is cleared; each range callback below calls
                // this.
                @Override
                public void onChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                            false, "2ecba802ac6970f7fedb47c2e4810410",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                                false, "2ecba802ac6970f7fedb47c2e4810410");
                    } else {
                        drawables.clear();
                    }
                }

                // A range change is treated as a full change; the positions are not used.
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    if (PatchProxy.isSupport(new Object[]{positionStart, itemCount},
                            this, changeQuickRedirect, false,
                            "01354689d45049799441280f5631f59c",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{positionStart, itemCount},
                                this, changeQuickRedirect, false,
                                "01354689d45049799441280f5631f59c");
                    } else {
                        onChanged();
                    }
                }

                // Payload-carrying changes are handled the same way as plain range changes.
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    if (PatchProxy.isSupport(new Object[]{positionStart, itemCount, payload},
                            this, changeQuickRedirect, false,
                            "eb04c28d87b1b84177145e2e4f151343",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{positionStart, itemCount, payload},
                                this, changeQuickRedirect, false,
                                "eb04c28d87b1b84177145e2e4f151343");
                    } else {
                        onChanged();
                    }
                }

                // Insertions clear drawables too, so appending a page of results also empties it.
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (PatchProxy.isSupport(new Object[]{positionStart, itemCount},
                            this, changeQuickRedirect, false,
                            "288edf7253ec35d8543dbb13a6564f36",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{positionStart, itemCount},
                                this, changeQuickRedirect, false,
                                "288edf7253ec35d8543dbb13a6564f36");
                    } else {
                        onChanged();
                    }
                }

                // Removals go through the same path as every other change.
                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    if (PatchProxy.isSupport(new Object[]{positionStart, itemCount},
                            this, changeQuickRedirect, false,
                            "bc71b65d39a867afddad4dd60e4ac19b",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{positionStart, itemCount},
                                this, changeQuickRedirect, false,
                                "bc71b65d39a867afddad4dd60e4ac19b");
                    } else {
                        onChanged();
                    }
                }

                // Moves are treated as a full change as well; from, to and count are ignored.
                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    if (PatchProxy.isSupport(new Object[]{fromPosition, toPosition, itemCount},
                            this, changeQuickRedirect, false,
                            "cbb00b42c45ea87c6e34a219d73059b4",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{fromPosition, toPosition, itemCount},
                                this, changeQuickRedirect, false,
                                "cbb00b42c45ea87c6e34a219d73059b4");
                    } else {
                        onChanged();
                    }
                }
            });
        }
    }

    /**
     * Calls the three-argument constructor with hot set to false, so no rank badges are shown.
     */
    public MovieSearchAdapter(Context context, String all) {
        this(context, false, all);
        if (PatchProxy.isSupport(new Object[]{context, all}, this, changeQuickRedirect,
                false,
                "68f7a1ee542543aa86cae48ddcf94227",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, all}, this, changeQuickRedirect,
                    false,
                    "68f7a1ee542543aa86cae48ddcf94227");
        }
    }

    public MovieSearchAdapter(Context context, boolean hot, String all) {
        // The second string is passed as cid, not as the keyword. The keyword starts empty, so
        // nothing is highlighted until setKeyword is called.
        this(context, hot, "", all);
        if (PatchProxy.isSupport(new Object[]{context, hot ? (byte) 1 : (byte) 0, all}, this, changeQuickRedirect,
                false,
                "c67fc5727f5b37e6fd2eb7b2ab21f4b7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, hot ? (byte) 1 : (byte) 0, all}, this, changeQuickRedirect,
                    false,
                    "c67fc5727f5b37e6fd2eb7b2ab21f4b7");
        }
    }

    /**
     * View type 0 is the movie row and is inflated with attachToRoot false, as RecyclerView
     * requires; every other type is built by MovieSearchStateAdapter.
     */
    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)},
                this, changeQuickRedirect, false,
                "702293b0cb77081cc96fbc1030752d70",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)},
                    this, changeQuickRedirect, false,
                    "702293b0cb77081cc96fbc1030752d70");
        } else if (viewType == 0) {
            return mInflater.inflate(getLayoutId(), parent, false);
        } else {
            return super.createDataItemView(parent, viewType);
        }
    }

    /**
     * Fills movie rows here and hands every other view type to the parent adapter, matching the
     * split in createDataItemView.
     */
    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)},
                this, changeQuickRedirect, false,
                "450470295736d0c03350ed6535a0980a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)},
                    this, changeQuickRedirect, false,
                    "450470295736d0c03350ed6535a0980a");
        } else if (getDataViewType(position) == 0) {
            // A new ItemHolder is filled on every bind, but holder.itemView is a recycled view.
            // Each field set in bindItem must therefore be set on every branch, or a row keeps the
            // state of the movie it showed before.
            MovieSearchAdapter.ItemHolder itemHolder = new MovieSearchAdapter.ItemHolder();
            // bindView must run before bindItem, because bindItem reads every view through the
            // holder fields that bindView sets.
            this.bindView(itemHolder, holder.itemView);
            Movie item = (Movie) getItem(position);
            this.bindItem(itemHolder, item, position);
            // The position and item are the values captured at this bind. With a listener,
            // onItemClick receives a null parent and an id of -1; without one, the movie page is
            // opened and the click is tracked.
            holder.itemView.setOnClickListener((v) -> {
                if (PatchProxy.isSupport(new Object[]{position, item, v},
                        this, changeQuickRedirect, false,
                        "fdb34f4a5ed4dc7d25f3270747eefbe5",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{position, item, v},
                            this, changeQuickRedirect, false,
                            "fdb34f4a5ed4dc7d25f3270747eefbe5");
                } else if (this.onItemClickListener != null) {
                    this.onItemClickListener.onItemClick(null, v, position, -1L);
                } else {
                    Intent intent = MovieIntents.openMovie(item.getId(), item.getNm(), item.getEnm());
                    MovieIntents.startIntentWithCallback(mContext, intent, null);
                    MovieEventTracker.onMovieClick(mContext, item.getId());
                }

            });
        } else {
            super.bindDataItem(holder, position);
        }
    }

    /**
     * Replaces the highlight words without notifying the adapter, so rows already on screen keep
     * their old highlighting until they are bound again.
     */
    @Override
    public void setKeyword(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false,
                "ee03dd8872219d45bf768701131b4eb9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect,
                    false,
                    "ee03dd8872219d45bf768701131b4eb9");
        } else {
            keyword = key;
            // Clearing first means a null or empty key leaves no highlight words at all, not the
            // previous ones.
            keywords.clear();
            if (!TextUtils.isEmpty(key)) {
                // Splitting is on a single space, so "  Iron  Man! " is trimmed to "Iron  Man!",
                // split into "Iron", "" and "Man!", and stored as "Iron", "" and "Man" once
                // punctuation is removed.
                String[] strings = key.trim().split(" ");
                for (String s : strings) {
                    keywords.add(TextFormatUtils.removePunctuation(s));
                }
            }
        }

    }

    /**
     * Looks up each row view by id and stores it in the holder; the casts assume the layout from
     * getLayoutId declares these ids with these view types.
     */
    @Override
    public void bindView(MovieSearchAdapter.ItemHolder holder, View v) {
        if (PatchProxy.isSupport(new Object[]{holder, v}, this, changeQuickRedirect,
                false,
                "dd2878f403e430088ba1ce0871fe718b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, v}, this, changeQuickRedirect,
                    false,
                    "dd2878f403e430088ba1ce0871fe718b");
        } else {
            holder.image = (ImageView) v.findViewById(R.id.image);
            holder.title = (TextView) v.findViewById(R.id.title);
            holder.stress = (TextView) v.findViewById(R.id.stress);
            holder.stressGoal = (TextView) v.findViewById(R.id.stress_goal);
            holder.type = (TextView) v.findViewById(R.id.type);
            holder.time = (TextView) v.findViewById(R.id.time);
            holder.small = (TextView) v.findViewById(R.id.small);
            holder.englishName = (TextView) v.findViewById(R.id.english_name);
            holder.aliasName = (TextView) v.findViewById(R.id.alias_name);
            holder.actionView = (MovieActionSellWishView) v.findViewById(R.id.actionView);
            holder.hotTop = (TextView) v.findViewById(R.id.hot_top);
            holder.tvTextLayout = v.findViewById(R.id.tv_text_ll);
            holder.tvText = (TextView) v.findViewById(R.id.tv_text);
            holder.tvActors = (TextView) v.findViewById(R.id.tv_actors);
            holder.preTagView = v.findViewById(R.id.preTag);
        }
    }

    /**
     * Sets every part of the row from the movie: poster, highlighted title, version tags, score or
     * wish count, actors, release text, style label, category, English name or alias, the action
     * button and the rank badge. Each part is set on every branch because the row view is
     * recycled.
     */
    @Override
    public void bindItem(MovieSearchAdapter.ItemHolder holder, Movie movie, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, movie, position},
                this, changeQuickRedirect, false,
                "53d8b698637b8c78a34dbbf7a38a777d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, movie, position},
                    this, changeQuickRedirect, false,
                    "53d8b698637b8c78a34dbbf7a38a777d");
        } else {
            // The poster URL is resized to 78 by 108 before loading, with a gray placeholder while
            // loading and a failure image on error; a movie with no image gets the empty avatar
            // directly.
            if (!TextUtils.isEmpty(movie.getImg())) {
                imageLoader.loadWithPlaceHoderAndError(holder.image, ImageUrlUtils.getResizedUrl(movie.getImg(), 78, 108),
                        R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                holder.image.setImageResource(R.drawable.movie_avatar_empty);
            }
            // Highlighting needs both a name and at least one keyword; otherwise the plain name is
            // shown, and it may be null.
            if (!TextUtils.isEmpty(movie.getNm()) && !CollectionUtils2.isEmpty(keywords)) {
                holder.title.setText(TextFormatUtils.highlightKeywords(movie.getNm(), keywords));
            } else {
                holder.title.setText(movie.getNm());
            }
            // The list from getVersionResIds must accept add, because the pre-show icon is
            // appended to it.
            List ndList = NumberUtils.getVersionResIds(movie.getMovieType());
            if (movie.getPreShow()) {
                ndList.add(R.drawable.pre_show);
            }

            // Old tag icons are removed first, since the tag view is reused from an earlier row.
            holder.preTagView.removeAllViews();
            // At most two icons are shown: with two version icons plus pre-show, the pre-show icon
            // is dropped, while with one version icon it appears second.
            for (int j = 0; j < ndList.size() && j < 2; j++) {
                Integer drawableId = (Integer) ndList.get(j);
                ImageView iv = new ImageView(holder.preTagView.getContext());
                iv.setImageResource(drawableId);
                holder.preTagView.addView(iv, -2, -2);
            }
            // Released movies show only a positive score, or nothing. Unreleased ones show the
            // score with a label, or else the local wish count.
            if (movie.getGlobalReleased()) {
                holder.small.setVisibility(View.INVISIBLE);
                // A score of 0 or below counts as no score; here stress and stressGoal are GONE
                // and give up their space.
                if (movie.getScore() > 0.0D) {
                    holder.stress.setText(String.valueOf(movie.getScore()));
                    holder.stressGoal.setText(R.string.text_goal);
                    holder.stress.setVisibility(View.VISIBLE);
                    holder.stressGoal.setVisibility(View.VISIBLE);
                } else {
                    holder.stress.setVisibility(View.GONE);
                    holder.stressGoal.setVisibility(View.GONE);
                }
            } else {
                // Both views are made visible first; the wish branch below may hide them again
                // when the count is too low.
                holder.stressGoal.setVisibility(View.VISIBLE);
                holder.stress.setVisibility(View.VISIBLE);
                if (movie.getScore() > 0.0D) {
                    holder.small.setVisibility(View.VISIBLE);
                    holder.small.setText(R.string.text_dianying);
                    holder.stress.setText(String.valueOf(movie.getScore()));
                    holder.stressGoal.setText(R.string.text_goal);
                } else {
                    // Same steps as dealWish, which repeats them when the wish state changes after
                    // binding.
                    int wish = localWishProvider.wishCount(movie.getId());
                    if (MovieUtils.isShowWishNumOver50(wish)) {
                        holder.stress.setText(MovieUtils.getWishFormatNum(wish));
                        holder.stressGoal.setText(R.string.text_wish_people);
                        holder.stress.setVisibility(View.VISIBLE);
                        holder.stressGoal.setVisibility(View.VISIBLE);
                    } else {
                        // stress stays INVISIBLE, keeping its space, while stressGoal is GONE.
                        holder.stress.setVisibility(View.INVISIBLE);
                        holder.stressGoal.setVisibility(View.GONE);
                    }

                    holder.small.setVisibility(View.INVISIBLE);

                }
            }

            // Actor highlighting is not gated on an empty keyword list, unlike the title.
            if (TextUtils.isEmpty(movie.getAct())) {
                holder.tvActors.setVisibility(View.GONE);
            } else {
                holder.tvActors.setVisibility(View.VISIBLE);
                holder.tvActors.setText(TextFormatUtils.highlightKeywords(movie.getAct(), keywords));
            }

            holder.time.setText(movie.getPubDesc());
            holder.tvText.setVisibility(View.VISIBLE);
            // Styles 0, 1, 2, 4 and 5 each get a fixed label; any other value, 3 included, empties
            // the label and hides it, and the category check below depends on that empty text.
            switch (movie.getMovieStyle()) {
                case 0:
                    holder.tvText.setText("电影");
                    break;
                case 1:
                    holder.tvText.setText("电视剧");
                    break;
                case 2:
                    holder.tvText.setText("综艺");
                    break;
                case 4:
                    holder.tvText.setText("网络电影");
                    break;
                case 5:
                    holder.tvText.setText("网络剧");
                    break;
                default:
                    holder.tvText.setText("");
                    holder.tvText.setVisibility(View.GONE);
            }

            // The category is shown without the style label when it begins with it. For a category
            // "电影,剧情,爱情" and label "电影", substring(3) gives "剧情,爱情", which formatString turns into
            // "剧情/爱情".
            if (TextUtils.isEmpty(movie.getCat())) {
                holder.type.setVisibility(View.GONE);
            } else {
                String cat;
                if (!TextUtils.isEmpty(holder.tvText.getText())) {
                    cat = movie.getCat();
                    if (cat.indexOf(holder.tvText.getText().toString()) == 0) {
                        // 分类以类型名开头时，去掉类型名及其后的分隔符
                        if (cat.length() > holder.tvText.getText().length()) {
                            cat = cat.substring(holder.tvText.getText().length() + 1);
                            holder.type.setText(formatString(cat));
                            holder.type.setVisibility(View.VISIBLE);
                        } else {
                            holder.type.setVisibility(View.GONE);
                        }
                    } else {
                        cat = movie.getCat();
                        holder.type.setText(formatString(cat));
                        holder.type.setVisibility(View.VISIBLE);
                    }
                } else {
                    cat = movie.getCat();
                    holder.type.setText(formatString(cat));
                    holder.type.setVisibility(View.VISIBLE);
                }
            }

            // The English name wins when it contains a keyword; otherwise an alias containing a
            // keyword is shown instead; with no match, the plain English name is shown if there is
            // one, and the alias is hidden.
            if (!TextUtils.isEmpty(movie.getEnm()) && !CollectionUtils2.isEmpty(keywords)
                    && TextFormatUtils.containsKeyword(movie.getEnm(), keywords)) {
                holder.englishName.setText(TextFormatUtils.highlightKeywords(movie.getEnm(), keywords));
                holder.englishName.setVisibility(View.VISIBLE);
                holder.aliasName.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(movie.getMovieAlias()) && !CollectionUtils2.isEmpty(keywords)
                    && TextFormatUtils.containsKeyword(movie.getMovieAlias(), keywords)) {
                // The 3 equals the length of the three-character prefix, so matching starts after
                // the prefix.
                holder.aliasName.setText(TextFormatUtils.highlightFrom("别名:" + movie.getMovieAlias(), 3, keywords));
                holder.aliasName.setVisibility(View.VISIBLE);
                holder.englishName.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(movie.getEnm())) {
                    holder.englishName.setText(movie.getEnm());
                    holder.englishName.setVisibility(View.VISIBLE);
                } else {
                    holder.englishName.setVisibility(View.GONE);
                }
                holder.aliasName.setVisibility(View.GONE);
            }

            // Tracking event names are set first for all rows, then overridden on a
            // MovieTagActivity screen; other screens instead get a type extra that depends on
            // whether the host is SearchTVActivity.
            MovieItemDetailView.MgeBean mgeInfo = new MovieItemDetailView.MgeBean();
            mgeInfo.eventNames.put("viewWishBtn", "b_movie_bqse39zn_mv");
            mgeInfo.eventNames.put("clickWishBtn", "b_movie_bqse39zn_mc");
            if (this.mContext instanceof MovieTagActivity) {
                mgeInfo.eventNames.put("viewWishBtn", "b_movie_o4dpzc22_mv");
                mgeInfo.eventNames.put("clickWishBtn", "b_movie_o4dpzc22_mc");
                mgeInfo.eventNames.put("movie_action_view", "b_movie_37g8cli0_mv");
                mgeInfo.eventNames.put("movie_action_click", "b_movie_37g8cli0_mc");
            } else {
                mgeInfo.extraParams.put("type", this.mContext instanceof SearchTVActivity ? "影视综" : "全部");
            }

            mgeInfo.eventNames.put("viewPreBtn", "b_movie_iwv188ko_mv");
            mgeInfo.eventNames.put("clickPreBtn", "b_movie_iwv188ko_mc");
            mgeInfo.eventNames.put("viewSellBtn", "b_movie_0mjehwko_mv");
            mgeInfo.eventNames.put("clickSellBtn", "b_movie_0mjehwko_mc");
            mgeInfo.eventNames.put("viewPointBtn", "b_movie_jpn8xdct_mv");
            mgeInfo.eventNames.put("clickPointBtn", "b_movie_jpn8xdct_mc");
            mgeInfo.extraParams.put("keyword", this.keyword);
            mgeInfo.categoryId = this.cid;
            // The three booleans come from showst being 3, 4 and 1; the host Activity type decides
            // the last two flags.
            MovieActionSellWishView.MovieActionData param= new MovieActionSellWishView.MovieActionData(
                    movie.getId(), movie.getShowst() == 3,
                    movie.getShowst() == 4, movie.getShowst() == 1,
                    movie.getNm(), position, movie.vodPlay, "", mgeInfo,
                    movie.getShowStateButton(),
                    mContext instanceof MovieSearchActivity || mContext instanceof SearchTVActivity,
                    mContext instanceof MovieTagActivity);
            // Both wish success and wish error call dealWish, so the count shown under the movie
            // is read again from LocalWishProvider either way.
            holder.actionView.setWishResultListener(new WishUiUtils.WishResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onWishResult(boolean wish, boolean isSell) {
                    if (PatchProxy.isSupport(new Object[]{wish ? (byte) 1 : 0, isSell ? (byte) 1 : 0},
                            this, changeQuickRedirect, false,
                            "6c826fd7445297578a5828da5cc294f1",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{wish ? (byte) 1 : 0, isSell ? (byte) 1 : 0},
                                this, changeQuickRedirect,
                                false,
                                "6c826fd7445297578a5828da5cc294f1");
                    } else {
                        MovieSearchAdapter.this.dealWish(movie, holder);
                    }
                }

                @Override
                public final void onWishError(Throwable e, boolean showMessage) {
                    if (PatchProxy.isSupport(new Object[]{e, showMessage ? (byte) 1 : 0},
                            this, changeQuickRedirect, false,
                            "bb3268441bc5d04a2a0f6c8dcc9b10af",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{e, showMessage ? (byte) 1 : 0},
                                this, changeQuickRedirect,
                                false,
                                "bb3268441bc5d04a2a0f6c8dcc9b10af");
                    } else {
                        MovieSearchAdapter.this.dealWish(movie, holder);
                    }
                }
            }).call(param);
            // A GONE action view is changed to INVISIBLE so it still takes up its space and rows
            // line up the same.
            if (holder.actionView.getVisibility() == View.GONE) {
                holder.actionView.setVisibility(View.INVISIBLE);
            }

            // Rank badges are for hot lists only, on positions 0 to 9, showing position + 1.
            // Position 0 shows "1" on yellow, position 5 shows "6" on gray, and position 10 shows
            // no badge.
            if (this.mMovieHot && position < 10) {
                holder.hotTop.setVisibility(View.VISIBLE);
                holder.hotTop.setText(String.valueOf(position + 1));
                if (position < 3) {
                    holder.hotTop.setBackgroundResource(R.drawable.bg_search_movie_hot_yellow);
                } else {
                    holder.hotTop.setBackgroundResource(R.drawable.bg_search_movie_hot_gray);
                }
            } else {
                holder.hotTop.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Refreshes the wish count views after a wish action, using the same rule as bindItem's
     * unreleased, unscored branch. Released or scored movies are left as they are.
     */
    private void dealWish(Movie movie, MovieSearchAdapter.ItemHolder holder) {
        if (PatchProxy.isSupport(new Object[]{movie, holder}, this,
                changeQuickRedirect, false,
                "4b6eef13f83c38e66ee9b603f7743b09",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie, holder}, this, changeQuickRedirect,
                    false,
                    "4b6eef13f83c38e66ee9b603f7743b09");
        } else if (!movie.getGlobalReleased() && movie.getScore() <= 0.0D) {
            int wish = localWishProvider.wishCount(movie.getId());
            if (MovieUtils.isShowWishNumOver50(wish)) {
                holder.stress.setText(MovieUtils.getWishFormatNum(wish));
                holder.stressGoal.setText(R.string.text_wish_people);
                holder.stress.setVisibility(View.VISIBLE);
                holder.stressGoal.setVisibility(View.VISIBLE);
            } else {
                holder.stress.setVisibility(View.INVISIBLE);
                holder.stressGoal.setVisibility(View.GONE);
            }

            holder.small.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Turns commas into slashes and drops one leading slash: ",剧情,爱情" becomes "/剧情/爱情", then
     * "剧情/爱情". Spaces next to the slashes are kept.
     */
    public String formatString(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false,
                "d101390d1d5859c38cc2501631e00bb2",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect,
                    false,
                    "d101390d1d5859c38cc2501631e00bb2");
        } else {
            str = str.replaceAll(",", "/").trim();
            if (str.startsWith("/")) {
                str = str.substring(1).trim();
            }
            return str;
        }
    }

    /**
     * Passes only the list on to setData(List); hasMore is not read here.
     */
    public void setData(List data, boolean hasMore) {
        if (PatchProxy.isSupport(new Object[]{data, hasMore ? (byte) 1 : 0}, this,
                changeQuickRedirect, false,
                "d98ec715b1f1bbd0fdfe99ee3fd9a6c2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, hasMore ? (byte) 1 : 0}, this,
                    changeQuickRedirect, false,
                    "d98ec715b1f1bbd0fdfe99ee3fd9a6c2");
        } else {
            setData(data);
        }

    }

    /**
     * Layout inflated for view type 0 in createDataItemView; the ids looked up in bindView must
     * exist in it.
     */
    @Override
    public int getLayoutId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false,
                "f601f4ee3df0fcc73845de2a16a585cb", 4611686018427387904L) ?
                (int) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect,
                        false,
                        "f601f4ee3df0fcc73845de2a16a585cb") : R.layout.bank_list_item;
    }


    /**
     * Plain holder of the row's views, filled by bindView. It is not a RecyclerView.ViewHolder
     * and is rebuilt on every bind.
     */
    public static final class ItemHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;
        public TextView title;
        public TextView stress;
        public TextView small;
        public TextView stressGoal;
        public TextView type;
        public TextView time;
        public TextView englishName;
        public TextView aliasName;
        public MovieActionSellWishView actionView;
        public TextView hotTop;
        public LinearLayout tvTextLayout;
        public TextView tvText;
        public TextView tvActors;
        /**
         * Emptied and refilled with up to two icons on every bind.
         */
        public MovieFeatureGroupView preTagView;

        public ItemHolder() {
        }
    }
}
