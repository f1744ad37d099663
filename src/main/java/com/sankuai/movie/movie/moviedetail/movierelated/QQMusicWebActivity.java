/*
 * Reuses the external web view screen as is, adding no behavior.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import com.sankuai.common.webview.OutWebviewActivity;

public class QQMusicWebActivity extends OutWebviewActivity {
}
