/*
 * Loads the list of SpecialAdvert buttons from the "drarevel_sns" host and caches it in the DAO
 * session for 30 minutes. isLocalValid reads the UpdateTime row keyed by the class's simple name
 * and keeps it in the updateTime field. store replaces every SpecialAdvert row, flattens each
 * image to JSON in imageStr and stamps that same UpdateTime, and local() reverses the flattening.
 * convertDataElement unwraps the "buttons" member before the base class converts the list. The
 * updateTime field is the state that links the freshness check to the write.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.SpecialAdvert;
import com.meituan.movie.model.dao.UpdateTime;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class SpecialAdvertRequest extends DrareVelRequestBase<List<SpecialAdvert>> {
   public static ChangeQuickRedirect changeQuickRedirect;
   public static final int TYPE_MOVIE = 2;
   private static final long VALIDITY = 1800000L;
   /**
    * Set by isLocalValid, possibly to null, and reused by store, which creates a new one keyed by
    * the simple class name only when it is still null.
    */
   private UpdateTime updateTime;

   protected List<SpecialAdvert> local() throws IOException {
      if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11747)) {
         return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11747);
      } else {
         // Returns whatever rows exist, including an empty list. The image is not stored as an
         // object, so Gson rebuilds each advert's image from its imageStr JSON.
         List adverts = this.daoSession.loadAll(SpecialAdvert.class);
         if(!CollectionUtils.isEmpty(adverts)) {
            Iterator iterator = adverts.iterator();

            while(iterator.hasNext()) {
               SpecialAdvert advert = (SpecialAdvert)iterator.next();
               Gson gson = this.gson;
               String imageStr = advert.getImageStr();
               Class imageClass = CommunityImage.class;
               CommunityImage image = (CommunityImage)gson.fromJson(imageStr, imageClass);
               advert.setImage(image);
            }
         }

         return adverts;
      }
   }

   protected void store(List<SpecialAdvert> adverts) {
      if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adverts}, this, changeQuickRedirect, false, 11748)) {
         PatchProxy.accessDispatchVoid(new Object[]{adverts}, this, changeQuickRedirect, false, 11748);
      } else {
         // Rows are cleared before the emptiness check, so storing null or an empty list wipes the
         // cached adverts but leaves the previous UpdateTime untouched.
         this.daoSession.deleteAll(SpecialAdvert.class);
         if(!CollectionUtils.isEmpty((List)adverts)) {
            Iterator iterator = adverts.iterator();

            while(iterator.hasNext()) {
               SpecialAdvert advert = (SpecialAdvert)iterator.next();
               Gson gson = this.gson;
               CommunityImage image = advert.getImage();
               // The image is written back as JSON text into imageStr, the form that local()
               // parses.
               String imageStr = gson.toJson(image);
               advert.setImageStr(imageStr);
            }

            ((DaoSession)this.daoSession).getSpecialAdvertDao().insertInTx(adverts);
            UpdateTime currentUpdateTime = this.updateTime;
            if(currentUpdateTime == null) {
               String key = this.getClass().getSimpleName();
               UpdateTime newUpdateTime = new UpdateTime(key);
               this.updateTime = newUpdateTime;
            }

            // insertOrReplace writes the row keyed by the class's simple name, so there is a
            // single timestamp for this request class, refreshed only when a non-empty list is
            // stored.
            this.updateTime.setUpdateTime(Clock.currentTimeMillis());
            DaoSession session = (DaoSession)this.daoSession;
            UpdateTime storedUpdateTime = this.updateTime;
            session.insertOrReplace(storedUpdateTime);
         }
      }
   }

   protected List<SpecialAdvert> convertDataElement(JsonElement element) {
      if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{element}, this, changeQuickRedirect, false, 11749)) {
         return (List)PatchProxy.accessDispatch(new Object[]{element}, this, changeQuickRedirect, false, 11749);
      } else {
         JsonObject jsonObject = element.getAsJsonObject();
         // A missing "buttons" member yields null rather than an empty list. getAsJsonObject
         // requires the data element to be a JSON object.
         return !jsonObject.has("buttons")?null:(List)super.convertDataElement(jsonObject.get("buttons"));
      }
   }

   public HttpUriRequest getHttpUriRequest() {
      if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11750)) {
         return (HttpUriRequest)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11750);
      } else {
         StringBuilder urlBuilder = new StringBuilder();
         String url = urlBuilder.append(this.apiProvider.get("drarevel_sns")).append("/type/2/buttons.json").toString();
         // No token headers are attached to this GET.
         return new HttpGet(url);
      }
   }

   public Uri getDataUri() {
      return null;
   }

   public boolean isLocalValid() {
      if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11751)) {
         return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11751)).booleanValue();
      } else {
         DaoSession session = (DaoSession)this.daoSession;
         String key = this.getClass().getSimpleName();
         UpdateTime loadedUpdateTime = session.getUpdateTimeDao().load(key);
         this.updateTime = loadedUpdateTime;
         long lastUpdate;
         if(this.updateTime == null) {
            lastUpdate = 0L;
         } else {
            lastUpdate = this.updateTime.getUpdateTime();
         }

         // Example: a last update at 1,000,000 ms and a clock reading of 2,500,000 ms give an
         // elapsed time of 1,500,000, which is under 1,800,000, so the cache is valid. With no
         // UpdateTime row, lastUpdate is 0, the elapsed time is the whole clock reading, and the
         // check fails once the clock is past 30 minutes.
         long elapsed = Clock.currentTimeMillis() - lastUpdate;
         return elapsed < 1800000L;
      }
   }
}
