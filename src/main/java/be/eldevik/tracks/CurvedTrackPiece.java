package be.eldevik.tracks;

import be.eldevik.Coordinates;
import be.eldevik.CurvedTrack;
import be.eldevik.Flippable;
import be.eldevik.Rotatable;

import java.awt.Color;

/**
 * This class represents all curves excluding Switches.
 *
 * PRESETS           LONG RADIUS   SHORT RADIUS
 * ---------                       
 * Large curve       102           
 * Short curve       55
 * Double large      125
 * Double short      78            
 */
public class CurvedTrackPiece extends TrackPiece implements Flippable,
	CurvedTrack {

    /** Adds a preset constant for easy access. */
    public static final int SHORT_CURVE_RADIUS = 55;
    /** Adds a preset constant for easy access. */
    public static final int LONG_CURVE_RADIUS = 102;
    /** Adds a preset constant for easy access. */
    public static final int DOUBLE_TRACK_SHORT_CURVE_RADIUS = 78;
    /** Adds a preset constant for easy access. */
    public static final int DOUBLE_TRACK_LARGE_CURVE_RADIUS = 125;
    
    private int radius;
    private boolean flipped;
    // Coordinates of the rhombus in the middle (not the end coordinates)
    private Coordinates overCoordinates;
    
    /**
     * Will create a curved track of the given radius and whether it's
     * flipped.
     *
     * @param radius The radius (number) of the curved track.
     * @param flipped True if track is flipped, otherwise false.
     * @param label The label of the track.
     * @param color The color used when drawing the track.
     */
    CurvedTrackPiece(int radius, boolean flipped, String label, Color color) {
	super(label, 1, color);
	this.radius = radius;
	this.flipped = flipped;
    }
    
    @Override
    public int getRadius() {
	return radius;
    }
    @Override
    public void flip() {
	this.flipped = !this.flipped;
    }
    @Override
    public boolean isFlipped() {
	return flipped;
    }     
    public Coordinates getOverCoordinates() {
        return overCoordinates;
    }
    public void setOverCoordinates(final Coordinates overCoordinates) {
	this.overCoordinates = overCoordinates;
    }    

    /**
     * Will calculate the coordinates based on a given CurvedTrack object,
     * the starting coordinates and the direction in the setup.
     *
     * @param trackPiece A trackPiece that implements the CurvedTrack
     *       interface.
     * @param coordinates The coordinates the curve starts at.
     * @param direction The corresponding direction.
     * @return An array of 4 doubles containing the values in the following
     *       order: end X, end Y, crossing point X, crossing point Y.
     */
    public static double[] plotForCoordinates(CurvedTrack trackPiece,
					      final Coordinates coordinates,
					      int direction) {	
	// Get the curve coordinates to draw
	double[] plottedCoordinates = new double[4];	
	// The curve is first built on a circle centred on the origin. It starts at (radius, 0) and
	// ends 45 degrees round; for radius 102 the end is about (72.125, 72.125).
	final int radius = trackPiece.getRadius();
	double theta = Math.toRadians(45);
	// Set endpoint to correct coordinates
	plottedCoordinates[0] = round(radius * Math.cos(theta), 3);
	plottedCoordinates[1] = round(radius * Math.sin(theta), 3);
	// Set rhombus point to correct coordinates, diff of radius / 18
	plottedCoordinates[2] = round(radius * Math.cos
					      (theta / 2), 3) + (radius / 18.0);
	// Together with the index 2 line above, this puts the rhombus point at 22.5 degrees, pushed
	// outward by radius / 18. Radius 102 gives about (99.90, 44.70).
	plottedCoordinates[3] = round(radius * Math.sin
					      (theta / 2), 3) + (radius / 18.0);
	// trackPiece must also be Flippable, or this cast throws ClassCastException. Flipping mirrors
	// x about x = radius, so 72.125 becomes 131.875 and the curve bends the other way.
	if (((Flippable)trackPiece).isFlipped()) {
            plottedCoordinates[0] += (radius - plottedCoordinates[0]) * 2;
            plottedCoordinates[2] += (radius - plottedCoordinates[2]) * 2;
        }
        // A rotated Switch is mirrored in y about half its length, for example 36 for length 72.
        // Any Switch passed here must also be Rotatable.
        if (trackPiece instanceof Switch &&
	    ((Rotatable)trackPiece).isRotated()) {
            double mirror = ((Switch)trackPiece).getLength() / 2;
            plottedCoordinates[1] -= (plottedCoordinates[1] - mirror) * 2;
            plottedCoordinates[3] -= (plottedCoordinates[3] - mirror) * 2;
        }
	// Rotate the plotted curve coordinates to the given angle
	theta = Math.toRadians(direction - 90);
	// The old x values are kept because indexes 0 and 2 are overwritten before indexes 1 and 3 are
	// computed from them.
	double tempx = plottedCoordinates[0];
	double tempx2 = plottedCoordinates[2];
	plottedCoordinates[0] = round(tempx * Math.cos(theta) -
				      plottedCoordinates[1]
				      * Math.sin(theta), 3);
	plottedCoordinates[1] = round(tempx * Math.sin(theta) +
				      plottedCoordinates[1]
				      * Math.cos(theta), 3);
	plottedCoordinates[2] = round(tempx2 * Math.cos(theta) -
				      plottedCoordinates[3]
				      * Math.sin(theta), 3);
	plottedCoordinates[3] = round(tempx2 * Math.sin(theta) +
				      plottedCoordinates[3]
				      * Math.cos(theta), 3);
	// Correct plotted coordinates to the start coordinates of Track
	theta = Math.toRadians(direction + 90);
	// Adding radius at direction + 90 moves the rotated start point (radius, 0) onto the origin.
	// For direction 90 the radius 102 end becomes about (-29.875, 72.125) relative to the start.
	plottedCoordinates[0] += round(radius * Math.cos(theta), 3);
	plottedCoordinates[1] += round(radius * Math.sin(theta), 3);
	plottedCoordinates[2] += round(radius * Math.cos(theta), 3);
	plottedCoordinates[3] += round(radius * Math.sin(theta), 3);
	// Correct endpoint coordinates to start coordinates
	plottedCoordinates[0] = round(plottedCoordinates[0] +
				      coordinates.getX(), 3);
	plottedCoordinates[1] = round(plottedCoordinates[1] +
				      coordinates.getY(), 3);
	plottedCoordinates[2] = round(plottedCoordinates[2] +
				      coordinates.getX(), 3);
	plottedCoordinates[3] = round(plottedCoordinates[3] +
				      coordinates.getY(), 3);
	return plottedCoordinates;
    }    
}
