package be.eldevik.tracks;

import java.awt.Color;

/**
 * This class creates a Short straight object and contains all its relevant
 * information and methods.
 */
public class ShortStraight extends StraightTrackPiece {

    public ShortStraight() {
	// Length 54, the same as the straight part of a ShortCurvedSwitch.
	super(StraightTrackPiece.SHORT_STRAIGHT_LENGTH, "Short Straight", new Color(120, 105, 71));
    }

}
