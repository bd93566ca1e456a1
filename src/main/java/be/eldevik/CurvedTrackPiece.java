/*
 * Computes where a curved piece ends: points on a 45-degree arc are built around a local center,
 * mirrored when the location is flipped, rotated by the location's direction, shifted so the arc
 * starts at 0,0, then moved to the given start point.
 */
package be.eldevik;

import java.awt.Color;

public class CurvedTrackPiece extends TrackPiece {
    public static final int SHORT_CURVE_RADIUS = 55;
    public static final int LONG_CURVE_RADIUS = 105;
    private int radius;

    CurvedTrackPiece(int radius, String label, Color color) {
        super(label, color);
        this.radius = radius;
    }

    public int getRadius () {
        return radius;
    }

    /**
     * Returns the arc end in [0],[1] and a point near its middle in [2],[3]. For a curve other
     * than LONG_CURVE or SHORT_CURVE all points and radius stay 0, so the result is just x, y, x,
     * y.
     */
    public static double[] plotForCoordinates(TrackPieceLocation trackPiece, double x, double y, TrackPieces curve) {

        double[] plottedCoordinates = new double[4];
        int radius = 0;
        double theta = Math.toRadians(45);

        if (curve == TrackPieces.LONG_CURVE) {
            plottedCoordinates[0] = round(LONG_CURVE_RADIUS * Math.cos(theta), 3);
            plottedCoordinates[1] = round(LONG_CURVE_RADIUS * Math.sin(theta), 3);
            // The middle point sits at 22.5 degrees and is pushed out by 5 on each axis (the short
            // curve uses 3): 105 * cos(22.5°) = 97.007, plus 5 gives 102.007.
            plottedCoordinates[2] = round(LONG_CURVE_RADIUS * Math.cos(theta / 2), 3) + 5;
            plottedCoordinates[3] = round(LONG_CURVE_RADIUS * Math.sin(theta / 2), 3) + 5;
            radius = LONG_CURVE_RADIUS;
        }
        else if (curve == TrackPieces.SHORT_CURVE){
            plottedCoordinates[0] = round(SHORT_CURVE_RADIUS * Math.cos(theta), 3);
            plottedCoordinates[1] = round(SHORT_CURVE_RADIUS * Math.sin(theta), 3);
            plottedCoordinates[2] = round(SHORT_CURVE_RADIUS * Math.cos(theta / 2), 3) + 3;
            plottedCoordinates[3] = round(SHORT_CURVE_RADIUS * Math.sin(theta / 2), 3) + 3;
            radius = SHORT_CURVE_RADIUS;
        }

        if (trackPiece.isFlipped()) {
            // Mirrors x across x = radius (x becomes 2r - x), e.g. 74.246 becomes 135.754; after
            // the shift below that line runs through the start point, so the curve bends the other
            // way.
            plottedCoordinates[0] += (radius - plottedCoordinates[0]) * 2; // move in opposite (flipped) position
            plottedCoordinates[2] += (radius - plottedCoordinates[2]) * 2;
        }

        // rotate the resulting coordinates based on the center of the curve (by value of the radius) (always as non-flipped)
        theta = Math.toRadians(trackPiece.getDirection() - 90); // subtract 90 because it will be drawn up instead of down
        // Needed because [0] and [2] are overwritten before [1] and [3] are rotated from the old x
        // values.
        double tempx = plottedCoordinates[0];
        double tempx2 = plottedCoordinates[2];

        plottedCoordinates[0] = round(tempx * Math.cos(theta) - plottedCoordinates[1] * Math.sin(theta), 3);
        plottedCoordinates[1] = round(tempx * Math.sin(theta) + plottedCoordinates[1] * Math.cos(theta), 3);

        plottedCoordinates[2] = round(tempx2 * Math.cos(theta) - plottedCoordinates[3] * Math.sin(theta), 3);
        plottedCoordinates[3] = round(tempx2 * Math.sin(theta) + plottedCoordinates[3] * Math.cos(theta), 3);

        // compensate for the rotation above
        theta = Math.toRadians(trackPiece.getDirection() + 90); // adding 90 because we already went 90 to the left (counter clockwise)
        // This offset is minus the rotated arc start (radius, 0), so the start lands on 0,0. With
        // direction 90 it is (-105, 0), making the long curve end (-30.754, 74.246) relative to
        // the start.
        plottedCoordinates[0] += round(radius * Math.cos(theta), 3);
        plottedCoordinates[1] += round(radius * Math.sin(theta), 3);

        plottedCoordinates[2] += round(radius * Math.cos(theta), 3);
        plottedCoordinates[3] += round(radius * Math.sin(theta), 3);

        // compensate for move to specific location
        plottedCoordinates[0] = round(plottedCoordinates[0] + x, 3);
        plottedCoordinates[1] = round(plottedCoordinates[1] + y, 3);
        plottedCoordinates[2] = round(plottedCoordinates[2] + x, 3);
        plottedCoordinates[3] = round(plottedCoordinates[3] + y, 3);

        return plottedCoordinates;
    }
}
