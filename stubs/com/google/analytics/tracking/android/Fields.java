package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics' Fields (not rebuilt here): the one field name the app sets.
 */
public class Fields {

	public static final String SCREEN_NAME = "&cd";
}
