// Stand-in for com.baidu.tts.engine.player.impl.AudioPlayer of the Baidu TTS SDK (closed SDK with a native engine):
// only its Params, which the core's StreamConfig fills.
package com.baidu.tts.engine.player.impl;

import com.baidu.tts.model.BaseModel;

public class AudioPlayer {

    public static class Params extends BaseModel {

        private String notificationCountPerSecond;

        private int streamType;

        public void setNotificationCountPerSecond(String notificationCountPerSecond) {
            this.notificationCountPerSecond = notificationCountPerSecond;
        }

        public void setStreamType(int streamType) {
            this.streamType = streamType;
        }
    }
}
