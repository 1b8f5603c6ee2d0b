/*
 * Routes a keyed string setting to the object that owns it: the online parameters, the offline
 * parameters, the mix mode on the combined parameters, or the player settings inside the stream
 * config. setParam is the public entry point and delegates to applyParam. applyParam returns 0 for
 * keys that store a value directly, and for a few keys it returns the status code from the
 * target's own setter. The getters expose the same objects that setParam writes to, so every
 * change is visible to anyone holding them.
 */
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

    /**
     * Each key parses its value in its own way; PROXY_PORT and STREAM_TYPE use Integer.parseInt,
     * so a non-numeric value throws NumberFormatException out of this method instead of returning
     * an error code.
     */
    private int applyParam(ParamKey param, String value) {
        OfflineSynthesizer.Params offlineParams = params.getOfflineParams();
        OnlineSynthesizer.Params onlineParams = params.getOnlineParams();
        // These are the objects held by params and streamConfig themselves, so each setter below
        // writes straight into them.
        AudioPlayer.Params playerParams = streamConfig.getConfig();

        switch (param) {
            case API_KEY:
                onlineParams.setApiKey(value);
                break;
            case APP_CODE:
                offlineParams.setAppCode(value);
                break;
            case AUDIO_ENCODE:
                // The status code from setAudioEncoding is returned directly and skips the final
                // return 0.
                AudioEncoding encode = AudioEncoding.parse(value);
                return onlineParams.setAudioEncoding(encode);
            case BACKGROUND:
                onlineParams.setBackground(value);
                break;
            case BITRATE:
                Bitrate bitrate = Bitrate.parse(value);
                onlineParams.setBitrate(bitrate);
                break;
            case CUSTOM_SYNTH:
                // As with AUDIO_ENCODE, the result is whatever code the offline setter reports.
                return offlineParams.setCustomSynth(value);
            case KEY:
                onlineParams.setKey(value);
                break;
            // Written to both sides here because CombinedParams has no language setter of its own.
            case LANGUAGE:
                onlineParams.setLanguage(value);
                offlineParams.setLanguage(value);
                break;
            case MIX_MODE:
                MixMode mixModeResult;
                // valueOf needs the exact, case-sensitive constant name; a misspelled name, or
                // null, is caught and becomes DEFAULT.
                try {
                    mixModeResult = MixMode.valueOf(value);
                } catch (Exception e) {
                    mixModeResult = MixMode.DEFAULT;
                }

                params.setMixMode(mixModeResult);
                break;

            case NOTIFICATION_COUNT_PER_SECOND:
                playerParams.setNotificationCountPerSecond(value);
                break;
            case OPEN_XML:
                // Goes through the checked setter, so a value that is not a long returns the
                // invalid-parameter code and leaves both sides unchanged.
                return params.setSerialNumberChecked(value);
            case PROXY_HOST:
                onlineParams.setProxyHost(value);
                break;
            case PROXY_PORT:
                // "8080" becomes port 8080; "abc" throws NumberFormatException, which is not
                // caught here.
                int portNumber = Integer.parseInt(value);
                onlineParams.setProxyPort(portNumber);
                break;
            case PITCH:
                // Speed, pitch and volume go through params so that the online and offline sides
                // receive the same value.
                params.setPitch(value);
                break;
            case PRODUCT_ID:
                onlineParams.setProductId(value);
                break;
            case PUNCTUATION:
                onlineParams.setPunctuation(value);
                break;
            case REQUEST_ENABLE_DNS:
                onlineParams.setRequestEnableDns(value);
                break;

            case REQUEST_PROTOCOL:
                onlineParams.setRequestProtocol(value);
                break;
            case SAMPLE_RATE:
                offlineParams.setSampleRate(value);
                break;
            case SECRET_KEY:
                onlineParams.setSecretKey(value);
                break;
            case SPEAKER:
                onlineParams.setSpeaker(value);
                break;
            case SPEC:
                offlineParams.setSpec(value);
                break;
            case STREAM_TYPE:
                int streamType = Integer.parseInt(value);
                streamConfig.setStreamType(streamType);
                break;
            case STYLE:
                onlineParams.setStyle(value);
                break;

            case SPEECH_DAT_PATH:
                offlineParams.setSpeechDatPath(value);
                break;
            case TEXT_DAT_PATH:
                offlineParams.setTextDatPath(value);
                break;
            case SPEED:
                params.setSpeed(value);
                break;
            case TEXT_ENCODE:
                // Only the online parameters receive the parsed text encoding; the offline
                // parameters keep whatever encoding they had.
                TextEncoding encoding = TextEncoding.parse(value);
                onlineParams.setEncoding(encoding);
                break;
            case TERRITORY:
                onlineParams.setTerritory(value);
                break;
            case TTS_LICENSE_FILE_PATH:
                offlineParams.setLicenseFilePath(value);
                break;
            case TTS_VOCODER_OPTIMIZATION:
                return offlineParams.setVocoderOptimization(value);
            case URL:
                onlineParams.setUrl(value);
                break;
            case VOLUME:
                params.setVolume(value);
                break;
            // Keys with no case here are ignored and still report 0.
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

    public OnlineSynthesizer.Params getOnlineParams() {
        return params.getOnlineParams();
    }

    public OfflineSynthesizer.Params getOfflineParams() {
        return params.getOfflineParams();
    }

    public AudioPlayer.Params getConfig() {
        return streamConfig.getConfig();
    }

}
