/*
 * Runs a video publishing flow as fragment pages inside one activity. The picker comes first, Next
 * moves on to uploadFragment and then to trimFragment, and Next on trimFragment calls its submit.
 * showFragment pushes every page onto the back stack. onBackStackChanged, not showFragment, then
 * sets currentFragment, fragmentIndex, the action bar texts and the statistics page switch. On
 * each resume the user must be logged in and hold storage read permission, or the activity
 * finishes; once permission is there the picker is told. Nearly every method first offers its call
 * to PatchProxy and, when that reports support, dispatches there and skips its own body.
 */
package com.drarevel.android.vpublish;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.common.statistics.StatisticsActivityLifecycleCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.permission.GrantResultCallback;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.permission.PermissionInfo;
import com.sankuai.movie.permission.PermissionInfoFactory;

public class PublishVideoActivity extends MovieCompatActivity implements View.OnClickListener, FragmentManager.OnBackStackChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView nextButton;
    public ILoginSession loginSession;
    /**
     * Back-stack index of currentFragment; a later switch to a lower index counts as a backward
     * move.
     */
    public int fragmentIndex;
    /**
     * Gets replayed pause, create and resume calls on each page switch after the first one.
     */
    public StatisticsActivityLifecycleCallbacks statisticsCallbacks;
    public SelectVideoFragment pickerFragment;
    public PublishVideoFragment trimFragment;
    public PreviewVideoFragment uploadFragment;
    /**
     * Set only in onBackStackChanged, so it stays null until the first page's transaction has run;
     * the checks below compare it by identity with the three page fields.
     */
    public PublishPage currentFragment;

    /**
     * Static pass-throughs that the anonymous callbacks below use to reach the permission check
     * and the picker.
     */
    public static void requestStoragePermission(PublishVideoActivity publishVideoActivity) {
        publishVideoActivity.checkStoragePermission();
    }

    public static SelectVideoFragment getPickerFragment(PublishVideoActivity publishVideoActivity) {
        return publishVideoActivity.pickerFragment;
    }

    public PublishVideoActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9334252)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9334252);
            return;
        }
        // Pages are built once and later matched by identity, so reassigning these fields, as
        // inValidateSelectedVideo does, changes which instance counts as which page.
        this.pickerFragment = new SelectVideoFragment();
        this.trimFragment = new PublishVideoFragment();
        this.uploadFragment = new PreviewVideoFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8570075)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8570075);
            return;
        }
        super.onCreate(bundle);
        MovieUtils.setStatusBarFontDarkTranslucent(getWindow());
        setContentView(R.layout.drarevel_vpublish_activity);
        findViewById(R.id.action_bar_back_btn).setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.action_bar_title);
        this.nextButton = (TextView) findViewById(R.id.action_bar_next);
        this.nextButton.setOnClickListener(this);
        // The login service loaded here is consulted by ensureLogin on every resume.
        this.loginSession = ServiceLoaderFacade.load(this, ILoginSession.class);
        this.statisticsCallbacks = new StatisticsActivityLifecycleCallbacks();
        // Registered before the first page is shown, so the picker's back-stack entry also reaches
        // onBackStackChanged and becomes currentFragment.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        showFragment(this.pickerFragment);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3697931)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3697931);
            return;
        }
        super.onResume();
        // Runs on every resume, so each return to the activity repeats the login and permission
        // check.
        ensureLogin();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12718398)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12718398);
            return;
        }
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        // Releases the shared task manager obtained through getInstance with this activity.
        PublishTaskManager.getInstance(this).release();
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8552850)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8552850);
            return;
        }
        // On the picker its own back-stack entry is popped before the default handling runs; other
        // pages go straight to the default handling.
        if (this.currentFragment == this.pickerFragment) {
            getSupportFragmentManager().popBackStack();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Object[] objArr = {Integer.valueOf(i), keyEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5310719)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5310719)).booleanValue();
        }
        // The trim page may consume the key event itself
        if (this.currentFragment != null && this.currentFragment == this.trimFragment && this.trimFragment.onKeyDown(i, keyEvent)) {
            return true;
        }
        // Keys on other pages, or ones the trim page declines, get the default handling.
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Gate for the flow: a logged-in user goes on to the permission check. Otherwise login is
     * started; its failure closes the activity, while success leads to the same permission check.
     */
    private void ensureLogin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3698892)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3698892);
        } else if (this.loginSession.isLogin()) {
            checkStoragePermission();
        } else {
            this.loginSession.login(this, new ILoginSession.LoginCallback() {
                @Override
                public final void onFailure() {
                    PublishVideoActivity.this.finishAfterTransition();
                }

                @Override
                public final void onSuccess() {
                    PublishVideoActivity.requestStoragePermission(PublishVideoActivity.this);
                }
            });
        }
    }

    private void checkStoragePermission() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3520554)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3520554);
        } else {
            PermissionHelper.requestPermissionsWithCallback(this, new GrantResultCallback() {
                @Override
                public final void onResult(boolean... results) {
                    // The callback ignores the per-permission results and re-reads the granted
                    // state. Without storage read access the activity closes; with it the picker's
                    // onPermissionGranted is called.
                    if (!PermissionHelper.hasPermission(PublishVideoActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        PublishVideoActivity.this.finishAfterTransition();
                    } else {
                        PublishVideoActivity.getPickerFragment(PublishVideoActivity.this).onPermissionGranted();
                    }
                }
            }, new PermissionInfo[]{PermissionInfoFactory.getPermissionInfo("android.permission.READ_EXTERNAL_STORAGE")});
        }
    }

    /**
     * Null when the picker has no selection, which hasSelectedVideo relies on.
     */
    public final VideoCursorLoader.VideoItem getSelectedVideo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8702263)) {
            return (VideoCursorLoader.VideoItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8702263);
        }
        return this.pickerFragment.getSelectedVideo();
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8277221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8277221);
            return;
        }
        int id = view.getId();
        if (id == com.sankuai.movie.R.id.action_bar_next) {
            handleNextClick();
        } else if (id == com.sankuai.movie.R.id.action_bar_back_btn) {
            onBackPressed();
        }
    }

    private void showFragment(Fragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7197810)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7197810);
            return;
        }
        // The class name serves as both fragment tag and back-stack entry name, which
        // onBackStackChanged needs to map an entry back to its fragment. The commit is
        // asynchronous, so currentFragment changes only when the listener runs. For example, after
        // picker then upload the stack holds two entries, named after SelectVideoFragment and
        // PreviewVideoFragment.
        getSupportFragmentManager().beginTransaction().replace(com.sankuai.movie.R.id.content, fragment, fragment.getClass().getName()).addToBackStack(fragment.getClass().getName()).commit();
    }

    private void handleNextClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7338688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7338688);
        } else if (this.currentFragment != null) {
            if (this.currentFragment == this.pickerFragment) {
                analyseClient.logMge("b_movie_btcguwiq_mc");
                // Only a non-null selection lets the flow advance; otherwise a snackbar is shown
                // and the page stays.
                if (hasSelectedVideo()) {
                    showFragment(this.uploadFragment);
                } else {
                    SnackbarUtils.show(this, "视频格式不支持，请重新选择");
                }
            } else if (this.currentFragment == this.uploadFragment) {
                analyseClient.logMge("b_movie_c9idkm5b_mc");
                // The trim page is the last one, so Next there calls its submit instead of showing
                // another page.
                showFragment(this.trimFragment);
            } else if (this.currentFragment == this.trimFragment) {
                analyseClient.logMge("b_movie_n7uedtfn_mc");
                this.trimFragment.submit();
            }
        }
    }

    private boolean hasSelectedVideo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15271475)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15271475)).booleanValue();
        }
        return this.pickerFragment.getSelectedVideo() != null;
    }

    private void setNextEnabled(boolean z) {
        // The boolean is packed as a byte for the patch argument array.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8148467)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8148467);
            return;
        }
        this.nextButton.setEnabled(z);
    }

    /**
     * The first text goes to the title view; the second becomes the Next button's label.
     */
    private void setTitles(CharSequence charSequence, CharSequence charSequence2) {
        Object[] objArr = {charSequence, charSequence2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8565854)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8565854);
            return;
        }
        this.titleView.setText(charSequence);
        this.nextButton.setText(charSequence2);
    }

    // Makes the topmost publish page on the back stack the current one
    @Override
    public final void onBackStackChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13284421)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13284421);
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        boolean z = false;
        // Walks entries from the top down and skips those whose fragment is not a PublishPage. The
        // first PublishPage found ends the method, whether or not it is already current.
        for (int f = supportFragmentManager.getBackStackEntryCount() - 1; f >= 0; f--) {
            Fragment b = supportFragmentManager.findFragmentByTag(supportFragmentManager.getBackStackEntryAt(f).getName());
            if (b instanceof PublishPage) {
                if (this.currentFragment != b) {
                    PublishPage publishPage = (PublishPage) b;
                    // A move is backward when the new entry sits below the previous index. For
                    // example, with entries 0 picker, 1 upload and 2 trim and fragmentIndex 2, a
                    // pop leaves upload on top at 1, and 2 > 1 sets z. Going forward from 0 to 1
                    // leaves z false.
                    if (this.fragmentIndex > f) {
                        z = true;
                    }
                    // The old page is passed before currentFragment is overwritten, so
                    // switchFragment can tell the first page, where the old one is null, from a
                    // real switch.
                    switchFragment(this.currentFragment, publishPage, z);
                    this.fragmentIndex = f;
                    this.currentFragment = publishPage;
                    setTitles(publishPage.getTitle(), this.currentFragment.getActionName());
                    setNextEnabled(this.currentFragment.getActionEnable());
                    return;
                }
                return;
            }
        }
    }

    /**
     * Reports a page switch to the statistics callbacks and analyseClient. With no previous page,
     * as for the picker's first entry, nothing is reported. Otherwise it sends a pause, resets
     * page info to the new page's getCid and getValLab, sends a create only for backward moves,
     * then sends a resume.
     */
    private void switchFragment(PublishPage publishPage, PublishPage publishPage2, boolean z) {
        Object[] objArr = {publishPage, publishPage2, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2135151)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2135151);
        } else if (publishPage != null) {
            this.statisticsCallbacks.onActivityPaused(this);
            if (analyseClient != null) {
                analyseClient.resetPageInfo(this, publishPage2.getCid(), publishPage2.getValLab());
            }
            if (z) {
                this.statisticsCallbacks.onActivityCreated(this, null);
            }
            this.statisticsCallbacks.onActivityResumed(this);
        }
    }

    /**
     * Despite its name, only re-reads the current page's getActionEnable into the Next button; the
     * titles stay as onBackStackChanged set them.
     */
    public final void refreshTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9557318)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9557318);
        } else if (this.currentFragment != null) {
            setNextEnabled(this.currentFragment.getActionEnable());
        }
    }

    /**
     * The picker's selection was cleared: the later pages, made for the earlier video, give way
     * to new ones.
     */
    public final void inValidateSelectedVideo() {
        // Only the fields change; instances already added stay in the fragment manager, and the
        // next showFragment pushes the new ones.
        this.trimFragment = new PublishVideoFragment();
        this.uploadFragment = new PreviewVideoFragment();
    }

    /**
     * Does nothing when no page is current or the picker already is. Otherwise the loop queues one
     * pop per entry above the first: with 3 entries it pops at 3 and at 2, leaving the picker,
     * which onBackStackChanged then makes current.
     */
    public final void popToRoot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7010804)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7010804);
        } else if (this.currentFragment != null && this.currentFragment != this.pickerFragment) {
            for (int f = getSupportFragmentManager().getBackStackEntryCount(); f > 1; f--) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1507288)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1507288);
        } else if (this.currentFragment != null) {
            return this.currentFragment.getCid();
        } else {
            return super.getPageName();
        }
    }
}
