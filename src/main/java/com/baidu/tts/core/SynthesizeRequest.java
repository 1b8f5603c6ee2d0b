/*
 * Carries one piece of text to synthesize, together with its encoding name, utterance id, options
 * and an optional prefix. applyPrefix rewrites the stored text in place, and toBytes then encodes
 * the current text with the stored encoding name.
 */
package com.baidu.tts.core;

import android.text.TextUtils;

import com.baidu.tts.constants.RequestOption;
import com.baidu.tts.model.BaseModel;

import java.io.UnsupportedEncodingException;

public class SynthesizeRequest extends BaseModel {

    private String text;

    private String encoding;

    /**
     * Never null once set, because setUtteranceId maps null to "0".
     */
    private String utteranceId = "0";

    private RequestOption options;

    private String prefix;

    public SynthesizeRequest(final String text, final String utteranceId) {
        setText(text);
        setUtteranceId(utteranceId);
    }

    /**
     * Every call prepends again, so two calls with prefix "A" turn "text" into "AAtext"; a null or
     * empty prefix leaves the text as it is.
     */
    public void applyPrefix() {
        if (!TextUtils.isEmpty(prefix)) {
            this.text = prefix + this.text;
        }
    }

    /**
     * 合成选项
     */
    public void setOptions(RequestOption options) {
        this.options = options;
    }

    /**
     * 前缀
     *
     * @param prefix 前缀
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * 设置合成文本
     *
     * @param text 合成的文本
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * 设置编码方式
     *
     * @param encoding 编码方式
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    /**
     * 设置编号，为空时使用"0"
     *
     * @param utteranceId 编号
     */
    public void setUtteranceId(String utteranceId) {
        if (utteranceId == null) {
            this.utteranceId = "0";
        } else {
            this.utteranceId = utteranceId;
        }
    }

    public byte[] toBytes() {
        // Returns null when the encoding name is not supported; a null text or a null encoding
        // name makes getBytes throw instead.
        byte[] result = null;
        try {
            result = text.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public RequestOption getOptions() {
        return options;
    }

}
