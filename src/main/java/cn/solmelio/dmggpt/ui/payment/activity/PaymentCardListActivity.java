/*
 * Lists the payment cards the current user has bound for one fee type, read from the local
 * PaymentCardHistoryDao. The type comes from the "type" extra and also picks the title. loadData
 * runs on every onResume, not only in onCreate, so a card saved in PaymentAddCardActivity appears
 * when the user returns. The add button opens that screen with the same type.
 */
package cn.solmelio.dmggpt.ui.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.db.PaymentCardHistoryDao;
import cn.solmelio.dmggpt.ui.base.BaseActivity;
import cn.solmelio.dmggpt.ui.payment.adapter.PaymentCardListAdapter;
import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;

import com.tj.tjbase.bean.User;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_card_list)
 public class PaymentCardListActivity extends BaseActivity {
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.card_listview)
	private ListView listView;
	@ViewInject(R.id.add_card_btn)
	private ImageView addBtn;
	@ViewInject(R.id.loading_layout)
	private RelativeLayout loading;
	private List<PaymentQuery> plist;
	private PaymentCardHistoryDao dao;
	private PaymentCardListAdapter adapter;
	private LayoutInflater inflater;
	//1:电费 2:水费 3:燃气 4:有线电视
	private int type;
	private int userid;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void init(){
		// The add button is made visible here rather than left to the layout's default.
		addBtn.setVisibility(View.VISIBLE);
		dao = new PaymentCardHistoryDao();
		context = this;
		userid = User.getInstance().getUserId();
 		type = getIntent().getIntExtra("type", 0);
		setTitleTxt();
		inflater = getLayoutInflater();
		adapter = new PaymentCardListAdapter(inflater);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}
	
	/**
	 * When the query returns null or no rows, setList is skipped and a toast is shown, so the
	 * adapter keeps whatever it held before. The loading layer is hidden in both cases.
	 */
	private void loadData(){
		try {
			if(dao != null){
				plist = dao.getPaymentCard(userid, type);
				if(plist != null && plist.size()>0){
					adapter.setList(plist);
				}else{
					showToast("您没有绑定卡");
				}
				// An exception thrown by the DAO skips this line, so the loading layer stays
				// visible in that case.
				loading.setVisibility(View.GONE);
			 	adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setTitleTxt() {
		switch (type) {
			case 1:
				title.setText("电卡绑定");
				break;
			case 2:
				title.setText("水卡绑定");
				break;
			case 3:
				title.setText("燃气卡绑定");
				break;
			case 4:
				title.setText("有线电视卡绑定");
				break;
		}
	}

	@Event(R.id.back_btn)
	private void OnclickBack(View view){
		finish();
	}
	
	/**
	 * The current type is forwarded so the new card is saved under the same fee type this list
	 * shows.
	 */
	@Event(R.id.add_card_btn)
	private void OnclickAdd(View view){
		Intent intent = new Intent(context, PaymentAddCardActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}
}
