// Stand-in for the SKS custom list library's SKSCustomListView (com.sks.demo.custom_list.list, not served):
// a ListView that draws the current section's header pinned at its top, pushed up by the next section.
package com.sks.demo.custom_list.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SKSCustomListView extends ListView {

    private View headerView;
    private PinnedHeaderAdapter adapter;

    public SKSCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        headerView = view;
        setFadingEdgeLength(0);
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = (PinnedHeaderAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView == null || adapter == null || adapter.getCount() == 0 || !adapter.hasSectionHeaders()) {
            return;
        }
        int position = getFirstVisiblePosition();
        int section = adapter.getSectionForPosition(position);
        int top = 0;
        if (position == adapter.getPositionForSection(section + 1) - 1 && getChildCount() > 0
                && getChildAt(0).getBottom() < headerView.getHeight()) {
            top = getChildAt(0).getBottom() - headerView.getHeight();
        }
        adapter.configurePinnedHeader(headerView, section, 255);
        canvas.save();
        canvas.translate(0, top);
        headerView.draw(canvas);
        canvas.restore();
    }
}
