// Stand-in for the HuanXi SDK's billing. It takes no money: every order answers unpaid, unless a
// test's own call sets answerPaid. No server is called.
package com.huanxishidai.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huanxishidai.sdk.pay.HuanXi_PayBean;

import java.util.Map;

public class HuanXi_GameCenter {
    /** Set when the SDK is initialised. */
    public static boolean k;
    /** Only a test sets this. */
    public static boolean answerPaid;
    private static final HuanXi_GameCenter INSTANCE = new HuanXi_GameCenter();

    public static HuanXi_GameCenter k() {
        return INSTANCE;
    }

    /** Pays the order; the answer comes on the main thread. */
    public void P(Activity activity, final Map<String, Object> order, final com.huanxishidai.sdk.pay.a_2 callback) {
        final boolean paid = answerPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String desc = "订单" + order.get("orderid") + (paid ? "已支付" : "未支付：测试版不收款");
                callback.a(paid ? 0 : 1, new HuanXi_PayBean(desc));
            }
        });
    }
}
