/* Stand-in for the ironSource SDK (com.ironsource.mediationsdk), with the names the app's pieces call: an ad network instance. */
package com.ironsource.mediationsdk;

public class AbstractSmash {
}
