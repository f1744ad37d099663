package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.support.util.MediaUtils;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

// The live cover page, opened as the personal page opens it, over the loopback stand-in of the live
// server: with storage allowed, the picture button asks for no permission; the gallery's picture goes
// to the crop, whose file is made in the picture folder; the crop's answer uploads that file as the
// signed-in user's live cover, and the cover's new address is kept for the user. Its SimpleDraweeView needs Fresco's image pipeline
// (started here without its native loader).
@RunWith(RobolectricTestRunner.class)
public class HeadImgModifyActivityTest {

    @Test
    public void picksCropsAndUploadsTheLiveCover() throws Exception {
        // FileProvider keeps each authority's folders statically; each test has its own folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ImagePipelineFactory.initialize(RuntimeEnvironment.getApplication());
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(RuntimeEnvironment.getApplication()));
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        me.nickname = "晚星主播";
        UserInfoHolder.setLogin(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<HeadImgModifyActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            controller = Robolectric.buildActivity(HeadImgModifyActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HeadImgModifyActivity.class)).setup();
            HeadImgModifyActivity activity = controller.get();
            ShadowActivity shadow = shadowOf(activity);

            // Storage is held, so the picture button asks for no permission.
            activity.findViewById(R.id.btn_headmodify_set_head_file).performClick();
            assertNull(shadow.getLastRequestedPermission());

            // The gallery's answer: the picked picture goes to the crop, whose file is made in the
            // picture folder.
            activity.onActivityResult(MediaUtils.REQUESTCODE_GALLERY, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            File[] made = new File(MediaUtils.getImageDir(activity)).listFiles();
            assertEquals(1, made.length);
            try (FileOutputStream out = new FileOutputStream(made[0])) {
                out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }

            ShadowToast.reset();
            activity.onActivityResult(MediaUtils.REQUESTCODE_CROP, Activity.RESULT_OK, new Intent());
            String success = activity.getString(R.string.qiju_li_app_modify_user_head_success);
            for (int i = 0; i < 1500 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals(success, ShadowToast.getTextOfLatestToast());
            assertTrue(UserInfoHolder.getInstance().liveCover,
                    UserInfoHolder.getInstance().liveCover.startsWith("https://live.company.example/live/picture/5001/liveCover/"));
        } finally {
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
            SimpleDraweeView.shutDown();
            ImagePipelineFactory.shutDown();
            ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        }
    }
}
