/*
 * Shows a read-only order detail. It takes the PaymentQuery passed as a Serializable extra under
 * "paymentQuery", as PaymentIndentListActivity sends on item click, and copies its name, merchant
 * sequence number, date, fee user number, address, amount and completion flag into text views.
 */
package cn.solmelio.dmggpt.ui.payment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_indent_detail)
 public class PaymentIndentDetailActivity extends BaseActivity {
	
	@ViewInject(R.id.title)
	private TextView title;
	
	private PaymentQuery paymentQuery;
	
	@ViewInject(R.id.payment_name_txt)
	private TextView name;
	@ViewInject(R.id.payment_merchantSeqNo_txt)
	private TextView merchantView;
	@ViewInject(R.id.payment_time_txt)
	private TextView timeView;
	@ViewInject(R.id.payment_feeUserNo_txt)
	private TextView feeusernoView;
	@ViewInject(R.id.payment_address_txt)
	private TextView addressView;
	@ViewInject(R.id.payment_payFeeSum_txt)
	private TextView payFeeSumView;
	@ViewInject(R.id.payment_compFlag_txt)
	private TextView compflagView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	private void initView(){
		title.setText("订单详情");
		// The extra is required: the calls below dereference it without a null check.
		paymentQuery = (PaymentQuery) getIntent().getSerializableExtra("paymentQuery");
		name.setText(paymentQuery.getFeeUserName());
		merchantView.setText(paymentQuery.getMerchantSeqNo());
		timeView.setText(paymentQuery.getQryDate());
		feeusernoView.setText(paymentQuery.getFeeUserNo());
		addressView.setText(paymentQuery.getAddress());
		// The amount is shown as returned, prefixed with the yuan sign.
		payFeeSumView.setText("￥"+paymentQuery.getPayFeeSum());
		compflagView.setText(paymentQuery.getCompFlag());
	}
	
	@Event(R.id.back_btn)
	private void Onclick(View view){
		finish();
	}
}
