/* Stand-in for Umeng's analytics SDK (see UMConfigure): page collection is not rebuilt here. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
