/*
 * Opens MainActivity against a fresh backend and checks the version check it runs on start. With
 * no newer release, neither the update dialog nor any activity appears. After HomeApi publishes
 * 1.1.0, the dialog offers it; confirming downloads the APK into FileUtil.ROOT_PATH and starts an
 * ACTION_VIEW intent for it through the FileProvider. A second confirm from a new MainActivity
 * installs the same file with no new download. The storage setup in setUp must run before the
 * activity, or the file and the URI roots would point at different folders.
 */
package com.example.dooban.util;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.HomeTestSupport;
import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import backend.HomeApi;

/** The version check when the main screen opens: a newer version is offered, downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends AppTest {

    /**
     * The address the backend serves the APK from. The test reads it directly to compare its bytes
     * with the saved file.
     */
    private static final String DOWNLOAD = "https://downloads.example/apis/web/app/download/KTB.apk";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        // Robolectric gives each test new storage folders, while the app's download folder
        // (FileUtil.ROOT_PATH) and FileProvider's roots stay those of the run's first test that used
        // them. As on a device, where they never move, this test's storage is put back there.
        Path download = Paths.get(FileUtil.ROOT_PATH); // <external>/Android/data/<package>/Download
        // Four getParent calls climb from the Download folder through <package>, data and Android
        // to the external root, which becomes the storage the app sees.
        ShadowEnvironment.setExternalStoragePublicDirectory(download.getParent().getParent().getParent().getParent());
        // The new storage starts empty, so the download folder is created before the app writes
        // into it.
        Files.createDirectories(download);
        // FileProvider keeps its resolved roots in the static field sCache. Clearing it makes the
        // next URI lookup build roots from the storage set above, not from an earlier test's.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Returns the latest dialog only if it is showing and its subtitle starts with the new-version
     * text. The download progress dialog and others therefore give null.
     */
    private static Dialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.subtitle) != null
                && ((TextView) d.findViewById(R.id.subtitle)).getText().toString().startsWith("有新的版本") ? d : null;
    }

    @Test
    public void sameVersionShowsNothing() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView orders = HomeTestSupport.home(main).findViewById(R.id.recyclerView);
        // The version check runs alongside the home loads. Waiting for the home list first makes
        // the absence of a dialog below meaningful.
        waitUntil("the home lists", () -> orders.getAdapter().getItemCount() > 1);
        // Twenty rounds of a 25 ms sleep plus a main-looper idle give a late update dialog or
        // activity about half a second to appear before the asserts.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(null, updateDialog());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        HomeApi.publishRelease("KTB", "1.1.0", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the update dialog", () -> updateDialog() != null);
        Dialog update = updateDialog();
        // The offered version comes from the published release, with a V prefix.
        assertEquals("有新的版本V1.1.0，是否更新?", ((TextView) update.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("取消", ((TextView) update.findViewById(R.id.cancel)).getText().toString());

        // The click goes to the dialog's decor view, so R.id.confirm is looked up inside that
        // dialog.
        click(update.getWindow().getDecorView(), R.id.confirm);
        // Peeking leaves the intent queued, so getNextStartedActivity on the next line returns it.
        waitUntil("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Android 8 and later let the installer take it only from an app that asks for this
        assertTrue(Arrays.asList(main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        // The URI combines the provider authority, the root name download and the file name, so
        // the file must lie under the root that setUp restored.
        assertEquals("content://com.example.dooban.fileprovider/download/KTB.apk", install.getDataString());
        try (InputStream served = new URL(DOWNLOAD).openStream()) {
            // The saved file matches the served bytes exactly, so the download had finished before
            // the installer was started.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(FileUtil.ROOT_PATH, "KTB.apk").toPath()));
        }
        assertFalse(update.isShowing());

        // asked again later, the downloaded file is installed without a new download
        long downloads = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.my_progressbar) != null).count();
        // Counts the dialogs shown so far that hold a progress bar. After the second confirm the
        // count must be unchanged, which shows no new download was shown.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the update dialog", () -> updateDialog() != null);
        click(updateDialog().getWindow().getDecorView(), R.id.confirm);
        // The later activity starts the installer with the same content URI as the first.
        assertEquals(install.getDataString(), shadowOf(later).getNextStartedActivity().getDataString());
        assertEquals(downloads, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.my_progressbar) != null).count());
    }
}
