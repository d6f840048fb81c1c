/*
 * Stand-in for the Baidu ad SDK's SplashFocusParams (outside code, an ad service): where the splash ad's icon
 * stays on the next screen.
 */
package com.baidu.mobads.sdk.api;

public class SplashFocusParams {
    public final int iconRightMarginDp;
    public final int iconBottomMarginDp;

    private SplashFocusParams(int iconRightMarginDp, int iconBottomMarginDp) {
        this.iconRightMarginDp = iconRightMarginDp;
        this.iconBottomMarginDp = iconBottomMarginDp;
    }

    public static class Builder {
        private int iconRightMarginDp;
        private int iconBottomMarginDp;

        public Builder setIconRightMarginDp(int dp) {
            iconRightMarginDp = dp;
            return this;
        }

        public Builder setIconBottomMarginDp(int dp) {
            iconBottomMarginDp = dp;
            return this;
        }

        public SplashFocusParams build() {
            return new SplashFocusParams(iconRightMarginDp, iconBottomMarginDp);
        }
    }
}
