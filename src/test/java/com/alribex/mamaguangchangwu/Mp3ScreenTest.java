/*
 * Robolectric tests drive the MP3 list screen against the shared content server: listing,
 * tap-to-play, reselection on resume, the confirm-then-download flow and the download service
 * itself. setUp builds a real MusicService and binds every bindService call for it to that
 * instance, so the screen and the assertions see the same player state. open() loads the screen
 * and waits for the server's two tracks, and the row and text helpers read views out of those
 * bound rows. Downloads need both storage permissions and a stored "userinfo" object before they
 * go through, and each download prompt is a ConfirmPopupView that confirm() accepts.
 */
package com.alribex.mamaguangchangwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alribex.mamaguangchangwu.service.DownloadAriaService;
import com.alribex.mamaguangchangwu.service.MusicService;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.FrameActivity;
import com.example.threelibrary.database.down.DownFile;
import com.example.threelibrary.login.ChooseLoginActivity;
import com.example.threelibrary.model.UserInfo;
import com.example.threelibrary.util.ObjectStore;
import com.example.threelibrary.util.TrStatic;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import testing.AppServer;
import testing.AppTest;
import testing.MainLooper;
import testing.Screens;

/** The MP3 list, its downloads and its music and download services. */
@RunWith(RobolectricTestRunner.class)
public class Mp3ScreenTest extends AppTest {
    /**
     * Every test talks to the same server, so request counts taken from it are compared as
     * before/after differences rather than absolute totals.
     */
    private final ContentServer server = AppServer.get();
    private MusicService music;

    @Before
    public void setUp() {
        // The service is created directly so the test holds the instance whose index and playing
        // state it asserts on.
        music = Robolectric.buildService(MusicService.class).create().get();
        // Any bindService for MusicService is answered with this instance's binder, so tracks the
        // screen plays are visible through the music field.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), music.onBind(null));
        // Registers a playable source for the first track so the shadow MediaPlayer can prepare
        // it; 245000 ms is 4 min 5 s, the same length the first row shows as "4:05".
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.address() + "/files/m1.mp3"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(245000, 0));
    }

    /**
     * Waits for exactly two rows because every test here depends on the server's two-track list
     * having arrived before rows are read.
     */
    private Mp3XImaDetailActivity open() {
        Mp3XImaDetailActivity screen = Screens.open(Mp3XImaDetailActivity.class, new Intent().putExtra("title", "舞曲"));
        MainLooper.waitFor(() -> list(screen).getAdapter().getItemCount() == 2);
        return screen;
    }

    private static RecyclerView list(Mp3XImaDetailActivity screen) {
        return screen.findViewById(com.example.threelibrary.R.id.recyclerView);
    }

    private static View row(Mp3XImaDetailActivity screen, int position) {
        return Screens.itemAt(list(screen), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTracksAreListedAndATapPlaysOne() {
        Mp3XImaDetailActivity screen = open();
        assertEquals("舞曲", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        View first = row(screen, 0);
        assertEquals("1", text(first, com.example.threelibrary.R.id.index));
        assertEquals("最炫民族风", text(first, com.example.threelibrary.R.id.item_title));
        assertEquals("4:05", text(first, com.example.threelibrary.R.id.little_time));
        assertEquals("12.3万", text(first, com.example.threelibrary.R.id.playtimes));
        assertEquals("12-15", text(first, com.example.threelibrary.R.id.date));
        assertEquals("下载Mp3", text(first, com.example.threelibrary.R.id.down_mp3));
        View second = row(screen, 1);
        // The second track has no duration or play count, so its clock icon is hidden and its
        // count falls back to "--".
        assertEquals(View.GONE, second.findViewById(com.example.threelibrary.R.id.img_litte_time).getVisibility());
        assertEquals("--", text(second, com.example.threelibrary.R.id.playtimes));

        // A tap on the row wrapper both marks the row as playing and starts the track at index 0
        // in the bound service.
        first.findViewById(com.example.threelibrary.R.id.mp3_item_wrap).performClick();
        // The row is looked up again after the tap so the assertions read the view as bound after
        // the click, not the one captured before it.
        first = row(screen, 0);
        assertEquals(View.VISIBLE, first.findViewById(com.example.threelibrary.R.id.expand).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(com.example.threelibrary.R.id.playing).getVisibility());
        assertEquals(View.GONE, first.findViewById(com.example.threelibrary.R.id.index).getVisibility());
        assertEquals(0, music.getCurrentIndex());
        // Playback starts asynchronously after prepare, so this polls instead of asserting at
        // once.
        MainLooper.waitFor(music::isPlaying);
    }

    @Test
    public void onResumeTheServicesCurrentTrackIsSelected() {
        ActivityController<Mp3XImaDetailActivity> controller = Robolectric.buildActivity(Mp3XImaDetailActivity.class,
                new Intent().putExtra("title", "舞曲")).setup();
        Mp3XImaDetailActivity screen = controller.get();
        MainLooper.waitFor(() -> list(screen).getAdapter().getItemCount() == 2);
        // The track is started on the service, not through the screen, so only the pause/resume
        // cycle can move the playing mark to row 1 and restore row 0's index number.
        music.play(screen.mp3ListManager.mp3List, 1);
        controller.pause().resume();
        assertEquals(View.VISIBLE, row(screen, 1).findViewById(com.example.threelibrary.R.id.playing).getVisibility());
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(com.example.threelibrary.R.id.index).getVisibility());
    }

    @Test
    public void aTrackIsDownloadedOnceAfterThePermissionAndTheSignIn() {
        // Both storage permissions are granted up front so the download path goes straight to the
        // confirm popup instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Mp3XImaDetailActivity screen = open();
        // The second track is refused after confirming, which shows in a toast rather than a
        // download.
        row(screen, 1).findViewById(com.example.threelibrary.R.id.down_mp3).performClick();
        confirm();
        MainLooper.waitFor(() -> "版权原因，暂不能下载".equals(ShadowToast.getTextOfLatestToast()));

        // With no stored user the confirmed download opens the sign-in screen instead of
        // downloading.
        row(screen, 0).findViewById(com.example.threelibrary.R.id.down_mp3).performClick();
        confirm();
        assertEquals(ChooseLoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        UserInfo user = new UserInfo();
        user.setUuid("u1");
        // Storing a user under "userinfo" is what the next attempt treats as being signed in.
        ObjectStore.put(screen, "userinfo", user);
        row(screen, 0).findViewById(com.example.threelibrary.R.id.down_mp3).performClick();
        confirm();
        MainLooper.waitFor(() -> "已下载".equals(text(row(screen, 0), com.example.threelibrary.R.id.down_mp3)));
        // Exactly one downfile row for m1 shows the confirmed download was recorded once.
        assertEquals(1, BaseApplication.downloadDb.select("select * from downfile where mId = ?", "m1").size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(service -> service.getComponent().getClassName().equals(DownloadAriaService.class.getName())));

        // The detail request count is noted so the repeat tap below can be shown to send nothing.
        int asked = server.requests("/mp3detail").size();
        // No confirm() here: an already downloaded track is answered at once with a toast, without
        // a popup or another /mp3detail request.
        row(screen, 0).findViewById(com.example.threelibrary.R.id.down_mp3).performClick();
        Screens.idle();
        assertEquals("已经下载了", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.requests("/mp3detail").size());
    }

    /**
     * The popup appears asynchronously, so this waits until a ConfirmPopupView is both current and
     * showing before clicking its confirm button.
     */
    private static void confirm() {
        MainLooper.waitFor(() -> Screens.popup() instanceof ConfirmPopupView && ((ConfirmPopupView) Screens.popup()).isShow());
        ((ConfirmPopupView) Screens.popup()).confirmButton.performClick();
    }

    @Test
    public void aFailedDetailRequestShowsTheFailedStateAndTheRelatedListOpens() {
        Mp3XImaDetailActivity screen = open();
        // The related-list button opens FrameActivity carrying the frame key, the track's mId as
        // CategoryId and its title.
        row(screen, 0).findViewById(com.example.threelibrary.R.id.open_video_list).performClick();
        Intent frame = Screens.nextStarted();
        assertEquals(FrameActivity.class.getName(), frame.getComponent().getClassName());
        assertEquals(2024, frame.getIntExtra("Frame_Key", 0));
        assertEquals("m1", frame.getStringExtra("CategoryId"));
        assertEquals("最炫民族风", frame.getStringExtra("title"));

        // The base URL is pointed at a port on the loopback address where the detail request
        // fails, so the download tap ends in the failed state.
        TrStatic.baseUrl = "http://127.0.0.1:1";
        row(screen, 0).findViewById(com.example.threelibrary.R.id.down_mp3).performClick();
        // The failed request leaves the in-progress collect icon showing and the normal one
        // hidden.
        MainLooper.waitFor(() -> screen.findViewById(com.example.threelibrary.R.id.collectIvIng).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(com.example.threelibrary.R.id.collectIv).getVisibility());
    }

    @Test
    public void theDownloadServiceFetchesTheFileAndMarksItsRow() throws Exception {
        // The task is built from JSON with mId m1 and category "4", then given the server's file
        // URL and a path under the cache directory.
        DownFile task = new Gson().fromJson("{\"mId\":\"m1\",\"cateGory\":\"4\"}", DownFile.class);
        task.setUrl(server.address() + "/files/m1.mp3");
        task.setPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "down/m1").getPath());
        // The row is inserted before the service starts so the service has an existing m1 row
        // whose status it can update.
        BaseApplication.downloadDb.insertEntity(task);
        Intent start = new Intent().putExtra("downFile", new Gson().toJson(task));
        // Starts the service with the task serialized as JSON in the "downFile" extra, using flags
        // 0 and start id 1.
        Robolectric.buildService(DownloadAriaService.class, start).create().startCommand(0, 1);
        // Status "1" in the downfile row is the mark the test waits for before reading the file.
        MainLooper.waitFor(() -> "1".equals(status()));
        // The written file must hold exactly the bytes the server serves for m1.mp3.
        assertEquals("audio-bytes", new String(Files.readAllBytes(new File(task.getPath()).toPath()), "UTF-8"));
    }

    /**
     * Reads the status column for m1 straight from the database; it returns null while no row
     * exists, and the cursor is closed by try-with-resources.
     */
    private static String status() {
        try (android.database.Cursor row = BaseApplication.downloadDb.getReadableDatabase()
                .rawQuery("select status from downfile where mId = ?", new String[]{"m1"})) {
            return row.moveToNext() ? row.getString(0) : null;
        }
    }
}
