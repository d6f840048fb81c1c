/*
 * Shows a list of audio tracks through a shared list manager and lets the user select, download or
 * open a related video list from each row. onCreate builds the Mp3ListManager, then the adapter
 * over the manager's list, then hands the adapter back and loads data. A download tap stores the
 * row index and track. fetchDetailInfo then asks the server whether that track may be downloaded,
 * and canDownLoadCallBack queues the download and marks the row. clickedIndex, ximaMp3 and mp3Info
 * carry state between these steps.
 */
package com.alribex.mamaguangchangwu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.adapter.BaseRecyclerAdapter;
import com.example.threelibrary.adapter.SmartViewHolder;
import com.example.threelibrary.database.down.DownFile;
import com.example.threelibrary.model.CommenCallBackBean;
import com.example.threelibrary.model.Mp3Info;
import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.model.XimaMp3;
import com.example.threelibrary.util.DurationFormatter;
import com.example.threelibrary.util.ItemClickHelper;
import com.example.threelibrary.util.JsonParser;
import com.example.threelibrary.util.NumberFormatter;
import com.example.threelibrary.util.TrStatic;

import java.util.List;

import musiclist.Mp3ListManager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import appconfig.AppConstants;

import logging.Logger;

public class Mp3XImaDetailActivity extends MActivity {
    /**
     * Owns the track list (mp3List) and the selection; this activity's adapter reads that same
     * list object, and the manager is given the adapter so its refreshes reach the screen.
     */
    public Mp3ListManager mp3ListManager;
    private BaseRecyclerAdapter adapter;
    private boolean firstLoad = true;
    /**
     * Category key passed to the list manager in onCreate.
     */
    private String defaultCategory = "wuqu";
    private int pageIndex = 1;
    private String pageTitle;
    /**
     * Row whose download button was tapped last; set in the click handler and read back in
     * canDownLoadCallBack to mark that row.
     */
    public int clickedIndex;
    /**
     * Starts empty rather than null so canDownLoadCallBack can read getCanDown before any detail
     * response arrives.
     */
    public Mp3Info mp3Info = new Mp3Info();

    /**
     * Asks the server for download details of the track in ximaMp3, which the download click
     * handler must set first; the parsed result lands in mp3Info.
     */
    public void fetchDetailInfo() {
        RequestParams rp = TrStatic.buildRequestParams(TrStatic.baseUrl + "/mp3detail");
        rp.addQueryStringParameter("mId", ximaMp3.getmId());
        rp.addQueryStringParameter("detailType", ximaMp3.getDetailType());
        // fun carries the same value as detailType.
        rp.addQueryStringParameter("fun", ximaMp3.getDetailType());
        TrStatic.XCallBack callBack = new TrStatic.XCallBack() {
            @Override
            public void onSuccess(String result, int cacheSource) {
                // Only a callback with cacheSource 2 is parsed; any other value leaves mp3Info as
                // it was and starts no download.
                if (cacheSource == 2) {
                    ResultBean resultBean = JsonParser.parseResult(result, Mp3Info.class);
                    mp3Info = (Mp3Info) resultBean.getData();
                    // mp3Info is assigned before this call so the download step reads the fresh
                    // canDown flags.
                    canDownLoad("使用下载功能，需要使用到磁盘读写权限");
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request collectIvIng is shown while collectIvEd and collectIv are
                // hidden.
                findViewById(com.example.threelibrary.R.id.collectIvIng).setVisibility(View.VISIBLE);
                findViewById(com.example.threelibrary.R.id.collectIvEd).setVisibility(View.GONE);
                findViewById(com.example.threelibrary.R.id.collectIv).setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        TrStatic.requestWithCache(rp, callBack);
    }
    @Override
    public void canDownLoadCallBack() {
        // canDown 2 blocks the download and shows the server's message instead; every other value
        // falls through.
        if(mp3Info.getCanDown()==2){
            TrStatic.showMessage(mp3Info.getCanDownMsg());
            return;
        }
        if(ximaMp3!=null){
            // When checkLoggedIn returns false nothing further happens here.
            if(TrStatic.checkLoggedIn(true)){
                // apiResult receives the track as fastjson JSON before the download request is
                // built.
                apiResult = JSON.toJSONString(ximaMp3);
                DownFile downFile=new DownFile();
                downFile.setMid(ximaMp3.getmId());
                downFile.setDetailType(ximaMp3.getDetailType());
                downFile.setFun(4);

                TrStatic.onEvent("downMp3","downMp3");
                TrStatic.getDownloadInfo(downFile,dActivity);
                // The row is marked downloaded right after getDownloadInfo returns, not when a
                // file completes; the list refresh is posted 500 ms later on the xUtils task
                // queue.
                if(mp3ListManager.mp3List.get(clickedIndex)!=null){
                    mp3ListManager.mp3List.get(clickedIndex).setHasDown(true);
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp3ListManager.adapter.refresh(mp3ListManager.mp3List);
                        }
                    },500);
                }
            }
        }else{
            TrStatic.showMessage("系统错误，请稍后下载");
        }
    }
    @Override
    public void dobusiness(Context mContext, int position) {
        // Selection is delegated to the list manager, the same path a row tap takes.
        mp3ListManager.selectPosition(position);
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature id 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(com.example.threelibrary.R.layout.activity_mp3_xima);
        super.Minit(this,true);
        // When no title extra is present the toolbar keeps its layout title.
        pageTitle = paramBundle.getString("title");

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (pageTitle != null) {
            toolbar.setTitle(pageTitle);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                Mp3XImaDetailActivity.this.finish();
            }
        });
        // The manager is built before initAdapter because the adapter wraps
        // mp3ListManager.mp3List; its onCallBack is left empty.
        mp3ListManager = new Mp3ListManager(musicService, thisActivity, defaultCategory,1201, "",AppConstants.APP_TYPE) {
            @Override
            protected void onCallBack(CommenCallBackBean commenCallBackBean) {
            }
        };
        initAdapter();
        // The adapter is attached before loadData so loaded tracks are shown through it.
        mp3ListManager.adapter = adapter;
        mp3ListManager.loadData();
    }
    public void initAdapter( ) {
        // Every row uses the same expandable layout; because the adapter holds the manager's list,
        // refresh(mp3List) re-binds from that list.
        adapter = new BaseRecyclerAdapter<XimaMp3>(mp3ListManager.mp3List) {

            @Override
            protected int getLayoutId(XimaMp3 model) {
                return getItemLayoutId(model);
            }

            @Override
            protected void onBindItem(SmartViewHolder holder, List<XimaMp3> model, XimaMp3 itemModel, int position, int viewTypeId) {
                bindItemView(holder, model, itemModel, position, viewTypeId);
            }
            protected int getItemLayoutId(XimaMp3 itemModel){
                return com.example.threelibrary.R.layout.listitem_mp3_xima_detail_expand;
            }
            protected void bindItemView(SmartViewHolder holder, List<XimaMp3> model, XimaMp3 itemModel, final int position, int viewTypeId) {
                final XimaMp3 mp=itemModel;
                holder.setText(com.example.threelibrary.R.id.item_title, mp.title);
                // A zero duration hides the clock icon and blanks the time text.
                if (mp.getDuration() ==0) {
                    holder.findView(com.example.threelibrary.R.id.img_litte_time).setVisibility(View.GONE);
                    holder.setText(com.example.threelibrary.R.id.little_time,"" );
                }else{
                    String tem = DurationFormatter.formatDuration(mp.getDuration());
                    holder.setText(com.example.threelibrary.R.id.little_time,tem );
                }
                // Play counts that format to "0" show "--" instead.
                if("0".equals(NumberFormatter.format(mp.getPlaytimes()))){
                    holder.setText(com.example.threelibrary.R.id.playtimes, "--");
                }else{
                    holder.setText(com.example.threelibrary.R.id.playtimes, NumberFormatter.format(mp.getPlaytimes()));
                }
                // This index text is replaced in both branches below with position+1, so position
                // 0 displays 1.
                holder.setText(com.example.threelibrary.R.id.index, position+"");

                // The selected row expands, shows the playing icon in place of its number and
                // colors the title with R.color.ximalaya; other rows collapse and revert to black.
                if (mp.isSelected()) {
                    holder.findView(com.example.threelibrary.R.id.expand).setVisibility(View.VISIBLE);
                    holder.setImage(com.example.threelibrary.R.id.playing,R.drawable.playing,Mp3XImaDetailActivity.this.context).setVisibility(View.VISIBLE);
                    holder.setText(com.example.threelibrary.R.id.index, (position+1)+"").setVisibility(View.GONE);
                    holder.setText(com.example.threelibrary.R.id.item_title, mp.title).setTextColor(Mp3XImaDetailActivity.this.context.getResources().getColor(R.color.ximalaya));
                }else{
                    holder.findView(com.example.threelibrary.R.id.expand).setVisibility(View.GONE);
                    holder.setImage(com.example.threelibrary.R.id.playing,R.drawable.playing,Mp3XImaDetailActivity.this.context).setVisibility(View.GONE);
                    holder.setText(com.example.threelibrary.R.id.index, (position+1)+"").setVisibility(View.VISIBLE);
                    holder.setText(com.example.threelibrary.R.id.item_title, mp.title).setTextColor(Mp3XImaDetailActivity.this.context.getResources().getColor(R.color.black));
                }

                // Shows only the first two dash-separated parts of the formatted date, so "a-b-c"
                // becomes "a-b"; a value with no dash throws ArrayIndexOutOfBoundsException and,
                // like any other failure here, yields "--:--".
                try {
                    String day = DurationFormatter.formatDate(mp.getCreatedAt());
                    holder.setText(com.example.threelibrary.R.id.date, day.split("-")[0] + "-" + day.split("-")[1]);
                } catch (Exception ex) {
                    holder.setText(com.example.threelibrary.R.id.date, "--:--");
                }
                // Downloaded rows show a grey 已下载 label, others the main-color 下载Mp3 label.
                if(mp.isHasDown()){
                    holder.getShapeView(com.example.threelibrary.R.id.down_mp3).B("已下载");
                    holder.getShapeView(com.example.threelibrary.R.id.down_mp3).C(getResources().getColor(R.color.grey));
                    holder.getShapeView(com.example.threelibrary.R.id.down_mp3).getShapeBuilder()
                            .D(getResources().getColor(R.color.grey))
                            .e(holder.getShapeView(com.example.threelibrary.R.id.down_mp3));
                }else{
                    holder.getShapeView(com.example.threelibrary.R.id.down_mp3).B("下载Mp3");
                    holder.getShapeView(com.example.threelibrary.R.id.down_mp3).C(getResources().getColor(R.color.main));
                    holder.getShapeView(com.example.threelibrary.R.id.down_mp3).getShapeBuilder()
                            .D(getResources().getColor(R.color.main))
                            .e(holder.getShapeView(com.example.threelibrary.R.id.down_mp3));
                }

                // position is captured at bind time, so each handler uses the row index from its
                // latest bind.
                holder.findView(com.example.threelibrary.R.id.mp3_item_wrap).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mp3ListManager.selectPosition(position);
                    }
                });
                holder.findView(com.example.threelibrary.R.id.down_mp3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the row and its track for fetchDetailInfo and
                        // canDownLoadCallBack; an already downloaded track stops here with a
                        // message.
                        clickedIndex=position;
                        ximaMp3 = mp3ListManager.mp3List.get(clickedIndex);
                        if(ximaMp3.isHasDown()){
                            TrStatic.showMessage("已经下载了");
                            return ;
                        }
                        fetchDetailInfo();
                    }
                });
                holder.findView(com.example.threelibrary.R.id.open_video_list).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a frame screen with this track's mId as CategoryId and its name as
                        // category and title.
                        Intent vipIntent=ItemClickHelper.setTarget(new Intent(),ItemClickHelper.FRAME_TARGET);
                        Bundle bundle=new Bundle();
                        bundle.putInt("Frame_Key", 2024);
                        bundle.putString("CategoryId", mp.getmId());
                        bundle.putString("category", mp.getName());
                        bundle.putString("title", mp.getName());
                        bundle.putString("haokanAdId","YOUR_HAOKAN_AD_ID");
                        vipIntent.putExtras(bundle);
                        // NEW_TASK is needed because the start goes through the application
                        // context, not an activity.
                        vipIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.appContext.startActivity(vipIntent);
                    }
                });




            }
        };
    }
    @Override
    protected void onDestroy(){
        Logger.log("子类销毁");
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        // Syncs the highlighted row to the music service's current track each time the screen
        // returns; any exception is swallowed so super.onResume is still reached.
        try {
            if (musicService != null) {
                mp3ListManager.selectPosition(musicService.getCurrentIndex());
            }
        } catch (Exception ex) {
        }
        super.onResume();
    }
}
