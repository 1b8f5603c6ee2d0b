/*
 * Wraps the speech synthesizer: the constructor attaches the context and listener and sets speaker
 * and speed, while speak, stop, release and loadModel pass straight through and return the
 * engine's results.
 */
package com.baidu.tts.control;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;

/**
 * 语音合成：发音人取自 AppSettings.speakerSoundIndex（0 女声 … 4 儿童声），语速取自 AppSettings.soundSpeed（3/5/7）
 */
public class MySynthesizer {

    private final SpeechSynthesizer speechSynthesizer;

    public MySynthesizer(Context context, SpeechSynthesizerListener listener) {
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(context);
        speechSynthesizer.setSpeechSynthesizerListener(listener);
        // Speaker index and speed are passed as strings and read only here, so a later change in
        // AppSettings takes effect only for a new instance.
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(AppSettings.speakerSoundIndex));
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(AppSettings.soundSpeed));
    }

    public int speak(String text, String utteranceId) {
        return speechSynthesizer.speak(text, utteranceId);
    }

    public int stop() {
        return speechSynthesizer.stop();
    }

    public void release() {
        speechSynthesizer.release();
    }

    /**
     * 切换离线资源
     */
    public void loadModel(String modelFilename, String textFilename) {
        speechSynthesizer.loadModel(modelFilename, textFilename);
    }
}
