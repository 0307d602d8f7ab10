/*
 * Static hub for every ad SDK this game uses. initAd(Activity) has to run first: it stores the
 * activity in several classes, loads languages and asks BananaIDCenter to fetch IDs. The
 * no-argument initAd later configures Umeng, Chartboost, AdColony and the AdMob interstitial, sets
 * isInitAd and replays requests queued in isAdStack. AdColony availability and reward events go to
 * the Handler given to setHandler: what = handlerId means a video is available, and what =
 * handlerId + 1 carries a reward. Interstitial requests fall back to Chartboost whenever the AdMob
 * ad is not loaded.
 */
package com.belvalix.redAdSdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.umeng.analytics.MobclickAgent;

public class BananaCommonCenter {
	
	private static InterstitialAd interstitial;		//admob 插页广告
	private static AdView adView;					//admob 底部广告
	/**
	 * Saved by showBananaADView(int) even when the banner is deferred, so a queued banner uses the
	 * gravity of the latest request.
	 */
	private static int adViewGravity;
	private static Chartboost cb;
	
    /**
     * Set only by setHandler; the listeners below use it as the target for availability and reward
     * messages.
     */
    private static Handler handler;
	private static int handlerId;

	/**
	 * Created by setButton and posted when AdColony reports a video available; it stays null until
	 * setButton runs, so earlier availability events show no button.
	 */
	static Runnable button_video_runnable;
	static Handler button_video_handler;
    static ImageButton video_button;
    
    /**
     * Slot 0 marks a banner requested before init and slot 1 an interstitial; showStackAd reads
     * them once.
     */
    private static boolean[] isAdStack = new boolean[3];
    /**
     * Decides whether a banner or interstitial request is shown now or only queued in isAdStack.
     */
    private static boolean isInitAd = false;
    
    public static Activity activity;
    
    /**
     * Starts at -6, so the first five interval calls (counting -5 to -1) show nothing.
     */
    static int showChartBoostNum = -6;
	
	// 显示初始化前请求的广告
	private static void showStackAd()
	{
		// Calls the private show methods directly, so the queued requests skip the isInitAd check.
		if(isAdStack[0]) showBananaADView();		//Banner
		if(isAdStack[1]) displayInterstitial();		//Interstitial
	}
	
	//应用开始
	public static void initAd()
	{		
		MobclickAgent.onResume(activity,BananaIDCenter.adUmengKeyId,BananaIDCenter.adUmengChannelId);
		
		//chartBoost
        cb.onCreate(activity, BananaIDCenter.chartBoostAppId, BananaIDCenter.chartBoostAppSignature, chartBoostDelegate);
    	// cb comes from initAd(Activity); calling this method before that one fails with a
    	// NullPointerException.
    	cb.startSession();
    	cb.onStart(activity);
    	
        AdColony.configure(activity, "version:1.0,store:google", BananaIDCenter.adColonyAppId,BananaIDCenter.adColonyZoneId);
        AdColony.addV4VCListener(adColonyV4VCListener);
		AdColony.addAdAvailabilityListener(avaListener);
        // Phones are locked to portrait; tablets keep their orientation.
        if (!AdColony.isTablet()) 
        	activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    	//admob
		interstitial = new InterstitialAd(activity);
	    interstitial.setAdUnitId(BananaIDCenter.adMobId);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Only the first interstitial loads here; adListener.onAdClosed requests each later one.
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(adListener);
	    
	    // The flag is set before the replay, so any request made from here on is shown at once
	    // rather than queued.
	    isInitAd = true;
	    showStackAd();
	}
	
	/**
	 * Only successful rewards post a message, with what = handlerId + 1 and the amount under
	 * "money"; setHandler must have run before the reward arrives.
	 */
	private static AdColonyV4VCListener adColonyV4VCListener = new AdColonyV4VCListener() 
    {
        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward reward) 
        {
            if (reward.success()) 
            {
            	Message message = new Message();
        		message.what = handlerId + 1;
        		Bundle bundle = new Bundle ();
        		bundle.putInt("money", reward.amount());				  
        		message.setData(bundle);
        		handler.sendMessage(message);
            }
        }
    };
    
    /**
     * Only logs; both video ad types shown by this class use it.
     */
    static AdColonyAdListener adColonyAdListener = new AdColonyAdListener() 
    {
        @Override
        public void onAdColonyAdStarted(AdColonyAd ad) 
        {
        	Log.d("tao","onAdColonyAdStarted");
        }

        @Override
        public void onAdColonyAdAttemptFinished(AdColonyAd ad)
        {
        	Log.d("tao","onAdColonyAdAttemptFinished");
        }
    };

    /**
     * Availability of true notifies the handler with handlerId and posts the video-button
     * runnable; false does nothing, so an already shown button stays visible.
     */
    private static AdColonyAdAvailabilityListener avaListener = new AdColonyAdAvailabilityListener() 
  	{

  		@Override
  		public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) 
  		{
  			Log.v("tao","视频广告回调");
  			if(available)
  			{
  				Log.v("tao","按钮可显示");
  				if(handler != null){
  					Log.v("tao","按钮可显示1");
  					handler.sendEmptyMessage(handlerId);
  				}
  				if(button_video_runnable != null)
  				{
  					Log.v("tao","按钮可显示2");
  					// Runs on the looper of the thread that called initAd(Activity), where
  					// button_video_handler was built.
  					button_video_handler.post(button_video_runnable);
  				}
  			}
  		}
  	}; 
  	
  	/**
  	 * Only onAdClosed acts: it requests a fresh ad so the next displayInterstitial can find one
  	 * loaded.
  	 */
  	private static AdListener adListener = new AdListener() 
  	{
		@Override
		public void onAdLoaded() 
		{
		}
        
		@Override
		public void onAdFailedToLoad(int errorCode) 
		{		
		}
		
		@Override
		public void onAdClosed() 
		{
	    	AdRequest adRequest = new AdRequest.Builder().build();
	        interstitial.loadAd(adRequest);
		}
	};
	
	private static ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() 
	{	
		
		@Override
		public void didCacheInterstitial(String location) 
		{
		}
		
		@Override
		public void didCacheMoreApps() 
		{
        }
		
		@Override
		public void didClickInterstitial(String location)
		{
        }
		
		@Override
		public void didClickMoreApps() 
		{
			
		}
		
		@Override
		public void didCloseInterstitial(String location) 
		{
		}
		
		@Override
		public void didCloseMoreApps() 
		{
        }
		
		@Override
		public void didDismissInterstitial(String location) 
		{
			// Re-caches the same location so the next Chartboost interstitial there is ready.
			cb.cacheInterstitial(location);
			Toast.makeText(activity, "Dismissed Interstitial '" + location + "'", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void didDismissMoreApps()
		{
		}
		@Override
		public void didFailToLoadInterstitial(String location) 
		{
		}
		@Override
		public void didFailToLoadMoreApps() 
		{
		}
		@Override
		public void didFailToLoadUrl(String location) 
		{
		}
		@Override
		public void didShowInterstitial(String location)
		{
		}
		@Override
		public void didShowMoreApps() 
		{
			
		}
		@Override
		public boolean shouldDisplayInterstitial(String location) 
		{
			return true;
		}
		@Override
		public boolean shouldDisplayLoadingViewForMoreApps()
		{
			return true;
		}
		@Override
		public boolean shouldDisplayMoreApps() 
		{
			return true;
		}
		@Override
		public boolean shouldRequestInterstitial(String location) 
		{			
			return true;
		}
		@Override
		public boolean shouldRequestInterstitialsInFirstSession() 
		{
			return true;
		}
		@Override
		public boolean shouldRequestMoreApps()
		{
			return true;
		}
	};
	
	/**
	 * First phase of setup; it has to run before any other method here, because they all use
	 * activity or cb.
	 */
	public static void initAd(Activity _activity)
	{
        cb = Chartboost.sharedChartboost();
		button_video_handler = new Handler();
		activity = _activity;
		Other.activity = _activity;
		Tool.activity = _activity;
		BananaIDCenter.activity = _activity;
		//加载多种语言
		Language.init(_activity);		
		// No ad SDK is configured here; that waits for the no-argument initAd.
		BananaIDCenter.sharedBananaIDCenter().sendHttpForIdXml(activity);
	}
	
    public static void onStart()
    {    	
        cb.onStart(activity);   
    }   
    
    public static void onPause()
    {
    	// adView exists only after a banner has been shown, hence the null checks in these
    	// lifecycle methods.
    	if(adView != null) adView.pause();
        AdColony.pause();  	
    }
    
    public static void onResume()
    {
    	if(adView != null) adView.resume();
        AdColony.resume(activity);
    }
    
    public static void onStop()
    {
    	cb.onStop(activity);
    }
    
    public static void onDestroy()
    {
    	if (adView != null) adView.destroy();
    	cb.onDestroy(activity);
    }   
	
	/**
	 * Each call builds a new AdView and adds two full-screen overlays: one positions a centred
	 * banner row by adViewGravity, the other holds an image button with no click listener. adView
	 * points only at the newest banner, so the lifecycle calls reach only that one.
	 */
	private static void showBananaADView()
    {
	    adView = new AdView(activity);
	    adView.setAdUnitId(BananaIDCenter.adMobId);

	    adView.setAdSize(AdSize.BANNER);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
        
	    adView.loadAd(adRequest);
	    
    	LinearLayout layout = new LinearLayout(activity);
    	// Positions the banner row on the screen, for example at the bottom for Gravity.BOTTOM.
    	layout.setGravity(adViewGravity);

    	LinearLayout layout2 = new LinearLayout(activity);      
    	layout2.addView(adView);    	
        layout2.setGravity(Gravity.CENTER);
        layout2.setLayoutParams(new ViewGroup.LayoutParams(
        		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));               
        layout.addView(layout2);              
        activity.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout layout_bug = new LinearLayout(activity);      
        ImageButton button = new ImageButton(activity);
    	button.setBackgroundResource(R.drawable.adview_bug);
    	layout_bug.addView(button);
        activity.addContentView(layout_bug,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT));
    }
	
	//显示广告横幅
	public static void showBananaADView(int gravity)
	{
		adViewGravity = gravity;
    	if(!isInitAd){
    		isAdStack[0] = true;
    	}else{
    		showBananaADView();
    	}
    }	
	
	/**
	 * Needs a banner already created; before that adView is null and this throws. INVISIBLE keeps
	 * the banner's space.
	 */
	public static void isBananaADViewShow(boolean isShow)
	{
		if(isShow){
			adView.setVisibility(View.VISIBLE); 
		}else{
			adView.setVisibility(View.INVISIBLE); 
		}
	}
	
	
	
	//显示 admob 插页面广告
	public static void showChartBoostForInterval(int num)
	{
		// Avoids a modulo by zero; a num of 0 acts like 1, so every call after warm-up shows an
		// ad.
		if(num == 0){
			num = 1;
		}
		
		showChartBoostNum++;
		if(showChartBoostNum<0) return; 
		
		// With num = 3, call 6 brings the counter to 0 and shows an ad, and calls 9, 12 and so on
		// show again.
		if(showChartBoostNum%num==0){
			// Any number of calls before init still queue only one interstitial.
			if(!isInitAd){
	    		isAdStack[1] = true;
	    	}else{
	    		displayInterstitial();
	    	}
		}
	}
	
	/**
	 * Posted to the UI thread so that callers on other threads can use it.
	 */
	private static void displayInterstitial() 
	{
	  activity.runOnUiThread(new Runnable() {
	    public void run() {
	      if (interstitial.isLoaded()) {
	    	  interstitial.show();  
	      }else{
	    	  Log.v("tao","choot");
	    	  cb.showInterstitial();
	      }
	    }
	  });
	}
	
	//显示chartBoost广告
	public static void showCb()
	{
		// Skips the isInitAd check and the AdMob attempt; cb is null before initAd(Activity).
		cb.showInterstitial();
	}
	
	//视频广告图标
	public static View BananaVideoIconView()
	{
		// Null until setButton has run.
		return video_button;
	}
	
	//设置视频按钮位置
	public static void setButton(int gravity)
	{
		// Needs the activity from initAd(Activity). The button starts hidden and gets its click
		// listener only when the runnable runs after AdColony reports availability.
		LinearLayout layout = new LinearLayout(activity);
    	layout.setGravity(gravity);
    	
    	video_button = new ImageButton(activity);
    	video_button.setBackgroundResource(R.drawable.zlvideocon);
    	layout.addView(video_button);
    	activity.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
    		ViewGroup.LayoutParams.MATCH_PARENT));
    	
    	video_button.setVisibility(View.INVISIBLE);
    	button_video_runnable =  new Runnable() {
			public void run() {
				Log.v("tao","anniu");
				video_button.setVisibility(View.VISIBLE);
		    	video_button.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						Log.v("tao","lala");
						// A plain video ad with no V4VC listener, so watching it pays no reward.
						AdColonyVideoAd ad = new AdColonyVideoAd(BananaIDCenter.adColonyZoneId)
						.withListener(adColonyAdListener);
						ad.show();
					}});
			}
		};
	}
	
	public static void showColonyVideo()
	{
		 activity.runOnUiThread(new Runnable() {
		    public void run() {
		    	// A V4VC ad; its reward reaches the handler through adColonyV4VCListener with what
		    	// = handlerId + 1.
		    	AdColonyV4VCAd v4vc_ad = new AdColonyV4VCAd(BananaIDCenter.adColonyZoneId)
	            .withListener(adColonyAdListener)
	            .withConfirmationDialog()
	            .withResultsDialog();
	            v4vc_ad.show();   
		    }
		 });
	}
	
	public static void setHandler(Handler _handler,int _handlerId)
	{
		handler = _handler;
		handlerId = _handlerId;
	}
}
