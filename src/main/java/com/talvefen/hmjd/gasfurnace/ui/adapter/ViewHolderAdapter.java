/*
 * Generic list adapter that leaves row layout and binding to an ItemBinder. getView inflates the
 * binder's layout once per new row, attaches a ViewHolder as its tag, and then calls bindView for
 * every item shown. The holder caches child views by id, so repeated lookups on a recycled row
 * skip the view tree search.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ViewHolderAdapter<T> extends BaseAdapter {

    private ItemBinder<T> binder;
    private List<T> items;

    public ViewHolderAdapter(List<T> items, ItemBinder<T> binder) {
        this.items = items;
        this.binder = binder;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutId(), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        binder.bindView(position, getItem(position), holder);
        return holder.getRootView();
    }

    public static class ViewHolder {
        private SparseArray<View> viewCache = new SparseArray<>();
        private View rootView;

        private ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public <U extends View> U findView(@IdRes int id) {
            // An id not found caches null, and the null check then repeats the search on the next
            // call.
            View item = viewCache.get(id);
            if (item == null) {
                item = rootView.findViewById(id);
                viewCache.put(id, item);
            }
            // The cast is unchecked: asking for the wrong view type fails with ClassCastException
            // where the caller assigns the result.
            return (U) item;
        }

        public View getRootView() {
            return rootView;
        }
    }

    public interface ItemBinder<V> {

        @LayoutRes
        int getLayoutId();

        void bindView(int position, V item, ViewHolder holder);
    }
}
