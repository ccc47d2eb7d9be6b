/*
 * Runs an Alipay payment off the calling thread and posts the raw result string on the default
 * EventBus; a separate method turns such a string into a toast. handleZfbPayTask hands PayTask to
 * the shared pool, while filterZfbPayResult parses the string through PayResult and reads its
 * status code. Since the post comes from a pool thread and Toast needs a Looper thread, call
 * filterZfbPayResult on the main thread.
 */
package com.melvelix.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import de.greenrobot.event.EventBus;
import com.melvelix.common.network.ThreadFactory;
import com.melvelix.common.utils.Utils;

public class PayMgr {

    public static void handleZfbPayTask(final Activity aty , final String payInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(aty);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                // EventBus delivers by event type, so every subscriber for String events gets this
                // result, not only payment handlers.
                EventBus.getDefault().post(result);
            }
        };

        // 在线程池中异步调用
        ThreadFactory.getThreadPool().execute(payRunnable);
    }

    public static void filterZfbPayResult(Activity aty , String result){

        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参
        // 考接口文档
        if (!Utils.IsEmpty(resultStatus))
        {
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(aty, "支付成功", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(aty, "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else {
                    // 其他值就可以判断为支付失败
                    Toast.makeText(aty, "支付失败", Toast.LENGTH_SHORT).show();

                }
            }
        }
        else
        {
            // 没有状态码也判断为支付失败
            Toast.makeText(aty, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
