/*
 * A plain Dialog subclass that HeightEntryDialog and RateDialog extend.
 */
package com.biz.adlibs;

import android.app.Dialog;
import android.content.Context;

public class DialogBase extends Dialog {

    public DialogBase(Context context) {
        super(context);
    }
}
