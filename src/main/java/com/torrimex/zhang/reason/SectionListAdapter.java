/*
 * Feeds the current book's chapter data to a list with pinned section headers. Sections are title
 * and entry-list pairs loaded in the constructor for AppSettings.bookIndex. Flat list positions
 * run through the sections in order, and getItemAt, getSectionForPosition and
 * getPositionForSection convert between the two by summing section sizes. Each row shows an entry
 * title with commas removed, converted with ChineseConverter using the saved conversion type and
 * drawn in the chosen typeface.
 */
package com.torrimex.zhang.reason;

import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sks.demo.custom_list.ChapterData;
import com.sks.demo.custom_list.ListEntry;
import com.sks.demo.custom_list.list.PinnedHeaderAdapter;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reason.df.R;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.util.ArrayList;

class SectionListAdapter extends PinnedHeaderAdapter {

    final MainActivity activity;
    int currentIndex = 0;
    /**
     * Read from ChapterData for the book selected when the adapter was built; every position
     * lookup below walks this list.
     */
    ArrayList<Pair<String, ArrayList<ListEntry>>> sections;

    public SectionListAdapter(MainActivity mainActivity) {
        this.activity = mainActivity;
        // load must come before getAll so the sections belong to the current book.
        ChapterData.load(AppSettings.bookIndex);
        this.sections = ChapterData.getAll();
    }

    @Override
    public void configurePinnedHeader(View view, int section, int position) {
        TextView sectionView = (TextView) view;
        // Assumes section is a valid index into the titles array.
        sectionView.setText(getSectionTitles()[section]);
    }

    public String[] getSectionTitles() {
        // A new array is built on every call, and header binding calls this for each row.
        String[] arr = new String[this.sections.size()];
        for (int i = 0; i < this.sections.size(); i++) {
            arr[i] = this.sections.get(i).first;
        }
        return arr;
    }

    // Maps a flat list position to the entry inside its section.
    public ListEntry getItemAt(int position) {
        // Keeps a running count of entries before each section. For example, with sizes 3 and 4,
        // position 5 is outside the first section (0..2), the count becomes 3, and entry 5-3=2 of
        // section 1 is returned. A position outside 0..getCount()-1 gives null.
        int sum = 0;
        for (int i = 0; i < this.sections.size(); i++) {
            if (position >= sum && position < sum + this.sections.get(i).second.size()) {
                return this.sections.get(i).second.get(position - sum);
            }
            sum += this.sections.get(i).second.size();
        }
        return null;
    }

    @Override
    public int getCount() {
        // The total is the sum of all section sizes; with no sections it is 0.
        int sum = 0;
        for (int i = 0; i < this.sections.size(); i++) {
            sum += this.sections.get(i).second.size();
        }
        return sum;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the flat position.
        return (long) position;
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean isSection) {
        // When isSection is true the header is shown with the section's title. Otherwise the title
        // and typeface are still set but the header is hidden.
        if (isSection) {
            view.findViewById(R.id.list_section_header).setVisibility(View.VISIBLE);
            TextView sectionHeader = view.findViewById(R.id.list_section_header);
            sectionHeader.setTypeface(AppSettings.typeface);
            // position must be below getCount(), since getSectionForPosition returns -1 past the
            // end and -1 is not a valid array index.
            sectionHeader.setText(getSectionTitles()[getSectionForPosition(position)]);
            return;
        }
        TextView sectionHeader = view.findViewById(R.id.list_section_header);
        sectionHeader.setText(getSectionTitles()[getSectionForPosition(position)]);
        sectionHeader.setTypeface(AppSettings.typeface);
        view.findViewById(R.id.list_section_header).setVisibility(View.GONE);
    }

    @Override
    public View getItemView(int position, View convert, ViewGroup g) {
        if (convert == null) {
            // The view is inflated only when there is none to reuse; a recycled view keeps its
            // layout and just gets new text.
            convert = this.activity.getLayoutInflater().inflate(R.layout.item_composer_single, null);
        }
        TextView composerName = convert.findViewById(R.id.list_section_title1);
        String section = "";
        composerName.setTypeface(AppSettings.typeface);
        // Row text follows the saved font size but is capped at 20 dip. For example, 24 becomes 20
        // and 16 stays 16.
        if (AppSettings.fontSize > 20)
            composerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        else
            composerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppSettings.fontSize);
        // Commas are removed before conversion, so "A,B" becomes "AB". getItemAt returns null past
        // the end, so position must be within getCount().
        section = getItemAt(position).title.replace(",", "");
        String chapterName = ChineseConverter.convert(section, AppSettings.conversionType, this.activity.getApplicationContext());
        composerName.setText(chapterName);
        return convert;
    }

    @Override
    public boolean hasSectionHeaders() {
        // Headers are turned off only when there is exactly one section; zero or several sections
        // report headers.
        return this.sections.size() != 1;
    }

    @Override
    protected void onNextPageRequested(int position) {
    }

    @Override
    public int getSectionForPosition(int listPosition) {
        // Uses the same running-count walk as getItemAt. For example, with sizes 3 and 4, position
        // 3 gives section 1, and position 7 or more gives -1.
        int section = 0;
        int count = 0;
        while (section < this.sections.size()) {
            if (listPosition >= count && listPosition < this.sections.get(section).second.size() + count) {
                return section;
            }
            count += this.sections.get(section).second.size();
            section++;
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return getSectionTitles();
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps out-of-range sections: negative values become 0 and values that are too large
        // become the last index. For example, with sizes 3 and 4, section 5 becomes 1 and returns
        // 3. With no sections the clamp yields -1, the loop never matches, and 0 is returned.
        if (section < 0) {
            section = 0;
        }
        if (section >= this.sections.size()) {
            section = this.sections.size() - 1;
        }
        int position = 0;
        for (int i = 0; i < this.sections.size(); i++) {
            if (section == i) {
                return position;
            }
            position += this.sections.get(i).second.size();
        }
        return 0;
    }
}
