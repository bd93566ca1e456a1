/*
 * Models a straight with a second straight of the same medium length crossing it diagonally
 * through its midpoint. plotForCoordinates plots the main straight from the given start and
 * direction, then moves crossTrack's two ends so they sit on either side of that midpoint.
 */
package be.eldevik.tracks;

import be.eldevik.Coordinates;

import java.awt.Color;

/**
 * This class creates a CrissCrossTrack object and contains all its relevant
 * information and methods.
 */
public class CrissCrossTrack extends MediumStraight {

    private int id;
    /**
     * One piece is created per instance and repositioned on every plot call; it can read the
     * static colour declared below because static fields are set when the class loads, before any
     * instance exists.
     */
    private MediumStraight crossTrack =
	new MediumStraight("Criss Cross Track", crissCrossColor);
    private static  Color crissCrossColor = new Color(152, 118, 170);

    public CrissCrossTrack() {
	super("Criss Cross Track", crissCrossColor);
    }

    public void plotForCoordinates(Coordinates coordinates, int direction) {
	final Coordinates plottedCoords = StraightTrackPiece.plotForCoordinates
	    (this, coordinates, direction);
	setEndCoordinates(plottedCoords);
	
	final float crossTrackHalfLength = getLength() / 2f;        
        // Calculate plotted coordinates of the criss cross track on both sides
        // of the middle of the straight, diagonal to it
        final double middleX = coordinates.getX() + (plottedCoords.getX()
	    - coordinates.getX()) / 2;
	final double middleY = coordinates.getY() + (plottedCoords.getY()
	    - coordinates.getY()) / 2;
	
	// The two cross ends lie 180 degrees apart (direction - 45 and direction + 135), each half a
	// length from the middle, so the cross spans one full length at 45 degrees to the straight.
	final double endX = middleX + Math.cos
	    (Math.toRadians(direction - 45)) * crossTrackHalfLength;
        final double endY = middleY + Math.sin
	    (Math.toRadians(direction - 45)) * crossTrackHalfLength;

        final double startX = middleX + Math.cos
	    (Math.toRadians(direction + 135)) * crossTrackHalfLength; 
        final double startY = middleY + Math.sin
	    (Math.toRadians(direction + 135)) * crossTrackHalfLength;

        crossTrack.setStartCoordinates
	    (new Coordinates(startX, startY));
	crossTrack.setEndCoordinates(new Coordinates(endX,endY));	
    }

    public MediumStraight getCrossTrack() {
	return crossTrack;
    }

    public void setId(int id) {
	this.id = id;
    }
    public int getId() {
	return id;
    }
}
