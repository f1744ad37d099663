package com.sankuai.meituan.location.core.locator;

/**
 * The base of the device locators: start() runs onStart(), which requests the provider's updates and
 * answers the locator's type (the type is known from the first start on); isRunning tells whether
 * updates are requested; fixes go to the listener.
 */
public abstract class AbstractLocator implements Locator {
    public volatile boolean isRunning;
    public volatile LocationListener locationListener;
    private volatile int type = -1;

    public abstract int onStart();

    public abstract void onStop();

    @Override
    public void start() {
        type = onStart();
    }

    @Override
    public void stop() {
        onStop();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void setListener(LocationListener listener) {
        this.locationListener = listener;
    }
}
