/*
 * Contract for pieces that carry a parallel track, which is plotted from given coordinates and a
 * direction and referenced by ID.
 */
package be.eldevik;

import be.eldevik.tracks.TrackPiece;

public interface DoubleTrack {
    void plotForCoordinates(Coordinates coordinates, int direction);
    TrackPiece getParallelTrack();
    int getParallelTrackID();
    void setParallelTrackID(int parallelTrackID);
}
