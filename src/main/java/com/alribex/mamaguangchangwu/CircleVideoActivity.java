/*
 * Plays one square video in a BDCloudVideoView and shows its comment thread below, with paging,
 * likes and replies. onCreate reads the SquareBean from the intent, builds the player in initViews
 * and the comment list in initCommentView. It then either asks for a pre-roll native ad or starts
 * playback at once; the startState flag records that playback may begin, and onPrepared starts the
 * player only when it is set. The fullscreen toggles move headerBar and mediaController between
 * the normal and fullscreen holders. The reply target fields are shared between reply clicks and
 * commentInsert, and initComment resets them. A phone state listener pauses playback during calls
 * and resumes it afterwards.
 */
package com.alribex.mamaguangchangwu;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.cloud.videoplayer.demo.bar.AdvancedMediaController;
import com.baidu.cloud.videoplayer.demo.info.SharedPrefsStore;
import com.baidu.cloud.videoplayer.demo.info.VideoInfo;
import com.baidu.cloud.videoplayer.demo.popview.FullScreenUtils;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.alribex.mamaguangchangwu.bean.CommentBean;
import com.alribex.mamaguangchangwu.bean.PieceBean;
import com.alribex.mamaguangchangwu.util.Static;
import com.example.threelibrary.adapter.BaseRecyclerAdapter;
import com.example.threelibrary.adapter.SmartViewHolder;
import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.model.SquareBean;
import com.example.threelibrary.util.CommentListTextView;
import com.example.threelibrary.util.ResultUtil;
import com.example.threelibrary.util.StringUtils;
import com.example.threelibrary.util.TrStatic;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registers itself as the prepared, completion, error, info, buffering and player-state listener
 * of the single player it builds, and as the item click listener of the comment adapter.
 */
public class CircleVideoActivity extends MActivity implements
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, AdapterView.OnItemClickListener, BDCloudVideoView.OnPlayerStateListener {
    /**
     * Kept as a context for anonymous listeners, where plain this would refer to the listener
     * object instead.
     */
    private AppCompatActivity thisActivity;
    private static final String TAG = "mama";
    public WebSettings settings;
    WebViewClient webViewClient;
    // 安放videoview
    private BDCloudVideoView mVV = null;
    // 控制栏
    private AdvancedMediaController mediaController = null;
    // 头部控制栏
    private RelativeLayout headerBar = null;
    // 全屏状态销毁列表、重建
    private RelativeLayout fullHeaderRl = null;
    private RelativeLayout fullControllerRl = null;
    private RelativeLayout normalHeaderRl = null;
    private RelativeLayout normalControllerRl = null;
    // 视频容器
    private RelativeLayout video_wrap = null;
    // 视频自适应容器
    private RelativeLayout mViewHolder = null;
    /**
     * Written by the fullscreen toggles and read when bars are hidden, to decide whether headerBar
     * hides together with the controller.
     */
    private volatile boolean isFullScreen = false;
    // 打开视频
    private String videoUrl;
    private String weburl;
    private String url;
    private String pagram1;
    private String pagram2;
    private String title;
    private String name;
    private String from;
    private String status;
    private SquareBean detailBean;
    private PieceBean pieceBean;
    private String share_title = "妈妈广场舞";
    private String share_imgurl = "https://timg01.bdimg.com/timg?appsite&imgtype=4&quality=100&size=b136_136&sec=1509631354&nocache&di=5aa7b2e4ea1f850560043c4fe7cf3267&src=http%3A%2F%2Ff.hiphotos.bdimg.com%2Fwisegame%2Fwh%253D512%252C512%2Fsign%3D467d8a40444a20a4314b34c2a160b417%2Faa64034f78f0f736aaa89e530155b319ebc41309.jpg";
    private String share_text = "妈妈广场舞专门为广场舞爱好者制作的app。";
    private String share_url = Static.API_URL + "/downapp";
    private String collectStatus = "";
    /**
     * Becomes true once playback is allowed (no ad configured, ad closed or skipped, no ad
     * returned, or another video chosen); onPrepared starts the player only when it is set, so a
     * video that prepares while the pre-roll ad shows stays paused.
     */
    private boolean startState = false;
    /**
     * Replaced in onCreate by the SquareBean id; sent as "id" for the comment list and detail
     * requests and as "activity_id" when posting a comment.
     */
    int id = 14;
    String gcwType = "";
    public final int WEIXIN = 1;

    private int mLastPos = 0;
    private SquareBean squareBean;
    /**
     * Number of ads asked for by each loadAD call; the load callbacks use only the first one.
     */
    public static final int AD_COUNT = 1;
    private WebView dWebView;
    public ViewGroup collect;
    public ViewGroup uncollect;
    public ViewGroup fun_wrap;
    private String H5Url;
    public ViewGroup fun_down;
    public ViewGroup fullscreen;
    /**
     * The video now playing; next and previous look it up in playList by URL and name together.
     */
    private VideoInfo info;
    /**
     * Loaded from SharedPrefsStore the first time next or previous is pressed, then reused.
     */
    private ArrayList<VideoInfo> playList;
    private Toast toast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_bak);
        barInit = false;
        Minit(this);
        thisActivity = this;

        // Keeps the display awake for as long as this window is shown, so the screen does not dim
        // during playback.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts in portrait; the fullscreen toggles switch between portrait and landscape later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        {
            /*获取数据处理*/
            squareBean = (SquareBean) getIntent().getSerializableExtra("squareBean");
            // The intent must carry a SquareBean under "squareBean"; its id and video URL are read
            // here because initViews passes videoUrl straight to the player.
            id = squareBean.getId();
            videoUrl = squareBean.getVideoUrl();
            videoUrl = Static.addQiniu(videoUrl);

        /* 初始化界面 */
            initViews();
            //播放器设置为透明背景
            this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        /* 初始化界面 */
            initCommentView();


            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

            // The remaining extras are read only after the views exist; title and videoUrl are
            // then combined into info for next and previous.
            Bundle bundle = getIntent().getExtras();
            url = bundle.getString("url");
            pagram1 = bundle.getString("pagram1");
            pagram2 = bundle.getString("pagram2");
            title = bundle.getString("title");
            from = bundle.getString("from");
            status = bundle.getString("status");
            // The video playing now, which next and previous look for in the saved play list.
            info = new VideoInfo(title, videoUrl);
            // 获得电话服务
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // 设置电话监听
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            // A config value of 1 loads the pre-roll ad, and the ad callbacks start playback
            // later; any other value marks playback as allowed, starts the player and shows
            // fun_wrap. Any exception thrown in either branch is only logged.
            try {
                if (MyApplication.config.getTxShiPinAD() == 1) {
                    refreshAd();
                } else {
                    startState = true;
                    if (mVV != null) {
                        mVV.start();
                    }
                    fun_wrap.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.i(TAG, "onADLoaded: 错我了");
            }
        }
    }

    // 评论相关
    EditText msg_edit_text;
    Button submit;

    /**
     * Wires the comment input and the comment list, together with pull-to-refresh and load-more,
     * then resets the reply target and loads page 1. It needs msg_edit_text to be found before
     * initComment runs at its end.
     */
    public void initCommentView() {
        msg_edit_text = findViewById(R.id.msg_edit_text);
        submit = findViewById(R.id.submit);
        msg_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the text into the msg field on every change, because the submit handler
                // reads msg rather than the view; the button turns grey when the text is empty and
                // yellow otherwise.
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
            public void onClick(View view) {
                // Login is checked first, then whitespace-only text is rejected after trimming;
                // for example "   " trims to length 0 and only shows the toast.
                if (TrStatic.checkLoggedIn(true)) {
                    if (msg.trim().length() == 0) {
                        TrStatic.showToastOnMain(thisActivity, "评论内容不能为空");
                        return;
                    }
                    commentInsert(msg);
                }

            }
        });


        // 获取recyclerView对象
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // 设置布局管理
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with one span, which lays the comments out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        //  设置adapter
        recyclerView.getItemAnimator().setChangeDuration(0);
        // The adapter is backed by collection and is stored in mAdapter in the same statement, so
        // getComment and myhandler can refresh it later.
        recyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<CommentBean>(collection) {

            @Override
            protected int getMyItemViewType(CommentBean model) {
                return R.layout.comment_item;
            }

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final CommentBean model, final int position, int viewPosition) {
                // A holder that is never recycled cannot carry one comment's visible reply list
                // over to another comment, because the reply view is only ever switched to visible
                // and never back.
                holder.setIsRecyclable(false);

                holder.text(R.id.nickname, model.getNickname());
                holder.text(R.id.content, model.getContent());
                holder.setNormalImg(R.id.header, model.getAvatar(), thisActivity);
                holder.text(R.id.time, model.getCreated_at());
                holder.text(R.id.comment_total, "" + model.getLikes());

                // An islike of "0" shows the like button; any other value shows the unlike button.
                if (model.getIslike().equals("0")) {
                    holder.viewGroup(R.id.dellike).setVisibility(View.GONE);
                    holder.viewGroup(R.id.dolike).setVisibility(View.VISIBLE);
                } else {
                    holder.viewGroup(R.id.dellike).setVisibility(View.VISIBLE);
                    holder.viewGroup(R.id.dolike).setVisibility(View.GONE);
                }

                // Unliking updates the local row at once, setting islike to "0" and likes down by
                // one (5 becomes 4), without waiting for the request. It then posts message 1 so
                // that myhandler refreshes the adapter and the row swaps buttons.
                holder.viewGroup(R.id.dellike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TrStatic.checkLoggedIn(true)) {
                            like(0, model.getId());
                            collection.get(position).setIslike("0");
                            collection.get(position).setLikes(collection.get(position).getLikes() - 1);
                            nowPosition = position;
                            Message message = Message.obtain();
                            message.what = 1;
                            myhandler.sendMessage(message);
                        }
                    }
                });

                // Liking mirrors the unlike path: the request is sent with 1, islike becomes "1",
                // the count rises by one, and the list is refreshed through myhandler.
                holder.viewGroup(R.id.dolike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TrStatic.checkLoggedIn(true)) {
                            like(1, model.getId());
                            collection.get(position).setIslike("1");
                            collection.get(position).setLikes(collection.get(position).getLikes() + 1);
                            nowPosition = position;
                            Message message = Message.obtain();
                            message.what = 1;
                            myhandler.sendMessage(message);
                        }
                    }
                });

                // Captured so that tapping a nested reply answers under this top-level comment,
                // not under the reply's own id.
                final int t_parent_id = model.getId();
                if (model.getSecontList().size() > 0) {
                    CommentListTextView Tbview = holder.commentlistTextview(R.id.commentlist);
                    Tbview.setVisibility(View.VISIBLE);
                    List<CommentListTextView.CommentInfo> comments = new ArrayList<>();

                    for (int i = 0; i < model.getSecontList().size(); i++) {
                        CommentBean.SecontListBean Bean = model.getSecontList().get(i);
                        // A positive toId marks a reply to a named person, so the target nickname
                        // and uuid are added as well; other entries carry only the author and the
                        // text.
                        if (Bean.getToId() > 0) {
                            comments.add(new CommentListTextView.CommentInfo()
                                    .setID(Bean.getId())
                                    .setUuid(Bean.getUuid())
                                    .setComment(Bean.getContent())
                                    .setNickname(Bean.getNickname())
                                    .setTonickname("" + Bean.getToNickname())
                                    .setToUuid(Bean.getToUuid()));
                        } else {
                            comments.add(new CommentListTextView.CommentInfo()
                                    .setID(Bean.getId())
                                    .setUuid(Bean.getUuid())
                                    .setComment(Bean.getContent())
                                    .setNickname(Bean.getNickname()));
                        }
                    }

                    Tbview.setData(comments);
                    Tbview.setonCommentListener(new CommentListTextView.onCommentListener() {

                        @Override
                        public void onNickNameClick(final int position, CommentListTextView.CommentInfo info) {

                            Logger.d("onNickNameClick  position = [" + position + "], mInfo = [" + info + "]\r\n");
                        }

                        @Override
                        public void onToNickNameClick(final int position, CommentListTextView.CommentInfo info) {
                            Logger.d("onToNickNameClick  position = [" + position + "], mInfo = [" + info + "]\r\n");
                        }


                        @Override
                        public void onCommentItemClick(final int position, CommentListTextView.CommentInfo mInfo) {
                            Logger.d("onCommentItemClick  position = [" + position + "], mInfo = [" + mInfo + "]\r\n");

                            // Sets the reply target that commentInsert sends: parent_id is the
                            // top-level comment, toId and toUuid are the tapped reply's author.
                            // The input then takes focus and the soft keyboard opens.
                            parent_id = t_parent_id;
                            toId = mInfo.getID();
                            toUuid = mInfo.getUuid();
                            msg_edit_text.setHint("回复" + mInfo.getNickname());
                            msg_edit_text.requestFocus();
                            InputMethodManager imm = (InputMethodManager) msg_edit_text.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(msg_edit_text, 0);

                        }

                        @Override
                        public void onOtherClick(View v) {
                            Logger.d("onOtherClick\r\n");
                        }
                    });

                }
            }
        });
        // Taps on a whole row go to onItemClick, which replies to that top-level comment.
        mAdapter.setOnItemClickListener(this);


        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1 and clears noMore, so load-more works
                // again after the last page was reached.
                page = 1;
                noMore = false;
                getComment(page);
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // A delay of 0 runs the check on a later pass of the main loop rather than inside
                // the load-more callback.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (noMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            return;
                        }
                        // The page number is raised before the request is sent, and the load-more
                        // spinner is closed at once instead of when the response arrives.
                        page++;
                        getComment(page);
                        refreshLayout.finishLoadMore();
                    }
                }, 0);
            }
        });
        // Resets the reply target and the input, then loads the first page with page still at 1.
        initComment();
        getComment(page);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Makes the tapped row the parent of the next comment, puts its author's nickname in the
        // hint, and opens the keyboard on the input.
        parent_id = collection.get(position).getId();
        msg_edit_text.setHint("回复" + collection.get(position).getNickname());
        msg_edit_text.requestFocus();
        InputMethodManager imm = (InputMethodManager) msg_edit_text.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(msg_edit_text, 0);
    }

    /**
     * Backs the adapter: page 1 replaces its contents and later pages are appended; the like
     * handlers edit its items in place.
     */
    List<CommentBean> collection = new ArrayList<>();
    private BaseRecyclerAdapter<CommentBean> mAdapter;
    /**
     * The last comment page asked for, counted from 1.
     */
    private int page = 1;
    RefreshLayout refreshLayout;
    /**
     * Set when a page comes back with fewer than 20 items; load-more then stops asking the server.
     */
    private boolean noMore = false;

    /**
     * Sends page, id and fun as query parameters; success either replaces the list (page 1) or
     * appends to it.
     */
    public void getComment(final int page) {
        RequestParams params = TrStatic.buildRequestParams(Static.API + "/newgetCommentList");
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("id", id + "");
        params.addQueryStringParameter("fun", fun + "");

        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false means a cached response is not used, so the network result is
                // always the one applied.
                return false;
            }


            @Override
            public void onSuccess(String result) {
                List<CommentBean> dataList = ResultUtil.getDataList(result, CommentBean.class).getDataList();
                // Pages hold at most 20 items, so a shorter page is the last one; for example 13
                // items set noMore, and the next load-more ends with no more data.
                if (dataList.size() < 20) {
                    noMore = true;
                }
                // Page 1 clears collection and refreshes the whole adapter; later pages append to
                // collection and pass only the new rows to loadMore.
                if (page == 1) {
                    collection.clear();
                    collection.addAll(dataList);
                    mAdapter.refresh(collection);
                } else {
                    collection.addAll(dataList);
                    mAdapter.loadMore(dataList);
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page is asked for again on the next load-more.
                CircleVideoActivity.this.page = page - 1;
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success and after failure alike, so the refresh spinner always stops.
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * -1 means a new top-level comment; reply clicks set it to the comment being answered, and the
     * value is sent as-is in commentInsert.
     */
    int parent_id = -1;   //输入框中是，需要评论内容的id
    int toId = -1;      //回复时，需要评论人的id
    String toUuid = "";
    /**
     * Sent as "fun" with every comment list, comment post and like request.
     */
    int fun = 2;  //视频广场
    String msg = "一起聊聊呗";

    /**
     * Clicklike is 1 to like and 0 to unlike. The caller has already changed the local row, so the
     * response is only logged and a failure leaves the local change in place.
     */
    public void like(int Clicklike, int discusId) {
        RequestParams params = TrStatic.buildRequestParams(Static.API + "/squarePostLike");
        params.addQueryStringParameter("mId", mId + "");
        params.addQueryStringParameter("fun", fun + "");
        params.addQueryStringParameter("setlike", Clicklike + "");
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
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Also stops any refresh spinner that is still running.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Posts msg with the current reply target. A loading dialog is shown first and is dismissed in
     * onFinished, which runs whether the request succeeds or fails.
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
                // On success the reply target and the input are reset, but the list is not
                // reloaded here; new comments appear after a refresh.
                TrStatic.showToastOnMain(CircleVideoActivity.this, "评论成功，刷新后查看");
                initComment();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("tbtbtb", "错误4" + ex);
            }

            @Override
            public int hashCode() {
                Log.d("tbtbtb", "错误3");
                return super.hashCode();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("tbtbtb", "错误1");
            }


            @Override
            public void onFinished() {
                loading.dismiss();
                Log.d("tbtbtb", "完成");
            }
        });

    }

    /**
     * Puts the reply state back to a new top-level comment with empty text and restores the
     * default hint; msg_edit_text must already be found.
     */
    public void initComment() {
        parent_id = -1;   //输入框中是，需要评论内容的id
        toId = -1;      //回复时，需要评论人的id
        toUuid = "";
        msg = "";
        msg_edit_text.setText("");
        msg_edit_text.setHint("一起聊聊呗");
    }


    /**
     * Returns the system navigation bar height in pixels, or 0 when checkDeviceHasNavigationBar
     * says there is no bar or the dimension resource does not exist.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (checkDeviceHasNavigationBar(context)) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                result = rs.getDimensionPixelSize(id);
            }
        }
        return result;
    }

    /**
     * @param context  上下文
     * @return 是否存在NavigationBar
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /*初始化*/
    public void initViews() {
        collect = findViewById(R.id.collect);
        uncollect = findViewById(R.id.uncollect);
        fun_wrap = findViewById(R.id.fun_wrap);
        fun_down = findViewById(R.id.fun_down);
        fun_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                if (TrStatic.checkLoggedIn(true)) {
                    // After the login check, this handler only shows a toast, and only when status
                    // equals the literal it is compared with.
                    if ("离线".equals(status)) {
                        TrStatic.showToastOnMain(CircleVideoActivity.this, "现在已经是离线视频了");
                    }

                }

            }
        });
        // Collecting swaps the collect button for the uncollect button and sends status 2; the
        // uncollect handler below does the reverse and sends status 1.
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TrStatic.checkLoggedIn(true)) {
                    collect.setVisibility(View.GONE);
                    uncollect.setVisibility(View.VISIBLE);
                    collect(2);
                }
            }
        });
        uncollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TrStatic.checkLoggedIn(true)) {
                    collect.setVisibility(View.VISIBLE);
                    uncollect.setVisibility(View.GONE);
                    collect(1);
                }
            }
        });


        // Both ad holders start hidden; the ad load callbacks show them.
        container = findViewById(R.id.container);
        container.setVisibility(View.GONE);
        h_container = findViewById(R.id.h_container);
        h_container_wrap = findViewById(R.id.h_container_wrap);
        h_container_wrap.setVisibility(View.GONE);
        zhezhao_shu_wrap = findViewById(R.id.zhezhao_shu_wrap);
        zhezhao_heng_wrap = findViewById(R.id.zhezhao_heng_wrap);
        clode_img_wrap = findViewById(R.id.clode_img_wrap);
        // An empty click listener makes the wrapper clickable, so taps on the pause-ad area are
        // consumed and do not reach the views underneath.
        h_container_wrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Closing the pause ad allows playback again, restarts the player, hides both ad holders
        // and destroys the ad view.
        clode_img_wrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startState = true;
                if (mVV != null) {
                    mVV.start();
                }
                h_container_wrap.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
            }
        });

        ad_time = findViewById(R.id.ad_time);
        // Skipping the pre-roll is possible only when onTick has made this label clickable. It
        // cancels the countdown, so onFinish does not later run the same teardown a second time,
        // then starts playback.
        ad_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.setVisibility(View.GONE);
                ad_time.setVisibility(View.GONE);
                fun_wrap.setVisibility(View.VISIBLE);
                if (countDownTimerManager != null) {
                    countDownTimerManager.cancel();
                }
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                startState = true;
                if (mVV != null) {
                    mVV.start();
                }
            }
        });
        mViewHolder = findViewById(R.id.view_holder);
        video_wrap = findViewById(R.id.video_wrap);

        mediaController = findViewById(R.id.media_controller_bar);

        fullHeaderRl = findViewById(R.id.rl_fullscreen_header);
        fullControllerRl = findViewById(R.id.rl_fullscreen_controller);
        normalHeaderRl = findViewById(R.id.rl_normalscreen_header);
        normalControllerRl = findViewById(R.id.rl_normalscreen_controller);


        headerBar = findViewById(R.id.rl_header_bar);

        // 实例化播放器 ,注意要在布局文件加载完成后在实例化播放器
        BDCloudVideoView.setAK(Static.BaiDuVideoAK);
        mVV = new BDCloudVideoView(this);
        // 设置视频监听
        mVV.setOnPreparedListener(this);
        mVV.setOnCompletionListener(this);
        mVV.setOnErrorListener(this);
        mVV.setOnInfoListener(this);
        mVV.setOnBufferingUpdateListener(this);
        mVV.setOnPlayerStateListener(this);
        // The saved fit mode chooses between scaling with cropping to fill the view and fitting
        // the whole frame inside it.
        if (SharedPrefsStore.isPlayerFitModeCrapping(getApplicationContext())) {
            mVV.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        } else {
            mVV.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }


        // 指定视频画面小于窗口的情况下屏幕的展示模式
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lps.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The player is centered in its holder, at full width with its height following the video.
        mViewHolder.addView(mVV, lps);

        mediaController.setMediaPlayerControl(mVV);

        // videoUrl must already hold the URL from the intent, which onCreate sets before calling
        // this method.
        mVV.setVideoPath(videoUrl);
        mVV.setLogEnabled(false);

        // 最长探测时间2秒，超时时间1秒
        mVV.setMaxProbeTime(2000);
        mVV.setTimeoutInUs(1000 * 1000);

        // initOtherUI may click the screen toggle at once, and that handler uses the holders and
        // bars found above, so it runs after them.
        initOtherUI();

        hideOuterAfterFiveSeconds();
    }

    /**
     * status is 2 from the collect button and 1 from the uncollect button; pagram2 from the intent
     * is sent as the item id, and the share image and text as cover and summary. Failures are
     * ignored.
     */
    public void collect(int status) {
        RequestParams params = TrStatic.buildRequestParams(Static.API + "/collect");
        params.setAsJsonContent(true);
        params.addQueryStringParameter("version", TrStatic.getVersionName(this));
        params.addQueryStringParameter("collectId", pagram2);
        params.addQueryStringParameter("collectType", "video");
        params.addQueryStringParameter("coverImg", share_imgurl);
        params.addQueryStringParameter("summary", share_text);
        params.addQueryStringParameter("status", status + "");

        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }


            @Override
            public void onSuccess(String result) {
                Static.formatResult(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Fetches the square detail for id and mId; an empty mId only shows a message and the request
     * is still sent. On success it stores detailBean, clears the share title and image, and
     * recomputes videoUrl.
     */
    public void getWebData() {
        RequestParams params = TrStatic.buildRequestParams(Static.API + "/squareDetail");
        params.addQueryStringParameter("id", id + "");
        params.addQueryStringParameter("mId", mId + "");
        if (StringUtils.isEmpty(mId)) {
            TrStatic.showMessage("m 为空，请检查");
        }
        if (gcwType == null) {
            gcwType = "";
        }
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                ResultBean<SquareBean> Datas = ResultUtil.getData(result, SquareBean.class);
                detailBean = Datas.getData();

                share_imgurl = "";
                share_title = "";
                videoUrl = detailBean.getVideoUrl();
                videoUrl = Static.addQiniu(videoUrl);


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Wires the back buttons, the fullscreen controls and the next, previous and download buttons
     * of mediaController, then enters fullscreen when the saved preference is not portrait.
     */
    private void initOtherUI() {
        ImageButton ibBack = findViewById(R.id.ibtn_back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ImageButton ibScreen = findViewById(R.id.ibtn_screen_control);
        fullscreen = findViewById(R.id.fullscreen);

        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering fullscreen stretches video_wrap to fill the window, switches to
                // landscape, and moves headerBar and mediaController into the fullscreen holders.
                // The normal holders are emptied first because a view may have only one parent,
                // and addView throws on a view that still has one.
                ViewGroup.LayoutParams params = video_wrap.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                video_wrap.setLayoutParams(params);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                FullScreenUtils.toggleHideyBar(CircleVideoActivity.this);
                normalHeaderRl.removeAllViews();
                normalControllerRl.removeAllViews();
                fullHeaderRl.addView(headerBar);
                fullControllerRl.addView(mediaController);
                container.setVisibility(View.GONE);
                zhezhao_heng_wrap.setVisibility(View.VISIBLE);
                zhezhao_shu_wrap.setVisibility(View.GONE);
                isFullScreen = true;
                ibScreen.setBackgroundResource(R.drawable.btn_to_mini);
                // Showing the bars again in fullscreen restarts the five-second auto-hide.
                hideOuterAfterFiveSeconds();
            }
        });

        RelativeLayout ll_back = findViewById(R.id.rl_back);
        ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In fullscreen this reverses the switch, returning to portrait with a 200dp video
                // area (600 px at density 3.0) and moving the bars back; outside fullscreen it
                // closes the activity.
                if (isFullScreen) {
                    ViewGroup.LayoutParams params = video_wrap.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
                            .getDisplayMetrics());
                    video_wrap.setLayoutParams(params);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    FullScreenUtils.toggleHideyBar(CircleVideoActivity.this);
                    fullHeaderRl.removeAllViews();
                    fullControllerRl.removeAllViews();
                    normalHeaderRl.addView(headerBar);
                    normalControllerRl.addView(mediaController);
                    h_container_wrap.setVisibility(View.GONE);
                    zhezhao_heng_wrap.setVisibility(View.GONE);
                    zhezhao_shu_wrap.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                    ibScreen.setBackgroundResource(R.drawable.btn_to_fullscreen);
                } else {
                    finish();
                }
            }
        });
        TextView textView = findViewById(R.id.tv_top_title);
        textView.setText("");

        ibScreen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One button covers both directions: the first branch matches the back handler's
                // exit from fullscreen and the second matches the fullscreen button.
                if (isFullScreen) {
                    ViewGroup.LayoutParams params = video_wrap.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
                            .getDisplayMetrics());
                    video_wrap.setLayoutParams(params);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    FullScreenUtils.toggleHideyBar(CircleVideoActivity.this);
                    fullHeaderRl.removeAllViews();
                    fullControllerRl.removeAllViews();
                    normalHeaderRl.addView(headerBar);
                    normalControllerRl.addView(mediaController);
                    h_container_wrap.setVisibility(View.GONE);
                    zhezhao_heng_wrap.setVisibility(View.GONE);
                    zhezhao_shu_wrap.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                    ibScreen.setBackgroundResource(R.drawable.btn_to_fullscreen);
                } else {
                    ViewGroup.LayoutParams params = video_wrap.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    video_wrap.setLayoutParams(params);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    FullScreenUtils.toggleHideyBar(CircleVideoActivity.this);
                    normalHeaderRl.removeAllViews();
                    normalControllerRl.removeAllViews();
                    fullHeaderRl.addView(headerBar);
                    fullControllerRl.addView(mediaController);
                    container.setVisibility(View.GONE);
                    zhezhao_heng_wrap.setVisibility(View.VISIBLE);
                    zhezhao_shu_wrap.setVisibility(View.GONE);
                    isFullScreen = true;
                    ibScreen.setBackgroundResource(R.drawable.btn_to_mini);
                    hideOuterAfterFiveSeconds();
                }
            }
        });

        mediaController.setNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CircleVideoActivity.this.playList == null) {
                    CircleVideoActivity.this.playList = SharedPrefsStore
                            .getAllMainVideoFromSP(getApplicationContext());
                }

                // Finds the position of info in playList; when it is not found, the loop leaves i
                // equal to the list size.
                int i = 0;
                int size = CircleVideoActivity.this.playList.size();
                VideoInfo tempInfo;

                for (i = 0; i < size; ++i) {
                    tempInfo = CircleVideoActivity.this.playList.get(i);
                    if (tempInfo.getUrl().equals(CircleVideoActivity.this.info.getUrl())
                            && tempInfo.getName().equals(CircleVideoActivity.this.info.getName())) {
                        break;
                    }
                }

                // After --size, size is the last index: for four items, i == 3 shows the last-item
                // toast and i == 1 plays index 2. When info is not found, i is greater than the
                // last index and nothing happens; for an empty list the last index is -1, so
                // neither branch runs.
                if (i == (--size)) {
                    Toast.makeText(getApplicationContext(), "已经是最后一个", Toast.LENGTH_SHORT).show();
                } else if (i < size) {
                    CircleVideoActivity.this.info = CircleVideoActivity.this.playList.get(i + 1);
                    CircleVideoActivity.this.tryToPlayOther();
                    CircleVideoActivity.this.mediaController.clearViewContent();
                }
            }
        });

        mediaController.setPreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CircleVideoActivity.this.playList == null) {
                    CircleVideoActivity.this.playList = SharedPrefsStore
                            .getAllMainVideoFromSP(getApplicationContext());
                }

                int i = 0;
                int size = CircleVideoActivity.this.playList.size();
                VideoInfo tempInfo;

                for (i = 0; i < size; ++i) {
                    tempInfo = CircleVideoActivity.this.playList.get(i);
                    if (tempInfo.getUrl().equals(CircleVideoActivity.this.info.getUrl())
                            && tempInfo.getName().equals(CircleVideoActivity.this.info.getName())) {
                        break;
                    }
                }

                // Index 0 shows the first-item toast; an empty list also ends here because the
                // loop leaves i at 0. When info is not found, i equals size and nothing happens;
                // otherwise index i - 1 is played.
                if (i == 0) {
                    Toast.makeText(getApplicationContext(), "已经是第一个", Toast.LENGTH_SHORT).show();
                } else if (i < size) {
                    CircleVideoActivity.this.info = CircleVideoActivity.this.playList.get(i - 1);
                    CircleVideoActivity.this.tryToPlayOther();
                    CircleVideoActivity.this.mediaController.clearViewContent();
                }
            }
        });

        mediaController.setDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like fun_down, this only shows a toast, and only when status equals the literal
                // checked.
                if ("离线".equals(status)) {
                    TrStatic.showToastOnMain(CircleVideoActivity.this, "现在已经是离线视频了");
                }
            }
        });

        // 默认非竖屏时直接进入全屏
        if (!SharedPrefsStore.isDefaultPortrait(this)) {
            // performClick runs the listener above through its not-fullscreen branch, as if the
            // user had tapped it.
            ibScreen.performClick();
        }
    }

    /**
     * Stops the current stream and resets the render surface before loading the new URL.
     * startState is set so that onPrepared also starts the new video.
     */
    private void tryToPlayOther() {
        // 加载其他的Video时播放状态更新
        mVV.stopPlayback();
        mVV.reSetRender();
        mVV.setVideoPath(info.getUrl());
        mVV.start();
        startState = true;
    }

    /* 生命周期管理 */

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mVV != null) {
            // Returns the player to the foreground, matching the enterBackground call in onStop.
            mVV.enterForeground();
        }
    }

    @Override
    protected void onStop() {
        if (mVV != null) {
            // Moves the player to the background before the activity stops.
            mVV.enterBackground();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Releases the player and then clears mVV, so that callbacks which check mVV for null do
        // nothing afterwards. It also releases the controller, cancels the toast, destroys the ad
        // view, cancels the bar timer, and stops the phone listener registered in onCreate.
        if (mVV != null) {
            mVV.stopPlayback();
            mVV.release();

        }
        mVV = null;

        if (mediaController != null) {
            mediaController.release();
        }

        if (toast != null) {
            toast.cancel();
        }

        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (barTimer != null) {
            barTimer.cancel();
        }
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public void dobusiness(Context mContext, int index) {
    }

    /**
     * 点击播放器空白处时切换控制栏的显示，显示后5秒自动隐藏
     *
     * @param v
     */
    public void onClickEmptyArea(View v) {
        if (barTimer != null) {
            barTimer.cancel();
            barTimer = null;
        }
        if (mediaController != null) {
            if (mediaController.getVisibility() == View.VISIBLE) {
                mediaController.hide();
                if (!isFullScreen) {
                    return;
                }
                headerBar.setVisibility(View.GONE);
            } else {
                mediaController.show();
                if (!isFullScreen) {
                    hideOuterAfterFiveSeconds();
                    return;
                }
                headerBar.setVisibility(View.VISIBLE);
                headerBar.setVisibility(View.VISIBLE);
                hideOuterAfterFiveSeconds();
            }
        }
    }

    /**
     * Holds the one pending auto-hide; each new schedule cancels the previous timer first.
     */
    private Timer barTimer;

    /**
     * 5秒后隐藏控制栏，全屏时同时隐藏头部栏
     */
    private void hideOuterAfterFiveSeconds() {
        if (barTimer != null) {
            barTimer.cancel();
            barTimer = null;
        }
        barTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (mediaController != null && mediaController.getMainThreadHandler() != null) {
                    mediaController.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mediaController.hide();
                            if (!isFullScreen) {
                                return;
                            }
                            headerBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        };
        barTimer.schedule(task, 5000);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // A prepared video starts only once playback is allowed, so a video that becomes ready
        // behind the pre-roll ad does not play under it.
        if (startState && (mVV != null)) {
            mVV.start();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mediaController != null && mVV != null) {
            // Converts the buffered percent into a playback position, multiplying before dividing
            // so integer division keeps the value: 40 percent of 300000 ms gives (40 * 300000) /
            // 100 = 120000, while 40 / 100 first would give 0.
            mediaController.onTotalCacheUpdate((percent * mVV.getDuration()) / 100);
        }
    }

    /**
     * Shown in fullscreen and hidden in portrait; zhezhao_shu_wrap works the other way round.
     */
    private RelativeLayout zhezhao_heng_wrap;
    private RelativeLayout zhezhao_shu_wrap;
    private ViewGroup clode_img_wrap;

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState nowState) {
        if (mediaController == null) {
            return;
        }
        Log.i(TAG, "onADLoaded: 错我了" + nowState);
        if (nowState == BDCloudVideoView.PlayerState.STATE_PREPARED) {
            if (MyApplication.permissonState) {
                Log.i(TAG, "onADLoaded: 有权限");
            } else {
                Log.i(TAG, "onADLoaded: 到这了");
                if (mVV != null) {
                    mVV.start();
                }
                fun_wrap.setVisibility(View.VISIBLE);
            }

        }
        if (nowState == BDCloudVideoView.PlayerState.STATE_PAUSED) {
            if (isFullScreen && MyApplication.config.getTxShiPinAD() == 1) {
                refreshH_Ad();
            }
        }
        if (nowState == BDCloudVideoView.PlayerState.STATE_PLAYING) {
            container.setVisibility(View.GONE);
            h_container_wrap.setVisibility(View.GONE);
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
        }
        mediaController.changeState();
    }


    /**
     * Holds the pre-roll ad; it is hidden whenever playback reaches the playing state.
     */
    private ViewGroup container;

    NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressAD nativeExpressAD;
    /**
     * The one ad view on screen, shared by the pre-roll and pause ad flows. It is destroyed before
     * it is replaced and whenever an ad is closed, skipped, finished or covered by playback.
     */
    private NativeExpressADView nativeExpressADView;
    private FrameLayout mAdContainer;
    private TextView ad_time;
    private MyCountDownTimer countDownTimerManager;
    /**
     * Drives the skip label of the pre-roll ad and ends the ad when the count reaches zero.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When the countdown ends, the ad is hidden and destroyed, the player starts and fun_wrap
         * is shown; any exception is only logged.
         */
        public void onFinish() {

            Logger.d("来这里了");
            ad_time.setText("跳过了");
            try {
                container.setVisibility(View.GONE);
                ad_time.setVisibility(View.GONE);
                nativeExpressADView.destroy();
                if (mVV != null) {
                    mVV.start();
                }
                ad_time.setClickable(true);
                fun_wrap.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                Logger.d(e);
                Logger.d("异常了");
            }

        }

        @Override
        public void onTick(long paramLong) {
            // Whole seconds left are rounded down. Above 5 the label cannot be clicked and shows
            // how long until skipping is possible: with about 10400 ms left, l is 10 and the wait
            // shown is 5. At 5 or fewer, the label reads as a skip button and can be clicked.
            long l = paramLong / 1000L;
            if (l > 5) {
                ad_time.setClickable(false);
                ad_time.setText(l + "s  |  " + (l - 5) + "s后可跳过");
            } else {
                ad_time.setText(l + "s跳过");
                ad_time.setClickable(true);
            }

        }
    }

    /**
     * Builds the listener and asks for a full-width pre-roll ad in container. Playback resumes
     * through the skip label, the countdown's end, the close button or onNoAD.
     */
    private void refreshAd() {
        listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i(TAG, "onADLoaded: " + adList.size());
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }

                // The previous ad view is destroyed and the container is emptied before the first
                // returned ad is added, so only one ad is shown at a time.
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                // Only the first ad of the list is used, which matches AD_COUNT of 1.
                nativeExpressADView = adList.get(0);
                container.addView(nativeExpressADView);
                nativeExpressADView.render();
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                container.setVisibility(View.GONE);
                Log.i(TAG, "onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.i(TAG, "onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                ad_time.setVisibility(View.VISIBLE);
                // The skip countdown begins only when the ad is actually shown, and runs 11
                // seconds with one tick per second.
                countDownTimerManager = new MyCountDownTimer(11000L, 1000L);
                countDownTimerManager.start();
                Log.i(TAG, "onADExposure");

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.i(TAG, "onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i(TAG, "onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.i(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.i(TAG, "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.i(TAG, "onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError error) {
                // With no ad to show, playback is allowed and started at once.
                startState = true;
                if (mVV != null) {
                    mVV.start();
                }
                Log.i(TAG, String.format("onADError, error code: %d, error msg: %s", error.getErrorCode(),
                        error.getErrorMsg()));
            }
        };

        nativeExpressAD = new NativeExpressAD(this, new ADSize(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), Static.TengxunAdAPPID, Static.TengxunVideoPosID, listener);
        // Video ads autoplay, muted, under the WIFI policy.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI,ALWAYS,NEVER
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(AD_COUNT);

    }

    NativeExpressAD.NativeExpressADListener listener_h;
    private ViewGroup h_container;
    private ViewGroup h_container_wrap;
    /**
     * Set only when a ringing call pauses playing video, so the idle state resumes only playback
     * that the call interrupted.
     */
    private boolean jiedianhuale = false;
    /**
     * Set by the like handlers; while it is still -1, message 1 does not refresh the list.
     */
    private int nowPosition = -1;
    /**
     * Created on the main thread, so the like handlers refresh the adapter through it; message 1
     * reloads the whole list from collection.
     */
    public Handler myhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (nowPosition != -1) {
                    mAdapter.refresh(collection);
                }
            }
        }

    };

    /**
     * Loads the pause ad shown in fullscreen, using its own placement and h_container. The
     * listener only logs its callbacks apart from onADLoaded.
     */
    private void refreshH_Ad() {
        listener_h = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i(TAG, "onADLoaded: " + adList.size());

                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }

                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);

                }
                if (h_container.getChildCount() > 0) {
                    h_container.removeAllViews();
                }
                // The first ad goes into h_container and its wrapper is shown; the close button is
                // brought to the front so it stays above the ad.
                nativeExpressADView = adList.get(0);
                h_container.addView(nativeExpressADView);
                nativeExpressADView.render();
                h_container_wrap.setVisibility(View.VISIBLE);
                clode_img_wrap.bringToFront();

            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.i(TAG, "onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.i(TAG, "onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.i(TAG, "onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i(TAG, "onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.i(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.i(TAG, "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.i(TAG, "onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, String.format("onADError, error code: %d, error msg: %s", error.getErrorCode(),
                        error.getErrorMsg()));
            }
        };

        nativeExpressAD = new NativeExpressAD(this, new ADSize(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), Static.TengxunAdAPPID,
                Static.TengxunVideoPosID_H, listener_h);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI,ALWAYS,NEVER
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(AD_COUNT);

    }

    boolean isPausedByOnPause = false;

    /**
     * 电话状态监听
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // A ringing call pauses playing video and marks it for resuming. Answering pauses
            // unconditionally and leaves the mark as it is, so an answered incoming call still
            // resumes afterwards. An outgoing call goes straight to off-hook without the mark, so
            // the video stays paused when the call ends.
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    Logger.d("当电话打进来时");
                    if (mVV != null) {
                        if (mVV.isPlaying()) {
                            jiedianhuale = true;
                            mVV.pause();
                        }
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (mVV != null) {
                        mVV.pause();
                    }
                    Logger.d("接电话");
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    // On hang-up, the player restarts only when the ringing state paused it and it
                    // is not already playing; the mark is then cleared.
                    if (mVV != null) {
                        if (jiedianhuale) {
                            if (!mVV.isPlaying()) {
                                mVV.start();
                                jiedianhuale = false;
                            }

                        }
                    }

                    Logger.d("闲置状态");

                    break;

            }
        }
    };


}
