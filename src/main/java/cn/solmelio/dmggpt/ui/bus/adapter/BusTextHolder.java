/*
 * Holds a row with a title and an optional subtitle, shared by the bus list adapters. bind sets
 * both texts and collapses the subtitle when none is given.
 */
package cn.solmelio.dmggpt.ui.bus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;

/**
 * The row the bus lists share: a main text and a second line below it.
 */
class BusTextHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView sub;

    BusTextHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for its layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_text, parent, false));
        title = itemView.findViewById(R.id.tv_bus_title);
        sub = itemView.findViewById(R.id.tv_bus_sub);
    }

    void bind(String main, String second) {
        title.setText(main);
        sub.setText(second);
        // Visibility is reset on every bind, so a recycled row that hid its subtitle shows it
        // again when it gets text.
        sub.setVisibility(second == null ? View.GONE : View.VISIBLE);
    }
}
