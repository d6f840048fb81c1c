/*
 * Shows the comments on one piece passed in the launching intent, and lets the user post a comment
 * or a reply and toggle likes. getComment fills the shared collection one page at a time.
 * Pull-to-refresh resets page to 1, and load-more increments it until a short page sets noMore.
 * Tapping a row or a sub-comment stores parent_id, toId and toUuid, which commentInsert sends with
 * the typed text; a successful post calls initComment to clear them. Like taps send a request,
 * change the local item at once and post a message to myhandler, which redraws the list.
 */
package com.alribex.mamaguangchangwu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alribex.mamaguangchangwu.bean.CommentBean;
import com.alribex.mamaguangchangwu.bean.PieceBean;
import com.alribex.mamaguangchangwu.util.Static;
import com.example.threelibrary.adapter.BaseRecyclerAdapter;
import com.example.threelibrary.adapter.SmartViewHolder;
import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.util.CommentListTextView;
import com.example.threelibrary.util.ResultUtil;
import com.example.threelibrary.util.TrStatic;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Row clicks from the adapter arrive in onItemClick through this listener, which makes the tapped
 * top-level comment the reply target.
 */
public class CommentListActivity extends MActivity implements AdapterView.OnItemClickListener {
    /**
     * Backing list shared by the adapter, the paging callbacks and the like listeners; the like
     * listeners index into it by the position the row was bound with.
     */
    List<CommentBean> collection = new ArrayList<>();
    private BaseRecyclerAdapter<CommentBean> mAdapter;
    RefreshLayout refreshLayout;
    /**
     * Page number of the latest getComment request; it starts at 1 and goes back to 1 on every
     * pull-to-refresh.
     */
    private int page = 1;
    /**
     * Set once a page returns fewer than 20 items; load-more then stops asking the server until a
     * refresh clears it.
     */
    private boolean noMore = false;
    /**
     * Reply target sent by commentInsert; parent_id and toId of -1 with an empty toUuid mean a
     * plain comment on the piece, which is the state initComment restores.
     */
    int parent_id = -1;
    int toId = -1;
    String toUuid = "";
    /**
     * Sent unchanged as the fun parameter of the list, post and like requests.
     */
    int fun = 1;
    EditText msg_edit_text;
    Button submit;
    /**
     * Latest text of the input, kept in step by the text watcher; initComment empties it in
     * onCreate before any tap can read it.
     */
    String msg = "一起聊聊呗";
    private Activity thisActivity;
    public final int WEIXIN = 1;
    private PieceBean pieceBean;
    private String name;
    /**
     * Id of the piece being commented on, sent as id when listing and as activity_id when posting.
     */
    int id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        thisActivity = this;
        Minit(this);
        // The activity must be started with a PieceBean under the piece key, because its id is
        // read straight away.
        pieceBean = (PieceBean) getIntent().getSerializableExtra("piece");
        id = pieceBean.getId();
        msg_edit_text = findViewById(R.id.msg_edit_text);
        submit = findViewById(R.id.submit);
        msg_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Grey for empty text and yellow for one or more characters, spaces included; the
                // click handler still rejects text that is only whitespace.
                msg = msg_edit_text.getText().toString();
                if (msg.length() < 1) {
                    submit.setBackgroundResource(R.drawable.radius_grey_button);
                } else {
                    submit.setBackgroundResource(R.drawable.radius_yellow_button);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input gets a toast and nothing is sent; otherwise the text is
                // echoed in a toast and posted to whatever target parent_id and toId hold.
                if (msg.trim().length() == 0) {
                    TrStatic.showToastOnMain(thisActivity, "评论内容不能为空");
                } else {
                    TrStatic.showToastOnMain(thisActivity, msg);
                    commentInsert(msg);
                }

            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column staggered grid lays the comments out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.getItemAnimator().setChangeDuration(0);//解决RecyclerView调用notifyItemChanged闪烁问题
        recyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<CommentBean>(collection) {
            @Override
            protected int getMyItemViewType(CommentBean model) {
                return R.layout.comment_item;
            }

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final CommentBean model, final int position, int viewType) {
                // Holders stay out of the recycle pool, so a view that shows a reply list is not
                // handed to a comment without replies; the reply list is only ever made visible
                // below, never hidden.
                holder.setIsRecyclable(false);
                holder.text(R.id.nickname, model.getNickname());
                holder.text(R.id.content, model.getContent());
                holder.setNormalImg(R.id.header, model.getAvatar(), thisActivity);
                holder.text(R.id.time, model.getCreated_at());
                holder.text(R.id.comment_total, model.getLikes() + "");
                // An islike of "0" shows the like button; any other value shows the unlike button.
                if (model.getIslike().equals("0")) {
                    holder.viewGroup(R.id.dellike).setVisibility(View.GONE);
                    holder.viewGroup(R.id.dolike).setVisibility(View.VISIBLE);

                } else {
                    holder.viewGroup(R.id.dellike).setVisibility(View.VISIBLE);
                    holder.viewGroup(R.id.dolike).setVisibility(View.GONE);
                }
                // Unliking sends setlike 0 and then updates the local item without waiting for the
                // server, e.g. likes 5 becomes 4 and islike becomes "0". nowPosition must be set
                // before the message, or myhandler skips the redraw.
                holder.viewGroup(R.id.dellike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        like(0, model.getId());

                        collection.get(position).setIslike("0");
                        collection.get(position).setLikes(collection.get(position).getLikes() - 1);
                        nowPosition = position;
                        Message message = Message.obtain();
                        message.what = 1;
                        myhandler.sendMessage(message);

                    }
                });
                // Mirror of the unlike path: setlike 1, islike "1" and the count up by one, e.g. 5
                // to 6.
                holder.viewGroup(R.id.dolike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        like(1, model.getId());
                        collection.get(position).setIslike("1");
                        collection.get(position).setLikes(collection.get(position).getLikes() + 1);
                        nowPosition = position;
                        Message message = Message.obtain();
                        message.what = 1;
                        myhandler.sendMessage(message);

                    }
                });
                // Kept so that a tap on any sub-comment replies inside this top-level comment's
                // thread.
                final int f_parent_id = model.getId();
                if (model.getSecontList().size() > 0) {//如果含有子评论；
                    CommentListTextView commentlist = holder.commentlistTextview(R.id.commentlist);
                    commentlist.setVisibility(View.VISIBLE);

                    List<CommentListTextView.CommentInfo> list = new ArrayList<>();
                    for (int i = 0; i < model.getSecontList().size(); i++) {
                        CommentBean.SecontListBean s = model.getSecontList().get(i);
                        // A positive toId marks a reply to another user, so the target's nickname
                        // and uuid are added for display; otherwise only the author is shown.
                        if (s.getToId() > 0) {//如果是回复;
                            list.add(new CommentListTextView.CommentInfo()
                                    .setID(s.getId())//这里的setID 就是用来识别点击事件是用户点击的哪个子评论的一个标记;
                                    .setUuid(s.getUuid())
                                    .setComment(s.getContent())
                                    .setNickname(s.getNickname())
                                    .setTonickname(s.getToNickname() + "")
                                    .setToUuid(s.getToUuid()));
                        } else {
                            list.add(new CommentListTextView.CommentInfo()
                                    .setID(s.getId())//这里的setID 就是用来识别点击事件是用户点击的哪个子评论的一个标记;
                                    .setUuid(s.getUuid())
                                    .setComment(s.getContent())
                                    .setNickname(s.getNickname()));
                        }
                    }
                    commentlist.setData(list);
                    commentlist.setonCommentListener(new CommentListTextView.onCommentListener() {
                        @Override
                        public void onOtherClick(View view) {

                            Logger.d("onOtherClick\r\n");
                        }

                        @Override
                        public void onNickNameClick(int position, CommentListTextView.CommentInfo mInfo) {
                            Logger.d("onNickNameClick  position = [" + position + "], mInfo = [" + mInfo + "]" + "\r\n");
                        }


                        @Override
                        public void onToNickNameClick(int position, CommentListTextView.CommentInfo mInfo) {
                            Logger.d("onToNickNameClick  position = [" + position + "], mInfo = [" + mInfo + "]" + "\r\n");
                        }


                        @Override
                        public void onCommentItemClick(int position, CommentListTextView.CommentInfo mInfo) {
                            Logger.d("onCommentItemClick  position = [" + position + "], mInfo = [" + mInfo + "]" + "\r\n");
                            // Reply to a sub-comment: the parent is the enclosing top-level
                            // comment, and toId and toUuid are those of the tapped sub-comment,
                            // whose nickname goes into the hint.
                            parent_id = f_parent_id;
                            toId = mInfo.getID();
                            toUuid = mInfo.getUuid();
                            msg_edit_text.setHint("回复" + mInfo.getNickname());
                            msg_edit_text.requestFocus();
                            InputMethodManager imm = (InputMethodManager) msg_edit_text.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            // The keyboard is shown next to the focused input.
                            imm.showSoftInput(msg_edit_text, 0);
                        }
                    });
                }
            }
        });
        mAdapter.setOnItemClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 1 and clears noMore; getComment then replaces the whole list,
                // and its onFinished ends the refresh animation.
                page = 1;
                noMore = false;
                getComment(page);

            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Posted with no delay. When noMore is set, the footer switches to its
                // no-more-data state and no request is made. Otherwise page is advanced before the
                // request, e.g. from 2 to 3; if page 3 fails, onError sets it back to 2.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (noMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        page++;
                        getComment(page);
                        // The footer is closed as soon as the request starts, not when the
                        // response arrives.
                        refreshLayout.finishLoadMore();
                    }
                }, 0);
            }
        });
        // The reply target and input are cleared before the first page is requested.
        initComment();
        getComment(page);
    }

    /**
     * Resets to a plain comment: both ids go back to -1, toUuid and the text are emptied, and the
     * default hint returns. It runs at start-up and after each successful post, so the next post
     * goes to the piece and not to the last reply target.
     */
    public void initComment() {

        parent_id = -1;
        toId = -1;
        toUuid = "";
        msg = "";
        msg_edit_text.setText("");
        msg_edit_text.setHint("一起聊聊呗");

    }

    /**
     * Sends the comment and the current reply target as query parameters of a GET to
     * postSquareCommit. The loading dialog shown here is dismissed in onFinished, which xUtils
     * calls after success, error or cancel. Only success resets the input; the list is not
     * reloaded.
     */
    public void commentInsert(String msg) {
        loading.show();
        RequestParams params = TrStatic.buildRequestParams(Static.API + "/postSquareCommit");
        params.addQueryStringParameter("content", msg);
        params.addQueryStringParameter("activity_id", id + "");
        params.addQueryStringParameter("parent_id", parent_id + "");
        params.addQueryStringParameter("toId", toId + "");
        params.addQueryStringParameter("toUuid", toUuid + "");
        params.addQueryStringParameter("fun", fun + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                Log.d("tbtbtb", result + "错误5");
                return false;
            }

            @Override
            public void onSuccess(String result) {
                initComment();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("tbtbtb", "错误4" + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("tbtbtb", "错误1");
            }

            @Override
            public void onFinished() {
                loading.dismiss();
                Log.d("tbtbtb", "完成");
            }

            @Override
            public int hashCode() {
                Log.d("tbtbtb", "错误3");
                return super.hashCode();
            }
        });
    }

    /**
     * Typed wrapper for a response whose data field holds a list of comments; getData returns that
     * list.
     */
    public class MyResult extends ResultBean {

        public List<CommentBean> data;

        @Override
        public List<CommentBean> getData() {
            return data;
        }

        public void setData(List<CommentBean> data) {
            this.data = data;
        }

    }

    /**
     * Replying to a top-level comment sets parent_id to its id, then focuses the input with a
     * reply hint and opens the keyboard.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        parent_id = collection.get(position).getId();
        msg_edit_text.setHint("回复" + collection.get(position).getNickname());
        msg_edit_text.requestFocus();
        InputMethodManager imm = (InputMethodManager) msg_edit_text.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(msg_edit_text, 0);
    }

    /**
     * Fetches one page of comments for this piece. Page 1 clears the collection, fills it and
     * refreshes the adapter; later pages are appended to the collection and passed to loadMore. A
     * page shorter than 20 items sets noMore, e.g. 7 items on page 3 stops further load-more.
     */
    public void getComment(final int page) {
        String url = "/getCommentList";
        RequestParams params = TrStatic.buildRequestParams(url);
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("id", id + "");
        params.addQueryStringParameter("fun", fun + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false lets xUtils ignore any cached copy and wait for the network
                // result.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                List<CommentBean> datas = ResultUtil.getDataList(result, CommentBean.class).getDataList();
                if (datas.size() < 20) {
                    noMore = true;
                }
                if (page == 1) {
                    collection.clear();
                    collection.addAll(datas);
                    mAdapter.refresh(collection);
                } else {
                    collection.addAll(datas);
                    mAdapter.loadMore(datas);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page is asked for again on the next load-more.
                CommentListActivity.this.page = page - 1;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends the pull-to-refresh indicator, whatever the outcome.
                refreshLayout.finishRefresh();
            }

            @Override
            public int hashCode() {
                return super.hashCode();
            }
        });
    }

    /**
     * Index of the last liked or unliked row; it stays -1 until the first like tap, so myhandler
     * redraws only after one.
     */
    private int nowPosition = -1;
    public Handler myhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 1 comes from the like listeners; the whole list is redrawn from the collection
            // so the changed icon and count appear.
            switch (msg.what) {
                case 1:
                    if (nowPosition != -1) {
                        mAdapter.refresh(collection);
                    }

                    break;

            }
        }
    };

    /**
     * Sends a like (setlike 1) or an unlike (setlike 0) for comment discusId together with mId.
     * The response is only logged and errors are ignored, so the local change the caller made
     * stays either way.
     */
    public void like(int setlike, int discusId) {
        String url = Static.API + "/squarePostLike";
        RequestParams params = TrStatic.buildRequestParams(url);
        params.addQueryStringParameter("mId", mId + "");
        params.addQueryStringParameter("fun", fun + "");
        params.addQueryStringParameter("setlike", setlike + "");
        params.addQueryStringParameter("discusId", discusId + "");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Logger.d(result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Also ends the pull-to-refresh indicator once the like request completes.
                refreshLayout.finishRefresh();
            }

            @Override
            public int hashCode() {
                return super.hashCode();
            }
        });
    }

    /**
     * Overrides the base class with an empty body.
     */
    @Override
    public void dobusiness(Context mContext, int index) {

    }



}
