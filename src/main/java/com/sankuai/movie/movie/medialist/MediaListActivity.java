package com.sankuai.movie.movie.medialist;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MediaListActivity extends DrareVelBaseActivity {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,2969943)){
      PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,2969943);
      return;
    }
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawableResource(R.color.hex_ffffff);
    Uri uri = getIntent().getData();
    if (uri == null) {
      return;
    }

    int listId = MovieIntents.getIntParam(uri, "listId", new RetryListener(this));
    int column = MovieIntents.getIntParam(uri,"columnId", new RetryListener(this));
    String name = MovieIntents.getStringParam(uri,"name", new RetryListener(this));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(name);
    }
    setContentView(R.layout.activity_empty);
    Bundle bundle = new Bundle();
    bundle.putInt("modelId", listId);
    bundle.putInt("column",column);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.content_layout, MediaListFragment.newInstance(bundle))
        .commit();
  }

  @Override public final String getPageName() {
    if (PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,6202127)){
      return (String)PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,6202127);
    }
    return "";
  }
}
