package com.sankuai.movie.base;

/**
 * Base of the app's plain activities; it adds nothing to DrareVelBaseActivity.
 */
public class BaseActivity extends DrareVelBaseActivity {
}
