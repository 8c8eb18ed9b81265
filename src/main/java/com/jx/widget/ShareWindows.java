/*
 * Shares one fixed set of content (title, description, image link and target URL, all given to the
 * constructor) through the ShareSDK one-key-share UI, or through a bottom popup with four platform
 * buttons. The no-argument showShare opens the SDK's full share UI. The three-argument one opens a
 * dialog-style classic panel and can be aimed at one platform. Each popup button calls the
 * three-argument showShare with its platform constant and then dismisses the popup. The popup is
 * built once and cached, while its dimming, animation and dismiss handling are applied again on
 * every showShareWindow call.
 */
package com.jx.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareWindows {
	Activity mActivity;
	private String shareTitle = "";
	private String shareDetaile = "";
	private String shareImageLink = "";
	private String shareUrl = "";
	
	public ShareWindows(Activity activity, String shareTitle,String shareDetaile,String shareImageLink,String shareUrl){
		mActivity = activity;
		this.shareTitle = shareTitle;
		this.shareDetaile = shareDetaile;
		this.shareImageLink = shareImageLink;
		this.shareUrl = shareUrl;
	}
	public void showShare() {
		// The SDK is initialised on every call, so this method can be used without any earlier
		// setup.
		ShareSDK.initSDK(mActivity);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// The share URL serves as both the title link and the content link.
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareUrl);
		oks.setText(shareDetaile);
		oks.setUrl(shareUrl);
		oks.setSite("Maple学苑");
		oks.setSiteUrl("http://maple.example");
		
		// 分享网络图片
		oks.setImageUrl(shareImageLink);
		// 启动分享GUI
		oks.show(mActivity);
	}

	/**
	 * A null platform skips setPlatform, so the panel is not tied to one platform.
	 */
	public void showShare(final Context context, String platform,
			final boolean silent) {
		// The SDK is initialised with the given context rather than the stored activity.
		ShareSDK.initSDK(context);
		// Any exception while building or showing the share dialog is caught and logged.
		try {
			
		OnekeyShare oks = new OnekeyShare();
		// silent为false时不显示平台窗口，直接分享
		oks.setSilent(!silent);
		
		// 设置平台名称以分享,platform表示平台
		if (platform != null) {
			oks.setPlatform(platform);
		}
		
		// 设置分享面版的款式，设置对话框形式
		    oks.setTheme(OnekeyShareTheme.CLASSIC);
			oks.setDialogMode();
		
		// 关闭SSO授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareUrl);
		oks.setText(shareDetaile);
		oks.setUrl(shareUrl);
		oks.setComment("分享");
		oks.setSiteUrl(shareUrl);
		oks.setImageUrl(shareImageLink);

		// 设置对话框的logo，点击不做处理
		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_logo),
				"Maple", new OnClickListener() {
					// The click is left empty, so tapping the logo does nothing.
					public void onClick(View v) {
					}
				});
		oks.show(context);
		}
		catch(Exception e){
			// The failure is only logged, and the caller gets no signal that nothing was shown.
			Log.e("ShareWindows", "showShare failed", e);
		}
	}
	PopupWindow mSharePop;
	/**
	 * 先设值在调用这个方法
	 */
	public PopupWindow showShareWindow(){
		
		    // The view and its click listeners are created only on the first call, and later calls
		    // reuse the same popup.
		    if(mSharePop==null){
			   View shareView = LayoutInflater.from(mActivity).inflate(R.layout.share_dialog_item,null);
				
			   // The popup is full width, as tall as its content and focusable, so it receives key
			   // and touch input while it is shown.
			   mSharePop = new PopupWindow(shareView,android.view.WindowManager.LayoutParams.MATCH_PARENT,android.view.WindowManager.LayoutParams.WRAP_CONTENT,true);
			    
			   TextView tvWechat = (TextView)shareView.findViewById(R.id.wechat);
			   TextView tvMoments = (TextView)shareView.findViewById(R.id.moments);
			   TextView tvQQ = (TextView)shareView.findViewById(R.id.qq);
			   TextView tvSina = (TextView)shareView.findViewById(R.id.sina);
			   
			   shareView.findViewById(R.id.cancel).setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0) {
						mSharePop.dismiss();
					}
			    	  
			      });
			  tvWechat.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0) {
						showShare(mActivity,Wechat.NAME,false);
						mSharePop.dismiss();
					}
			    	  
			      });
			   tvMoments.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					showShare(mActivity,WechatMoments.NAME,false);
					mSharePop.dismiss();
				}
		    	  
		      });
			  tvQQ.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					showShare(mActivity,QQ.NAME,false);
					mSharePop.dismiss();
				}
		    	  
		      });
			  tvSina.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0) {
						showShare(mActivity,SinaWeibo.NAME,false);
						mSharePop.dismiss();
					}
			    	  
			      });
					
		     }
				
		      mSharePop.setTouchable(true);
		          
		      //设置PopupWindow入场和出场动画效果
		      mSharePop.setAnimationStyle(R.style.style_popwin_anim);
		   		
		   	  //弹出时将界面调暗
		      WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		      // The activity is dimmed as soon as this method runs, not when the popup appears.
		      // Only the dismiss listener restores it, so call this just before showing the
		      // returned popup.
		      lp.alpha = 0.5f;
		      mActivity.getWindow().setAttributes(lp);
		      
		   	  mSharePop.setTouchInterceptor(new OnTouchListener() {
		   		@Override
		   		public boolean onTouch(View v, MotionEvent event) {
		   			// Returning false consumes nothing, so touches reach the popup's normal
		   			// handling.
		   			return false;
		   		}});
		   		
		   	   mSharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		   	   
		   	   //PopupWindow设置背景透明样式
		   	   mSharePop.setBackgroundDrawable(new BitmapDrawable());	
		   	   
		   	   //关闭时恢复界面亮度
		   	   mSharePop.setOnDismissListener(new OnDismissListener(){

					@Override
					public void onDismiss() {
						// The activity's full alpha is restored whether the popup is closed by
						// cancel, by a platform button or by an outside touch.
						WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
					    lp.alpha = 1.0f;
					    mActivity.getWindow().setAttributes(lp);
					}
		       	   
		   	   });
		   	   	
		   	   // The popup is returned unshown, and the caller chooses the anchor and position.
		   	   return mSharePop;
	}
}
