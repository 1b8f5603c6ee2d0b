/*
 * Pairs one online and one offline parameter object with a mix mode, and copies each shared
 * setting to both sides so they stay in step. Speed, pitch, volume and the serial number are each
 * written to both objects by a single setter. setSerialNumberChecked validates first and returns 0
 * on success, or the invalid-parameter error code otherwise.
 */
package com.baidu.tts.core;

import com.baidu.tts.constants.ErrorType;
import com.baidu.tts.constants.MixMode;
import com.baidu.tts.engine.synthesizer.impl.OfflineSynthesizer;
import com.baidu.tts.engine.synthesizer.impl.OnlineSynthesizer;
import com.baidu.tts.model.BaseModel;
import com.baidu.tts.tools.DataTool;

public class CombinedParams extends BaseModel {

    private OnlineSynthesizer.Params onlineParams = new OnlineSynthesizer.Params();
    private OfflineSynthesizer.Params offlineParams = new OfflineSynthesizer.Params();
    /**
     * Null until setMixMode is called; nothing in this class gives it a default.
     */
    private MixMode mixMode;

    public OnlineSynthesizer.Params getOnlineParams() {
        return onlineParams;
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
        onlineParams.setSpeed(speed);
        offlineParams.setSpeed(speed);
    }

    public OfflineSynthesizer.Params getOfflineParams() {
        return offlineParams;
    }

    public void setVolume(String volume) {
        onlineParams.setVolume(volume);
        offlineParams.setVolume(volume);
    }

    public MixMode getMixMode() {
        return mixMode;
    }

    public void setPitch(String pitch) {
        onlineParams.setPitch(pitch);
        offlineParams.setPitch(pitch);
    }

    /**
     * 值须为长整型，否则返回参数无效的错误码
     */
    public int setSerialNumberChecked(String value) {
        // On a non-long value neither side is written, so both keep their previous serial number.
        if (DataTool.isLong(value)) {
            onlineParams.setSerialNumber(value);
            offlineParams.setSerialNumber(value);
            return 0;
        }

        return ErrorType.TTS_PARAMETER_INVALID.getCode();
    }
}
