// Stand-in for com.baidu.tts.aop.tts.TtsError of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.aop.tts;

public class TtsError {
}
