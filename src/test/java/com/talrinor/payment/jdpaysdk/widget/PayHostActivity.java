package com.talrinor.payment.jdpaysdk.widget;

import com.talrinor.core.Identifiable;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;

/**
 * A counter page for the widget tests: the SDK's own base activity, with no page data.
 */
public class PayHostActivity extends BaseActivity {
	@Override
	protected Identifiable createUiData() {
		return null;
	}
}
