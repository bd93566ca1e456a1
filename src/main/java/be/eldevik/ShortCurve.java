/*
 * Short curve piece with radius 55, labelled and coloured blue.
 */
package be.eldevik;

import java.awt.Color;

public class ShortCurve extends CurvedTrackPiece {
    ShortCurve (){
        super(CurvedTrackPiece.SHORT_CURVE_RADIUS, "Short Curve", Color.blue);
    }
}
