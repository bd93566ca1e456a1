/*
 * Curved switch that pairs the medium straight length with the 102 long curve radius; the
 * constructors default the direction to 0 and flipped to false, and it is never rotated.
 */
package be.eldevik.tracks;

public class LongCurvedSwitch extends CurvedSwitch {
    
    public LongCurvedSwitch() {
	this(0);
    }
    public LongCurvedSwitch(int direction) {
	this(direction, false);
    }
    public LongCurvedSwitch(boolean flipped) {
	this(0, flipped);
    }
    public LongCurvedSwitch(int direction, boolean flipped) {
	super(StraightTrackPiece.MEDIUM_STRAIGHT_LENGTH,
	      CurvedTrackPiece.LONG_CURVE_RADIUS, direction, flipped, false, "Long Curved Switch");
    }
}
