/*
 * Gson fills these fields by name from the posterConfig object of a share request (MTShareParam);
 * booleans left out stay false and texts stay null.
 */
package com.meituan.msi.addapter.share;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The poster of a poster share (type 7).
 */
@MsiSupport
public class SharePosterConfig {
    public boolean showQrCode;
    public String posterTitle;
    public String mainTitle;
    public String imageUrl;
    public String logoImageUrl;
    public String qrCodeDesc;
    public String qrCodeJumpUrl;
    public boolean isHideMainTitie;
    public boolean customPoster;
    public boolean directPoster;
}
