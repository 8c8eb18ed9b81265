/*
 * Image view that shows a local bitmap or resource at once, then downloads a url through
 * BitmapRequestQueue and swaps in the result. The tag holds the last requested url and currentUrl
 * the url whose download succeeded; ImageRequestListener checks the tag so stale responses are
 * dropped, and updateCurrentUrl skips a repeat request for the shown url. Clicks pass through a
 * ClickForwarder installed at init, and onDraw can overlay an alert icon near the top-right
 * corner.
 */
package com.talrinor.payment.jdpaysdk.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.talrinor.payment.jdpaysdk.DrawableRes;

import java.util.Properties;

/**
 * 支持加载网络图片的ImageView
 */
public class CPImageView extends ImageView {
	/**
	 * 是否显示感叹号标记
	 */
	private boolean tipShow = false;
	/**
	 * 感叹号图片
	 */
	private Bitmap alertBitmap = null;

	/**
	 * 点击监听
	 */
	OnClickListener clickListener = null;
	/**
	 * 当前埋点
	 */
	private String buryName = null;
	/**
	 * 当前埋点属性
	 */
	private Properties buryProperties = null;
	/**
	 * 动画
	 */
	Animation animation = null;

	private int counter = 0;
	/**
	 * 图片队列
	 */
	private BitmapRequestQueue imageQueue = null;
	/**
	 * 当前加载图片的url
	 */
	String currentUrl = null;

	private Handler animHandler = new AnimationHandler(this);

	/**
	 * Installed as the View's real listener; it reads clickListener at click time, so changing
	 * clickListener needs no re-registration.
	 */
	private OnClickListener internalClickListener = new ClickForwarder(this);

	public CPImageView(Context context) {
		super(context);
		init(context);
	}

	public CPImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CPImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// super is required because the overridden setOnClickListener only stores the listener in
		// clickListener.
		super.setOnClickListener(internalClickListener);
		imageQueue = new BitmapRequestQueue(context);
		alertBitmap = BitmapFactory.decodeResource(getResources(),
				DrawableRes.main_ic_menu_alert);
	}

	private void showBitmap(Bitmap bitmap) {
		// Clearing currentUrl means a later request for any non-empty url is fetched again, even
		// the same one.
		currentUrl = null;
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else {
			setImageBitmap(null);
		}
	}

	void showTransformedBitmap(Bitmap bm, BitmapTransformer t) {
		currentUrl = null;
		if (bm != null) {
			if (t != null) {
				setImageBitmap(t.transform(bm));
			} else {
				setImageBitmap(bm);
			}
		}
	}

	private void drawAlertIcon(Canvas canvas) {
		if (tipShow && alertBitmap != null) {
			// Left edge is width minus one and a half icon widths, e.g. width 200 and a 40-pixel
			// icon give x = 140, leaving a 20-pixel right margin.
			canvas.drawBitmap(alertBitmap, getWidth() - alertBitmap.getWidth()
					* 3 / 2, 0, null);
		}
	}

	private void fetchImage(final String url, final BitmapTransformer t,
			final int defRes, final Bitmap bm) {
		imageQueue.loadBitmap(url, new ImageRequestListener(this, url, t, bm,
				defRes));
	}

	/**
	 * 更新显示的url
	 * 
	 * @param url
	 *            当前的url
	 * @param bm
	 *            图片资源
	 * @return url不为空且与当前的url不相等时为true
	 */
	private boolean updateCurrentUrl(String url, Bitmap bm) {
		// Returns true only for a non-empty url different from currentUrl; then, and for an empty
		// url, bm is shown first. With currentUrl "a", the url "a" returns false and leaves the
		// image, while "b" shows bm and returns true.
		boolean result = false;
		if (TextUtils.isEmpty(currentUrl) && TextUtils.isEmpty(url)) {
			currentUrl = null;
		} else if (TextUtils.isEmpty(url)) {
			currentUrl = null;
		} else if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
			return result;
		} else {
			result = true;
		}

		showBitmap(bm);
		return result;
	}

	/**
	 * 加载本地图片
	 * 
	 * @param keyUrl
	 *            图片的url
	 * @param defResource
	 *            本地资源
	 */
	public void loadResourceImage(String keyUrl, int defResource) {
		loadResourceImage(keyUrl, defResource, null);
	}

	/**
	 * 加载本地图片
	 */
	public void loadResourceImage(String keyUrl, int defResource,
			BitmapTransformer t) {
		// ImageRequestListener compares this tag with its url, so a newer call here makes older
		// responses be ignored.
		this.setTag(keyUrl);
		Bitmap bm = null;
		if (defResource != 0) {
			// If the lookup throws, the empty name stays and the key is the resource id alone.
			String packageName = "";
			try {
				packageName = getResources().getResourcePackageName(defResource);
			} catch (Exception e) {
			}
			BitmapCache cache = BitmapCache.getInstance();
			// Id and package name are joined, e.g. id 42 in package p gives the key "42p".
			String key = String.valueOf(defResource) + packageName;
			bm = cache.get(key);
			if (null == bm) {
				bm = BitmapFactory.decodeResource(getContext().getResources(),
						defResource);
			}
			cache.put(key, bm);
		}
		// The cache holds the untransformed bitmap, so the transformer runs again on every call.
		if (bm != null && t != null) {
			bm = t.transform(bm);
		}
		// An empty keyUrl only shows the resource: updateCurrentUrl returns false and nothing is
		// fetched.
		if (updateCurrentUrl(keyUrl, bm)) {
			fetchImage(keyUrl, t, defResource, bm);
		}
	}

	/**
	 * 加载本地的bitmap,用于网络下载前的替代
	 * 
	 * @param keyUrl
	 *            加载的资源的完整路径
	 * @param bm
	 *            本地资源
	 * @param t
	 *            bitmap对象的转换类
	 */
	public void loadBitmapImage(String keyUrl, Bitmap bm, BitmapTransformer t) {
		this.setTag(keyUrl);
		// Without a transformer the passed bitmap is shown as it is until the download finishes.
		if (bm != null && t != null) {
			bm = t.transform(bm);
		}
		if (updateCurrentUrl(keyUrl, bm)) {
			fetchImage(keyUrl, t, 0, bm);
		}
	}

	/**
	 * 设置埋点的名字<br>
	 * 注意是否需要额外的埋点数据
	 * 
	 * @param n
	 *            埋点名
	 * @param p
	 *            埋点数据
	 */
	public void setBuryProperties(String n, Properties p) {
		buryName = n;
		buryProperties = p;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawAlertIcon(canvas);
	}

	public void setBuryName(String name) {
		setBuryProperties(name, null);
	}

	public void setEnable(boolean enable) {
		if (enable) {
			// setAlpha(int) takes 0 to 255, so 77 shows the disabled view at about 30 percent
			// opacity.
			setAlpha(255);
		} else {
			setAlpha(77);
		}
	}

	/**
	 * 从网络加载图片
	 */
	public void setImageUrl(String url) {
		loadBitmapImage(url, null, null);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Only stores the listener; the ClickForwarder set in init calls it.
		clickListener = l;
	}

	public void setTipShow(boolean tipShow) {
		this.tipShow = tipShow;
		invalidate();
	}

}
