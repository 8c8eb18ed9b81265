/*
 * Builds the find tab: onCreateView sets up the list, then initData posts the current city to the
 * find endpoint. On the main thread, findServer swaps in the returned items and shows the no-data
 * text when there are none. FindAdapter renders mList, and tapping a row with a real link opens it
 * in LoadUrlAct. The request's Subscription is kept so that onDestroyView can cancel a reply that
 * is still pending.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.MainActivity;
import com.jx.applocation.AppApplication;
import com.jx.bean.FindItembean;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发现tab：当前城市的发现列表（海报图、标题、副标题），点击打开链接
 */
public class FindFragment extends Fragment {

    MainActivity mActivity;
    private View parentView;
    ListView mListView;
    TextView mTvNo;
    /**
     * Replaced, not mutated, when data arrives; FindAdapter reads this field on every call, so it
     * sees the new list after notifyDataSetChanged.
     */
    List<FindItembean> mList = new ArrayList<>();
    FindAdapter mAdapter;
    /**
     * Set by each initData call and cancelled in onDestroyView so that no reply touches views
     * after they are destroyed.
     */
    public Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (MainActivity) getActivity();
        parentView = inflater.inflate(R.layout.fm_find, container, false);
        mListView = (ListView) parentView.findViewById(R.id.list_find);
        mTvNo = (TextView) parentView.findViewById(R.id.tv_find_no);
        mAdapter = new FindAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FindItembean bean = mList.get(position);
                // Rows with an empty link or the placeholder "#" do nothing when tapped.
                if (!TextUtils.isEmpty(bean.link_) && !"#".equals(bean.link_)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", bean.title_);
                    // Constans.url is appended to every opened link, and the row title travels
                    // under "tag".
                    bundle.putString("url", bean.link_ + Constans.url);
                    CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
                }
            }
        });
        // Runs after the adapter is set, so findServer always has an adapter to notify.
        initData();
        return parentView;
    }

    /**
     * 发现列表请求
     */
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // The city name is passed through CommonUtil.encode before it goes in the form field.
        map.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        // No progress dialog is requested; network work runs on the io scheduler and the callback
        // on the main thread, where views may be touched.
        subscription = new HttpUtils().getPost("", false, mActivity).find(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(findServer);
    }

    /**
     * A field initializer, so it is set at construction, before onCreateView can call initData.
     * Failures go to RxObserver.onError, which only logs and shows a toast.
     */
    Observer<ResultBean<List<FindItembean>>> findServer = new HttpUtils.RxObserver<ResultBean<List<FindItembean>>>() {
        @Override
        public void onSuccess(ResultBean<List<FindItembean>> bean) {
            // A reply with a non-zero resultCode is ignored, so the previous list and no-data
            // state stay as they were.
            if (bean != null && bean.resultCode == 0) {
                // A null data becomes an empty list, so the adapter never sees null and the
                // no-data text shows.
                mList = bean.data != null ? bean.data : new ArrayList<FindItembean>();
                mAdapter.notifyDataSetChanged();
                mTvNo.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when initData never ran.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Inner class, so every call reads the fragment's current mList and mActivity.
     */
    class FindAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FindViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_find, null);
                holder = new FindViewHolder();
                holder.imvPic = (ImageView) convertView.findViewById(R.id.imv_find_pic);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_find_title);
                holder.tvSubTitle = (TextView) convertView.findViewById(R.id.tv_find_subtitle);
                convertView.setTag(holder);
            } else {
                holder = (FindViewHolder) convertView.getTag();
            }
            // Every field is set on every call, so recycled rows never keep the previous item's
            // title, subtitle or picture; banner_default goes into the image options.
            FindItembean bean = mList.get(position);
            holder.tvTitle.setText(bean.title_);
            holder.tvSubTitle.setText(bean.fubt_title);
            ImageLoader.getInstance().displayImage(bean.pic_url, holder.imvPic, CommonUtil.options(R.drawable.banner_default, 0));
            return convertView;
        }
    }

    static class FindViewHolder {
        ImageView imvPic;
        TextView tvTitle;
        TextView tvSubTitle;
    }
}
