/*
 * Robolectric tests of CircleVideoActivity against the content server: playback on open, the
 * optional video ad countdown, comment paging and replies, likes, full screen and controller
 * toggling, the saved play list, call interruption and collecting. open() starts the screen for
 * square item 14 and waits until its first page of comments is bound, and the helpers reach the
 * player view, the comment list and the last request the server logged for a path. Actions that
 * need a user go to ChooseLoginActivity until signIn() stores a "userinfo" object, after which the
 * same tap goes through. The "gdt.fill" system property set by the ad test is cleared after every
 * test.
 */
package com.alribex.mamaguangchangwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.cloud.videoplayer.demo.bar.AdvancedMediaController;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.login.ChooseLoginActivity;
import com.example.threelibrary.model.SquareBean;
import com.example.threelibrary.model.UserInfo;
import com.example.threelibrary.util.CommentListTextView;
import com.example.threelibrary.util.ObjectStore;
import com.example.threelibrary.util.TrStatic;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

import testing.AppServer;
import testing.AppTest;
import testing.MainLooper;
import testing.Screens;

/** The video screen: player, ad, comments, controls and collect, against the content server. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest extends AppTest {
    private final ContentServer server = AppServer.get();

    /**
     * Clears the property the ad test sets so a no-fill setting never carries into another test.
     */
    @After
    public void fill() {
        System.clearProperty("gdt.fill");
    }

    /**
     * Item 14's video path, title, "v14" and "m14" extras are what the player URL, collect
     * requests and like requests are later checked against.
     */
    private CircleVideoActivity open() {
        Intent intent = new Intent().putExtra("squareBean", new SquareBean(14, "square/video/14.mp4"))
                .putExtra("title", "小苹果").putExtra("pagram2", "v14").putExtra("mId", "m14");
        CircleVideoActivity video = Screens.open(CircleVideoActivity.class, intent);
        // Waits for comments because the tests read rows as soon as open() returns.
        MainLooper.waitFor(() -> list(video).getAdapter().getItemCount() > 0);
        return video;
    }

    private static RecyclerView list(CircleVideoActivity video) {
        return video.findViewById(R.id.recyclerView);
    }

    private static BDCloudVideoView player(CircleVideoActivity video) {
        return (BDCloudVideoView) ((ViewGroup) video.findViewById(R.id.view_holder)).getChildAt(0);
    }

    private static View row(CircleVideoActivity video, int position) {
        return Screens.itemAt(list(video), position);
    }

    private static void signIn() {
        UserInfo user = new UserInfo();
        user.setUuid("u1");
        ObjectStore.put(RuntimeEnvironment.getApplication(), "userinfo", user);
    }

    private ContentServer.Request last(String path) {
        // The server keeps every request per path, and the newest one is the last in the list.
        return server.requests(path).get(server.requests(path).size() - 1);
    }

    @Test
    public void theVideoPlaysAtOnceWithoutAdsAndItsCommentsLoad() {
        CircleVideoActivity video = open();
        // The player URL is the web host plus "/files/" plus the item's video path.
        assertEquals(TrStatic.webHost + "/files/square/video/14.mp4", player(video).videoPath);
        assertTrue(player(video).isPlaying());
        assertEquals(View.VISIBLE, video.findViewById(R.id.fun_wrap).getVisibility());
        // The first comment page holds 20 rows.
        assertEquals(20, list(video).getAdapter().getItemCount());
        assertEquals("张阿姨", ((TextView) row(video, 0).findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void theVideoAdCountsDownAndItsSkipStartsTheVideo() {
        // Turning on the video ad setting makes open() show the ad container before the video.
        BaseApplication.config.txShiPinAD = 1;
        CircleVideoActivity video = open();
        View ads = video.findViewById(R.id.container);
        TextView time = video.findViewById(R.id.ad_time);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // Advancing 1 ms runs the first countdown tick: 10 s total with skipping allowed after 5
        // s, and the label is not yet clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("10s  |  5s后可跳过", time.getText().toString());
        assertFalse(time.isClickable());
        // After 5 more seconds, 5 s remain and the label turns into the skip text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("5s跳过", time.getText().toString());
        // Skipping hides the ad and starts the video at once.
        time.performClick();
        assertEquals(View.GONE, ads.getVisibility());
        assertTrue(player(video).isPlaying());

        // With no ad fill the container stays hidden and the video still plays.
        System.setProperty("gdt.fill", "none");
        CircleVideoActivity noAd = open();
        assertEquals(View.GONE, noAd.findViewById(R.id.container).getVisibility());
        assertTrue(player(noAd).isPlaying());
    }

    @Test
    public void commentsPageRefreshAndPostWithTheirReplyTarget() throws Exception {
        // Seeds a reply under comment 1 from user u9 through a direct request, so the first row
        // later shows it as "用户u9: 好".
        new URL(server.address() + "/postSquareCommit?activity_id=14&fun=2&parent_id=1&uuid=u9&content=%E5%A5%BD").openStream().close();
        CircleVideoActivity video = open();
        // Page 2 appends 5 more comments to the first 20, and reloading page 1 goes back to 20
        // rows.
        video.getComment(2);
        MainLooper.waitFor(() -> list(video).getAdapter().getItemCount() == 25);
        video.getComment(1);
        MainLooper.waitFor(() -> list(video).getAdapter().getItemCount() == 20);

        // Submitting without a user opens the sign-in screen.
        video.findViewById(R.id.submit).performClick();
        assertEquals(ChooseLoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        signIn();
        EditText input = video.findViewById(R.id.msg_edit_text);
        // Whitespace-only content is rejected with a toast before any request is sent.
        input.setText("   ");
        video.findViewById(R.id.submit).performClick();
        Screens.idle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        // A tap on a reply makes the next comment answer it.
        CommentListTextView replies = row(video, 0).findViewById(R.id.commentlist);
        assertEquals("用户u9: 好", replies.getText().toString());
        Spanned text = (Spanned) replies.getText();
        // The reply span is the last clickable span in the reply list text.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(replies);
        assertEquals("回复用户u9", input.getHint().toString());
        input.setText("真不错");
        video.findViewById(R.id.submit).performClick();
        // The input is cleared once the post is sent, so an empty field marks completion.
        MainLooper.waitFor(() -> input.getText().length() == 0);
        ContentServer.Request post = last("/postSquareCommit");
        assertEquals("真不错", post.params.get("content"));
        assertEquals("14", post.params.get("activity_id"));
        // A reply to a reply carries its parent comment as parent_id and the replied-to user as
        // toUuid.
        assertEquals("1", post.params.get("parent_id"));
        assertEquals("u9", post.params.get("toUuid"));
        // After sending, the hint returns to the default prompt, so the next comment is no longer
        // a reply.
        assertEquals("一起聊聊呗", input.getHint().toString());

        // A tap on a comment's row makes the next comment a reply to it.
        row(video, 1).performClick();
        assertEquals("回复李大妈", input.getHint().toString());
        input.setText("谢谢");
        video.findViewById(R.id.submit).performClick();
        MainLooper.waitFor(() -> "谢谢".equals(last("/postSquareCommit").params.get("content")));
        // A reply to a whole comment uses that comment's own id as parent_id.
        assertEquals(String.valueOf(video.collection.get(1).getId()), last("/postSquareCommit").params.get("parent_id"));
    }

    @Test
    public void aLikeUpdatesTheRowAtOnceAndReachesTheServer() {
        CircleVideoActivity video = open();
        // Liking without a user opens the sign-in screen first.
        row(video, 0).findViewById(R.id.dolike).performClick();
        assertEquals(ChooseLoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        signIn();
        row(video, 0).findViewById(R.id.dolike).performClick();
        Screens.idle();
        // The count and the unlike button update before any server reply, since only the idle run
        // has happened.
        assertEquals("1", ((TextView) row(video, 0).findViewById(R.id.comment_total)).getText().toString());
        assertEquals(View.VISIBLE, row(video, 0).findViewById(R.id.dellike).getVisibility());
        MainLooper.waitFor(() -> !server.requests("/squarePostLike").isEmpty());
        assertEquals("1", last("/squarePostLike").params.get("setlike"));
        assertEquals("m14", last("/squarePostLike").params.get("mId"));
        // The like request names the video by mId and the comment by its id, with setlike 1.
        assertEquals(String.valueOf(video.collection.get(0).getId()), last("/squarePostLike").params.get("discusId"));
    }

    @Test
    public void fullScreenSwapsTheBarsAndTheEmptyAreaTogglesTheController() {
        CircleVideoActivity video = open();
        View header = video.findViewById(R.id.rl_header_bar);
        AdvancedMediaController controller = video.findViewById(R.id.media_controller_bar);
        // Full screen moves the header and controller into the full-screen containers and requests
        // landscape.
        video.findViewById(R.id.ibtn_screen_control).performClick();
        assertSame(video.findViewById(R.id.rl_fullscreen_header), header.getParent());
        assertSame(video.findViewById(R.id.rl_fullscreen_controller), controller.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        // In full screen the back button returns to normal screen and portrait instead of
        // finishing the screen.
        video.findViewById(R.id.rl_back).performClick();
        assertSame(video.findViewById(R.id.rl_normalscreen_header), header.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());

        // Each tap on the empty area toggles the controller, and once shown it hides again by
        // itself after a delay.
        video.onClickEmptyArea(null);
        assertEquals(View.GONE, controller.getVisibility());
        video.onClickEmptyArea(null);
        assertEquals(View.VISIBLE, controller.getVisibility());
        MainLooper.waitFor(() -> controller.getVisibility() == View.GONE);
    }

    @Test
    public void nextAndPreviousWalkTheSavedPlayListToItsEnds() {
        // The saved play list puts the opened video first, so previous is already at the start;
        // commit writes it synchronously before the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("bdplayer", Context.MODE_PRIVATE).edit()
                .putString("mainVideos", "[{\"name\":\"小苹果\",\"url\":\"" + TrStatic.webHost
                        + "/files/square/video/14.mp4\"},{\"name\":\"最炫民族风\",\"url\":\"http://127.0.0.1/v2.mp4\"}]")
                .commit();
        CircleVideoActivity video = open();
        AdvancedMediaController controller = video.findViewById(R.id.media_controller_bar);
        controller.previousButton.performClick();
        assertEquals("已经是第一个", ShadowToast.getTextOfLatestToast());
        // Next moves to the second saved entry and plays it; a further next reports the end.
        controller.nextButton.performClick();
        Screens.idle();
        assertEquals("http://127.0.0.1/v2.mp4", player(video).videoPath);
        assertTrue(player(video).isPlaying());
        controller.nextButton.performClick();
        assertEquals("已经是最后一个", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRingingCallPausesTheVideoUntilTheLineIsIdle() {
        CircleVideoActivity video = open();
        // A ringing call pauses the player and an idle line resumes it.
        video.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertFalse(player(video).isPlaying());
        video.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(player(video).isPlaying());
    }

    @Test
    public void collectingNeedsAUserAndSendsItsStatus() {
        CircleVideoActivity video = open();
        View collect = video.findViewById(R.id.collect);
        View uncollect = video.findViewById(R.id.uncollect);
        // Without a user the collect tap changes nothing.
        collect.performClick();
        assertEquals(View.VISIBLE, collect.getVisibility());
        signIn();
        // With a user collect swaps the two buttons at once and sends status "2" with the "v14"
        // id; uncollect then sends status "1".
        collect.performClick();
        assertEquals(View.GONE, collect.getVisibility());
        assertEquals(View.VISIBLE, uncollect.getVisibility());
        MainLooper.waitFor(() -> !server.requests("/collect").isEmpty());
        assertEquals("2", last("/collect").params.get("status"));
        assertEquals("v14", last("/collect").params.get("collectId"));
        uncollect.performClick();
        MainLooper.waitFor(() -> "1".equals(last("/collect").params.get("status")));
        assertEquals(View.VISIBLE, collect.getVisibility());
    }
}
