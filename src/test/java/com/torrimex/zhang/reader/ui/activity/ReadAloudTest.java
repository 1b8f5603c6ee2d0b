package com.torrimex.zhang.reader.ui.activity;

import static com.torrimex.zhang.reader.ui.activity.ReadActivityTest.open;
import static com.torrimex.zhang.reader.ui.activity.ReadActivityTest.pageView;
import static com.torrimex.zhang.reader.ui.activity.ReadActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.tts.client.SpeechSynthesizer;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.pageview.PageLoader;
import com.torrimex.zhang.reader.pageview.PageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs under Robolectric with native graphics, so the page view has real text to read aloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAloudTest {

    @Test
    public void centreTapReadsThePageAndTurnsOnWhenItIsRead() {
        // Set before open(0). The asserts below expect these values in the engine's online speaker
        // and offline speed params.
        AppSettings.speakerSoundIndex = 1;
        AppSettings.soundSpeed = 7;
        ActivityController<ReadActivity> controller = open(0);
        PageView view = pageView(controller);
        PageLoader loader = view.getPageLoader(true);
        String page1 = loader.getPageText();

        touch(view, view.getWidth() / 2f);
        SpeechSynthesizer engine = SpeechSynthesizer.getInstance();
        assertEquals(page1, engine.getRequest().getText());
        assertEquals("1", engine.getParamController().getOnlineParams().getSpeaker());
        assertEquals("7", engine.getParamController().getOfflineParams().getSpeed());

        // The stub posts speech finish at length × MILLIS_PER_CHAR, so idling that long lets the
        // reader turn the page and speak the next one. For example, a 300-character page takes
        // 60000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(page1.length() * SpeechSynthesizer.MILLIS_PER_CHAR));
        assertEquals(2, AppSettings.currentPage);
        assertNotEquals(page1, loader.getPageText());
        assertEquals(loader.getPageText(), engine.getRequest().getText());

        // A second centre tap while speaking must stop the reading.
        touch(view, view.getWidth() / 2f);
        assertFalse(engine.isSpeaking());
        controller.pause().stop().destroy();
        // Destroying the activity is expected to release the engine and leave
        // AppSettings.synthesizer null.
        assertNull(AppSettings.synthesizer);
    }
}
