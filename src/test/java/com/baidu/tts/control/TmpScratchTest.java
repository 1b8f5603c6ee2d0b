package com.baidu.tts.control;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.listener.MessageListener;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpScratchTest {
    @Test
    public void flow() {
        final List<String> msgs = new ArrayList<>();
        AppSettings.speakerSoundIndex = 4; AppSettings.soundSpeed = 7;
        MySynthesizer s = new MySynthesizer(RuntimeEnvironment.getApplication(), new MessageListener() {
            @Override protected void sendMessage(String m, boolean e) { msgs.add(m); }
            @Override public void onSpeechProgressChanged(String id, int p) { msgs.add("p" + p); }
        });
        s.speak("abc", "0");
        SpeechSynthesizer e = SpeechSynthesizer.getInstance();
        assertEquals("abc", e.getRequest().getText());
        assertEquals("4", e.getParamController().getTextSettings().getSpeaker());
        assertEquals("7", e.getParamController().getSpeechSettings().getSpeed());
        assertTrue(e.isSpeaking());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * SpeechSynthesizer.MILLIS_PER_CHAR - 1));
        assertEquals("[p1, p2]", msgs.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("[p1, p2, p3, tts_one_page_play_end]", msgs.toString());
        assertFalse(e.isSpeaking());
        s.speak("xy", "0"); s.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, msgs.size());
        s.release();
        assertNotSame(e, SpeechSynthesizer.getInstance());
    }
}
