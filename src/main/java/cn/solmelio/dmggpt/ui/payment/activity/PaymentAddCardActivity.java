/*
 * Lets the user bind a utility card for the fee type passed in the "type" extra, under the current
 * user's id. Pressing OK runs initTextInfo, which checks card number, account name and address in
 * that order and stops with a toast at the first empty one. addCard then builds a PaymentQuery and
 * asks the DAO whether the number already exists. It either shows a duplicate toast and stays
 * open, or saves the card and finishes.
 */
package cn.solmelio.dmggpt.ui.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.db.PaymentCardHistoryDao;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;

import com.tj.tjbase.bean.User;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_add_card)
public class PaymentAddCardActivity extends BaseActivity {
	@ViewInject(R.id.title)
	private TextView titleView;
	@ViewInject(R.id.card_name_edit)
	private EditText nameView;
	@ViewInject(R.id.card_num_edit)
	private EditText numView;
	@ViewInject(R.id.card_address_edit)
	private EditText addressView;
	private String name;
	private String number;
	private String address;
	private PaymentCardHistoryDao dao;
	//1:电费 2:水费 3:燃气 4:有线电视
	private int type;
	private int uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		dao = new PaymentCardHistoryDao();
		// The type defaults to 0 when the extra is missing, which matches no title case.
		type = getIntent().getIntExtra("type", 0);
		uid = User.getInstance().getUserId();
		setTitleTxt();
	}

	/**
	 * A type outside 1 to 4 falls through every case, so the layout's own title text stays.
	 */
	private void setTitleTxt() {
		switch (type) {
			case 1:
				titleView.setText("电卡绑定");
				break;
			case 2:
				titleView.setText("水卡绑定");
				break;
			case 3:
				titleView.setText("燃气卡绑定");
				break;
			case 4:
				titleView.setText("有线电视卡绑定");
				break;
		}
	}

	private void backListActivity(){
		Intent intent = new Intent(this, PaymentCardListActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}
	@Event(R.id.back_btn)
	private void OnclickBack(View view){
		finish();
	}
	@Event(R.id.ok_btn)
	private void OnclickOk(View view){
		initTextInfo();
	}

	/**
	 * Any exception from the DAO is caught and printed, so on failure the screen stays open
	 * without a message.
	 */
	private void addCard(){
		try {
			if(dao != null){
				PaymentQuery Query = new PaymentQuery();
				Query.setType(type);
				Query.setUserId(uid);
				Query.setAddress(address);
				Query.setFeeUserNo(number);
				Query.setFeeUserName(name);

				// The duplicate check looks up by card number. A non-null result means the number
				// is taken, and nothing is saved.
				PaymentQuery query = dao.exist(number);
				if(query != null){
					showToast("该卡号已存在，请更换卡号!");
				}else{
					dao.addPaymentCard(Query);
					// Finishing returns to the card list, which reloads from the DAO in its
					// onResume, so the new card shows up there.
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each value is stored into its field as it is read, so earlier fields are set even when a
	 * later one fails. TextUtils.isEmpty checks length only, so text made only of spaces passes.
	 */
	private void initTextInfo() {
		number = numView.getText().toString();
		if (TextUtils.isEmpty(number)) {
			showToast("请填写卡号");
			return;
		}
		name = nameView.getText().toString();
		if (TextUtils.isEmpty(name)) {
			showToast("请填写户名");
			return;
		}
		address = addressView.getText().toString();
		if (TextUtils.isEmpty(address)) {
			showToast("请填写地址");
			return;
		}
		addCard();
	}
}
