// Stand-in for Transcoder's ClipDataSource: a part of another source. The clip bounds are kept;
// the stand-in transcoder copies the media whole (it does not cut samples).
package com.otaliastudios.transcoder.source;

import java.io.IOException;
import java.io.InputStream;

public class ClipDataSource implements DataSource {

    private final DataSource source;
    private final long clipStartUs;
    private final long clipEndUs;

    public ClipDataSource(DataSource source, long clipStartUs, long clipEndUs) {
        this.source = source;
        this.clipStartUs = clipStartUs;
        this.clipEndUs = clipEndUs;
    }

    public long getClipStartUs() {
        return clipStartUs;
    }

    public long getClipEndUs() {
        return clipEndUs;
    }

    @Override
    public InputStream openStream() throws IOException {
        return source.openStream();
    }
}
