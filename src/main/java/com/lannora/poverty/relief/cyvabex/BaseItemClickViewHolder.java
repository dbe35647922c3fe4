/*
 * Makes a whole row clickable. The constructor sets one click listener on the row view, and the
 * listener forwards the tapped view and the row's adapter position to the given listener. With a
 * null listener, taps do nothing.
 */
package com.lannora.poverty.relief.cyvabex;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row that tells its listener when it is tapped.
 */
public class BaseItemClickViewHolder extends RecyclerView.ViewHolder {

    public BaseItemClickViewHolder(View itemView, final RecyclerItemClickListener recyclerItemClickListener) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerItemClickListener != null) {
                    // The position is read at tap time, so it follows moved rows. RecyclerView may
                    // report NO_POSITION (-1) while the adapter is being changed.
                    recyclerItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public interface RecyclerItemClickListener {
        void onItemClick(View view, int position);
    }
}
