/*
 * Keeps a list of data objects and maps them to RecyclerView positions, with an optional header
 * slot at position 0 and an optional footer slot after the last object. The positions passed to
 * getItem, setItem, setData and the notify calls are adapter positions, which are one more than
 * the list index when a header is present. Binding gives each holder its item (null for the header
 * and footer slots), the payloads, and this adapter as its action listener. Clicks in a holder
 * therefore come back through onClick and onLongClick to the registered listeners. Each mutating
 * method changes the list and then fires the matching notify call.
 */
package com.prirator.base.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * adapter基类
 */
public abstract class BaseRecyclerAdapter<T1 extends BaseViewHolder, T2> extends RecyclerView.Adapter<T1>
        implements BaseViewHolder.OnActionListener {
    /**
     * Taken around the list change in add, insert, insertAll, addAll, clear and remove; reads,
     * setAll, setItem, setData and removeAt do not take it.
     */
    protected final Object mLock = new Object();
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener = null;
    /**
     * setAll replaces this with the caller's own list, so later changes the caller makes to that
     * list appear here.
     */
    protected List<T2> mObjects = new ArrayList<>();
    /**
     * getItemViewType in this class returns only IS_HEADER, IS_FOOTER or IS_NORMAL.
     */
    public static final int IS_HEADER = -1;
    public static final int IS_NORMAL = 0;
    public static final int IS_FOOTER = -2;
    public static final int IS_EMPTY = -3;
    protected boolean mHasHeader, mHasFoot;
    protected Context mContext;

    public List<T2> getObjects() {
        return mObjects;
    }

    /**
     * Searches by equals and returns a list index, not an adapter position, or -1 when the item is
     * absent.
     */
    public int getPositionByItem(T2 Item) {
        for (int i = 0; i < mObjects.size(); i++) {
            if (mObjects.get(i).equals(Item)) {
                return i;
            }
        }
        return -1;
    }

    public BaseRecyclerAdapter(Context context, boolean hasHeader, boolean hasFoot) {
        this.mContext = context;
        this.mHasHeader = hasHeader;
        this.mHasFoot = hasFoot;
    }

    public BaseRecyclerAdapter(Context context) {
        this(context, false, false);
    }

    /**
     * Inflates against the parent for its layout params without attaching, as RecyclerView
     * requires for item views.
     */
    public View createView(@LayoutRes int layoutResid, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutResid, parent, false);
    }

    /**
     * 返回RecyclerView的Item，如果需要添加Header或Foot，重写他，返回指定的Item
     *
     * @param position pos
     * @return 如果position在当前数据的范围内，返回实例
     */
    public T2 getItem(int position) {
        // With a header, adapter position 1 is list index 0. The header slot and the footer slot
        // both fall outside the list and yield null; for example, with 3 objects positions 1..3
        // map to indexes 0..2, and position 4 (the footer) gives null.
        if (mHasHeader) {
            int index = position - 1;
            if (index >= 0 && index < mObjects.size()) {
                return mObjects.get(index);
            } else {
                return null;
            }
        } else {
            if (position >= 0 && position < mObjects.size()) {
                return mObjects.get(position);
            }
            return null;
        }
    }

    /**
     * Uses the last adapter position, so with a footer this returns null for the footer slot;
     * getLastObject reads the list directly.
     */
    public T2 getLastItem() {
        if (getItemCount() > 0)
            return getItem(getLastPosition());
        return null;
    }

    public void setItem(int position, T2 item) {
        if (mHasHeader) {
            mObjects.set(position - 1, item);
        } else {
            mObjects.set(position, item);
        }
    }

    /**
     * 最后一条数据的position
     *
     * @return pos
     */
    public int getLastPosition() {
        return getItemCount() - 1;
    }

    /**
     * item 总个数
     *
     * @return 数据个数加上header和footer
     */
    @Override
    public int getItemCount() {
        // For example, a header, a footer and 5 objects give 7.
        int count = 0;
        if (mHasHeader) count++;
        if (mHasFoot) count++;
        return count + mObjects.size();
    }

    /**
     * 数据的个数
     *
     * @return 数据的个数
     */
    public int getObjectCount() {
        return mObjects.size();
    }

    public T2 getLastObject() {
        if (mObjects.size() > 0)
            return mObjects.get(mObjects.size() - 1);
        else return null;
    }

    @Override
    public void onBindViewHolder(T1 holder, int position, List<Object> payloads) {
        // Stores the bound position as the item view's tag; the two-argument overload below passes
        // null payloads instead.
        holder.itemView.setTag(position);
        holder.setParams(getItem(position), payloads);
        holder.setOnActionListener(this);
    }

    @Override
    public void onBindViewHolder(T1 holder, int position) {
        holder.itemView.setTag(position);
        holder.setParams(getItem(position), null);
        holder.setOnActionListener(this);
    }

    public void reverse() {
        Collections.reverse(mObjects);
        notifyDataSetChanged();
    }

    public void add(T2 item) {
        // The size taken before the add equals the new element's index, and it is shifted by one
        // for the header.
        int position = mObjects.size();
        synchronized (mLock) {
            this.mObjects.add(item);
        }
        notifyItemInserted(mHasHeader ? position + 1 : position);
    }

    public void setAll(List<T2> objects) {
        this.mObjects = objects;
        notifyDataSetChanged();
    }

    public void insertAll(List<T2> objects, int pos) {
        synchronized (mLock) {
            mObjects.addAll(pos, objects);
        }
        notifyItemRangeInserted(mHasHeader ? pos + 1 : pos, objects.size());
    }

    public void addAll(List<T2> list) {
        if (list == null) return;
        int countItem = mObjects.size();
        synchronized (mLock) {
            mObjects.addAll(list);
        }
        // The range length is the list's growth; for example, 4 objects plus 3 added with a header
        // notify 3 items starting at position 5.
        notifyItemRangeInserted(mHasHeader ? countItem + 1 : countItem, mObjects.size() - countItem);
    }

    public void clear() {
        synchronized (mLock) {
            this.mObjects.clear();
        }
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        if (position >= 0 && getItemCount() > 0) {
            mObjects.remove(position);
            notifyItemRemoved(mHasHeader ? position + 1 : position);
        }
    }

    public void remove(T2 object) {
        int i;
        synchronized (mLock) {
            i = mObjects.indexOf(object);
            // When the object is absent, the method returns with nothing removed and nothing
            // notified.
            if (i < 0) return;
            mObjects.remove(i);
        }
        // Converts the list index to an adapter position before notifying.
        if (mHasHeader) i++;
        if (i >= 0) {
            notifyItemRemoved(i);
        }
    }

    public void insert(T2 item, int position) {
        synchronized (mLock) {
            this.mObjects.add(position, item);
        }
        notifyItemInserted(mHasHeader ? position + 1 : position);
    }

    /**
     * Takes an adapter position: the list index is one less with a header, and the change is
     * notified at the unshifted position.
     */
    public void setData(T2 item, int position) {
        if (mHasHeader) {
            mObjects.set(position - 1, item);
        } else {
            mObjects.set(position, item);
        }
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header or footer, the head and foot positions are -1, which matches no bound
        // position, so every row is IS_NORMAL.
        if (position == getHeadPosition()) {
            if (mHasHeader) {
                return IS_HEADER;
            }

        } else if (position == getFootPosition()) {
            if (mHasFoot) {
                return IS_FOOTER;
            }

        }
        return IS_NORMAL;
    }

    protected int getHeadPosition() {
        if (!mHasHeader) {
            return -1;
        }
        return 0;
    }

    protected int getFootPosition() {
        if (!mHasFoot) {
            return -1;
        }
        // The footer follows the last object; for example, 2 objects with a header put the footer
        // at 3.
        int ret = mObjects.size();
        if (mHasHeader) {
            ret += 1;
        }
        return ret;
    }

    /**
     * Holders call this through OnActionListener; the position is forwarded as given, and nothing
     * happens when no listener is set.
     */
    @Override
    public void onClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, position);
        }
    }

    @Override
    public void onLongClick(int position) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(this, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter baseAdapter, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.Adapter baseAdapter, int position);
    }

}
