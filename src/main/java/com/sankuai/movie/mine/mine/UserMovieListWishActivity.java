package com.sankuai.movie.mine.mine;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.Tag;
import com.meituan.movie.model.datarequest.movie.bean.WishTagVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.aop.annotation.DrarevelParamInject;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.serviceimpl.ActorWorkService;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action1;

public class UserMovieListWishActivity extends DrareVelBaseActivity implements View.OnClickListener,
        CustomActionBarEvent, MineRateListener {
    
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView actionOne;
    
    private TextView actionTwo;
    
    private TextView actionThree;
    
    private TextView twiceRowActionOne;
    
    private TextView twiceRowActionTwo;
    
    private TextView twiceRowActionThree;
    
    private CustomActionBar actionBar;
    
    private String category;
    
    private String sortKey;
    
    private UserMovieListWishFragment fragment;
    
    private TextView totalCountView;
    
    @DrarevelParamInject(name = {
            "uid", "userId"
    })
    private long userId;
    
    // Prepares the AspectJ join point used by onCreate.
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L,
                new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0],
                    void.class);
        } else {
            ajc$preClinit();
        }
    }
    
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("UserMovieListWishActivity.java", UserMovieListWishActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.mine.mine.UserMovieListWishActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 52);
    }
    
    public UserMovieListWishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        category = "all";
        sortKey = "marked";
    }
    
    @Override
    public final void onHomeClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        finish();
    }
    
    public final String getBackText() {
        return "";
    }
    
    public final void setWishTags(WishTagVO wishTags) {
        if (PatchProxy.isSupport(
                new Object[] {
                    wishTags
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                    WishTagVO.class
                },
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    wishTags
            }, this, changeQuickRedirect, false, "", new Class[] {
                    WishTagVO.class
            }, void.class);
            return;
        }
        fillTags(wishTags);
    }
    
    private void fillTags(WishTagVO wishTags) {
        if (PatchProxy.isSupport(
                new Object[] {
                    wishTags
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                    WishTagVO.class
                },
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    wishTags
            }, this, changeQuickRedirect, false, "", new Class[] {
                    WishTagVO.class
            }, void.class);
            return;
        }
        if (wishTags == null) {
            return;
        }
        
        if (wishTags.tags != null && wishTags.tags.size() == 3) {
            List<Tag> tags = wishTags.tags;
            actionOne.setText(tags.get(0).getName());
            actionTwo.setText(tags.get(1).getName());
            actionThree.setText(tags.get(2).getName());
        }
        
        if (wishTags.sortTags != null && wishTags.sortTags.size() == 3) {
            List<Tag> sortTagsList = wishTags.sortTags;
            twiceRowActionOne.setText(sortTagsList.get(0).getName());
            twiceRowActionTwo.setText(sortTagsList.get(1).getName());
            twiceRowActionThree.setText(sortTagsList.get(2).getName());
        }
        
    }
    
    public static final void onCreate_aroundBody0(UserMovieListWishActivity activity, Bundle savedInstanceState,
            JoinPoint point) {
        if (PatchProxy.isSupport(new Object[] {
                activity, savedInstanceState, point
        }, null, changeQuickRedirect, true, "", 4611686018427387904L,
                new Class[] {
                        UserMovieListWishActivity.class, Bundle.class, JoinPoint.class
                }, void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    activity, savedInstanceState, point
            }, null, changeQuickRedirect, true, "",
                    new Class[] {
                            UserMovieListWishActivity.class, Bundle.class, JoinPoint.class
                    }, void.class);
            return;
        }
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_user_movie_list_wish);

        activity.totalCountView = (TextView) activity.findViewById(R.id.totalcount);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
        activity.actionBar = MovieUtils.showCustomActionbar(activity, activity,
                activity.getSupportActionBar(), null, null);
        if (activity.userId == 0) {
            activity.userId = activity.accountService.getUserId();
        }
        activity.actionBar.setTitle(activity.getString(R.string.user_movielist_activity_wish));
        activity.fragment = UserMovieListWishFragment.newInstance(activity.userId);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, activity.fragment).commitAllowingStateLoss();
        activity.initViews();
        RxUtils.subscribe(new ActorWorkService(activity.getApplicationContext()).getWishTags(),
                new WishSubscriber(activity), activity);
        if (activity.userId == activity.accountService.getUserId()) {
            activity.accountService.bind(activity);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[] {
                    savedInstanceState
            }, this, changeQuickRedirect, false, "",
                    4611686018427387904L, new Class[] {
                            Bundle.class
                    }, void.class)) {
                PatchProxy.accessDispatch(new Object[] {
                        savedInstanceState
                }, this, changeQuickRedirect, false, "",
                        new Class[] {
                                Bundle.class
                        }, void.class);
                return;
            }
            // The body runs in onCreate_aroundBody0, passed through the aspect's around advice.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            Object[] state = {this, savedInstanceState, point};
            aspect.aroundOnCreate(new UserMovieListWishActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    void.class);
            return;
        }
        actionOne = (TextView) findViewById(R.id.action_one);
        actionTwo = (TextView) findViewById(R.id.action_two);
        actionThree = (TextView) findViewById(R.id.action_three);
        twiceRowActionOne = (TextView) findViewById(R.id.twice_row_action_one);
        twiceRowActionTwo = (TextView) findViewById(R.id.twice_row_action_two);
        twiceRowActionThree = (TextView) findViewById(R.id.twice_row_action_three);
        actionOne.setText(R.string.user_movie_tab_all);
        actionTwo.setText(R.string.user_movie_tab_showing);
        actionThree.setText(R.string.user_movie_tab_coming);
        twiceRowActionOne.setText(R.string.recent_marked);
        twiceRowActionTwo.setText(R.string.new_show);
        twiceRowActionThree.setText(R.string.high_score);
        actionOne.setSelected(true);
        twiceRowActionOne.setSelected(true);
        actionTwo.setOnClickListener(this);
        actionThree.setOnClickListener(this);
        actionOne.setOnClickListener(this);
        actionOne.setClickable(false);
        
        twiceRowActionTwo.setOnClickListener(this);
        twiceRowActionThree.setOnClickListener(this);
        twiceRowActionOne.setOnClickListener(this);
        twiceRowActionOne.setClickable(false);
    }
    
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(
                new Object[] {
                    view
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                    View.class
                },
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    view
            }, this, changeQuickRedirect, false, "", new Class[] {
                    View.class
            }, void.class);
            return;
        }
        long loginUserId = ServiceLoaderFacade.load(getApplicationContext(),
                ILoginSession.class).getUserId();
        switch (view.getId()) {
            case R.id.action_one:
                
                category = "all";
                Analyse.sendEvent("", new Object[] {});
                actionOne.setSelected(true);
                actionTwo.setSelected(false);
                actionThree.setSelected(false);
                actionOne.setClickable(false);
                actionTwo.setClickable(true);
                actionThree.setClickable(true);
                fragment = UserMovieListWishFragment.newInstance(userId);
                fragment.setFilter(category, sortKey, this);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
                break;
            case R.id.action_two:
                
                category = "hot";
                Analyse.sendEvent("", new Object[] {});
                actionOne.setSelected(false);
                actionTwo.setSelected(true);
                actionThree.setSelected(false);
                actionOne.setClickable(true);
                actionTwo.setClickable(false);
                actionThree.setClickable(true);
                fragment = UserMovieListWishFragment.newInstance(userId);
                fragment.setFilter(category, sortKey, this);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
                break;
            case R.id.action_three:
                
                category = "coming";
                Analyse.sendEvent("", new Object[] {});
                actionOne.setSelected(false);
                actionTwo.setSelected(false);
                actionThree.setSelected(true);
                actionOne.setClickable(true);
                actionTwo.setClickable(true);
                actionThree.setClickable(false);
                fragment = UserMovieListWishFragment.newInstance(userId);
                fragment.setFilter(category, sortKey, this);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
                break;
            case R.id.twice_row_action_one:
                
                Analyse.sendEvent("", new Object[] {});
                sortKey = "marked";
                twiceRowActionOne.setSelected(true);
                twiceRowActionTwo.setSelected(false);
                twiceRowActionThree.setSelected(false);
                twiceRowActionOne.setClickable(false);
                twiceRowActionTwo.setClickable(true);
                twiceRowActionThree.setClickable(true);
                fragment = UserMovieListWishFragment.newInstance(userId);
                fragment.setFilter(category, sortKey, this);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
                break;
            case R.id.twice_row_action_two:
                
                Analyse.sendEvent("", new Object[] {});
                sortKey = "released";
                twiceRowActionOne.setSelected(false);
                twiceRowActionTwo.setSelected(true);
                twiceRowActionThree.setSelected(false);
                twiceRowActionOne.setClickable(true);
                twiceRowActionTwo.setClickable(false);
                twiceRowActionThree.setClickable(true);
                fragment = UserMovieListWishFragment.newInstance(userId);
                fragment.setFilter(category, sortKey, this);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
                break;
            case R.id.twice_row_action_three:
                
                Analyse.sendEvent("", new Object[] {});
                sortKey = "score";
                twiceRowActionOne.setSelected(false);
                twiceRowActionTwo.setSelected(false);
                twiceRowActionThree.setSelected(true);
                twiceRowActionOne.setClickable(true);
                twiceRowActionTwo.setClickable(true);
                twiceRowActionThree.setClickable(false);
                fragment = UserMovieListWishFragment.newInstance(userId);
                fragment.setFilter(category, sortKey, this);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
            default:
                break;
        }
    }
    
    @Override
    public final void onRateCountChanged(int total) {
        if (PatchProxy.isSupport(
                new Object[] {
                    total
                },
                this,
                changeQuickRedirect,
                false,
                "",
                4611686018427387904L,
                new Class[] {
                    int.class
                },
                void.class)) {
            PatchProxy.accessDispatch(new Object[] {
                    total
            }, this, changeQuickRedirect, false, "", new Class[] {
                    int.class
            }, void.class);
            return;
        }
        if (total <= 0) {
            totalCountView.setVisibility(View.GONE);
        } else {
            totalCountView.setVisibility(View.VISIBLE);
            totalCountView.setText(getResources().getString(
                    R.string.total_size_movie_wish, String.valueOf(total)));
        }
    }

    @Override
    public final void onActionButtonClick(){

    }
    
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hands the loaded wish tags to the screen.
     */
    static final class WishSubscriber implements Action1<WishTagVO> {
        private final UserMovieListWishActivity activity;

        WishSubscriber(UserMovieListWishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(WishTagVO wishTags) {
            activity.setWishTags(wishTags);
        }
    }
}
