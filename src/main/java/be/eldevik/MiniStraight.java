/*
 * Mini straight piece of length 27, given the default black.
 */
package be.eldevik;

public class MiniStraight extends StraightTrackPiece {
    MiniStraight(){
        super(StraightTrackPiece.MINI_STRAIGHT_LENGTH, "Mini Straight");
    }
}
