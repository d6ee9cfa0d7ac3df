/*
 * Decides checkDebugging's verdict from two signals kept in the "base_sp" preferences: a VPN-style
 * network interface, and how close the device clock is to the Date header of a web request.
 * detectVpn reuses the cached GeoVpnPrefs state while it is fresh, and otherwise scans the
 * interfaces and records the result. getNetDate reuses the stored network time for 60 seconds
 * after each update. checkDebugging combines the two signals and behaves differently when LogUtil
 * reports a debug build.
 */
package com.biz.adlibs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.LogUtil;

import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

public class VpnChecker implements DebugChecker {

  public static long getNetTime() {
    return YdAppApplication.getContext().getSharedPreferences("base_sp", Context.MODE_PRIVATE)
        .getLong("net_ime", 0);
  }

  public static Date getNetDate() {
    try {
      long updateTime = getUpdateTime();
      // Within 60 s of the last store, the cached time is returned without a request, and this
      // includes a stored fallback.
      if (Math.abs(System.currentTimeMillis() - updateTime) < 60 * 1000) {
        return new Date(getNetTime());
      }
      URL url = new URL("http://www.google.com");
      URLConnection uc = url.openConnection();
      uc.setReadTimeout(15000);
      uc.setConnectTimeout(15000);
      uc.connect();
      // Reads the Date response header in epoch milliseconds; URLConnection gives 0 when that
      // header is absent.
      long date = uc.getDate();
      setNetTime(date);
      setUpdateTime(System.currentTimeMillis());
      return new Date(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 24 * 60 * 1000 is 1,440,000 ms, which puts the fallback 24 minutes before now; it is stored
    // so that calls in the next 60 s reuse it.
    long fallback = System.currentTimeMillis() - 24 * 60 * 1000;
    setNetTime(fallback);
    setUpdateTime(System.currentTimeMillis());
    return new Date(fallback);
  }

  public static long getUpdateTime() {
    return YdAppApplication.getContext().getSharedPreferences("base_sp", Context.MODE_PRIVATE)
        .getLong("update_ime", 0);
  }

  public static boolean detectVpn() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      try {
        if (GeoVpnPrefs.getInstance().isVpnFresh()) {
          return GeoVpnPrefs.getInstance().getVpnState();
        }
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        if (interfaces != null) {
          for (NetworkInterface intf : Collections.list(interfaces)) {
            // Debug builds stop at the first up interface that has addresses and report no VPN;
            // other builds keep scanning for tun0 or ppp0.
            if (intf.isUp() && intf.getInterfaceAddresses().size() != 0) {
              if (LogUtil.isDebug()) {
                GeoVpnPrefs.getInstance().setVpnState(false);
                GeoVpnPrefs.getInstance().setVpnUpdateTime(System.currentTimeMillis());
                return false;
              } else {
                if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                  GeoVpnPrefs.getInstance().setVpnState(true);
                  GeoVpnPrefs.getInstance().setVpnUpdateTime(System.currentTimeMillis());
                  return true;
                }
              }
            }
          }
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    // Reached on older SDKs, when no interface matches, when there are no interfaces, or after any
    // Throwable; the negative result is cached just like a positive one.
    GeoVpnPrefs.getInstance().setVpnState(false);
    GeoVpnPrefs.getInstance().setVpnUpdateTime(System.currentTimeMillis());
    return false;
  }

  public static void setNetTime(long time) {
    SharedPreferences sp = YdAppApplication.getContext().getSharedPreferences("base_sp", 
        Context.MODE_PRIVATE);
    sp.edit().putLong("net_ime", time).apply();
    sp.edit().putLong("net_ime", time).commit();
  }

  public static void setUpdateTime(long time) {
    SharedPreferences sp = YdAppApplication.getContext().getSharedPreferences("base_sp", 
        Context.MODE_PRIVATE);
    sp.edit().putLong("update_ime", time).apply();
    sp.edit().putLong("update_ime", time).commit();
  }

  public boolean isVpn() {
    return YdAppApplication.getContext().getSharedPreferences("base_sp", Context.MODE_PRIVATE)
        .getBoolean("is_vpn", false);
  }

  public void setVpn(boolean isVpn) {
    SharedPreferences sp = YdAppApplication.getContext().getSharedPreferences("base_sp", 
        Context.MODE_PRIVATE);
    sp.edit().putBoolean("is_vpn", isVpn).apply();
    sp.edit().putBoolean("is_vpn", isVpn).commit();
  }

  @Override public boolean checkDebugging(Context context) {
    if (!isVpn()) {
      if (detectVpn()) {
        setVpn(true);
        if (LogUtil.isDebug()) return true;
      } else {
        Date date = getNetDate();
        if (date != null) {
          if (LogUtil.isDebug() && Math.abs(
              date.getTime() - System.currentTimeMillis()) > 24 * 60 * 1000) {
            return true;
          } else if (Math.abs(date.getTime() - System.currentTimeMillis()) < 24 * 60 * 1000) {
            return true;
          }
        } else return false;
      }
    } else {
      // A VPN flag stored by an earlier call yields true only in debug builds.
      if (LogUtil.isDebug()) return true;
    }
    return false;
  }
}
