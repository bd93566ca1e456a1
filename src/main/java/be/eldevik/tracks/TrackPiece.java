package be.eldevik.tracks;

import be.eldevik.Coordinates;

import java.awt.Color;

/**
 * The base of every piece: where it starts and ends, its direction in
 * degrees and the color it is drawn in.
 */
public class TrackPiece {

    private String label;
    /** 0 for straights, 1 for curves, 2 for switches. */
    private int type;
    private Color color;
    private int direction;
    private Coordinates startCoordinates;
    private Coordinates endCoordinates;

    public TrackPiece(String label, int type, Color color) {
	this.label = label;
	this.type = type;
	this.color = color;
    }

    public Coordinates getStartCoordinates() {
	return startCoordinates;
    }
    public void setStartCoordinates(Coordinates startCoordinates) {
	this.startCoordinates = startCoordinates;
    }
    public Coordinates getEndCoordinates() {
	return endCoordinates;
    }
    public void setEndCoordinates(Coordinates endCoordinates) {
	this.endCoordinates = endCoordinates;
    }
    public int getDirection() {
	return direction;
    }
    public void setDirection(int direction) {
	this.direction = direction;
    }
    public Color getColor() {
	return color;
    }

    /**
     * Rounds half up to the given number of decimals, so 72.12489 becomes
     * 72.125 for 3 places and a residue such as 3.3E-15 becomes 0.
     */
    public static double round(double value, int places) {
	double scale = Math.pow(10, places);
	return Math.round(value * scale) / scale;
    }
}
