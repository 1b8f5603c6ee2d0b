package com.torrimex.zhang.reader.view.recyclerview.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One short example of the pull-to-refresh layout: a ListView pulled down by the finger. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeRefreshLayoutTest {
    private SwipeRefreshLayout layout;
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        layout = new SwipeRefreshLayout(activity);
        layout.addView(list);
        layout.setOnRefreshListener(() -> refreshes++);
        activity.setContentView(layout);
        // Runs the layout pass, so the list and circle are placed before any drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Touch down at y = 20, then ten moves 10 ms apart, each dy/10 further on, then up at 20 + dy
     * after 110 ms. dy * i / 10 is integer division, so dy = 60 gives 26, 32, … 80.
     */
    private void drag(int dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 20, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 160, 20 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 160, 20 + dy, 0));
    }

    /**
     * One second of looper time is taken to be long enough for the circle's move and scale
     * animations to end.
     */
    private void runAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullPastTriggerRefreshesOnceAndSetRefreshingFalseHidesCircle() {
        // 400 px is meant to pull past the trigger distance, while the 60 px drag below stays
        // short of it.
        drag(400);
        assertEquals(View.VISIBLE, layout.mCircleView.getVisibility());
        assertTrue("circle followed the finger", layout.mCircleView.getTop() > 24);
        runAnimations();
        assertEquals(1, refreshes);
        assertTrue(layout.mRefreshing);
        // The same top as after setRefreshing(true) below.
        assertEquals("settles at the refreshing offset", 24, layout.mCircleView.getTop());

        layout.setRefreshing(false);
        runAnimations();
        assertEquals(View.GONE, layout.mCircleView.getVisibility());
        assertFalse(layout.mRefreshing);
        // setRefreshing(false) must not call the listener again.
        assertEquals(1, refreshes);
    }

    @Test
    public void shortDragCallsNothingAndSetRefreshingTrueShowsWithoutListener() {
        drag(60);
        runAnimations();
        assertEquals(0, refreshes);
        assertFalse(layout.mRefreshing);
        assertTrue("circle went back above the top", layout.mCircleView.getBottom() <= 0);

        // Setting refreshing from code shows the circle, but the listener must stay uncalled
        // (refreshes stays 0).
        layout.setRefreshing(true);
        runAnimations();
        assertTrue(layout.mRefreshing);
        assertEquals(View.VISIBLE, layout.mCircleView.getVisibility());
        assertEquals(24, layout.mCircleView.getTop());
        assertEquals(0, refreshes);
    }
}
