/*
 * Holds the shared synthesis settings: speed, pitch, volume, language code, text encoding and a
 * serial number, each with a default and set through plain setters. The serial number is kept as
 * text and only turned into a number on demand by getSerialNumberLong, which falls back to zero
 * instead of throwing.
 */
package com.baidu.tts.core;

import com.baidu.tts.constants.LanguageType;
import com.baidu.tts.constants.TextEncoding;
import com.baidu.tts.model.BaseModel;

public class BaseParams extends BaseModel {

    // 语速
    private String speed = "5";

    // 语调
    private String pitch = "5";

    // 音量
    private String volume = "5";

    // 语言代码。
    private String language = LanguageType.ZH.getValue();

    // 编码方式。默认是UTF-8
    private TextEncoding encoding = TextEncoding.UTF8;

    /**
     * Kept as text and passed on unchanged; only getSerialNumberLong interprets it as a number.
     */
    private String serialNumber = "0";

    /**
     * 获取当前序列号
     *
     * @return 序列号的数值，无法解析时返回0
     */
    public long getSerialNumberLong() {
        // Stays 0 whenever parsing fails, for example on "abc", on null, or on a value too large
        // for a long such as "99999999999999999999".
        long result = 0;
        try {
            result = Long.parseLong(serialNumber);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * 获取语速
     *
     * @return 语速
     */
    public String getSpeed() {
        return speed;
    }

    /**
     * 获取语调
     *
     * @return 语调
     */
    public String getPitch() {
        return pitch;
    }

    /**
     * 获取音量
     *
     * @return 音量
     */
    public String getVolume() {
        return volume;
    }

    /**
     * 设置编码
     */
    public void setEncoding(TextEncoding encoding) {
        this.encoding = encoding;
    }

    /**
     * 设置待合成文本的语言代码
     *
     * @param language 语言代码
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 设置序列号
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * 设置语速
     *
     * @param speed 语速，默认为5
     */
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * 设置语调
     *
     * @param pitch 语调，默认为5
     */
    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    /**
     * 设置音量
     *
     * @param volume 音量，默认为5
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * 获取编码名称
     */
    public String getEncodingName() {
        // Reads through the stored enum, so calling setEncoding(null) makes this and
        // getEncodingCode throw NullPointerException.
        return encoding.getName();
    }

    public String getEncodingCode() {
        return encoding.getCode();
    }

    public String getLanguage() {
        return language;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

}
