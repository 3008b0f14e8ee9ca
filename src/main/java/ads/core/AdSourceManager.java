/*
 * Keeps two ordered rotations of ad sources, rewarded and interstitial, built from server settings
 * given as a list of maps or as a JSON array. Every source is wired to a shared internal forwarder
 * listener. The show methods pick the first available source, then any ready source, and otherwise
 * hand off to the RewardedAdManager or InterstitialAdManager singleton; an empty rotation goes
 * straight to that singleton. A show that exhausts the rotation clears all loop counts and raises
 * a pending flag, which the package-level reset methods check.
 */
package ads.core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.AppHelper;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;

import app.ads.ShowableAdListener;
import app.ads.BannerAdBase;
import app.ads.BannerAdListener;
import app.ads.ShowableAdBase;
import app.ads.adapter.AppsFlyerInterstitialAd;
import app.ads.adapter.AppsFlyerRewardedVideoAd;
import app.ads.adapter.MiscInterstitialAd;
import app.ads.adapter.MiscRewardedVideoAd;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSourceManager
{
	/**
	 * Created on the first getInstance call and kept from then on.
	 */
	private static AdSourceManager instance;

	/**
	 * Tag for the verbose messages of the load methods.
	 */
	private final String TAG = StringDecoder.decode(new byte[]{}, "");


	/**
	 * Rewarded sources in priority order, with index 0 tried first; every load or init call
	 * replaces the whole list.
	 */
	private List<ShowableAdBase> rewardedAds = null;
	/**
	 * Stored by setRewardedListener and only handed out by getRewardedListener; the sources
	 * themselves report to internalRewardedListener.
	 */
	private ShowableAdListener rewardedListener;
	/**
	 * Built once around this manager and attached to every rewarded source, so sources created by
	 * later loads all share it.
	 */
	private ShowableAdListener internalRewardedListener;
	/**
	 * True only from a showRewardedVideo call that reached the end of the rotation until the next
	 * such call; resetRewardedLoopCounts acts only while it is true.
	 */
	private boolean rewardedResetPending = false;
	/**
	 * Interstitial sources, typed as BannerAdBase, with the same ordering and replacement rules as
	 * rewardedAds.
	 */
	private List<BannerAdBase> interstitialAds = null;
	private BannerAdListener interstitialListener;
	private BannerAdListener internalInterstitialListener;
	/**
	 * Follows the same rule as rewardedResetPending, driven by showInterstitialAd.
	 */
	private boolean interstitialResetPending = false;

	/**
	 * Both lists are created here and never reassigned, so they stay non-null; they are empty
	 * until init or a load method fills them.
	 */
	private AdSourceManager() {
		rewardedAds = new ArrayList<ShowableAdBase>();
		internalRewardedListener = new AdListenerForwarder(this);
		interstitialAds = new ArrayList<BannerAdBase>();
		internalInterstitialListener = new EventListenerForwarder(this);
	}

	public static AdSourceManager getInstance() {
		if (instance == null) {
			instance = new AdSourceManager();
		}
		return instance;
	}

	/**
	 * Day-change flag from AppHelper; when it is true, each load method calls reset on every
	 * source it just built.
	 */
	private boolean isNewDay() {
		return AppHelper.getIsNewDay();
	}

	/**
	 * Calls resetLoopCount on every rewarded source, but only while rewardedResetPending is set,
	 * so it does nothing except right after a show that exhausted the rotation.
	 */
	final void resetRewardedLoopCounts() {
		if(rewardedResetPending && rewardedAds!=null && rewardedAds.size() > 0) {
			for(int i = 0; i < rewardedAds.size(); i++) {
				rewardedAds.get(i).resetLoopCount();
			}
		}
	}

	/**
	 * Second chance after the rotation showed nothing. It shows the first source in list order
	 * whose isReadyToShow is true, which is a different test from the isAvailable check the
	 * rotation uses.
	 */
	private void showInterstitialFallback(Activity activity, String scenario) {
		boolean nowShow = false;
		if(interstitialAds != null && interstitialAds.size() > 0) {
			for(int i = 0; i < interstitialAds.size(); i++) {
				BannerAdBase ad = interstitialAds.get(i);
				if(ad.isReadyToShow()) {
					ad.show(activity, scenario);
					nowShow = true;
					break;
				}
			}
		}
		// No source was ready, so the interstitial manager shows for the same scenario.
		if (!nowShow) {
			InterstitialAdManager.getInstance().showInterstitialAd(activity, scenario);
		}
	}

	/**
	 * Interstitial counterpart of resetRewardedLoopCounts, gated by interstitialResetPending.
	 */
	final void resetInterstitialLoopCounts() {
		if(interstitialResetPending && interstitialAds!=null && interstitialAds.size() > 0) {
			for(int i = 0; i < interstitialAds.size(); i++) {
				interstitialAds.get(i).resetLoopCount();
			}
		}
	}


	/**
	 * Rewarded counterpart of showInterstitialFallback: the first ready source in order, otherwise
	 * RewardedAdManager.
	 */
	private void showRewardedFallback(Activity activity, String scenario) {
		boolean nowShow = false;
		if(rewardedAds != null && rewardedAds.size() > 0) {
			for(int i = 0; i < rewardedAds.size(); i++) {
				ShowableAdBase ad = rewardedAds.get(i);
				if(ad.isReadyToShow()) {
					ad.show(activity, scenario);
					nowShow = true;
					break;
				}
			}
		}
		if (!nowShow) {
			RewardedAdManager.getInstance().showRewardedVideo(activity, scenario);
		}
	}


	public ShowableAdListener getRewardedListener() {
		return rewardedListener;
	}

	public BannerAdListener getInterstitialListener() {
		return interstitialListener;
	}

	/**
	 * Rebuilds the rewarded rotation from a list of maps, one source per entry in list order. Each
	 * entry's type, limit and loop count are read under fixed keys. Numbers go through
	 * Double.parseDouble, so 3, "3" and "3.0" all give 3, "2.9" truncates to 2 and "1e10"
	 * saturates to 2147483647; a missing or unparsable value leaves -1. The new-day reset runs at
	 * the end on every path.
	 */
	public void loadRewardedAdsFromMaps(List<Map<String, Object>> settings) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		try {
			if (settings != null && settings.size() > 0) {
				// The list is cleared before the loop. If an exception escapes a later entry, the
				// outer catch drops the partial list and installs the single default source.
				rewardedAds.clear();
				for (int i = 0; i < settings.size(); i++) {
					// A null entry makes the get calls below throw inside the inner try, so that
					// entry still yields a source with the initial type and limits of -1.
					Map<String, Object> adSetting = settings.get(i);
					String type = StringDecoder.decode(new byte[]{}, "");
					int limit = -1;
					int loopCount = -1;
					try {
						// A type value that is not a String throws ClassCastException here, which
						// also skips reading limit and loop count, so both stay -1.
						type = (String) adSetting.get(StringDecoder.decode(new byte[]{}, ""));
						Object limitObj = adSetting.get(StringDecoder.decode(new byte[]{}, ""));
						if (limitObj != null) {
							String limitText = limitObj.toString();
							try {
								limit = (int) Double.parseDouble(limitText);
							} catch (Exception ignored) {
								// an unparsable value keeps the default of -1
							}
						}
						Object loopCountObj = adSetting.get(StringDecoder.decode(new byte[]{}, ""));
						if (loopCountObj != null) {
							String loopCountText = loopCountObj.toString();
							try {
								loopCount = (int) Double.parseDouble(loopCountText);
							} catch (Exception ignored) {
								// an unparsable value keeps the default of -1
							}
						}
						Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + type + StringDecoder.decode(new byte[]{}, "") + limit + StringDecoder.decode(new byte[]{}, "") + loopCount);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// TextUtils.equals accepts null, so a missing type simply matches neither name
					// and reaches the last branch.
					if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
						AppsFlyerRewardedVideoAd temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalRewardedListener);
						rewardedAds.add(temp);
					} else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
						MiscRewardedVideoAd temp = new MiscRewardedVideoAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalRewardedListener);
						rewardedAds.add(temp);
					} else {
						// Any other type, null included, builds the same adapter class as the
						// first branch and passes the unmatched type to its constructor.
						AppsFlyerRewardedVideoAd temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalRewardedListener);
						rewardedAds.add(temp);
					}
				}
			} else {
				// Null or empty settings give one default source on which neither setLimit nor
				// setLoopLimit is called.
				rewardedAds.clear();
				ShowableAdBase temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
				temp.setListener(internalRewardedListener);
				rewardedAds.add(temp);
			}
		} catch (Exception e) {
			rewardedAds.clear();
			ShowableAdBase temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
			temp.setListener(internalRewardedListener);
			rewardedAds.add(temp);
		}
		// Runs after the success, empty and failure paths alike, so a default source is also reset
		// on a new day.
		if (isNewDay()) {
			if (rewardedAds != null && rewardedAds.size() > 0) {
				for (int i = 0; i < rewardedAds.size(); i++) {
					rewardedAds.get(i).reset();
				}
			}
		}
	}

	/**
	 * Applies the same entry rules as loadRewardedAdsFromMaps to a JSON array and builds
	 * interstitial adapters.
	 */
	public void loadInterstitialAds(JSONArray data) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		try {
			if (data != null && data.length() > 0) {
				interstitialAds.clear();
				for (int i = 0; i < data.length(); i++) {
					// optJSONObject returns null for an entry that is not an object; the opt calls
					// then throw inside the inner try, so the entry becomes a default-typed source
					// with limits of -1.
					JSONObject adSetting = data.optJSONObject(i);
					String type = StringDecoder.decode(new byte[]{}, "");
					int limit = -1;
					int loopCount = -1;
					try {
						// A JSON null is stored as JSONObject.NULL, which fails this String cast.
						// For limit and loop count it turns into the text "null", which fails
						// parsing and leaves -1.
						type = (String) adSetting.opt(StringDecoder.decode(new byte[]{}, ""));
						Object limitObj = adSetting.opt(StringDecoder.decode(new byte[]{}, ""));
						if (limitObj != null) {
							String limitText = limitObj.toString();
							try {
								limit = (int) Double.parseDouble(limitText);
							} catch (Exception ignored) {
								// an unparsable value keeps the default of -1
							}
						}
						Object loopCountObj = adSetting.opt(StringDecoder.decode(new byte[]{}, ""));
						if (loopCountObj != null) {
							String loopCountText = loopCountObj.toString();
							try {
								loopCount = (int) Double.parseDouble(loopCountText);
							} catch (Exception ignored) {
								// an unparsable value keeps the default of -1
							}
						}
						Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + type + StringDecoder.decode(new byte[]{}, "") + limit + StringDecoder.decode(new byte[]{}, "") + loopCount);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
						AppsFlyerInterstitialAd temp = new AppsFlyerInterstitialAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalInterstitialListener);
						interstitialAds.add(temp);
					} else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
						MiscInterstitialAd temp = new MiscInterstitialAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalInterstitialListener);
						interstitialAds.add(temp);
					} else {
						AppsFlyerInterstitialAd temp = new AppsFlyerInterstitialAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalInterstitialListener);
						interstitialAds.add(temp);
					}
				}
			} else {
				interstitialAds.clear();
				BannerAdBase temp = new AppsFlyerInterstitialAd(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
				temp.setListener(internalInterstitialListener);
				interstitialAds.add(temp);
			}
		} catch (Exception e) {
			interstitialAds.clear();
			BannerAdBase temp = new AppsFlyerInterstitialAd(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
			temp.setListener(internalInterstitialListener);
			interstitialAds.add(temp);
		}
		if (isNewDay()) {
			if (interstitialAds != null && interstitialAds.size() > 0) {
				for (int i = 0; i < interstitialAds.size(); i++) {
					interstitialAds.get(i).reset();
				}
			}
		}
	}

	/**
	 * Rebuilds the rewarded rotation from a JSON array, with the same entry handling as
	 * loadInterstitialAds and the same adapter choice as loadRewardedAdsFromMaps.
	 */
	public void loadRewardedAds(JSONArray data) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		try {
			if (data != null && data.length() > 0) {
				rewardedAds.clear();
				for (int i = 0; i < data.length(); i++) {
					JSONObject adSetting = data.optJSONObject(i);
					String type = StringDecoder.decode(new byte[]{}, "");
					int limit = -1;
					int loopCount = -1;
					try {
						type = (String) adSetting.opt(StringDecoder.decode(new byte[]{}, ""));
						Object limitObj = adSetting.opt(StringDecoder.decode(new byte[]{}, ""));
						if (limitObj != null) {
							String limitText = limitObj.toString();
							try {
								limit = (int) Double.parseDouble(limitText);
							} catch (Exception ignored) {
								// an unparsable value keeps the default of -1
							}
						}
						Object loopCountObj = adSetting.opt(StringDecoder.decode(new byte[]{}, ""));
						if (loopCountObj != null) {
							String loopCountText = loopCountObj.toString();
							try {
								loopCount = (int) Double.parseDouble(loopCountText);
							} catch (Exception ignored) {
								// an unparsable value keeps the default of -1
							}
						}
						Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + type + StringDecoder.decode(new byte[]{}, "") + limit + StringDecoder.decode(new byte[]{}, "") + loopCount);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
						AppsFlyerRewardedVideoAd temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalRewardedListener);
						rewardedAds.add(temp);
					} else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
						MiscRewardedVideoAd temp = new MiscRewardedVideoAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalRewardedListener);
						rewardedAds.add(temp);
					} else {
						AppsFlyerRewardedVideoAd temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), type);
						temp.setLimit(limit);
						temp.setLoopLimit(loopCount);
						temp.setListener(internalRewardedListener);
						rewardedAds.add(temp);
					}
				}
			} else {
				rewardedAds.clear();
				ShowableAdBase temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
				temp.setListener(internalRewardedListener);
				rewardedAds.add(temp);
			}
		} catch (Exception e) {
			rewardedAds.clear();
			ShowableAdBase temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
			temp.setListener(internalRewardedListener);
			rewardedAds.add(temp);
		}
		if (isNewDay()) {
			if (rewardedAds != null && rewardedAds.size() > 0) {
				for (int i = 0; i < rewardedAds.size(); i++) {
					rewardedAds.get(i).reset();
				}
			}
		}
	}

	/**
	 * Returns true if any source reports isReadyToShow; the loop visits every source, and `|| has`
	 * keeps an earlier hit. InterstitialAdManager and the scenario are consulted only when the
	 * list is empty.
	 */
	public boolean hasInterstitialAd(String scenario) {
		boolean has = false;
		if (interstitialAds != null && interstitialAds.size() > 0) {
			for (int i = 0; i < interstitialAds.size(); i++) {
				BannerAdBase ad = interstitialAds.get(i);
				if (ad.isReadyToShow() || has) {
					has = true;
				}
			}
		} else {
			has = InterstitialAdManager.getInstance().hasInterstitialAd(scenario);
		}
		return has;
	}

	/**
	 * Applies the same rule to the rewarded rotation, using RewardedAdManager when the list is
	 * empty.
	 */
	public boolean hasRewardedVideo(String scenario) {
		boolean has = false;
		if (rewardedAds != null && rewardedAds.size() > 0) {
			for (int i = 0; i < rewardedAds.size(); i++) {
				ShowableAdBase ad = rewardedAds.get(i);
				if (ad.isReadyToShow() || has) {
					has = true;
				}
			}
		} else {
			has = RewardedAdManager.getInstance().hasRewardedVideo(scenario);
		}
		return has;
	}

	/**
	 * Resets each rotation to one default source with no limits set; unlike the load methods it
	 * skips the new-day reset.
	 */
	public void init() {
		rewardedAds.clear();
		ShowableAdBase temp = new AppsFlyerRewardedVideoAd(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
		temp.setListener(internalRewardedListener);
		rewardedAds.add(temp);
		interstitialAds.clear();
		BannerAdBase tempInter = new AppsFlyerInterstitialAd(AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
		tempInter.setListener(internalInterstitialListener);
		interstitialAds.add(tempInter);

	}

	/**
	 * A single source is shown if ready and always counts as the end of the rotation, so its loop
	 * count resets on every call. With several sources, the first isAvailable one is shown. The
	 * rotation ends when that source is the last one and isNearLimit, when a skipped source is not
	 * isLimited, or when the last source is skipped. Example with sources A, B and C: if A is
	 * unavailable and limited, B shows and nothing resets; if A is unavailable and not limited, B
	 * shows and all counts reset.
	 */
	public void showInterstitialAd(Activity activity, String scenario) {
		if (interstitialAds != null && interstitialAds.size() > 0) {
			boolean nowShow = false;
			boolean isLast = false;
			if (interstitialAds.size() == 1) {
				BannerAdBase ad = interstitialAds.get(0);
				if (ad.isReadyToShow()) {
					ad.show(activity, scenario);
					nowShow = true;
				}
				isLast = true;
			} else {
				for (int i = 0; i < interstitialAds.size(); i++) {
					BannerAdBase ad = interstitialAds.get(i);
					if (ad.isAvailable()) {
						if (ad.isNearLimit() && i == interstitialAds.size() - 1) {
							isLast = true;
						}
						ad.show(activity, scenario);
						nowShow = true;
						break;
					} else {
						boolean needReset = !ad.isLimited() || i == interstitialAds.size() - 1;
						if (needReset) {
							isLast = true;
						}
					}
				}
			}
			// Nothing in the rotation showed, including a lone source that was not ready, so the
			// readiness-only fallback and then the manager get a turn.
			if (!nowShow) {
				showInterstitialFallback(activity, scenario);
			}
			// loop counts of all sources start over once the rotation is exhausted
			interstitialResetPending = false;
			// The flag was cleared just above, so it stays set only after a call that ended the
			// rotation; the counts are also reset right here.
			if (isLast) {
				interstitialResetPending = true;
				for (int i = 0; i < interstitialAds.size(); i++) {
					interstitialAds.get(i).resetLoopCount();
				}
			}
		} else {
			// With an empty rotation there is no loop-count bookkeeping, and the manager shows
			// directly.
			InterstitialAdManager.getInstance().showInterstitialAd(activity, scenario);
		}
	}

	/**
	 * Rewarded mirror of showInterstitialAd, with the same end-of-rotation rules,
	 * rewardedResetPending and the RewardedAdManager fallback.
	 */
	public void showRewardedVideo(Activity activity, String scenario) {
		if (rewardedAds != null && rewardedAds.size() > 0) {
			boolean nowShow = false;
			boolean isLast = false;
			if (rewardedAds.size() == 1) {
				ShowableAdBase ad = rewardedAds.get(0);
				if (ad.isReadyToShow()) {
					ad.show(activity, scenario);
					nowShow = true;
				}
				isLast = true;
			} else {
				for (int i = 0; i < rewardedAds.size(); i++) {
					ShowableAdBase ad = rewardedAds.get(i);
					if (ad.isAvailable()) {
						if (ad.isNearLimit() && i == rewardedAds.size() - 1) {
							isLast = true;
						}
						ad.show(activity, scenario);
						nowShow = true;
						break;
					} else {
						boolean needReset = !ad.isLimited() || i == rewardedAds.size() - 1;
						if (needReset) {
							isLast = true;
						}
					}
				}
			}
			if (!nowShow) {
				showRewardedFallback(activity, scenario);
			}
			// loop counts of all sources start over once the rotation is exhausted
			rewardedResetPending = false;
			if(isLast) {
				rewardedResetPending = true;
				for(int i=0; i < rewardedAds.size(); i++) {
					rewardedAds.get(i).resetLoopCount();
				}
			}
		} else {
			RewardedAdManager.getInstance().showRewardedVideo(activity, scenario);
		}
	}

	public void setRewardedListener(ShowableAdListener listener) {
		rewardedListener = listener;
	}

	public void setInterstitialListener(BannerAdListener listener) {
		interstitialListener = listener;
	}

}
