/*
 * Lays out one plain-text chapter, stored as an app asset, into screen pages and draws them onto
 * bitmaps, either as horizontal lines or as vertical columns running right to left. openChapter
 * copies the asset into a private file, memory-maps it, and has computePageOffsets record the byte
 * offset where each page begins. The current page is the byte range from pageStartOffset to
 * endOffset: paginateForward fills currentLines from endOffset, paginateBackward walks back from
 * pageStartOffset, and drawPage renders currentLines. loadNextPage and loadPrevPage move this
 * range and open the adjacent chapter at either end; restorePosition returns to the range saved by
 * the last load. Every layout pass reads textHeight, textWidth, textSize, lineSpacing and the
 * paints, so initMetrics or setTextSize must have set them first.
 */
package com.torrimex.zhang.reader.pageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.store.BookmarkStore;
import com.torrimex.zhang.reader.util.AppContextUtil;
import com.torrimex.zhang.reader.util.DimensionUtils;
import com.torrimex.zhang.reader.util.ToastUtil;
import com.torrimex.zhang.reader.view.page.PageEventListener;
import com.torrimex.zhang.reader.view.page.PageLoadResult;
import com.torrimex.zhang.reason.ReaderApplication;
import com.torrimex.zhang.reason.df.R;
import com.torrimex.zhang.book.page.anim.CurlPageAnim;
import com.torrimex.zhang.widget.setting.store.PageModeStore;
import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PageLoader {
    /**
     * Chapter title taken from AppSettings.essayNames with commas removed; drawPage draws it above
     * horizontal pages.
     */
    String title;

    private Paint bgPaint;
    private Paint headerPaint;
    private Paint footerPaint;
    private Paint dividerPaint;
    private TextPaint textPaint;
    private TextPaint altTextPaint;
    private PageModeStore readSettings;

    /**
     * Read by drawHeaderFooter when displayMode is not 2, indexed by itemIndex.
     */
    protected List<TxtChapter> chapters;
    /**
     * Its size is the page total shown in the footer when displayMode is 2.
     */
    private List pageHeaders;
    /**
     * Supplies the header name and the zero-based index shown when displayMode is 2.
     */
    private ChapterEntry header;

    private PageEventListener pageListener;
    private PageView view;

    private int startOffset = 0;
    /**
     * Byte offset in fileBuffer just past the last text of the current page; paginateForward
     * starts reading here and leaves it at the start of the next page.
     */
    private int endOffset = 0;
    /**
     * Read-only mapping of the first fileLength bytes of the copied chapter file.
     */
    private MappedByteBuffer fileBuffer;
    /**
     * Byte offset in fileBuffer where the current page begins; progress, page number and bookmarks
     * are all derived from it.
     */
    private int pageStartOffset = 0;
    /**
     * Wrapped lines of the current page; a line ending in "@" is the last piece of a source line,
     * and drawPage and the text getters strip that marker.
     */
    private Vector<String> currentLines = new Vector<String>();

    protected int itemIndex = 0;
    protected int displayMode = 1; // 2 - page number, otherwise chapter/item title

    /**
     * Set after the first successful openChapter; until then canGoNext and canGoPrev return false,
     * setTheme does not repaint, and setTextSize does not repaginate.
     */
    protected boolean isOpened = false;
    private int chapterCount = 0;
    private String chapterName;
    private int chapterIndex;

    /**
     * Chapter index saved before each load attempt so restorePosition can return to it.
     */
    private int lastChapterIndex;

    /**
     * Number of bytes copied from the asset; 0 when the copy failed, which makes openChapter
     * report failure.
     */
    private int fileLength;
    /**
     * Used both to decode lines and to re-encode text back to byte counts, so offsets stay correct
     * only while it matches the asset's encoding.
     */
    private String charset = "UTF-8";
    /**
     * Page number within the chapter that is reported to the listener; paginateAll sets it to the
     * chapter's page count.
     */
    private int pageIndexInChapter = 1;

    private int halfTextSize;
    private int lineHeight;
    private int halfLineHeight;
    private int textSize;
    private int headerPadding;
    private int footerOffset;

    /**
     * Offsets and sizes captured at a load attempt or in initMetrics; the two offsets are what
     * restorePosition and the failure path of loadNextPage put back.
     */
    private int savedPageStartOffset;
    private int savedByteOffset;
    private int savedTextSize;
    private int savedLineHeight;

    private int textWidth;
    private int screenWidth;
    private int screenHeight;
    private int fontColor;
    private int secondaryColor;
    private int paddingLeft;
    private int paddingTop;
    private int textHeight;
    /**
     * Lines that fit on a page, textHeight divided by textSize plus two lineSpacing gaps, matching
     * the vertical step each line takes in drawPage.
     */
    private int linesPerPage;
    /**
     * Byte offset where each page starts, plus the chapter's end; page i covers the bytes from
     * get(i) up to get(i + 1).
     */
    private Vector<Integer> pageOffsets = new Vector<Integer>();
    /**
     * In vertical drawing, false once a glyph has been drawn rotated; the next upright glyph then
     * gets an extra gap the width of "a".
     */
    private boolean uprightText = true;
    private int bgColor;
    /**
     * Gap in pixels added both above and below each text line, textSize times
     * AppSettings.lineSpace.
     */
    private int lineSpacing;
    /**
     * Pixel size of the title and footer text, chosen from AppSettings.lineSpace and fontSize.
     */
    private int smallTextSize;
    /**
     * Page-turn mode; mode 3 drops the title and footer, lets text reach the bottom edge and fills
     * the background in drawPage.
     */
    private int pageStyle;
    private boolean nightMode;
    private int themeIndex;

    /**
     * The order matters: initMetrics sets sizes and colors that initPaints reads, and initPageView
     * hands pageStyle and bgColor to the view.
     */
    public PageLoader(PageView view) {
        this.view = view;

        // init metrics and colors etc.
        initMetrics();
        initPaints();
        initPageView();
    }

    /**
     * Returns the advance width of the whole string; the string must hold at least one char
     * because bounds are taken for the span 0 to 1.
     */
    private float measureWidth(String charAtString, Paint p) {
        Rect rect = new Rect();
        p.getTextBounds(charAtString, 0, 1, rect);
        return p.measureText(charAtString, 0, charAtString.length());
    }

    // 判断是否非汉字部分
    private boolean isPunctuation(String charAtString) {
        // For a one-char input, true when the char is in the class: lowercase ASCII letters,
        // digits, ASCII punctuation, space and the escaped full-width and vertical symbols listed;
        // drawPage reaches it only after isLatinOrDigit has returned false.
        final Pattern pattern = Pattern.compile(
                ".*[[a-z]0123456789_\"`!@#$%^&*()|{}':;,\\[\\].<>/?\uff01\uffe5\u2026\uff08\uff09\u3010\u3011\u2018\u2019\uff1b\uff1a\u201d\u201c\u3002\uff0c\u3001\uff1f\ufe35 \ufe37\ufe3f\ufe39"
                        + "\ufe3d\ufe41\ufe43\ufe3b\ufe36\ufe38\ufe40\ufe3a\ufe3e\u02c9\ufe42\ufe44\ufe3c]$+.*");
        final Matcher m = pattern.matcher(charAtString);
        return m.matches();
    }

    /**
     * Forwarded only when a listener has been set.
     */
    private void notifyPageChanged(int chapterIndex, int pageIndexInChapter) {
        if (pageListener != null) {
            pageListener.onPageChanged(chapterIndex, pageIndexInChapter);
        }
    }

    // 判断字符是否为拉丁字母或数字
    private boolean isLatinOrDigit(String charAtString) {
        // True for an ASCII letter of either case or a digit; drawPage rotates such glyphs 90
        // degrees in vertical text.
        Pattern pattern = Pattern.compile(".*[[a-z][A-Z]0123456789]$+.*");
        Matcher m = pattern.matcher(charAtString);
        return m.matches();
    }

    /**
     * Scans from offset through the next '\n' inclusive, or to fileLength, and returns those
     * bytes, so the caller advances by the array length. Example: file bytes "ab\ncd" at offset 0
     * stop after index 2 and return 3 bytes "ab\n". At offset equal to fileLength the array is
     * empty.
     */
    private byte[] readLineForward(int offset) {
        int pos = offset;
        while (pos < fileLength) {
            byte b = fileBuffer.get(pos++);
            if (b == '\n') {
                break;
            }
        }

        byte[] buf = new byte[pos - offset];
        for (int i = 0; i < buf.length; ++i) {
            buf[i] = fileBuffer.get(offset + i);
        }

        return buf;

    }

    /**
     * Returns the source line that ends just before offset, including its trailing '\n'. A '\n' at
     * offset - 1 is skipped because it ends that very line. Example: "ab\ncd\n" with offset 6
     * skips the '\n' at 5, stops at the '\n' at 2, and returns bytes 3 to 5 ("cd\n"). The scan
     * stops at index 0 without testing it, so the first line of the file is returned from byte 0.
     */
    private byte[] readLineBackward(int offset) {
        int pos = offset - 1;
        while (pos > 0) {
            byte b = fileBuffer.get(pos);
            if (b == '\n' && pos != (offset - 1)) {
                pos++;
                break;
            }
            pos--;
        }

        byte[] buf = new byte[offset - pos];
        for (int i = 0; i < buf.length; ++i) {
            buf[i] = fileBuffer.get(pos + i);
        }
        return buf;
    }

    /**
     * Forwarded only when a listener has been set.
     */
    private void notifyChapterChanged(int chapterIndex) {
        if (pageListener != null) {
            pageListener.onChapterChanged(chapterIndex);
        }
    }

    // 初始化各种参数
    private void initMetrics() {
        readSettings = PageModeStore.getInstance();// 读取书籍字号等存储信息

        // 读取不同字号下屏幕密度中文字像素尺寸
        textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, AppSettings.fontSize, AppContextUtil.getAppResources().getDisplayMetrics());

        lineHeight = textSize + (int) DimensionUtils.dpToPx(4); // 行间距, 4 dp
        pageStyle = readSettings.getPageStyle();// 读取之前选择的翻页动画模式

        nightMode = readSettings.isNightMode(); // 是否为夜间模式
        themeIndex = readSettings.getThemeIndex(); // 读取阅读背景主题
        // Night mode forces theme 12, the only index setTheme maps to night colors; this must
        // happen before initPaints reads fontColor and bgColor.
        if (nightMode) {
            setTheme(12);
        } else
            setTheme(themeIndex);

        headerPadding = (int) DimensionUtils.dpToPxFloat(6); // 页眉文字左侧偏移
        footerOffset = (int) DimensionUtils.dpToPxFloat(16); // 状态栏距离（留白）
        halfTextSize = textSize / 2;
        halfLineHeight = lineHeight / 2;
        // 保存当前字号下屏幕密度中文字像素尺寸
        savedTextSize = textSize;
        savedLineHeight = lineHeight;
        // The footer size is 12 dp when lineSpace is exactly 0.25, otherwise the font size capped
        // at 14 dp; a fontSize of 18 gives 14 dp.
        if (AppSettings.lineSpace == 0.25f)
            smallTextSize = DimensionUtils.dpToPxInt(12);
        else if (AppSettings.fontSize <= 14)
            smallTextSize = DimensionUtils.dpToPxInt(AppSettings.fontSize);
        else
            smallTextSize = DimensionUtils.dpToPxInt(14); // 小号文字(状态栏)

        // Must run before textHeight and textWidth below, which are derived from the screen size.
        updateScreenSize(AppContextUtil.getAppContext());

        // 文本上边缘
        if (AppSettings.textDirection == 0) {
            paddingLeft = DimensionUtils.dpToPxInt(16);
            paddingTop = DimensionUtils.dpToPxInt(6);
        } else {
            paddingLeft = textSize;
            paddingTop = textSize / 2;
        }

        lineSpacing = (int) (textSize * AppSettings.lineSpace);

        // Horizontal text leaves room for the title row and footer. Example: screenHeight 1920,
        // paddingTop 18, smallTextSize 42 and lineSpacing 24 give textHeight 1920 - 18 - 84 - 48 =
        // 1770.
        if (AppSettings.textDirection == 0) {

            // 文本底边缘
            if (pageStyle != 3)
                textHeight = screenHeight - paddingTop - smallTextSize * 2 - lineSpacing * 2;
            else
                textHeight = screenHeight - DimensionUtils.dpToPxInt(4);
            // 样式3时文本可达到屏幕底部边缘
            textWidth = screenWidth - paddingLeft * 2;
        } else {
            // In vertical mode screenWidth and screenHeight were swapped by updateScreenSize, so
            // textWidth is the length of one column and textHeight the space across all columns.
            textHeight = screenHeight - paddingTop * 2;
            textWidth = screenWidth - paddingLeft * 2;
        }
    }

    private void initPaints() {
        // Header text uses a fixed 12 dp size and the theme font color.
        headerPaint = new Paint();
        headerPaint.setColor(fontColor);
        headerPaint.setTextAlign(Paint.Align.LEFT);
        headerPaint.setTextSize(DimensionUtils.dpToPx(12));
        headerPaint.setAntiAlias(true);
        headerPaint.setSubpixelText(true);

        textPaint = new TextPaint();
        textPaint.setColor(fontColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(AppSettings.typeface);

        // Used only to find line breaks when textDirection is 1 and fontMode is 0; drawing always
        // uses textPaint.
        altTextPaint = new TextPaint();
        altTextPaint.setColor(fontColor);
        altTextPaint.setTextSize(textSize);
        altTextPaint.setAntiAlias(true);
        altTextPaint.setTypeface(AppSettings.altTypeface);

        footerPaint = new TextPaint();
        footerPaint.setColor(this.secondaryColor);
        footerPaint.setAntiAlias(true);
        footerPaint.setTextSize(smallTextSize);
        footerPaint.setTypeface(AppSettings.typeface);

        // Painted in the background color to erase the footer area in drawHeaderFooter.
        dividerPaint = new Paint();
        dividerPaint.setColor(this.bgColor);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);

        // Its color follows night mode, and setNightMode switches it again later.
        if (nightMode) {
            bgPaint.setColor(Color.WHITE);
        } else {
            bgPaint.setColor(Color.BLACK);

        }
    }

    /**
     * Passes the stored page-turn mode and background color to the view.
     */
    private void initPageView() {
        view.setAnimationMode(this.pageStyle);
        view.setPageBackgroundColor(bgColor);
    }

    /**
     * Moves pageStartOffset back by whole source lines until a page of wrapped lines lies before
     * the old start, then drops wrapped lines from the front, adding back each one's byte length,
     * so the new page ends exactly at the old start. It leaves endOffset at the new start so
     * paginateForward can lay the page out again from there.
     */
    private synchronized void paginateBackward() {
        Vector<String> linesBefore = new Vector<String>();
        // Example: textHeight 1770, textSize 72 and lineSpacing 24 give 1770 / 120 = 14 lines per
        // page.
        linesPerPage = textHeight / (textSize + lineSpacing * 2); // 计算每页所能放下的行数
        String strParagraph = "";
        while (linesBefore.size() < linesPerPage && pageStartOffset > 0) {
            Vector<String> paragraphLines = new Vector<String>();
            byte[] bParagraph = readLineBackward(pageStartOffset);
            pageStartOffset -= bParagraph.length;
            try {
                strParagraph = new String(bParagraph, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A CRLF becomes two spaces and a lone LF one space, so in a single-byte-per-char line
            // ending the byte count of the text still equals the bytes read, which the offset
            // arithmetic relies on.
            strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

            int breakPoint;
            while (strParagraph.length() > 0) {
                if (AppSettings.textDirection == 1 && AppSettings.fontMode == 0) {
                    // breakText measuring forwards returns how many chars of the paragraph fit
                    // within textWidth.
                    breakPoint = altTextPaint.breakText(strParagraph, true, textWidth, null);
                } else
                    breakPoint = textPaint.breakText(strParagraph, true, textWidth, null);
                paragraphLines.add(strParagraph.substring(0, breakPoint));
                strParagraph = strParagraph.substring(breakPoint);
            }
            // Wrapped lines of the earlier source line go in front, since the walk moves
            // backwards.
            linesBefore.addAll(0, paragraphLines);
            // Each wrapped line dropped from the front moves the start forward by its encoded byte
            // length, keeping pageStartOffset on the first char shown.
            while (linesBefore.size() > linesPerPage) {
                try {
                    pageStartOffset += linesBefore.get(0).getBytes(charset).length;
                    linesBefore.remove(0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            endOffset = pageStartOffset;

            linesPerPage = (textHeight - 0) / (textSize + lineSpacing * 2);
        }

    }

    /**
     * Reads source lines from endOffset and wraps them to textWidth until linesPerPage lines are
     * held or the file ends, advancing endOffset past what was used. When the page fills partway
     * through a source line, the unread rest is re-encoded and its bytes subtracted, so the next
     * page starts at that rest. Example: with 14 lines per page and 12 used, a source line that
     * wraps to 5 lines contributes 2 and endOffset steps back over the other 3.
     */
    private synchronized Vector<String> paginateForward() { // 分页函数
        Vector<String> linesAfter = new Vector<String>(); // 用来保存每页内容的Vector

        // 每一页的行数 通过计算一页能够容纳的文本高度和行间距获得
        linesPerPage = textHeight / (textSize + lineSpacing * 2);
        String strParagraph = "";
        while (linesAfter.size() < linesPerPage && endOffset < fileLength) { // 若行数未占满一页且未到文件尾时，循环
            byte[] bParagraph = readLineForward(endOffset); // 读一行文字
            endOffset += bParagraph.length; // 后移读取位置

            try {
                strParagraph = new String(bParagraph, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

            int breakPoint;
            // A source line always yields at least one char after the newline replacement, so at
            // least one wrapped line exists for the marker below.
            while (strParagraph.length() > 0) {
                if (AppSettings.textDirection == 1 && AppSettings.fontMode == 0) {
                    breakPoint = altTextPaint.breakText(strParagraph, true, textWidth, null);
                } else
                    breakPoint = textPaint.breakText(strParagraph, true, textWidth, null);
                linesAfter.add(strParagraph.substring(0, breakPoint));
                strParagraph = strParagraph.substring(breakPoint);
                if (linesAfter.size() >= linesPerPage) {
                    break;
                }
            }
            // The "@" goes on the last wrapped line taken from this source line, also when the
            // page filled before the source line ended.
            linesAfter.set(linesAfter.size() - 1, linesAfter.get(linesAfter.size() - 1) + "@"); // 增加断行标记
            if (strParagraph.length() != 0) {
                try {
                    endOffset -= (strParagraph).getBytes(charset).length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            linesPerPage = (textHeight - 0) / (textSize + lineSpacing * 2);
        }
        return linesAfter; // 返回Vector
    }

    /**
     * Copies the asset "book/<full title>/<name>.txt" 10 KB at a time into memory_map.txt in the
     * files directory, maps the copied bytes, and sets the page range from offsets[0] and
     * offsets[1]. Returns 1 on success, or 0 when nothing was copied or mapping failed. The
     * displayed title comes from essayNames while the file name comes from essays.
     * AppSettings.essayIndex and essayIndexes are written before the copy result is known.
     */
    public synchronized int openChapter(int chapterIndex, int[] offsets) {
        this.chapterIndex = chapterIndex;
        title = AppSettings.essayNames.get(this.chapterIndex).replace(",", "");
        chapterCount = AppSettings.essayNames.size();
        chapterName = title; // 获取当前章节的题目
        if (this.chapterIndex > chapterCount - 1)
            this.chapterIndex = 0;
        AppSettings.essayIndex = this.chapterIndex; // 保存当前阅读进度
        String chapterName = AppSettings.essays.get(this.chapterIndex).replace(",", "");
        String path = "book/" + AppSettings.fullTitles[AppSettings.bookIndex] + "/" + chapterName + ".txt";

        // 将文件内容映射到内存中
        byte[] buf = new byte[10240];
        File mappedFile = new File(AppContextUtil.getAppContext().getFilesDir(), "memory_map.txt");
        // The file is opened "rw", which keeps any longer earlier content past the new bytes; only
        // the first fileLength bytes are mapped below, so that tail is never read.
        try (RandomAccessFile out = new RandomAccessFile(mappedFile, "rw");
             InputStream inputStream = AppContextUtil.getAppResources().getAssets().open(path)) {
            fileLength = 0;
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
                fileLength += len;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while copying counts as an empty chapter, so the mapping step is skipped
            // and 0 is returned.
            fileLength = 0;
        }
        AppSettings.essayIndexes.set(new Integer(AppSettings.bookIndex), AppSettings.essayIndex); // 保存改阅读进度
        try {
            if (fileLength > 0) {
                // The mapping stays valid after the file is closed, as the FileChannel.map
                // contract provides.
                RandomAccessFile randomAccessFile = new RandomAccessFile(mappedFile, "r");
                fileBuffer =
                        randomAccessFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                                fileLength);
                randomAccessFile.close();

                pageStartOffset = offsets[0];
                endOffset = offsets[1];

                notifyChapterChanged(this.chapterIndex);
                // Clearing the lines makes drawPage lay out the page again from pageStartOffset.
                currentLines.clear();
                // Page offsets are rebuilt for the new chapter with the current layout; this does
                // not move pageStartOffset or endOffset.
                computePageOffsets();
                isOpened = true;

                return 1;
            } else
                return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the full physical display size through Display.getRealMetrics called by reflection.
     * For vertical text the width and height are stored swapped so the layout code can treat a
     * column like a line. If reflection fails, the previous sizes stay. Returns 0 in every case.
     */
    public int updateScreenSize(Context context) {
        Display currentDisplay = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        try {
            Class cls = Class.forName("android.view.Display");
            Method method = cls.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(currentDisplay, metrics);

            if (AppSettings.textDirection == 0) {
                screenHeight = metrics.heightPixels;
                screenWidth = metrics.widthPixels;
            } else {
                screenHeight = metrics.widthPixels;
                screenWidth = metrics.heightPixels;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    // 往某进度页面跳转
    public void jumpToProgress(float percent) {
        int position = (int) (fileLength * percent / 100);
        int i, pageStart = 0, pageEnd = 0;
        int lastIndex = pageOffsets.size() - 1;
        for (i = 0; i < lastIndex; i++) {
            pageStart = pageOffsets.get(i);
            pageEnd = pageOffsets.get(i + 1);

            if (position >= pageStart && position <= pageEnd) {
                endOffset = pageStart;
                break;
            }

        }
        // Reached only for a position past the last page end, so the jump goes to that end.
        if (position > pageEnd)
            endOffset = pageEnd;

        // The curl animation is reset before the page changes underneath it.
        if (view.getPageAnimation() instanceof CurlPageAnim) {
            ((CurlPageAnim) view.getPageAnimation()).reset();
        }

        nextPage();

    }

    /**
     * Sets the font, secondary and background colors for a theme index. Index 12 with night mode
     * on selects the night colors; any other index in night mode is only stored for when night
     * mode ends. Day indices 0 to 8 use black text and 9 to 11 light grey text, each over its own
     * background. In day mode an index outside 0 to 11 is saved but leaves the colors as they
     * were.
     */
    public void setTheme(int themeIndex) {
        if (nightMode && themeIndex == 12) {
            fontColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                    R.color.nb_read_font_night);
            secondaryColor = 0xffCCCCCC; // 当前章节信息颜色
            bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                    R.color.nb_read_bg_night);
        } else if (nightMode) {
            this.themeIndex = themeIndex;
            readSettings.setTheme(themeIndex);
        } else {
            readSettings.setTheme(themeIndex);
            switch (themeIndex) {
                case 0:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day0);
                    break;
                case 1:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day1);
                    break;
                case 2:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day2);
                    break;
                case 3:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day3);
                    break;
                case 4:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day4);
                    break;
                case 5:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day5);
                    break;
                case 6:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day6);
                    break;
                case 7:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day7);
                    break;
                case 8:
                    fontColor = 0xff000000;
                    secondaryColor = 0xff444444;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day8);
                    break;
                case 9:
                    fontColor = 0xffCCCCCC;
                    secondaryColor = 0xff888888;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day9);
                    break;
                case 10:
                    fontColor = 0xffCCCCCC;
                    secondaryColor = 0xff888888;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day10);
                    break;
                case 11:
                    fontColor = 0xffCCCCCC;
                    secondaryColor = 0xff888888;
                    bgColor = ContextCompat.getColor(ReaderApplication.getAppContext(),
                            R.color.read_theme_day11);
                    break;
            }
        }
        // Once a chapter is open, the new colors are pushed to the view and paints and the current
        // page is cleared so it is drawn again.
        if (isOpened) {
            view.setPageBackgroundColor(bgColor);
            textPaint.setColor(fontColor);
            headerPaint.setColor(fontColor);
            footerPaint.setColor(secondaryColor);
            view.clearCurrentPage();
        }
    }

    /**
     * Reruns setTextSize with the current size so the text area and pagination match the new
     * layout; this also turns to the page starting at pageStartOffset.
     */
    void onLayoutChanged(int width, int height) {
        if (AppSettings.textDirection == 0) {
        }
        setTextSize(textSize);

    }

    /**
     * Draws currentLines onto the bitmap, laying out the page first if it is empty, then updates
     * AppSettings.progress and currentPage and saves a bookmark. Horizontal text steps down one
     * line at a time; vertical text is drawn glyph by glyph in columns from the right edge.
     */
    void drawPage(Bitmap bitmap) {
        int y;

        String pageNumString;

        Canvas canvas = new Canvas(bitmap);
        pageNumString = "";

        // Mode 3 has no header bitmap beneath, so the background is filled here.
        if (pageStyle == 3) {
            canvas.drawColor(bgColor);
        }

        // 若当前页面为空白页，则重新分页
        if (currentLines.size() == 0) {
            endOffset = pageStartOffset;
            currentLines = paginateForward();
        }
        if (AppSettings.textDirection == 0) {
            if (currentLines.size() > 0) {
                // Example: lineSpacing 24, paddingTop 18, smallTextSize 42 put the title baseline
                // at 60 and move y to 126, so the first text baseline is 150.
                if (pageStyle != 3) {
                    y =
                            lineSpacing + paddingTop * 2;
                    // The title is left out only when lineSpace is exactly 0.25 and fontSize is
                    // above 16.
                    if (AppSettings.lineSpace != 0.25f || AppSettings.fontSize <= 16)
                        canvas.drawText(ChineseConverter.convert(title,
                                AppSettings.conversionType, AppContextUtil.getAppContext()), paddingLeft, y, footerPaint);


                    y += lineSpacing + smallTextSize;
                } else {
                    y = lineSpacing + lineSpacing;
                    if (AppSettings.lineSpace == 0.25f)
                        y += lineSpacing;
                }

                // 将缓存中的每行输出
                for (String strLine : currentLines) {
                    y += lineSpacing;
                    if (strLine.endsWith("@")) { // 去掉断行标记后输出
                        canvas.drawText(
                                ChineseConverter.convert(strLine.substring(0, strLine.length() - 1),
                                        AppSettings.conversionType, AppContextUtil.getAppContext()), paddingLeft, y, textPaint);
                        y += lineSpacing;
                    } else {
                        canvas.drawText(ChineseConverter.convert(strLine, AppSettings.conversionType,
                                AppContextUtil.getAppContext()), paddingLeft, y, textPaint);
                        y += lineSpacing;
                    }
                    y += textSize;
                }

                // Progress is the share of chapter bytes before the page start, 0 to 100.
                AppSettings.progress = pageStartOffset * 100.0F / fileLength;
                int lastIndex = pageOffsets.size() - 1, i;
                // Finds the page whose byte range holds pageStartOffset; with offsets 0, 1200,
                // 2400, 3000 and start 2400 the footer shows page 3. A start equal to the last
                // offset matches nothing and leaves the string empty.
                for (i = 0; i < lastIndex; i++) {
                    if (pageOffsets.get(i) <= pageStartOffset && pageOffsets.get(i + 1) > pageStartOffset) {
                        pageNumString = "---第 "
                                + Integer.toString(i + 1) + "/" + Integer.toString(AppSettings.pageCount) + " 页---"; // 显示页码

                        AppSettings.currentPage = i+1;
                        break;
                    }
                }

                if (pageStyle != 3) {
                    int len = (int) footerPaint.measureText(pageNumString);
                    canvas.drawText(
                            ChineseConverter.convert(pageNumString, AppSettings.conversionType, AppContextUtil.getAppContext()),
                            (screenWidth - len) / 2,
                            screenHeight - DimensionUtils.dpToPxInt(6), footerPaint);
                }

                BookmarkStore.getInstance()
                        .saveProgress(chapterName, chapterIndex, pageStartOffset, endOffset, AppSettings.progress);
            }
        } else {
            // The first column is placed one CJK glyph width plus half the text size in from the
            // real screen width, which getScreenWidth reads without the swap.
            int x =
                    getScreenWidth(AppContextUtil.getAppContext()) - (int) measureWidth("我", textPaint) - textSize / 2; // 右上角字符容错，此处字符选为"我"
            uprightText = true;
            if (currentLines.size() > 0) {
                // 将缓存中的每行输出
                for (String str : currentLines) {

                    String strLine = ChineseConverter.convert(str, AppSettings.conversionType, AppContextUtil.getAppContext());

                    y = textSize;
                    // Each column moves left by lineSpacing before drawing and by lineSpacing plus
                    // textSize after it.
                    x -= lineSpacing;

                    int strLineLen = str.length();
                    if (strLineLen == 0)
                        return;
                    for (int i = 0; i < strLineLen; i++) {
                        String charAtString = String.valueOf(strLine.charAt(i));
                        // The line-end marker is skipped without advancing y.
                        if (charAtString.endsWith("@")) {
                            continue;
                        }
                        // Horizontal quote marks are drawn as vertical presentation forms; which
                        // form is used for an opening or closing mark switches when the conversion
                        // type is NNC.
                        if (charAtString.endsWith("“")) { // 左引号
                            y += measureWidth("我", textPaint);
                            if (AppSettings.conversionType == ConversionType.NNC)
                                canvas.drawText("﹃", x, y, textPaint);
                            else
                                canvas.drawText("﹁", x, y, textPaint);
                        } else if (charAtString.endsWith("”")) { // 右引号
                            y += measureWidth("我", textPaint);
                            if (AppSettings.conversionType == ConversionType.NNC)
                                canvas.drawText("﹄", x, y, textPaint);
                            else
                                canvas.drawText("﹂", x, y, textPaint);
                        } else if (charAtString.endsWith("‘")) { // 左单引号
                            y += measureWidth("我", textPaint);
                            if (AppSettings.conversionType == ConversionType.NNC)
                                canvas.drawText("﹁", x, y, textPaint);
                            else
                                canvas.drawText("﹃", x, y, textPaint);
                        } else if (charAtString.endsWith("’")) { // 右单引号
                            y += measureWidth("我", textPaint);
                            if (AppSettings.conversionType == ConversionType.NNC)
                                canvas.drawText("﹂", x, y, textPaint);
                            else
                                canvas.drawText("﹄", x, y, textPaint);
                        } else if (charAtString.endsWith("（")) { // 左括号
                            y += measureWidth("我", textPaint);
                            canvas.drawText("︵", x, y, textPaint);
                        } else if (charAtString.endsWith("）")) { // 右括号
                            y += measureWidth("我", textPaint);
                            canvas.drawText("︶", x, y + (int) (measureWidth("我", textPaint) * 0.2),
                                    textPaint);
                        } else if (charAtString.endsWith("【")) { // 方括号
                            y += measureWidth("我", textPaint);
                            canvas.drawText("︻", x, y, textPaint);
                        } else if (charAtString.endsWith("】")) {
                            y += measureWidth("我", textPaint);
                            canvas.drawText("︼", x, y, textPaint);
                        } else if (charAtString.endsWith("《")) { // 尖括号
                            y += measureWidth("我", textPaint);
                            canvas.drawText("︽", x, y, textPaint);
                        } else if (charAtString.endsWith("》")) {
                            y += measureWidth("我", textPaint);
                            canvas.drawText("︾", x, y, textPaint);
                        } else if (charAtString.endsWith("[")) { // 左中括号
                            y += measureWidth("我", textPaint);
                            canvas.drawText("︹", x, y, textPaint);
                        } else if (charAtString.endsWith("]")) { // 右中括号
                            y += measureWidth("我", textPaint);
                            canvas.drawText("︺", x, y, textPaint);
                        } else if (charAtString.endsWith("(")) { // 左半括号
                            // Half-width brackets are drawn rotated 90 degrees about the glyph
                            // point and the rotation is undone at once, so later glyphs stay
                            // upright.
                            y += measureWidth(charAtString, textPaint);
                            canvas.rotate(90, x, y);
                            canvas.drawText(charAtString, x, y, textPaint);
                            canvas.rotate(-90, x, y);
                            uprightText = false;
                        } else if (charAtString.endsWith(")")) { // 右半括号
                            y += measureWidth(charAtString, textPaint);
                            canvas.rotate(90, x, y);
                            canvas.drawText(charAtString, x, y, textPaint);
                            canvas.rotate(-90, x, y);
                            uprightText = false;
                        } else if (charAtString.endsWith("<")) { // 左尖括号
                            y += measureWidth(charAtString, textPaint);
                            canvas.rotate(90, x, y);
                            canvas.drawText(charAtString, x, y, textPaint);
                            canvas.rotate(-90, x, y);
                            uprightText = false;
                        } else if (charAtString.endsWith(">")) { // 右尖括号
                            y += measureWidth(charAtString, textPaint);
                            canvas.rotate(90, x, y);
                            canvas.drawText(charAtString, x, y, textPaint);
                            canvas.rotate(-90, x, y);
                            uprightText = false;
                        } else if (charAtString.endsWith("\u2014")) { // 破折号
                            y += measureWidth(charAtString, textPaint);
                            canvas.rotate(90, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y);
                            canvas.drawText(charAtString, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y, textPaint);
                            canvas.rotate(-90, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y);
                            uprightText = false;
                        } else if (charAtString.endsWith("\u2500")) { // 制表横线
                            y += measureWidth(charAtString, textPaint);
                            canvas.rotate(90, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y);
                            canvas.drawText(charAtString, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y, textPaint);
                            canvas.rotate(-90, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y);
                            uprightText = false;
                        } else if (charAtString.endsWith("\u2026")) { // 省略号
                            y += measureWidth(charAtString, textPaint);
                            canvas.rotate(90, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y);
                            canvas.drawText(charAtString, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y, textPaint);
                            canvas.rotate(-90, x + (int) measureWidth(charAtString, textPaint) / 4,
                                    y);
                            uprightText = false;
                        } else if (isLatinOrDigit(charAtString)) { // 字母或数字
                            y += measureWidth(charAtString, textPaint);
                            canvas.rotate(90, x, y);
                            canvas.drawText(charAtString, x, y, textPaint);
                            canvas.rotate(-90, x, y);
                            uprightText = false;
                        } else if (isPunctuation(charAtString)) {
                            y += measureWidth("我", textPaint);
                            if (!uprightText) {
                                uprightText = true;
                                y += measureWidth("a", textPaint);
                            }
                            canvas.drawText(charAtString, x + (int) measureWidth("我", textPaint) / 4, y,
                                    textPaint);
                        } else {
                            y += measureWidth(charAtString, textPaint);
                            if (!uprightText) {
                                uprightText = true;
                                y += measureWidth("a", textPaint);
                            }
                            canvas.drawText(charAtString, x, y, textPaint);
                            // 直立
                        }

                    }

                    x = x - lineSpacing - textSize;

                    // Progress, page number and bookmark are updated from pageStartOffset as in
                    // the horizontal branch.
                    AppSettings.progress = pageStartOffset * 100.0F / fileLength;

                    int lastIndex = pageOffsets.size() - 1;
                    for (int i = 0; i < lastIndex; i++) {
                        if (pageOffsets.get(i) <= pageStartOffset && pageOffsets.get(i + 1) > pageStartOffset) {
                            AppSettings.currentPage = i+1;
                            break;
                        }
                    }

                    BookmarkStore.getInstance()
                            .saveProgress(chapterName, chapterIndex, pageStartOffset, endOffset, AppSettings.progress);

                }

            }

        }
    }

    /**
     * Always draws the header and footer on the view's next bitmap; with the flag set that pass
     * only erases the footer corner and the page text is not redrawn. The view is then invalidated
     * to show the result.
     */
    void renderPage(Bitmap bitmap, boolean skipCurrentIfRefreshing) {
        drawHeaderFooter(view.getNextBitmap(), skipCurrentIfRefreshing);
        if (!skipCurrentIfRefreshing) {
            drawPage(bitmap);
        }

        view.invalidate();
    }

    public void setPageListener(PageEventListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * The flag is stored before setTheme because setTheme picks night colors only when nightMode
     * is already true; the flag is then persisted.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (this.nightMode){
            bgPaint.setColor(Color.WHITE);
            setTheme(12);
        }else{
            bgPaint.setColor(Color.BLACK);
            setTheme(themeIndex);
        }
        readSettings.setNightMode(nightMode);
    }

    /**
     * Returns false until a chapter has been opened, otherwise whatever the view's page turn
     * returns.
     */
    public boolean canGoPrev() {
        if(!isOpened){
            return false;
        }
        return view.prevPage();
    }

    /**
     * Returns the unswapped physical width from getRealMetrics, or 0 if the reflective call fails.
     */
    public int getScreenWidth(Context context) {
        Display currentDisplay = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int widthPixels = 0;
        try {
            Class cls = Class.forName("android.view.Display");
            Method method = cls.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(currentDisplay, metrics);

            widthPixels = metrics.widthPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return widthPixels;
    }

    /**
     * Stores, applies and persists the page-turn mode, then asks the view to redraw; textHeight
     * depends on the mode but is recomputed only in initMetrics and setTextSize.
     */
    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        view.setAnimationMode(this.pageStyle);
        readSettings.setPageStyle(this.pageStyle);
        view.refreshBitmap(false);
    }

    /**
     * A full pass fills the bitmap with the background, draws the header and, in mode 2, a page
     * counter at the bottom; a refresh pass only covers the right half of the footer strip in the
     * background color.
     */
    void drawHeaderFooter(Bitmap bitmap, boolean skipCurrentIfRefreshing) {
        Canvas canvas = new Canvas(bitmap);
        String pageNumString;

        int margin = (int) DimensionUtils.dpToPxFloat(3);

        if (!skipCurrentIfRefreshing) { // 绘制标题、页码栏
            // erase previous by drawing whole rectangle in background color
            canvas.drawColor(bgColor);

            // Negating the font's top metric puts the tallest glyph margin pixels below the top
            // edge.
            float headerY = -headerPaint.getFontMetrics().top + margin;

            if (displayMode != 2) { // 非2状态时为各章标题状态
                // display current chapter in header
                if (chapters != null && chapters.size() != 0) {
                    canvas.drawText(
                            chapters.get(itemIndex).getTitle(), headerPadding, headerY,
                            headerPaint);
                }

            } else { // 显示页码状态
                canvas.drawText(
                        header.name, headerPadding, headerY,
                        headerPaint);
            }

            // display page number in footer
            float footerY =
                    screenHeight - headerPaint.getFontMetrics().bottom - margin;
            if (displayMode == 2) {
                // The int addition runs before string concatenation, so index 4 with 10 headers
                // shows "5/10".
                pageNumString =
                        header.index + 1 + "/" + pageHeaders.size();
                canvas.drawText(pageNumString, headerPadding, footerY,
                        headerPaint);
            }

        } else { // 擦除底部区域
            dividerPaint.setColor(bgColor);
            canvas.drawRect(screenWidth / 2,
                    screenHeight - footerOffset + DimensionUtils.dpToPxFloat(2),
                    screenWidth,
                    screenHeight,
                    dividerPaint);
        }
    }

    public boolean canGoNext() {
        if(!isOpened){

            return false;
        }
        return view.nextPage();
    }

    /**
     * Applies a new text size in pixels: recomputes spacing, padding, text area and paint sizes
     * the same way initMetrics does, repaginates an open chapter, and redraws the current page
     * from its start. Letter spacing is set only on API 21 and later, where Paint.setLetterSpacing
     * exists.
     */
    public synchronized void setTextSize(int size) {
        textSize = size;

        // update interval between lines
        lineSpacing = (int) (textSize * AppSettings.lineSpace);

        if (AppSettings.lineSpace == 0.25f)
            smallTextSize = DimensionUtils.dpToPxInt(12);
        else if (AppSettings.fontSize <= 14)
            smallTextSize = DimensionUtils.dpToPxInt(AppSettings.fontSize);
        else
            smallTextSize = DimensionUtils.dpToPxInt(14); // 小号文字(状态栏)

        if (AppSettings.textDirection == 0) {
            paddingLeft = DimensionUtils.dpToPxInt(16);
            paddingTop = DimensionUtils.dpToPxInt(6);
        } else {
            paddingLeft = textSize;
            paddingTop = textSize / 2;

        }

        if (AppSettings.textDirection == 0) {
            if (pageStyle != 3)
                textHeight = screenHeight - paddingTop - smallTextSize * 2 - lineSpacing * 2;
            else
                textHeight = screenHeight - DimensionUtils.dpToPxInt(4);
            // 样式3时文本可达到屏幕底部边缘
            textWidth = screenWidth - paddingLeft * 2;
        } else {
            textHeight = screenHeight - paddingTop * 2;
            textWidth = screenWidth - paddingLeft * 2;
        }
        linesPerPage = textHeight / (textSize + lineSpacing * 2);

        textPaint.setTextSize(textSize);
        altTextPaint.setTextSize(textSize);
        textPaint.setTypeface(AppSettings.typeface);

        footerPaint.setTextSize(smallTextSize);
        footerPaint.setTypeface(AppSettings.typeface);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(AppSettings.wordSpace);
            altTextPaint.setLetterSpacing(AppSettings.wordSpace);
            footerPaint.setLetterSpacing(AppSettings.wordSpace);
        }

        // This value uses a single lineSpacing, but each paginate call recomputes linesPerPage
        // with two before it is used.
        linesPerPage = textHeight / (textSize + lineSpacing);

        // Setting endOffset to the page start makes the nextPage call below lay the same page out
        // again with the new size instead of advancing.
        endOffset = pageStartOffset;
        if (isOpened) {
            computePageOffsets(); // 重设字号后对本书总页码进行更新
        }

        if (view.getPageAnimation() instanceof CurlPageAnim) {
            ((CurlPageAnim) view.getPageAnimation()).reset();
        }
        // 当文字大小改变后，对示出页码更新使当前界面重画

        nextPage();
    }

    /**
     * Turns back one page and refreshes the view; a toast is shown only when there is no earlier
     * page, and a failed chapter load returns false without one.
     */
    public synchronized boolean prevPage() {
        boolean isPrevPage = false;
        PageLoadResult pageResult = loadPrevPage();
        // 判断是否上一章节判断是否加载成功并跳转页面
        if (pageResult == PageLoadResult.NO_PRE_PAGE) {
            ToastUtil.showToast("没有上一页啦");
        } else if (pageResult == PageLoadResult.LOAD_SUCCESS) {
            view.refreshPage();
            isPrevPage = true;
        }

        return isPrevPage;
    }

    /**
     * Turns forward one page and refreshes the view; a toast is shown only when there is no later
     * page, and a failed chapter load returns false without one.
     */
    public synchronized boolean nextPage() {
        // 判断是否下一章节并判断是否加载成功&&跳转页面

        boolean isNextPage = false;
        PageLoadResult pageResult = loadNextPage();
        // 判断是否下一章节并判断是否加载成功&&跳转页面
        if (pageResult == PageLoadResult.NO_NEXT_PAGE)
            ToastUtil.showToast("没有下一页啦");
        else if (pageResult == PageLoadResult.LOAD_SUCCESS) {
            view.refreshPage();
            isNextPage = true;
        }

        return isNextPage;

    }

    void refreshPosition() {
        restorePosition();

    }

    /**
     * Lays out the whole chapter from endOffset page by page, clearing the lines between pages, so
     * it returns the last page with pageStartOffset at its start and pageIndexInChapter equal to
     * the page count. Example: a chapter of three pages leaves the third page's lines and a count
     * of 3. The position is then saved as a bookmark.
     */
    public synchronized Vector<String> paginateAll() {
        Vector<String> linesAfter = new Vector<String>(); // 用来保存每页内容的Vector
        String strParagraph = "";
        pageIndexInChapter = 0;

        while (endOffset < fileLength) { // 若未到文件尾时，循环

            // each page has number of lines depending on text height, gap and text size
            linesPerPage = textHeight / (textSize + lineSpacing * 2);

            pageStartOffset = endOffset;

            while (linesAfter.size() < linesPerPage && endOffset < fileLength) { // 若行数未占满一页且未到文件尾时，循环
                // read one line at a time
                byte[] bParagraph = readLineForward(endOffset); // 读一行文字
                endOffset += bParagraph.length; // 后移读取位置

                try {
                    strParagraph = new String(bParagraph, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

                int breakPoint;
                while (strParagraph.length() > 0) {
                    if (AppSettings.textDirection == 1 && AppSettings.fontMode == 0) {
                        breakPoint = altTextPaint.breakText(strParagraph, true, textWidth, null);

                    } else
                        breakPoint = textPaint.breakText(strParagraph, true, textWidth, null);
                    linesAfter.add(strParagraph.substring(0, breakPoint));
                    strParagraph = strParagraph.substring(breakPoint);
                    if (linesAfter.size() >= linesPerPage) {
                        break;
                    }
                }
                linesAfter.set(linesAfter.size() - 1, linesAfter.get(linesAfter.size() - 1) + "@"); // 增加断行标记
                if (strParagraph.length() != 0) {
                    try {
                        endOffset -= (strParagraph).getBytes(charset).length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                linesPerPage = (textHeight - 0) / (textSize + lineSpacing * 2);
                // each page has number of lines depending on text height, gap and text size
            }
            // Lines are kept only for the page that reaches the end of the file.
            if (endOffset < fileLength) {
                linesAfter.clear();
            }
            pageIndexInChapter++;

        }

        BookmarkStore.getInstance()
                .saveProgress(chapterName, chapterIndex, pageStartOffset, endOffset, AppSettings.progress);
        // 将当前书籍阅读记录保存下来
        return linesAfter; // 返回Vector
    }

    /**
     * Repeats the forward layout over the whole chapter with a local offset, so pageStartOffset
     * and endOffset are not touched, and records each page end in pageOffsets after the leading 0.
     * Example: a 3000-byte chapter breaking at 1200 and 2400 gives 0, 1200, 2400, 3000 and returns
     * 3; an empty chapter gives just 0 and returns 0. It must run again after any change to sizes
     * or paints.
     */
    public synchronized int computePageOffsets() {
        Vector<String> linesAfter = new Vector<String>(); // 用来保存每页内容的Vector
        int pageCount = 0; // 章节分页页面变量
        String strParagraph = "";

        pageOffsets.clear();
        pageOffsets.add(0);
        int fileOffset = 0;

        while (fileOffset < fileLength) { // 若未到文件尾时，循环

            // each page has number of lines depending on text height, gap and text size
            linesPerPage = textHeight / (textSize + lineSpacing * 2);

            while (linesAfter.size() < linesPerPage && fileOffset < fileLength) { // 若行数未占满一页且未到文件尾时，循环
                // read one line at a time
                byte[] bParagraph = readLineForward(fileOffset); // 读一行文字
                fileOffset += bParagraph.length; // 后移读取位置

                try {
                    strParagraph = new String(bParagraph, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

                int breakPoint;
                while (strParagraph.length() > 0) {
                    if (AppSettings.textDirection == 1 && AppSettings.fontMode == 0) {
                        breakPoint = altTextPaint.breakText(strParagraph, true, textWidth, null);

                    } else
                        breakPoint = textPaint.breakText(strParagraph, true, textWidth, null);
                    linesAfter.add(strParagraph.substring(0, breakPoint));
                    strParagraph = strParagraph.substring(breakPoint);
                    if (linesAfter.size() >= linesPerPage) {
                        break;
                    }
                }
                linesAfter.set(linesAfter.size() - 1, linesAfter.get(linesAfter.size() - 1) + "@"); // 增加断行标记
                if (strParagraph.length() != 0) {
                    try {
                        fileOffset -= (strParagraph).getBytes(charset).length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                linesPerPage = (textHeight - 0) / (textSize + lineSpacing * 2);
                // each page has number of lines depending on text height, gap and text size
            }
            if (fileOffset < fileLength) {
                linesAfter.clear();
            }
            pageOffsets.add(fileOffset);

            pageCount++;

        }
        // The total is also published in AppSettings for the page label in drawPage.
        AppSettings.pageCount = pageCount; // 章节总页数

        return pageCount; // 返回总页数
    }

    /**
     * True while another chapter follows or unread bytes remain past the current page.
     */
    public boolean hasNext() {
        return (chapterIndex < chapterCount - 1 || endOffset < fileLength);
    }

    /**
     * True while an earlier chapter exists or the current page does not start at byte 0.
     */
    public boolean hasPrev() {
        return (chapterIndex > 0 || (chapterIndex == 0 && pageStartOffset > 0));
    }

    /**
     * Saves the current chapter and range, then either opens the next chapter at byte 0 when this
     * one is used up or starts the page at endOffset, and lays out one page. If the next chapter
     * fails to open, the index and offsets are put back and a load failure is returned.
     */
    public synchronized PageLoadResult loadNextPage() {
        PageLoadResult result;
        // 检查是否当前章节最后一行，创建新一章的章节，拆分行，并将这些行存为新的缓存数组
        if (!hasNext()) { // 若当前位置已经是本书的最后一页，则不进行下一页
            result = PageLoadResult.NO_NEXT_PAGE;
        } else {

            lastChapterIndex = chapterIndex;
            savedPageStartOffset = pageStartOffset;
            savedByteOffset = endOffset;

            if (endOffset >= fileLength) { // 若本章已读完，则打开下一章
                chapterIndex++;
                if (openChapter(chapterIndex, new int[]{0, 0}) == 0) {
                    chapterIndex--;
                    pageStartOffset = savedPageStartOffset;
                    endOffset = savedByteOffset;
                    return PageLoadResult.NEXT_CHAPTER_LOAD_FAILURE;
                } else {
                    // Starts at 0 so the pre-increment below reports page 1 of the new chapter.
                    pageIndexInChapter = 0;
                    notifyChapterChanged(chapterIndex);
                }
            } else {
                pageStartOffset = endOffset;
            }

            currentLines.clear();
            currentLines = paginateForward();

            notifyPageChanged(chapterIndex, ++pageIndexInChapter);
            result = PageLoadResult.LOAD_SUCCESS;
        }
        return result;
    }

    /**
     * Saves the current chapter and range. At a chapter start it opens the previous chapter and
     * jumps to its last page through paginateAll; otherwise it walks back one page with
     * paginateBackward and lays it out forward from the new start. If the previous chapter fails
     * to open, the index is restored and a load failure is returned.
     */
    public synchronized PageLoadResult loadPrevPage() {
        PageLoadResult result;

        if (!hasPrev()) { // 若当前位置已经是本书的第一页，则不进行上一页
            result = PageLoadResult.NO_PRE_PAGE;
        } else {
            lastChapterIndex = chapterIndex;
            savedPageStartOffset = pageStartOffset;
            savedByteOffset = endOffset;
            if (pageStartOffset <= 0) {
                chapterIndex--;
                if (openChapter(chapterIndex, new int[]{0, 0}) == 0) {
                    chapterIndex++;
                    return PageLoadResult.PRE_CHAPTER_LOAD_FAILURE;
                } else {

                    currentLines.clear();
                    currentLines = paginateAll();
                    notifyChapterChanged(chapterIndex);
                    notifyPageChanged(chapterIndex, pageIndexInChapter);
                    result = PageLoadResult.LOAD_SUCCESS;
                }
            } else { // 在本章内向前翻页
                currentLines.clear();
                paginateBackward();
                currentLines = paginateForward();

                notifyPageChanged(chapterIndex, --pageIndexInChapter);
                result = PageLoadResult.LOAD_SUCCESS;

            }
        }
        return result;
    }

    /**
     * Reopens the chapter saved by the last load call, copying its asset again, with both offsets
     * at the saved page start, and lays the page out forward from there.
     */
    public void restorePosition() {
        chapterIndex = lastChapterIndex;
        pageStartOffset = savedPageStartOffset;
        endOffset = pageStartOffset;

        if (openChapter(chapterIndex, new int[]{pageStartOffset, endOffset}) != 0) {
            currentLines.clear();
            currentLines = paginateForward();
        }
    }

    /**
     * Returns chapter index, page start byte and page end byte; the last two are in the order
     * openChapter takes them.
     */
    public int[] getPosition() {
        return new int[]{this.chapterIndex, pageStartOffset, endOffset};
    }

    /**
     * Returns the first wrapped line as stored, so it may end with the "@" marker.
     */
    public String getFirstLine() {
        String result = "";
        if ((currentLines != null) && (currentLines.size() > 0)) {
            result = currentLines.get(0);
        }

        return result;
    }

    /**
     * Joins the page's lines with the "@" markers removed and no separators added.
     */
    public String getPageText() {
        String string = "";
        int pageLines;
        if (currentLines != null) {
            pageLines = currentLines.size();
            for (int i = 0; i < pageLines; i++) {
                String currStr = currentLines.get(i);
                if (currStr.endsWith("@")) {
                    string += currStr.substring(0, currStr.length() - 1);
                } else
                    string += currStr;
            }
        } else
            string = "";
        return string;
    }

    /**
     * Like getPageText but adds CRLF after each line that ended a source line; wrapped pieces of
     * one source line are joined directly.
     */
    public String getPageTextWithBreaks() {
        String string = "";
        int pageLines;
        if (currentLines != null) {
            pageLines = currentLines.size();
            for (int i = 0; i < pageLines; i++) {
                String currStr = currentLines.get(i);
                if (currStr.endsWith("@")) {
                    string += currStr.substring(0, currStr.length() - 1) + "\r\n";
                } else
                    string += currStr;
            }
        } else
            string = "";
        return string;
    }

    /**
     * Updates only the stored screen size; the text area is recomputed on the next setTextSize.
     */
    public synchronized void refreshScreenSize(){
        updateScreenSize(AppContextUtil.getAppContext());

    }
}
