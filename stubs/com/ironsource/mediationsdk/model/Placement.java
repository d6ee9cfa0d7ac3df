/* Stand-in for the ironSource SDK (com.ironsource.mediationsdk.model), with the names the app's pieces call: a placement. */
package com.ironsource.mediationsdk.model;

public class Placement {
}
