/*
 * ListView adapter over a list the caller passes to setList. Rows are inflated once and reused
 * through convertView, then filled from the PaymentQuery at that position.
 */
package cn.solmelio.dmggpt.ui.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;

import java.util.List;

/**
 * The member's saved cards of one category: name, number and address per row.
 */
public class PaymentCardListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PaymentQuery> list;

	public PaymentCardListAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public void setList(List<PaymentQuery> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setList is called.
		// setList does not call notifyDataSetChanged, so the caller must.
		return list == null ? 0 : list.size();
	}

	@Override
	public PaymentQuery getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the row itself.
			convertView = inflater.inflate(R.layout.item_payment_card, parent, false);
		}
		PaymentQuery query = getItem(position);
		((TextView) convertView.findViewById(R.id.card_name_txt)).setText(query.getFeeUserName());
		((TextView) convertView.findViewById(R.id.card_num_txt)).setText(query.getFeeUserNo());
		((TextView) convertView.findViewById(R.id.card_address_txt)).setText(query.getAddress());
		return convertView;
	}
}
