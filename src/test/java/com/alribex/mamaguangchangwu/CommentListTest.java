/*
 * Opens the comment list for piece 7 on the shared test content server. It checks that a blank
 * comment is refused with a toast, and that a real one is posted to /postSquareCommit with the
 * piece id, fun 1 and the text.
 */
package com.alribex.mamaguangchangwu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.alribex.mamaguangchangwu.bean.PieceBean;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.AppServer;
import testing.AppTest;
import testing.MainLooper;
import testing.Screens;

/** The comment list of a piece. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest extends AppTest {
    private final ContentServer server = AppServer.get();

    @Test
    public void aCommentIsPostedForThePieceAndBlankTextRefused() {
        CommentListActivity list = Screens.open(CommentListActivity.class, new Intent().putExtra("piece", new PieceBean(7)));
        EditText input = list.findViewById(R.id.msg_edit_text);
        // A single space counts as blank, so the text is trimmed before the empty check.
        input.setText(" ");
        list.findViewById(R.id.submit).performClick();
        Screens.idle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("动作真美");
        list.findViewById(R.id.submit).performClick();
        // Waiting until the input clears gives the post time to finish before the server's
        // recorded requests are read.
        MainLooper.waitFor(() -> input.getText().length() == 0);
        // The blank attempt sent nothing, so the first request recorded for this path is the real
        // comment.
        ContentServer.Request post = server.requests("/postSquareCommit").get(0);
        assertEquals("7", post.params.get("activity_id"));
        assertEquals("1", post.params.get("fun"));
        assertEquals("动作真美", post.params.get("content"));
    }
}
