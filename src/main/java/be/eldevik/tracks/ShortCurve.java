/*
 * Curved track of the 55 short radius, optionally flipped, labelled "Short Curve".
 */
package be.eldevik.tracks;

import java.awt.Color;

public class ShortCurve extends CurvedTrackPiece {

    public ShortCurve(boolean flipped) {
	super((CurvedTrackPiece.SHORT_CURVE_RADIUS), flipped, "Short Curve",
	      new Color(55, 195, 66));
    }
}
