/*
 * Builds the about screen. onCreate inflates the layout and tints the status bar on API 21 and
 * later. It then wires the toolbar back arrow and two rows that pass links to AdGate, hides the ad
 * banner, and fills the version label from the package manager.
 */
package slim.female.fitness.workout;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.biz.adlibs.AdGate;

public class AboutUsActivity extends BaseActivity {
    /**
     * Runs only after setContentView, because findViewById returns null before the layout is
     * inflated, and setVisibility on a missing banner would throw.
     */
    private void hideAdBanner() {
        View adBanner = findViewById(R.id.ad_banner_view);
        adBanner.setVisibility(View.GONE);
    }

    private void setupToolbar() {
        View back = findViewById(R.id.settings_back);
        TextView title = (TextView) findViewById(R.id.settings_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        // getString resolves through getResources, which BaseActivity routes to the language
        // context, so the title follows the chosen language.
        title.setText(getString(R.string.about_us));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slim_tab_me_about_us_activity);

        // setStatusBarColor exists only from API 21, hence the guard; older devices keep the
        // theme's status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.tab_bottom_normal));
        }

        setupToolbar();

        findViewById(R.id.about_us)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                AdGate.openIntent(AboutUsActivity.this, Intent.ACTION_VIEW, "https://privacy-policy.example/", null);
                            }
                        }
                );

        findViewById(R.id.rate_us)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                // The market URI goes first and the web store page second; both
                                // are built from the running package name.
                                AdGate.openStoreOrWeb(AboutUsActivity.this, "market://details?id=" + getPackageName(), "https://play.google.com/store/apps/details?id=" + getPackageName());
                            }
                        }
                );
        hideAdBanner();
        // Looking up the app's own package is expected to succeed; if it throws, the trace is
        // printed and the version label keeps its layout text.
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.version)).setText(pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
