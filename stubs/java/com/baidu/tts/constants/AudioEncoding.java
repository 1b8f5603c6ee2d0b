// Stand-in for com.baidu.tts.constants.AudioEncoding of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.constants;

public enum AudioEncoding {
    BV("0"), AMR("1"), OPUS("2");

    private final String code;

    AudioEncoding(String code) {
        this.code = code;
    }

    /**
     * @return the encoding with this code, null when none has it
     */
    public static AudioEncoding parse(String code) {
        for (AudioEncoding encoding : values()) {
            if (encoding.code.equals(code)) {
                return encoding;
            }
        }
        return null;
    }
}
