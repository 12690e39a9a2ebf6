/*
 * Initializes OuidHelper with the activity so that later OUID calls do not throw.
 */
package demo.setup;

import app.sdk.ouid.OuidHelper;

import demo.MainActivity;

/**
 * 启动时最先运行的初始化。
 */
public class GameInitializer {
    public static void init(MainActivity activity) {
        OuidHelper.init(activity);
    }
}
