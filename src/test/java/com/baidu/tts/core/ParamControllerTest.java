package com.baidu.tts.core;

import static org.junit.Assert.assertEquals;

import com.baidu.tts.constants.ErrorType;
import com.baidu.tts.constants.ParamKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamControllerTest {

    @Test
    public void setParamStoresEachKeyAndReturnsTheSettersCodes() {
        ParamController controller = new ParamController();
        // Each rejected value returns this code.
        int invalid = ErrorType.TTS_PARAMETER_INVALID.getCode();

        // A rejected serial number leaves the default "0" in place.
        assertEquals(invalid, controller.setParam(ParamKey.OPEN_XML, "abc"));
        assertEquals("0", controller.getOfflineParams().getSerialNumber());
        // A valid serial number reaches the online params as a long.
        assertEquals(0, controller.setParam(ParamKey.OPEN_XML, "42"));
        assertEquals(42, controller.getOnlineParams().getSerialNumberLong());

        // Speed goes to both the online and the offline params.
        assertEquals(0, controller.setParam(ParamKey.SPEED, "7"));
        assertEquals("7", controller.getOnlineParams().getSpeed());
        assertEquals("7", controller.getOfflineParams().getSpeed());

        // Values that don't parse as numbers are rejected; numeric codes are accepted.
        assertEquals(invalid, controller.setParam(ParamKey.AUDIO_ENCODE, "mp9"));
        assertEquals(0, controller.setParam(ParamKey.AUDIO_ENCODE, "1"));
        assertEquals(invalid, controller.setParam(ParamKey.CUSTOM_SYNTH, "on"));
        assertEquals(invalid, controller.setParam(ParamKey.TTS_VOCODER_OPTIMIZATION, "high"));
        assertEquals(0, controller.setParam(ParamKey.TTS_VOCODER_OPTIMIZATION, "2"));
    }
}
