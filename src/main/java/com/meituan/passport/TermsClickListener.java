package com.meituan.passport;

import android.view.View;

/** Told when the user agrees to the terms, or taps the agreement area next to them. */
public interface TermsClickListener {
    void onTermsAgreed(String url);

    void onAreaClick(View view);
}
