/* Stand-in for the ironSource SDK (com.ironsource.mediationsdk): a banner network instance. */
package com.ironsource.mediationsdk;

public class BannerSmash {
}
