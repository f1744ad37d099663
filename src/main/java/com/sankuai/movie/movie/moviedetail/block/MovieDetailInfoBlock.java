package com.sankuai.movie.movie.moviedetail.block;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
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
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ExpandableGridView;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.common.view.IcsLinearLayout;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.sns.NewsSimpleVO;
import com.drarevel.rest.model.zip.MovieDetailInfoZip;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonListBean;
import com.meituan.movie.model.datarequest.cinema.bean.MovieBox;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.movie.model.datarequest.movie.bean.Feature;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.BaseListAdapter;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.community.FeedVideoHelper;
import com.sankuai.movie.event.model.FestivalEvent;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.movie.actor.HonorAchievementView;
import com.sankuai.movie.movie.cartoon.view.CartoonEntryView;
import com.sankuai.movie.movie.SubSwitchProvider;
import com.sankuai.movie.newslist.activity.NewsActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.Subject;

public class MovieDetailInfoBlock extends RxBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout boxAwardLayout;
    public String boxUrl;
    public ExpandableGridView relatedGrid;
    public CartoonEntryView cartoonView;
    public UGCSubSwitch behindSceneSwitch;
    public UGCSubSwitch dialoguesSwitch;
    public Subject<Movie, Movie> movieSubject;
    public HonorAchievementView honorView;
    public Map<String, String> clickLabels;
    public IcsLinearLayout newsContainer;
    public LinearLayout newsLayout;
    public AdapterView.OnItemClickListener itemClickListener;
    public long movieId;
    public int displayMode;
    public View.OnClickListener clickListener;
    public UGCSubSwitch highlightsSwitch;
    public UGCSubSwitch mainSwitch;
    public String[] sectionNames;
    public Map<String, String> viewLabels;
    public String title;
    public UGCSubSwitch locationSwitch;
    public View relatedTitleLayout;
    public IcsLinearLayout boxContainer;
    public View relatedView;

    public static DrareVelBaseActivity accessActivityForFeatureUrl(MovieDetailInfoBlock block) {
        return block.activity;
    }

    public static void accessReportFeatureClick(MovieDetailInfoBlock block, Feature feature) {
        block.reportFeatureClick(feature);
    }

    public static void accessReportNewsClick(MovieDetailInfoBlock block, NewsSimple newsSimple, int position) {
        block.reportNewsClick(newsSimple, position);
    }

    public static long accessMovieId(MovieDetailInfoBlock block) {
        return block.movieId;
    }

    public static String accessTitle(MovieDetailInfoBlock block) {
        return block.title;
    }

    public static DrareVelBaseActivity accessActivityForFeatureDetail(MovieDetailInfoBlock block) {
        return block.activity;
    }

    public static String accessBoxUrl(MovieDetailInfoBlock block) {
        return block.boxUrl;
    }

    public static AccountService accessAccountService(MovieDetailInfoBlock block) {
        return block.accountService;
    }

    public static DrareVelBaseActivity accessActivityForToast(MovieDetailInfoBlock block) {
        return block.activity;
    }

    public static DrareVelBaseActivity accessActivityForLoginIntent(MovieDetailInfoBlock block) {
        return block.activity;
    }

    public static DrareVelBaseActivity accessActivityForLogin(MovieDetailInfoBlock block) {
        return block.activity;
    }

    public static LayoutInflater accessInflater(MovieDetailInfoBlock block) {
        return block.inflater;
    }

    public static DrareVelBaseActivity accessActivityForNewsIntent(MovieDetailInfoBlock block) {
        return block.activity;
    }

    public static DrareVelBaseActivity accessActivityForNews(MovieDetailInfoBlock block) {
        return block.activity;
    }

    public MovieDetailInfoBlock(Context ctx) {
        super(ctx);
        if (PatchProxy.isSupport(new Object[]{ctx}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ctx}, this, changeQuickRedirect, false, "");
            return;
        }
        this.displayMode = 2;
        this.mainSwitch = null;
        this.highlightsSwitch = null;
        this.dialoguesSwitch = null;
        this.behindSceneSwitch = null;
        this.locationSwitch = null;
        this.sectionNames = new String[]{"story", "highlights", "dialogues", "toolDisplay", "behindScene", "parentguidances", "behindStory", "shootingLocs", "relatedCompanies", "technicals"};
        this.itemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                int featureType = 4;
                if (PatchProxy.isSupport(new Object[]{parent, itemView, position, new Long(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, itemView, position, new Long(id)}, this, changeQuickRedirect, false, "");
                    return;
                }
                Feature item = (Feature) parent.getAdapter().getItem(position);
                if (item != null) {
                    MovieDetailInfoBlock.accessReportFeatureClick(MovieDetailInfoBlock.this, item);
                }
                boolean empty = TextUtils.isEmpty(item.getUrl());
                UGCSubSwitch subSwitch = null;
                if (!empty) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(item.getUrl()));
                    MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.accessActivityForFeatureUrl(MovieDetailInfoBlock.this), intent, null);
                    return;
                }
                Bundle bundle = new Bundle();
                String name = item.getName();
                switch (name) {
                    case "technicals":
                        featureType = 2;
                        break;
                    case "behindStory":
                        featureType = 5;
                        break;
                    case "shootingLocs":
                        featureType = 0;
                        break;
                    case "highlights":
                        featureType = 6;
                        break;
                    case "dialogues":
                        featureType = 3;
                        break;
                    case "parentguidances":
                        break;
                    case "relatedCompanies":
                        featureType = 1;
                        break;
                    default:
                        featureType = -1;
                        break;
                }
                switch (featureType) {
                    case 0:
                        subSwitch = MovieDetailInfoBlock.this.locationSwitch;
                        break;
                    case 3:
                        subSwitch = MovieDetailInfoBlock.this.dialoguesSwitch;
                        break;
                    case 4:
                        subSwitch = MovieDetailInfoBlock.this.behindSceneSwitch;
                        break;
                    case 5:
                        subSwitch = MovieDetailInfoBlock.this.locationSwitch;
                        break;
                    case 6:
                        subSwitch = MovieDetailInfoBlock.this.highlightsSwitch;
                        break;
                    default:
                        break;
                }
                if (subSwitch != null) {
                    bundle.putBoolean("isOpen", subSwitch.isOpen());
                    bundle.putString("url", subSwitch.getUrl());
                }
                Intent intent = MovieIntents.openMovieRelated(MovieDetailInfoBlock.accessMovieId(MovieDetailInfoBlock.this), item.getName(),
                        MovieDetailInfoBlock.accessTitle(MovieDetailInfoBlock.this), item.getTitle());
                intent.putExtra("", bundle);
                intent.putExtra("enter_type", 100);
                MovieDetailInfoBlock.accessActivityForFeatureDetail(MovieDetailInfoBlock.this).startActivity(intent);
            }
        };
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                int id = view.getId();
                if (id != R.id.box_award_layout) {
                    if (id == R.id.tv_add_data) {
                        Analyse.sendEvent("", new Object[]{});
                        String tag = (String) view.getTag();
                        if (MovieDetailInfoBlock.accessAccountService(MovieDetailInfoBlock.this).isLoggedIn()) {
                            if (!TextUtils.isEmpty(tag)) {
                                MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.this.getContext(), MovieIntents.resolveIntent(tag), null);
                                return;
                            }
                        } else {
                            ToastUtils.show(MovieDetailInfoBlock.accessActivityForToast(MovieDetailInfoBlock.this),
                                    MovieDetailInfoBlock.this.getResources().getString(R.string.need_login_for_related_data));
                            MovieDetailInfoBlock.accessActivityForLogin(MovieDetailInfoBlock.this)
                                    .startActivityForResult(new Intent(MovieDetailInfoBlock.accessActivityForLoginIntent(MovieDetailInfoBlock.this),
                                    DrarevelLoginActivity.class), 100);
                        }
                    }
                } else {
                    Analyse.sendEvent("", new Object[]{});
                    if (!TextUtils.isEmpty(MovieDetailInfoBlock.accessBoxUrl(MovieDetailInfoBlock.this))) {
                        MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.this.getContext(),
                                MovieIntents.resolveIntent(MovieDetailInfoBlock.accessBoxUrl(MovieDetailInfoBlock.this)), null);
                    }
                }
            }
        };
        this.clickLabels = new HashMap();
        this.viewLabels = new HashMap();
        this.clickLabels.put("story", "");
        this.viewLabels.put("story", "");
        this.clickLabels.put("highlights", "");
        this.viewLabels.put("highlights", "");
        this.clickLabels.put("dialogues", "");
        this.viewLabels.put("dialogues", "");
        this.clickLabels.put("behindScene", "");
        this.viewLabels.put("behindScene", "");
        this.clickLabels.put("parentguidances", "");
        this.viewLabels.put("parentguidances", "");
        this.clickLabels.put("shootingLocs", "");
        this.viewLabels.put("shootingLocs", "");
        this.clickLabels.put("relatedCompanies", "");
        this.viewLabels.put("relatedCompanies", "");
        this.clickLabels.put("technicals", "");
        this.viewLabels.put("technicals", "");
    }

    public MovieDetailInfoBlock(Context context, long movieId, String title, Subject<Movie, Movie> movieSubject) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), title, movieSubject}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), title, movieSubject}, this, changeQuickRedirect, false, "");
            return;
        }
        this.displayMode = 2;
        this.mainSwitch = null;
        this.highlightsSwitch = null;
        this.dialoguesSwitch = null;
        this.behindSceneSwitch = null;
        this.locationSwitch = null;
        this.sectionNames = new String[]{"story", "highlights", "dialogues", "toolDisplay", "behindScene", "parentguidances", "behindStory", "shootingLocs", "relatedCompanies", "technicals"};
        this.itemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                int featureType = 4;
                if (PatchProxy.isSupport(new Object[]{parent, itemView, position, new Long(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, itemView, position, new Long(id)}, this, changeQuickRedirect, false, "");
                    return;
                }
                Feature item = (Feature) parent.getAdapter().getItem(position);
                if (item != null) {
                    MovieDetailInfoBlock.accessReportFeatureClick(MovieDetailInfoBlock.this, item);
                }
                boolean empty = TextUtils.isEmpty(item.getUrl());
                UGCSubSwitch subSwitch = null;
                if (!empty) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(item.getUrl()));
                    MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.accessActivityForFeatureUrl(MovieDetailInfoBlock.this), intent, null);
                    return;
                }
                Bundle bundle = new Bundle();
                String name = item.getName();
                switch (name) {
                    case "technicals":
                        featureType = 2;
                        break;
                    case "behindStory":
                        featureType = 5;
                        break;
                    case "shootingLocs":
                        featureType = 0;
                        break;
                    case "highlights":
                        featureType = 6;
                        break;
                    case "dialogues":
                        featureType = 3;
                        break;
                    case "parentguidances":
                        break;
                    case "relatedCompanies":
                        featureType = 1;
                        break;
                    default:
                        featureType = -1;
                        break;
                }
                switch (featureType) {
                    case 0:
                        subSwitch = MovieDetailInfoBlock.this.locationSwitch;
                        break;
                    case 3:
                        subSwitch = MovieDetailInfoBlock.this.dialoguesSwitch;
                        break;
                    case 4:
                        subSwitch = MovieDetailInfoBlock.this.behindSceneSwitch;
                        break;
                    case 5:
                        subSwitch = MovieDetailInfoBlock.this.locationSwitch;
                        break;
                    case 6:
                        subSwitch = MovieDetailInfoBlock.this.highlightsSwitch;
                        break;
                    default:
                        break;
                }
                if (subSwitch != null) {
                    bundle.putBoolean("isOpen", subSwitch.isOpen());
                    bundle.putString("url", subSwitch.getUrl());
                }
                Intent intent = MovieIntents.openMovieRelated(MovieDetailInfoBlock.accessMovieId(MovieDetailInfoBlock.this), item.getName(),
                        MovieDetailInfoBlock.accessTitle(MovieDetailInfoBlock.this), item.getTitle());
                intent.putExtra("", bundle);
                intent.putExtra("enter_type", 100);
                MovieDetailInfoBlock.accessActivityForFeatureDetail(MovieDetailInfoBlock.this).startActivity(intent);
            }
        };
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                int id = view.getId();
                if (id != R.id.box_award_layout) {
                    if (id == R.id.tv_add_data) {
                        Analyse.sendEvent("", new Object[]{});
                        String tag = (String) view.getTag();
                        if (MovieDetailInfoBlock.accessAccountService(MovieDetailInfoBlock.this).isLoggedIn()) {
                            if (!TextUtils.isEmpty(tag)) {
                                MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.this.getContext(), MovieIntents.resolveIntent(tag), null);
                                return;
                            }
                        } else {
                            ToastUtils.show(MovieDetailInfoBlock.accessActivityForToast(MovieDetailInfoBlock.this),
                                    MovieDetailInfoBlock.this.getResources().getString(R.string.need_login_for_related_data));
                            MovieDetailInfoBlock.accessActivityForLogin(MovieDetailInfoBlock.this)
                                    .startActivityForResult(new Intent(MovieDetailInfoBlock.accessActivityForLoginIntent(MovieDetailInfoBlock.this),
                                    DrarevelLoginActivity.class), 100);
                        }
                    }
                } else {
                    Analyse.sendEvent("", new Object[]{});
                    if (!TextUtils.isEmpty(MovieDetailInfoBlock.accessBoxUrl(MovieDetailInfoBlock.this))) {
                        MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.this.getContext(),
                                MovieIntents.resolveIntent(MovieDetailInfoBlock.accessBoxUrl(MovieDetailInfoBlock.this)), null);
                    }
                }
            }
        };
        this.clickLabels = new HashMap();
        this.viewLabels = new HashMap();
        this.clickLabels.put("story", "");
        this.viewLabels.put("story", "");
        this.clickLabels.put("highlights", "");
        this.viewLabels.put("highlights", "");
        this.clickLabels.put("dialogues", "");
        this.viewLabels.put("dialogues", "");
        this.clickLabels.put("behindScene", "");
        this.viewLabels.put("behindScene", "");
        this.clickLabels.put("parentguidances", "");
        this.viewLabels.put("parentguidances", "");
        this.clickLabels.put("shootingLocs", "");
        this.viewLabels.put("shootingLocs", "");
        this.clickLabels.put("relatedCompanies", "");
        this.viewLabels.put("relatedCompanies", "");
        this.clickLabels.put("technicals", "");
        this.viewLabels.put("technicals", "");
        this.movieId = movieId;
        this.title = title;
        if (TextUtils.isEmpty(this.title)) {
            this.title = context.getString(R.string.none_title);
        }
        this.movieSubject = movieSubject;
    }

    public MovieDetailInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
            return;
        }
        this.displayMode = 2;
        this.mainSwitch = null;
        this.highlightsSwitch = null;
        this.dialoguesSwitch = null;
        this.behindSceneSwitch = null;
        this.locationSwitch = null;
        this.sectionNames = new String[]{"story", "highlights", "dialogues", "toolDisplay", "behindScene", "parentguidances", "behindStory", "shootingLocs", "relatedCompanies", "technicals"};
        this.itemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                int featureType = 4;
                if (PatchProxy.isSupport(new Object[]{parent, itemView, position, new Long(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, itemView, position, new Long(id)}, this, changeQuickRedirect, false, "");
                    return;
                }
                Feature item = (Feature) parent.getAdapter().getItem(position);
                if (item != null) {
                    MovieDetailInfoBlock.accessReportFeatureClick(MovieDetailInfoBlock.this, item);
                }
                boolean empty = TextUtils.isEmpty(item.getUrl());
                UGCSubSwitch subSwitch = null;
                if (!empty) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(item.getUrl()));
                    MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.accessActivityForFeatureUrl(MovieDetailInfoBlock.this), intent, null);
                    return;
                }
                Bundle bundle = new Bundle();
                String name = item.getName();
                switch (name) {
                    case "technicals":
                        featureType = 2;
                        break;
                    case "behindStory":
                        featureType = 5;
                        break;
                    case "shootingLocs":
                        featureType = 0;
                        break;
                    case "highlights":
                        featureType = 6;
                        break;
                    case "dialogues":
                        featureType = 3;
                        break;
                    case "parentguidances":
                        break;
                    case "relatedCompanies":
                        featureType = 1;
                        break;
                    default:
                        featureType = -1;
                        break;
                }
                switch (featureType) {
                    case 0:
                        subSwitch = MovieDetailInfoBlock.this.locationSwitch;
                        break;
                    case 3:
                        subSwitch = MovieDetailInfoBlock.this.dialoguesSwitch;
                        break;
                    case 4:
                        subSwitch = MovieDetailInfoBlock.this.behindSceneSwitch;
                        break;
                    case 5:
                        subSwitch = MovieDetailInfoBlock.this.locationSwitch;
                        break;
                    case 6:
                        subSwitch = MovieDetailInfoBlock.this.highlightsSwitch;
                        break;
                    default:
                        break;
                }
                if (subSwitch != null) {
                    bundle.putBoolean("isOpen", subSwitch.isOpen());
                    bundle.putString("url", subSwitch.getUrl());
                }
                Intent intent = MovieIntents.openMovieRelated(MovieDetailInfoBlock.accessMovieId(MovieDetailInfoBlock.this), item.getName(),
                        MovieDetailInfoBlock.accessTitle(MovieDetailInfoBlock.this), item.getTitle());
                intent.putExtra("", bundle);
                intent.putExtra("enter_type", 100);
                MovieDetailInfoBlock.accessActivityForFeatureDetail(MovieDetailInfoBlock.this).startActivity(intent);
            }
        };
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                int id = view.getId();
                if (id != R.id.box_award_layout) {
                    if (id == R.id.tv_add_data) {
                        Analyse.sendEvent("", new Object[]{});
                        String tag = (String) view.getTag();
                        if (MovieDetailInfoBlock.accessAccountService(MovieDetailInfoBlock.this).isLoggedIn()) {
                            if (!TextUtils.isEmpty(tag)) {
                                MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.this.getContext(), MovieIntents.resolveIntent(tag), null);
                                return;
                            }
                        } else {
                            ToastUtils.show(MovieDetailInfoBlock.accessActivityForToast(MovieDetailInfoBlock.this),
                                    MovieDetailInfoBlock.this.getResources().getString(R.string.need_login_for_related_data));
                            MovieDetailInfoBlock.accessActivityForLogin(MovieDetailInfoBlock.this)
                                    .startActivityForResult(new Intent(MovieDetailInfoBlock.accessActivityForLoginIntent(MovieDetailInfoBlock.this),
                                    DrarevelLoginActivity.class), 100);
                        }
                    }
                } else {
                    Analyse.sendEvent("", new Object[]{});
                    if (!TextUtils.isEmpty(MovieDetailInfoBlock.accessBoxUrl(MovieDetailInfoBlock.this))) {
                        MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.this.getContext(),
                                MovieIntents.resolveIntent(MovieDetailInfoBlock.accessBoxUrl(MovieDetailInfoBlock.this)), null);
                    }
                }
            }
        };
        this.clickLabels = new HashMap();
        this.viewLabels = new HashMap();
        this.clickLabels.put("story", "");
        this.viewLabels.put("story", "");
        this.clickLabels.put("highlights", "");
        this.viewLabels.put("highlights", "");
        this.clickLabels.put("dialogues", "");
        this.viewLabels.put("dialogues", "");
        this.clickLabels.put("behindScene", "");
        this.viewLabels.put("behindScene", "");
        this.clickLabels.put("parentguidances", "");
        this.viewLabels.put("parentguidances", "");
        this.clickLabels.put("shootingLocs", "");
        this.viewLabels.put("shootingLocs", "");
        this.clickLabels.put("relatedCompanies", "");
        this.viewLabels.put("relatedCompanies", "");
        this.clickLabels.put("technicals", "");
        this.viewLabels.put("technicals", "");
    }

    public MovieDetailInfoBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "");
            return;
        }
        this.displayMode = 2;
        this.mainSwitch = null;
        this.highlightsSwitch = null;
        this.dialoguesSwitch = null;
        this.behindSceneSwitch = null;
        this.locationSwitch = null;
        this.sectionNames = new String[]{"story", "highlights", "dialogues", "toolDisplay", "behindScene", "parentguidances", "behindStory", "shootingLocs", "relatedCompanies", "technicals"};
        this.itemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                int featureType = 4;
                if (PatchProxy.isSupport(new Object[]{parent, itemView, position, new Long(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, itemView, position, new Long(id)}, this, changeQuickRedirect, false, "");
                    return;
                }
                Feature item = (Feature) parent.getAdapter().getItem(position);
                if (item != null) {
                    MovieDetailInfoBlock.accessReportFeatureClick(MovieDetailInfoBlock.this, item);
                }
                boolean empty = TextUtils.isEmpty(item.getUrl());
                UGCSubSwitch subSwitch = null;
                if (!empty) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(item.getUrl()));
                    MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.accessActivityForFeatureUrl(MovieDetailInfoBlock.this), intent, null);
                    return;
                }
                Bundle bundle = new Bundle();
                String name = item.getName();
                switch (name) {
                    case "technicals":
                        featureType = 2;
                        break;
                    case "behindStory":
                        featureType = 5;
                        break;
                    case "shootingLocs":
                        featureType = 0;
                        break;
                    case "highlights":
                        featureType = 6;
                        break;
                    case "dialogues":
                        featureType = 3;
                        break;
                    case "parentguidances":
                        break;
                    case "relatedCompanies":
                        featureType = 1;
                        break;
                    default:
                        featureType = -1;
                        break;
                }
                switch (featureType) {
                    case 0:
                        subSwitch = MovieDetailInfoBlock.this.locationSwitch;
                        break;
                    case 3:
                        subSwitch = MovieDetailInfoBlock.this.dialoguesSwitch;
                        break;
                    case 4:
                        subSwitch = MovieDetailInfoBlock.this.behindSceneSwitch;
                        break;
                    case 5:
                        subSwitch = MovieDetailInfoBlock.this.locationSwitch;
                        break;
                    case 6:
                        subSwitch = MovieDetailInfoBlock.this.highlightsSwitch;
                        break;
                    default:
                        break;
                }
                if (subSwitch != null) {
                    bundle.putBoolean("isOpen", subSwitch.isOpen());
                    bundle.putString("url", subSwitch.getUrl());
                }
                Intent intent = MovieIntents.openMovieRelated(MovieDetailInfoBlock.accessMovieId(MovieDetailInfoBlock.this), item.getName(),
                        MovieDetailInfoBlock.accessTitle(MovieDetailInfoBlock.this), item.getTitle());
                intent.putExtra("", bundle);
                intent.putExtra("enter_type", 100);
                MovieDetailInfoBlock.accessActivityForFeatureDetail(MovieDetailInfoBlock.this).startActivity(intent);
            }
        };
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                int id = view.getId();
                if (id != R.id.box_award_layout) {
                    if (id == R.id.tv_add_data) {
                        Analyse.sendEvent("", new Object[]{});
                        String tag = (String) view.getTag();
                        if (MovieDetailInfoBlock.accessAccountService(MovieDetailInfoBlock.this).isLoggedIn()) {
                            if (!TextUtils.isEmpty(tag)) {
                                MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.this.getContext(), MovieIntents.resolveIntent(tag), null);
                                return;
                            }
                        } else {
                            ToastUtils.show(MovieDetailInfoBlock.accessActivityForToast(MovieDetailInfoBlock.this),
                                    MovieDetailInfoBlock.this.getResources().getString(R.string.need_login_for_related_data));
                            MovieDetailInfoBlock.accessActivityForLogin(MovieDetailInfoBlock.this)
                                    .startActivityForResult(new Intent(MovieDetailInfoBlock.accessActivityForLoginIntent(MovieDetailInfoBlock.this),
                                    DrarevelLoginActivity.class), 100);
                        }
                    }
                } else {
                    Analyse.sendEvent("", new Object[]{});
                    if (!TextUtils.isEmpty(MovieDetailInfoBlock.accessBoxUrl(MovieDetailInfoBlock.this))) {
                        MovieIntents.startIntentWithCallback(MovieDetailInfoBlock.this.getContext(),
                                MovieIntents.resolveIntent(MovieDetailInfoBlock.accessBoxUrl(MovieDetailInfoBlock.this)), null);
                    }
                }
            }
        };
        this.clickLabels = new HashMap();
        this.viewLabels = new HashMap();
        this.clickLabels.put("story", "");
        this.viewLabels.put("story", "");
        this.clickLabels.put("highlights", "");
        this.viewLabels.put("highlights", "");
        this.clickLabels.put("dialogues", "");
        this.viewLabels.put("dialogues", "");
        this.clickLabels.put("behindScene", "");
        this.viewLabels.put("behindScene", "");
        this.clickLabels.put("parentguidances", "");
        this.viewLabels.put("parentguidances", "");
        this.clickLabels.put("shootingLocs", "");
        this.viewLabels.put("shootingLocs", "");
        this.clickLabels.put("relatedCompanies", "");
        this.viewLabels.put("relatedCompanies", "");
        this.clickLabels.put("technicals", "");
        this.viewLabels.put("technicals", "");
    }

    @Override
    public View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return this.inflater.inflate(R.layout.block_movie_detail_info, this, false);
    }

    @Override
    public final void onViewReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.boxContainer = (IcsLinearLayout) findViewById(R.id.box_container);
        this.boxAwardLayout = (LinearLayout) findViewById(R.id.box_award_layout);
        this.honorView = (HonorAchievementView) findViewById(R.id.movie_honor);
        this.relatedView = findViewById(R.id.movie_related_view);
        this.relatedTitleLayout = findViewById(R.id.movie_data_title_layout);
        this.relatedGrid = (ExpandableGridView) findViewById(R.id.movie_relate_grid);
        this.relatedGrid.setShouldExpand(true);
        this.cartoonView = (CartoonEntryView) findViewById(R.id.movie_detail_cartoon_layout);
        this.newsLayout = (LinearLayout) findViewById(R.id.news_layout);
        this.newsContainer = (IcsLinearLayout) findViewById(R.id.news_container);
    }

    private void renderZip(MovieDetailInfoZip zip) {
        if (PatchProxy.isSupport(new Object[]{zip}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{zip}, this, changeQuickRedirect, false, "");
            return;
        }
        renderBox(zip.movieBox);
        renderRelated(zip.features);
        renderHonor(zip.honorAchiveVo);
        renderCartoon(zip.cartoonListBean);
        renderNews(zip.newsSimpleVO);
        if (this.boxContainer.getVisibility() == View.GONE) {
            this.boxAwardLayout.setVisibility(View.GONE);
            return;
        }
        this.boxAwardLayout.setVisibility(View.VISIBLE);
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        unregisterBus();
    }

    private void renderCartoon(CartoonListBean cartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonListBean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartoonListBean}, this, changeQuickRedirect, false, "");
            return;
        }
        if (cartoonListBean == null || CollectionUtils.isEmpty(cartoonListBean.getDeals())) {
            this.cartoonView.setVisibility(View.GONE);
        } else {
            if (this.activity != null) {
                cartoonListBean.setMovieId(this.movieId);
                this.cartoonView.bindCartoonList(cartoonListBean, false, this.movieId);
            }
            this.cartoonView.setOnClickListener(this.clickListener);
        }
    }

    private void renderRelated(List<Feature> itemList) {
        if (PatchProxy.isSupport(new Object[]{itemList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemList}, this, changeQuickRedirect, false, "");
            return;
        }
        getSubSwitchList();
        boolean isRenderAddButton = false;
        if (!(this.mainSwitch == null || !this.mainSwitch.isOpen() || TextUtils.isEmpty(this.mainSwitch.getUrl()))) {
            isRenderAddButton = true;
        }
        if (CollectionUtils.isEmpty(itemList)) {
            this.relatedGrid.setVisibility(View.GONE);
            if (isRenderAddButton) {
                findViewById(R.id.movie_related_empty).setVisibility(View.VISIBLE);
                findViewById(R.id.movie_related_empty).setOnClickListener(v -> onRelatedEmptyClick(v));
                this.relatedView.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_empty_desc).setVisibility(View.GONE);
                findViewById(R.id.movie_title_divider).setVisibility(View.VISIBLE);
            } else {
                this.relatedTitleLayout.findViewById(R.id.tv_add_data).setVisibility(View.GONE);
                findViewById(R.id.movie_related_empty).setVisibility(View.GONE);
                this.relatedView.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_empty_desc).setVisibility(View.VISIBLE);
                findViewById(R.id.movie_title_divider).setVisibility(View.GONE);
            }
        } else if (!CollectionUtils.isEmpty(itemList)) {
            this.relatedView.setVisibility(View.VISIBLE);
            this.relatedTitleLayout.setVisibility(View.VISIBLE);
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
            // The grid shows two columns, so pad an odd list with an empty item
            if (itemList.size() % 2 != 0) {
                itemList.add(new Feature());
            }
            bindRelatedAdapter(itemList);
            this.relatedGrid.setVisibility(View.VISIBLE);
            findViewById(R.id.movie_related_empty).setVisibility(View.GONE);
            if (isRenderAddButton) {
                this.relatedTitleLayout.findViewById(R.id.tv_add_data).setVisibility(View.VISIBLE);
                this.relatedTitleLayout.findViewById(R.id.tv_add_data).setTag(this.mainSwitch.getUrl());
                this.relatedTitleLayout.findViewById(R.id.tv_add_data).setOnClickListener(this.clickListener);
            } else {
                this.relatedTitleLayout.findViewById(R.id.tv_add_data).setVisibility(View.GONE);
            }
        }
    }

    private void onRelatedEmptyClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.accountService.isLoggedIn()) {
            if (!TextUtils.isEmpty(this.mainSwitch.getUrl())) {
                MovieIntents.startIntentWithCallback(getContext(), MovieIntents.resolveIntent(this.mainSwitch.getUrl()), null);
            }
        } else {
            ToastUtils.show(this.activity, getResources().getString(R.string.need_login_for_related_data));
            this.activity.startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
        }
    }

    private void getSubSwitchList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.mainSwitch = this.highlightsSwitch = this.dialoguesSwitch = this.locationSwitch = this.behindSceneSwitch = null;
        List<UGCSubSwitch> subSwitches = ((SubSwitchProvider) this.activity).getSubSwitches();
        if (!CollectionUtils.isEmpty(subSwitches)) {
            for (UGCSubSwitch subSwitchItem : subSwitches) {
                switch (subSwitchItem.getType()) {
                    case 0:
                        this.mainSwitch = subSwitchItem;
                        break;
                    case 3:
                        this.highlightsSwitch = subSwitchItem;
                        break;
                    case 4:
                        this.dialoguesSwitch = subSwitchItem;
                        break;
                    case 6:
                        this.locationSwitch = subSwitchItem;
                        break;
                    case 15:
                        this.behindSceneSwitch = subSwitchItem;
                        break;
                }
            }
        }
    }

    private void bindRelatedAdapter(List<Feature> itemList) {
        if (PatchProxy.isSupport(new Object[]{itemList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemList}, this, changeQuickRedirect, false, "");
            return;
        }
        FeatureAdapter adapter = new FeatureAdapter(this.activity);
        adapter.setData(itemList);
        this.relatedGrid.setFocusable(false);
        this.relatedGrid.setAdapter(adapter);
        this.relatedGrid.setOnItemClickListener(this.itemClickListener);
        for (Feature i : itemList) {
            reportFeatureView(i);
        }
    }

    private void renderHonor(HonorAchiveVo honorAchiveVo) {
        if (PatchProxy.isSupport(new Object[]{honorAchiveVo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{honorAchiveVo}, this, changeQuickRedirect, false, "");
            return;
        }
        honorAchiveVo.setId(this.movieId);
        this.honorView.setData(honorAchiveVo);
        EventBus.getDefault().post(new FestivalEvent(honorAchiveVo));
    }

    private void renderBox(MovieBox movieBox) {
        if (PatchProxy.isSupport(new Object[]{movieBox}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieBox}, this, changeQuickRedirect, false, "");
            return;
        }
        this.boxContainer.removeAllViews();
        MovieBox.BoxInfo boxInfo = movieBox.mbox;
        if (boxInfo == null) {
            this.boxContainer.setVisibility(View.GONE);
        } else {
            this.boxContainer.setVisibility(View.VISIBLE);
            boolean isGlobalRelease = movieBox.globalRelease;
            this.boxUrl = movieBox.url;
            MovieBox.BoxInfo boxInfo2 = movieBox.mbox;
            if (boxInfo2.sumBox > 0) {
                if (boxInfo2.lastDayRank > 0) {
                    this.boxContainer.addView(createBoxItem(String.valueOf(boxInfo2.lastDayRank), this.activity.getString(R.string.yesterday_rank), this.boxContainer));
                }
                if (boxInfo2.firstWeekBox > 0) {
                    this.boxContainer.addView(createBoxItem(loadData(String.valueOf(boxInfo2.firstWeekBox)), this.activity.getString(R.string.week_box), this.boxContainer));
                } else {
                    this.boxContainer.addView(createBoxItem(this.activity.getString(R.string.temp_not), this.activity.getString(R.string.week_box), this.boxContainer));
                }
                if (!isGlobalRelease) {
                    this.boxContainer.addView(createBoxItem(loadData(String.valueOf(boxInfo2.sumBox)), this.activity.getString(R.string.sum_upcoming_box), this.boxContainer));
                } else {
                    this.boxContainer.addView(createBoxItem(loadData(String.valueOf(boxInfo2.sumBox)), this.activity.getString(R.string.sum_box), this.boxContainer));
                }
            } else if (boxInfo2.sumOverSeaBox > 0) {
                if (boxInfo2.firstWeekOverSeaBox > 0) {
                    this.boxContainer.addView(createBoxItem(loadData(String.valueOf(boxInfo2.firstWeekOverSeaBox)), this.activity.getString(R.string.abroad_firstweek_box), this.boxContainer));
                } else {
                    this.boxContainer.addView(createBoxItem(this.activity.getString(R.string.temp_not), this.activity.getString(R.string.abroad_firstweek_box), this.boxContainer));
                }
                this.boxContainer.addView(createBoxItem(loadData(String.valueOf(boxInfo2.sumOverSeaBox)), this.activity.getString(R.string.abroad_total_box), this.boxContainer));
            } else {
                this.boxContainer.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.boxUrl)) {
                this.boxAwardLayout.findViewById(R.id.box_arrow).setVisibility(View.GONE);
                this.boxAwardLayout.findViewById(R.id.iv_arr).setVisibility(View.GONE);
            } else {
                this.boxAwardLayout.findViewById(R.id.box_arrow).setVisibility(View.VISIBLE);
                this.boxAwardLayout.findViewById(R.id.iv_arr).setVisibility(View.VISIBLE);
                this.boxAwardLayout.setBackgroundResource(R.drawable.transparent_selector);
                this.boxAwardLayout.setOnClickListener(this.clickListener);
            }
        }
        this.boxAwardLayout.findViewById(R.id.box_title).setVisibility(this.boxContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private View createBoxItem(String num, String detail, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{num, detail, container}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{num, detail, container}, this, changeQuickRedirect, false, "");
        }
        View box = this.inflater.inflate(R.layout.movie_box_item, container, false);
        TextView numText = (TextView) box.findViewById(R.id.num);
        if (num.equals(this.activity.getString(R.string.temp_not))) {
            numText.setTextColor(getResources().getColor(R.color.hex_cccccc));
        } else {
            numText.setTextColor(getResources().getColor(R.color.hex_f03d37));
        }
        ((TextView) box.findViewById(R.id.num)).setText(num);
        ((TextView) box.findViewById(R.id.num_info)).setText(detail);
        return box;
    }

    // Groups the digits in threes separated by commas, e.g. "1234567" -> "1,234,567"
    private String loadData(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        String str1 = new StringBuilder(str).reverse().toString();
        String result = "";
        for (int i = 0; i < str1.length(); i++) {
            if ((i * 3) + 3 > str1.length()) {
                result = result + str1.substring(i * 3, str1.length());
                break;
            }
            result = result + str1.substring(i * 3, (i * 3) + 3) + ",";
        }
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return new StringBuilder(result).reverse().toString();
    }

    @Override
    public final Observable<? extends MovieDetailInfoZip> createObservable(String listDate) {
        if (PatchProxy.isSupport(new Object[]{listDate}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{listDate}, this, changeQuickRedirect, false, "");
        }
        MovieDetailApi request = new MovieDetailApi(getContext());
        Observable newsSimpleO = new MovieSnsRepository(getContext()).getNewsSimpleList2(0, this.movieId, System.currentTimeMillis(), 0, 3).onErrorResumeNext(throwable -> newsSimpleFallback(throwable));
        Observable movieListO;
        Observable movieBoxO = request.loadMovieBox(this.movieId, listDate).onErrorResumeNext(throwable -> boxFallback(throwable));
        Observable honorAchiveVO = request.loadHonors(this.movieId, listDate).onErrorResumeNext(throwable -> honorAchiveFallback(throwable));
        Observable featureListO = request.loadRelatedFeatures(this.movieId, listDate).onErrorResumeNext(throwable -> featuresFallback(throwable)).map(new Func1<List<Feature>, List<Feature>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final List<Feature> call(List<Feature> list) {
                return filterFeatures(list);
            }

            // Keeps one feature per section, in the order of sectionNames
            private List<Feature> filterFeatures(List<Feature> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
                }
                if (CollectionUtils.isEmpty(list)) {
                    return list;
                }
                List<Feature> newFilterFeatures = new ArrayList();
                newFilterFeatures.clear();
                for (String sectionName : MovieDetailInfoBlock.this.sectionNames) {
                    for (Feature feature : list) {
                        if (feature.getName().equals(sectionName)) {
                            newFilterFeatures.add(feature);
                            break;
                        }
                    }
                }
                return newFilterFeatures;
            }
        });
        if (this.movieSubject != null) {
            movieListO = this.movieSubject.first();
        } else {
            movieListO = Observable.just((Object) null);
        }
        return Observable.zip(newsSimpleO, movieBoxO, honorAchiveVO, featureListO, movieListO, request.loadCartoonList(this.movieId, listDate).onErrorResumeNext(throwable -> cartoonFallback(throwable)),
                (newsSimpleVO, movieBox, honorAchiveVo, list, movie, cartoonListBean) -> combineZip((NewsSimpleVO) newsSimpleVO, (MovieBox) movieBox, (HonorAchiveVo) honorAchiveVo, (List) list, (Movie) movie, (CartoonListBean) cartoonListBean));
    }

    private static Observable newsSimpleFallback(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "");
        }
        return Observable.just((Object) null);
    }

    private static Observable boxFallback(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "");
        }
        return Observable.just(new MovieBox());
    }

    private static Observable honorAchiveFallback(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "");
        }
        return Observable.just(new HonorAchiveVo());
    }

    private static Observable featuresFallback(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "");
        }
        return Observable.just((Object) new ArrayList());
    }

    private static Observable cartoonFallback(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "");
        }
        return Observable.just(new CartoonListBean());
    }

    private static MovieDetailInfoZip combineZip(NewsSimpleVO newsSimpleVO, MovieBox movieBox, HonorAchiveVo honorAchiveVo, List list, Movie movie,
            CartoonListBean cartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{newsSimpleVO, movieBox, honorAchiveVo, list, movie, cartoonListBean}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (MovieDetailInfoZip) PatchProxy.accessDispatch(new Object[]{newsSimpleVO, movieBox, honorAchiveVo, list, movie, cartoonListBean}, null, changeQuickRedirect, true, "");
        }
        return new MovieDetailInfoZip(newsSimpleVO, movieBox, honorAchiveVo, list, movie, cartoonListBean);
    }

    @Override
    public int getRequestCacheTime() {
        return 300;
    }

    @Override
    public final int getBusMode() {
        return 1;
    }

    @Override
    public final void bindData(Object data) {
        renderZip((MovieDetailInfoZip) data);
    }

    private void renderNews(NewsSimpleVO simpleVO) {
        if (PatchProxy.isSupport(new Object[]{simpleVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{simpleVO}, this, changeQuickRedirect, false, "");
            return;
        }
        if (simpleVO == null || CollectionUtils.isEmpty(simpleVO.getData())) {
            this.newsLayout.setVisibility(View.GONE);
        } else {
            ImageLoader defaultImageLoader = ServiceLoaderFacade.load(this.newsLayout.getContext(), ImageLoader.class);
            this.newsLayout.setVisibility(View.VISIBLE);
            int index = 0;
            for (final NewsSimple item : simpleVO.getData()) {
                if (index >= 2) {
                    break;
                }
                View wrapper = this.newsContainer.getChildAt(index);
                if (wrapper == null) {
                    wrapper = this.inflater.inflate(R.layout.new_feed_stream_image1, this.newsContainer, false);
                    this.newsContainer.addView(wrapper, index);
                }
                wrapper.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        MovieDetailInfoBlock.accessReportNewsClick(MovieDetailInfoBlock.this, item, simpleVO.getData().indexOf(item));
                    }
                });
                View divider = wrapper.findViewById(R.id.divider);
                if (index == 0) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                ((TextView) wrapper.findViewById(R.id.tv_title)).setText(item.getTitle());
                ImageView image = (ImageView) wrapper.findViewById(R.id.avatar);
                List<CommunityImage> previewImages = item.getPreviewImages();
                String imageUrl = "";
                if (!CollectionUtils.isEmpty(previewImages)) {
                    imageUrl = previewImages.get(0).getUrl();
                }
                FeedVideoHelper.loadPosterImage(defaultImageLoader, image, imageUrl, true);
                wrapper.findViewById(R.id.tv_feed_tag).setVisibility(View.GONE);
                String friendName = item.getSource();
                if (friendName.length() > 10) {
                    friendName = friendName.substring(0, 10) + "";
                }
                TextView user_name = (TextView) wrapper.findViewById(R.id.user);
                if (friendName.length() > 0) {
                    friendName = "" + friendName;
                }
                user_name.setText(friendName);
                ((TextView) wrapper.findViewById(R.id.tv_date)).setText(RelativeTimeFormatter.getRelativeTime(item.getCreated()));
                FeedVideoHelper.bindPostStats(new ViewHelperImpl(wrapper), item.getViewCount(), item.getCommentCount());
                index++;
                IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "news_id", Long.valueOf(item.getId()), "index", Integer.valueOf(simpleVO.getData().indexOf(item)))).setEventName("view").build();
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
            }
            for (int count = this.newsContainer.getChildCount() - 1; count >= index; count--) {
                this.newsContainer.removeViewAt(count);
            }
            View tv_news_all = this.newsLayout.findViewById(R.id.tv_news_all);
            View mArrow = this.newsLayout.findViewById(R.id.iv_news_all_arrow);
            if (simpleVO.getData().size() > 2) {
                tv_news_all.setVisibility(View.VISIBLE);
                mArrow.setVisibility(View.VISIBLE);
                this.newsLayout.findViewById(R.id.news_title_layout).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        Analyse.sendEventWithParams("", true, new Object[0]);
                        Intent intent = NewsActivity.createIntent(MovieDetailInfoBlock.accessActivityForNewsIntent(MovieDetailInfoBlock.this),
                                MovieDetailInfoBlock.accessMovieId(MovieDetailInfoBlock.this), 0,
                                MovieDetailInfoBlock.accessTitle(MovieDetailInfoBlock.this));
                        MovieDetailInfoBlock.accessActivityForNews(MovieDetailInfoBlock.this).startActivity(intent);
                    }
                });
            } else {
                tv_news_all.setVisibility(View.GONE);
                mArrow.setVisibility(View.GONE);
            }
        }
        if (this.newsLayout.getVisibility() == View.VISIBLE) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
        }
    }

    private void reportNewsClick(NewsSimple newsSimple, int position) {
        if (PatchProxy.isSupport(new Object[]{newsSimple, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsSimple, position}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!(newsSimple == null || TextUtils.isEmpty(newsSimple.getUrl()))) {
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "index", Integer.valueOf(position), "news_id", Long.valueOf(newsSimple.getId()))).setEventName("click").setImmediate(true).build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(newsSimple.getUrl()));
            MovieIntents.startIntentWithCallback(this.activity, intent, null);
        }
    }

    private void reportFeatureClick(Feature f) {
        if (PatchProxy.isSupport(new Object[]{f}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{f}, this, changeQuickRedirect, false, "");
            return;
        }
        String tag = f.getName();
        if (this.clickLabels.containsKey(tag)) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid(this.clickLabels.get(tag)).setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
        }
    }

    private void reportFeatureView(Feature f) {
        if (PatchProxy.isSupport(new Object[]{f}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{f}, this, changeQuickRedirect, false, "");
            return;
        }
        String tag = f.getName();
        if (this.viewLabels.containsKey(tag)) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid(this.viewLabels.get(tag)).setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
        }
    }

    final class FeatureAdapter extends BaseListAdapter<Feature> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeatureAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieDetailInfoBlock.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieDetailInfoBlock.this, context}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "");
            }
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                View itemView = MovieDetailInfoBlock.accessInflater(MovieDetailInfoBlock.this)
                        .inflate(R.layout.movie_related_item, parent, false);
                holder.imageView = (ImageView) itemView.findViewById(R.id.movie_related_iv);
                holder.titleView = (TextView) itemView.findViewById(R.id.tv_movie_related_up);
                holder.contentView = (TextView) itemView.findViewById(R.id.tv_movie_related_down);
                itemView.setTag(holder);
                convertView = itemView;
            }
            ViewHolder tag = (ViewHolder) convertView.getTag();
            Feature item = getItem(position);
            if (!TextUtils.isEmpty(item.getName())) {
                if (!TextUtils.isEmpty(item.getImg())) {
                    ServiceLoaderFacade.load(tag.imageView.getContext(), ImageLoader.class).loadWithPlaceHolder(tag.imageView, ImageUrlUtils.getResizedUrl(item.getImg(), 60, 60),
                            R.drawable.bg_default_cat_gray);
                } else {
                    tag.imageView.setImageResource(R.drawable.bg_default_cat_gray);
                }
                tag.titleView.setText(item.getTitle());
                if (!TextUtils.isEmpty(item.getContent())) {
                    tag.contentView.setText(item.getContent());
                    tag.contentView.setVisibility(View.VISIBLE);
                } else {
                    tag.contentView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        @Override
        public final boolean isEnabled(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
            }
            return getItem(position) instanceof Feature && !TextUtils.isEmpty(getItem(position).getName());
        }

        @Override
        public final int getItemViewType(int position) {
            return 1;
        }

        final class ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public TextView titleView;
            public TextView contentView;
            public ImageView imageView;

            public ViewHolder() {
                if (PatchProxy.isSupport(new Object[]{FeatureAdapter.this}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{FeatureAdapter.this}, this, changeQuickRedirect, false, "");
                }
            }
        }
    }
}
