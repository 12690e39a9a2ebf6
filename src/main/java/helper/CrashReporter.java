/*
 * Appends each report through one synchronized write that stamps the date, the kind and the last
 * user id. init installs the uncaught-exception handler once, but updates on every call the
 * activity whose files folder is used.
 */
package helper;

import android.util.Log;

import demo.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 崩溃与页面错误报告：每条报告追加到应用文件夹的 crash.log，并写入日志。
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static MainActivity mActivity;
    /**
     * Empty until setUserId runs, so earlier entries read user= with nothing after it.
     */
    private static String mUserId = "";
    private static boolean started;

    /**
     * loadWebView runs again on each relaunch; the handler is installed only the first time.
     */
    public static void init(MainActivity activity) {
        mActivity = activity;
        if (started) {
            return;
        }
        started = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                write("crash", Log.getStackTraceString(e));
                // Passing the exception on to the earlier handler keeps its behaviour, such as
                // ending the process, after the entry is written.
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }

    public static void reportError(String log) {
        write("error", log);
    }

    public static void setUserId(String uid) {
        mUserId = uid;
    }

    /**
     * Synchronized so that entries written from different threads, such as a page error and a
     * crash, do not interleave in the file.
     */
    private static synchronized void write(String kind, String text) {
        String entry = new Date() + " " + kind + " user=" + mUserId + "\n" + text + "\n\n";
        Log.e(TAG, entry);
        try (FileWriter writer = new FileWriter(new File(mActivity.getFilesDir(), "crash.log"), true)) {
            writer.write(entry);
        } catch (IOException e) {
            Log.e(TAG, "report not written", e);
        }
    }
}
