// Stand-in for com.baidu.tts.constants.ErrorType of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.constants;

public enum ErrorType {
    TTS_PARAMETER_INVALID(-406);

    private final int code;

    ErrorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
