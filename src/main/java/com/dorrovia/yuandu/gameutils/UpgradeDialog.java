/*
 * Shows a prompt that sends the user to this app's store page, and decides when that prompt should
 * appear. The static fields upgradeEnabled, upgradeType, upgradeContent and appPackageId act as
 * shared configuration and must be set before shouldShowUpgrade, showUpgradeDialog or a button
 * click reads them. shouldShowUpgrade checks the app's last start day and the stored
 * UPGRADE_LAST_SHOW time. showUpgradeDialog shows the fragment and writes the current time back to
 * that key. When the view is created, it applies upgradeContent, hides the cancel button for type
 * "3", and then wires both buttons.
 */
package com.dorrovia.yuandu.gameutils;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.biz.adlibs.Preferences;
import com.dorrovia.adlibs.R;
import com.dorrovia.yuandu.YdAppApplication;

import java.util.Date;

public class UpgradeDialog extends DialogFragment {

    public static int upgradeEnabled = 0;// 是否开启升级提醒，0=不开启，1=开启

    /**
     * Package id put into both store URLs when OK is clicked.
     */
    public static String appPackageId;

    private DismissListener dismissListener;
    private TextView okButton;
    private TextView cancelButton;
    private TextView titleView;

    /**
     * Replaces the layout's title text only when non-null and non-empty.
     */
    public static String upgradeContent;
    public static String upgradeType = "1";// 升级提醒类型，1=每天一次，2=每次都提醒，3=不取消

    private void bindButtons() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the store is launched, so it is gone whether the
                // first or the fallback launch runs.
                dismiss();
                Intent intent = new Intent();
                try {
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("market://details?id=" + appPackageId);
                    intent.setData(content_url);
                    // Restricting the intent to the Play Store app makes startActivity throw
                    // ActivityNotFoundException when that app is missing, which triggers the web
                    // fallback below.
                    intent.setPackage("com.android.vending");
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    YdAppApplication.getInstance().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageId);
                    intent.setData(content_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    YdAppApplication.getInstance().startActivity(intent);
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    public static boolean shouldShowUpgrade() {
        if (upgradeEnabled == 0) {
            return false;
        }

        try {
            Date lastStart = new Date(YdAppApplication.getLastTimestamp());
            Date today = new Date();
            // getDate() gives only the day of the month, so the 5th of March and the 5th of April
            // count as the same day. A match returns false before upgradeType is read, even for
            // types "2" and "3". Any exception skips this check.
            if (lastStart.getDate() == today.getDate()) {
                return false;
            }
        } catch (Exception e) {
        }

        long upgrade_last_show = Preferences.getPreferences("default_sharepreferences_file_name")
                .getLong("UPGRADE_LAST_SHOW", -1L);

        //每一天一次
        if (upgradeType.equals("1")) {
            // -1 means no show has been recorded. A stored 0, or a negative value other than -1,
            // skips this branch and returns false.
            if (upgrade_last_show == -1 || upgrade_last_show > 0) {
                Date oldDate = new Date(upgrade_last_show);
                Date nowDate = new Date();
                // This is again a day-of-month comparison. A show recorded on the 12th blocks the
                // dialog on the 12th of any month and allows it on every other day.
                if (oldDate.getDate() != nowDate.getDate()) {
                    return true;
                }
            }
        }
        //每一次都
        else if (upgradeType.equals("2")) {
            return true;
        }
        //一直不停止
        else if (upgradeType.equals("3")) {
            return true;
        }


        return false;
    }

    public static void showUpgradeDialog(Activity activity) {
        try {
            UpgradeDialog dialog = UpgradeDialog.newInstance();
            dialog.setTitle(YdAppApplication.getInstance().getResources().getString(R.string.silde_rate));
            dialog.setContent(YdAppApplication.getInstance().getResources().getString(R.string.dialog_rate_content));
            // Back press and outside taps cannot close it, so only the two buttons dismiss it.
            dialog.setCancelable(false);
            dialog.show(activity.getFragmentManager(), "UpgradeDialog");

            //记录当前提示升级的天
            Preferences.getPreferences("default_sharepreferences_file_name")
                    .putLong("UPGRADE_LAST_SHOW", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public UpgradeDialog setTitle(String title) {
        return this;
    }

    public UpgradeDialog setContent(String content) {
        return this;
    }

    public static UpgradeDialog newInstance() {
        return new UpgradeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature must be requested before content is attached, which is why this comes
        // before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.activity_upgrade_layout, null);
        okButton = (TextView) view.findViewById(R.id.ask_ok);
        cancelButton = (TextView) view.findViewById(R.id.ask_not);
        titleView = (TextView) view.findViewById(R.id.ask_title);

        if (upgradeContent != null && !upgradeContent.equals("")) {
            titleView.setText(upgradeContent);
        }

        //不停止更新，则没有取消按钮
        if (upgradeType != null && upgradeType.equals("3")) {
            cancelButton.setVisibility(View.GONE);
        }


        // This must run after the findViewById calls, because bindButtons dereferences both button
        // fields.
        bindButtons();

        return view;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        // Clears the default dialog background so only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onResume();
    }



    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    public static interface DismissListener {
        public void onDismiss();
    }


}
