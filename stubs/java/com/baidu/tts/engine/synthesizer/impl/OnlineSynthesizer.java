// Stand-in for com.baidu.tts.engine.synthesizer.impl.OnlineSynthesizer of the Baidu TTS SDK (closed SDK with a
// native engine): only its Params, which the core's ParamController fills.
package com.baidu.tts.engine.synthesizer.impl;

import com.baidu.tts.constants.AudioEncoding;
import com.baidu.tts.constants.Bitrate;
import com.baidu.tts.constants.ErrorType;
import com.baidu.tts.core.BaseParams;

public class OnlineSynthesizer {

    public static class Params extends BaseParams {

        private String apiKey;
        private String secretKey;
        private String key;
        private String productId;
        private String url;
        private String proxyHost;
        private int proxyPort;
        private String requestProtocol;
        private String requestEnableDns;
        private AudioEncoding audioEncoding = AudioEncoding.BV;
        private Bitrate bitrate;
        private String speaker = "0";
        private String background;
        private String punctuation;
        private String style;
        private String territory;

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setProxyHost(String proxyHost) {
            this.proxyHost = proxyHost;
        }

        public void setProxyPort(int proxyPort) {
            this.proxyPort = proxyPort;
        }

        public void setRequestProtocol(String requestProtocol) {
            this.requestProtocol = requestProtocol;
        }

        public void setRequestEnableDns(String requestEnableDns) {
            this.requestEnableDns = requestEnableDns;
        }

        /**
         * @return 0, or the invalid-parameter code when the encoding is unknown (null)
         */
        public int setAudioEncoding(AudioEncoding audioEncoding) {
            if (audioEncoding == null) {
                return ErrorType.TTS_PARAMETER_INVALID.getCode();
            }
            this.audioEncoding = audioEncoding;
            return 0;
        }

        public void setBitrate(Bitrate bitrate) {
            this.bitrate = bitrate;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setPunctuation(String punctuation) {
            this.punctuation = punctuation;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setTerritory(String territory) {
            this.territory = territory;
        }
    }
}
