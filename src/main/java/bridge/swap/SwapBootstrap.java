package bridge.swap;

import demo.MainActivity;

import java.io.File;

/**
 * 热更新的切换：下载完成的 next/ 在启动或重启时替换 current/，运行中的页面文件不会被改动。
 */
public class SwapBootstrap {

    public static void start(MainActivity activity) {
        File swap = new File(activity.getFilesDir(), SwapUpdater.SWAP_DIR);
        File next = new File(swap, "next");
        // The version file is written last, so it marks a finished download.
        if (!new File(next, SwapUpdater.VERSION_FILE).exists()) {
            return;
        }
        File current = new File(swap, "current");
        delete(current);
        next.renameTo(current);
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
