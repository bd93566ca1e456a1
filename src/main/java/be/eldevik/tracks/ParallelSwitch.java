package be.eldevik.tracks;

import be.eldevik.Coordinates;
import be.eldevik.Flippable;

/**
 * This class creates a ParallelSwitch object and contains all its relevant
 * information and methods.
 */
public class ParallelSwitch extends Switch implements Flippable {

    private Coordinates switchTrackEndCoordinates;

    public ParallelSwitch() {
	super(StraightTrackPiece.MEDIUM_STRAIGHT_LENGTH, "Parallel Switch", false);
    }

    public static void plotForCoordinates(ParallelSwitch trackPiece,
					  Coordinates coordinates,
					  int direction) {
	Coordinates straightCoords =
	    StraightTrackPiece.plotForCoordinates(trackPiece,
						  coordinates, direction);

	// The diagonal of a 72 by 22 box, about 75.29, used as the length of the branch track.
	final double switchTrackLength = Math.sqrt(Math.pow(72, 2) +
						   Math.pow(22, 2));
        Coordinates coords;
	// The branch is turned 17 degrees, the box's diagonal angle, to one side of direction, or to
	// the other side when flipped, then offset from the start.
	if (trackPiece.isFlipped())
	    coords = StraightTrackPiece.rotate
		(new Coordinates(switchTrackLength, 0), direction - 17);
	else
	    coords = StraightTrackPiece.rotate
		(new Coordinates(switchTrackLength, 0), direction + 17);

	coords.setX(coordinates.getX() + coords.getX());
	coords.setY(coordinates.getY() + coords.getY());

	trackPiece.setEndCoordinates(straightCoords);
	trackPiece.setSwitchEndCoordinates(coords);

	// When rotated, only the switch end is moved back by the straight's full length; the straight
	// end stays where it is.
	if (trackPiece.isRotated()) {
	    // Calculate shift the coordinates up or down
	    final double shiftX = straightCoords.getX() - coordinates.getX();
	    final double shiftY = straightCoords.getY() - coordinates.getY();

	    // Shift only switch end coordinates
	    trackPiece.setSwitchEndCoordinates
		(new Coordinates(coords.getX() - shiftX, coords.getY()
				 - shiftY));
	}	
    }    
    @Override
    public Coordinates getSwitchEndCoordinates() {
	return switchTrackEndCoordinates;
    }
    public void setSwitchEndCoordinates
    (final Coordinates switchTrackEndCoordinates) {
	this.switchTrackEndCoordinates = switchTrackEndCoordinates;
    }
}
