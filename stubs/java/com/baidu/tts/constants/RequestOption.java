// Stand-in for com.baidu.tts.constants.RequestOption of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.constants;

public enum RequestOption {
}
