/*
 * An Activity with no layout that finishes itself by posting a delayed finish through the
 * application's postDelayed helper, with a delay value of 5.
 */
package com.dorrovia.yuandu.view;

import android.app.Activity;
import android.os.Bundle;

import com.dorrovia.yuandu.YdAppApplication;

public class ReminderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YdAppApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReminderActivity.this.finish();
            }
        }, 5L);
    }


}
