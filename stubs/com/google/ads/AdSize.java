package com.google.ads;

/**
 * Stand-in for the ads library (not part of this build): the banner sizes.
 */
public enum AdSize {
	SMART_BANNER
}
