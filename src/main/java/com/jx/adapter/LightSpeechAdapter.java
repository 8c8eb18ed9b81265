/*
 * Backs a list of LightSpeechBean rows for a LightSpeechSimulationActivity. getView inflates a new
 * row or recycles an old one, binds the title and image, and forwards taps to one optional
 * ButtonClickListener. The row's holder is kept in the row's tag. The current bean and its image
 * view are kept in tags on layMain, so the tap handler reads what the row shows now.
 */
package com.jx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.LightSpeechSimulationActivity;
import com.jx.bean.LightSpeechBean;
import com.jx.utils.CommonUtil;

import java.util.List;

public class LightSpeechAdapter extends BaseAdapter{
    private List<LightSpeechBean> mList;
    private LightSpeechSimulationActivity mActivity;
    /**
     * Package-private and null until setButtonClickListener is called; taps before then do
     * nothing.
     */
    ButtonClickListener mListener;

    public LightSpeechAdapter(List<LightSpeechBean> mList, LightSpeechSimulationActivity context){
        this.mList=mList;
        this.mActivity=context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final LightSpeechBean bean=mList.get(position);
        LightSpeechViewHolder holder;
        if(convertView==null) {
            holder=new LightSpeechViewHolder(this);
            convertView= LayoutInflater.from(mActivity).inflate(R.layout.adapter_light_speech,null);
            holder.layMain=(View)convertView.findViewById(R.id.lay_main);
            holder.tvTitle=(TextView)convertView.findViewById(R.id.tv_title);
            holder.imv_top=(ImageView) convertView.findViewById(R.id.imv_top);
            // Done only when a row is first inflated. The height is a quarter of the screen width,
            // so a 1080 px screen gives 270 px. The cast needs lay_main's parent to be a
            // FrameLayout.
            FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) holder.layMain.getLayoutParams();
            params.height= CommonUtil.getScreenWidth(mActivity)/4;
            convertView.setTag(holder);
        }else {
            holder=(LightSpeechViewHolder)convertView.getTag();
        }
        // Both tags are rewritten on every bind, because a recycled row still carries the previous
        // bean and image view.
        holder.layMain.setTag(R.id.tag_model,bean);
        holder.layMain.setTag(R.id.tag_view,holder.imv_top);
        holder.tvTitle.setText(bean.title);
        holder.imv_top.setImageResource(bean.res1);
        holder.layMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean from the tag rather than the outer variable, so it gets whatever
                // the latest bind stored on this view.
                LightSpeechBean bean=(LightSpeechBean)v.getTag(R.id.tag_model);
                ImageView imageView=(ImageView) v.getTag(R.id.tag_view);
                if(mListener!=null){
                    mListener.onButtonClick(bean,imageView);
                }
            }
        });
        return convertView;
    }

    public void setButtonClickListener(ButtonClickListener listener){
        this.mListener=listener;
    }

    /**
     * Callback that receives the tapped bean and the top image view of its row.
     */
    public interface ButtonClickListener {
        void onButtonClick(LightSpeechBean bean, ImageView imageView);
    }
}
