package com.meituan.android.paybase.common.wallet;

/**
 * Which kind of wallet the signed-in user has, as the wallet home last answered it: the second
 * kind (walletType 2) or the usual one. Held for the pay pages of this process.
 */
public final class WalletTypeHelper {
    private static boolean secondWalletType;

    private WalletTypeHelper() {
    }

    public static void setWalletTypeFlag(boolean flag) {
        secondWalletType = flag;
    }

    public static boolean isSecondWalletType() {
        return secondWalletType;
    }
}
