/*
 * Models a straight piece by its length and computes the end point of a straight laid from a start
 * point in one of eight compass directions, where 90 points toward increasing y and 270 toward
 * decreasing y. Subclasses supply a length constant and a label, with the colour falling back to
 * black.
 */
package be.eldevik;

import java.awt.Color;

public class StraightTrackPiece extends TrackPiece {
    public static final int MINI_STRAIGHT_LENGTH = 27;
    public static final int SHORT_STRAIGHT_LENGTH = 54;
    public static final int LONG_STRAIGHT_LENGTH = 108;
    public static final int MEDIUM_STRAIGHT_LENGTH = 72;
    private int length;

    /**
     * Used by pieces that set no colour of their own.
     */
    StraightTrackPiece(int length, String label) {
        this(length, label, Color.black);
    }

    StraightTrackPiece(int length, String label, Color color){
        super(label, color);
        this.length = length;
    }

    public int getLength () {
        return length;
    }

    /**
     * Returns the end point {x, y}. The length comes from the location's piece cast to
     * StraightTrackPiece, so a location holding a curve throws ClassCastException here.
     */
    public static double[] plotForCoordinates(TrackPieceLocation trackPieceLocation, double x, double y) {
        double[] plottedCoordinates = new double[2];

        int direction = trackPieceLocation.getDirection();
        StraightTrackPiece trackPiece = (StraightTrackPiece) trackPieceLocation.getTrackPiece();
        // All four diagonals use this 45-degree angle with signs set per quadrant: length 54 at
        // direction 45 gives x + 38.184, y + 38.184.
        double theta = Math.toRadians(45);

        if(direction == 90) { //Top
            plottedCoordinates[0] = x;
            plottedCoordinates[1] = round(y + trackPiece.getLength(), 3);
        }
        else if (direction == 45) { //Top-right corner
            plottedCoordinates[0] = round(x + (trackPiece.getLength() * Math.cos(theta)), 3);
            plottedCoordinates[1] = round(y + (trackPiece.getLength() * Math.sin(theta)), 3);
        }
        else if (direction == 135) { //Top-left corner
            plottedCoordinates[0] = round(x - (trackPiece.getLength() * Math.cos(theta)), 3);
            plottedCoordinates[1] = round(y + (trackPiece.getLength() * Math.sin(theta)), 3);
        }
        else if(direction == 180){ //Left
            plottedCoordinates[0] = round(x - trackPiece.getLength(), 3);
            plottedCoordinates[1] = y;
        }
        else if (direction == 225) { //Bottom-left corner
            plottedCoordinates[0] = round(x - (trackPiece.getLength() * Math.cos(theta)), 3);
            plottedCoordinates[1] = round(y - (trackPiece.getLength() * Math.sin(theta)), 3);
        }
        else if(direction == 270) { //Bottom
            plottedCoordinates[0] = x;
            plottedCoordinates[1] = round(y - trackPiece.getLength(), 3);
        }
        else if (direction == 315) { //Bottom-right corner
            plottedCoordinates[0] = round(x + (trackPiece.getLength() * Math.cos(theta)), 3);
            plottedCoordinates[1] = round(y - (trackPiece.getLength() * Math.sin(theta)), 3);
        }
        else {
            plottedCoordinates[0] = round(x + trackPiece.getLength(), 3);
            plottedCoordinates[1] = y;
        }

        return plottedCoordinates;
    }
}
