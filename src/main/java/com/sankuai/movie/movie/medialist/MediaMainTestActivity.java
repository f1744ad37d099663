package com.sankuai.movie.movie.medialist;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.main.MainMediaPageFragment;

public class MediaMainTestActivity extends DrareVelBaseActivity {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,9483049)){
      PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,9483049);
      return;
    }
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawableResource(R.color.hex_ffffff);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle("");
    }
    setContentView(R.layout.activity_empty);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.content_layout, MainMediaPageFragment.newInstance(3,"",false))
        .commit();
  }

}
