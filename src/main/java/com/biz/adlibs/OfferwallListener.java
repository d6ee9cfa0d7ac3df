package com.biz.adlibs;

import org.json.JSONObject;

/**
 * Callbacks for the offerwall lifecycle: init, show, crediting, credit lookup, event notifications
 * and close. Every failure callback gets only a text reason, not an error code.
 */
public interface OfferwallListener {

	/**
	 * Invoked upon offerwall init success.
	 */
	void onOfferwallInitSuccess();

	/**
	 * Invoked upon offerwall init failure.
	 * 
	 * @param errMsg
	 *            - holds string description of failure reason.
	 */
	void onOfferwallInitFail(String errMsg);

	/**
	 * Invoked upon offerwall show success.
	 * 
	 * @param placementName
	 *            - placement identifier.
	 */
	void onOWShowSuccess(String placementName);

	/**
	 * Invoked upon offerwall show failure.
	 * 
	 * @param errMsg
	 *            - holds string description of failure reason.
	 */
	void onOWShowFail(String errMsg);

	/**
	 * Invoked when the user is credited.
	 * 
	 * @param credits
	 *            - Credit value corresponding to an offer .
	 * @param totalCredits
	 *            - Total amount of credits the user gained.
	 * @param totalCreditsFlag
	 *            - flag passed along with the total credits.
	 */
	boolean onOWAdCredited(int credits, int totalCredits,
			boolean totalCreditsFlag);

	/**
	 * Invoked upon failure to receive the number of credits the user earned.
	 * 
	 * @param errMsg
	 *            - holds string description of failure reason.
	 */
	void onGetOWCreditsFailed(String errMsg);

	/**
	 * Invoked when an offerwall event notification is received.
	 * 
	 * @param notification
	 *            - notification name
	 * @param jsonObject
	 *            - notification data
	 */
	void onOfferwallEventNotificationReceived(String notification,
			JSONObject jsonObject);

	/**
	 * Invoked upon offerwall close.
	 * 
	 */
	void onOWAdClosed();

	/**
	 * Passes a category and action pair. No other callback here takes these two values, and it is
	 * documented nowhere else.
	 */
	void onOWGeneric(String category, String action);
}
