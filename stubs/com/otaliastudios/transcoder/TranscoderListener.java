// Stand-in for Transcoder (com.otaliastudios:transcoder) TranscoderListener: how a transcoding ends.
package com.otaliastudios.transcoder;

public interface TranscoderListener {

    int SUCCESS_TRANSCODED = 0;
    int SUCCESS_NOT_NEEDED = 1;

    void onTranscodeProgress(double progress);

    void onTranscodeCompleted(int successCode);

    void onTranscodeCanceled();

    void onTranscodeFailed(Throwable exception);
}
