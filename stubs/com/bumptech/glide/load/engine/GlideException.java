/** Stand-in for Glide 4's com.bumptech.glide.load.engine.GlideException: why a load failed. */
package com.bumptech.glide.load.engine;

/**
 * A failed load, with its cause.
 */
public class GlideException extends Exception {

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
