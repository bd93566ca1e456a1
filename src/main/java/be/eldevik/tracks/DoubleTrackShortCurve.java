/*
 * Builds a curved track piece with the shared double-track short-curve radius, a fixed name and
 * green color.
 */
package be.eldevik.tracks;

import java.awt.Color;

public class DoubleTrackShortCurve extends CurvedTrackPiece {
    /**
     * The flipped flag goes unchanged to the CurvedTrackPiece constructor.
     */
    public DoubleTrackShortCurve(boolean flipped) {
        super(CurvedTrackPiece.DOUBLE_TRACK_SHORT_CURVE_RADIUS, flipped, "Double Track Short Curve", new Color(55, 155, 66));
    }
}
