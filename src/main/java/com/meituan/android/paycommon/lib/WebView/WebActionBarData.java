/*
 * Gson target for a page's navigation bar request: a title with the JS handler name and payload
 * used when the title is tapped, plus a list of buttons that each carry text styling, an image
 * URL, a handler name and a payload.
 */
package com.meituan.android.paycommon.lib.WebView;

import com.meituan.android.paybase.utils.JsonBean;

import java.util.List;

@JsonBean
public class WebActionBarData {
	
	public String title;
	public String titleClickedCallback;
	public String titleClickedData;
	public List<WebButtonData> buttonList;
	
	@JsonBean
	public static class WebButtonData {
		public String buttonText;
		public int buttonTextSize;
		public String buttonTextColor;
		public String buttonNormalURL;
		public String buttonCallback;
		public String buttonData;
	}
}
