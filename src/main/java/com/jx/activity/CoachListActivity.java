/*
 * Shows a list of coaches and keeps the filter and location state that drives its queries. When a
 * network is available, onCreate starts a location client. The first fix that carries a city fills
 * the distance title with the current address and records whether that city matches
 * Constans.CITY_NAME; the client is then stopped. A place chosen in another screen comes back
 * through onActivityResult. It resets the filters to their defaults and asks the CoachListView
 * built in onCreate for page 1 at the chosen coordinates. The public accessors let any code
 * holding this activity read and change the filter values, views and popups.
 */
package com.jx.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.bena.LocationBean;
import com.jx.utils.Constans;
import com.jx.utils.IsNetWork;
import com.jx.view.CoachListView;

public class CoachListActivity extends BaseActivity {

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;

	private TextView mTvPrice;// 价格筛选
	private TextView mTvDistance;// 距离筛选
	private TextView mTvSelect;// 筛选

	private PopupWindow mPopupSelect;// 筛选窗
	private PopupWindow mPopupWindowPrice;// 价格窗
	private PopupWindow mPopupDis;// 距离窗

	private TextView mTvOk;// 价格确定
	private TextView mTvClean;// 价格清空
	TextView mTvDisTitel;// 距离title
	private TextView mTvWindowsPrice;// 价格
	private TextView mTvWindowsPrice1;// 价格
	private TextView mTvWindowsDistance;// 距离
	private TextView mTvWindowsDistance1;// 距离

	private CoachListView mView;
	/**
	 * Price and distance choices both start at 1.
	 */
	private int mPrice = 1;
	private int mDis = 1;
	/**
	 * Set to true when a place has been picked, so the next list load counts as a refresh.
	 */
	private boolean isRefresh = false;
	/**
	 * Default filter values: type 1 and sex 1, with pickup fee, instalment and discount at 0;
	 * onActivityResult restores exactly these values.
	 */
	private int type = 1;
	private int sex = 1; // 性别
	private int jie = 0; // 接送费
	private int fen = 0;// 分期
	private int you = 0;// 优惠
	/**
	 * True only when the located city, minus its last character, equals Constans.CITY_NAME.
	 */
	boolean isCity;
	/**
	 * Becomes true once a place has been picked through onActivityResult.
	 */
	private boolean isLocation = false;

	private RelativeLayout mRelFenqi;
	private RelativeLayout mRelEvent;
	private RelativeLayout mRelJieSong;
	private TextView mIvFenqi;
	private TextView mIvEvent;
	private TextView mIvJiesong;

	LocationClient mLocClient;
	private ToggleButton mSex;
	LocationBean mLocationBean;
	private int detail = 1;
	private String just;
	private View mViewLin;

	private LinearLayout mLinSort;
	private TextView mTvSort;

	@Override
	public void initView() {
		mTvPrice = (TextView) findViewById(R.id.tv_coachList_price);
		mTvDistance = (TextView) findViewById(R.id.tv_coachList_distance);
		mTvSelect = (TextView) findViewById(R.id.tv_coachList_Select);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_coachList);
		// Both pull directions are enabled, so the list can be refreshed from the top and extended
		// from the bottom.
		mPullToRefreshListView.setMode(Mode.BOTH);
		mListView = mPullToRefreshListView.getRefreshableView();
		mTvDisTitel = (TextView) findViewById(R.id.tv_coachlist_distance_title);
		mViewLin = findViewById(R.id.view_trian_arrow);// 箭头
		mLinSort = (LinearLayout) findViewById(R.id.lin_coachList_sort);
		mTvSort = (TextView) findViewById(R.id.tv_coachList_sort);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_list);
		// The view object gets this activity, so it can call back through the public accessors.
		mView = new CoachListView(this);

		// Without a network no location is requested, and the title falls back to the configured
		// city name.
		if (IsNetWork.isNetworkAvailable(this)) {
			// 开始定位
			mLocClient = new LocationClient(this);
			// The listener ignores fixes that are null or have no city, so the client keeps
			// scanning until a usable one arrives.
			mLocClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					if (location != null && !TextUtils.isEmpty(location.getCity())) {
						String cityName = location.getCity();
						// Drops the final character before the city is compared, so the name must
						// be at least one character long.
						cityName = cityName.substring(0, cityName.length() - 1);
						System.out.println(cityName);
						if (Constans.CITY_NAME.equals(cityName)) {
							isCity = true;
							// Addresses longer than 15 characters are cut to their first 12 plus
							// "...". A 20-character address shows as 15 characters, while one of
							// exactly 15 is shown whole. Both branches set the same title and
							// differ only in isCity.
							if (location.getAddrStr().length() > 15) {
								mTvDisTitel.setText(location.getAddrStr()
										.substring(0, 12) + "...");
							} else {
								mTvDisTitel.setText(location.getAddrStr());
							}
						} else {
							isCity = false;
							if (location.getAddrStr().length() > 15) {
								mTvDisTitel.setText(location.getAddrStr()
										.substring(0, 12) + "...");
							} else {
								mTvDisTitel.setText(location.getAddrStr());
							}
						}

						// Stopping here ends the one-second polling after the first usable fix.
						mLocClient.stop();
					}
				}
			});
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll"); // 设置坐标类型
			// Requests a fix every 1000 ms until the client is stopped.
			option.setScanSpan(1000);
			option.setIsNeedAddress(true);
			mLocClient.setLocOption(option);
			mLocClient.start();

		} else {
			// Relies on mTvDisTitel already being bound by initView.
			mTvDisTitel.setText(Constans.CITY_NAME);
		}
	}

	@Override
	public void onDestroy() {
		// The client exists only when a network was available in onCreate; stopping it here also
		// ends polling if no usable fix ever came.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1001 is handled, and its "loa" extra must hold a LocationBean as JSON.
		if (resultCode == 1001) {
			if (data != null) {
				String locationBena = data.getStringExtra("loa");
				mLocationBean = JSONObject.parseObject(locationBena,
						LocationBean.class);
				// Picking a new place clears every filter back to its field default before the
				// reload.
				type = 1;
				jie = 0;
				fen = 0;
				sex = 1;
				you = 0;
				mTvDisTitel.setText(mLocationBean.name);
				// Marks the coming load as a refresh, so it replaces the old list.
				setRefresh(true);

				String cityName = mLocationBean.city;
				// Trimmed the same way as a located city name, removing its last character before
				// the query.
				cityName = cityName.substring(0, cityName.length() - 1);
				// Asks for page 1 with the first argument set to 1, centred on the chosen place's
				// longitude and latitude.
				mView.pageData(1, 1, cityName, mLocationBean.location.longitude,
						mLocationBean.location.latitude);
				isLocation = true;

			}
		}
	}

	public int getmPrice() {
		return mPrice;
	}

	/**
	 * 根据传入参数改变字体颜色和箭头
	 * 
	 * @param position 1距离, 2价格, 3筛选, 4全部恢复
	 */
	public void isTop(int position) {

		if (position == 1) {
			Drawable drawableTop = this.getResources().getDrawable(
					R.drawable.arrow_up);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
					drawableTop.getMinimumHeight());
			mTvDistance.setCompoundDrawables(null, null, drawableTop, null);
			mTvDistance.setTextColor(this.getResources().getColor(
					R.color.theme_color));

			Drawable drawableIc = this.getResources().getDrawable(
					R.drawable.icon_arrow);
			// The gray arrow is sized with the up-arrow's minimum width and height, so both icons
			// take the same bounds.
			drawableIc.setBounds(0, 0, drawableTop.getMinimumWidth(),
					drawableTop.getMinimumHeight());
			mTvSelect.setCompoundDrawables(null, null, drawableIc, null);
			mTvSelect.setTextColor(this.getResources().getColor(R.color.gray));

			mTvPrice.setTextColor(this.getResources().getColor(R.color.gray));
			mTvPrice.setCompoundDrawables(null, null, drawableIc, null);
		} else if (position == 2) {
			Drawable drawableTop = this.getResources().getDrawable(
					R.drawable.arrow_up);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
					drawableTop.getMinimumHeight());
			mTvPrice.setCompoundDrawables(null, null, drawableTop, null);
			mTvPrice.setTextColor(this.getResources().getColor(
					R.color.theme_color));

			Drawable drawableIc = this.getResources().getDrawable(
					R.drawable.icon_arrow);
			drawableIc.setBounds(0, 0, drawableTop.getMinimumWidth(),
					drawableTop.getMinimumHeight());
			mTvSelect.setCompoundDrawables(null, null, drawableIc, null);
			mTvDistance.setCompoundDrawables(null, null, drawableIc, null);
			mTvSelect.setTextColor(this.getResources().getColor(R.color.gray));
			mTvDistance.setTextColor(this.getResources().getColor(R.color.gray));
		} else if (position == 3) {
			Drawable drawableTop = this.getResources().getDrawable(
					R.drawable.arrow_up);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
					drawableTop.getMinimumHeight());
			mTvSelect.setCompoundDrawables(null, null, drawableTop, null);
			mTvSelect.setTextColor(this.getResources().getColor(
					R.color.theme_color));

			Drawable drawableIc = this.getResources().getDrawable(
					R.drawable.icon_arrow);
			drawableIc.setBounds(0, 0, drawableTop.getMinimumWidth(),
					drawableTop.getMinimumHeight());
			mTvPrice.setCompoundDrawables(null, null, drawableIc, null);
			mTvDistance.setCompoundDrawables(null, null, drawableIc, null);
			mTvDistance.setTextColor(this.getResources().getColor(R.color.gray));
			mTvPrice.setTextColor(this.getResources().getColor(R.color.gray));
		} else if (position == 4) {
			// With nothing selected, the gray arrow is sized by its own dimensions.
			Drawable drawableIc = this.getResources().getDrawable(
					R.drawable.icon_arrow);
			drawableIc.setBounds(0, 0, drawableIc.getMinimumWidth(),
					drawableIc.getMinimumHeight());
			mTvSelect.setCompoundDrawables(null, null, drawableIc, null);
			mTvPrice.setCompoundDrawables(null, null, drawableIc, null);
			mTvDistance.setCompoundDrawables(null, null, drawableIc, null);
			mTvPrice.setTextColor(this.getResources().getColor(R.color.gray));
			mTvSelect.setTextColor(this.getResources().getColor(R.color.gray));
			mTvDistance.setTextColor(this.getResources()
					.getColor(R.color.gray));
		}

	}

	public LocationClient getmLocClient() {
		return mLocClient;
	}

	public LocationBean getmLocationBean() {
		return mLocationBean;
	}

	public void setmPrice(int mPrice) {
		this.mPrice = mPrice;
	}

	public int getmDis() {
		return mDis;
	}

	public void setmDis(int mDis) {
		this.mDis = mDis;
	}

	public PopupWindow getmPopupSelect() {
		return mPopupSelect;
	}

	public PopupWindow getmPopupWindowPrice() {
		return mPopupWindowPrice;
	}

	public PullToRefreshListView getmPullToRefreshListView() {
		return mPullToRefreshListView;
	}

	public ListView getmListView() {
		return mListView;
	}

	public PopupWindow getmPopupDis() {
		return mPopupDis;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public TextView getmTvOk() {
		return mTvOk;
	}

	public TextView getmTvClean() {
		return mTvClean;
	}

	public TextView getmTvWindowsPrice() {
		return mTvWindowsPrice;
	}

	public TextView getmTvWindowsPrice1() {
		return mTvWindowsPrice1;
	}

	public TextView getmTvWindowsDistance() {
		return mTvWindowsDistance;
	}

	public TextView getmTvWindowsDistance1() {
		return mTvWindowsDistance1;
	}

	public TextView getmTvDistance() {
		return mTvDistance;
	}

	public CoachListView getmView() {
		return mView;
	}

	public void setType(int type) {
		this.type = type;
	}

	public TextView getmIvFenqi() {
		return mIvFenqi;
	}

	public TextView getmIvEvent() {
		return mIvEvent;
	}

	public TextView getmIvJiesong() {
		return mIvJiesong;
	}

	public RelativeLayout getmRelFenqi() {
		return mRelFenqi;
	}

	public RelativeLayout getmRelEvent() {
		return mRelEvent;
	}

	public RelativeLayout getmRelJieSong() {
		return mRelJieSong;
	}

	public int getType() {
		return type;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public ToggleButton getmSex() {
		return mSex;
	}

	public TextView getmTvDisTitel() {
		return mTvDisTitel;
	}

	public int getDetail() {
		return detail;
	}

	public void setJust(String just) {
		this.just = just;
	}

	public String getJust() {
		return just;
	}

	public View getmViewLin() {
		return mViewLin;
	}

	public boolean isCity() {
		return isCity;
	}

	public boolean isLocation() {
		return isLocation;
	}

	public void setLocation(boolean isLocation) {
		this.isLocation = isLocation;
	}

	public int getSex() {
		return sex;
	}

	public int getJie() {
		return jie;
	}

	public int getFen() {
		return fen;
	}

	public int getYou() {
		return you;
	}

	public TextView getmTvPrice() {
		return mTvPrice;
	}

	public TextView getmTvSelect() {
		return mTvSelect;
	}

	public void setJie(int jie) {
		this.jie = jie;
	}

	public void setFen(int fen) {
		this.fen = fen;
	}

	public void setYou(int you) {
		this.you = you;
	}

	public LinearLayout getmLinSort() {
		return mLinSort;
	}

	public TextView getmTvSort() {
		return mTvSort;
	}

	@Override
	public void setOnClick(View.OnClickListener listener) {
		super.setOnClick(listener);
		super.findViewById(R.id.lin_coachList_price).setOnClickListener(
				listener);
		super.findViewById(R.id.lin_coachList_distance).setOnClickListener(
				listener);
		super.findViewById(R.id.lin_coachList_Select).setOnClickListener(
				listener);
		mTvPrice.setOnClickListener(listener);
		mTvSelect.setOnClickListener(listener);
		mTvDistance.setOnClickListener(listener);

		super.findViewById(R.id.rel_distance).setOnClickListener(listener);
		mTvDisTitel.setOnClickListener(listener);

		mLinSort.setOnClickListener(listener);
		mTvSort.setOnClickListener(listener);

	}

}
