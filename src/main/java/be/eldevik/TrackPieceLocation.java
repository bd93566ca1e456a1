package be.eldevik;

/**
 * One older piece placed in a layout, with its direction in degrees and its flip.
 */
public class TrackPieceLocation {
    private TrackPiece trackPiece;
    private int direction;
    private boolean flipped;

    public TrackPieceLocation(TrackPiece trackPiece, int direction, boolean flipped) {
        this.trackPiece = trackPiece;
        this.direction = direction;
        this.flipped = flipped;
    }

    public TrackPiece getTrackPiece() {
        return trackPiece;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isFlipped() {
        return flipped;
    }
}
