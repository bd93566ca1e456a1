package be.eldevik.tracks;

import be.eldevik.Coordinates;
import be.eldevik.Rotatable;

import java.awt.Color;

/**
 * The base of every switch: a straight of the given length that owns a
 * branch track, found by its ID.
 */
public class Switch extends TrackPiece implements Rotatable {

    private int length;
    private int id;
    private boolean flipped;
    private boolean rotated;

    public Switch(int length, String label, boolean rotated) {
	super(label, 2, Color.black);
	this.length = length;
	this.rotated = rotated;
    }

    public int getLength() {
	return length;
    }
    public int getId() {
	return id;
    }
    public void setId(int id) {
	this.id = id;
    }
    public boolean isFlipped() {
	return flipped;
    }
    public void setFlipped(boolean flipped) {
	this.flipped = flipped;
    }
    public void flip() {
	flipped = !flipped;
    }
    @Override
    public boolean isRotated() {
	return rotated;
    }
    @Override
    public void rotate() {
	rotated = !rotated;
    }

    /**
     * Where the branch leaves the switch; the subclasses that plot a branch
     * end of their own override this.
     */
    public Coordinates getSwitchEndCoordinates() {
	return getEndCoordinates();
    }
}
