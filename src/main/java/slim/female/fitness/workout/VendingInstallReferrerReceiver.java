package slim.female.fitness.workout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.biz.adlibs.AdConfig;
import com.obbetix.base.LogUtil;
import com.biz.adlibs.ReferrerReport;

import com.ixbedor.UploadProxy;

public class VendingInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an intent or action are ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        try {
            String referrer = intent.getStringExtra("referrer");
            // This is the organic value, and it is also sent when the referrer extra is missing.
            String backupReferrer = "utm_source=google-play&utm_medium=organic";
            if (referrer != null) {
                // A referrer containing "google-play" or "(not" counts as organic. Any other
                // non-null value flags the ad source. Only one of the two fixed strings is
                // reported, never the received referrer.
                if (referrer.contains("google-play") || referrer.contains("(not")) {
                    backupReferrer = "utm_source=google-play&utm_medium=organic";
                } else {
                    AdConfig.setAttributionEnabled(true);
                    backupReferrer = "utm_source=adw&utm_medium=banner&utm_campaign=YDAD66_BR_010719&key_channel=13-65US-women&key_click_id=05";
                }
            }

            String stringToSend = resolveReferrer(context, backupReferrer);
            LogUtil.logWithTag("Broadcasting", stringToSend);
            UploadProxy.sendLog(context, stringToSend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String resolveReferrer(Context context, String referrer) {
        String result;
        // Returns null when context is null.
        if (context != null) {
            ReferrerReport referrerReport = new ReferrerReport(context);
            referrerReport.appId = referrer;
            result = referrerReport.toReportString();
        } else {
            result = null;
        }
        return result;
    }

}
