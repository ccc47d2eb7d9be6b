// Stand-in for the WeChat SDK's WXAPIFactory: its IWXAPI takes the requests it is sent and keeps the last one
// (getLastReq, for tests); nothing reaches WeChat. WeChat counts as not installed unless a test says otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    private static volatile SendMessageToWX.Req lastReq;
    private static volatile boolean wxAppInstalled;

    public static void setWXAppInstalledForTest(boolean installed) {
        wxAppInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                lastReq = req;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }
        };
    }

    public static SendMessageToWX.Req getLastReq() {
        return lastReq;
    }
}
