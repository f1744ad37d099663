/*
 * Hosts the actor detail screen. onCreate installs a custom action bar, creates an
 * ActorDetailFragment from the launching Intent's URI or extras, and logs the entry URI with the
 * chain of open activities. Action-bar, back and share actions go to that fragment, and the base
 * class gets a page name, page parameters and a login/logout event stream from here. On return
 * from another screen, onActivityReenter stores the result extras and scrolls the fragment's list;
 * the exit shared-element callback then uses those extras once to choose the avatar view the
 * returning image animates to.
 */
package com.drarevel.android.presentation.actor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.actor.actionbar.ActionBarListener;
import com.drarevel.android.presentation.actor.actionbar.ActorActionBar;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class MYActorDetailActivity extends MovieCompatActivity implements ActionBarListener {
    /**
     * Passed to the PatchProxy check at the top of each method; a reported redirect replaces the
     * rest of that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate only when the Intent carries data or extras, and null otherwise.
     */
    public Fragment contentFragment;
    /**
     * The URI's id query parameter, or the extras' long id run through String.valueOf, which gives
     * "0" when the key is absent; null if the Intent has neither data nor extras.
     */
    public String actorId;
    /**
     * Extras from the last onActivityReenter; onMapSharedElements reads them once and then sets
     * this back to null.
     */
    public Bundle reenterBundle;
    public int[] avatarViewIds;

    public MYActorDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12102368)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12102368);
            return;
        }
        // View ids for columns 0, 1 and 2 of a full row of three avatars, indexed by position % 3.
        avatarViewIds = new int[]{R.id.left_avatar, R.id.right_top_avatar, R.id.right_bottom_avatar};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2230554)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2230554);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarevel_actor_activity_container);

        getWindow().setBackgroundDrawable(null);
        ActorActionBar titleLayout = new ActorActionBar(this, null, 0);
        titleLayout.setCustomActionBarEvent(this);
        titleLayout.setTitle("影人详情")
                .setSubtitle("")
                .setTitleAlpha(0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar();
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(titleLayout);
        }
        // URI launches win: the extras are read only when getData() is null.
        if (getIntent().getData() != null) {
            contentFragment = ActorDetailFragment.newInstance(getIntent().getData());
            actorId = getIntent().getData().getQueryParameter("id");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_layout, contentFragment)
                    .commit();
        } else if (getIntent().getExtras() != null) {
            contentFragment = ActorDetailFragment.newInstance(getIntent().getExtras());
            actorId = String.valueOf(getIntent().getExtras().getLong("id", 0));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_layout, contentFragment)
                    .commit();
        }
        setupSharedElementCallback();
        String uri = getIntent().getDataString();
        String trailerList = getTrailerList();
        // getDataString is null for extras launches, so the logged text then begins with the word
        // null, followed by the chain from getTrailerList.
        DrarevelCodeLog.e(this, CodeLogScene.Movie.ACTOR_DETAIL, "影人详情页页面", uri + " | 进入路径: " + trailerList);
    }

    /**
     * 通过反射获取当前 Application 内的所有 Activity 实例，拼装 trailerList 字符串
     */
    private String getTrailerList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6473381)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6473381);
        }
        // Reads the current ActivityThread and its activity map by reflection, keeps this
        // package's activities that are not finishing, and joins their simple class names in the
        // map's iteration order. A record that fails is skipped; any other failure returns the
        // failure text with the exception message instead of throwing.
        try {
            String packageName = getPackageName();
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            java.lang.reflect.Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object application = currentActivityThread.invoke(null);

            // Android 8.0+ 先尝试 mActivityRecords，否则使用 mActivities
            java.lang.reflect.Field activitiesField;
            // If neither field exists, NoSuchFieldException reaches the outer catch and the
            // failure text is returned.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                try {
                    activitiesField = activityThreadClass.getDeclaredField("mActivityRecords");
                } catch (NoSuchFieldException e) {
                    activitiesField = activityThreadClass.getDeclaredField("mActivities");
                }
            } else {
                activitiesField = activityThreadClass.getDeclaredField("mActivities");
            }
            activitiesField.setAccessible(true);
            java.util.Map<?, ?> activities = (java.util.Map<?, ?>) activitiesField.get(application);

            java.util.List<String> pathList = new java.util.ArrayList<>();
            for (java.util.Map.Entry<?, ?> entry : activities.entrySet()) {
                Object record = entry.getValue();
                try {
                    java.lang.reflect.Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    // Finishing activities and those of other packages are left out; two live
                    // activities A and B give "A → B".
                    if (activity != null && !activity.isFinishing()
                            && activity.getPackageName().equals(packageName)) {
                        pathList.add(activity.getClass().getSimpleName());
                    }
                } catch (Exception ignored) {
                }
            }
            return android.text.TextUtils.join(" → ", pathList);
        } catch (Exception e) {
            return "获取失败: " + e.getMessage();
        }
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2826821)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2826821);
        }
        // Both keys carry the same actorId value, which is null when onCreate found neither data
        // nor extras.
        Map<String, Object> map = new HashMap<>(1);
        map.put("actorId", actorId);
        map.put("celebrity_id", actorId);
        return map;
    }

    @Override
    public final Observable<Void> getCompatEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2157011)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2157011);
        }
        ILoginEvent loginEvent = ServiceLoaderFacade.load(this, ILoginEvent.class);
        if (loginEvent != null) {
            // Only login and logout events pass, each mapped to a null Void, so subscribers learn
            // only that the login state changed; without the login event service the base class
            // stream is used.
            return loginEvent.getLoginEventObservale()
                    .filter(new Func1<ILoginEvent.LoginEventType, Boolean>() {
                        @Override
                        public Boolean call(ILoginEvent.LoginEventType event) {
                            return event == ILoginEvent.LoginEventType.login || event == ILoginEvent.LoginEventType.logout;
                        }
                    })
                    .map(new Func1<Object, Void>() {
                        @Override
                        public Void call(Object o) {
                            return null;
                        }
                    });
        } else {
            return super.getCompatEvents();
        }
    }

    @Override
    public final void onHomeClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16157337)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16157337);
            return;
        }
        onBackPressed();
    }

    @Override
    public final void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14073675)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14073675);
            return;
        }
        // Share works only once the fragment exists; the analytics event with actorId is sent
        // before the fragment's share() runs.
        if (contentFragment instanceof ActorDetailFragment) {
            Map<String, Object> params = new HashMap<>();
            params.put("actorId", actorId);
            ServiceLoaderFacade.load(getBaseContext(), IAnalyseClient.class)
                    .logMge("b_1ynhbq6e", params);
            ((ActorDetailFragment) contentFragment).share();
        }
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{resultCode, data}, this, changeQuickRedirect, 860776)) {
            PatchProxy.accessDispatch(new Object[]{resultCode, data}, this, changeQuickRedirect, 860776);
            return;
        }
        super.onActivityReenter(resultCode, data);
        // The returning screen's extras carry the index of the image it showed, 0 when the key is
        // absent.
        reenterBundle = data.getExtras();
        int index = reenterBundle.getInt(getString(R.string.drarevel_actor_share_element_index), 0);
        if (contentFragment != null) {
            final RecyclerView recyclerView = ((ActorDetailFragment) contentFragment).getRecyclerView();
            if (recyclerView != null) {
                // Rows hold three avatars, so the row is index / 3; for example, index 7 scrolls
                // to row 2.
                recyclerView.scrollToPosition(index / 3);
                // The return transition is held until the list's next pre-draw, after the scrolled
                // row is laid out, so the shared-element callback can find its view.
                androidx.core.app.ActivityCompat.postponeEnterTransition(this);
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself, so each reenter restarts the postponed
                        // transition only once.
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        recyclerView.requestLayout();
                        androidx.core.app.ActivityCompat.startPostponedEnterTransition(MYActorDetailActivity.this);
                        return true;
                    }
                });
            }
        }
    }

    private void setupSharedElementCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12563168)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12563168);
            return;
        }
        // The mapping below changes only while reenterBundle is set, that is, after a reenter;
        // otherwise the default shared elements are left untouched.
        setExitSharedElementCallback(new androidx.core.app.SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (reenterBundle != null) {
                    int position = reenterBundle.getInt(getString(R.string.drarevel_actor_share_element_index), 0);
                    if (contentFragment != null) {
                        RecyclerView recyclerView = ((ActorDetailFragment) contentFragment).getRecyclerView();
                        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                            // rowCount comes from the layout manager's item count and
                            // totalItemCount from the adapter's item list; the cast needs the
                            // adapter to be an ActorPicAdapter.
                            int rowCount = recyclerView.getLayoutManager().getItemCount();
                            int totalItemCount = ((ActorPicAdapter) recyclerView.getAdapter()).getItems().size();
                            // 每行三个头像
                            int rowIndex = position / 3;
                            int number = position % 3;
                            // findViewByPosition returns null for a row that is not laid out, in
                            // which case no view is found and the map ends up empty.
                            View rowView = recyclerView.getLayoutManager().findViewByPosition(rowIndex);
                            View itemView = null;
                            if (rowView != null) {
                                // Rows other than position rowCount - 2 are looked up by column.
                                // On that row the lookup depends on totalItemCount % 3: remainder
                                // 0 uses the column, remainder 1 maps only column 0 to
                                // left_avatar, and remainder 2 maps columns 0 and 1 to left_avatar
                                // and right_avatar. With 8 items and position 7, number is 1 and
                                // remainder 2 selects right_avatar.
                                if (rowIndex != rowCount - 1 - 1) {
                                    itemView = rowView.findViewById(avatarViewIds[number]);
                                } else if (totalItemCount % 3 == 0) {
                                    itemView = rowView.findViewById(avatarViewIds[number]);
                                } else if (totalItemCount % 3 == 1 && number == 0) {
                                    itemView = rowView.findViewById(R.id.left_avatar);
                                } else if (totalItemCount % 3 == 2) {
                                    if (number == 0) {
                                        itemView = rowView.findViewById(R.id.left_avatar);
                                    }
                                    if (number == 1) {
                                        itemView = rowView.findViewById(R.id.right_avatar);
                                    }
                                }
                            }
                            // The default mapping is replaced: only the matched avatar is kept
                            // under the image transition name, and if nothing matched the map
                            // stays empty.
                            sharedElements.clear();
                            if (itemView != null) {
                                sharedElements.put(getString(R.string.drarevel_actor_transitionname_image), itemView);
                            }
                        }
                        // Cleared so a later exit without a reenter keeps the default mapping;
                        // this happens only when contentFragment is set.
                        reenterBundle = null;
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9774678)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9774678);
            return;
        }
        // The fragment's updateActorWbFansNum runs before super.onBackPressed() finishes the
        // activity, and home clicks reach it too through onHomeClick.
        if (contentFragment instanceof ActorDetailFragment) {
            ((ActorDetailFragment) contentFragment).updateActorWbFansNum();
        }
        super.onBackPressed();
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11528563)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11528563);
        }
        return "c_8ta0krrs";
    }
}
