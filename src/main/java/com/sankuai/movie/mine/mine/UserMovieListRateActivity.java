package com.sankuai.movie.mine.mine;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.Tag;
import com.meituan.movie.model.datarequest.movie.bean.WishTagVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomUserCenterActionBar;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.eventbus.events.LoginEvent2;
import com.sankuai.movie.mine.MineFragment;
import com.sankuai.movie.serviceimpl.ActorWorkService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserMovieListRateActivity extends DrareVelBaseActivity implements View.OnClickListener, CustomUserCenterActionBar.UserCenterActionBarEvent, MineRateListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView totalCountView;
    private CustomUserCenterActionBar actionBar;
    private UserMovieListRatingFragment ratingFragment;
    private boolean notEditing;
    // Selected year, type and sort tags, in that order
    private List<Tag> selectedTags;
    private ArrayList<TextView> yearTabs;
    private ArrayList<TextView> typeTabs;
    private ArrayList<TextView> sortTabs;
    // View tag key under which each tab keeps its Tag
    private int tagKey;
    private TextView actionFour;
    private LinearLayout tapsRow;
    private LinearLayout tapsSecondRow;
    private LinearLayout tapsThirdRow;
    private TextView actionFive;
    private TextView actionSix;
    private TextView secondRowActionOne;
    private TextView secondRowActionTwo;
    private TextView secondRowActionThree;
    private TextView editButton;
    private TextView thirdRowActionOne;
    private TextView thirdRowActionTwo;
    private TextView actionOne;
    private TextView actionTwo;
    private TextView actionThree;
    private long userId;

    public UserMovieListRateActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            this.selectedTags = new ArrayList<>();
            this.notEditing = true;
        }
    }

    public final void onTagsLoaded(WishTagVO wishTagVO) {
        if (!PatchProxy.isSupport(new Object[]{wishTagVO}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{WishTagVO.class}, Void.TYPE)) {
            applyTags(wishTagVO);
            if (this.userId == accountService.getUserId()) {
                accountService.bind(this);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{wishTagVO}, this, changeQuickRedirect, false, "", new Class[]{WishTagVO.class}, Void.TYPE);
    }

    public final void onTagsError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        applyTags(createDefaultTags());
        showRatingFragment();
        throwable.printStackTrace();
        throwable.toString();
    }

    private void applyTags(WishTagVO wishTagVO) {
        if (PatchProxy.isSupport(new Object[]{wishTagVO}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{WishTagVO.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wishTagVO}, this, changeQuickRedirect, false, "", new Class[]{WishTagVO.class}, Void.TYPE);
            return;
        }
        if (wishTagVO == null) {
            return;
        }
        if (wishTagVO.yearTags != null) {
            bindTags(this.yearTabs, wishTagVO.yearTags);
            this.selectedTags.set(0, wishTagVO.yearTags.get(0));
        }
        if (wishTagVO.tags != null) {
            bindTags(this.typeTabs, wishTagVO.tags);
            this.selectedTags.set(1, wishTagVO.tags.get(0));
        }
        if (wishTagVO.sortTags != null) {
            bindTags(this.sortTabs, wishTagVO.sortTags);
            this.selectedTags.set(2, wishTagVO.sortTags.get(0));
        }
    }

    private void bindTags(List<TextView> list, List<Tag> list2) {
        if (!PatchProxy.isSupport(new Object[]{list, list2}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{List.class, List.class}, Void.TYPE)) {
            int i = 0;
            for (Tag tag : list2) {
                list.get(i).setText(tag.getName());
                list.get(i).setTag(this.tagKey, tag);
                i++;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list, list2}, this, changeQuickRedirect, false, "", new Class[]{List.class, List.class}, Void.TYPE);
    }

    public static final void onCreate_aroundBody0(UserMovieListRateActivity userMovieListRateActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{userMovieListRateActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{UserMovieListRateActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userMovieListRateActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "", new Class[]{UserMovieListRateActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        userMovieListRateActivity.super$onCreate(bundle);
        userMovieListRateActivity.setContentView(R.layout.activity_user_movie_list_rate);
        userMovieListRateActivity.totalCountView = (TextView) userMovieListRateActivity.findViewById(R.id.total_count);
        Toolbar toolbar = (Toolbar) userMovieListRateActivity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            userMovieListRateActivity.setSupportActionBar(toolbar);
        }
        userMovieListRateActivity.actionBar = MovieUtils.showUserCenterCustomActionbar(userMovieListRateActivity, userMovieListRateActivity, userMovieListRateActivity.getSupportActionBar());
        userMovieListRateActivity.editButton = (TextView) userMovieListRateActivity.actionBar.findViewById(R.id.change_info_text);
        Bundle extras = userMovieListRateActivity.getIntent().getExtras();
        if (extras != null) {
            userMovieListRateActivity.userId = extras.getLong("userId");
        }
        if (!(userMovieListRateActivity.getIntent() == null || userMovieListRateActivity.getIntent().getData() == null)) {
            userMovieListRateActivity.userId = MovieIntents.getLongParam(userMovieListRateActivity.getIntent().getData(), "", () -> userMovieListRateActivity.onInvalidParams());
        }
        if (userMovieListRateActivity.userId == userMovieListRateActivity.accountService.getUserId()) {
            userMovieListRateActivity.editButton.setVisibility(View.VISIBLE);
            userMovieListRateActivity.editButton.setText(R.string.rate_movie_edit);
            userMovieListRateActivity.editButton.setClickable(false);
            userMovieListRateActivity.actionBar.setUserId(userMovieListRateActivity.accountService.getUserId());
        }
        // The placeholder id stands for the logged-in user
        if (userMovieListRateActivity.userId == MineFragment.SELF_USER_ID) {
            userMovieListRateActivity.userId = userMovieListRateActivity.accountService.getUserId();
        }
        userMovieListRateActivity.actionBar.userNameText.setText(userMovieListRateActivity.getString(R.string.user_movielist_activity_rate));
        userMovieListRateActivity.selectedTags.add(new Tag("", "all"));
        userMovieListRateActivity.selectedTags.add(new Tag("", "all"));
        userMovieListRateActivity.selectedTags.add(new Tag("", "viewedTime"));
        userMovieListRateActivity.tagKey = R.id.user_rate_page_button_tag;
        userMovieListRateActivity.initViews();
        RxUtils.subscribe(new ActorWorkService(userMovieListRateActivity.getApplicationContext()).getRateTags(),
                wishTagVO -> userMovieListRateActivity.onTagsLoaded(wishTagVO),
                throwable -> userMovieListRateActivity.onTagsError(throwable),
                () -> userMovieListRateActivity.showRatingFragment(),
                userMovieListRateActivity);
    }

    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            this.tapsRow = (LinearLayout) findViewById(R.id.taps_ll);
            this.tapsRow.setVisibility(View.VISIBLE);
            this.yearTabs = new ArrayList<>();
            this.actionOne = (TextView) findViewById(R.id.action_one);
            this.yearTabs.add(this.actionOne);
            this.actionTwo = (TextView) findViewById(R.id.action_two);
            this.yearTabs.add(this.actionTwo);
            this.actionThree = (TextView) findViewById(R.id.action_three);
            this.yearTabs.add(this.actionThree);
            this.actionFour = (TextView) findViewById(R.id.action_four);
            this.yearTabs.add(this.actionFour);
            this.actionFive = (TextView) findViewById(R.id.action_five);
            this.yearTabs.add(this.actionFive);
            this.actionSix = (TextView) findViewById(R.id.action_six);
            this.yearTabs.add(this.actionSix);
            this.actionOne.setSelected(true);
            this.actionTwo.setOnClickListener(this);
            this.actionThree.setOnClickListener(this);
            this.actionFour.setOnClickListener(this);
            this.actionFive.setOnClickListener(this);
            this.actionSix.setOnClickListener(this);
            this.actionOne.setOnClickListener(this);
            this.actionOne.setClickable(false);
            this.tapsSecondRow = (LinearLayout) findViewById(R.id.taps_ll_second_row);
            this.tapsSecondRow.setVisibility(View.VISIBLE);
            this.typeTabs = new ArrayList<>();
            this.secondRowActionOne = (TextView) findViewById(R.id.second_row_action_one);
            this.typeTabs.add(this.secondRowActionOne);
            this.secondRowActionTwo = (TextView) findViewById(R.id.second_row_action_two);
            this.typeTabs.add(this.secondRowActionTwo);
            this.secondRowActionThree = (TextView) findViewById(R.id.second_row_action_three);
            this.typeTabs.add(this.secondRowActionThree);
            this.secondRowActionOne.setSelected(true);
            this.secondRowActionTwo.setOnClickListener(this);
            this.secondRowActionThree.setOnClickListener(this);
            this.secondRowActionOne.setOnClickListener(this);
            this.secondRowActionOne.setClickable(false);
            this.tapsThirdRow = (LinearLayout) findViewById(R.id.taps_ll_third_row);
            this.tapsThirdRow.setVisibility(View.VISIBLE);
            this.sortTabs = new ArrayList<>();
            this.thirdRowActionOne = (TextView) findViewById(R.id.third_row_action_one);
            this.sortTabs.add(this.thirdRowActionOne);
            this.thirdRowActionTwo = (TextView) findViewById(R.id.third_row_action_two);
            this.sortTabs.add(this.thirdRowActionTwo);
            this.thirdRowActionOne.setSelected(true);
            this.thirdRowActionTwo.setOnClickListener(this);
            this.thirdRowActionOne.setOnClickListener(this);
            this.thirdRowActionOne.setClickable(false);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public final void onInvalidParams() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            handleInvalidParams();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    private void updateClickable(int which) {
        if (PatchProxy.isSupport(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        ArrayList<TextView> arrayList = null;
        Tag tag = null;
        switch (which) {
            case 0:
                arrayList = this.yearTabs;
                tag = this.selectedTags.get(0);
                break;
            case 1:
                arrayList = this.typeTabs;
                tag = this.selectedTags.get(1);
                break;
            case 2:
                arrayList = this.sortTabs;
                tag = this.selectedTags.get(2);
                break;
        }
        if (tag != null && arrayList != null) {
            for (TextView textView : arrayList) {
                if (textView.getTag(this.tagKey) == tag) {
                    textView.setClickable(false);
                } else {
                    textView.setClickable(true);
                }
            }
        }
    }

    public final void showRatingFragment() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            if (this.selectedTags.get(0) != null && this.selectedTags.get(1) != null && this.selectedTags.get(2) != null) {
                this.ratingFragment = UserMovieListRatingFragment.newInstance(this.userId, this.selectedTags.get(0).getTag(), this.selectedTags.get(1).getTag(), this.selectedTags.get(2).getTag());
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.ratingFragment).commitNow();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    private WishTagVO createDefaultTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], WishTagVO.class)) {
            return (WishTagVO) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], WishTagVO.class);
        }
        WishTagVO wishTagVO = new WishTagVO();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        arrayList.add(new Tag("", "all"));
        int currentYear = MovieUtils.getCurrentYear();
        arrayList.add(new Tag(currentYear + "", "thisYear"));
        arrayList.add(new Tag((currentYear - 1) + "", "lastOneYear"));
        arrayList.add(new Tag((currentYear - 2) + "", "lastTwoYear"));
        arrayList.add(new Tag((currentYear - 3) + "", "lastThreeYear"));
        arrayList.add(new Tag("", "earlier"));
        arrayList2.add(new Tag("", "all"));
        arrayList2.add(new Tag("", "bought"));
        arrayList2.add(new Tag("", "commented"));
        arrayList3.add(new Tag("", "viewedTime"));
        arrayList3.add(new Tag("", "score"));
        wishTagVO.tags = arrayList2;
        wishTagVO.yearTags = arrayList;
        wishTagVO.sortTags = arrayList3;
        return wishTagVO;
    }

    @Override
    public final void onRateCountChanged(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i <= 0) {
            this.totalCountView.setVisibility(View.GONE);
        } else {
            this.totalCountView.setVisibility(View.VISIBLE);
            this.totalCountView.setText(getResources().getString(R.string.total_size_movie_rate, String.valueOf(i)));
        }
    }

    @Override
    public final void onRightButtonClick() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            if (this.notEditing) {
                Analyse.sendEvent("");
                this.editButton.setText(R.string.rate_movie_finish_edit);
                this.notEditing = false;
                this.ratingFragment.setListLoading(this.notEditing);
                setTapsEnabled(this.notEditing);
                return;
            }
            this.editButton.setText(R.string.rate_movie_edit);
            this.notEditing = true;
            this.ratingFragment.setListLoading(this.notEditing);
            setTapsEnabled(this.notEditing);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final int getActionType() {
        return 1;
    }

    @Override
    public final void onBackClicked() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            finish();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            ServiceLoaderFacade.load(getApplicationContext(), ILoginSession.class).getUserId();
            switch (view.getId()) {
                case R.id.action_one:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(0, (Tag) view.getTag(this.tagKey));
                    updateClickable(0);
                    updateSelected(0);
                    break;
                case R.id.action_two:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(0, (Tag) view.getTag(this.tagKey));
                    updateClickable(0);
                    updateSelected(0);
                    break;
                case R.id.action_three:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(0, (Tag) view.getTag(this.tagKey));
                    updateClickable(0);
                    updateSelected(0);
                    break;
                case R.id.action_four:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(0, (Tag) view.getTag(this.tagKey));
                    updateClickable(0);
                    updateSelected(0);
                    break;
                case R.id.action_five:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(0, (Tag) view.getTag(this.tagKey));
                    updateClickable(0);
                    updateSelected(0);
                    break;
                case R.id.action_six:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(0, (Tag) view.getTag(this.tagKey));
                    updateClickable(0);
                    updateSelected(0);
                    break;
                case R.id.second_row_action_one:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(1, (Tag) view.getTag(this.tagKey));
                    updateClickable(1);
                    updateSelected(1);
                    break;
                case R.id.second_row_action_two:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(1, (Tag) view.getTag(this.tagKey));
                    updateClickable(1);
                    updateSelected(1);
                    break;
                case R.id.second_row_action_three:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(1, (Tag) view.getTag(this.tagKey));
                    updateClickable(1);
                    updateSelected(1);
                    break;
                case R.id.third_row_action_one:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(2, (Tag) view.getTag(this.tagKey));
                    updateClickable(2);
                    updateSelected(2);
                    break;
                case R.id.third_row_action_two:
                    Analyse.sendEvent("", new Object[]{});
                    this.selectedTags.set(2, (Tag) view.getTag(this.tagKey));
                    updateClickable(2);
                    updateSelected(2);
                    break;
            }
            if (this.selectedTags.get(0) != null && this.selectedTags.get(1) != null && this.selectedTags.get(2) != null) {
                this.ratingFragment = UserMovieListRatingFragment.newInstance(this.userId, this.selectedTags.get(0).getTag(), this.selectedTags.get(1).getTag(), this.selectedTags.get(2).getTag());
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.ratingFragment).commitNow();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        super.onCreateOptionsMenu(menu);
        if (this.userId == accountService.getUserId()) {
            getMenuInflater().inflate(R.menu.share_actions, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_share && this.ratingFragment != null) {
            this.ratingFragment.shareRatings(this);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    public void onEventMainThread(LoginEvent2 loginEvent2) {
        if (!PatchProxy.isSupport(new Object[]{loginEvent2}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{LoginEvent2.class}, Void.TYPE)) {
            this.editButton.setClickable(true);
        } else {
            PatchProxy.accessDispatch(new Object[]{loginEvent2}, this, changeQuickRedirect, false, "", new Class[]{LoginEvent2.class}, Void.TYPE);
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    // Builds the static join point for the woven onCreate
    private static void ajc$preClinit() {
        Factory factory = new Factory("UserMovieListRateActivity.java", UserMovieListRateActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.mine.mine.UserMovieListRateActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 71);
    }

    @Override
    public final String getActionText() {
        return "";
    }

    private void setTapsEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!enabled) {
            Iterator<TextView> it = this.sortTabs.iterator();
            while (it.hasNext()) {
                it.next().setClickable(false);
            }
            Iterator<TextView> it2 = this.typeTabs.iterator();
            while (it2.hasNext()) {
                it2.next().setClickable(false);
            }
            Iterator<TextView> it3 = this.yearTabs.iterator();
            while (it3.hasNext()) {
                it3.next().setClickable(false);
            }
        } else {
            updateClickable(0);
            updateClickable(1);
            updateClickable(2);
        }
    }

    private void updateSelected(int which) {
        if (PatchProxy.isSupport(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        ArrayList<TextView> arrayList = null;
        Tag tag = null;
        switch (which) {
            case 0:
                arrayList = this.yearTabs;
                tag = this.selectedTags.get(0);
                break;
            case 1:
                arrayList = this.typeTabs;
                tag = this.selectedTags.get(1);
                break;
            case 2:
                arrayList = this.sortTabs;
                tag = this.selectedTags.get(2);
                break;
        }
        if (tag != null && arrayList != null) {
            for (TextView textView : arrayList) {
                if (textView.getTag(this.tagKey) == tag) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            Object[] os = {this, bundle, point};
            aspect.aroundOnCreate(new UserMovieListRateActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
