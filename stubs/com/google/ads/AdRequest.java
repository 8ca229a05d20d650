package com.google.ads;

import java.util.Set;

/**
 * Stand-in for the ads library (not part of this build): a request for an ad, never sent.
 */
public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}

	private Set<String> keywords;

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}

}
