/*
 * Long curve piece with radius 105, labelled and coloured green.
 */
package be.eldevik;

import java.awt.Color;

public class LongCurve extends CurvedTrackPiece {
    public LongCurve(){
        super(CurvedTrackPiece.LONG_CURVE_RADIUS, "Long Curve", Color.green);
    }
}
