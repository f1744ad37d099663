// Stand-in for the Alita on-device intention SDK: the pages or events a business listens to (white) or ignores (black).
package com.sankuai.waimai.alita.platform.config;

public class Filter {
}
