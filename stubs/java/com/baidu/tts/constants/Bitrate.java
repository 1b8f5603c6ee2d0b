// Stand-in for com.baidu.tts.constants.Bitrate of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.constants;

public enum Bitrate {
    BV_16K("0"), AMR_6K6("1"), OPUS_8K("2");

    private final String code;

    Bitrate(String code) {
        this.code = code;
    }

    /**
     * @return the bitrate with this code, null when none has it
     */
    public static Bitrate parse(String code) {
        for (Bitrate bitrate : values()) {
            if (bitrate.code.equals(code)) {
                return bitrate;
            }
        }
        return null;
    }
}
