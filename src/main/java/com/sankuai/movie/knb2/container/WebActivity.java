/*
 * Each entry point (onCreate, onPostCreate, onResume) first checks whether the activity's task is
 * gone and returns early if so. onCreate reuses the TitansFragment found under the
 * "drarevel_web_fragment" tag, or adds one if none is found. The same webFragment then receives
 * forwarded permission results, activity results and back presses. Any throwable from
 * super.onResume is reported and swallowed. On API 24–28 the activity is also reflectively marked
 * as resumed.
 */
package com.sankuai.movie.knb2.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sankuai.movie.R;
import com.sankuai.titans.base.Titans;
import com.sankuai.titans.base.TitansFragment;
import com.sankuai.titans.protocol.services.IContainerAdapter;
import com.sankuai.titans.protocol.services.IContainerProvider;

import java.lang.reflect.Field;

/**
 * Hosts one TitansFragment and forwards permission results, activity results and back presses to it.
 */
public class WebActivity extends AppCompatActivity implements IContainerProvider {

  public TitansFragment webFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (killIfTaskLost(this)) {
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.titans_activity);

    // After recreation the fragment manager restores the fragment under this tag, so reusing it
    // avoids stacking a second web fragment.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("drarevel_web_fragment");
    if (fragment instanceof TitansFragment) {
      webFragment = (TitansFragment) fragment;
    } else {
      webFragment = addWebFragment(R.id.fragment_container, "drarevel_web_fragment");
    }
  }

  private TitansFragment addWebFragment(int containerViewId, String tag) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    TitansFragment webFragment = new TitansFragment();
    transaction.replace(containerViewId, webFragment, tag);
    // commitAllowingStateLoss does not throw if state was already saved. The commit runs later, so
    // the returned fragment may not be attached yet.
    transaction.commitAllowingStateLoss();
    return webFragment;
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    if (killIfTaskLost(this)) {
      return;
    }
    super.onPostCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    if (killIfTaskLost(this)) {
      return;
    }
    try {
      super.onResume();
    } catch (Throwable throwable) {
      Titans.serviceManager().getStatisticsService().reportClassError("TitansWebActivity", "onResume", throwable);
      // SDK above M and at most P means API 24 to 28: API 26 gets the flag set, while API 29 is
      // only reported.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) { // 在这些系统版本上通过反射标记 mCalled，避免异常
        markResumeCalled();
        throwable.printStackTrace();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The fragment gets the result after the activity's own handling.
    webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    webFragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // The fragment handles back first, and true means it consumed the press.
    if (webFragment.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  /**
   * 任务栈已丢失（taskId 为 -1）时结束进程或关闭页面，返回 true 表示已处理
   */
  private static boolean killIfTaskLost(Activity activity) {
    if (activity.getTaskId() == -1) {
      // Above API 23 the whole process is killed; on API 23 or lower only this activity is
      // finished.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        android.os.Process.killProcess(android.os.Process.myPid());
      } else {
        activity.finish();
      }
      return true;
    }
    return false;
  }

  /**
   * 通过反射把 Activity 的 mCalled 标记为 true
   */
  private void markResumeCalled() {
    try {
      Class clazz = Activity.class;
      // mCalled is a private field of Activity, so it is looked up on Activity.class, not on this
      // subclass; any reflection failure is caught and reported.
      Field field = clazz.getDeclaredField("mCalled");
      field.setAccessible(true);
      field.setBoolean(this, true);
    } catch (Throwable e) {
      e.printStackTrace();
      Titans.serviceManager().getStatisticsService().reportClassError("TitansWebActivity", "handleOnResumeException", e);
    }
  }

  @Override
  public IContainerAdapter getIContainerAdapter() {
    // Returns a new adapter on every call.
    return new WebContainerAdapter();
  }
}
