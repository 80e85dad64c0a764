/** Stand-in for android-youtube-player's core.player.options.IFramePlayerOptions. */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for android-youtube-player's core.player.options.IFramePlayerOptions: the IFrame player
 * parameters.
 */
public class IFramePlayerOptions {

    public final Map<String, Integer> params;

    IFramePlayerOptions(Map<String, Integer> params) {
        this.params = params;
    }

    /** Collects the parameters; each setter sets one, build() makes the options. */
    public static class Builder {

        /**
         * Starts empty, so options hold only what the app set; the library's builder starts with
         * default player parameters.
         */
        private final Map<String, Integer> params = new LinkedHashMap<>();

        public Builder controls(int controls) {
            return addInt("controls", controls);
        }

        public Builder rel(int rel) {
            return addInt("rel", rel);
        }

        public Builder ivLoadPolicy(int ivLoadPolicy) {
            return addInt("iv_load_policy", ivLoadPolicy);
        }

        public Builder ccLoadPolicy(int ccLoadPolicy) {
            return addInt("cc_load_policy", ccLoadPolicy);
        }

        public IFramePlayerOptions build() {
            return new IFramePlayerOptions(new LinkedHashMap<>(params));
        }

        private Builder addInt(String key, int value) {
            params.put(key, value);
            return this;
        }
    }
}
