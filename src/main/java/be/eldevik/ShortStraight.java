/*
 * Short straight piece of length 54, given the default black.
 */
package be.eldevik;

public class ShortStraight extends StraightTrackPiece{
    ShortStraight(){
        super(StraightTrackPiece.SHORT_STRAIGHT_LENGTH, "Short Straight");
    }
}
