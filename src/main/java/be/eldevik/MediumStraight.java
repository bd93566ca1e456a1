/*
 * Medium straight piece of length 72, given a red colour.
 */
package be.eldevik;

import java.awt.Color;

public class MediumStraight extends StraightTrackPiece {
    MediumStraight(){
        super(StraightTrackPiece.MEDIUM_STRAIGHT_LENGTH, "Medium Straight", Color.red);
    }
}
