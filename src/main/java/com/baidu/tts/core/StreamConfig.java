/*
 * Wraps a single player parameter object created together with this config; setStreamType writes
 * into it, and getConfig hands out that same instance.
 */
package com.baidu.tts.core;

import com.baidu.tts.engine.player.impl.AudioPlayer;
import com.baidu.tts.model.BaseModel;

public class StreamConfig extends BaseModel {

    private AudioPlayer.Params config = new AudioPlayer.Params();

    public AudioPlayer.Params getConfig() {
        return config;
    }

    public void setStreamType(int streamType) {
        config.setStreamType(streamType);
    }
}
