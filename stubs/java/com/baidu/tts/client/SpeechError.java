// Stand-in for com.baidu.tts.client.SpeechError of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.client;

public class SpeechError {

    public int code;

    public String description;
}
