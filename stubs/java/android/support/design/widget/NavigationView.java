// Stand-in for the design library's NavigationView (android.support.design.widget, not served):
// a list of the items of the menu resource named by app:menu, below header views, one item checked,
// item clicks handed to the listener; a click checks a checkable item only.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final ListView listView;
    private final BaseAdapter adapter;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        listView = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return menu.size();
            }

            @Override
            public Object getItem(int position) {
                return menu.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return menu.getItem(position).getItemId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows here show only the item title on a plain TextView; the library's
                // NavigationView also shows item icons.
                TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding / 2, padding, padding / 2);
                view.setText(menu.getItem(position).getTitle());
                view.setBackgroundColor(menu.getItem(position).isChecked() ? 0x33888888 : 0);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem item = (MenuItem) parent.getItemAtPosition(position);
                if (item != null && listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
                    setCheckedItem(item.getItemId());
                }
            }
        });
        addView(listView);
    }

    public Menu getMenu() {
        return menu;
    }

    public View inflateHeaderView(int res) {
        View header = LayoutInflater.from(getContext()).inflate(res, listView, false);
        listView.addHeaderView(header, null, false);
        return header;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCheckedItem(int id) {
        // An id missing from the menu gives a NullPointerException in this stub, while the library
        // class ignores it.
        menu.findItem(id).setChecked(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
