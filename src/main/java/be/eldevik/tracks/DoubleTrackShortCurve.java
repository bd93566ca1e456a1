package be.eldevik.tracks;

import java.awt.Color;

public class DoubleTrackShortCurve extends CurvedTrackPiece {
    public DoubleTrackShortCurve(boolean flipped) {
        // First argument evaluates to 78; only the flip varies per instance.
        super(70+8, flipped, "Double Track Short Curve", new Color(55, 155, 66));
    }
}
