package com.sankuai.movie.movie.award.adapter;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.dao.FestivalSession;
import com.meituan.movie.model.dao.FestivalAward;
import com.meituan.movie.model.dao.FestivalCelebrity;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.movie.award.view.ExpandListView;

import java.util.ArrayList;
import java.util.List;

public class MovieAwardListAdapter extends HeaderFooterAdapter<Object> {
    public static final int ACTOR = 2;
    public static final int AWARDS = 2;
    public static final int MOVIE = 0;
    public static final int NOMINATE = 1;
    public static final int SECTION = 1;
    public static final int TITLE = 3;
    public static final int WIN_ACTOR = 1;
    public static final int WIN_MOVIE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieAwardListAdapter(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = MovieAwardListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        Object[] args = {parent, viewType};
        ChangeQuickRedirect redirect = MovieAwardListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        View view = null;
        switch (viewType) {
            case 0:
                view = this.mInflater.inflate(R.layout.award_list_item, parent, false);
                break;
            case 1:
                view = this.mInflater.inflate(R.layout.movie_list_title, parent, false);
                break;
            case 2:
                view = this.mInflater.inflate(R.layout.award_actor_item, parent, false);
                break;
            case 3:
                return this.mInflater.inflate(R.layout.layout_award_section_title, parent, false);
        }
        return view;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder viewHolder, int position) {
        Object[] args = {viewHolder, position};
        ChangeQuickRedirect redirect = MovieAwardListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Object obj = getData().get(position);
        if (obj != null) {
            String nameCn;
            String nameEn;
            View view;
            ExpandListView listView;
            List<FestivalCelebrity> festivalCelebrities;
            switch (getDataViewType(position)) {
                case 0:
                    FestivalAward festivalAward = (FestivalAward) obj;
                    if (TextUtils.isEmpty(festivalAward.getMovieCnm())) {
                        nameCn = festivalAward.getMovieEnm();
                    } else {
                        nameCn = festivalAward.getMovieCnm();
                    }
                    if (TextUtils.isEmpty(festivalAward.getMovieCnm())) {
                        nameEn = "";
                    } else {
                        nameEn = festivalAward.getMovieEnm();
                    }
                    viewHolder.setText(R.id.movie_name_cn, nameCn);
                    viewHolder.setText(R.id.movie_name_en, nameEn);
                    setAwards((TextView) viewHolder.getView(R.id.movie_name_cn), festivalAward);
                    view = getItemView(viewHolder, festivalAward.getImg());
                    listView = (ExpandListView) view.findViewById(R.id.actors);
                    listView.clearItems();
                    listView.setUnit("");
                    festivalCelebrities = festivalAward.getCelebrityList();
                    if (!CollectionUtils.isEmpty(festivalCelebrities)) {
                        for (FestivalCelebrity festivalCelebrity : festivalCelebrities) {
                            String nameEn2;
                            if (TextUtils.isEmpty(festivalCelebrity.getCelebrityCnm())) {
                                nameEn2 = festivalCelebrity.getCelebrityEnm();
                            } else {
                                nameEn2 = festivalCelebrity.getCelebrityCnm();
                            }
                            if (!TextUtils.isEmpty(nameEn2)) {
                                listView.addItem(nameEn2, clickedView -> {
                                    Object[] clickArgs = {festivalAward, festivalCelebrity, clickedView};
                                    ChangeQuickRedirect clickRedirect = MovieAwardListAdapter.changeQuickRedirect;
                                    if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                                        return;
                                    }
                                    Analyse.sendEvent("", new Object[]{});
                                    Intent intent = MovieIntents.openCelebrityMrn(festivalCelebrity.getCelebrityId(), festivalCelebrity.getCelebrityCnm());
                                    MovieIntents.startIntentWithCallback(this.mContext, intent, null);
                                });
                            }
                        }
                    }
                    listView.setExpandChangeListener(expanded -> {
                        Object[] expandArgs = {expanded ? (byte) 1 : (byte) 0};
                        ChangeQuickRedirect expandRedirect = MovieAwardListAdapter.changeQuickRedirect;
                        if (PatchProxy.isSupport(expandArgs, null, expandRedirect, true, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(expandArgs, null, expandRedirect, true, "");
                        }
                    });
                    listView.rebuild();
                    view.setOnClickListener(clickedView -> {
                        Object[] clickArgs = {festivalAward, position, clickedView};
                        ChangeQuickRedirect clickRedirect = MovieAwardListAdapter.changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                            return;
                        }
                        Analyse.sendEvent("", new Object[]{});
                        Intent intent = MovieIntents.openMovie(festivalAward.getMovieId(), festivalAward.getMovieCnm(), festivalAward.getMovieEnm());
                        MovieIntents.startIntentWithCallback(this.mContext, intent, null);
                    });
                    return;
                case 1:
                    ((TextView) viewHolder.getItemView()).setText((String) obj);
                    viewHolder.getItemView().setBackgroundColor(this.mContext.getResources().getColor(R.color.hex_f0f0f0));
                    return;
                case 2:
                    FestivalAward festivalAward2 = (FestivalAward) obj;
                    if (!CollectionUtils.isEmpty(festivalAward2.getCelebrityList())) {
                        FestivalCelebrity festivalCelebrity2 = festivalAward2.getCelebrityList().get(0);
                        if (TextUtils.isEmpty(festivalCelebrity2.getCelebrityCnm())) {
                            nameCn = festivalCelebrity2.getCelebrityEnm();
                        } else {
                            nameCn = festivalCelebrity2.getCelebrityCnm();
                        }
                        if (TextUtils.isEmpty(festivalCelebrity2.getCelebrityCnm())) {
                            nameEn = "";
                        } else {
                            nameEn = festivalCelebrity2.getCelebrityEnm();
                        }
                        viewHolder.setText(R.id.actor_name_cn, nameCn);
                        viewHolder.setText(R.id.actor_name_en, nameEn);
                        if (TextUtils.isEmpty(festivalAward2.getMovieCnm())) {
                            nameCn = festivalAward2.getMovieEnm();
                        } else {
                            nameCn = festivalAward2.getMovieCnm();
                        }
                        if (TextUtils.isEmpty(nameCn)) {
                            viewHolder.getItemView().findViewById(R.id.movie_name).setVisibility(View.GONE);
                        } else {
                            viewHolder.getItemView().findViewById(R.id.movie_name).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.movie_name, nameCn);
                        }
                        setAwards((TextView) viewHolder.getView(R.id.actor_name_cn), festivalAward2);
                        View itemView = getItemView(viewHolder, festivalCelebrity2.getAvatar());
                        itemView.setOnClickListener(clickedView -> {
                            Object[] clickArgs = {festivalAward2, festivalCelebrity2, position, clickedView};
                            ChangeQuickRedirect clickRedirect = MovieAwardListAdapter.changeQuickRedirect;
                            if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                                return;
                            }
                            Analyse.sendEvent("", new Object[]{});
                            Intent intent = MovieIntents.openCelebrityMrn(festivalCelebrity2.getCelebrityId(), festivalCelebrity2.getCelebrityCnm());
                            MovieIntents.startIntentWithCallback(this.mContext, intent, null);
                        });
                        itemView.findViewById(R.id.movie_name).setOnClickListener(clickedView -> {
                            Object[] clickArgs = {festivalCelebrity2, festivalAward2, clickedView};
                            ChangeQuickRedirect clickRedirect = MovieAwardListAdapter.changeQuickRedirect;
                            if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                                return;
                            }
                            Analyse.sendEvent("", new Object[]{});
                            Intent intent = MovieIntents.openMovie(festivalAward2.getMovieId(), festivalAward2.getMovieCnm(), festivalAward2.getMovieEnm());
                            MovieIntents.startIntentWithCallback(this.mContext, intent, null);
                        });
                        return;
                    }
                    return;
                case 3:
                    FestivalSession festivalSession = (FestivalSession) getData().get(position);
                    viewHolder.setText(R.id.title, this.mContext.getString(R.string.festival_session, new Object[]{festivalSession.getSessionNum() + ""}));
                    viewHolder.setText(R.id.detail, festivalSession.getHeldDate() + " " + festivalSession.getHeldAddress());
                    return;
                default:
                    return;
            }
        }
    }

    private View getItemView(RecyclerViewHolder viewHolder, String picUrl) {
        Object[] args = {viewHolder, picUrl};
        ChangeQuickRedirect redirect = MovieAwardListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        View view = viewHolder.getItemView();
        ImageView img = (ImageView) view.findViewById(R.id.img);
        ServiceLoaderFacade.load(mContext.getApplicationContext(), ImageLoader.class).loadWithPlaceHolder(img, ImageUrlUtils.getResizedUrl(picUrl, ImageConfig.POSTER_SIZE), R.drawable.bg_default_cat_gray);
        return view;
    }

    private void setAwards(TextView txt, FestivalAward festivalAward) {
        Object[] args = {txt, festivalAward};
        ChangeQuickRedirect redirect = MovieAwardListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (festivalAward.getWinnerType() == 2) {
            txt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_award_tag, 0);
        } else if (festivalAward.getWinnerType() == 1) {
            txt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nominate_tag, 0);
        } else {
            txt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    // Inserts the prize name as a section header before each new group of awards.
    @Override
    public void setData(List<Object> data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = MovieAwardListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        List<Object> objects = new ArrayList();
        String prePrizeName = null;
        for (Object object : data) {
            if (object instanceof FestivalAward) {
                FestivalAward award = (FestivalAward) object;
                if (TextUtils.isEmpty(award.getPrizeName())) {
                    continue;
                } else if (prePrizeName == null || !award.getPrizeName().equals(prePrizeName)) {
                    prePrizeName = award.getPrizeName();
                    objects.add(prePrizeName);
                }
            }
            objects.add(object);
        }
        super.setData(objects);
    }

    @Override
    public int getDataViewType(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = MovieAwardListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        Object obj = getData().get(position);
        if (obj instanceof FestivalAward) {
            FestivalAward festivalAward = (FestivalAward) obj;
            if (festivalAward.getPrizeType() == 2) {
                return 0;
            }
            if (festivalAward.getPrizeType() == 1) {
                return 2;
            }
        } else if (obj instanceof String) {
            return 1;
        } else {
            if (obj instanceof FestivalSession) {
                return 3;
            }
        }
        return 0;
    }
}
