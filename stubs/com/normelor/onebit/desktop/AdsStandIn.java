package com.normelor.onebit.desktop;

import com.normelor.onebit.Ads;
import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the store's ads and purchase service, which is not rebuilt here. It logs each
 * request; the purchase always answers unpaid, so ads stay on unless a test marks them removed.
 */
public class AdsStandIn implements Ads {

	private boolean adsRemoved;
	public int rateRequests;
	public int purchaseRequests;

	@Override
	public boolean areAdsRemoved() {
		return adsRemoved;
	}

	@Override
	public void removeAds() {
		purchaseRequests++;
		Gdx.app.log("Ads", "purchase requested: unpaid, ads stay");
	}

	@Override
	public void rateApp() {
		rateRequests++;
		Gdx.app.log("Ads", "rate requested");
	}

	/**
	 * For tests only: what a paid purchase would report.
	 */
	public void setAdsRemoved(boolean adsRemoved) {
		this.adsRemoved = adsRemoved;
	}
}
