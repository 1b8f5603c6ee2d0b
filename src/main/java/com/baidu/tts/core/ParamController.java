package com.baidu.tts.core;

import com.baidu.tts.constants.AudioEncoding;
import com.baidu.tts.constants.Bitrate;
import com.baidu.tts.constants.MixMode;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.constants.TextEncoding;
import com.baidu.tts.engine.player.impl.AudioPlayer;
import com.baidu.tts.engine.synthesizer.impl.OfflineSynthesizer;
import com.baidu.tts.engine.synthesizer.impl.OnlineSynthesizer;
import com.baidu.tts.model.BaseModel;

public class ParamController extends BaseModel {

    private CombinedParams params = new CombinedParams();

    private StreamConfig streamConfig = new StreamConfig();

    private int applyParam(ParamKey param, String value) {
        OfflineSynthesizer.Params speechSettings = params.getOfflineParams();
        OnlineSynthesizer.Params textSettings = params.getOnlineParams();
        AudioPlayer.Params config = streamConfig.getConfig();

        switch (param) {
            case API_KEY:
                textSettings.setApiKey(value);
                break;
            case APP_CODE:
                speechSettings.setAppCode(value);
                break;
            case AUDIO_ENCODE:
                AudioEncoding encode = AudioEncoding.parse(value);
                return textSettings.setAudioEncoding(encode);
            case BACKGROUND:
                textSettings.setBackground(value);
                break;
            case BITRATE:
                Bitrate bitrate = Bitrate.parse(value);
                textSettings.setBitrate(bitrate);
                break;
            case CUSTOM_SYNTH:
                return speechSettings.setCustomSynth(value);
            case KEY:
                textSettings.setKey(value);
                break;
            case LANGUAGE:
                textSettings.setLanguage(value);
                speechSettings.setLanguage(value);
                break;
            case MIX_MODE:
                MixMode mixModeResult;
                try {
                    mixModeResult = MixMode.valueOf(value);
                } catch (Exception e) {
                    mixModeResult = MixMode.DEFAULT;
                }

                params.setMixMode(mixModeResult);
                break;

            case NOTIFICATION_COUNT_PER_SECOND:
                config.setNotificationCountPerSecond(value);
                break;
            case OPEN_XML:
                return params.setSerialNumberChecked(value);
            case PROXY_HOST:
                textSettings.setProxyHost(value);
                break;
            case PROXY_PORT:
                int portNumber = Integer.parseInt(value);
                textSettings.setProxyPort(portNumber);
                break;
            case PITCH:
                params.setPitch(value);
                break;
            case PRODUCT_ID:
                textSettings.setProductId(value);
                break;
            case PUNCTUATION:
                textSettings.setPunctuation(value);
                break;
            case REQUEST_ENABLE_DNS:
                textSettings.setRequestEnableDns(value);
                break;

            case REQUEST_PROTOCOL:
                textSettings.setRequestProtocol(value);
                break;
            case SAMPLE_RATE:
                speechSettings.setSampleRate(value);
                break;
            case SECRET_KEY:
                textSettings.setSecretKey(value);
                break;
            case SPEAKER:
                textSettings.setSpeaker(value);
                break;
            case SPEC:
                speechSettings.setSpec(value);
                break;
            case STREAM_TYPE:
                int streamType = Integer.parseInt(value);
                streamConfig.setStreamType(streamType);
                break;
            case STYLE:
                textSettings.setStyle(value);
                break;

            case SPEECH_DAT_PATH:
                speechSettings.setSpeechDatPath(value);
                break;
            case TEXT_DAT_PATH:
                speechSettings.setTextDatPath(value);
                break;
            case SPEED:
                params.setSpeed(value);
                break;
            case TEXT_ENCODE:
                TextEncoding encoding = TextEncoding.parse(value);
                textSettings.setEncoding(encoding);
                break;
            case TERRITORY:
                textSettings.setTerritory(value);
                break;
            case TTS_LICENSE_FILE_PATH:
                speechSettings.setLicenseFilePath(value);
                break;
            case TTS_VOCODER_OPTIMIZATION:
                return speechSettings.setVocoderOptimization(value);
            case URL:
                textSettings.setUrl(value);
                break;
            case VOLUME:
                params.setVolume(value);
                break;
            default:
                break;
        }

        return 0;
    }

    public int setParam(ParamKey param, String value) {
        return applyParam(param, value);
    }

    public CombinedParams getParams() {
        return params;
    }

    public StreamConfig getStreamConfig() {
        return streamConfig;
    }

    public OnlineSynthesizer.Params getTextSettings() {
        return params.getOnlineParams();
    }

    public OfflineSynthesizer.Params getSpeechSettings() {
        return params.getOfflineParams();
    }

    public AudioPlayer.Params getConfig() {
        return streamConfig.getConfig();
    }

}
