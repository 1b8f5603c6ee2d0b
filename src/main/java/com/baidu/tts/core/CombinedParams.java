package com.baidu.tts.core;

import com.baidu.tts.constants.ErrorType;
import com.baidu.tts.constants.MixMode;
import com.baidu.tts.engine.synthesizer.impl.OfflineSynthesizer;
import com.baidu.tts.engine.synthesizer.impl.OnlineSynthesizer;
import com.baidu.tts.model.BaseModel;
import com.baidu.tts.tools.DataTool;

public class CombinedParams extends BaseModel {

    private OnlineSynthesizer.Params textParams = new OnlineSynthesizer.Params();
    private OfflineSynthesizer.Params speechParams = new OfflineSynthesizer.Params();
    private MixMode mixMode;

    public OnlineSynthesizer.Params getTextParams() {
        return textParams;
    }

    /**
     * 混合模式
     *
     * @param mixMode 混合模式
     */
    public void setMixMode(MixMode mixMode) {
        this.mixMode = mixMode;
    }

    public void setSpeed(String speed) {
        textParams.setSpeed(speed);
        speechParams.setSpeed(speed);
    }

    public OfflineSynthesizer.Params getSpeechParams() {
        return speechParams;
    }

    public void setVolume(String volume) {
        textParams.setVolume(volume);
        speechParams.setVolume(volume);
    }

    public MixMode getMixMode() {
        return mixMode;
    }

    public void setPitch(String pitch) {
        textParams.setPitch(pitch);
        speechParams.setPitch(pitch);
    }

    /**
     * 值须为长整型，否则返回参数无效的错误码
     */
    public int setSerialNumberChecked(String value) {
        if (DataTool.isLong(value)) {
            textParams.setSerialNumber(value);
            speechParams.setSerialNumber(value);
            return 0;
        }

        return ErrorType.TTS_PARAMETER_INVALID.getCode();
    }
}
