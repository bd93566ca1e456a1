package be.eldevik.tracks;

/**
 * This class creates a Mini straight object and contains all its relevant
 * information and methods.
 */
public class MiniStraight extends StraightTrackPiece {

    public MiniStraight() {
	// Length 27; no color is passed to the superclass here.
	super(StraightTrackPiece.MINI_STRAIGHT_LENGTH, "Mini Straight");
    }

}
