/*
 * Fetches the track list for a category, list id, keyword and app type, fills mp3List with it, and
 * plays a chosen track. Subclasses implement onCallBack, which receives the track count after each
 * successful load. The adapter must be assigned before loadData, because loadData attaches it to
 * the screen's recyclerView and refreshes it there. selectPosition works on whatever mp3List
 * holds: it saves the list and the position through TrStatic, then hands them to the music service
 * given at construction, or to the MActivity's own service when that is null.
 */
package musiclist;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alribex.mamaguangchangwu.MActivity;
import com.example.threelibrary.R;
import com.example.threelibrary.adapter.BaseRecyclerAdapter;
import com.example.threelibrary.model.CommenCallBackBean;
import com.example.threelibrary.model.XimaMp3;
import com.example.threelibrary.service.BaseMusicService;
import com.example.threelibrary.util.JsonParser;
import com.example.threelibrary.util.TrStatic;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's track list: loads it from the server into mp3List, shows it through adapter in the screen's list,
 * and selects and plays a track through the music service.
 */
public abstract class Mp3ListManager {
    public List<XimaMp3> mp3List = new ArrayList<>();
    /**
     * It is public and has no default value; loadData and selectPosition use it without a null
     * check.
     */
    public BaseRecyclerAdapter adapter;
    private final BaseMusicService musicService;
    private final Activity activity;
    private final String category;
    private final int listId;
    private final String keyword;
    private final String appType;

    public Mp3ListManager(BaseMusicService musicService, Activity activity, String category, int listId, String keyword,
                          String appType) {
        this.musicService = musicService;
        this.activity = activity;
        this.category = category;
        this.listId = listId;
        this.keyword = keyword;
        this.appType = appType;
    }

    /**
     * Called only on success, after mp3List and the adapter are updated, with the new track count.
     */
    protected abstract void onCallBack(CommenCallBackBean commenCallBackBean);

    public void loadData() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is attached only when the list does not already hold it, so a reload does
        // not replace the layout manager and lose the scroll position.
        if (list.getAdapter() != adapter) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
        }
        RequestParams params = TrStatic.buildRequestParams(TrStatic.apiBaseUrl + "/mp3List");
        params.addQueryStringParameter("category", category);
        // The empty-string concatenation sends the int as its decimal text, so 12 becomes "12".
        params.addQueryStringParameter("id", "" + listId);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("appType", appType);
        TrStatic.requestWithCache(params, new TrStatic.XCallBack() {
            @Override
            public void onSuccess(String result, int type) {
                // The list is cleared and refilled in place because mp3List is public and other
                // code may hold the same object; each success replaces the whole list.
                mp3List.clear();
                mp3List.addAll(JsonParser.parse(result, XimaMp3.class).getDataList());
                adapter.refresh(mp3List);
                // The count goes out only after the adapter shows the new list, and an empty
                // result still reports 0.
                onCallBack(new CommenCallBackBean(mp3List.size()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast is shown; mp3List and the adapter keep their previous
                // contents.
                TrStatic.showMessage("获取列表失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Marks the track at the position selected, shows it and plays it. */
    public void selectPosition(int position) {
        // An out-of-range position, such as 5 in a five-track list, changes nothing: no selection,
        // no save and no playback.
        if (position < 0 || position >= mp3List.size()) {
            return;
        }
        // Exactly one track ends up selected and every other track is cleared.
        for (int i = 0; i < mp3List.size(); i++) {
            mp3List.get(i).setSelected(i == position);
        }
        adapter.refresh(mp3List);
        // The list and position are saved before playing, so they are stored even when no service
        // is available or that track is already playing.
        TrStatic.savePlayList(mp3List);
        TrStatic.savePlayPosition(position);
        // The service passed in takes priority; when it is null, the activity must be an MActivity
        // or this cast throws ClassCastException.
        BaseMusicService service = musicService != null ? musicService : ((MActivity) activity).musicService;
        // A track at the service's current index is not restarted; tapping position 3 while index
        // 3 plays only updates the selection.
        if (service != null && service.getCurrentIndex() != position) {
            service.play(mp3List, position);
        }
    }
}
