/*
 * Backs a list view with MessageItems, one padded TextView per message. The list is held, not
 * copied, so changes to it show once the adapter's data is refreshed.
 */
package ai.zenveno.adsdk.framework.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One text row per MessageItem.
 */
public class ProductListAdapter extends BaseAdapter {
    private final List<MessageItem> mItems;

    public ProductListAdapter(List<MessageItem> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MessageItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when it is a TextView, otherwise builds a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // Converts 16 dp to px; e.g. at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getItem(position).getMessage());
        return view;
    }
}
