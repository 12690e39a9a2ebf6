/*
 * Checks for, downloads and reports hot updates of the page files when the page asks. prepare must
 * run first, because it stores the activity that later calls use for the files folder and for
 * replies. checkUpdate and startUpdate each run on a new thread and pass the found update between
 * them through two static volatile fields. So startUpdate only downloads after a check has found a
 * version that differs from the installed one.
 */
package bridge.swap;

import android.net.Uri;

import demo.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏文件的热更新。文件在 files/swap/current/，下载好的新版本放在 files/swap/next/，
 * 由 SwapBootstrap 在下次加载时换入。每个回复都是发给页面的一条消息。
 */
public class SwapUpdater {
    static final String SWAP_DIR = "swap";
    /**
     * Read from current/ or the app assets as the installed version, and written into next/ only
     * after unpacking ends.
     */
    static final String VERSION_FILE = "version.txt";
    public static final int VERSION = 501;
    public static final int CHECK_UPDATE = 502;
    public static final int START_UPDATE = 503;

    private static MainActivity mActivity;
    private static String buffUrl;
    /** The update that the last check found; null when there is none. */
    private static volatile String updateVersion;
    private static volatile String updateZipUrl;

    /**
     * Chooses the page URL once. When files/swap/current/index.html exists, it is that file's file
     * URL; otherwise it is the bundled asset page, as on a first install.
     */
    public static void prepare(MainActivity activity) {
        mActivity = activity;
        File index = new File(dir("current"), "index.html");
        buffUrl = index.exists() ? Uri.fromFile(index).toString() : "file:///android_asset/index.html";
    }

    public static String getBuffUrl() {
        return buffUrl;
    }

    public static void getVersion(String param) {
        JSONObject json = new JSONObject();
        try {
            json.put("version", currentVersion());
        } catch (IOException | JSONException e) {
            putError(json, e);
        }
        send(VERSION, "swapVersion", json);
    }

    /**
     * param is the address of the server's {"version": "...", "url": "<zip>"}.
     */
    public static void checkUpdate(final String param) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                // Cleared before the request, so a failed or up-to-date check leaves nothing for
                // startUpdate, which then answers no update found.
                updateVersion = null;
                updateZipUrl = null;
                try {
                    JSONObject info = new JSONObject(new String(read(new URL(param).openStream()), "UTF-8"));
                    String version = info.getString("version");
                    String zipUrl = info.getString("url");
                    // Any difference counts, not only a higher version: installed 1.0.0 against
                    // server 0.9.0 still gives hasUpdate true. The server string is not trimmed,
                    // unlike the installed one.
                    boolean hasUpdate = !version.equals(currentVersion());
                    if (hasUpdate) {
                        updateVersion = version;
                        updateZipUrl = zipUrl;
                    }
                    json.put("hasUpdate", hasUpdate);
                    json.put("version", version);
                } catch (IOException | JSONException e) {
                    // On failure the reply holds only error and tag, for example a
                    // FileNotFoundException text when the descriptor URL does not exist.
                    putError(json, e);
                }
                send(CHECK_UPDATE, "swapCheckUpdate", json);
            }
        }).start();
    }

    public static void startUpdate(String param) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                File next = dir("next");
                try {
                    if (updateZipUrl == null) {
                        throw new IOException("no update found");
                    }
                    // Leftovers of an earlier download are removed so their files cannot mix into
                    // this one.
                    SwapBootstrap.delete(next);
                    unzip(new URL(updateZipUrl).openStream(), next);
                    // Written only after every entry is unpacked, so SwapBootstrap's check for
                    // this file sees only finished downloads.
                    try (OutputStream out = new FileOutputStream(new File(next, VERSION_FILE))) {
                        out.write(updateVersion.getBytes("UTF-8"));
                    }
                    json.put("done", true);
                    json.put("version", updateVersion);
                } catch (IOException | JSONException e) {
                    // Any failure, including a rejected zip entry, removes next/ so a partial
                    // download is never swapped in; the reply then has error instead of done.
                    SwapBootstrap.delete(next);
                    putError(json, e);
                }
                send(START_UPDATE, "swapStartUpdate", json);
            }
        }).start();
    }

    private static File dir(String name) {
        return new File(new File(mActivity.getFilesDir(), SWAP_DIR), name);
    }

    /**
     * Trimmed so that a trailing newline in the file does not make 1.0.0 differ from the server's
     * 1.0.0.
     */
    private static String currentVersion() throws IOException {
        File file = new File(dir("current"), VERSION_FILE);
        InputStream in = file.exists() ? new FileInputStream(file) : mActivity.getAssets().open(VERSION_FILE);
        return new String(read(in), "UTF-8").trim();
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out);
            return out.toByteArray();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Ends when read returns -1; on a ZipInputStream that is the end of the current entry, so
        // each call copies one file.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private static void unzip(InputStream in, File target) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(target, entry.getName());
                // An entry whose path leaves target, such as ../x, fails the whole unzip. The
                // added separator stops a sibling folder like swap/nextx from passing the prefix
                // test.
                if (!file.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(zip, out);
                }
            }
        }
    }

    private static void putError(JSONObject json, Exception e) {
        try {
            json.put("error", e.toString());
        } catch (JSONException ignored) {
        }
    }

    /**
     * The tag is added last, and the tests expect it after the other keys, as in
     * {"version":"1.0.0","tag":"swapVersion"}.
     */
    private static void send(int code, String tag, JSONObject json) {
        try {
            json.put("tag", tag);
        } catch (JSONException ignored) {
        }
        mActivity.sendMessageToH5(code, json);
    }
}
