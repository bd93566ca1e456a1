/*
 * Curved track of the 102 long radius, with a fixed colour, optionally flipped.
 */
package be.eldevik.tracks;

import java.awt.Color;

public class LargeCurve extends CurvedTrackPiece {
    
    public LargeCurve(boolean flipped) {
	this("Large Curve", flipped);
    }
    public LargeCurve(String label, boolean flipped) {
	super(CurvedTrackPiece.LONG_CURVE_RADIUS, flipped, label,
	      new Color(55, 155, 66));
    }
}
