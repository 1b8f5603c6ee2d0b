/*
 * Describes one piece of synthesis output: its source, the request it answers, an index, audio
 * bytes with length and position, format, text, progress, status and any error. Three factories
 * build results: fromRequest attaches a request, fromError attaches only an error, and create
 * calls fromRequest and then sets the error. Every field not filled by a setter keeps its Java
 * default of null or 0.
 */
package com.baidu.tts.core;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.ResultFormat;
import com.baidu.tts.constants.ResultSource;
import com.baidu.tts.model.BaseModel;

public class SynthesizeResult extends BaseModel {

    /**
     * Source, index and text have setters but no getters in this class.
     */
    private ResultSource source;

    private SynthesizeRequest request;

    private int index;

    /**
     * Stores the array reference as given, so later changes the caller makes to that array are
     * seen here.
     */
    private byte[] audioData;

    private int length;

    private int position;

    private ResultFormat format;

    private TtsError error;

    private String text;

    private int progress;

    /**
     * Public and also written by setStatus; this class has no getter for it, so readers use the
     * field directly.
     */
    public int status;

    public static SynthesizeResult create(SynthesizeRequest request, TtsError error) {
        // Reuses fromRequest, so the result carries both the request and the error.
        SynthesizeResult result = fromRequest(request);
        result.setError(error);

        return result;
    }

    /**
     * 通过错误创建
     *
     * @param error
     * @return
     */
    public static SynthesizeResult fromError(TtsError error) {
        // No request is attached, so getRequest returns null for results built this way.
        SynthesizeResult result = new SynthesizeResult();
        result.setError(error);

        return result;
    }

    public static SynthesizeResult fromRequest(SynthesizeRequest request) {
        SynthesizeResult result = new SynthesizeResult();
        result.setRequest(request);

        return result;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setError(TtsError error) {
        this.error = error;
    }

    public void setSource(ResultSource source) {
        this.source = source;
    }

    public void setFormat(ResultFormat format) {
        this.format = format;
    }

    /**
     * 设置合成请求
     *
     * @param request 合成请求
     */
    public void setRequest(SynthesizeRequest request) {
        this.request = request;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getPosition() {
        return position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    public SynthesizeRequest getRequest() {
        return request;
    }

    /**
     * 设置编号
     *
     * @param index 编号
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public TtsError getError() {
        return error;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ResultFormat getFormat() {
        return format;
    }
}
