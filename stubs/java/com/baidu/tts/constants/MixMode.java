// Stand-in for com.baidu.tts.constants.MixMode of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.constants;

public enum MixMode {
    DEFAULT, HIGH_SPEED_NETWORK, HIGH_SPEED_SYNTHESIZE, HIGH_SPEED_SYNTHESIZE_WIFI
}
