/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the base of a load request. */
package com.anythink.core.common;

public class AdLoadRequest {
}
