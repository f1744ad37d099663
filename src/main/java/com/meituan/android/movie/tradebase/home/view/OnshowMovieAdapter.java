package com.meituan.android.movie.tradebase.home.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ApproveUserProvider;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.ChiefBonus;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.RangeInfo;
import com.meituan.android.movie.tradebase.util.WishScoreTextBuilder;
import com.drarevel.android.common.view.shadow.ShadowColorUtils;
import com.meituan.android.movie.tradebase.view.shadow.ShadowLayoutMY;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnshowMovieAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements ApproveUserProvider {
   public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Map<String, List<ChiefBonus>> chiefBonusMap;
    public BonusImageHelper itmMImgHandle;
    public IEnvironment iEnvironment;
    public static final int SHOW_MORE_ITEM = 0;

    public static final int NOMAL_MEDIA_ITEM = 1;
    public List<Object> moreMovieList;
    public int showLimit;

    static class Holder extends RecyclerView.ViewHolder {
       public static ChangeQuickRedirect changeQuickRedirect;
        public MovieItem1 mMovieItem1;
        public TextView movieName;
        public TextView btnClick;
        public ShadowLayoutMY mShadowLayout;
        public Holder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "");
                return;
            }
            mMovieItem1 = itemView.findViewById(R.id.movieitem1);
            movieName = itemView.findViewById(R.id.movie_name);
            btnClick = itemView.findViewById(R.id.btn_click);
            mShadowLayout = itemView.findViewById(R.id.mShadowLayout);

        }
    }

    public static class HolderShowMore extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView imgO;
        public View imgMgl;
        public ImageView imgBg;
        public TextView totalTv;

        public HolderShowMore(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "");
                return;
            }
            totalTv = itemView.findViewById(R.id.total);
            imgO = itemView.findViewById(R.id.image_one);
            imgO.setRadiusDp(6f);
            imgMgl = itemView.findViewById(R.id.image_mongolia);
            imgBg = itemView.findViewById(R.id.image_default_bg);

        }
    }

    public OnshowMovieAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        itmMImgHandle = new BonusImageHelper();
        this.moreMovieList = new ArrayList<>();
        this.context = context;
        iEnvironment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }
        return getItem(position) != null && getItem(position) instanceof MovieShowListBlock.MoreItem ? SHOW_MORE_ITEM : NOMAL_MEDIA_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "");
        }
        if (viewType == SHOW_MORE_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_show_more, parent, false);
            view.setPadding(0, 0, 0, DimensionUtils.dpToPx(0f));
            return new HolderShowMore(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_onshow_movie_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void setData(List<Object> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
            return;
        }
        if (list != null && list.size() != 0) {
            int size = list.size() - 1;
            Object item = list.get(list.size() - 1);
            if (item instanceof MovieShowListBlock.MoreItem) {
                this.showLimit = ((MovieShowListBlock.MoreItem) item).showCount;
            }
            moreMovieList.clear();
            // Up to showLimit movies are listed before the show-more entry; a few of the rest feed its preview images
            List<Object> movieList;
            if (size >= showLimit + 4) {
                movieList = new ArrayList<>(list.subList(0, showLimit));
                movieList.add(item);
                moreMovieList.addAll(list.subList(showLimit, showLimit + 4));
            } else if (size <= showLimit) {
                movieList = new ArrayList<>(list.subList(0, size));
            } else {
                movieList = new ArrayList<>(list.subList(0, showLimit));
                movieList.add(item);
                if (size > 4) {
                    moreMovieList.addAll(list.subList(list.size() - 5, size));
                } else {
                    moreMovieList.addAll(list.subList(0, size));
                }
            }
            super.setData(movieList);
        }
    }

    public void setChiefBonusMap(Map<String, List<ChiefBonus>> chiefBonusMap) {
        this.chiefBonusMap = chiefBonusMap;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "");
            return;
        }
        Movie movie;
        if (getItem(position) == null) {
            return;
        }
        if (getItem(position) instanceof MovieShowListBlock.MoreItem) {
            int totalCount = ((MovieShowListBlock.MoreItem) getItem(position)).total;
            HolderShowMore holderShowMore = (HolderShowMore) viewHolder;
            holderShowMore.totalTv.setText(mContext.getResources().getString(R.string.text_total, totalCount));
            itmMImgHandle.bindPosters(mContext, itmMImgHandle.collectPosters(moreMovieList), holderShowMore.imgBg, holderShowMore.imgO, holderShowMore.imgMgl);
            holderShowMore.itemView.setOnClickListener(view -> showMoreClick(this, view));
        } else {
            movie = (Movie) getItem(position);
            Holder holder = (Holder) viewHolder;
            MovieItem1.MovieItemDataBuilder builder = holder.mMovieItem1.getDataBuilder().setPosterUrl(ImageUrlUtils.getResizedUrl(movie.getImg(), new int[]{107, 149}));
            boolean z;
            List<ChiefBonus> arrayList;
            if (chiefBonusMap != null && chiefBonusMap.containsKey(String.valueOf(movie.getId()))) {
                arrayList = chiefBonusMap.get(String.valueOf(movie.getId()));
                if (arrayList == null || CollectionUtils2.isEmpty(arrayList)) {
                    builder.setChiefBonuses(new ArrayList());
                    z = false;
                } else {
                    builder.setChiefBonuses(arrayList);
                    z = true;
                }
            } else {
                builder.setChiefBonuses(new ArrayList());
                z = false;
            }
            builder.setPlaceholderRes(R.drawable.movie_home_show_empty).setErrorRes(R.drawable.movie_home_show_empty).setPreShow(movie.preShow).setReserved(movie.haspromotionTag).setRevival(movie.isRevival).setShowPromotionTag(movie.haspromotionTag).setChannelLabel(movie.personalityLabel).setTitle(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.globalReleased, movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), mContext.getApplicationContext()));
            holder.mMovieItem1.call(builder);
            String name = movie.getName();
            if (TextUtils.isEmpty(name)) {
                name = movie.getEnglishName();
            }
            holder.movieName.setText(name);
            Map<String, Object> genMgeLab = genMgeLab(movie, position);
            genMgeLab.put("click_type", createBtnClick(holder, movie));
            holder.itemView.setOnClickListener(view -> movieItemClick(this, genMgeLab, z, movie, view));
            final boolean z2 = movie.getShowst() == 3;
            final boolean z3 = movie.getShowst() == 4;
            final boolean z4 = z;
            holder.btnClick.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view},
                            this, changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view},
                                this, changeQuickRedirect,
                                false, "");
                        return;
                    }
                    clickBuyBtn(movie, position, z2, z3, movie.isShowStateOnlyPreShow(), z4);
                }
            });
            if (z) {
                mge(false, genMgeLab, R.string.home_star_envelope_item);
                mge(false, genMgeLab, R.string.home_star_envelope_sell_view);
            }

        }


    }
    public static void showMoreClick(OnshowMovieAdapter onshowMovieAdapter, View view) {
        if (PatchProxy.isSupport(new Object[]{onshowMovieAdapter, view}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onshowMovieAdapter, view}, null, changeQuickRedirect, true, "");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("click_type", "hot");
        onshowMovieAdapter.mge(true, hashMap, R.string.main_page_list_all_mc);
        if (onshowMovieAdapter.iEnvironment.getChannelId() == 1) {
            MovieRouter.startMovieListActivity(onshowMovieAdapter.context, 0);
        } else {
            onshowMovieAdapter.context.startActivity(MovieRouter.getMovieListIntent(onshowMovieAdapter.context,""));
        }
    }

    public static void movieItemClick(OnshowMovieAdapter onshowMovieAdapter, Map map, boolean z, Movie movie, View view) {
        if (PatchProxy.isSupport(new Object[]{onshowMovieAdapter, map, new Byte(z ? (byte) 1 : (byte) 0), movie, view}, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onshowMovieAdapter, map, new Byte(z ? (byte) 1 : (byte) 0), movie, view}, null, changeQuickRedirect, true, "");
            return;
        }
        onshowMovieAdapter.mge(true, map, R.string.main_page_onshow_item);
        if (z) {
            onshowMovieAdapter.mge(true, map, R.string.home_star_envelope_item_mc);
        }
        onshowMovieAdapter.context.startActivity(MovieRouter.movieDetailIntent2(onshowMovieAdapter.context, movie.getId(), movie.getName()));
    }

    private String createBtnClick(Holder holder, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{holder, movie}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{holder, movie}, this, changeQuickRedirect, false, "");
        }
        String str;
        // Stays true when the server sends no button style, so the default style is applied below
        boolean z = true;
        if (movie.getShowStateButton() != null) {
            try {
                holder.mShadowLayout.setVisibility(View.VISIBLE);
                holder.btnClick.setText(movie.getShowStateButton().content);
                holder.btnClick.setTextColor(Color.WHITE);
                holder.btnClick.setBackgroundColor(Color.parseColor(movie.getShowStateButton().color));
                holder.mShadowLayout.setShadowColor(ShadowColorUtils.toColor(movie.getShowStateButton().color));
                holder.mShadowLayout.setStrokeColor(ShadowColorUtils.toColor(movie.getShowStateButton().color));
            } catch (Exception e) {
                holder.mShadowLayout.setVisibility(View.GONE);
            }
            z = false;
        }
        if (movie.isShowStateOnlyPreShow()) {
            str = "point";
        } else if (movie.getShowst() == 3) {
            String str2 = "buy";
            if (z) {
                holder.mShadowLayout.setVisibility(View.VISIBLE);
                holder.btnClick.setText("");
                holder.btnClick.setTextColor(Color.WHITE);
                holder.btnClick.setBackgroundColor(Color.parseColor(""));
                holder.mShadowLayout.setShadowColor(ShadowColorUtils.toColor(""));
                holder.mShadowLayout.setStrokeColor(ShadowColorUtils.toColor(""));
                str = str2;
            } else {
                str = str2;
            }
        } else if (movie.getShowst() == 4) {
            str = "book";
            if (z) {
                holder.mShadowLayout.setVisibility(View.VISIBLE);
                holder.btnClick.setText("");
                holder.btnClick.setTextColor(Color.WHITE);
                holder.btnClick.setBackgroundColor(Color.parseColor(""));
                holder.mShadowLayout.setShadowColor(ShadowColorUtils.toColor(""));
                holder.mShadowLayout.setStrokeColor(ShadowColorUtils.toColor(""));
            }
        } else {
            holder.mShadowLayout.setVisibility(View.GONE);
            str = "";
        }
        return str;
    }


    private Map<String, Object> genMgeLab(Movie movie, int i) {
        if (PatchProxy.isSupport(new Object[]{movie, new Integer(i)}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{movie, new Integer(i)}, this, changeQuickRedirect, false, "");
        }
        boolean z = true;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", movie.getId());
        hashMap.put("index", i);
        hashMap.put("type", "hot");
        if (movie.personalityLabel != null) {
            hashMap.put("label", movie.personalityLabel.equals("") ? "mark" : "coupon");
        } else {
            hashMap.put("label", "other");
        }
        boolean z2 = movie.getShowst() == 3;
        if (movie.getShowst() != 4) {
            z = false;
        }
        if (movie.isShowStateOnlyPreShow()) {
            hashMap.put("click_type", "point");
        } else if (z2) {
            hashMap.put("click_type", "buy");
        } else if (z) {
            hashMap.put("click_type", "book");
        }
        return hashMap;
    }

    @Override
    public void onNewItemShow(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        Map<String, Object> genMgeLab;
        if (getItem(i) == null) {
            return;
        }
        if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
            genMgeLab = new HashMap<>();
            genMgeLab.put("click_type", "hot");
            mge(false, genMgeLab, R.string.main_page_list_all);
            return;
        }
        genMgeLab = genMgeLab((Movie) getItem(i), i);
        mge(false, genMgeLab, R.string.main_page_onshow_user_tag);
        mge(false, genMgeLab, R.string.home_on_show_tab_item);
        mge(false, genMgeLab, R.string.home_on_show_tab_movie_sell_view);
    }

    private void clickBuyBtn(Movie movie, int i, boolean z, boolean z2, boolean z3, boolean z4) {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", movie.id);
        hashMap.put("index", i);
        if (movie.personalityLabel != null) {
            hashMap.put("label", movie.personalityLabel.equals("") ? "mark" : "coupon");
        } else {
            hashMap.put("label", "");
        }
        if (z3) {
            hashMap.put("click_type", "point");
            if (iEnvironment.getChannelId() == 1) {
                UpcommingMovieAdapter.mgeMovieActionClick(context, hashMap, 3);
            }
        } else if (z) {
            hashMap.put("click_type", "buy");
            if (iEnvironment.getChannelId() == 1) {
                UpcommingMovieAdapter.mgeMovieActionClick(context, hashMap, 1);
            }
        } else if (z2) {
            hashMap.put("click_type", "book");
            if (iEnvironment.getChannelId() == 1) {
                UpcommingMovieAdapter.mgeMovieActionClick(context, hashMap, 2);
            }
        }
        mge(true, hashMap, R.string.home_on_show_tab_movie_sell);
        if (z4) {
            mge(true, hashMap, R.string.home_star_envelope_sell_view_mc);
        }
        mContext.startActivity(MovieRouter.movieCinemaListIntent(mContext, movie.id, 0));
    }

    public void mge(boolean z, Map<String, Object> map, int i) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), map, new Integer(i)}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), map, new Integer(i)}, this, changeQuickRedirect, false, "");
        } else if (z) {
            MovieStatistics.logClick(context, context.getString(i), map, context.getString(R.string.show_list_cid));
        } else {
            MovieStatistics.logView(context, context.getString(i), map, context.getString(R.string.show_list_cid));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.isSupport(new Object[]{viewHolder}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder}, this, changeQuickRedirect, false, "");
            return;
        }
        if (viewHolder instanceof Holder) {
            ((Holder) viewHolder).mMovieItem1.resetState();
        }
        super.onViewRecycled(viewHolder);
    }
}
