/*
 * Stand-in for the GDT ad SDK's VideoOption (outside code, an ad service): when an ad's video plays by itself, and
 * muted or not.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    public final AutoPlayPolicy autoPlayPolicy;
    public final boolean autoPlayMuted;

    public enum AutoPlayPolicy {
        WIFI, ALWAYS, NEVER
    }

    private VideoOption(AutoPlayPolicy autoPlayPolicy, boolean autoPlayMuted) {
        this.autoPlayPolicy = autoPlayPolicy;
        this.autoPlayMuted = autoPlayMuted;
    }

    public static class Builder {
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.WIFI;
        private boolean autoPlayMuted = true;

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(autoPlayPolicy, autoPlayMuted);
        }
    }
}
