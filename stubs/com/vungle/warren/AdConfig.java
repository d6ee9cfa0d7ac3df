/* Stand-in for the Vungle SDK 6 (com.vungle.warren), with the names the app's pieces call: the ad configuration. */
package com.vungle.warren;

public class AdConfig {
}
