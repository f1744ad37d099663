package com.sankuai.movie.main;

import android.util.TypedValue;
import android.view.Gravity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.component.ActionMovieSellWishView1;
import com.drarevel.android.component.MovieItem1;
import com.drarevel.android.component.MovieItemView;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.ChiefBonus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.monitor.RateReporter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpcommingListBlock extends MainMovieListBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int comingType;
    public static int defaultType;
    public UpcommingAdapter adapter2;
    public boolean headerHidden;

    @Override
    public void call(Object object) {
        bindGroup((MovieGroup) object);
    }

    public static final class ShowMoreHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView defaultBgImage;
        public RoundImageView imageOne;
        public View mongoliaImage;
        public TextView totalText;

        public ShowMoreHolder(View view) {
            super(view);
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = ShowMoreHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.totalText = (TextView) view.findViewById(R.id.total);
            this.imageOne = (RoundImageView) view.findViewById(R.id.image_one);
            this.imageOne.setRadiusDp(6.0f);
            this.mongoliaImage = view.findViewById(R.id.image_mongolia);
            this.defaultBgImage = (RoundImageView) view.findViewById(R.id.image_default_bg);
            this.defaultBgImage.setRadiusDp(6.0f);
        }
    }

    static final class MovieViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView dateText;
        public MovieItem1 movieItem;
        public TextView nameText;
        public ActionMovieSellWishView1 wishView;

        public MovieViewHolder(View view) {
            super(view);
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = MovieViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.movieItem = (MovieItem1) view.findViewById(R.id.movieitem1);
            this.nameText = (TextView) view.findViewById(R.id.movie_name);
            this.dateText = (TextView) view.findViewById(R.id.tv_date);
            this.wishView = (ActionMovieSellWishView1) view.findViewById(R.id.action_movie_sell_wish_view);
        }
    }

    public static final class UpcommingAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, List<ChiefBonus>> bonusMap;
        public PosterTagHelper helper;
        public int headCount;
        public List<Object> headItems;
        public ILoginSession loginSession;
        public int type;
        public String tag;

        public static Context getHostContext(UpcommingAdapter upcommingAdapter) {
            return upcommingAdapter.mContext;
        }

        public static String getTag(UpcommingAdapter upcommingAdapter) {
            return upcommingAdapter.tag;
        }

        public static Context getClickContext(UpcommingAdapter upcommingAdapter) {
            return upcommingAdapter.mContext;
        }

        public static int getListType(UpcommingAdapter upcommingAdapter) {
            return upcommingAdapter.type;
        }

        public static Context getWishContext(UpcommingAdapter upcommingAdapter) {
            return upcommingAdapter.mContext;
        }

        public UpcommingAdapter(Context context, String str) {
            this(context, str, 13);
            Object[] objArr = new Object[]{context, str};
            ChangeQuickRedirect changeQuickRedirect = UpcommingAdapter.changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }

        public UpcommingAdapter(Context context, String str, int i) {
            super(context);
            Object[] objArr = new Object[]{context, str, i};
            ChangeQuickRedirect changeQuickRedirect = UpcommingAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.helper = new PosterTagHelper();
            this.headCount = 13;
            this.headItems = new ArrayList();
            this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
            this.tag = str;
            setHeadCount(i);
        }

        public final void setListType(int i) {
            this.type = i;
        }

        // Outside the default list type, only the first headCount movies and the trailing entry are shown;
        // up to four of the hidden movies are kept for the "show more" item.
        @Override
        public final void setData(List<Object> list) {
            Object[] objArr = new Object[]{list};
            ChangeQuickRedirect changeQuickRedirect = UpcommingAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            List arrayList;
            if ((this.type != UpcommingListBlock.defaultType ? 1 : null) == null) {
                super.setData(list);
                return;
            }
            if (list.size() <= 3 || list.size() <= this.headCount) {
                arrayList = new ArrayList(list);
                super.setData(arrayList);
                return;
            }
            arrayList = new ArrayList(list.subList(0, this.headCount));
            arrayList.add(list.get(list.size() - 1));
            this.headItems.clear();
            if (list.size() - 1 >= this.headCount + 4) {
                this.headItems.addAll(list.subList(this.headCount, this.headCount + 4));
                super.setData(arrayList);
                return;
            }
            this.headItems.addAll(list.subList(list.size() - 5, list.size() - 1));
            super.setData(arrayList);
        }

        public final void setHeadCount(int i) {
            Object[] objArr = new Object[]{i};
            ChangeQuickRedirect changeQuickRedirect = UpcommingAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            } else if (i > 0) {
                this.headCount = i;
            }
        }

        @Override
        public final int getItemViewType(int i) {
            Object[] objArr = new Object[]{i};
            ChangeQuickRedirect changeQuickRedirect = UpcommingAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
            return (getItem(i) == null || !(getItem(i) instanceof MoreEntry)) ? 1 : 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Object[] objArr = new Object[]{viewGroup, i};
            ChangeQuickRedirect changeQuickRedirect = UpcommingAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
            View inflate;
            if (i == 0) {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_show_more, viewGroup, false);
                inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
                return new ShowMoreHolder(inflate);
            }
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_main_upcomming_movie_list, viewGroup, false);
            return new MovieViewHolder(inflate);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder wVar, int i) {
            Object[] objArr = new Object[]{wVar, i};
            ChangeQuickRedirect changeQuickRedirect = UpcommingAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            } else if (getItem(i) != null) {
                if (getItem(i) instanceof MoreEntry) {
                    int total = ((MoreEntry) getItem(i)).count;
                    ShowMoreHolder showMoreHolder = (ShowMoreHolder) wVar;
                    showMoreHolder.totalText.setText(this.mContext.getResources().getString(R.string.text_total, total));
                    this.helper.bindMoreImages(this.mContext, this.helper.selectImages(this.headItems, PosterTagHelper.TYPE_MOVIE), showMoreHolder.defaultBgImage, showMoreHolder.imageOne, showMoreHolder.mongoliaImage);
                    showMoreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr1 = new Object[]{view};
                            ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "");
                                return;
                            }
                            Analyse.sendViewEventWithParams(view, "", true, new Object[0]);
                            EventBus.getDefault().post(new GoToMovieTabEvent(2));
                        }
                    });
                    Map hashMap = new HashMap();
                    hashMap.put("click_type", "coming");
                    AnalyseManager.report(AnalyseManager.newEvent().setCid("").setEventType("view").setParams(hashMap));
                    return;
                }
                Movie movie = (Movie) getItem(i);
                MovieViewHolder movieViewHolder = (MovieViewHolder) wVar;
                Map hashMap2 = new HashMap();
                hashMap2.put("index", i);
                hashMap2.put("movie_id", movie.getId());
                MovieItem1.DataBuilder dataBuilder = movieViewHolder.movieItem.getDataBuilder().withImageUrl(ImageUrlUtils.getResizedUrl(movie.getImg(), ImageConfig.POSTER_SIZE)).withDefaultImage(R.drawable.bg_default_cat_gray).withTitle(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.getGlobalReleased(), movie.getScore(), movie.getId(), movie.getScoreLabel()), this.mContext.getApplicationContext()));
                dataBuilder.tags = MovieUtils.getHomePageUpComingMovieTag(movie);
                dataBuilder.errorRes = R.drawable.bg_temp_no_movie;
                dataBuilder.rightTopVisible = movie.getPreShow();
                dataBuilder.rightTopSecondVisible = movie.isRevival();
                boolean hasBonus;
                if (this.bonusMap != null && this.bonusMap.containsKey(String.valueOf(movie.getId()))) {
                    List<ChiefBonus> list = this.bonusMap.get(String.valueOf(movie.getId()));
                    if (list != null && !CollectionUtils2.isEmpty(list)) {
                        dataBuilder.bonuses = list;
                        hasBonus = true;
                    } else {
                        dataBuilder.bonuses = new ArrayList<>();
                        hasBonus = false;
                    }
                } else {
                    dataBuilder.bonuses = new ArrayList<>();
                    hasBonus = false;
                }
                dataBuilder.withSelected(ServiceLoaderFacade.load(this.mContext.getApplicationContext(), LocalWishProvider.class).isWished(movie.getId()));
                movieViewHolder.movieItem.bind(dataBuilder);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) movieViewHolder.movieItem.getButtom().getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM;
                movieViewHolder.movieItem.getButtom().setLayoutParams(layoutParams);
                String name = movie.getNm();
                if (TextUtils.isEmpty(name)) {
                    name = movie.getEnm();
                }
                movieViewHolder.nameText.setText(name);
                String date;
                if (TextUtils.isEmpty(movie.getFuzzyTime())) {
                    date = movie.getReleaseTime();
                } else {
                    date = movie.getFuzzyTime();
                }
                date = DateUtils2.formatExpireDate(date);
                movieViewHolder.dateText.setText(date);
                movieViewHolder.dateText.setTextColor(-10066330);
                movieViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr1 = new Object[]{view};
                        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "");
                            return;
                        }
                        Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                        MovieIntents.startIntent(UpcommingAdapter.getHostContext(UpcommingAdapter.this), intent);
                        Analyse.sendViewEventWithParams(view, UpcommingAdapter.getTag(UpcommingAdapter.this), true, new Object[0]);
                        MovieStatistics.logClick(UpcommingAdapter.getClickContext(UpcommingAdapter.this), "", hashMap2, "");
                        if (hasBonus) {
                            Map hashMap = new HashMap();
                            hashMap.put("movie_id", movie.getId());
                            hashMap.put("index", i);
                            hashMap.put("click_type", "coming");
                            AnalyseManager.attachEvent(view, AnalyseManager.newEvent().setCid("").setBid("").clickable(true).setEventType("click").setParams(hashMap));
                        }
                    }
                });
                MovieItemView.MgeBean itemConfig = new MovieItemView.MgeBean();
                if (this.type == UpcommingListBlock.comingType) {
                    itemConfig.showDate = movie.getReleaseTime();
                    Map<String, String> reportMap = new HashMap<>();
                    reportMap.put("viewWishBtn", "");
                    reportMap.put("clickPreBtn", "");
                    reportMap.put("viewPreBtn", "");
                    itemConfig.tags = reportMap;
                    itemConfig.category = "";
                } else {
                    Map<String, String> reportMap = new HashMap<>();
                    reportMap.put("clickPreBtn", "");
                    itemConfig.tags = reportMap;
                    itemConfig.category = "";
                }
                movieViewHolder.wishView.setWishListener(new WishUiUtils.WishResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onWishResult(boolean autoTriggered, boolean wished) {
                        Object[] objArr1 = new Object[]{autoTriggered ? (byte) 1 : (byte) 0, wished ? (byte) 1 : (byte) 0};
                        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "");
                            return;
                        }
                        if (!autoTriggered) {
                            String str;
                            View view = movieViewHolder.wishView;
                            if (UpcommingAdapter.getListType(UpcommingAdapter.this) == UpcommingListBlock.comingType) {
                                str = "";
                            } else {
                                str = "";
                            }
                            Analyse.sendViewEvent(view, str, new Object[0]);
                        }
                        if (wished) {
                            RateReporter.INSTANCE.reportSuccess("drarevel_wish_success_rate");
                        } else {
                            RateReporter.INSTANCE.reportSuccess("drarevel_wish_cancel_success_rate");
                        }
                        movieViewHolder.movieItem.getButtom().setText(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.getGlobalReleased(), movie.getScore(), movie.getId(), movie.getScoreLabel()), UpcommingAdapter.getWishContext(UpcommingAdapter.this).getApplicationContext()));
                    }

                    @Override
                    public final void onWishError(Throwable th, boolean wish) {
                        Object[] objArr1 = new Object[]{th, wish ? (byte) 1 : (byte) 0};
                        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "");
                        } else if (wish) {
                            RateReporter.INSTANCE.reportFailure(-1001, "drarevel_wish_success_rate");
                        } else {
                            RateReporter.INSTANCE.reportFailure(-1001, "drarevel_wish_cancel_success_rate");
                        }
                    }
                }).bind(new ActionMovieSellWishView1.MovieWishInfo(movie.getId(), false, movie.getShowst() == 4, true, movie.getNm(), i, itemConfig));
                if (this.type == UpcommingListBlock.comingType) {
                    AnalyseManager.report(AnalyseManager.newEvent().setCid("").setEventType("view").setParams(hashMap2));
                    if (hasBonus) {
                        hashMap2.put("click_type", "coming");
                        AnalyseEvent event = AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(hashMap2);
                        AnalyseManager.report(event);
                        if (movie.getShowst() == 4) {
                            hashMap2.put("click_type", "book");
                            AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(hashMap2));
                            movieViewHolder.wishView.setListener(new ActionMovieSellWishView1.ClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public final void onBookClick() {
                                    Object[] objArr1 = new Object[0];
                                    ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "");
                                        return;
                                    }
                                    Map hashMap = new HashMap();
                                    hashMap.put("movie_id", movie.getId());
                                    hashMap.put("index", i);
                                    hashMap.put("click_type", "book");
                                    AnalyseManager.attachEvent(movieViewHolder.wishView, AnalyseManager.newEvent().setCid("").setBid("").clickable(true).setEventType("click").setParams(hashMap));
                                }
                            });
                        }
                    }
                    return;
                }
                AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(hashMap2));
            }
        }

        public final void setBonusMap(Map<String, List<ChiefBonus>> map) {
            this.bonusMap = map;
        }

        @Override
        public final void onViewRecycled(RecyclerView.ViewHolder wVar) {
            Object[] objArr = new Object[]{wVar};
            ChangeQuickRedirect changeQuickRedirect = UpcommingAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            if (wVar instanceof MovieViewHolder) {
                ((MovieViewHolder) wVar).movieItem.stopAnimation();
            }
            super.onViewRecycled(wVar);
        }
    }

    public void setType(int i) {
        Object[] objArr = new Object[]{i};
        ChangeQuickRedirect changeQuickRedirect = UpcommingListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.adapter2.setListType(i);
        }
    }

    public UpcommingListBlock(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = UpcommingListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.headerHidden = false;
    }

    public UpcommingListBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = UpcommingListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.headerHidden = false;
    }

    static {
        defaultType = 0;
        comingType = 1;
    }

    @Override
    public final void initViews(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = UpcommingListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.initViews(context);
        this.titleView.setTextColor(getResources().getColor(R.color.movie_color_ff666666));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.titleView.setPadding(0, DimensionUtils.dpToPx(1.0f), 0, 0);
        this.secondTitleView.setTextColor(getResources().getColor(R.color.drarevel_actor_ff333333));
        this.secondTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        this.secondTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void setData(BlockData blockData) {
        Object[] objArr = new Object[]{blockData};
        ChangeQuickRedirect changeQuickRedirect = UpcommingListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (blockData == null) {
            setVisibility(View.GONE);
        } else {
            Object obj;
            AnalyseManager.report(AnalyseManager.newEvent().setBid("").setCid("").setEventType("view"));
            super.setData(blockData);
            if (blockData.primaryGroup == null || CollectionUtils2.isEmpty(blockData.primaryGroup.movies) || this.headerHidden) {
                obj = null;
            } else {
                obj = 1;
            }
            if (obj != null) {
                this.sectionDivider.setVisibility(View.VISIBLE);
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                this.sectionDivider.setVisibility(View.GONE);
                this.titleView.setVisibility(View.GONE);
            }
            if (blockData.secondaryGroup == null) {
                setVisibility(View.GONE);
                return;
            }
            this.adapter2.setHeadCount(blockData.secondaryGroup.moreThreshold);
            bindGroup(blockData.secondaryGroup);
        }
    }

    @Override
    public final void bindGroup(MovieGroup movieGroup) {
        Object[] objArr = new Object[]{movieGroup};
        ChangeQuickRedirect changeQuickRedirect = UpcommingListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.bindGroup(movieGroup);
        if (this.adapter2 != null && movieGroup != null && movieGroup.bonusMap != null && movieGroup.bonusMap.size() != 0) {
            this.adapter2.setBonusMap(movieGroup.bonusMap);
        }
    }

    public final void hideHeader() {
        this.headerHidden = true;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcommingListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        this.adapter2 = new UpcommingAdapter(getContext(), "", this.selectedIndex);
        return this.adapter2;
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = UpcommingListBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_more:
            case R.id.tv_more:
                Analyse.sendViewEventWithParams(view, "", true, new Object[0]);
                EventBus.getDefault().post(new GoToMovieTabEvent(2));
                return;
            case R.id.tv_title:
                if (this.selectListener != null) {
                    this.selectListener.onBlockSelected(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
