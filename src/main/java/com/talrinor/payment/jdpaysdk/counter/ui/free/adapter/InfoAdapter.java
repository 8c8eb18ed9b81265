/*
 * Lists the authorization options from a PayWayStatusResult in single-choice rows. setData swaps
 * in a new result and refreshes the list. getCount and getItem read its authList, and getView
 * shows each AuthInfo's authToken and checks the row that matches the current auth code.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.AuthInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;
import com.talrinor.payment.jdpaysdk.util.ListUtils;

/**
 * 小额免密的额度列表: 每行一个授权额度, 当前额度打勾
 */
public class InfoAdapter extends BaseAdapter {

    private final BaseActivity activity;
    private PayWayStatusResult freeInfo;

    public InfoAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setData(PayWayStatusResult freeInfo) {
        this.freeInfo = freeInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There are zero rows until setData gives a result with a non-empty authList, so getItem
        // is not reached while freeInfo is null.
        return freeInfo == null || ListUtils.isEmpty(freeInfo.authList) ? 0 : freeInfo.authList.size();
    }

    @Override
    public AuthInfo getItem(int position) {
        return freeInfo.authList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform single-choice layout's root is a CheckedTextView, which the cast below
            // relies on; recycled rows skip inflation.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        AuthInfo authInfo = getItem(position);
        CheckedTextView text = (CheckedTextView) convertView;
        text.setText(authInfo.authToken);
        // With isOpen true and currentAuthCode "A", rows with codes "A" and "B" show only the
        // first as checked; with isOpen false, no row is checked.
        text.setChecked(freeInfo.isOpen && authInfo.authCode != null && authInfo.authCode.equals(freeInfo.currentAuthCode));
        return convertView;
    }
}
