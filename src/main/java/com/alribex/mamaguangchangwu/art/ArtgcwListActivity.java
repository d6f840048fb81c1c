/*
 * Shows a two-column staggered grid of items that are fetched page by page from the API path
 * passed in the intent. The list can be narrowed to one author when a SuperBean arrives under
 * "art". onCreate sets the toolbar title, builds an adapter over dataList, installs a load-more
 * listener and then requests page 1. Each later scroll to the bottom increments page and calls
 * loadPage, whose callback appends the results and raises noMoreData once a page comes back short.
 * The page counter, the noMoreData flag and dataList are shared by the listener and the network
 * callback.
 */
package com.alribex.mamaguangchangwu.art;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.alribex.mamaguangchangwu.MActivity;
import com.alribex.mamaguangchangwu.R;
import com.example.threelibrary.adapter.BaseRecyclerAdapter;
import com.example.threelibrary.adapter.SmartViewHolder;
import com.example.threelibrary.model.SuperBean;
import com.example.threelibrary.util.TrStatic;
import com.example.threelibrary.util.ItemClickHelper;
import com.example.threelibrary.util.JsonParser;
import com.example.threelibrary.zujian.WrapRecyclerView;
import com.jgl.baselibrary.model.RemenBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ArtgcwListActivity extends MActivity  {

    List dataList = new ArrayList();
    private BaseRecyclerAdapter adapter;
    public RefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private TextView emptyView;
    private int page = 1;
    private boolean noMoreData = false;
    /**
     * Holds the author passed in under "art"; when it is null, the list is not filtered by author
     * and the title comes from the "title" extra.
     */
    private SuperBean artBean;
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
        // Both extras are read before the toolbar and the first request because loadPage depends
        // on artBean and apiUrl.
        artBean = (SuperBean) getIntent().getSerializableExtra("art");
        apiUrl = getIntent().getStringExtra("api");
        if (artBean == null) {
            TrStatic.setupToolbar(thisActivity,R.id.toolbar, true, getIntent().getStringExtra("title"));
        } else {
            TrStatic.setupToolbar(thisActivity,R.id.toolbar, true, artBean.getName());
        }
        //获取控件

        WrapRecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Uses two columns that scroll vertically, so items of different heights stack unevenly.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter =  new BaseRecyclerAdapter<RemenBean>(dataList) {

            @Override
            protected int getItemLayout(RemenBean model) {
                return com.example.threelibrary.R.layout.remen;
            }
            @Override
            protected void bindItem(SmartViewHolder holder,List payloads, final RemenBean item, int position, int dataStartPosition) {
                holder.setText(com.example.threelibrary.R.id.remen_title,item.getTitle());
                if(item.getCoverImg()!=null) {
                    holder.loadImage(com.example.threelibrary.R.id.remen_img, item.getCoverImg(),thisActivity);
                }
                holder.findView(com.example.threelibrary.R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A tap hands the bound RemenBean to ItemClickHelper, so this screen opens
                        // no detail view of its own.
                        ItemClickHelper.onItemClick(item);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refresh) {
                //加载下一页
                refresh.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once a short page has set this flag, every later pull only shows the
                        // no-more-data footer and sends no request.
                        if (noMoreData) {
                            refresh.finishLoadMoreWithNoMoreData();//设置列表没有更多数据
                            return;
                        }
                        // The counter moves forward before the request. For example, if page 2 was
                        // loaded, this asks for 3, and onError sets it back to 2 if that request
                        // fails.
                        page++;
                        loadPage(page);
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
        if(artBean!=null) {
            // The id is sent as text, so every page stays filtered to the same author.
            r.addQueryStringParameter("authorId", "" + artBean.getAuthorId());
        }
        r.addQueryStringParameter("page",""+aPage);
        TrStatic.requestWithCache(r, new TrStatic.XCallBack() {
            @Override
            public void onSuccess(String result, int aVersion) {
                Collection list = JsonParser.parseList(result,RemenBean.class).getDataList();


                // A full page holds 20 items. With 12 items the flag is set at once. With exactly
                // 20 items on the last page, one more request returns 0 items and sets the flag
                // then.
                if (list.size() < 20) {//不足一页，没有更多数据
                    noMoreData = true;
                }
                dataList.addAll(list);
                adapter.loadMore(list);
            }



            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page is asked for again on the next scroll.
                page = aPage - 1;
            }

            @Override
            public void onFinished() {
                // Ends both the load-more and refresh indicators after success, error or cancel,
                // because the request completes asynchronously.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    public void dobusiness(Context mContext, int what) {

    }



}
