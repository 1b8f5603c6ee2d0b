/*
 * Implements the synthesizer callback interface by logging. Errors go to the error log, and the
 * end of speech for serial number 0 logs a fixed page-end message; the remaining callbacks do
 * nothing. Every message passes through the protected sendMessage(String, boolean), so a subclass
 * can override it to send messages somewhere other than the log.
 */
package com.baidu.tts.listener;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

public class MessageListener implements SpeechSynthesizerListener {

    private static final String TAG = "MessageListener";

    private void sendErrorMessage(String message) {
        sendMessage(message, true);
    }

    private void sendMessage(String message) {
        sendMessage(message, false);
    }

    @Override
    public void onError(String s, SpeechError error) {
        // Builds the message from the error's description and code plus the serial id; a null
        // error would throw here.
        sendErrorMessage("错误发生：" + error.description + "，错误编码：" + error.code + "，序列号:" + s);
    }

    @Override
    public void onSpeechFinish(String s) {
        // A non-numeric id such as "abc" throws NumberFormatException; only an id that parses to
        // 0, such as "0" or "00", produces the message.
        int serialNumber = Integer.parseInt(s);
        if (serialNumber == 0) {
            sendMessage("tts_one_page_play_end");
        }
    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {
    }

    @Override
    public void onSpeechStart(String s) {
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String s) {
    }

    @Override
    public void onSynthesizeStart(String s) {
    }

    /**
     * Both private helpers end here, with the flag choosing between the error log and the info
     * log.
     */
    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }
}
