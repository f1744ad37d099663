/*
 * Reacts to LittleVideoModel updates by setting up the video tab of a MovieMainActivity in one of
 * three ways. A tab whose title equals the fixed literal keeps the video_tab_icon resource. Any
 * other tab model that comes with a drawable gets that drawable as its icon. Anything else falls
 * back to the alternate icon and label. Every branch posts a LittleVideoUrlModel on the
 * EventStreams little-video URL stream, calls setLittleVideoTab and setTabVideoIcon on the
 * activity, and sets the tab label. The ImageView icon changes here happen only while
 * useDefaultTabSkin is set.
 */
package com.sankuai.movie;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.events.adapter.model.LittleVideoModel;
import com.drarevel.events.adapter.model.LittleVideoUrlModel;
import com.drarevel.rest.model.TabLittleVideoModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.events.adapter.EventStreams;

public final class LittleVideoTabObserver implements Observer {
   public final MovieMainActivity activity;

   public LittleVideoTabObserver(final MovieMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(final Object o) {
      // The cast is unchecked, so a value of any other type throws ClassCastException here, while
      // null passes through and is ignored by the check below.
      this.applyLittleVideoModel((LittleVideoModel)o);
   }

   private void applyLittleVideoModel(final LittleVideoModel littleVideoModel) {
      if (littleVideoModel == null) {
         return;
      }
      // No change is applied while tab index 3 is current, so an update arriving then is dropped
      // rather than deferred.
      if (this.activity.getCurrentTabIndex() == 3) {
         return;
      }
      final StateListDrawable stateListDrawable = littleVideoModel.stateListDrawable;
      final Object tabLittleVideoModel = littleVideoModel.tabLittleVideoModel;
      TabLittleVideoModel littleVideoModel2;
      // The wrapped tab model is typed as Object, so any value that is not a TabLittleVideoModel
      // is treated like null and leads to the fallback branch.
      if (tabLittleVideoModel instanceof TabLittleVideoModel) {
         littleVideoModel2 = (TabLittleVideoModel) tabLittleVideoModel;
      }
      else {
         littleVideoModel2 = null;
      }
      if (stateListDrawable != null && littleVideoModel2 != null) {
         // This is an exact string match against the fixed title. The branch posts an empty
         // jumpUrl with topBar 1 and updateTime -2, and passes null as the tab icon drawable.
         if ("小视频".equals(littleVideoModel2.title)) {
            if (this.activity.useDefaultTabSkin) {
               ((ImageView)this.activity.tabHost.findViewById(R.id.tab_iv_video)).setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.video_tab_icon));
               MovieMainActivity.refreshVideoTab(this.activity);
            }
            final LittleVideoUrlModel littleVideoUrlModel = new LittleVideoUrlModel();
            littleVideoUrlModel.jumpUrl = "";
            littleVideoUrlModel.topBar = 1;
            littleVideoUrlModel.updateTime = -2L;
            BusApiFactory.createProxy(EventStreams.class).observeLittleVideoUrl().post(littleVideoUrlModel);
            MovieMainActivity.setLittleVideoTab(this.activity, littleVideoModel2);
            MovieMainActivity.setTabVideoIcon(this.activity, null);
            ((TextView)this.activity.tabHost.findViewById(R.id.tab_tv_video)).setText(littleVideoModel2.title);
            return;
        }
        // Any other valid tab forwards its own schemaUrl, topBar and updateTime, and hands the
        // drawable to the activity as the tab icon.
        final LittleVideoUrlModel littleVideoUrlModel2 = new LittleVideoUrlModel();
         littleVideoUrlModel2.jumpUrl = littleVideoModel2.schemaUrl;
         littleVideoUrlModel2.topBar = littleVideoModel2.topBar;
         littleVideoUrlModel2.updateTime = littleVideoModel2.updateTime;
         BusApiFactory.createProxy(EventStreams.class).observeLittleVideoUrl().post(littleVideoUrlModel2);
         MovieMainActivity.setLittleVideoTab(this.activity, littleVideoModel2);
         MovieMainActivity.setTabVideoIcon(this.activity, stateListDrawable);
         if (this.activity.useDefaultTabSkin) {
            final ImageView imageView = (ImageView) this.activity.tabHost.findViewById(R.id.tab_iv_video);
            final ImageView imageView2 = (ImageView) this.activity.tabHost.findViewById(R.id.tab_iv_main);
            final int width = imageView2.getWidth();
            final int height = imageView2.getHeight();
            // Both sizes are 0 until the main tab icon has been measured, and
            // showVideoTabAnimation reads those sizes.
            if (width > 0 && height > 0) {
               this.showVideoTabAnimation(imageView, imageView2, stateListDrawable);
            } else {
               // Wait for layout so the main tab icon has a measured size
               imageView2.post(new VideoTabLayoutRunnable(this, imageView, imageView2, stateListDrawable));
            }
         }
         // Only this branch stops and hides the Lottie view; the other two leave it as it was.
         final LottieAnimationView lottieAnimationView = (LottieAnimationView) this.activity.tabHost.findViewById(R.id.lottieAnimationView);
         lottieAnimationView.cancelAnimation();
         lottieAnimationView.setVisibility(View.GONE);
         ((TextView) this.activity.tabHost.findViewById(R.id.tab_tv_video)).setText(littleVideoModel2.title);
         return;
      }
      // Reached when either the drawable or the tab model is missing. It shows the alternate icon,
      // posts a fixed URL with topBar 1 and updateTime -1, and clears the stored tab and icon.
      if (this.activity.useDefaultTabSkin) {
         ((ImageView)this.activity.tabHost.findViewById(R.id.tab_iv_video)).setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.havefun_tab_icon));
      }
      final LittleVideoUrlModel littleVideoUrlModel3 = new LittleVideoUrlModel();
      littleVideoUrlModel3.jumpUrl = "https://store.example/mmall/mtentry/home?pagesource=myApp_tab";
      littleVideoUrlModel3.topBar = 1;
      littleVideoUrlModel3.updateTime = -1L;
      BusApiFactory.createProxy(EventStreams.class).observeLittleVideoUrl().post(littleVideoUrlModel3);
      MovieMainActivity.setLittleVideoTab(this.activity, null);
      MovieMainActivity.setTabVideoIcon(this.activity, null);
      ((TextView)this.activity.tabHost.findViewById(R.id.tab_tv_video)).setText(this.activity.getString(R.string.button_tab_havefun));
   }

   /**
    * Passes the main tab icon's current width and height, together with the drawable, to
    * applyTabIcon, which is why the caller checks both are nonzero first.
    */
   private void showVideoTabAnimation(final ImageView imageView, final ImageView imageView2, final StateListDrawable stateListDrawable) {
      MovieMainActivity.applyTabIcon(this.activity, imageView, imageView2.getWidth(), imageView2.getHeight(), stateListDrawable);
   }
   /**
    * Static bridge to the private showVideoTabAnimation for code outside this class that holds an
    * instance.
    */
   public static void dispatchVideoTabAnimation(final LittleVideoTabObserver obj, final ImageView imageView, final ImageView imageView2, final StateListDrawable stateListDrawable) {
      obj.showVideoTabAnimation(imageView, imageView2, stateListDrawable);
   }
}
