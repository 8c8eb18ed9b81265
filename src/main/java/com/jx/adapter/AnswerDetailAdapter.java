/*
 * Binds replies (AnsewrContext) to rows showing an avatar, name, relative time, text and like
 * count, and lets a logged-in user like a reply once. A like first updates the item in mList and
 * the row on screen. It then posts the like through HttpUtils on an io thread, and the result
 * reaches the shared feedbackQuestion observer on the main thread. The click handler casts
 * mContext to AnswerDetailActivity to read the user id, so the adapter must be built with that
 * activity. Users who are not logged in are sent to LoginActivity instead.
 */
package com.jx.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jx.activity.AnswerActivity;
import com.jx.activity.AnswerDetailActivity;
import com.jx.activity.LoginActivity;
import com.jx.bean.AnsewrContext;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;
import com.jx.utils.RelativeDateFormat;
import com.jx.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerDetailAdapter extends BaseAdapter {
    /**
     * A single observer handles every like request. On success it logs the returned data, and a
     * resultCode of 0 triggers nothing further.
     */
    Observer<ResultBean> feedbackQuestion = new HttpUtils.RxObserver<ResultBean>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean resultBean) {
            Gson gson = new Gson();
            LogUtil.LogE(AnswerActivity.class, gson.toJson(resultBean.data));
            if (resultBean.resultCode == 0) {
            }
        }
    };
    Context mContext;
    List<AnsewrContext> mList;

    public AnswerDetailAdapter(List<AnsewrContext> mList, Context mContext) {
        super();
        this.mContext = mContext;
        this.mList = mList;
    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_answer_detail, null);
            holder.mIvHead = (ImageView) convertView.findViewById(R.id.img_head);
            holder.mTvName = (TextView) convertView.findViewById(R.id.answer_item_name);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.answer_item_time);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.answer_item_context);
            holder.mTvZan = (TextView) convertView.findViewById(R.id.answer_item_zan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvName.setText(mList.get(position).realname_);
        holder.mTvTime.setText(RelativeDateFormat.format(mList.get(position).input_time));
        holder.mTvContent.setText(mList.get(position).answer_context);
        holder.mTvZan.setText(mList.get(position).approve_sum + "");
        ImageLoader.getInstance().displayImage(mList.get(position).head_pic, holder.mIvHead, CommonUtil.headImageOptions(R.drawable.default_head));
        // is_user_pj == 1 marks a reply the user has already liked: it gets the selected icon and
        // stops taking taps. setBounds is needed because setCompoundDrawables draws the drawable
        // at exactly the bounds it is given.
        if (mList.get(position).is_user_pj == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_zan_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvZan.setCompoundDrawables(drawable, null, null, null);
            // A listener left over from a recycled row stays attached, but a non-clickable view
            // ignores the tap.
            holder.mTvZan.setClickable(false);
        } else {
            holder.mTvZan.setClickable(true);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_zan_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvZan.setCompoundDrawables(drawable, null, null, null);
            // This final copy lets the anonymous listener update the same row that was bound here.
            final ViewHolder clickedHolder = holder;
            holder.mTvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login state is read from shared preferences at tap time, not at bind time.
                    boolean login = SharedPreferencesUtil.getInstance().getBoolean("login_state", false);
                    if (login) {
                        // This raises the count, for example 4 becomes 5, and marks the reply as
                        // liked in mList as well.
                        mList.get(position).approve_sum += 1;
                        mList.get(position).is_user_pj = 1;
                        clickedHolder.mTvZan.setText(mList.get(position).approve_sum + "");
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_zan_selected);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        clickedHolder.mTvZan.setCompoundDrawables(drawable, null, null, null);
                        // Disabling the view at once stops a second like from this row before the
                        // server replies.
                        clickedHolder.mTvZan.setClickable(false);
                        AnswerDetailActivity answerDetailActivity = (AnswerDetailActivity) mContext;
                        Map<String, String> map = new HashMap<>();
                        // Every parameter passes through CommonUtil.encode. is_approve is always
                        // "1" because this path only adds likes.
                        map.put("question_answer_id", CommonUtil.encode(mList.get(position).id_ + ""));
                        map.put("user_id", CommonUtil.encode(answerDetailActivity.mUserInfo.id));
                        map.put("is_approve", CommonUtil.encode("1"));
                        // The network call runs on the io scheduler, and feedbackQuestion is
                        // notified on the Android main thread.
                        new HttpUtils().getPost("", false, answerDetailActivity).answerGood(map).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(feedbackQuestion);
                    } else {
                        CommonUtil.openActicity(mContext, LoginActivity.class, null);
                    }

                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        ImageView mIvHead;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvContent;
        TextView mTvZan;
    }
}
