/*
 * Base fragment that defers its setup until it is visible to the user. onCreateContent either runs
 * onLazyInit at once (lazy loading off, or already visible) or installs a FrameLayout placeholder;
 * a later setUserVisibleHint(true) then runs onLazyInit and onLazyResume. The dataLoaded flag is
 * set before each onLazyInit and cleared in onDestroyView, and it gates the onLazy hooks so that
 * pause, resume and destroy reach subclasses only after init. visibleStarted keeps onVisible and
 * onInvisible paired across start, stop and hint changes, while the setContentView overrides swap
 * a layout into an attached placeholder.
 */
package com.example.threelibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.example.threelibrary.model.SuperBean;
import com.example.threelibrary.util.TrStatic;
import com.example.threelibrary.util.EventMessage;
import com.example.threelibrary.util.StringUtils;
import com.example.threelibrary.view.title.CommonTitleBar;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.List;

import org.xutils.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DLazyFragment extends BaseFragment {

    /**
     * True once onLazyInit has run for the current view; it keeps the EventBus register in
     * onLazyInit and the unregister in onLazyDestroy paired.
     */
    private boolean dataLoaded = false;
    /**
     * Defaults to lazy; when an argument switches it off, setContentView always replaces the
     * content view directly.
     */
    private boolean lazyLoad = true;
	public CommonTitleBar titleBar = null;
	public x4.f_2 presenter = null;
    /**
     * Must not change between onLazyInit and onLazyDestroy, since both read it to decide whether
     * to register and unregister.
     */
    public boolean eventBusEnabled = true;

    public String pageTitle = null;

	public Bundle arguments;
	public Toolbar toolbar;
	protected  void onLazyInit(Bundle savedInstanceState){
        // Only setContentView(int) sets layoutSet, so a layout given as a View, or none at all
        // before this base method runs, triggers the toast.
        if(!layoutSet){
            TrStatic.showToast("应该先设置layout");
        }
        if(eventBusEnabled){
            EventBus.getDefault().register(this);
        }
        if(arguments!=null){
            if(arguments.getBoolean("showFrameTitle")){
                if(findView(R.id.title_layout)!=null){
                    findView(R.id.title_layout).setVisibility(View.VISIBLE);
                }
                try {
                    String title = arguments.getString("title");
                    if (StringUtils.isNotEmpty(title) ) {
                        getTextView(R.id.title).setText(title);

                        // Shows the part after the first "·": "Group·Notes" becomes "Notes". With
                        // no "·" the split has one element, so the index throws, the catch
                        // swallows it, and the full title set above remains.
                        getTextView(R.id.title).setText(title.split("·")[1]);
                    }
                }catch (Exception e){}
            }else{
                if(findView(R.id.title_layout)!=null){
                    findView(R.id.title_layout).setVisibility(View.GONE);
                }
            }
        }else{
            // Without arguments the title layout is always hidden.
            if(findView(R.id.title_layout)!=null){
                findView(R.id.title_layout).setVisibility(View.GONE);
            }
        }
        initTitleBar();

    }
    protected  void onLazyDestroy(){
        if(eventBusEnabled){
            EventBus.getDefault().unregister(this);


        }
    }


    protected  void onVisible(){
    }
    protected  void onInvisible(){
    }
    protected void onLazyPause(){

    }
    protected void onLazyResume(){}


    public Context context;
    public void postEvent(int code,Object data){
		EventBus.getDefault().post(new EventMessage().setCode(code).setData(data));
    }
    @Override
    public void handleEvent(EventMessage event){}
    @Override
    public final void onDestroyView(){
        super.onDestroyView();

		// onLazyDestroy runs only if init ran; clearing dataLoaded lets a recreated view run
		// onLazyInit again.
		if(dataLoaded){
            onLazyDestroy();
        }
    	dataLoaded = false;
    }
	@Override
	@Subscribe
	public void onEvent(EventMessage event){
		handleEvent(event);
	}
    @Override
    public final void onPause(){
        super.onPause();
        if(dataLoaded){
            onLazyPause();
        }
    }
    @Override
    public final void onResume(){
        super.onResume();
        if(dataLoaded){
            onLazyResume();
        }
    }
    @Override
    public final void onStart(){
        super.onStart();
        // Fires onVisible on start only if init ran, the fragment is marked visible and no
        // onVisible is outstanding; onStop mirrors this for onInvisible.
        if(dataLoaded && !visibleStarted){
            if(getUserVisibleHint()){
                visibleStarted = true;
                onVisible();
            }
        }
    }
    @Override
    public final void onStop(){
        super.onStop();
        if(dataLoaded && visibleStarted){
            if(getUserVisibleHint()){
                visibleStarted = false;
                onInvisible();
            }
        }
    }
    private Bundle savedState;
    public DLazyFragment fragment=null;
    public int funType=0;
    public String queryId;
    public String queryUuid;

    /**
     * A fresh UUID per fragment instance, created when the field is initialised.
     */
    public String cacheKey = TrStatic.generateUuid();
    public LoadingPopupView loadingPopup;
    @Override
    public void onCreateContent(Bundle savedInstanceState){
        super.onCreateContent(savedInstanceState);
        fragment = this;
        context = getContext();
		// The cast requires the host context to be a DActivity; any other host throws
		// ClassCastException here.
		this.loadingPopup = TrStatic.createLoadingPopup((DActivity)getContext());

        this.savedState = savedInstanceState;
		arguments = getArguments();
		if(arguments!=null){

			// The "intent_boolean_lazyLoad" argument can switch lazy loading per instance, falling
			// back to the current value true.
			lazyLoad = arguments.getBoolean("intent_boolean_lazyLoad", lazyLoad);
            queryId = arguments.getString("queryCunMId");
            queryUuid = arguments.getString("queryUuid");
             funType = arguments.getInt("fun");
		}

        boolean isVisiable ;
        // -1 means setUserVisibleHint has not been called yet, so the framework hint is read
        // instead; 1 and 0 record the last value passed to it.
        if(userVisibleState==-1){
            isVisiable =getUserVisibleHint();

        }else{
            isVisiable = userVisibleState==1;
        }




        if(lazyLoad) {
            if(isVisiable && !dataLoaded){
                dataLoaded = true;
                onLazyInit(savedInstanceState);
            }else{

				// The placeholder uses the stored inflater, or one from the application context if
				// none is stored. It holds whatever createContentView returns, which is nothing
				// unless a subclass overrides it.
				LayoutInflater inflater = this.inflater;
				if (inflater == null) {
					inflater = LayoutInflater.from(getApplicationContext());
				}
                containerLayout = new FrameLayout(inflater.getContext());

				View tempView = createContentView(inflater,containerLayout);
				if(tempView!=null){
					containerLayout.addView(tempView);
				}
                containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                super.setContentView(containerLayout);
            }
        }else{
            dataLoaded = true;
            onLazyInit(savedInstanceState);
        }
    }
    public void initTitleBar(){
		titleBar = (CommonTitleBar)findViewById(R.id.commonTitleBar);

	}
    private int userVisibleState = -1;
	private boolean visibleStarted=false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleState = isVisibleToUser?1:0;
        // Late init needs a content view, which the placeholder supplies. onLazyResume follows at
        // once so the subclass gets a resume call that an earlier onResume would have skipped
        // while dataLoaded was false.
        if(isVisibleToUser && !dataLoaded && getContentView()!=null){
            dataLoaded = true;
            onLazyInit(savedState);
            onLazyResume();
        }
        // This also runs right after a late init, so a newly visible fragment gets onLazyInit,
        // onLazyResume and onVisible in that order.
        if(dataLoaded && getContentView()!=null){
			if(isVisibleToUser){
			    visibleStarted = true;
				onVisible();
			}else{
                visibleStarted = false;
				onInvisible();
			}
        }
    }
	private  boolean layoutSet=false;
	@Override
	public void setContentView(int layoutResId){
        layoutSet = true;
    	// The direct path is used when lazy loading is off or no content view is attached yet.
    	// Otherwise the layout is inflated into the attached placeholder, replacing its children,
    	// so the fragment's root view stays the same.
    	if(!lazyLoad || getContentView()==null || getContentView().getParent()==null){
    		super.setContentView(layoutResId);
    	}else{
    		containerLayout.removeAllViews();
    		View tempView = inflater.inflate(layoutResId, containerLayout, false);
    		containerLayout.addView(tempView);
    	}
    }
    @Override
    public void setContentView(View view){
        if(!lazyLoad || getContentView()==null || getContentView().getParent()==null){
    		super.setContentView(view);
    	}else{
    		containerLayout.removeAllViews();
    		containerLayout.addView(view);
    	}
    	 // After either path, the view tree is searched for a toolbar and a back view; each one
    	 // found finishes the host activity when tapped.
    	 toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
         if(findViewById(R.id.back)!=null) {
			 findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 getActivity().finish();
				 }
			 });
		 }

    }
    protected View createContentView(LayoutInflater inflater, ViewGroup container){
        return  null;
    }
	protected FrameLayout containerLayout;
    public RequestParams createRequest(String url){

        RequestParams params = TrStatic.buildRequestParams(url);
        // Every request built here carries the fragment's fun, queryCunMId and queryUuid values as
        // read from its arguments.
        params.addQueryStringParameter("fun",funType+"");
        params.addQueryStringParameter("queryCunMId",queryId);
        params.addQueryStringParameter("queryUuid",queryUuid);
        return  params;
    }

    public Boolean isCurrentUser(){
        // Returns false with a message for an empty queryUuid, and false when either the current
        // uuid or queryId is "-1"; otherwise it returns true only when queryUuid equals the
        // current uuid.
        if(StringUtils.isEmpty(queryUuid)){
            TrStatic.showMessage("queryUuid为空");
            return false;
        }

        if("-1".equals(TrStatic.getUuid())|| "-1".equals(queryId)){
            return false;
        }
        if(queryUuid.equals(TrStatic.getUuid())){
            return true;
        }
        return  false;
    }

    public Boolean containsQueryId(){
        if(StringUtils.isEmpty(queryId)){
            TrStatic.showMessage("queryId 为 空");
            return  false;
        }
        List<SuperBean> superBeanList =  TrStatic.getJoinedGroups();
        for (SuperBean superBean : superBeanList) {
            // Group ids are compared as strings, so queryId "12" matches a group whose mId is 12.
            if(queryId.equals(""+superBean.getmId())){
                return  true;
            }
        }
        return  false;
    }

}
