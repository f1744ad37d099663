/*
 * Shows or hides VIP markers based on a numeric VIP type. setVipBadge styles a text label, while
 * setVipIcon and setVipIconByType choose an icon drawable. In the icon methods, types 1 and 3
 * share one icon and type 2 uses another. The badge method shows text only for types 1 and 2, and
 * any other value hides the view with GONE.
 */
package com.sankuai.common.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class VipViewUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setVipBadge(int vipType, String vipTxt, TextView tvVipStatus) {
        Object[] objArr = {Integer.valueOf(vipType), vipTxt, tvVipStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14441403)) {
            // A null TextView makes the call do nothing.
            if (tvVipStatus != null) {
                if (vipType == 1) {
                    tvVipStatus.setVisibility(View.VISIBLE);
                    tvVipStatus.setText(vipTxt);
                    // Type 1 uses a drawable background, while type 2 below uses a color resource;
                    // for example, vipType 2 with "V" shows "V" on that color.
                    tvVipStatus.setBackgroundResource(R.drawable.vip_txt_red);
                } else if (vipType == 2) {
                    tvVipStatus.setVisibility(View.VISIBLE);
                    tvVipStatus.setText(vipTxt);
                    tvVipStatus.setBackgroundResource(R.color.hex_12a2f1);
                } else {
                    // GONE rather than INVISIBLE, so for type 0, 3 or any other value the label
                    // takes no layout space.
                    tvVipStatus.setVisibility(View.GONE);
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14441403);
        }
    }

    public static void setVipIcon(User user, ImageView ivVipFlag) {
        Object[] objArr = {user, ivVipFlag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7690965)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7690965);
        } else if (user != null && ivVipFlag != null) {
            if (user.getVipType() == 1 || user.getVipType() == 3) {
                ivVipFlag.setVisibility(View.VISIBLE);
                ivVipFlag.setBackgroundResource(R.drawable.personal_authentication);
            } else if (user.getVipType() == 2) {
                ivVipFlag.setVisibility(View.VISIBLE);
                ivVipFlag.setBackgroundResource(R.drawable.institu_accreditation);
            } else {
                ivVipFlag.setVisibility(View.GONE);
            }
        }
    }

    public static void setVipIconByType(int vipType, ImageView ivVipFlag) {
        Object[] objArr = {Integer.valueOf(vipType), ivVipFlag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4095455)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4095455);
        } else if (vipType == 1 || vipType == 3) {
            ivVipFlag.setVisibility(View.VISIBLE);
            ivVipFlag.setBackgroundResource(R.drawable.personal_authentication);
        } else if (vipType == 2) {
            ivVipFlag.setVisibility(View.VISIBLE);
            ivVipFlag.setBackgroundResource(R.drawable.institu_accreditation);
        } else {
            ivVipFlag.setVisibility(View.GONE);
        }
    }
}
