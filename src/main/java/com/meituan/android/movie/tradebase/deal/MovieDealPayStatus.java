/*
 * Holds a deal's payment state as a serializable record: a status code compared against the
 * constants, plus title, description and icon text. isSuccess and isFailed test the code, and
 * empty gives a record with status 0, which is UNKNOWN, and null strings.
 */
package com.meituan.android.movie.tradebase.deal;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@Keep
@NoProguard
public class MovieDealPayStatus implements Serializable {
    public static final int GENERATING = 1;

    public static final int FAIL = 2;

    public static final int SUCCESS = 3;

    public static final int UNKNOWN = 0;

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

    public String desc;

    public String titleIcon;

    public long dealId;

    public int status;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public boolean isFailed() {
        return status == FAIL;
    }

    public static MovieDealPayStatus empty() {
        return new MovieDealPayStatus();
    }

}
