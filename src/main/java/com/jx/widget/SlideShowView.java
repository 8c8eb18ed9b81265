/*
 * Banner carousel. The constructor creates empty lists, requests ad data over HTTP, and starts a
 * single-thread scheduler that fires SlideShowTask after 2 seconds and then every 6. When the
 * response arrives, the callback derives image URLs from the beans. initUI then inflates the
 * layout, creates one ImageView and one dot per URL, and installs MyPagerAdapter and
 * MyPageChangeListener. SlideShowTask and the listener write currentItem, and handler applies it
 * to the pager. The scheduler is shut down on detach and replaced on reattach.
 */
package com.jx.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jx.utils.CommonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 广告轮播控件
 */
public class SlideShowView extends FrameLayout {

    Context context;
    ViewPager viewPager;  
    /**
     * Index of the page to show. SlideShowTask writes it on the scheduler thread, onPageSelected
     * writes it on selection, and handler reads it.
     */
    int currentItem  = 0;   
    /**
     * startPlay creates a new executor each time; stopPlay shuts the current one down.
     */
    private ScheduledExecutorService scheduledExecutorService;    
      
    //轮播图片
    String[] imageUrls;  
    /**
     * Beans from the response; null until a response with resultCode 0 has been parsed.
     */
    List<Bannerbean> mList;
    /**
     * One ImageView per image URL, filled only by initUI; its size is the adapter's page count.
     */
    List<ImageView> imageViewsList;  
    /**
     * Indicator dots, parallel by index to imageViewsList.
     */
    List<View> dotViewsList;  
       
           @SuppressLint("HandlerLeak")
	Handler handler = new Handler() {  
            @Override  
            public void handleMessage(Message msg) {  
        	super.handleMessage(msg);
                viewPager.setCurrentItem(currentItem);  
            }      
      };
   
	public SlideShowView(Context context) {
		this(context, null);   
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);   
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		//轮播图片
        //获取网络图片
        initData();
        // isAutoPlay is the constant true, so play is scheduled before any image exists.
        // SlideShowTask skips its ticks until initUI has set viewPager and filled the list.
        if(isAutoPlay){
                startPlay();
        }
	}
	/**
	 *  开始轮播图切换 
	 */  
	private void startPlay(){  
	        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();  
	        // The first tick comes at 2 seconds and later ones at 8, 14 and so on. At a fixed
	        // rate, ticks keep this schedule regardless of swipes by the user.
	        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(this), 2, 6, TimeUnit.SECONDS);
	}   
		       
	/** 
	 * 停止轮播图切换 
	 */ 
	private void stopPlay(){    
	        // A shut-down executor cannot be restarted, which is why startPlay always builds a new
	        // one.
	        scheduledExecutorService.shutdown();   
	}    

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only after a detach has shut the previous scheduler down, so the first attach
		// does not add a second scheduler next to the constructor's.
		if (isAutoPlay && scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
			startPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scheduledExecutorService != null) {
			stopPlay();
		}
		super.onDetachedFromWindow();
	}
	
	private static final boolean isAutoPlay = true; 
    /**
     *  初始化列表并获取轮播图片
     */
    private void initData(){  
    	imageViewsList = new ArrayList<ImageView>();
    	dotViewsList = new ArrayList<View>();
    	//获取网络图片
    	GetListTask();
    }
    
	/**
	 *   初始化轮播界面
	 * @param context
	 */
	final void initUI(Context context) {
		// The fallback array {""} has length 1, so failed or rejected responses still pass this
		// check and build one page with an empty URL.
		if (imageUrls == null || imageUrls.length == 0) {
			return;
		}
		// Inflates with attachToRoot true. imageViewsList and dotViewsList are appended to, never
		// cleared here, so every call adds more pages and dots.
		LayoutInflater.from(context).inflate(R.layout.slideshow_view, this, true);
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		
		// 圆点个数与图片数量相等
		for (int i = 0; i < imageUrls.length; i++) {
			ImageView view =  new ImageView(context);
			view.setTag(imageUrls[i]);  
			// Only the first image gets FIT_XY; the others keep ImageView's default scale type.
			if(i==0)
				view.setScaleType(ImageView.ScaleType.FIT_XY);   
			imageViewsList.add(view);  
			
			ImageView dotView =  new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// LayoutParams margins are in pixels, not dp.
			lp.leftMargin = 4;  
			lp.rightMargin = 4;  
			dotLayout.addView(dotView, lp);  
			dotViewsList.add(dotView);  
			
		}
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);
		//设置Adapter

		viewPager.setAdapter(new MyPagerAdapter(this));  
		//设置监听
        viewPager.setOnPageChangeListener(new MyPageChangeListener(this));
	}
	/**
	 * Sends a POST with no parameters and no retries to the city ads endpoint; the view changes
	 * only through the callbacks below.
	 */
	public void GetListTask(){
		HttpUtils client = new HttpUtils();  
		RequestParams params = new RequestParams(); 
		client.configRequestRetryCount(0);
		client.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/ad/cityads",params, new RequestCallBack<String>() {
			 
           @Override
           public void onSuccess(ResponseInfo<String> arg0) {
               // When the converted result is null, neither branch runs, initUI is never called
               // and the carousel stays empty.
               String jsonStr = CommonUtil.fromtoJson(arg0.result);

               if (jsonStr != null) {
                   JSONObject j = JSON.parseObject(jsonStr, JSONObject.class);
                   int resultCode = j.getInteger("resultCode");
                   String resultInfo = j.getString("resultInfo");
                   if (resultCode == 0) {
                       // The TypeToken carries the generic LinkedList<Bannerbean> type, so Gson
                       // builds Bannerbean objects rather than maps.
                       Type type = new TypeToken<LinkedList<Bannerbean>>() {
                       }.getType();
                       Gson gson = new Gson();
                       mList = gson.fromJson(j.getString("data"), type);
                       String urlss="";
                       // Joins the picurl values with commas and splits them again. Picurls a and
                       // b give "a,b,", which splits to {a, b} because split drops trailing empty
                       // strings. An empty list gives "", which splits to {""}: one page.
                       for(int i=0;mList!=null&&i<mList.size();i++){
               				urlss+=mList.get(i).picurl+",";
               			}
                       String imageUrls2 [] = urlss.split(",");
                       imageUrls = imageUrls2;  
                       initUI(context);
                   } else {
                	   // A non-zero resultCode and a failed request both fall back to a single
                	   // empty URL, giving one blank page.
                	   String[] imageUrls2 = {""}; 
                       imageUrls = imageUrls2;  
                       initUI(context);
                   }
               }
           }

           @Override
           public void onFailure(HttpException arg0, String arg1) {
        	   String[] imageUrls2 = {""}; 
        	   imageUrls = imageUrls2;  
               initUI(context);
           }
			  });
		}
    
    
   
}
