/*
 * Keeps a label and a colour for each older piece, exposes the colour, and passes rounding to the
 * newer tracks TrackPiece so both piece families round the same way.
 */
package be.eldevik;

import java.awt.Color;

/**
 * Base of the older pieces that Surface draws.
 */
public class TrackPiece {
    private String label;
    private Color color;

    TrackPiece(String label, Color color) {
        this.label = label;
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public static double round(double value, int places) {
        return be.eldevik.tracks.TrackPiece.round(value, places);
    }
}
