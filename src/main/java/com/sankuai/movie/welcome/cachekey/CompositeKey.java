/*
 * Glide cache key made of a string id and a nested Key. Equality, hashing and the disk-cache
 * digest all use both parts, in the same order, so keys that are equal produce the same disk
 * entry.
 */
package com.sankuai.movie.welcome.cachekey;

import com.bumptech.glide.load.Key;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class CompositeKey implements Key {

       public static ChangeQuickRedirect changeQuickRedirect;

       /**
        * Both fields must be non-null. equals, hashCode and updateDiskCacheKey call methods on
        * them directly, so a null field throws NullPointerException.
        */
       String cacheId;
       Key signature;

       public CompositeKey(String cacheId, Key signature){
              if (PatchProxy.isSupport(new Object[]{cacheId,signature}, this, changeQuickRedirect, 7721118)) {
                     PatchProxy.accessDispatch(new Object[]{cacheId,signature}, this, changeQuickRedirect, 7721118);
                     return;
              }
              this.cacheId = cacheId;
              this.signature = signature;
       }

       @Override
       public boolean equals(Object o) {
              if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 3977691)) {
                     return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 3977691);
              }
              if (this == o) {
                     return true;
              }
              // The exact class is compared, so a subclass instance never equals a CompositeKey.
              if (o == null || getClass() != o.getClass()) {
                     return false;
              }

              CompositeKey that = (CompositeKey) o;

              if (!cacheId.equals(that.cacheId)) {
                     return false;
              }
              return signature.equals(that.signature);
       }

       @Override
       public int hashCode() {
              if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7498267)) {
                     return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7498267);
              }
              // Standard 31-multiplier combination. For example, a cacheId hash of 2 and a
              // signature hash of 5 give 31*2+5 = 67, matching the fields equals compares.
              int result = cacheId.hashCode();
              result = 31 * result + signature.hashCode();
              return result;
       }

       @Override
       public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
              if (PatchProxy.isSupport(new Object[]{messageDigest}, this, changeQuickRedirect, 15576674)) {
                     PatchProxy.accessDispatch(new Object[]{messageDigest}, this, changeQuickRedirect, 15576674);
                     return;
              }
              // The cacheId bytes are added before the signature's digest input. Any exception is
              // printed and not thrown to the caller.
              try {
                     messageDigest.update(cacheId.getBytes("UTF-8"));
                     signature.updateDiskCacheKey(messageDigest);
              } catch (Exception e) {
                     e.printStackTrace();
              }

       }
}
