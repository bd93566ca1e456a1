/*
 * Models a switch whose straight branch and curved branch share one start. plotForCoordinates
 * takes the curve end and the rhombus point from CurvedTrackPiece's helper and the straight end
 * from StraightTrackPiece's helper. When the switch is both rotated and nudged, it then turns all
 * four points by 45 degrees about the straight's midpoint and shifts them so the curve end lands
 * on the given coordinates. The Nudgeable methods toggle the nudged flag that gates this step.
 */
package be.eldevik.tracks;

import be.eldevik.Coordinates;
import be.eldevik.CurvedTrack;
import be.eldevik.Flippable;

/**
 * This class creates a CurvedSwitch object and contains all its relevant
 * information and methods.
 */
public class CurvedSwitch extends Switch implements Flippable, Nudgeable,
    CurvedTrack {

    private int radius;
    private boolean nudged;
    private Coordinates overCoordinates;
    private Coordinates curveEndCoordinates;
    
    /**
     * This shorter form builds a switch that is neither flipped nor rotated.
     */
    public CurvedSwitch(int length, int radius, int direction, String label) {
	this(length, radius, direction, false, false, label);
    }
    public CurvedSwitch(int length, int radius, int direction, boolean flipped,
			boolean rotated, String label) {
	// Length and rotation go to Switch. The flip flag is set here because the curve helper reads
	// it back through Flippable when plotting.
	super(length, label, rotated);
	setDirection(direction);
	setFlipped(flipped);
	this.radius = radius;
    }

    public void plotForCoordinates(Coordinates coordinates, int direction) {
	// Get the plotted coordinates of the curved part of the switch
	double[] plottedCurveCoordinates = CurvedTrackPiece.plotForCoordinates
	    (this, coordinates, direction);
	setOverCoordinates
	    (new Coordinates(plottedCurveCoordinates[2],
			     plottedCurveCoordinates[3]));
	setSwitchEndCoordinates
	    (new Coordinates(plottedCurveCoordinates[0],
			     plottedCurveCoordinates[1]));

	// Get the plotted coordinates of the other part (straight, default)
	Coordinates plottedStraightCoordinates =
	    StraightTrackPiece.plotForCoordinates(this, coordinates, direction);
	setEndCoordinates(plottedStraightCoordinates);
	
	if (isRotated() && isNudged()) {
	    int rotation;
	    if (isFlipped()) rotation = -45;
	    else             rotation = 45;

	    // Calculate center coordinates of the switch
	    final double middleX = coordinates.getX() +
		(plottedStraightCoordinates.getX()
		 - coordinates.getX()) / 2;
	    final double middleY = coordinates.getY() +
		(plottedStraightCoordinates.getY()
		 - coordinates.getY()) / 2;	    
	    final Coordinates centerCoordinates =
		new Coordinates(middleX, middleY);

	    // Rotate all relevant points
	    setSwitchEndCoordinates
		(StraightTrackPiece.rotate
		 (this.getSwitchEndCoordinates(), centerCoordinates, rotation));
	    setOverCoordinates
		(StraightTrackPiece.rotate
		 (this.getOverCoordinates(), centerCoordinates, rotation));
	    setEndCoordinates
		(StraightTrackPiece.rotate
		 (plottedStraightCoordinates, centerCoordinates, rotation));
	    setStartCoordinates
		(StraightTrackPiece.rotate
		 (coordinates, centerCoordinates, rotation));

	    // Shift all points so the switch end lands on the given coordinates
	    final double shiftX = coordinates.getX()
		- this.getSwitchEndCoordinates().getX();
	    final double shiftY = coordinates.getY()
		- this.getSwitchEndCoordinates().getY();
	    setSwitchEndCoordinates
		(new Coordinates(this.getSwitchEndCoordinates().getX() + shiftX,
				 this.getSwitchEndCoordinates().getY() + shiftY));
	    setOverCoordinates
		(new Coordinates(this.getOverCoordinates().getX() + shiftX,
				 this.getOverCoordinates().getY() + shiftY));
	    setEndCoordinates
		(new Coordinates(this.getEndCoordinates().getX() + shiftX,
				 this.getEndCoordinates().getY() + shiftY));
	    setStartCoordinates
		(new Coordinates(this.getStartCoordinates().getX() + shiftX,
				 this.getStartCoordinates().getY() + shiftY));
	}
    }

    @Override
    public int getRadius() {
	return radius;
    }
    public Coordinates getOverCoordinates() {
	return overCoordinates;
    }
    public void setOverCoordinates(final Coordinates overCoordinates) {
	this.overCoordinates = overCoordinates;
    }
    @Override
    public Coordinates getSwitchEndCoordinates() {
	return curveEndCoordinates;
    }
    public void setSwitchEndCoordinates
    (final Coordinates curveEndCoordinates) {
	this.curveEndCoordinates = curveEndCoordinates;
    }
    @Override
    public void setNudged(boolean nudged) {
	this.nudged = nudged;
    }
    @Override
    public boolean isNudged() {
	return nudged;
    }
    @Override
    public void nudge() {
	// This toggles the flag; during plotting it only changes the result for a rotated switch.
	nudged = !nudged;
    }
}
