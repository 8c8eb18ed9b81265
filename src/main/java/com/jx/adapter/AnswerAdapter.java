/*
 * Binds a list of Ansewr questions to list rows. Each row shows the asker, a relative time, a
 * reply count, the text, up to two reply previews, an image grid and an avatar. Rows reuse
 * inflated views through a ViewHolder kept as the view tag. Tapping the row, the all-replies link
 * or the divider line turns the item into JSON with Gson and opens AnswerDetailActivity with it
 * under the bundle key "key". Any exception during binding is logged, and the row is returned as
 * far as it was filled.
 */
package com.jx.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jx.activity.AnswerDetailActivity;
import com.jx.bean.Ansewr;
import com.jx.utils.CommonUtil;
import com.jx.utils.LogUtil;
import com.jx.utils.RelativeDateFormat;
import com.jx.widget.GridViewForScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AnswerAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Kept by reference; getCount and getView read it on every call, so they always reflect its
     * current contents.
     */
    List<Ansewr> mList;

    public AnswerAdapter(Context mContext, List<Ansewr> mList) {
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
        // The position doubles as the id, so an id follows the slot rather than the question.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows get the same
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_answer, null);
            holder.mTvName = (TextView) convertView.findViewById(R.id.answer_item_name);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.answer_item_time);
            holder.mTvNum = (TextView) convertView.findViewById(R.id.answer_item_num);
            holder.mTvContext = (TextView) convertView.findViewById(R.id.answer_item_text);
            holder.mTvComment1 = (TextView) convertView.findViewById(R.id.answer_item_comment1);
            holder.mTvComment2 = (TextView) convertView.findViewById(R.id.answer_item_comment2);
            holder.mTvAllComment = (TextView) convertView.findViewById(R.id.answer_item_all_comment);
            holder.mIvHead = (ImageView) convertView.findViewById(R.id.img_head);
            holder.grid_img = (GridViewForScrollView) convertView.findViewById(R.id.answer_item_grid);
            holder.mLinComment = (LinearLayout) convertView.findViewById(R.id.answer_item_comment_lay);
            holder.mLinItenClick = (LinearLayout) convertView.findViewById(R.id.answer_item_click);
            holder.view_1 = (View) convertView.findViewById(R.id.answer_item_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // This listener reads mList by position when it is tapped, while the two below use the
            // ansewr captured at bind time.
            holder.mLinItenClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    String s = gson.toJson(mList.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putString("key", s);
                    CommonUtil.openActicity(mContext, AnswerDetailActivity.class, bundle);
                }
            });
            final Ansewr ansewr = mList.get(position);
            holder.mTvAllComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    String s = gson.toJson(ansewr);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", s);
                    CommonUtil.openActicity(mContext, AnswerDetailActivity.class, bundle);
                }
            });
            holder.view_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    String s = gson.toJson(ansewr);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", s);
                    CommonUtil.openActicity(mContext, AnswerDetailActivity.class, bundle);
                }
            });
            // The count in the link comes from answer_count, not from the size of the preview
            // list.
            holder.mTvAllComment.setText("查看全部 " + ansewr.answer_count + " 条回复");
            holder.mTvName.setText(ansewr.realname_);
            holder.mTvTime.setText(RelativeDateFormat.format(ansewr.input_time));
            holder.mTvNum.setText(ansewr.answer_count + "");
            holder.mTvContext.setText(ansewr.question_context);
            // A null or empty reply list hides the whole preview block.
            if (ansewr.answer != null && ansewr.answer.size() != 0) {
                holder.mLinComment.setVisibility(View.VISIBLE);
                // For example, 3 replies show two previews plus the link, while 2 replies show
                // both previews and no link.
                if (ansewr.answer.size() > 2) {
                    holder.mTvAllComment.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvAllComment.setVisibility(View.GONE);
                }
                if (ansewr.answer.size() > 0) {
                    // Name and text are HTML-escaped before being wrapped in the font tag. Markup
                    // typed by users therefore appears as literal characters instead of being
                    // parsed by Html.fromHtml.
                    String conment1 = "<font color='#444444' >" + htmlText(ansewr.answer.get(0).realname_) + "</font>" + ": " + htmlText(ansewr.answer.get(0).answer_context);
                    holder.mTvComment1.setText(Html.fromHtml(conment1));
                    holder.mTvComment1.setVisibility(View.VISIBLE);
                    // The second preview is hidden explicitly when there is only one reply, so a
                    // recycled row does not keep an earlier item's second reply.
                    if (ansewr.answer.size() >= 2) {
                        String conment2 = "<font color='#444444' >" + htmlText(ansewr.answer.get(1).realname_) + "</font>" + ": " + htmlText(ansewr.answer.get(1).answer_context);
                        holder.mTvComment2.setText(Html.fromHtml(conment2));
                        holder.mTvComment2.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvComment2.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTvComment1.setVisibility(View.GONE);
                    holder.mTvComment2.setVisibility(View.GONE);
                }
            } else {
                holder.mLinComment.setVisibility(View.GONE);
            }

            // A new AnswerImgAdapter is built on every bind. A null or empty image list hides the
            // grid.
            if(ansewr.imgs!=null&&ansewr.imgs.size()!=0){
                holder.grid_img.setVisibility(View.VISIBLE);
                holder.grid_img.setAdapter(new AnswerImgAdapter(mContext,ansewr.imgs));
            }else{
                holder.grid_img.setVisibility(View.GONE);
            }

            // The avatar loads asynchronously, with default_head as the fallback image in the
            // display options.
            ImageLoader.getInstance().displayImage(ansewr.head_pic, holder.mIvHead, CommonUtil.headImageOptions(R.drawable.default_head));
        } catch (Exception e) {
            LogUtil.LogE(AnswerAdapter.class, e.getMessage());
        }
        return convertView;
    }

    /**
     * String.valueOf turns null into the text "null" before escaping, so the result is never null.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Caches a row's child views so that findViewById runs only once per inflated row.
     */
    class ViewHolder {
        LinearLayout mLinItenClick;
        ImageView mIvHead;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvNum;
        TextView mTvContext;
        TextView mTvComment1;
        TextView mTvComment2;
        TextView mTvAllComment;
        LinearLayout mLinComment;
        GridViewForScrollView grid_img;
        View view_1;
    }
}
