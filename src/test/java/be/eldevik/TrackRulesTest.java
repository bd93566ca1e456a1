/*
 * Checks the rules the main window depends on: Track.addPiece keeping the heading from 0 to 359,
 * and the static plotForCoordinates of curves and straights, which turn a piece, a start point and
 * a direction into end points. Here y grows downward, so 90 degrees adds to y.
 */
package be.eldevik;

import be.eldevik.tracks.CurvedTrackPiece;
import be.eldevik.tracks.LargeCurve;
import be.eldevik.tracks.LongCurvedSwitch;
import be.eldevik.tracks.LongStraight;
import be.eldevik.tracks.ParallelSwitch;
import be.eldevik.tracks.ShortStraight;
import be.eldevik.tracks.StraightTrackPiece;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The rules the main window's jobs rest on: the heading a track keeps and where pieces end.
 */
class TrackRulesTest {

    @Test
    void addPieceKeepsTheHeadingWithin0To359() {
        // 315 plus an unflipped curve's 45 wraps to 0, the flipped curve subtracts 45 back to 315,
        // and a straight leaves the heading as it is.
        Track track = new Track();
        track.setDirection(315);
        track.addPiece(new LargeCurve(false));
        assertEquals(0, track.getDirection());
        track.addPiece(new LargeCurve(true));
        assertEquals(315, track.getDirection());
        track.addPiece(new LongStraight());
        assertEquals(315, track.getDirection());
    }

    @Test
    void curvesPlotFromDirectionFlipAndSwitchRotation() {
        Coordinates origin = new Coordinates(0, 0);
        // End, then the rhombus point at 22.5 degrees pushed out by radius / 18.
        assertArrayEquals(new double[] {72.125, 29.875, 44.701, 2.098},
                CurvedTrackPiece.plotForCoordinates(new LargeCurve(false), origin, 0), 0.001);
        // At 90 degrees the origin's offset 72.125, 29.875 turns to -29.875, 72.125, so from 10,
        // 20 the end is -19.875, 92.125.
        double[] at90 = CurvedTrackPiece.plotForCoordinates(new LargeCurve(false), new Coordinates(10, 20), 90);
        assertEquals(-19.875, at90[0], 0.001);
        assertEquals(92.125, at90[1], 0.001);
        double[] flipped = CurvedTrackPiece.plotForCoordinates(new LargeCurve(true), origin, 0);
        assertEquals(72.125, flipped[0], 0.001);
        assertEquals(-29.875, flipped[1], 0.001);
        // A rotated switch mirrors its curve about half its length, so it bends back to the start.
        LongCurvedSwitch rotated = new LongCurvedSwitch();
        rotated.rotate();
        // Mirroring 72.125 about x 36 gives 72 - 72.125 = -0.125, while y keeps 29.875.
        double[] mirrored = CurvedTrackPiece.plotForCoordinates(rotated, origin, 0);
        assertEquals(-0.125, mirrored[0], 0.001);
        assertEquals(29.875, mirrored[1], 0.001);
    }

    @Test
    void straightsPlotAlongTheirDirectionAndSwitchesByTheirLength() {
        Coordinates origin = new Coordinates(0, 0);
        // At 90 degrees the straight's 54 goes entirely into y: 5 + 54 = 59.
        Coordinates down = StraightTrackPiece.plotForCoordinates(new ShortStraight(), new Coordinates(5, 5), 90);
        assertEquals(5.0, down.getX());
        assertEquals(59.0, down.getY());
        // At 225 degrees both axes get 108 × cos 45° = 76.368, both negative.
        Coordinates diagonal = StraightTrackPiece.plotForCoordinates(new LongStraight(), origin, 225);
        assertEquals(-76.368, diagonal.getX(), 0.0001);
        assertEquals(-76.368, diagonal.getY(), 0.0001);
        // A switch plots as a straight of its own length, here 72.
        assertEquals(72.0, StraightTrackPiece.plotForCoordinates(new ParallelSwitch(), origin, 0).getX());
        // A piece that is not a straight gives null.
        assertNull(StraightTrackPiece.plotForCoordinates(new LargeCurve(false), origin, 0));
    }
}
