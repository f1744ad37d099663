package com.meituan.passport.config;

import com.meituan.passport.image.ImageLoader;
import com.meituan.passport.plugins.HornConfigListener;
import com.meituan.passport.plugins.PrivacyGuard;

/**
 * The hooks the host app hands the sign-in screens at start (languages, privacy gate, remote
 * settings), the operator that one-key sign-in found, and the sign-in page's loading time.
 */
public final class PassportConfig2 {
    private static final PassportConfig2 INSTANCE = new PassportConfig2();

    private volatile MultilingualHook multilingualHook;
    private volatile PrivacyGuard privacyGuard;
    private volatile HornConfigListener hornConfigListener;
    private volatile OperatorType operatorInfo;
    private volatile boolean operatorBindEnabled;
    private volatile long loadingTime;
    private final EnvConfig envConfig = new EnvConfig();
    private final StringSource source = new StringSource(() -> "");
    private final ImageLoader imageLoader = new ImageLoader();
    private volatile com.meituan.passport.login.type.LoginFragmentType loginTypeProvider;
    private volatile LoginChannel loginChannel;

    /** The channel the host signs in through, by its id. */
    public interface LoginChannel {
        String getId();
    }

    private PassportConfig2() {
    }

    public static PassportConfig2 getInstance() {
        return INSTANCE;
    }

    /** The host's sign-in type that the recommend page reports; none until the host sets one. */
    public com.meituan.passport.login.type.LoginFragmentType getLoginTypeProvider() {
        return loginTypeProvider;
    }

    public PassportConfig2 setLoginTypeProvider(com.meituan.passport.login.type.LoginFragmentType provider) {
        this.loginTypeProvider = provider;
        return this;
    }

    /** The host's sign-in channel that the recommend pages report; none until the host sets one. */
    public LoginChannel getLoginChannel() {
        return loginChannel;
    }

    public PassportConfig2 setLoginChannel(LoginChannel channel) {
        this.loginChannel = channel;
        return this;
    }

    public MultilingualHook getMultilingualHook() {
        return multilingualHook;
    }

    public PassportConfig2 setMultilingualHook(MultilingualHook hook) {
        this.multilingualHook = hook;
        return this;
    }

    public PrivacyGuard getPrivacyGuard() {
        return privacyGuard;
    }

    public PassportConfig2 setPrivacyGuard(PrivacyGuard guard) {
        this.privacyGuard = guard;
        return this;
    }

    public HornConfigListener getHornConfigListener() {
        return hornConfigListener;
    }

    public PassportConfig2 setHornConfigListener(HornConfigListener listener) {
        this.hornConfigListener = listener;
        return this;
    }

    public OperatorType getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorType info) {
        this.operatorInfo = info;
    }

    public boolean isOperatorBindEnabled() {
        return operatorBindEnabled;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(long time) {
        this.loadingTime = time;
    }

    public EnvConfig getEnvConfig() {
        return envConfig;
    }

    /** The device fingerprint that each sign-in request sends first; "" until the host sets one. */
    public StringSource getSource() {
        return source;
    }

    /** Loads the sign-in screens' images (avatars, the cropped portrait). */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
