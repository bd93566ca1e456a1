/*
 * Models a switch whose main track and branch track leave the start point 9 degrees to either side
 * of the heading, with an optional reversed layout that can also be shifted sideways.
 * plotForCoordinates must be called before the coordinates of this piece, or of the branch
 * returned by getSwitchingTrack, mean anything; each call rewrites both from the rotated and
 * nudged flags. The nudge methods only change a flag, which plotForCoordinates reads on its next
 * call.
 */
package be.eldevik.tracks;

import be.eldevik.Coordinates;

import java.awt.Color;

public class SwitchingTrack extends Switch implements Nudgeable
{
  public static int SWITCHING_TRACK_LENGTH = 76;
  private boolean nudged;

  /**
   * One branch instance lives as long as this object, and getSwitchingTrack hands out that same
   * instance, so callers see coordinates set by later plots; plotting uses this switch's length,
   * not the branch's own.
   */
  private StraightTrackPiece switchingTrack = new StraightTrackPiece(SwitchingTrack.SWITCHING_TRACK_LENGTH, "Switching Track", Color.black);

  public SwitchingTrack()
  {
    this(SWITCHING_TRACK_LENGTH, "Switching Track", false);
  }

  public SwitchingTrack(int length, String label, boolean rotated)
  {
    super(length, label, rotated);
  }


  public void plotForCoordinates(Coordinates startCoordinates, int direction)
  {
    // Both end points use this switch's length and differ only in angle, at -9 and +9 degrees from
    // the heading.
    Coordinates plottedCoordinates = StraightTrackPiece.plotForCoordinates(this, startCoordinates, (direction - 9));
    Coordinates switchingTrackCoordinates = StraightTrackPiece.plotForCoordinates(this, startCoordinates, (direction + 9));

    // Unrotated, the main track takes the -9 end and the branch takes the +9 end, both starting at
    // the given start; the nudged flag is ignored in this case.
    if (!isRotated())
    {
      setEndCoordinates(plottedCoordinates);
      setStartCoordinates(startCoordinates);

      switchingTrack.setStartCoordinates(startCoordinates);
      switchingTrack.setEndCoordinates(switchingTrackCoordinates);
    }
    else if (!isNudged())
    {
      setStartCoordinates(startCoordinates);
      setEndCoordinates(switchingTrackCoordinates);

      switchingTrack.setStartCoordinates(switchingTrackCoordinates);
      // Rotated, the main track runs to the +9 end, and the branch starts there and heads back at
      // the opposite of the -9 angle, so the two tracks meet at the far end instead of at the
      // start.
      Coordinates rotatedSwitchingTrackCoordinates = StraightTrackPiece.plotForCoordinates(this, switchingTrackCoordinates, (direction - 180 - 9));
      switchingTrack.setEndCoordinates(rotatedSwitchingTrackCoordinates);
    }
    else
    {
      // Shift the whole piece sideways, perpendicular to the direction of travel
      double nudgeX = Math.cos(Math.toRadians(direction + 90)) * 24;
      // Example: direction 0 gives offsets of about (0, 24), so every point moves 24 units down in
      // y; direction 90 gives about (-24, 0), so every point moves 24 units up in x.
      double nudgeY = Math.sin(Math.toRadians(direction + 90)) * 24;

      setStartCoordinates(new Coordinates(startCoordinates.getX() - nudgeX, startCoordinates.getY() - nudgeY));
      setEndCoordinates(new Coordinates(switchingTrackCoordinates.getX() - nudgeX, switchingTrackCoordinates.getY() - nudgeY));

      switchingTrack.setStartCoordinates(new Coordinates(switchingTrackCoordinates.getX() - nudgeX, switchingTrackCoordinates.getY() - nudgeY));
      // The branch end is computed from the unshifted point and shifted afterwards, the same as
      // every other point in this case.
      Coordinates rotatedSwitchingTrackCoordinates = StraightTrackPiece.plotForCoordinates(this, switchingTrackCoordinates, (direction - 180 - 9));
      switchingTrack.setEndCoordinates(new Coordinates(rotatedSwitchingTrackCoordinates.getX() - nudgeX, rotatedSwitchingTrackCoordinates.getY() - nudgeY));
    }
  }

  public StraightTrackPiece getSwitchingTrack()
  {
    return switchingTrack;
  }

  @Override
  public void setNudged(boolean nudged)
  {
    this.nudged = nudged;
  }

  @Override
  public boolean isNudged()
  {
    return nudged;
  }

  @Override
  public void nudge()
  {
    // Each call toggles the flag, so two calls restore the layout; setNudged sets the flag
    // directly instead.
    nudged = !nudged;
  }

}
