/*
 * Holds the settings for a text view in four groups (word wrapping, text selection, rich text and
 * an action menu) and builds some of them from React Native `ReadableMap` data.
 * `ActionModeConfig.fromReadableMap` turns an "items" array into `MenuItemConfig` entries through
 * `MenuItemConfig.parse`. `ClickableTextConfig.fromReadableMap` reads text, click data, two colors
 * and underline settings, and keeps a default for each absent key.
 * `TextSelectionConfig.getNormalizedColor` clamps the alpha of the selection color. The `toString`
 * methods print collection sizes rather than contents, so logs stay short.
 */
package com.meituan.android.mrn.component.mrntextview;

import android.content.Context;
import android.graphics.Color;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MRNTextView配置类
 */
public final class MRNTextViewConfig {

    public WordWrappingConfig wordWrapping;
    public TextSelectionConfig textSelection;
    public RichTextConfig richText;
    public ActionModeConfig actionMode;

    /**
     * The constructor fills all four groups with their defaults, so a fresh config can be read or
     * set without null checks; the fields are public and can still be replaced later.
     */
    public MRNTextViewConfig() {
        wordWrapping = new WordWrappingConfig();
        textSelection = new TextSelectionConfig();
        richText = new RichTextConfig();
        actionMode = new ActionModeConfig();
    }

    @Override
    public String toString() {
        return "MRNTextViewConfig{" +
                "wordWrapping=" + wordWrapping +
                ", textSelection=" + textSelection +
                ", richText=" + richText +
                ", actionMode=" + actionMode +
                '}';
    }

    /**
     * 自动换行配置
     */
    public static final class WordWrappingConfig {

        public boolean supportWordWrapping = false;

        @Override
        public String toString() {
            return "WordWrappingConfig{" +
                    "supportWordWrapping=" + supportWordWrapping +
                    '}';
        }
    }

    /**
     * 文本选择配置
     */
    public static final class TextSelectionConfig {

        public boolean enabled = false; // 是否启用文本选择
        /**
         * The sentinel -1 is the same int as 0xFFFFFFFF, so opaque white cannot be told apart from
         * "not set".
         */
        public int highlightColor = -1; // 选中时的高亮颜色，-1表示未设置

        /**
         * 获取标准化的高亮颜色
         * 未设置时返回-1；透明度为0或超过127时改为127，以保持半透明效果
         */
        public int getNormalizedColor() {
            // Unset is passed through as -1 so the caller can tell it apart; no normalized color
            // can equal -1, because alpha ends at or below 127 and the top bit stays clear.
            if (highlightColor == -1) {
                return -1;
            }
            
            // The shift `>>` keeps the sign, so `& 0xFF` is needed to drop the copied sign bits
            // from the alpha byte.
            int alpha = (highlightColor >> 24) & 0xFF;
            int red = (highlightColor >> 16) & 0xFF;
            int green = (highlightColor >> 8) & 0xFF;
            int blue = highlightColor & 0xFF;
            
            // 透明度为0或超过127时改为127，以保持半透明效果
            if (alpha >= 128 || alpha == 0) {
                alpha = 127;
            }
            
            // Repacking with an alpha of at most 127 yields a non-negative int.
            return (alpha << 24) | (red << 16) | (green << 8) | blue;
        }

        @Override
        public String toString() {
            return "TextSelectionConfig{" +
                    "enabled=" + enabled +
                    ", highlightColor=0x" + Integer.toHexString(highlightColor) +
                    '}';
        }
    }

    /**
     * 富文本配置
     */
    public static final class RichTextConfig {

        public boolean enabled = false; // 是否启用富文本功能
        /**
         * Only the size of this map appears in `toString`.
         */
        public Map<String, String> imageMap = new HashMap<>(); // 图片映射
        public int imageWidth = 20; // 图片宽度
        public int imageHeight = 20; // 图片高度
        public String placeholderText = ""; // 占位符文本
        public List<ClickableTextConfig> clickableConfigs = new ArrayList<>(); // 点击数据配置列表

        @Override
        public String toString() {
            return "RichTextConfig{" +
                    "enabled=" + enabled +
                    ", imageMapSize=" + imageMap.size() +
                    ", imageWidth=" + imageWidth +
                    ", imageHeight=" + imageHeight +
                    ", clickableConfigsSize=" + clickableConfigs.size() +
                    '}';
        }
    }

    /**
     * 操作菜单配置
     */
    public static final class ActionModeConfig {

        /**
         * Items keep the order of the input array, minus any skipped null entries.
         */
        public List<MenuItemConfig> items = new ArrayList<>();

        /**
         * A null `params` gives an empty menu. The `context` is passed on to `parse`, which does
         * not read it.
         */
        public static ActionModeConfig fromReadableMap(ReadableMap params, Context context) {
            if (params == null) {
                return new ActionModeConfig();
            }

            ActionModeConfig config = new ActionModeConfig();
            
            // 解析menuItems数组
            if (params.hasKey("items")) {
                ReadableArray itemsArray = params.getArray("items");
                if (itemsArray != null) {
                    for (int i = 0; i < itemsArray.size(); i++) {
                        ReadableMap itemMap = itemsArray.getMap(i);
                        if (itemMap != null) {
                            MenuItemConfig item = MenuItemConfig.parse(itemMap, context);
                            config.items.add(item);
                        }
                    }
                }
            }

            // The log shows only the item count, because of `toString`.
            FLog.d("MRNTextViewConfig", "ActionModeConfig is " + config);
            return config;
        }

        public int getItemCount() {
            return items.size();
        }

        public boolean hasItems() {
            return !items.isEmpty();
        }

        @Override
        public String toString() {
            return "ActionModeConfig{" +
                    "menuItemsSize=" + items.size() +
                    '}';
        }
    }

    /**
     * 菜单项配置
     */
    public static final class MenuItemConfig {

        public String title;
        public String action;

        /**
         * A title or action whose key is absent stays null. `itemMap` must be non-null, since
         * `hasKey` is called on it directly.
         */
        public static MenuItemConfig parse(ReadableMap itemMap, Context context) {
            MenuItemConfig config = new MenuItemConfig();

            if (itemMap.hasKey("title")) {
                config.title = itemMap.getString("title");
            }

            if (itemMap.hasKey("action")) {
                config.action = itemMap.getString("action");
            }

            return config;
        }

    }

    /**
     * 可点击文字配置
     */
    public static final class ClickableTextConfig {

        public String text; // 可点击的文字
        /**
         * The default is opaque blue, and `fromReadableMap` also falls back to it when color
         * parsing fails.
         */
        public int highlightColor = 0xFF0000FF; // 高亮颜色，默认蓝色
        public String clickData = ""; // 点击回调数据
        // 下划线样式配置
        public int underlineStyle = 0; // 下划线样式
        public float underlineWidth = 4.0f; // 下划线宽度
        public float dashLength = 20.0f; // 虚线段长度
        public float dashGap = 8.0f; // 虚线间隔长度
        public int underlineColor = 0xFF0000FF; // 下划线颜色，默认蓝色
        public float underlineOffset = 2.0f; // 下划线相对于文字的偏移距离，负数表示向上移动

        /**
         * Being private, the constructor can only be called from this class, here only by
         * `fromReadableMap`. Underline fields keep their declared defaults unless that method
         * overrides them.
         */
        private ClickableTextConfig(String text, int highlightColor, String clickData) {
            this.text = text;
            this.highlightColor = highlightColor;
            this.clickData = clickData;
        }

        /**
         * `params` must be non-null. A missing text or clickData becomes "", not null.
         */
        public static ClickableTextConfig fromReadableMap(ReadableMap params) {
            String text = params.hasKey("text") ? params.getString("text") : "";
            int color = 0xFF0000FF; // 默认蓝色
            
            // 处理颜色值
            if (params.hasKey("highlightColor")) {
                // A numeric value is read with `getInt`. A string value makes `getInt` throw,
                // which leads to the string path. If `Color.parseColor` rejects the string too,
                // the error is logged and the color stays blue.
                try {
                    // 尝试直接获取整数值
                    color = params.getInt("highlightColor");
                } catch (Exception e1) {
                    try {
                        // 如果失败，尝试作为字符串获取
                        String colorStr = params.getString("highlightColor");
                        // A null or empty string keeps the default blue and logs nothing. Six
                        // characters without "#", such as "00FF00", get "#" added first, giving
                        // 0xFF00FF00.
                        if (colorStr != null && !colorStr.isEmpty()) {
                            // 处理不同格式的颜色字符串
                            if (colorStr.startsWith("#") && colorStr.length() == 7) {
                                // #RRGGBB 格式，添加完全不透明的alpha通道
                                color = Color.parseColor(colorStr);
                            } else if (!colorStr.startsWith("#") && colorStr.length() == 6) {
                                // RRGGBB 格式，添加#前缀并添加完全不透明的alpha通道
                                color = Color.parseColor("#" + colorStr);
                            } else {
                                // 其他格式直接解析
                                color = Color.parseColor(colorStr);
                            }
                        }
                    } catch (Exception e2) {
                        // 如果仍然失败，使用默认颜色
                        FLog.e("MRNTextViewConfig", "ClickableTextConfig: Failed to parse color, error: " + e2.getMessage());
                    }
                }
            }
            
            String clickData = params.hasKey("clickData") ? params.getString("clickData") : "";
            
            // The config is built only after the color is resolved, so the constructor receives
            // the final highlight color.
            ClickableTextConfig config = new ClickableTextConfig(text, color, clickData);
            
            // 解析下划线样式配置
            if (params.hasKey("underlineStyle")) {
                // Unlike the two colors, these reads have no try block, so a value of the wrong
                // type throws out of `fromReadableMap`.
                config.underlineStyle = params.getInt("underlineStyle");
            }
            if (params.hasKey("underlineWidth")) {
                // The JS number arrives as a double and is narrowed to float.
                config.underlineWidth = (float) params.getDouble("underlineWidth");
            }
            if (params.hasKey("dashLength")) {
                config.dashLength = (float) params.getDouble("dashLength");
            }
            if (params.hasKey("dashGap")) {
                config.dashGap = (float) params.getDouble("dashGap");
            }
            if (params.hasKey("underlineColor")) {
                // This uses the same int-then-string fallback as `highlightColor`; on failure
                // `underlineColor` keeps 0xFF0000FF.
                try {
                    // 尝试直接获取整数值
                    config.underlineColor = params.getInt("underlineColor");
                } catch (Exception e1) {
                    try {
                        // 如果失败，尝试作为字符串获取
                        String colorStr = params.getString("underlineColor");
                        if (colorStr != null && !colorStr.isEmpty()) {
                            // 处理不同格式的颜色字符串
                            if (colorStr.startsWith("#") && colorStr.length() == 7) {
                                // #RRGGBB 格式，添加完全不透明的alpha通道
                                config.underlineColor = Color.parseColor(colorStr);
                            } else if (!colorStr.startsWith("#") && colorStr.length() == 6) {
                                // RRGGBB 格式，添加#前缀并添加完全不透明的alpha通道
                                config.underlineColor = Color.parseColor("#" + colorStr);
                            } else {
                                // 其他格式直接解析
                                config.underlineColor = Color.parseColor(colorStr);
                            }
                        }
                    } catch (Exception e2) {
                        // 如果仍然失败，使用默认颜色
                        FLog.e("MRNTextViewConfig", "Failed to parse underlineColor");
                    }
                }
            }
            // A negative offset moves the underline up toward the text.
            if (params.hasKey("underlineOffset")) {
                config.underlineOffset = (float) params.getDouble("underlineOffset");
            }
            
            return config;
        }

    }
}
