package be.eldevik.tracks;

/**
 * This class creates a ShortCurvedSwitch object and contains all its relevant
 * information and methods.
 */
public class ShortCurvedSwitch extends CurvedSwitch {

    public ShortCurvedSwitch() {
	this(0);
    }
    public ShortCurvedSwitch(int direction) {
	this(direction, false);
    }
    public ShortCurvedSwitch(boolean flipped) {
	this(0, flipped);
    }

    /**
     * Creates a short curved switch track.
     *
     * @param direction The direction of the switch.
     * @param flipped Is it curved to left or right.
     */
    public ShortCurvedSwitch(int direction, boolean flipped) {
	// Length 54 with a radius 55 curve, matching a short straight and a short curve. Never rotated
	// when created.
	super(StraightTrackPiece.SHORT_STRAIGHT_LENGTH,
	      CurvedTrackPiece.SHORT_CURVE_RADIUS, direction, flipped, false, "Short Curved Switch");
    }
    
}
