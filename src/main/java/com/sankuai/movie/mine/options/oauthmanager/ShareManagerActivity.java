package com.sankuai.movie.mine.options.oauthmanager;

import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Screen for the third-party accounts bound to the user, opened from the account and security
 * screen's binding row.
 */
public class ShareManagerActivity extends DrareVelBaseActivity {
}
