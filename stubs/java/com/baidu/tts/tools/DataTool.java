// Stand-in for com.baidu.tts.tools.DataTool of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.tools;

public class DataTool {

    public static boolean isLong(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
