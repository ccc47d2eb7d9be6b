/*
 * Wraps the Umeng analytics MobclickAgent: one configuration call, lookups of online parameters,
 * and session and page tracking. Each onResume pairs with an onPause for an activity, and each
 * onPageStart pairs with an onPageEnd for a page flag.
 */
package com.melvelix.common.utils;

import android.app.Activity;
import android.content.Context;

import com.solmero.tbus.FcConstant;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class UMengTools {

    public final static String TAG = "WXCS";

    /**
     * Debug mode follows FcConstant.DEBUG_MODE, automatic location is turned off and encryption is
     * turned on, all before the online config is requested.
     */
    public static  void  updataConfig(Context context) {

        MobclickAgent.setDebugMode(FcConstant.DEBUG_MODE);
        MobclickAgent.setAutoLocation(false);


        AnalyticsConfig.enableEncrypt(true);


        MobclickAgent.updateOnlineConfig(context);

    }

    /**
     * Reads paramName from the online config requested by updataConfig.
     */
    static  public  String getConfigParam(Context context,String paramName) {
        return  MobclickAgent.getConfigParams(context, paramName);
    }

    static public void uSingleClickAction(Context context,String eventId) {
    }

    public static  void onResume(Activity aty) {
        MobclickAgent.onResume(aty);
    }

    public static  void onPause(Activity aty) {
        MobclickAgent.onPause(aty);

    }



    public static void  onPageStart(String pageFlag) {
        MobclickAgent.onPageStart(pageFlag);
    }

    public static void onPageEnd(String pageFlag) {
        MobclickAgent.onPageEnd(pageFlag);
    }
}
