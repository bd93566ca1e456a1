package be.eldevik.tracks;

import java.awt.Color;

/**
 * This class creates a Medium straight object and contains all its relevant
 * information and methods.
 */
public class MediumStraight extends StraightTrackPiece {

    public MediumStraight() {
	this("Medium Straight", new Color(151, 135, 101));
    }
    public MediumStraight(String label, Color color) {
	// Always length 72; the label and color vary, as for the criss cross track.
	super(StraightTrackPiece.MEDIUM_STRAIGHT_LENGTH, label, color);
    }
}
