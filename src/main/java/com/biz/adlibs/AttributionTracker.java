/*
 * Registers a Kochava tracker whose attribution callback sorts each result by the "network_id" in
 * the returned JSON. For three network groups it builds a utm-style referrer string and uploads it
 * through UploadProxy. The last uploaded string is kept in the "profile_setting" preferences, so a
 * repeated callback with the same string returns before uploading or reporting. An empty payload,
 * or an "attribution" value of "false", turns the attribution flag off in SettingsStore and
 * AdConfig. Most other parsed results end with it turned on.
 */
package com.biz.adlibs;

import android.content.Context;
import android.content.SharedPreferences;

import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.dorrovia.yuandu.YdAppApplication;
import com.ixbedor.UploadProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttributionTracker {
	/**
	 * Any exception from building or applying the configuration is printed and swallowed, so a
	 * failure leaves the tracker unconfigured without reaching the caller.
	 */
	public static void configureTracker() {
		try {
			Tracker.configure(new Tracker.Configuration(YdAppApplication.getContext())
					.setAppGuid("YOUR_KOCHAVA_APP_GUID")
					.setAttributionUpdateListener(new AttributionUpdateListener() {
						@Override
						public void onAttributionUpdated(final String data) {
							// The outer catch absorbs every exception thrown inside the callback,
							// such as a JSONException from the adwords branch, and it skips the
							// closing flag updates when it fires.
							try {
								//根据data判断渠道
								String eventDescription;
								// A null or empty payload is the only path that reports
								// "unattributed" to AnalyticsReporter.
								if (data == null || data.equals("")) {
									eventDescription = "unattributed";
									SettingsStore.getInstance().setAttributionFlag(false);
									AdConfig.setAttributionEnabled(false);
									AnalyticsReporter.reportSource(eventDescription);
									return;
								}

								JSONObject jsonData;
								// Malformed JSON returns before any flag is touched, so the
								// earlier settings stay as they were.
								try {
									jsonData = new JSONObject(data);
								}catch (Exception e){
									e.printStackTrace();
									return;
								}

								String attribution = null;
								try {
									attribution = jsonData.optString("attribution");
								}catch (Exception e){
								}

								// Only the exact string "false" counts, and unlike the empty case
								// no source is reported.
								if (attribution != null && attribution.equals("false")) {
									// no attribution found
									SettingsStore.getInstance().setAttributionFlag(false);
									AdConfig.setAttributionEnabled(false);
									return;
								}

								String network_id = jsonData.optString("network_id");
								jsonData.optString("tracker");
								String campaign_name = jsonData.optString("campaign_name");
								String campaignid = jsonData.optString("campaignid");
								String campaign_group_name = jsonData.optString("campaign_group_name");
								String adgroup_name = jsonData.optString("adgroup_name");
								String original_request = jsonData.optString("original_request");
								String replaceUrl = "";
								// The fb test matches "65" exactly or any id containing "2909",
								// such as "12909". The adwords test needs exactly "90" or "5465".
								if (network_id.equals("65") || network_id.contains("2909") ) {
									// fb
									replaceUrl = "utm_source=fb&utm_medium=banner&utm_campaign=" + campaign_group_name + "&key_channel=" + campaign_name + "-kochava&key_click_id=" + adgroup_name;
									// With campaign_group_name "A", campaign_name "B" and
									// adgroup_name "C", the string is
									// "utm_source=fb&utm_medium=banner&utm_campaign=A&key_channel=B-kochava&key_click_id=C".
									// Values are inserted without URL encoding.
									ReferrerReport referrerReport = new ReferrerReport(YdAppApplication.getContext());
									referrerReport.appId = replaceUrl;
									SharedPreferences sp = YdAppApplication.getContext().getSharedPreferences("profile_setting", Context.MODE_PRIVATE);
									String historyData = sp.getString("KEY_TRACKER_LAST_UPLOAD_DATA", null);
									// All three branches share one stored key, so only a string
									// equal to the most recent upload is skipped.
									if (referrerReport.appId != null && referrerReport.appId.equals(historyData)) {
										return;
									}
									// commit() writes synchronously before the upload starts, so a
									// later identical callback is skipped even if this upload
									// fails.
									sp.edit().putString("KEY_TRACKER_LAST_UPLOAD_DATA", referrerReport.appId).commit();

									String reportData = referrerReport.toReportString();
									UploadProxy.sendLog(YdAppApplication.getContext(), reportData);

									SettingsStore.getInstance().setNetwork("fb");
									AdConfig.setAttributionEnabled(true);
									eventDescription = "fb";
									AnalyticsReporter.reportSource(eventDescription);
								} else if (network_id.equals("90") || network_id.equals("5465") ){
									// adwords: campaign name comes from the first ad event, else the campaign id
									JSONObject origin_request = new JSONObject(original_request);
									// An empty "original_request" makes the parse above throw, and
									// an empty "ad_events" array makes getJSONObject(0) throw.
									// Both cases land in the outer catch.
									JSONArray ad_events = origin_request.optJSONArray("ad_events");
									JSONObject ad_json = null;
									if(ad_events != null){
										ad_json = origin_request.optJSONArray("ad_events").getJSONObject(0);
									}
									// If "ad_events" is missing, campaignid fills both
									// utm_campaign and key_channel.
									if(ad_json != null){
										campaign_name = ad_json.optString("campaign_name");
									} else {
										campaign_name = campaignid;
									}

									replaceUrl = "utm_source=adwords&utm_medium=banner&utm_campaign=" + campaign_name + "&key_channel=" + campaignid + "&key_click_id=10";
									ReferrerReport referrerReport = new ReferrerReport(YdAppApplication.getContext());
									referrerReport.appId = replaceUrl;
									SharedPreferences sp = YdAppApplication.getContext().getSharedPreferences("profile_setting", Context.MODE_PRIVATE);
									String historyData = sp.getString("KEY_TRACKER_LAST_UPLOAD_DATA", null);
									if (referrerReport.appId != null && referrerReport.appId.equals(historyData)) {
										return;
									}
									sp.edit().putString("KEY_TRACKER_LAST_UPLOAD_DATA", referrerReport.appId).commit();

									String reportData = referrerReport.toReportString();
									UploadProxy.sendLog(YdAppApplication.getContext(), reportData);

									SettingsStore.getInstance().setNetwork("adwords");
									AdConfig.setAttributionEnabled(true);
									eventDescription = "adwords";
									AnalyticsReporter.reportSource(eventDescription);
								} else if (network_id.equals("7117")){
									// tiktok: original_request is a query string
									try {
										// The raw payload is sent on every tiktok callback, before
										// the duplicate check, and send failures are ignored.
										UploadProxy.sendFlaggedLog(YdAppApplication.getContext(), "ball_kochava_" + data, false);
									} catch (Exception e) {
									}
									try {
										JSONObject origin_request = new JSONObject(queryToJson(original_request));
										String campaign = origin_request.optString("site_id");
										String valueChannel = origin_request.optString("sub_site_id");
										String clickId = origin_request.optString("creative_id");
										replaceUrl = "utm_source=tiktok&utm_medium=banner&utm_campaign=" + campaign + "&key_channel=" + valueChannel + "&key_click_id=" + clickId;
										ReferrerReport referrerReport = new ReferrerReport(YdAppApplication.getContext());
										referrerReport.appId = replaceUrl;
										SharedPreferences sp = YdAppApplication.getContext().getSharedPreferences("profile_setting", Context.MODE_PRIVATE);
										String historyData = sp.getString("KEY_TRACKER_LAST_UPLOAD_DATA", null);
										if (referrerReport.appId != null && referrerReport.appId.equals(historyData)) {
											return;
										}
										sp.edit().putString("KEY_TRACKER_LAST_UPLOAD_DATA", referrerReport.appId).commit();

										String reportData = referrerReport.toReportString();
										UploadProxy.sendLog(YdAppApplication.getContext(), reportData);

										SettingsStore.getInstance().setNetwork("adwords");
										AdConfig.setAttributionEnabled(true);
										eventDescription = "tiktok";
										AnalyticsReporter.reportSource(eventDescription);
									}catch (Exception e){
										e.printStackTrace();
									}
								}
								// Unmatched network ids also reach this step. Every branch that
								// gets here ends with the stored network "adwords".
								SettingsStore.getInstance().setNetwork("adwords");
								AdConfig.setAttributionEnabled(true);
							} catch (Exception e) {
								try {
									e.printStackTrace();
								}catch (Exception ex){
									ex.printStackTrace();
								}
							}
						}
					})
			);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	// Turns a "key=value&key=value" query into a flat JSON object string
	private static String queryToJson(String query) throws JSONException {
		// For example, "site_id=5&sub_site_id=7" becomes {"site_id":"5","sub_site_id":"7"}.
		// Nothing is decoded or escaped, so a value containing '=' or a quote, or an empty query,
		// yields invalid JSON and the caller's parse throws.
		String data = query.replace("=", "\":\"");
		data = data.replace("&", "\",\"");
		String json = "{\"" + data + "\"}";
		System.out.println(json);
		return json;
	}

}
