// Stand-in for the SKS custom list library's PinnedHeaderAdapter (com.sks.demo.custom_list.list, not served):
// a sectioned adapter; each row is the subclass's item view with its section header bound,
// and the checked row is marked activated.
package com.sks.demo.custom_list.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class PinnedHeaderAdapter extends BaseAdapter implements SectionIndexer {

    private int checkedPosition = -1;

    public abstract void configurePinnedHeader(View header, int section, int alpha);

    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public abstract boolean hasSectionHeaders();

    protected abstract void onNextPageRequested(int page);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        if (position == getCount() - 1) {
            onNextPageRequested(position + 1);
        }
        bindSectionHeader(view, position,
                hasSectionHeaders() && getPositionForSection(getSectionForPosition(position)) == position);
        view.setActivated(position == checkedPosition);
        return view;
    }

    public void selectItem(int position, boolean checked) {
        setItemChecked(position, checked);
    }

    public void setItemChecked(int position, boolean checked) {
        if (checked) {
            checkedPosition = position;
        } else if (checkedPosition == position) {
            checkedPosition = -1;
        }
        notifyDataSetChanged();
    }
}
