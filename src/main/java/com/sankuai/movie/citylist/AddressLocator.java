/*
 * Wraps the location helper so that each locate call ends in one value pushed into a
 * BehaviorSubject: an address built from the fix's city, district and street, or null when
 * locating fails. observeAddress hands out that stream, so a new subscriber gets the latest
 * address at once and then every later one. isInvalid lets callers tell a null or field-less
 * address from a usable one.
 */
package com.sankuai.movie.citylist;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.AddressResult;
import com.sankuai.movie.locate.MYLocationHelper;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Turns the device position into an address and hands the latest one to its observers. A failed
 * locate gives null.
 */
public class AddressLocator {

    private static AddressLocator instance;

    /**
     * Holds no value until the first locate answers, so early subscribers just wait.
     */
    private final BehaviorSubject<AddressResult> addresses = BehaviorSubject.create();

    private AddressLocator() {
    }

    /**
     * synchronized keeps two first calls from building two locators.
     */
    public static synchronized AddressLocator getInstance(Context context) {
        if (instance == null) {
            instance = new AddressLocator();
        }
        return instance;
    }

    public Observable<AddressResult> observeAddress() {
        // asObservable hides the subject, so callers can read but never push addresses.
        return addresses.asObservable();
    }

    public boolean isInvalid(AddressResult result) {
        // Valid as soon as any one of city, district or detail is non-empty.
        return result == null || (TextUtils.isEmpty(result.getCity()) && TextUtils.isEmpty(result.getDistrict())
                && TextUtils.isEmpty(result.getDetail()));
    }

    public void locate(boolean refresh) {
        MYLocationHelper.getInstance().startLocation(refresh ? MYLocationHelper.LocationMode.REFRESH
                : MYLocationHelper.LocationMode.NORMAL, true, new MYLocationHelper.LocationCallback() {
            @Override
            public void onLocated(MYLocationHelper.MYLocation location) {
                addresses.onNext(new AddressResult(location.getCity(), location.getDistrict(), location.getStreet()));
            }

            @Override
            public void onFailed(String reason) {
                // Failure is sent as a null value rather than an error, so the stream never ends
                // and later locates still reach subscribers.
                addresses.onNext(null);
            }
        });
    }
}
