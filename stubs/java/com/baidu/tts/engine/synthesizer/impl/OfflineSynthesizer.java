// Stand-in for com.baidu.tts.engine.synthesizer.impl.OfflineSynthesizer of the Baidu TTS SDK (closed SDK with a
// native engine): only its Params, which the core's ParamController fills.
package com.baidu.tts.engine.synthesizer.impl;

import com.baidu.tts.constants.ErrorType;
import com.baidu.tts.core.BaseParams;
import com.baidu.tts.tools.DataTool;

public class OfflineSynthesizer {

    public static class Params extends BaseParams {

        private String appCode;
        private String licenseFilePath;
        private String textDatPath;
        private String speechDatPath;
        private String sampleRate;
        private String spec;
        private String customSynth = "0";
        private String vocoderOptimization = "0";

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public void setLicenseFilePath(String licenseFilePath) {
            this.licenseFilePath = licenseFilePath;
        }

        public void setTextDatPath(String textDatPath) {
            this.textDatPath = textDatPath;
        }

        public String getTextDatPath() {
            return textDatPath;
        }

        public void setSpeechDatPath(String speechDatPath) {
            this.speechDatPath = speechDatPath;
        }

        public String getSpeechDatPath() {
            return speechDatPath;
        }

        public void setSampleRate(String sampleRate) {
            this.sampleRate = sampleRate;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        /**
         * 值须为整数，否则返回参数无效的错误码
         */
        public int setCustomSynth(String customSynth) {
            if (DataTool.isLong(customSynth)) {
                this.customSynth = customSynth;
                return 0;
            }
            return ErrorType.TTS_PARAMETER_INVALID.getCode();
        }

        /**
         * 值须为整数，否则返回参数无效的错误码
         */
        public int setVocoderOptimization(String vocoderOptimization) {
            if (DataTool.isLong(vocoderOptimization)) {
                this.vocoderOptimization = vocoderOptimization;
                return 0;
            }
            return ErrorType.TTS_PARAMETER_INVALID.getCode();
        }
    }
}
