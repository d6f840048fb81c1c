/*
 * Lists authors or categories as a two-column grid loaded page by page from the "api" path in the
 * intent, filtered by the "category" extra. Tapping an item depends on a global config switch. It
 * either opens a web detail page for that entry or starts ArtgcwListActivity with the tapped
 * SuperBean. For that screen it also picks a follow-up API path from this screen's apiUrl. Paging
 * follows the same scheme as ArtgcwListActivity: a load-more listener increments page, and
 * loadPage appends each result and sets noMoreData when fewer than 20 items arrive.
 */
package com.alribex.mamaguangchangwu.art;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.arialyy.aria.core.Aria;
import com.alribex.mamaguangchangwu.MActivity;
import com.alribex.mamaguangchangwu.R;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.adapter.BaseRecyclerAdapter;
import com.example.threelibrary.adapter.SmartViewHolder;
import com.example.threelibrary.model.SuperBean;
import com.example.threelibrary.util.TrStatic;
import com.example.threelibrary.util.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ArtlistActivity extends MActivity {


    List dataList = new ArrayList();

    private BaseRecyclerAdapter adapter;


    private ProgressBar progressBar;
    private TextView emptyView;
    private int page = 1;
    private boolean noMoreData = false;

    private String apiUrl = "";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            emptyView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_piece);
        Minit(this);
        // Registers this activity with the Aria download library; nothing else in this class uses
        // Aria.
        Aria.download(this).register();
        TrStatic.setupToolbar(thisActivity,R.id.toolbar, true, getIntent().getStringExtra("title"));
        apiUrl = getIntent().getStringExtra("api");
        //获取控件

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter =  new BaseRecyclerAdapter<SuperBean>(dataList) {

            @Override
            protected int getItemLayout(SuperBean model) {
                return com.example.threelibrary.R.layout.remen;
            }
            @Override
            protected void bindItem(SmartViewHolder holder,List payloads, final SuperBean item, int position, int dataStartPosition) {
                // Binds the SuperBean's name and avatar, not a title and cover, so the same remen
                // layout shows author entries here.
                holder.setText(com.example.threelibrary.R.id.remen_title,item.getName());
                if(item.getAvatar()!=null) {
                    holder.loadImage(com.example.threelibrary.R.id.remen_img, item.getAvatar(), thisActivity);
                }
                holder.findView(com.example.threelibrary.R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //根据开关打开网页详情或作者作品列表
                        if(BaseApplication.appConfig.mask_status==1) {
                            // Builds the web address from uniWebBaseUrl plus a route fragment, and
                            // reads mId from the list element at the bound position.
                            String weburl = BaseApplication.uniWebBaseUrl+"#/pages/gcw/authDetail?mid="+((SuperBean) dataList.get(position)).getmId();
                            Bundle bundle = new Bundle();
                            bundle.putString("webUrl", weburl);
                            TrStatic.openUniWeb(bundle);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(thisActivity,ArtgcwListActivity.class);

                            // Passes the whole bean, cast to Serializable, so ArtgcwListActivity
                            // can read the name for its title and the author id for its query.
                            intent.putExtra("art",(Serializable) dataList.get(position));
                            // Maps this screen's API to the one the next screen pages through.
                            // "/arts2" gets a full URL built from apiBaseUrl, and "/jiaoyiwu" gets
                            // a bare path. For any other value no "api" extra is added.
                            if(apiUrl.equals("/arts2")) {
                                intent.putExtra("api",TrStatic.apiBaseUrl + "/getHaokanList");
                            } else if(apiUrl.equals("/jiaoyiwu")) {
                                intent.putExtra("api","/newjiaoyiwuList");
                            }
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);



        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refresh) {
                //加载下一页
                refresh.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (noMoreData) {
                            refresh.finishLoadMoreWithNoMoreData();//设置列表没有更多数据
                            return;
                        }
                        // As in ArtgcwListActivity, page moves forward before the request, and the
                        // error callback moves it back so the same page is asked for again.
                        page++;
                        loadPage(page);
                        // The load-more indicator closes right after the request is sent. It is
                        // not closed from onFinished, which does nothing in this class.
                        refresh.finishLoadMore();
                    }
                }, 0);
            }
        });

        loadPage(page);
    }

    /**
     * 加载服务器数据.
     */
    public void loadPage(int aPage) {



        RequestParams r = TrStatic.buildRequestParams(apiUrl);
        r.addQueryStringParameter("page",""+aPage);
        // The category comes from the launching intent on every call, so each page uses the same
        // filter. The extra "fun" parameter is always sent as 1.
        r.addQueryStringParameter("category",getIntent().getStringExtra("category"));
        r.addQueryStringParameter("fun","1");
        TrStatic.requestWithCache(r, new TrStatic.XCallBack() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public void onSuccess(String result, int aVersion) {
                Collection list = JsonParser.parseList(result,SuperBean.class).getDataList();


                // A page shorter than 20 items is treated as the last one. For example, 7 items
                // set noMoreData, and the next pull only shows the end footer.
                if (list.size() < 20) {//不足一页，没有更多数据
                    noMoreData = true;
                }
                // Adds the results to the backing list, then passes the same batch to the adapter
                // so the new rows appear below the existing ones.
                dataList.addAll(list);
                adapter.loadMore(list);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {


               // Failures are logged under the tag "error". The list keeps whatever pages were
               // already loaded, and the next scroll asks for the failed page again.
               Log.e("error",ex.toString());
               page = aPage - 1;
            }

            @Override
            public void onFinished() {

            }

        });


    }

    @Override
    public void dobusiness(Context mContext, int what) {

    }


}
