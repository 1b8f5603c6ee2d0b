// Stand-in for com.baidu.tts.constants.LanguageType of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.constants;

public enum LanguageType {
    ZH("zh");

    private final String value;

    LanguageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
