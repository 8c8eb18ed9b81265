/*
 * Reacts to a tap on an authorization entry. It acts only when the state is open and a current
 * authorization code exists that differs from the tapped entry's code, and then prepares an open
 * request for that entry.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talrinor.payment.jdpaysdk.counter.data.AuthInfo;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final SmallFreeInfoFragment owner;
	
	ItemClickListener(SmallFreeInfoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AuthInfo authInfo = owner.freeInfo.authList.get(position);
		if (owner.freeInfo.isOpen && !TextUtils.isEmpty(owner.freeInfo.currentAuthCode) && !owner.freeInfo.currentAuthCode.equals(authInfo.authCode)) {
				// The open toast is turned off for this change; the request then goes through
				// SmallFreeCheckFragment when a password check is needed, or straight to the risk
				// SDK otherwise.
				SmallFreeInfoFragment.showOpenToast = false;
				((SmallMoneyFreeActivity)owner.activity).freeRequest.operation ="open";
				((SmallMoneyFreeActivity)owner.activity).freeRequest.authCode = authInfo.authCode;
				owner.logResult(authInfo);
				if (owner.freeInfo.needCheckPwd) {
					owner.activity.pushFragment(new SmallFreeCheckFragment());
				} else {
					owner.showConfirmDialog("TDSDK_TYPE_PAYVERIFY_QUERY");
				}
		}
	}

}
