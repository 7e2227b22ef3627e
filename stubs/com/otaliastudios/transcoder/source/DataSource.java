// Stand-in for Transcoder's DataSource: where the media to transcode is read from.
package com.otaliastudios.transcoder.source;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    InputStream openStream() throws IOException;
}
