/*
 * Shows a full-screen panel after a phone call. The panel is built from intent extras carrying the
 * call type, time and duration, and offers shortcut buttons to the dialer, the SMS composer and
 * new-contact entry. onCreate inflates the layout and wires the close button, then initCallView
 * reads the extras and wires everything else, and finally the start time is stored and a daily
 * counter is raised in preferences. The close button stays hidden for three seconds, and both
 * close paths end in PromoActivity.exitWithAd. A popup menu opened from the more button hides
 * itself after three seconds or when the root view is tapped.
 */
package com.dorrovia.yuandu.gameutils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.biz.adlibs.CallTypes;
import com.dorrovia.adlibs.R;
import com.dorrovia.yuandu.YdAppApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BigBallDataView extends PromoActivity {

    /**
     * Intent extra keys read in initCallView; a sender must use these same strings for the values
     * to be picked up.
     */
    public static String EXTRA_CALL_TYPE = "ct";
    public static String EXTRA_CALL_TIME = "ctm";
    public static String EXTRA_CALL_DURATION = "cts";

    private ImageView callIcon;
    private TextView callTypeText;
    private TextView callTimeText;
    private View callActionButton;
    private View smsActionButton;
    private View addActionButton;
    private RelativeLayout moreButton;

    /**
     * Filled once from the intent; -1 in the two long fields means the extra was not supplied.
     */
    private int callType;
    private long callDuration;
    private long callTimestamp;

    private void initCallView(){

        // A missing type extra falls back to CallTypes.INCOMING, so the panel then reads as an
        // incoming call.
        callType = getIntent().getIntExtra(EXTRA_CALL_TYPE,CallTypes.INCOMING);

        callDuration = getIntent().getLongExtra(EXTRA_CALL_DURATION,-1L);

        callTimestamp = getIntent().getLongExtra(EXTRA_CALL_TIME,-1L);

        // Hidden here and made visible by the runnable posted below after 3000 ms.
        findViewById(R.id.button_fitness_close).setVisibility(View.GONE);
        // 3秒后显示关闭按钮
        YdAppApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.button_fitness_close).setVisibility(View.VISIBLE);
            }
        },3000L);

        // A tap anywhere on the root dismisses the menu if it is open; otherwise it does nothing.
        findViewById(R.id.layout_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(findViewById(R.id.layout_menu).getVisibility() == View.VISIBLE){
                    findViewById(R.id.layout_menu).setVisibility(View.GONE);
                }
            }
        });

        callIcon = (ImageView)findViewById(R.id.call_icon);
        callTypeText = (TextView)findViewById(R.id.call_type);
        callTimeText = (TextView)findViewById(R.id.call_time);
        callActionButton = findViewById(R.id.call_action_btn);
        smsActionButton = findViewById(R.id.sms_action_btn);
        addActionButton = findViewById(R.id.add_action_btn);

        // Any type other than these three leaves the label with whatever text the layout gives it.
        if(callType == CallTypes.INCOMING){
            callTypeText.setText("Incoming Call");
        }else if(callType == CallTypes.OUTGOING){
            callTypeText.setText("Outgoing Call");
        }else if(callType == CallTypes.MISSED){
            callTypeText.setText("Missed Call");
        }

        // Only a value greater than -1 counts as a real timestamp; without one the duration is not
        // shown either.
        if(callTimestamp > -1L){
            Date date = new Date(callTimestamp);
            // The pattern gives an abbreviated month and a 12-hour clock with an AM/PM marker,
            // formatted in the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mm:ss a");
            String str = sdf.format(date);
            if(callDuration > -1L){
                // For example, 45 gives "45 sec" and 3725 gives 3725/3600=1, (3725%3600)/60=2 and
                // 3725%60=5, so "1:02:05"; 60 gives "0:01:00".
                if(callDuration < 60L){
                    str += "   " + callDuration + " sec";
                }else if(callDuration >= 60L){
                    str += "   " + String.format("%d:%02d:%02d", callDuration/3600L, (callDuration%3600L)/60L, (callDuration%60L));
                }
            }
            callTimeText.setVisibility(View.VISIBLE);
            callTimeText.setText(str);
        }else{
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            callTimeText.setVisibility(View.INVISIBLE);
        }

        // Opens the dialer with no number filled in; any exception, such as no app handling the
        // intent, is swallowed, so the tap then does nothing.
        callActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){

                }
            }
        });

        // Opens an SMS composer with no recipient and an empty body.
        smsActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:"));
                    intent.putExtra("sms_body", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){

                }
            }
        });

        // Opens new-contact entry with empty name, phone and email fields.
        addActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType("vnd.android.cursor.dir/person");
                    intent.putExtra("name","");
                    intent.putExtra("phone", "");
                    intent.putExtra("email","");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){

                }
            }
        });
        moreButton = (RelativeLayout)findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts its own hide, and earlier hides still pending also run, so after
                // repeated taps the menu can close less than three seconds after the last one.
                findViewById(R.id.layout_menu).setVisibility(View.VISIBLE);
                // 3秒后隐藏菜单界面
                YdAppApplication.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(findViewById(R.id.layout_menu).getVisibility() == View.VISIBLE){
                                findViewById(R.id.layout_menu).setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                        }
                    }
                },3000L);
            }
        });
        View closeActionButton = findViewById(R.id.button_fitness_close_feature);
        closeActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false under the cendS key and the current time under cendCt before hiding
                // the menu and leaving through the ad exit.
                AppPromoUtils.putBoolPref(WorkTags.CendSTags.cendS,false);
                AppPromoUtils.putLongPref(WorkTags.CendCtTags.cendCt,System.currentTimeMillis());
                findViewById(R.id.layout_menu).setVisibility(View.GONE);
                PromoActivity.exitWithAd(BigBallDataView.this,true);
            }
        });
    }


    /**
     * Gives the initially hidden close button its exit action, which leaves through the ad path.
     */
    private void bindCloseButton(){
        View closeButton = findViewById(R.id.button_fitness_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PromoActivity.exitWithAd(BigBallDataView.this,true);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bindCloseButton and initCallView, because both look up views in this
        // layout.
        setContentView(R.layout.activity_big_ji);
        bindCloseButton();
        initCallView();
        // Records when the panel was shown and raises today's cend count by reading it and saving
        // it plus one.
        AppPromoUtils.putLongPref(WorkTags.CendStTags.cendSt,System.currentTimeMillis());
        AppPromoUtils.saveDailyCount(WorkTags.WorkStatusTags.cend,AppPromoUtils.getDailyCount(WorkTags.WorkStatusTags.cend)+1);
    }

}
