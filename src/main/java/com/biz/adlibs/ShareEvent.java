package com.biz.adlibs;

/**
 * Posted by a tap on the share item; the screen that shows the item opens the share sheet.
 */
public class ShareEvent {
    public static final ShareEvent INSTANCE = new ShareEvent();

    private ShareEvent() {
    }
}
