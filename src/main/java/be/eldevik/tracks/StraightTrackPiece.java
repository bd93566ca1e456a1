/*
 * Models a straight track piece by its length and supplies the geometry for straight runs.
 * plotForCoordinates finds an end point by rotating the vector (length, 0) by the heading in
 * degrees, using the rotate helpers, and then adding the start point. It also serves Switch pieces
 * by borrowing their length.
 */
package be.eldevik.tracks;

import be.eldevik.Coordinates;

import java.awt.Color;

public class StraightTrackPiece extends TrackPiece
{
  public static final int MINI_STRAIGHT_LENGTH = 27;
  public static final int SHORT_STRAIGHT_LENGTH = 54;
  public static final int LONG_STRAIGHT_LENGTH = 108;
  public static final int MEDIUM_STRAIGHT_LENGTH = 72;
  public static final int MIDDLE_STRAIGHT_LENGTH = 36;
  public static final float CROSS_TRACK_LENGTH = 58.5F;
  /**
   * Stored as given; the constructors apply no check, so zero or negative lengths pass through.
   */
  private float length;


  public StraightTrackPiece()
  {
    // The default piece has length zero, so plotting it returns the start point unchanged.
    this(0, "Straight Track Piece");
  }

  public StraightTrackPiece(float length, String label)
  {
    this(length, label, Color.black);
  }

  public StraightTrackPiece(float length, String label, Color color)
  {
    super(label, 0, color);

    this.length = length;
  }

  public float getLength()
  {
    return length;
  }

  public static Coordinates plotForCoordinates(TrackPiece trackPiece, Coordinates startCoordinates, int direction)
  {
    StraightTrackPiece straightTrackPiece;
    // Only straight pieces and switches have a plottable length here; any other type yields null,
    // so callers must handle a null result.
    if (trackPiece instanceof StraightTrackPiece)
    {
      straightTrackPiece = (StraightTrackPiece) trackPiece;
    }
    else if (trackPiece instanceof Switch)
    {
      // A switch is wrapped in a temporary unlabelled straight piece of the same length, so only
      // its straight length is plotted.
      straightTrackPiece = new StraightTrackPiece(((Switch) trackPiece).getLength(), "");
    }
    else
    {
      return null;
    }
    // Worked example: length 54, direction 90 and start (10, 20) give the vector (54, 0), which
    // rotates to (0, 54) after rounding and is then moved to (10, 74).
    Coordinates coords = new Coordinates(straightTrackPiece.getLength(), 0);
    Coordinates rotatedCoords = rotate(coords, direction);

    rotatedCoords.setX(rotatedCoords.getX() + startCoordinates.getX());
    rotatedCoords.setY(rotatedCoords.getY() + startCoordinates.getY());

    return rotatedCoords;
  }

  public static Coordinates rotate(Coordinates coords, int direction)
  {
    // Rotating about the origin lets a caller turn a relative offset before translating it.
    return rotate(coords, new Coordinates(0, 0), direction);
  }

  // Rotates coords around centerCoords by direction degrees, rounded to 3 decimals.
  public static Coordinates rotate(Coordinates coords, Coordinates centerCoords, int direction)
  {
    double[] plottedCoordinates = new double[2];

    double theta = Math.toRadians(direction);

    // Subtracting the centre first and adding it back at the end turns the rotation about the
    // origin into a rotation about any point; positive degrees turn from +x toward +y.
    double tempx = coords.getX() - centerCoords.getX();
    double tempy = coords.getY() - centerCoords.getY();

    plottedCoordinates[0] = round(tempx * Math.cos(theta) - tempy * Math.sin(theta), 3);
    plottedCoordinates[1] = round((tempx * Math.sin(theta) + tempy * Math.cos(theta)), 3);

    return new Coordinates(plottedCoordinates[0] + centerCoords.getX(), plottedCoordinates[1] + centerCoords.getY());
  }
}
