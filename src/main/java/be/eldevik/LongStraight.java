/*
 * Long straight piece of length 108, given the default black.
 */
package be.eldevik;

public class LongStraight extends StraightTrackPiece {
    LongStraight(){
        super(StraightTrackPiece.LONG_STRAIGHT_LENGTH, "Long Straight");
    }
}
