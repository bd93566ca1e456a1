package be.eldevik.tracks;

import java.awt.Color;

/**
 * This class creates a Long straight object and contains all its relevant
 * information and methods.
 */
public class LongStraight extends StraightTrackPiece {

    public LongStraight() {
	// Length 108, the same as each track of a DoubleStraightTrack.
	super(StraightTrackPiece.LONG_STRAIGHT_LENGTH, "Long Straight", new Color(221, 207, 185));
    }
}
