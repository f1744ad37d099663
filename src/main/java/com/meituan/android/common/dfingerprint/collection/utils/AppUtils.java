/*
 * Reports which of a fixed list of five package names the package manager can find, as a Base64
 * string. Each list index i that resolves sets bit i of a one-byte BitMarker, and that single byte
 * is encoded. isInstalledApp treats any failed lookup as not installed, so a lookup error reads
 * the same as absence.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

public class AppUtils {
	public static String detection(Context context) {
		PackageManager pm;
		pm = context.getPackageManager();
		// Eight bits cover the five list positions with room to spare, so bits 5 to 7 stay zero;
		// packages at indexes 0 and 3 give the byte 9.
		BitMarker marker = new BitMarker(8);
		String[] packageList = new String[]{
		        "com.doubee.ig",
                "com.soft.apk008v",
                "com.soft.controllers",
                "de.robv.android.xposed.installer",
                "biz.bokhorst.xprivacy"
		};
		for(int i = 0; i < packageList.length; i++) {
		    if(isInstalledApp(pm, packageList[i])) {
                marker.mark(i);
            }
        }
		// Base64.DEFAULT leaves a trailing newline after the encoded characters.
		return  Base64.encodeToString(marker.bits, Base64.DEFAULT);
	}

	/**
	 * 通过包名判断程序是否安装过
	 */
	private static boolean isInstalledApp(PackageManager pm, String appPkg) {
		try {
			PackageInfo packageInfo = pm.getPackageInfo(appPkg, PackageManager.GET_META_DATA);
			if (packageInfo != null) {
				return true;
			} else {
				return false;
			}
		} catch (Throwable e) {
			return false;
		}
	}

    public static class BitMarker{
        public byte bits[] = null;
        public int size = 0;

        public BitMarker(int size) {
            // Rounds the byte count up: size 8 gives one byte, size 9 gives two, and the stored
            // size becomes the full bit capacity, 16 in the second case.
            bits = new byte[(size + 7) / 8];
            this.size = bits.length * 8;
        }

        public boolean mark(int index) {
            // Out-of-range indexes are refused without touching the bytes, so callers can tell
            // from the return value whether a bit was set.
            if (index >= size || index < 0) {
                return false;
            }
            // Bit index 10 goes to byte 1, bit 2, i.e. the byte is ORed with 4.
            bits[index / 8] |= 1 << (index % 8);
            return true;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (byte aByte : bits) {
                for (int j = 0; j < 8; j++) {
                    // Bits come out least significant first within each byte, so the byte 9 prints
                    // as 10010000.
                    sb.append(Integer.toString((aByte >> j) & 0x01));
                }
            }
            return sb.toString();
        }
    }
}
