/*
 * Handles profile-picture requests. uploadImage compresses a Bitmap to JPEG bytes and passes them
 * to UploadImageService.uploadPic with "file" and "image.jpg". updateAvatar posts an avatar URL to
 * sns/user/info/avatar through UserProfileService. The constructor wires all three services, so it
 * must finish before either call; both methods return Observables whose requests run only on
 * subscription, as usual for these service calls.
 */
package com.sankuai.movie.net;

import android.graphics.Bitmap;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.user.UserAvatar;
import com.meituan.movie.model.datarequest.community.UploadImageService;
import com.meituan.movie.model.datarequest.community.bean.UploadResultModelWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.movie.MovieApplication;

import java.io.ByteArrayOutputStream;

import rx.Observable;

public final class UserProfileRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UploadImageService uploadImageService;
    public UserProfileService profileService;
    public INetService netService;

    public UserProfileRepository() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11785534)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11785534);
        } else {
            this.uploadImageService = new UploadImageService(MovieApplication.getAppContext());
            this.netService = ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class);
            // netService builds the UserProfileService implementation from the annotations on the
            // interface below.
            this.profileService = this.netService.create(UserProfileService.class, "force_network", "force_network");
        }
    }

    public final Observable<UploadResultModelWrap> uploadImage(Bitmap paramBitmap) {
        if (PatchProxy.isSupport(new Object[]{paramBitmap}, this, changeQuickRedirect, 11709796)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{paramBitmap}, this, changeQuickRedirect, 11709796);
        } else {
            // For a null bitmap, compressBitmap returns null, and that null is what uploadPic
            // receives.
            byte[] arrayOfByte = compressBitmap(paramBitmap);
            return this.uploadImageService.uploadPic(arrayOfByte, "file", "image.jpg");
        }
    }

    public final Observable<UserAvatar> updateAvatar(String paramString) {
        if (PatchProxy.isSupport(new Object[]{paramString}, this, changeQuickRedirect, 6799376)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{paramString}, this, changeQuickRedirect, 6799376);
        } else {

            return this.profileService.updateUserAvatar(paramString);
        }
    }

    private static byte[] compressBitmap(Bitmap paramBitmap) {
        if (PatchProxy.isSupport(new Object[]{paramBitmap}, null, changeQuickRedirect, 10524243)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{paramBitmap}, null, changeQuickRedirect, 10524243);
        } else {
            // Encodes first at quality 100, then retries at 90, 80 and so on down to 0, resetting
            // the stream each time, for at most eleven encodes. Example: 400 KB at 100, 200 KB at
            // 90 and 140 KB at 80 returns the quality-80 bytes. If even quality 0 exceeds the
            // limit, i becomes -10, the loop stops and the oversized bytes are returned.
            if (paramBitmap != null) {
                ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                paramBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
                int i = 90;
                // 153600 bytes is 150 × 1024, the 150 KB limit named in the comment below.
                int j = 153600;
                // 逐步降低质量直到不超过 150KB，质量最低降到 0
                while (localByteArrayOutputStream.size() > j && i >= 0) {
                    localByteArrayOutputStream.reset();
                    paramBitmap.compress(Bitmap.CompressFormat.JPEG, i, localByteArrayOutputStream);
                    i -= 10;
                }
                return localByteArrayOutputStream.toByteArray();
            }

            return null;
        }
    }

    /**
     * Form-encoded POST that sends the URL as the avatarUrl field and parses the response as
     * UserAvatar.
     */
    public interface UserProfileService {
        @POST("sns/user/info/avatar")
        @FormUrlEncoded
        Observable<UserAvatar> updateUserAvatar(@Field("avatarUrl") String avatarUrl);
    }
}
