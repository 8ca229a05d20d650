package com.google.ads;

/**
 * Stand-in for the ads library (not part of this build): an ad, as its listener is told of it.
 */
public interface Ad {
}
