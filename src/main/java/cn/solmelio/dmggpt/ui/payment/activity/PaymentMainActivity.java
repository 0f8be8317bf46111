/*
 * Hub screen whose buttons are bound through xUtils @Event annotations: each category button is
 * turned into a numeric type that opens the card list, and the order button opens the order list.
 */
package cn.solmelio.dmggpt.ui.payment.activity;

import android.content.Intent;
import android.view.View;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * 支付中心: the four card categories (each opens its saved cards) and the order list.
 */
@ContentView(R.layout.activity_payment_main)
public class PaymentMainActivity extends BaseActivity {

	@Event(R.id.back_btn)
	private void OnclickBack(View view) {
		finish();
	}

	//1:电费 2:水费 3:燃气 4:有线电视
	@Event({R.id.payment_electric_btn, R.id.payment_water_btn, R.id.payment_gas_btn, R.id.payment_tv_btn})
	private void OnclickCard(View view) {
		// The chain ends in 4, so any id not matched earlier gives type 4. A button added to the
		// annotation without its own branch would open the TV cards.
		int type = view.getId() == R.id.payment_electric_btn ? 1
				: view.getId() == R.id.payment_water_btn ? 2
				: view.getId() == R.id.payment_gas_btn ? 3 : 4;
		Intent intent = new Intent(this, PaymentCardListActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Event(R.id.payment_indent_btn)
	private void OnclickIndent(View view) {
		startActivity(new Intent(this, PaymentIndentListActivity.class));
	}
}
