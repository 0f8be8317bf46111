package cn.solmelio.dmggpt.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView holders.
 */
public class UViewHolder extends RecyclerView.ViewHolder {

    public UViewHolder(View itemView) {
        super(itemView);
    }
}
