/*
 * Lists an actor's photos grouped by gallery type on top of the generic gallery-types screen,
 * supplying actor-specific use cases, a title format and page parameters. onCreate loads the
 * login, router and environment services and the optional upload page url. onCreateOptionsMenu and
 * onOptionsItemSelected use these to show an upload entry and open that page through the router's
 * web intent for logged-in users. Tapping an image opens ActorGalleryImageActivity with the tapped
 * bean and index.
 */
package com.drarevel.android.presentation.actor.gallery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.provider.ActorRepositoryProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.gallery.GalleryImageBean;
import com.drarevel.android.presentation.gallery.GalleryType;
import com.drarevel.android.presentation.gallery.GalleryTypeExtP;
import com.drarevel.android.presentation.gallery.GalleryTypesActivity;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.SnackbarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorGalleryTypesActivity extends GalleryTypesActivity {
    public ILoginSession loginSession;
    public MediumRouter router;
    /**
     * This holds the upload page address from the ugc_url extra; it is null when the extra is
     * absent, which hides the menu entry.
     */
    public String ugcUrl;
    public IEnvironment environment2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginSession = ServiceLoaderFacade.load(getBaseContext(), ILoginSession.class);
        router = ServiceLoaderFacade.load(getBaseContext(), MediumRouter.class);
        environment2 = ServiceLoaderFacade.load(getBaseContext(), IEnvironment.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ugcUrl = bundle.getString("ugc_url");
        }

    }

    @Override
    public final String formatTitle(String playName) {
        // For example, a name X becomes "影人-X".
        return String.format("影人-%s", playName);
    }

    @Override
    public final ViewModel<Long, List<GalleryType>> getTypeViewModel() {
        // Each call builds a new view model whose use case loads the gallery types for an actor
        // id.
        return new SimpleViewModel<>(new ActorPhotoTypeUseCase(SchedulerProvider.INSTANCE, ActorRepositoryProvider.getActorRepository(this)));
    }

    @Override
    public final ViewModel<GalleryTypeExtP, List<GalleryImageBean>> getImageViewModel() {
        // Each call builds a new view model that loads the images for one id and type pair.
        return new SimpleViewModel<>(new ActorPhotoListUseCase(SchedulerProvider.INSTANCE, ActorRepositoryProvider.getActorRepository(this)));
    }

    @Override
    public final void onImageClick(long id, int type, View view, GalleryImageBean bean, int index) {
        // id, type, bean and index are passed into the image screen's start intent, which carries
        // them as extras.
        ActivityLauncher.startActivitySafely(this, ActorGalleryImageActivity.createStartIntent(this, id, bean, index, type));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.drarevel_actor_ugc_still, menu);
        MenuItem mq = menu.findItem(R.id.action_ugc);
        // the upload entry is only offered on channel 1 and when an upload page is known
        if(environment2.getChannelId()==1L){
            if(TextUtils.isEmpty(ugcUrl)){
                mq.setVisible(false);
            }else{
                mq.setVisible(true);
            }
        }else{
            mq.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ugc) {
            // A logged-in user opens the upload page only when a url is known; otherwise a hint is
            // shown and the login flow starts with no callback.
            if (this.loginSession.isLogin()) {

                if (!TextUtils.isEmpty(ugcUrl)) {
                    MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                    webParams.url = ugcUrl;
                    ActivityLauncher.startActivitySafely(getBaseContext(), router.web(webParams));
                }
            } else {
                SnackbarUtils.show(getBaseContext(), "登录之后才能添加图片");
                this.loginSession.login(getBaseContext(), null);
            }


        }


        // The base class still receives every item, including the upload entry.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Map<String, Object> params = new HashMap<>();
        // The actor id comes from the id extra and defaults to 0 when that key is absent.
        params.put("celebrity_id", getIntent().getExtras().getLong("id"));
        return params;
    }

    @Override
    public final String getPageName() {
        return "c_movie_9ee9r4uk";
    }


}
