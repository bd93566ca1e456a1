/*
 * Models two long straights side by side. plotForCoordinates plots this one from the given start,
 * then starts the parallel LongStraight 24 units across the direction of travel, on the opposite
 * side when nudged. It plots the second straight with the same direction, so both run parallel
 * with equal length.
 */
package be.eldevik.tracks;

import be.eldevik.Coordinates;
import be.eldevik.DoubleTrack;

import java.awt.Color;

/**
 * Unifies two 'parallel' straights into one class.
 */
public class DoubleStraightTrack extends StraightTrackPiece implements
	DoubleTrack, Nudgeable {
    
    private LongStraight parallelStraight;
    private boolean nudged;
    /**
     * This stays 0 until setParallelTrackID is called.
     */
    private int parallelTrackID = 0;
    
    public DoubleStraightTrack() {
	super(StraightTrackPiece.LONG_STRAIGHT_LENGTH, "Long Straight", new Color(221, 207, 185));
	parallelStraight = new LongStraight();
    }

    @Override
    public void plotForCoordinates(Coordinates coordinates, int direction) {
	// Check if nudged and calculate parallel track's coordinates
	double parallelStartX, parallelStartY;
	// For direction 0 the across vector is (0, 24): from (10, 10) the parallel start is (10, 34),
	// or (10, -14) when nudged.
	if (isNudged()) {
	    parallelStartX = coordinates.getX()
		- Math.cos(Math.toRadians(direction + 90))
		* 24.0;
	    parallelStartY = coordinates.getY()
		- Math.sin(Math.toRadians(direction + 90))
		* 24.0;
	} else {
	    parallelStartX = coordinates.getX()
		+ Math.cos(Math.toRadians(direction + 90))
		* 24.0;
	    parallelStartY = coordinates.getY()
		+ Math.sin(Math.toRadians(direction + 90))
		* 24.0;
	}

	setStartCoordinates(coordinates);
	Coordinates plottedCoordinates =
	    StraightTrackPiece.plotForCoordinates
	    (this, coordinates, direction);
	setEndCoordinates(plottedCoordinates);
        parallelStraight.setStartCoordinates
	    (new Coordinates(parallelStartX, parallelStartY));
	// The variable is reused; the first result is already stored as this piece's end, so
	// overwriting it loses nothing.
	plottedCoordinates =
	    StraightTrackPiece.plotForCoordinates
	    (parallelStraight, new Coordinates
	     (parallelStartX, parallelStartY), direction);
	parallelStraight.setEndCoordinates(plottedCoordinates);
    }

    @Override
    public LongStraight getParallelTrack() {
	return parallelStraight;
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
    public int getParallelTrackID() {
	return parallelTrackID;
    }
    @Override
    public void setParallelTrackID(final int trackID) {
	parallelTrackID = trackID;
    }
}
