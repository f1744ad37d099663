package com.meituan.android.edfu.cvlog.netservice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HexEncoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] EMPTY_CHARS = new char[0];
    public String charsetName;

    public static char[] encodeHex(byte[] data) {
        ChangeQuickRedirect changeQuickRedirect = HexEncoder.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 138430)) {
            return (char[]) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 138430);
        }
        return encodeHexDefault(data, true);
    }

    private static char[] encodeHexDefault(byte[] data, boolean lowerCase) {
        ChangeQuickRedirect changeQuickRedirect = HexEncoder.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{data, Byte.valueOf((byte) 1)}, null, changeQuickRedirect, 5679978)) {
            return (char[]) PatchProxy.accessDispatch(new Object[]{data, Byte.valueOf((byte) 1)}, null, changeQuickRedirect, 5679978);
        }
        return encodeHexWithTable(data, HEX_DIGITS);
    }

    private static char[] encodeHexWithTable(byte[] data, char[] digits) {
        ChangeQuickRedirect changeQuickRedirect = HexEncoder.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{data, digits}, null, changeQuickRedirect, 776933)) {
            return (char[]) PatchProxy.accessDispatch(new Object[]{data, digits}, null, changeQuickRedirect, 776933);
        }
        int length = data.length;
        char[] out = new char[(length << 1)];
        int outIndex = 0;
        for (int index = 0; index < length; index++) {
            int next = outIndex + 1;
            out[outIndex] = digits[(data[index] & 240) >>> 4];
            outIndex = next + 1;
            out[next] = digits[data[index] & 15];
        }
        return out;
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect changeQuickRedirect = HexEncoder.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12820714)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12820714);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString());
        stringBuilder.append("[charsetName=");
        stringBuilder.append(this.charsetName);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
