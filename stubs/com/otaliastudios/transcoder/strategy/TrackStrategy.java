// Stand-in for Transcoder's TrackStrategy: how a track is to be encoded.
package com.otaliastudios.transcoder.strategy;

public interface TrackStrategy {
}
