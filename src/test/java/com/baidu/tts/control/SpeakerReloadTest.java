package com.baidu.tts.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.engine.synthesizer.impl.OfflineSynthesizer;
import com.baidu.tts.listener.MessageListener;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.MoreActivity;
import com.torrimex.zhang.reason.df.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakerReloadTest {

    @Test
    public void choosingAnotherVoiceReloadsTheOfflineModel() {
        MoreActivity activity = Robolectric.setupActivity(MoreActivity.class);
        shadowOf(Looper.getMainLooper()).idle(); // the spinners' first selection, with no synthesizer yet
        SpeechSynthesizer.getInstance().release(); // a fresh engine, no model from an earlier test
        // Installed after the first selection has run, so that only the change below goes through
        // this synthesizer.
        AppSettings.synthesizer = new MySynthesizer(activity, new MessageListener());
        try {
            Spinner spinner = activity.findViewById(R.id.speakerSoundSpinner);
            // Moves to the next voice, wrapping to the first after the last; false means no
            // animation.
            spinner.setSelection((spinner.getSelectedItemPosition() + 1) % spinner.getCount(), false);
            shadowOf(Looper.getMainLooper()).idle();

            // The new voice must be loaded into the engine's offline params, with both models
            // copied into the files directory.
            OfflineSynthesizer.Params offline = SpeechSynthesizer.getInstance().getParamController().getOfflineParams();
            File model = new File(activity.getFilesDir(), "bd_etts_speech_Y.dat");
            assertEquals(model.getAbsolutePath(), offline.getSpeechDatPath());
            assertEquals(new File(activity.getFilesDir(), "bd_etts_text.dat").getAbsolutePath(), offline.getTextDatPath());
            assertTrue(model.exists());
        } finally {
            // The synthesizer is a static, so it is released and cleared even when an assertion
            // fails, or later tests would inherit it.
            AppSettings.synthesizer.release();
            AppSettings.synthesizer = null;
        }
    }
}
