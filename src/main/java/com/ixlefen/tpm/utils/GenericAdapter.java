/*
 * An ArrayAdapter over a list owned by the caller. It reads, adds to, removes from and clears that
 * same list object; addItem, removeItem and setList then call notifyDataSetChanged. With a view
 * listener set, getView inflates the row layout itself for new rows and passes every row, new or
 * recycled, to the listener to bind. Without a listener, ArrayAdapter's default rendering is used.
 * Drop-down rows take the same path as normal rows.
 */
package com.ixlefen.tpm.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixlefen.tpm.controllers.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class GenericAdapter<T extends BaseEntity> extends ArrayAdapter<T> {

    /**
     * Lista de valores do adapter.
     *
     */
    protected final List<T> _list;

    private OnGetViewListener<T> _listener;

    public interface OnGetViewListener<T> {
        void onGetView(T item, View view, boolean viewCreated, int position);
    }

    private final Activity _context;

    private final int _itemResId;

    public GenericAdapter(Activity context, List<T> list, int itemResId) {
        super(context, itemResId, list);
        _context = context;
        _list = list;
        _itemResId = itemResId;
    }

    /**
     * Passes no list and layout id 0 to the superclass. New rows are then inflated from whatever
     * getViewResource returns, which is 0 unless a subclass overrides it.
     */
    public GenericAdapter(Activity context, ArrayList<T> list) {
        super(context, 0);
        _context = context;
        _list = list;
        _itemResId = 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        if(_listener != null) {
            T item = _list.get(position);

            if (convertView == null) {
                LayoutInflater inflater = _context.getLayoutInflater();

                // Inflated with no parent, so the row layout's root layout params are not resolved
                // against the list.
                convertView = inflater.inflate(getViewResource(position), null);
                // viewCreated true tells the listener this view is fresh and needs full setup.
                // false means a recycled view that only needs rebinding.
                _listener.onGetView(item, convertView, true, position);
            } else {
                _listener.onGetView(item, convertView, false, position);
            }

            view = convertView;
        } else {
            view = super.getView(position, convertView, parent);
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return _list.size();
    }

    @Override
    public T getItem(int position) {
        return _list.get(position);
    }

    @Override
    public void clear() {
        // Empties the shared list without calling notifyDataSetChanged.
        _list.clear();
    }

    /**
     * Subclasses can override this to return a different layout for each position.
     */
    public int getViewResource(int position) {
        return _itemResId;
    }

    public void removeItem(T item) {
        _list.remove(item);
        this.notifyDataSetChanged();
    }

    public void addItem(T item) {
        _list.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * The new contents are copied into the list this adapter owns rather than replacing the
     * reference. Passing that same list skips the clear, which would otherwise empty it before
     * addAll.
     */
    public void setList(List<T> list) {
        if (list != _list) {
            _list.clear();
            _list.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    public synchronized void setOnGetViewEvent(OnGetViewListener<T> listener) {
        _listener = listener;
    }
}
