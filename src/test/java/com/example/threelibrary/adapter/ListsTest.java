/*
 * Tests BaseRecyclerAdapter through each of its three pairs of layout and bind hooks, along with
 * its refresh and loadMore updates. It also tests how the reply list text view renders its rows
 * and routes taps, and pull-to-refresh and load-more on SmartRefreshLayout. Each test runs in a
 * freshly opened InfoActivity with a new RecyclerView and linear layout manager. Rows are read
 * back through Screens.itemAt, always from the device-IP text view that every adapter here binds.
 */
package com.example.threelibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.threelibrary.R;
import com.example.threelibrary.login.InfoActivity;
import com.example.threelibrary.util.CommentListTextView;
import com.example.threelibrary.util.TrStatic;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.AppTest;
import testing.Screens;

/** The library's list adapter in its three hook forms, the reply list and the pull-to-refresh layout. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTest {
    private InfoActivity screen;
    private RecyclerView list;


    @Before
    public void setUp() {
        // The screen only provides a context. The list is not in the screen's layout unless a test
        // adds it.
        screen = Screens.open(InfoActivity.class);
        list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
    }

    private String row(int position) {
        return ((TextView) Screens.itemAt(list, position).findViewById(R.id.tvDeviceIp)).getText().toString();
    }

    @Test
    public void eachHookFormInflatesAndBindsItsItems() {
        list.setAdapter(new BaseRecyclerAdapter<String>(new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            protected int getMyItemViewType(String model) {
                return R.layout.item_device;
            }

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, int position, int viewPosition) {
                // The position is appended after the model, so the second row reads A:b1.
                holder.text(R.id.tvDeviceIp, "A:" + model + position);
            }
        });
        assertEquals("A:b1", row(1));

        list.setAdapter(new BaseRecyclerAdapter<String>(new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            protected int getLayoutId(String model) {
                return R.layout.item_device;
            }

            @Override
            protected void onBindItem(SmartViewHolder holder, List<String> model, String itemModel, int position, int viewTypeId) {
                // model here is the whole list, so the first row reads B:a2: the item a followed
                // by the list size 2.
                holder.setText(R.id.tvDeviceIp, "B:" + itemModel + model.size());
            }
        });
        assertEquals("B:a2", row(0));

        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(new ArrayList<>(Arrays.asList("a"))) {
            @Override
            protected int getItemLayout(String model) {
                return R.layout.item_device;
            }

            @Override
            protected void bindItem(SmartViewHolder holder, List payloads, String item, int position, int start) {
                holder.setText(R.id.tvDeviceIp, "C:" + item);
            }
        };
        list.setAdapter(adapter);
        // refresh replaces the two items "a", "b" with "x" and "y", leaving 2. loadMore then
        // appends "z", making 3 with "z" at position 2.
        adapter.refresh(Arrays.asList("x", "y"));
        assertEquals(2, adapter.getItemCount());
        assertEquals("C:x", row(0));
        adapter.loadMore(Arrays.asList("z"));
        assertEquals(3, adapter.getItemCount());
        assertEquals("C:z", row(2));
    }

    @Test
    public void theReplyListRendersRowsAndReportsEachTapApart() {
        CommentListTextView replies = new CommentListTextView(screen, null);
        List<String> taps = new ArrayList<>();
        replies.setonCommentListener(new CommentListTextView.onCommentListener() {
            @Override
            public void onNickNameClick(int position, CommentListTextView.CommentInfo info) {
                taps.add("name" + position);
            }

            @Override
            public void onToNickNameClick(int position, CommentListTextView.CommentInfo info) {
                taps.add("to" + position);
            }

            @Override
            public void onCommentItemClick(int position, CommentListTextView.CommentInfo info) {
                taps.add("item" + position + info.getNickname());
            }

            @Override
            public void onOtherClick(View v) {
                taps.add("other");
            }
        });
        replies.setData(Arrays.asList(
                new CommentListTextView.CommentInfo().setNickname("张三").setComment("好看"),
                new CommentListTextView.CommentInfo().setNickname("李四").setTonickname("张三").setComment("同意")));
        // A plain comment renders as name, colon, comment. A reply puts the reply word and the
        // target name between them, and rows are joined by a newline.
        assertEquals("张三: 好看\n李四 回复 张三: 同意", replies.getText().toString());

        Spanned text = (Spanned) replies.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Five spans: nickname and comment in row 0 make 2, and nickname, reply target and comment
        // in row 1 make 3.
        assertEquals(5, spans.length);
        // All three taps fall in row 1, so each reports position 1, in the order nickname, reply
        // target, comment item.
        tap(replies, spans, text, "李四");
        tap(replies, spans, text, "张三");
        tap(replies, spans, text, ": 同意");
        // A plain click reaches onOtherClick. The three taps above, each followed by a click,
        // added no "other", so the view tells a span tap from a plain click.
        replies.performClick();
        assertEquals(Arrays.asList("name1", "to1", "item1李四", "other"), taps);
    }

    /** Taps the span that starts where the given text last starts. */
    private static void tap(TextView view, ClickableSpan[] spans, Spanned text, String part) {
        // lastIndexOf takes the later match, so "张三" hits the reply target in row 1 and not the
        // nickname in row 0.
        int start = text.toString().lastIndexOf(part);
        for (ClickableSpan span : spans) {
            if (text.getSpanStart(span) == start) {
                span.onClick(view);
                // Each span tap is followed by the view's own click, which checks that the view
                // does not also report that tap as an other click.
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no span at " + part);
    }

    @Test
    public void pullingDownRefreshesAndTheListsEndLoadsMoreUntilThereIsNoMore() {
        SmartRefreshLayout layout = new SmartRefreshLayout(screen);
        layout.addView(list);
        // A fixed 480 by 800 size gives the list a real height, so scrolls and pulls have distance
        // to act on.
        screen.setContentView(layout, new FrameLayout.LayoutParams(480, 800));
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                calls.add("more");
            }
        });
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            items.add("" + i);
        }
        list.setAdapter(new BaseRecyclerAdapter<String>(items) {
            @Override
            protected int getItemLayout(String model) {
                return R.layout.item_device;
            }
        });
        // Runs pending layout so the list has rows on screen before any gesture.
        Screens.idle();

        pull(layout, 0, 300);
        assertEquals(Arrays.asList("refresh"), calls);
        // A second pull while the first refresh is still open does not call onRefresh again.
        pull(layout, 0, 300);
        assertEquals(1, calls.size());
        layout.finishRefresh();

        list.scrollToPosition(39);
        // Scrolling far past the last row reaches the end, and load-more fires once the looper
        // runs.
        list.scrollBy(0, 10000);
        Screens.idle();
        assertEquals(Arrays.asList("refresh", "more"), calls);
        // Once no more data is marked, scrolling away and back to the end fires no further load.
        layout.finishLoadMoreWithNoMoreData();
        list.scrollBy(0, -200);
        list.scrollBy(0, 10000);
        assertEquals(2, calls.size());

        // disableRefresh turns both refresh and load-more off but leaves overscroll bounce on, so
        // a pull from the top now calls nothing.
        TrStatic.disableRefresh(layout);
        assertFalse(layout.enableRefresh);
        assertFalse(layout.enableLoadMore);
        list.scrollToPosition(0);
        Screens.idle();
        pull(layout, 0, 300);
        assertEquals(2, calls.size());
        assertTrue(layout.enableOverScrollBounce);
    }

    private static void pull(View layout, float from, float to) {
        // Sends down, move and up at x 100, each 10 ms apart. Dragging y from 0 to 300 makes the
        // pull-down.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, to, 0));
    }
}
