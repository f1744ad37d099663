/*
 * Merges two values into one SuccessApproveNum; the first argument must be an ApproveNum and the
 * second a SuccessBean, or the casts throw.
 */
package com.sankuai.movie.movie.still;

import com.drarevel.rest.model.ApproveNum;
import com.drarevel.rest.model.SuccessApproveNum;
import com.drarevel.rest.responsekey.SuccessBean;

import rx.functions.Func2;

public final class ApproveNumZipFunc implements Func2 {

    public static final ApproveNumZipFunc INSTANCE = new ApproveNumZipFunc();

    @Override
    public final Object call(Object obj, Object obj2) {
        return new SuccessApproveNum((ApproveNum) obj, (SuccessBean) obj2);
    }
}
