package com.meituan.passport.outer;

import com.meituan.passport.login.fragment.MobileIndexFragment;

/** The phone-number sign-in page as shown when the host app embeds sign-in (outer mode). */
public abstract class OuterMobileIndexFragment extends MobileIndexFragment {
}
