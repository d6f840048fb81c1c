/*
 * Robolectric tests of the artist grid and an author's works grid, both paged from the content
 * server. The artist grid loads 20 artists in two staggered columns, loads page 2 when scrolled
 * far down, and a cell tap opens either the author's grid or a web detail page depending on
 * BaseApplication.appConfig.mask_status. The works grid asks for the artist's authorId and plays a
 * tapped work through the application's shared MediaPlayer.
 */
package com.alribex.mamaguangchangwu.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alribex.mamaguangchangwu.R;
import com.example.UniWebView2Activity;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.model.AppConfig;
import com.example.threelibrary.model.SuperBean;
import com.example.threelibrary.util.TrStatic;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testing.AppServer;
import testing.AppTest;
import testing.MainLooper;
import testing.Screens;

/** The artist grid and an author's grid, paged from the content server. */
@RunWith(RobolectricTestRunner.class)
public class ArtGridTest extends AppTest {
    private final ContentServer server = AppServer.get();

    private static RecyclerView grid(android.app.Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static View cell(android.app.Activity screen, int position) {
        return Screens.itemAt(grid(screen), position);
    }

    @Test
    public void artistsArePagedInTwoColumnsAndATapOpensTheirDetailOrTheirGrid() {
        // The endpoint and category come in through extras, so requests go to "/arts2".
        ArtlistActivity artists = Screens.open(ArtlistActivity.class, new Intent().putExtra("title", "名师")
                .putExtra("api", TrStatic.apiBaseUrl + "/arts2").putExtra("category", "gcw"));
        MainLooper.waitFor(() -> grid(artists).getAdapter().getItemCount() == 20);
        assertEquals(2, ((StaggeredGridLayoutManager) grid(artists).getLayoutManager()).getSpanCount());
        SmartRefreshLayout refresh = artists.findViewById(R.id.refreshLayout);
        // Scrolling far past the end triggers loading more, which adds the 5 rows of page 2 to the
        // first 20.
        grid(artists).scrollBy(0, 100000);
        MainLooper.waitFor(() -> grid(artists).getAdapter().getItemCount() == 25);
        assertEquals("2", server.requests("/arts2").get(server.requests("/arts2").size() - 1).params.get("page"));
        // After the load finishes the refresh layout is either out of data or no longer loading.
        assertTrue(refresh.noMoreData || !refresh.loading);

        // A fresh AppConfig makes a tap open the author's grid, passing the artist as the "art"
        // extra.
        BaseApplication.appConfig = new AppConfig();
        cell(artists, 0).findViewById(com.example.threelibrary.R.id.parent).performClick();
        Intent author = Screens.nextStarted();
        assertEquals(ArtgcwListActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("a1", ((SuperBean) author.getSerializableExtra("art")).getmId());

        // With mask_status 1 the same tap opens the web view at the author detail route for the
        // artist's mId instead.
        BaseApplication.appConfig.mask_status = 1;
        cell(artists, 0).findViewById(com.example.threelibrary.R.id.parent).performClick();
        Intent detail = Screens.nextStarted();
        assertEquals(UniWebView2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(BaseApplication.uniWebBaseUrl + "#/pages/gcw/authDetail?mid=a1", detail.getStringExtra("webUrl"));
    }

    @Test
    public void anAuthorsGridListsTheirWorksAndATapPlaysOne() {
        // The artist's authorId "3" is what the works request sends as its authorId parameter.
        SuperBean artist = new Gson().fromJson("{\"mId\":\"a3\",\"authorId\":\"3\",\"name\":\"春英3\"}", SuperBean.class);
        ArtgcwListActivity works = Screens.open(ArtgcwListActivity.class, new Intent().putExtra("art", artist)
                .putExtra("api", TrStatic.apiBaseUrl + "/getHaokanList"));
        MainLooper.waitFor(() -> grid(works).getAdapter().getItemCount() == 20);
        assertEquals("3", server.requests("/getHaokanList").get(0).params.get("authorId"));
        assertEquals("正面演示1", ((TextView) cell(works, 0).findViewById(com.example.threelibrary.R.id.remen_title))
                .getText().toString());

        // Registers the work's video so the shadow MediaPlayer can prepare it; the tap then plays
        // it on BaseApplication.instance.mediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.address() + "/files/v1.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        cell(works, 0).findViewById(com.example.threelibrary.R.id.parent).performClick();
        MainLooper.waitFor(() -> BaseApplication.instance.mediaPlayer.isPlaying());
    }
}
