// Stand-in for com.baidu.tts.client.SpeechSynthesizer of the Baidu TTS SDK (closed SDK with a native engine).
// A plain engine without sound: it keeps its parameters in the core's ParamController and, for speak(text, id),
// reports synthesize start and finish, speech start, speech progress (one step a character, MILLIS_PER_CHAR
// apart) and speech finish to its listener, posted on the main looper.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.core.ParamController;
import com.baidu.tts.core.SynthesizeRequest;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = ParamKey.SPEAKER.name();

    public static final String PARAM_SPEED = ParamKey.SPEED.name();

    // how long the stand-in takes to "speak" one character
    public static final long MILLIS_PER_CHAR = 200;

    private static SpeechSynthesizer instance;

    private final ParamController paramController = new ParamController();

    private Handler handler;

    private SpeechSynthesizerListener listener;

    private SynthesizeRequest request;

    private boolean speaking;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public int setParam(String key, String value) {
        return paramController.setParam(ParamKey.valueOf(key), value);
    }

    public int loadModel(String modelFilename, String textFilename) {
        paramController.setParam(ParamKey.SPEECH_DAT_PATH, modelFilename);
        return paramController.setParam(ParamKey.TEXT_DAT_PATH, textFilename);
    }

    public int speak(String text, String utteranceId) {
        request = new SynthesizeRequest(text, utteranceId);
        final String id = request.getUtteranceId();
        final int length = text.length();
        speaking = true;
        handler.post(() -> {
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        });
        for (int i = 1; i <= length; i++) {
            final int progress = i;
            handler.postDelayed(() -> listener.onSpeechProgressChanged(id, progress), i * MILLIS_PER_CHAR);
        }
        handler.postDelayed(() -> {
            speaking = false;
            listener.onSpeechFinish(id);
        }, length * MILLIS_PER_CHAR);
        return 0;
    }

    public int stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        speaking = false;
        return 0;
    }

    public void release() {
        stop();
        listener = null;
        instance = null;
    }

    // what the engine received, for tests

    public SynthesizeRequest getRequest() {
        return request;
    }

    public ParamController getParamController() {
        return paramController;
    }

    public boolean isSpeaking() {
        return speaking;
    }
}
