/*
 * Fetches an IP-based location once, asynchronously, and stores the latitude, longitude and
 * country code in GeoVpnPrefs. requestGeoLocation builds a new OkHttpClient with 10-second connect
 * and read timeouts and wraps it in MyOkHttp. It then casts the GET call to MyOkHttpGetRequest,
 * whose enqueue sends the request. The callback stores values only for a non-empty body with
 * status 200; failures are only logged.
 */
package com.biz.adlibs;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.obbetix.base.LogUtil;

import okhttp3.OkHttpClient;

public class GeoLocationLoader {

    private static String tag = "GetGeo";

    public static void requestGeoLocation() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);

        OkHttpClient client = builder.build();

        MyOkHttp myOkHttpClient = new MyOkHttp(client);
        HttpCall call = myOkHttpClient.get();
        // The system property "geo.url" may name another address.
        call.url(System.getProperty("geo.url", "https://get.geojs.io/v1/ip/geo.json"));

        // The cast requires get() to return a MyOkHttpGetRequest; any other HttpCall type throws
        // ClassCastException here.
        MyOkHttpGetRequest request = (MyOkHttpGetRequest)call;

        request.enqueue(new StringCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (response != null && !response.equals("")) {
                    try {
                        JSONObject resultObj = new JSONObject(response);
                        if (statusCode == 200) {
                            // getDouble throws if the key is missing or not numeric. The catch
                            // below then skips every later step, including the country code.
                            Double latitude = resultObj.getDouble("latitude");
                            Double longitude = resultObj.getDouble("longitude");
                            if (latitude != null && longitude != null)
                                GeoVpnPrefs.getInstance().setLocation(latitude, longitude);
                            // The location is stored before this line. A response without
                            // "country_code" therefore still saves the coordinates but leaves the
                            // stored country code unchanged.
                            String countryCode = resultObj.getString("country_code");
                            if (countryCode != null && !countryCode.equals(""))
                                GeoVpnPrefs.getInstance().setCountryCode(countryCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                LogUtil.logWithTag(GeoLocationLoader.tag, "doGet onFailure:" + error_msg);
            }
        });
    }
}
