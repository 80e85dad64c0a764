/** Stand-in for Glide 4's com.bumptech.glide.load.DataSource: where an image's bytes came from. */
package com.bumptech.glide.load;

/**
 * Origin of a loaded image.
 */
public enum DataSource {
    /**
     * Glide also has cache sources.
     */
    LOCAL,
    REMOTE
}
