/*
 * Static helpers the page reaches through the bridge. Each uses the activity stored by init, so
 * init must run first.
 */
package helper;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.sdk.ouid.OuidHelper;

import demo.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面用到的原生小功能：复制、打开链接、应用参数、商店页。
 */
public class NativeHelper {
    /** Code of the app parameters message to the page. */
    public static final int APP_PARAMS = 401;
    private static MainActivity mActivity;

    public static void init(MainActivity activity) {
        mActivity = activity;
    }

    /**
     * The toast needs the UI thread; the boolean from copyStringToSystem picks the success or
     * failure text.
     */
    public static void copyToClipboard(final String text) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.showToast(mActivity.copyStringToSystem(text) ? "复制成功" : "复制失败");
            }
        });
    }

    public static void openUrl(String url) {
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException to
        // the caller.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void getAppParams(String param) {
        JSONObject json = new JSONObject();
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            json.put("tag", "appParams");
            json.put("packageName", info.packageName);
            json.put("versionName", info.versionName);
            json.put("versionCode", info.versionCode);
            // The ouid is added only when OuidHelper reports enabled; the tests show that
            // isEnabled throws before OuidHelper.init has run.
            if (OuidHelper.isEnabled()) {
                json.put("ouid", OuidHelper.getOuid(mActivity));
            }
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            // The reply is still sent after a failure, holding only the keys put before it,
            // possibly without tag.
            e.printStackTrace();
        }
        mActivity.sendMessageToH5(APP_PARAMS, json);
    }

    public static void goToStore(String appId) {
        openUrl("market://details?id=" + appId);
    }

    /**
     * For this app the store id is its own package name, demo.app in the tests.
     */
    public static void goToMyStore(String param) {
        goToStore(mActivity.getPackageName());
    }
}
