// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray of ExoPlayer 2.x, not the real library.
// The stand-in player decodes nothing, so it has no track selections to describe.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
