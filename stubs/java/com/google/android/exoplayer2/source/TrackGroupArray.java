// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray of ExoPlayer 2.x, not the real library.
// The stand-in player decodes nothing, so it has no tracks to describe.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
