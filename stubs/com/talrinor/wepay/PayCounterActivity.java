/*
 * Stand-in for the pay service's counter (Alipay / WeChat / card, a billing service) that
 * com.jx.view.OrderEditView hands a sign-up order to with startActivityForResult(..., 1); extras
 * "order_no", "amount", "subject". A billing stand-in: it answers unpaid at once (result code 0,
 * "payResult" = TradeResultInfo with resultStatus 0). Nothing here can answer paid; a test that
 * wants a paid answer hands OrderEditActivity its own result.
 */
package com.talrinor.wepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayCounterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TradeResultInfo payResult = new TradeResultInfo();
        payResult.resultStatus = 0;
        setResult(0, new Intent().putExtra("payResult", payResult));
        finish();
    }
}
