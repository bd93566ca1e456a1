/*
 * Models a straight, by default of the cross track length, with a perpendicular line crossing its
 * midpoint. plotForCoordinates plots the straight from the given start and direction, and stores
 * the crossing line's two ends as bare coordinates rather than as a separate track piece.
 */
package be.eldevik.tracks;

import be.eldevik.Coordinates;

import java.awt.Color;

/**
 * This class creates a CrossTrack object and contains all its relevant
 * information and methods.
 */
public class CrossTrack extends StraightTrackPiece {

    private Coordinates crossTrackStartCoordinates;
    private Coordinates crossTrackEndCoordinates;

    public CrossTrack() {
	this(StraightTrackPiece.CROSS_TRACK_LENGTH);
    }
    public CrossTrack(final float length) {
	super(length, "Cross Track", new Color(152, 118, 170));
    }

    public void plotForCoordinates(Coordinates coordinates, int direction) {
	final Coordinates plottedCoords = StraightTrackPiece.plotForCoordinates
	    (this, coordinates, direction);
	setEndCoordinates(plottedCoords);
	
	final float crossTrackHalfLength = getLength() / 2f;        
        // Calculate plotted coordinates of the cross track on both sides
        // of the middle of the straight, perpendicular to it
        final double middleX = coordinates.getX() + (plottedCoords.getX()
	    - coordinates.getX()) / 2;
	final double middleY = coordinates.getY() + (plottedCoords.getY()
	    - coordinates.getY()) / 2;
	
	// The ends sit at direction + 90 and direction - 90, half this piece's length on either side
	// of the midpoint, so the crossing line is as long as the straight; for length 100 each end is
	// 50 units from the middle.
	final double endX = middleX + Math.cos
	    (Math.toRadians(direction + 90)) * crossTrackHalfLength;
        final double endY = middleY + Math.sin
	    (Math.toRadians(direction + 90)) * crossTrackHalfLength;

        final double startX = middleX + Math.cos
	    (Math.toRadians(direction - 90)) * crossTrackHalfLength; 
        final double startY = middleY + Math.sin
	    (Math.toRadians(direction - 90)) * crossTrackHalfLength;

        crossTrackStartCoordinates = new Coordinates(startX, startY);
	crossTrackEndCoordinates = new Coordinates(endX,endY);	
    }

    public Coordinates getCrossTrackStartCoordinates() {
	return crossTrackStartCoordinates;
    }

    public Coordinates getCrossTrackEndCoordinates() {
	return crossTrackEndCoordinates;
    }
}
