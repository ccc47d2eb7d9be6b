/*
 * Handles intents on a background worker thread. A push registration-ID intent uploads that ID to
 * the server and stores it in shared preferences under "pushtoken". Any other intent with a
 * non-empty data string has that string parsed as a URI and its "key" and "param" query values
 * read.
 */
package com.solmero.tbus.tui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;

import com.melvelix.common.cache.SPUtils;
import com.melvelix.common.utils.FunctionUtil;
import com.solmero.tbus.Config;
import com.solmero.tbus.api.Api;
import com.solmero.tbus.tbean.BaseResponse;

public class ActionService extends IntentService {

    public ActionService() { this("ActionService"); }
    public ActionService(String name) {
        super(name);
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
	if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
	    String regId = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
	    BaseResponse rsp = Api.uploadDeviceToken(regId);
	    // The token is stored only after the server accepts it, so a failed upload leaves any
	    // previously stored value unchanged.
	    if (rsp.isSuccess()) {
		SPUtils.putString(Config.APP_CONTEXT, "pushtoken", regId);
	    }
	} else {
	    String startUrl = intent.getDataString();
	    if (!FunctionUtil.isEmpty(startUrl)) {
		Uri uri = Uri.parse(startUrl);
		uri.getQueryParameter("key");
		uri.getQueryParameter("param");
	    }
	}
    }
}
