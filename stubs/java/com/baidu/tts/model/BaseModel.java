// Stand-in for com.baidu.tts.model.BaseModel of the Baidu TTS SDK (closed SDK with a native engine).
package com.baidu.tts.model;

public class BaseModel {
}
