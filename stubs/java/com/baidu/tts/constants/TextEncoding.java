// Stand-in for com.baidu.tts.constants.TextEncoding of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.constants;

public enum TextEncoding {
    GB18030("0", "GB18030"), BIG5("1", "BIG5"), UTF8("2", "UTF-8");

    private final String code;

    private final String name;

    TextEncoding(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * @return the encoding with this code, UTF8 when none has it
     */
    public static TextEncoding parse(String code) {
        for (TextEncoding encoding : values()) {
            if (encoding.code.equals(code)) {
                return encoding;
            }
        }
        return UTF8;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
