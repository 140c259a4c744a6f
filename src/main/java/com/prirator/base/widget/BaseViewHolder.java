package com.prirator.base.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Holder base of BaseRecyclerAdapter: init() finds the views once, when the holder is created;
 * each bind hands the row's item to setParams, which keeps it for getParams() and calls onDraw().
 * A tap or long press on the row is reported to the OnActionListener with the row's current
 * adapter position (rows after an inserted or removed one move without being bound again).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private T params;
    private OnActionListener onActionListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (onActionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onActionListener.onClick(getAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (onActionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onActionListener.onLongClick(getAdapterPosition());
                return true;
            }
            return false;
        });
        init();
    }

    protected abstract void init();

    public abstract void onDraw();

    public T getParams() {
        return params;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setParams(T params) {
        setParams(params, null);
    }

    public void setParams(T params, List<Object> payloads) {
        this.params = params;
        onDraw();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public interface OnActionListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
