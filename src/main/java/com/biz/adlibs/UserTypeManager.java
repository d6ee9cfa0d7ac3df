/*
 * Assigns the user to A/B group "1" or "2" and keeps the choice in the "abtest" preferences under
 * a versioned key. The lazily created instance loads any stored choice when constructed. buildUser
 * must be called to make a choice: it forces "2" when the test is off, keeps a stored choice, and
 * otherwise makes a random draw against the configured rate. isTargetUserType reads the in-memory
 * value.
 */
package com.biz.adlibs;

import android.text.TextUtils;

import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.LogUtil;

public class UserTypeManager {
    private static UserTypeManager instance;
    private boolean mClearOnEmpty;
    private Preferences mPrefs;
    private int mVersion = 1;
    private String mUserType;

    public static UserTypeManager getInstance() {
        if (instance == null) {
            instance = new UserTypeManager();
        }
        return instance;
    }

    public UserTypeManager() {
        mPrefs = new Preferences("abtest");
        loadUserType();
    }

    /**
     * Loads the stored type into mUserType; when nothing is stored it stays "" until buildUser
     * runs.
     */
    private void loadUserType() {
        String value = mPrefs.getString(getUserTypeKey(), "");
        if (TextUtils.isEmpty(value) && mClearOnEmpty) {
            mPrefs.clear();
            mUserType = null;
        }
        mUserType = value;
    }

    private String getUserTypeKey() {
        // With mVersion 1 the key is "1_user_type".
        return mVersion + "_user_type";
    }

    public void buildUser() {
        AbTestConfig config = AbTestConfig.getInstance(YdAppApplication.getContext());
        boolean openAbTest = config.isEnabled();
        if (LogUtil.isDebug()) {
            LogUtil.logWithTag("CLABTextConfig", "buildUser isChargeLockABOpen = " + openAbTest);
        }
        // A disabled test overwrites any earlier stored choice with "2".
        if (!openAbTest) {
            mUserType = "2";
            mPrefs.putString(getUserTypeKey(), mUserType);
            return;
        }
        String userType = mPrefs.getString(getUserTypeKey(), "");
        // The stored choice is kept, so the draw happens only once per key.
        if (!TextUtils.isEmpty(userType)) {
            if (LogUtil.isDebug()) {
                LogUtil.logWithTag("CLABTextConfig", "buildUser Already set user = " + userType);
            }
            return;
        }
        float userTypeARate = config.getUserARate();
        double rate = Math.random();
        if (LogUtil.isDebug()) {
            LogUtil.logWithTag("CLABTextConfig", "buildUser userTypeARate = " + userTypeARate + " rate =" + rate);
        }
        // Math.random() is in [0, 1): with a rate of 0.3, a draw of 0.25 gives "1" and 0.7 gives
        // "2". A rate of 0 never gives "1", and a rate of 1 or more always does.
        if (rate < userTypeARate) {
            mUserType = "1";
        } else {
            mUserType = "2";
        }
        mPrefs.putString(getUserTypeKey(), mUserType);
        if (LogUtil.isDebug()) {
            LogUtil.logWithTag("CLABTextConfig", "buildUser final mUser = " + mUserType);
        }
    }

    /**
     * Type "1" is the group that the A/B switch targets.
     */
    public boolean isTargetUserType() {
        return "1".equals(mUserType);
    }
}
