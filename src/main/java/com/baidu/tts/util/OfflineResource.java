package com.baidu.tts.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 离线合成的数据文件：把一个声音的文本模型和声学模型从 assets 复制到应用的文件目录
 */
public class OfflineResource {

    private static final String TEXT_FILENAME = "bd_etts_text.dat";

    private final String textFilename;

    private final String modelFilename;

    /**
     * The text model is one file for every voice; the acoustic model is named after the voice,
     * e.g. voice type "Y" gives bd_etts_speech_Y.dat. Throws if either asset can't be opened or
     * copied.
     */
    public OfflineResource(Context context, String voiceType) throws IOException {
        textFilename = copyAssetsFile(context, TEXT_FILENAME);
        modelFilename = copyAssetsFile(context, "bd_etts_speech_" + voiceType + ".dat");
    }

    private static String copyAssetsFile(Context context, String name) throws IOException {
        File dest = new File(context.getFilesDir(), name);
        // A file already in the files directory is returned as it is, without copying the asset
        // again.
        if (!dest.exists()) {
            // copied under a temporary name first, so a copy that fails part way is never taken for the model
            File part = new File(context.getFilesDir(), name + ".part");
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            part.renameTo(dest);
        }
        // The absolute path is returned whether the file was just copied or already there.
        return dest.getAbsolutePath();
    }

    public String getModelFilename() {
        return modelFilename;
    }

    public String getTextFilename() {
        return textFilename;
    }
}
