/*
 * Models two curves laid side by side: this object plots the one it calls outer, and
 * innerCurvedTrack holds the inner one. plotForCoordinates derives both starts from one base point
 * placed 24 units apart across the direction of travel, optionally nudged, and plots each curve
 * with CurvedTrackPiece's helper. flip() keeps both pieces' flags in step.
 */
package be.eldevik.tracks;

import be.eldevik.Coordinates;
import be.eldevik.DoubleTrack;

import java.awt.Color;

/**
 * Unifies two 'parallel' curves into one class.
 */
public class DoubleCurvedTrack extends CurvedTrackPiece implements DoubleTrack,
	Nudgeable {
        
    private CurvedTrackPiece innerCurvedTrack;
    private boolean nudged;
    private int parallelTrackID = 0;
    
    public DoubleCurvedTrack(boolean flipped) {
	this(CurvedTrackPiece.DOUBLE_TRACK_LARGE_CURVE_RADIUS, flipped,
	     "Double Curved Track", new Color(55, 155, 66));
    }

    public DoubleCurvedTrack(int radius, boolean flipped, String label,
			     Color color) {
	super(radius, flipped, label, color);
	// The 78 short double radius pairs with the 55 short curve; every other radius, including the
	// default 125, gets the 102 large curve.
	if (radius ==
	    CurvedTrackPiece.DOUBLE_TRACK_SHORT_CURVE_RADIUS)
	    innerCurvedTrack = new ShortCurve(flipped);
	else
	    innerCurvedTrack = new LargeCurve(flipped);
    }
    
    @Override
    public void plotForCoordinates(Coordinates coordinates, int direction) {
        // This is a copy, so the nudge below moves the base point without changing the caller's
        // Coordinates.
        Coordinates startCoordinates =
	    new Coordinates(coordinates.getX(), coordinates.getY());
        if (isNudged()) {
            // Nudging moves the base 24 units away from the direction + 90 side. For direction 0
            // the offset vector is (0, 24), so a base of (10, 10) becomes (10, -14).
            startCoordinates.setX(coordinates.getX() - Math.cos
				  (Math.toRadians(direction + 90))
				  * 24.0);
            startCoordinates.setY(coordinates.getY() - Math.sin
				  (Math.toRadians(direction + 90))
				  * 24.0);
        }
        
        // Calculate and set the coordinates of the outer track of the double
        // curve
        double outerStartX, outerStartY;
        double innerStartX, innerStartY;
        // When flipped, the outer start goes on the offset side and the inner start on the base;
        // unflipped swaps them. For example, direction 0 and base (10, 10) give outer (10, 10) and
        // inner (10, 34).
        if (this.isFlipped()) {
            outerStartX = startCoordinates.getX() +
		Math.cos(Math.toRadians(direction + 90))
		* 24.0;
            outerStartY = startCoordinates.getY() +
		Math.sin(Math.toRadians(direction + 90))
		* 24.0;
            innerStartX = startCoordinates.getX();
            innerStartY = startCoordinates.getY();
        }
        else {
            outerStartX = startCoordinates.getX();
            outerStartY = startCoordinates.getY();
            innerStartX = startCoordinates.getX() +
		Math.cos(Math.toRadians(direction + 90))
		* 24.0;
            innerStartY = startCoordinates.getY() +
		Math.sin(Math.toRadians(direction + 90))
		* 24.0;
        }
        setStartCoordinates(new Coordinates(outerStartX, outerStartY));
	double[] plottedCoordinates =
	    CurvedTrackPiece.plotForCoordinates
	    (this, new Coordinates(outerStartX, outerStartY), direction);
	setEndCoordinates
	    (new Coordinates(plottedCoordinates[0], plottedCoordinates[1]));
	setOverCoordinates
	    (new Coordinates(plottedCoordinates[2], plottedCoordinates[3]));
	
        // Calculate and set the coordinates of the inner track of the double
        // curve
	final double[] plottedInnerCurvedTrackCoordinates =
	    CurvedTrackPiece.plotForCoordinates
	    (this.getParallelTrack(), new Coordinates(innerStartX, innerStartY),
	     direction);
	innerCurvedTrack.setStartCoordinates
	    (new Coordinates(innerStartX, innerStartY));
	innerCurvedTrack.setEndCoordinates
	    (new Coordinates(plottedInnerCurvedTrackCoordinates[0],
			     plottedInnerCurvedTrackCoordinates[1]));
	innerCurvedTrack.setOverCoordinates
	    (new Coordinates(plottedInnerCurvedTrackCoordinates[2],
			     plottedInnerCurvedTrackCoordinates[3]));
    }

    @Override
    public CurvedTrackPiece getParallelTrack() {
	return innerCurvedTrack;
    }    
    @Override
    public boolean isNudged() {
	return nudged;
    }
    @Override
    public void setNudged(boolean nudged) {
	this.nudged = nudged;
    }
    @Override
    public void nudge() {
	nudged = !nudged;
    }    
    @Override
    public void flip() {
	// Both flags must change together, because each curve is plotted from its own isFlipped value.
	super.flip();
	innerCurvedTrack.flip();
    }
    @Override
    public int getParallelTrackID() {
	return parallelTrackID;
    }
    @Override
    public void setParallelTrackID(final int trackID) {
	parallelTrackID = trackID;
    }
}
