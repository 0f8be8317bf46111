/*
 * RecyclerView adapter that owns its list and grows it page by page. The caller clears it before a
 * reload and then appends each parsed page. Each row binds through a Holder that finds its three
 * text views once.
 */
package cn.solmelio.dmggpt.ui.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's paid orders: account name, date and amount per row. setList appends a page;
 * removeAllList clears before the first page.
 */
public class PaymentIndentListAdapter extends RecyclerView.Adapter<PaymentIndentListAdapter.Holder> {
	private LayoutInflater inflater;
	private List<PaymentQuery> list = new ArrayList<PaymentQuery>();

	public PaymentIndentListAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Appends rather than replaces, and a null page is ignored. Neither this method nor
	 * removeAllList notifies the RecyclerView, so the caller has to.
	 */
	public void setList(ArrayList<PaymentQuery> pList) {
		if (pList != null) {
			list.addAll(pList);
		}
	}

	public void removeAllList() {
		list.clear();
	}

	public PaymentQuery getItem(int position) {
		return list.get(position);
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(inflater.inflate(R.layout.item_payment_indent, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		PaymentQuery query = list.get(position);
		holder.name.setText(query.getFeeUserName());
		holder.time.setText(query.getQryDate());
		// The amount string is shown as received after the yuan sign. For example, "12.50" shows
		// as ￥12.50, and a null amount shows as ￥null.
		holder.sum.setText("￥" + query.getPayFeeSum());
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		TextView name, time, sum;

		Holder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.payment_name_txt);
			time = itemView.findViewById(R.id.payment_time_txt);
			sum = itemView.findViewById(R.id.payment_payFeeSum_txt);
		}
	}
}
