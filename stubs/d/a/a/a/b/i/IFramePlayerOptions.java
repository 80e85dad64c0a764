/** Stand-in for android-youtube-player's core.player.options.IFramePlayerOptions. */
package d.a.a.a.b.i;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for android-youtube-player's core.player.options.IFramePlayerOptions under its short
 * name: the IFrame player parameters.
 */
public class IFramePlayerOptions {

    public final Map<String, Integer> params;

    IFramePlayerOptions(Map<String, Integer> params) {
        this.params = params;
    }

    /** Collects the parameters; a(key, value) sets one, a() builds the options. */
    public static class Builder {

        private final Map<String, Integer> params = new LinkedHashMap<>();

        public void a(String key, int value) {
            params.put(key, value);
        }

        public IFramePlayerOptions a() {
            return new IFramePlayerOptions(new LinkedHashMap<>(params));
        }
    }
}
