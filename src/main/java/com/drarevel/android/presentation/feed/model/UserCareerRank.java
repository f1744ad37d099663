/*
 * Holds one public float rank for a user's career, which starts at 0.0.
 */
package com.drarevel.android.presentation.feed.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserCareerRank {

        public static ChangeQuickRedirect changeQuickRedirect;
        public float rank;

        public UserCareerRank() {
            // The zero assignment sits in the else branch, so it runs only when PatchProxy does
            // not take over; 0.0f is also the field default.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e182e59ebae31d4d094937e3108ec4ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e182e59ebae31d4d094937e3108ec4ba");
            } else {
                rank = 0.0f;
            }
        }
}
