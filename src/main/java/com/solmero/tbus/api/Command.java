/*
 * Builds signed HTTP GET requests and holds the relative path strings they target, sending
 * everything through one shared HttpUtils client. The UCMD_ paths are format templates with two %s
 * slots for the caller to fill. makeHttpGet builds a query string from a timestamp and the
 * caller's key/value pairs. It signs the same pairs by sorting them by key, wrapping them in the
 * app key and secret, and hashing with MD5, then appends the app key and that signature to the
 * query. doHttpGetSync sends a ready-made URL unchanged.
 */
package com.solmero.tbus.api;

import com.melvelix.common.network.HttpUtils;
import com.melvelix.common.utils.MD5Security;
import com.melvelix.common.utils.Utils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Command {


    /**
     * Static and shared, so every request from either method goes through this one instance.
     */
    static HttpUtils http = new HttpUtils(null, 11000, 10000);

    public static final String CMD_USER_SIMPLE_LOGIN = "user/simple/login";

    public static final String CMD_COMMOND_PUBLICKEY = "common/getPublicKey";

    public static final String CMD_DEVICE_UPLOADDEVICEINFO = "device/uploadDeviceInfo";
    public static final String CMD_DEVICE_UPLOADDEVICETOKEN = "device/uploadDeviceToken";

    public static final String CMD_USER_GET_VERIFYCODE = "user/get/verifyCode";
    public static final String CMD_DRIVER_ARRANGE_LIST = "driver/arrange/getDriverArrangeList";
    public static final String CMD_DRIVER_ARRANGE_PASS_STATION = "driver/arrange/passStation";
    public static final String CMD_DRIVER_TICKET_VERIFYTICKET = "driver/ticket/verifyTicket";
    public static final String CMD_DRIVER_TICKET_GETTICKETLISTBYSTATION = "driver/ticket/getTicketListByStation";
    public static final String CMD_DRIVER_LINE_DETIAL = "driver/line/getLineDetail";
    public static final String CMD_DRIVER_UPLOAD_LOCATION = "driver/location/verifyTicket";

    public static final String UCMD_USER_GET = "user/%s/%s/get";
    public static final String UCMD_USER_UPDATE = "user/%s/%s/update";
    public static final String UCMD_USER_LOGOUT = "user/%s/%s/logout";
    public static final String UCMD_USER_CHECK_BIND = "user/%s/%s/checkBinding";
    public static final String UCMD_LINE_APPLY = "line/%s/%s/apply";
    public static final String UCMD_LINE_APPLY_SEARCH = "line/%s/%s/apply/search";
    public static final String UCMD_LINE_SEARCH = "line/%s/%s/search";
    public static final String UCMD_USER_BILL_SEARCH = "user/%s/%s/bill/search";
    public static final String UCMD_MAP_PLACE_SUGGESTION = "map/%s/%s/place/suggestion";
    public static HttpUtils.HttpResponseData doHttpGetSync(String url) {
        return http.doHttpGet(url, true);
    }

    public static HttpUtils.HttpResponseData makeHttpGet(String url,Object... nameValues) {
        // An odd count throws before anything is sent, e.g. ("city", "x", "page") has length 3.
        if (nameValues.length % 2 != 0) {
            throw new IllegalArgumentException("nameValues should be paired. key,value,key,value...");
        }

        StringBuffer pramBuffer = new StringBuffer();


        // A new local formatter per call means concurrent callers share no formatter state; the
        // time is always rendered in GMT+8, whatever the device's zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String authTimespan = sdf.format(Calendar.getInstance().getTime());
        pramBuffer.append("authTimespan")
                .append("=")
                .append(authTimespan);

        // Holds the same entries as the query but with raw, unencoded values; only this map feeds
        // the signature.
        Map<String, String> params = new HashMap<String, String>();
        params.put("authTimespan", authTimespan);

        for (int i =0; i < nameValues.length; i+=2) {
            Object name = nameValues[i];
            Object value = nameValues[i+1];
            // Pairs whose name or value Utils.IsEmpty rejects are left out of both the query and
            // the signature.
            if( !Utils.IsEmpty(name) && !Utils.IsEmpty(value) )
            {
                String val = null;
                try {
                    // The query gets the URL-encoded form, e.g. "a b" becomes "a+b", while the map
                    // below keeps "a b", so the signature is computed over raw values.
                    val= URLEncoder.encode(value.toString(), "UTF-8");
                } catch (Exception e) {
                }

                // A repeated name replaces the earlier value in the map, but both pairs still
                // appear in the query string.
                params.put(name.toString(), value.toString());

                pramBuffer.append("&")
                        .append(name.toString())
                        .append("=")
                        .append(val);
            }
        }

        List<String> keys = new ArrayList<String>(params.keySet());
        StringBuffer prestr = new StringBuffer("YOUR_AUTH_APP_KEY");


        // Sorting fixes the order; e.g. keys page, authTimespan, city give the string appkey +
        // "authTimespan=...city=...page=..." + secret, with no separators between pairs.
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {

            try {
                String key = keys.get(i);
                String value = params.get(key);
                prestr.append(key)
                        .append("=")
                        .append( value );
            } catch (Exception e) {
            }

        }
        prestr.append("YOUR_AUTH_SECRET");

        // The MD5 of the wrapped string becomes authSign.
        String mysign = MD5Security.EncoderByMd5(prestr.toString());


        // The app key and signature are appended after signing and are not themselves part of the
        // signed string.
        pramBuffer.append("&")
                .append("authAppkey")
                .append("=")
                .append("YOUR_AUTH_APP_KEY")
                .append("&")
                .append("authSign")
                .append("=")
                .append(mysign);

        // "?" is always added, so the url passed in must not already carry a query string.
        return http.doHttpGet(url+"?" + pramBuffer.toString(), false);
    }
}
