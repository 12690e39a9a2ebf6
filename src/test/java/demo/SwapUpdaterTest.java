/*
 * Runs the update flow through the bridge calls the page makes, checking each reply script and the
 * files left in the app folder.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The update server's two files are served as file URLs. */
public class SwapUpdaterTest extends GameTestBase {
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    /**
     * Writes a zip holding only index.html with the version in it, plus a descriptor naming that
     * version and the zip's file URL. For example, 2.0.0 gives <p>2.0.0</p>. It returns the
     * descriptor's URL.
     */
    private String serve(String version) throws Exception {
        File zip = server.newFile("game.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(("<p>" + version + "</p>").getBytes("UTF-8"));
        }
        File json = server.newFile("update.json");
        Files.write(json.toPath(), ("{\"version\":\"" + version + "\",\"url\":\"" + zip.toURI() + "\"}").getBytes("UTF-8"));
        return json.toURI().toString();
    }

    @Test
    public void versionIsTheShippedOne() throws Exception {
        bridge.JS_Swapper_GetVersion("");
        // There is no swap/current yet, so the version comes from the bundled version file.
        assertEquals("onNativeMessage(501,{\"version\":\"1.0.0\",\"tag\":\"swapVersion\"})", awaitPage("swapVersion"));
    }

    @Test
    public void checkFindsANewVersion() throws Exception {
        bridge.JS_Swapper_CheckUpdate(serve("2.0.0"));
        assertEquals("onNativeMessage(502,{\"hasUpdate\":true,\"version\":\"2.0.0\",\"tag\":\"swapCheckUpdate\"})",
                awaitPage("swapCheckUpdate"));
    }

    @Test
    public void updateThenRelaunchRunsTheNewFiles() throws Exception {
        // The check must come first, because startUpdate downloads from the URL the check
        // remembered.
        bridge.JS_Swapper_CheckUpdate(serve("2.0.0"));
        awaitPage("swapCheckUpdate");
        bridge.JS_Swapper_StartUpdate("");
        assertTrue(awaitPage("swapStartUpdate").contains("\"done\":true"));

        // After the main looper runs, the page is reloaded from the swapped-in current/index.html,
        // and the version is then read from current.
        bridge.JS_Swapper_RelaunchOnUpdateDone("");
        shadowOf(activity.getMainLooper()).idle();
        File index = new File(activity.getFilesDir(), "swap/current/index.html");
        assertEquals(Uri.fromFile(index).toString(), page.getLastLoadedUrl());
        assertEquals("<p>2.0.0</p>", new String(Files.readAllBytes(index.toPath()), "UTF-8"));
        bridge.JS_Swapper_GetVersion("");
        assertTrue(awaitPage("swapVersion").contains("\"version\":\"2.0.0\""));
    }

    @Test
    public void failedCheckIsToldAndLeavesNothingToStart() throws Exception {
        // A missing descriptor fails the check, which also clears any remembered update. The start
        // then reports no update found and leaves no next folder.
        bridge.JS_Swapper_CheckUpdate(new File(server.getRoot(), "missing.json").toURI().toString());
        assertTrue(awaitPage("swapCheckUpdate").contains("\"error\":\"java.io.FileNotFoundException"));
        bridge.JS_Swapper_StartUpdate("");
        assertTrue(awaitPage("swapStartUpdate").contains("no update found"));
        assertFalse(new File(activity.getFilesDir(), "swap/next").exists());
    }
}
