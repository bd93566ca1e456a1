/*
 * Runs the older TrackFrame: a list of TrackPieceLocation entries is handed to it, its Surface,
 * the view of the scroll pane, is painted into an image, and the colours are checked along the
 * chain of pieces. It also calls the older CurvedTrackPiece.plotForCoordinates directly, and
 * shares onEdt and hasPixel with TrackBuilderUITest.
 */
package be.eldevik;

import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static be.eldevik.TrackBuilderUITest.hasPixel;
import static be.eldevik.TrackBuilderUITest.onEdt;

/**
 * The older TrackFrame window, as a caller hands it a layout.
 */
class TrackFrameTest {

    @Test
    void framePaintsEachPieceInItsColourEndToEnd() throws Exception {
        BufferedImage image = onEdt(() -> {
            TrackFrame frame = new TrackFrame("TrackBuilder");
            ArrayList<TrackPieceLocation> pieces = new ArrayList<>(List.of(
                    new TrackPieceLocation(new LongStraight(), 0, false),
                    new TrackPieceLocation(new LongCurve(), 0, false),
                    new TrackPieceLocation(new LongCurve(), 45, false),
                    new TrackPieceLocation(new MediumStraight(), 90, false),
                    new TrackPieceLocation(new ShortCurve(), 90, true)));
            // The pieces are handed over before the frame is shown, so the Surface has them when
            // it is painted.
            frame.updateTrackPieces(pieces);
            frame.setVisible(true);
            Surface surface = (Surface) ((JScrollPane) frame.getContentPane()).getViewport().getView();
            BufferedImage painted = new BufferedImage(surface.getWidth(), surface.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = painted.createGraphics();
            surface.paint(g);
            g.dispose();
            frame.dispose();
            return painted;
        });
        // The Surface is 2000 wide, and its centre, 1000, 1000, is taken as the origin of the
        // layout.
        assertEquals(2000, image.getWidth());
        int cx = 1000, cy = 1000;
        // x 54 lies inside the first piece, the long straight, which is drawn in black.
        assertEquals(Color.black.getRGB(), image.getRGB(cx + 54, cy));
        // The long curves end at (182.246, 30.754) and (213, 105), the straight at (213, 177) and
        // the short curve at (229.109, 215.891): each piece starts where the one before ended.
        assertTrue(hasPixel(image, cx + 144, cy + 4, cx + 154, cy + 14, Color.green));
        assertTrue(hasPixel(image, cx + 200, cy + 61, cx + 210, cy + 71, Color.green));
        assertEquals(Color.red.getRGB(), image.getRGB(cx + 213, cy + 141));
        assertTrue(hasPixel(image, cx + 213, cy + 194, cx + 223, cy + 204, Color.blue));
        assertTrue(hasPixel(image, cx + 227, cy + 214, cx + 231, cy + 218, Color.black));
    }

    @Test
    void olderLongCurvePlotsFromDirectionAndFlip() {
        // From 10, 20 at 90 degrees the end is offset by -30.754, 74.246; the last two values are
        // the further plot point.
        assertArrayEquals(new double[] {-20.754, 94.246, 7.007, 65.182},
                CurvedTrackPiece.plotForCoordinates(new TrackPieceLocation(new LongCurve(), 90, false), 10, 20, TrackPieces.LONG_CURVE), 0.001);
        // Flipping mirrors the sideways offset: at the origin the end x is 30.754 where the
        // unflipped curve would give -30.754.
        double[] flipped = CurvedTrackPiece.plotForCoordinates(new TrackPieceLocation(new LongCurve(), 90, true), 0, 0, TrackPieces.LONG_CURVE);
        assertEquals(30.754, flipped[0], 0.001);
        assertEquals(74.246, flipped[1], 0.001);
    }
}
