/*
 * Draws a book page: a PageAnim chosen by a numeric mode paints page bitmaps and reacts to
 * gestures, while a PageLoader fills those bitmaps and moves between pages and chapters. A turn
 * can come from touch, through PageViewCallback, or from nextPage and prevPage. Either way it asks
 * the PageListener whether a page exists and then lets the loader move, with the direction swapped
 * when the text direction setting is not 0. getPageLoader creates the loader lazily, and it must
 * exist before the first onSizeChanged. That call builds the animation, which drawing, scrolling
 * and touch handling then use without null checks.
 */
package com.torrimex.zhang.reader.pageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torrimex.zhang.book.page.anim.CoverPageAnim;
import com.torrimex.zhang.book.page.anim.CurlPageAnim;
import com.torrimex.zhang.book.page.anim.NonePageAnim;
import com.torrimex.zhang.book.page.anim.PageAnim;
import com.torrimex.zhang.book.page.anim.PageAnimCallback;
import com.torrimex.zhang.book.page.anim.PageDirection;
import com.torrimex.zhang.book.page.anim.ResettablePageAnim;
import com.torrimex.zhang.book.page.anim.ScrollPageAnim;
import com.torrimex.zhang.book.page.anim.SlidePageAnim;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.store.BookmarkStore;
import com.torrimex.zhang.reader.util.DimensionUtils;
import com.torrimex.zhang.reader.view.page.PageEventListener;

import java.util.List;

public class PageView extends View {

    private int screenWidth = 0;
    private int screenHeight = 0;
    private int downX = 0;
    private int downY = 0;
    private boolean moved = false;
    /**
     * Default background as an ARGB int; setPageBackgroundColor replaces it, and it is painted
     * under the page on every draw.
     */
    private int backgroundColor = -3226980;
    private PageAnim pageAnimation;
    /**
     * Mode 2 selects the slide animation. The value is kept even before the view has a size, so
     * onSizeChanged can build the matching animation.
     */
    private int animationMode = 2;
    /**
     * Set at each ACTION_DOWN from canStartTouch; while false, the rest of that gesture is
     * ignored.
     */
    private boolean touchEnabled = true;
    private boolean needsRefresh = false;
    private RectF pageRect = null;
    protected String chapterName;
    PageListener pageListener;
    PageLoader pageLoader;
    private PageEventListener pageEventListener;
    private PageAnimCallback animationCallback = new PageViewCallback(this);
    /**
     * Becomes true only after loadChapter opens the saved position without error; setScale also
     * checks it before repainting.
     */
    public boolean chapterLoaded = false;

    public PageView(Context context, String chapterName, List<String> chapterFiles, PageEventListener pageEventListener) {
        super(context);
        this.chapterName = chapterName;
        this.pageEventListener = pageEventListener;
        this.screenWidth = DimensionUtils.getScreenWidth();
        this.screenHeight = DimensionUtils.getScreenHeight();
        this.needsRefresh = true;
    }

    /**
     * Aborts any running animation, then puts the start and touch points at the bottom-right
     * corner for NEXT or the bottom-left corner otherwise. Nothing is animated if the listener is
     * missing or no page can be turned.
     */
    private void turnPage(PageDirection direction) {
        if (this.pageListener != null) {
            abortAnimation();
            if (direction == PageDirection.NEXT) {
                int screenWidth = this.screenWidth;
                int screenHeight = this.screenHeight;
                this.pageAnimation.setStartPoint(screenWidth, screenHeight);
                this.pageAnimation.setTouchPoint(screenWidth, screenHeight);
                // A true result means the loader has already moved to the new page, so this is
                // called exactly once per turn.
                boolean canTurn = canTurnNext();
                this.pageAnimation.setDirection(direction);
                if (!canTurn) {
                    return;
                }
            } else {
                int screenHeight2 = this.screenHeight;
                this.pageAnimation.setStartPoint(0, screenHeight2);
                this.pageAnimation.setTouchPoint(0, screenHeight2);
                this.pageAnimation.setDirection(direction);
                if (!canTurnPrev()) {
                    return;
                }
            }
            this.pageAnimation.startAnim();
            postInvalidate();
        }
    }

    // With a reversed text direction the next and previous pages swap roles.
    final boolean canTurnNext() {
        Boolean turnResult;
        if (AppSettings.textDirection == 0) {
            turnResult = false;
            // The result is false when no listener is set or the listener reports no page.
            // Otherwise it is the loader's own result, and the move has already happened.
            if (this.pageListener != null && (turnResult = this.pageListener.hasNextPage()).booleanValue()) {
                turnResult = this.pageLoader.nextPage();
            }
        } else {
            turnResult = false;
            if (this.pageListener != null && (turnResult = this.pageListener.hasPrevPage()).booleanValue()) {
                turnResult = this.pageLoader.prevPage();
            }
        }
        return turnResult;
    }

    final boolean canTurnPrev() {
        Boolean turnResult;
        if (AppSettings.textDirection == 0) {
            turnResult = false;
            // Mirrors canTurnNext: with text direction 0 it checks and moves to the previous page,
            // otherwise to the next. A true result again means the loader has already moved.
            if (this.pageListener != null && (turnResult = this.pageListener.hasPrevPage()).booleanValue()) {
                turnResult = this.pageLoader.prevPage();
            }
        } else {
            turnResult = false;
            if (this.pageListener != null && (turnResult = this.pageListener.hasNextPage()).booleanValue()) {
                turnResult = this.pageLoader.nextPage();
            }
        }
        return turnResult;
    }

    public PageAnim getPageAnimation() {
        return this.pageAnimation;
    }

    public synchronized void setScale(float percent) {
        // Jumps the loader to a fractional reading position, holding the same lock as loadChapter.
        // Repainting waits until a chapter is loaded.
        this.pageLoader.jumpToProgress(percent);
        if (this.chapterLoaded) {
            postInvalidate();
        }
    }

    public void setAnimationMode(int mode) {
        this.animationMode = mode;
        // Before the first layout both sizes are 0, so only the mode is stored. For example,
        // setAnimationMode(3) on a fresh view stores 3, and a later onSizeChanged(1080, 1920, 0,
        // 0) builds a 1080 by 1920 ScrollPageAnim.
        if (this.screenWidth != 0 && this.screenHeight != 0) {
            // Mode 0 is curl, 1 cover, 2 slide, 3 scroll and 4 none; any other value falls back to
            // slide. Each call replaces the previous animation with a new object.
            switch (mode) {
                case 2:
                    this.pageAnimation = new SlidePageAnim(this.screenWidth, this.screenHeight, this, this.animationCallback);
                    break;
                case 1:
                    this.pageAnimation = new CoverPageAnim(this.screenWidth, this.screenHeight, this, this.animationCallback);
                    break;
                case 3:
                    this.pageAnimation = new ScrollPageAnim(this.screenWidth, this.screenHeight, this, this.animationCallback);
                    break;
                case 0:
                    this.pageAnimation = new CurlPageAnim(this.screenWidth, this.screenHeight, 0, (int) DimensionUtils.dpToPx(0.0f), this, this.animationCallback);
                    break;
                case 4:
                    this.pageAnimation = new NonePageAnim(this.screenWidth, this.screenHeight, this, this.animationCallback);
                    break;
                default:
                    this.pageAnimation = new SlidePageAnim(this.screenWidth, this.screenHeight, this, this.animationCallback);
                    break;
            }
        }
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void refreshBitmap(boolean isSized) {
        this.pageLoader.renderPage(getCurrentBitmap(), isSized);
    }

    public void moveToPosition(int[] position) {
        // position holds the chapter index followed by two in-chapter values, so it needs at least
        // three elements. The page is re-rendered only when openChapter returns nonzero.
        if (this.pageLoader.openChapter(position[0], new int[]{position[1], position[2]}) != 0) {
            refreshBitmap(false);
        }
    }

    public Bitmap getCurrentBitmap() {
        // Null until the first size change creates an animation.
        return this.pageAnimation == null ? null : this.pageAnimation.getCurrentBitmap();
    }

    public PageLoader getPageLoader(boolean loader) {
        // Built once and reused; the loader is tied to this view and receives the constructor's
        // page event listener.
        if (this.pageLoader == null) {
            this.pageLoader = new DefaultPageLoader(this);
            this.pageLoader.setPageListener(this.pageEventListener);
        }
        return this.pageLoader;
    }

    public void setPageBackgroundColor(int color) {
        // Only stored; the colour shows at the next onDraw.
        this.backgroundColor = color;
    }

    public Bitmap getNextBitmap() {
        return this.pageAnimation == null ? null : this.pageAnimation.getNextBitmap();
    }

    public synchronized void loadChapter(int position) {
        // Loading repeats until it succeeds: a 0 result from openChapter or an exception leaves
        // chapterLoaded false. The chapter comes from AppSettings.essayIndex and the in-chapter
        // position from the read position saved for chapterName.
        if (!this.chapterLoaded) {
            try {
                int[] savedPosition = BookmarkStore.getInstance().getReadPosition(this.chapterName);
                if (this.pageLoader.openChapter(AppSettings.essayIndex, new int[]{savedPosition[1], savedPosition[2]}) == 0) {
                    return;
                }
                postInvalidate();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            this.chapterLoaded = true;
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing, letting the animation step its scrolling state.
        this.pageAnimation.scrollAnim();
        super.computeScroll();
    }

    public boolean prevPage() {
        boolean turned = false;
        // With the curl animation a programmatic turn is skipped and false is returned. In every
        // other mode the result is true, even if no page was available.
        if (!(this.pageAnimation instanceof CurlPageAnim)) {
            turnPage(PageDirection.PRE);
            turned = true;
        }
        return turned;
    }

    public boolean nextPage() {
        boolean turned = false;
        if (!(this.pageAnimation instanceof CurlPageAnim)) {
            turnPage(PageDirection.NEXT);
            turned = true;
        }
        return turned;
    }

    public void abortAnimation() {
        this.pageAnimation.abortAnim();
    }

    public void refreshPage() {
        // A resettable animation is reset before the loader redraws the current page into the
        // current bitmap.
        if (this.pageAnimation instanceof ResettablePageAnim) {
            ((ResettablePageAnim) this.pageAnimation).resetBitmap();
        }
        this.pageLoader.renderPage(getCurrentBitmap(), false);
    }

    public void clearCurrentPage() {
        // The curl animation's state is reset before the current page is redrawn.
        if (this.pageAnimation instanceof CurlPageAnim) {
            ((CurlPageAnim) this.pageAnimation).reset();
        }
        refreshBitmap(false);
    }

    public int[] getPageRange() {
        return this.pageLoader.getPosition();
    }

    public String getPageText() {
        // The page's first line with every '@' removed.
        return this.pageLoader.getFirstLine().replaceAll("@", "");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is filled first, and the animation then paints the page over it.
        canvas.drawColor(this.backgroundColor);
        this.pageAnimation.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The new size replaces the one taken in the constructor. The animation is rebuilt for it
        // before the loader hears of the new layout.
        this.screenWidth = width;
        this.screenHeight = height;
        this.needsRefresh = true;
        setAnimationMode(this.animationMode);
        this.pageLoader.onLayoutChanged(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // ACTION_DOWN is always handled and re-evaluates touchEnabled, so a refused gesture blocks
        // only the events that follow within it.
        if (this.touchEnabled || event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = x;
                    this.downY = y;
                    this.moved = false;
                    // pageListener is used here without a null check, so it must be set before the
                    // first touch.
                    this.touchEnabled = this.pageListener.canStartTouch();
                    this.pageAnimation.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap without movement in the middle third goes to the listener instead of the animation.
                    if (this.moved || x <= this.screenWidth / 3 || x >= (this.screenWidth * 2) / 3) {
                        this.pageAnimation.onTouchEvent(event);
                        break;
                    } else if (this.pageListener != null) {
                        this.pageListener.onCenterTap();
                        break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // moved becomes true once the finger goes more than the system touch slop from
                    // the down point on either axis, and stays true until the next ACTION_DOWN.
                    // Smaller moves never reach the animation.
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!this.moved) {
                        this.moved = Math.abs(this.downX - event.getX()) > touchSlop || Math.abs(this.downY - event.getY()) > touchSlop;
                    }
                    if (this.moved) {
                        this.pageAnimation.onTouchEvent(event);
                        break;
                    }
                    break;
            }
        }
        // Returning true keeps the view receiving the rest of every gesture, including ignored
        // ones.
        return true;
    }
}
