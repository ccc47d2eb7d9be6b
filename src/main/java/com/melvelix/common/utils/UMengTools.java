package com.melvelix.common.utils;

import android.app.Activity;
import android.content.Context;

import com.solmero.tbus.FcConstant;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class UMengTools {

    public final static String TAG = "WXCS";

    public static  void  updataConfig(Context mContext) {

        MobclickAgent.setDebugMode(FcConstant.DEBUG_MODE);
        MobclickAgent.setAutoLocation(false);


        AnalyticsConfig.enableEncrypt(true);


        MobclickAgent.updateOnlineConfig(mContext);

    }

    static  public  String getConfigParam(Context mContext,String pNmae) {
        return  MobclickAgent.getConfigParams(mContext, pNmae);
    }

    static public void uSingleClickAction(Context mContext,String evntid) {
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
