/*
 * Lets the game ask whether ads are removed, request their removal and ask for a rating.
 */
package com.normelor.onebit;

/**
 * The platform's ads and purchase service, handed in by the launcher.
 */
public interface Ads {

	boolean areAdsRemoved();

	/**
	 * Asks for the purchase that removes ads.
	 */
	void removeAds();

	void rateApp();
}
