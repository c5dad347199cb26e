/*
 * Runs three native modules under Robolectric and checks what each one hands back through a
 * Result. The network module reports state read from the shadowed ConnectivityManager, the back
 * module moves the current activity's task to the back, and the file-cache module sizes and clears
 * the app's cache directories. Each test object builds its own ReactHarness, so app state is not
 * shared between tests.
 */
package com.belrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.belrara.ReactHarness.Result;
import com.belrara.modules.NetworkModule;
import com.belrara.tools.backandroid.BackAndroidModule;
import com.belrara.tools.filecache.FileCacheModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SystemModulesTest {
    private final ReactHarness rn = new ReactHarness();

    @Test
    public void networkModuleTellsWhetherANetworkIsConnected() {
        NetworkModule network = rn.module("NetworkModule");
        Result connected = new Result();
        network.isConnected(connected);
        assertEquals(true, connected.value);

        // Clearing the shadow's active network info turns isConnected from true to false;
        // Robolectric's default state counts as connected.
        shadowOf((ConnectivityManager) rn.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Result offline = new Result();
        network.isConnected(offline);
        assertEquals(false, offline.value);
    }

    @Test
    public void backAndroidModuleMovesTheCurrentActivitysTaskBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The module acts on the context's current activity, so the activity is resumed on the
        // context before moveTaskToBack is called.
        rn.context.onHostResume(activity);
        BackAndroidModule back = rn.module("BackAndroidModule");
        back.moveTaskToBack();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    /**
     * Creates the parent folders first so nested paths like images/b.bin can be written, then
     * fills the file with the given number of zero bytes.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void fileCacheModuleCountsTheCachesBytesThenClearsThem() throws IOException {
        write(new File(rn.app.getCacheDir(), "a.bin"), 100);
        write(new File(rn.app.getCacheDir(), "images/b.bin"), 20);
        write(new File(rn.app.getExternalCacheDir(), "c.bin"), 3);
        FileCacheModule cache = rn.module("FileCacheModule");
        Result size = new Result();
        cache.getCacheSize(size);
        // The size sums every file under both cache directories, subfolders included: 100 + 20 + 3
        // = 123, reported as a double.
        assertEquals(123.0, size.value);

        Result cleared = new Result();
        cache.clearCache(cleared);
        assertEquals("success", cleared.value);
        Result after = new Result();
        cache.getCacheSize(after);
        assertEquals(0.0, after.value);
        // Clearing empties the cache directory but leaves the directory itself in place.
        assertTrue(rn.app.getCacheDir().isDirectory());
    }
}
