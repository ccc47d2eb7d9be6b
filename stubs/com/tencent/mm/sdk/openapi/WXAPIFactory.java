// Stand-in for the WeChat SDK's WXAPIFactory: its IWXAPI takes the requests it is sent and keeps the last one
// (getLastReq, for tests); nothing reaches WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    private static volatile SendMessageToWX.Req lastReq;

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
        };
    }

    public static SendMessageToWX.Req getLastReq() {
        return lastReq;
    }
}
