package be.eldevik.tracks;

import java.awt.Color;

/**
 * This class creates a middle straight object and contains all its relevant
 * information and methods.
 */
public class MiddleStraight extends StraightTrackPiece {

    public MiddleStraight() {
	// Length 36, half a medium straight, drawn in red.
	super(StraightTrackPiece.MIDDLE_STRAIGHT_LENGTH, "Middle Straight", Color.red);
    }
}
