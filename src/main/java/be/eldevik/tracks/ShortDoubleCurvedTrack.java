package be.eldevik.tracks;

import java.awt.Color;

/**
 * Unifies two 'parallel' curves into one class.
 */
public class ShortDoubleCurvedTrack extends DoubleCurvedTrack {
        
    public ShortDoubleCurvedTrack(boolean flipped) {
	// Radius 78, so the inner track becomes a radius 55 ShortCurve.
	super(CurvedTrackPiece.DOUBLE_TRACK_SHORT_CURVE_RADIUS, flipped, 
	 "Short Double Curved Track", new Color(55, 195, 66));
    }
}
