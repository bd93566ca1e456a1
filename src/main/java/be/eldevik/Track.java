/*
 * Holds one track's drawing state: its start and current position, its starting and current
 * heading in degrees, a list of pieces, an ID and a flip flag. The current position and heading
 * stay unset (null and -1) until something assigns them, and until then the getters fall back to
 * the start values. clearTrack puts both back into that unset state. addPiece moves the current
 * heading in 45-degree steps for curved pieces and for nudged curved switches.
 */
package be.eldevik;

import be.eldevik.tracks.CurvedSwitch;
import be.eldevik.tracks.CurvedTrackPiece;
import be.eldevik.tracks.TrackPiece;

import java.util.ArrayList;

public class Track {
    private int trackID;
    private Coordinates startCoordinates;
    /**
     * Null until setCoordinates is called; getCoordinates then returns startCoordinates, and
     * clearTrack sets this back to null.
     */
    private Coordinates coordinates;
    private int initialDirection;   // Direction the track will start
    /**
     * -1 marks "no current heading"; getDirection returns initialDirection while this holds -1.
     */
    private int direction = -1;
    private ArrayList<TrackPiece> trackPieces;
    private boolean flipped;

    public Track() {
        this.trackPieces = new ArrayList<>();
        this.flipped = false;
        startCoordinates = new Coordinates(0.0, 0.0);
    }

    public Coordinates getCoordinates() {
        if (coordinates != null) {
            return coordinates;
        } else {
            return startCoordinates;
        }
    }

    /**
     * Starts from getDirection, so the first piece turns from initialDirection, and stores the
     * heading that results from the piece's type and flags.
     */
    public void addPiece(TrackPiece trackPiece) {

        // update direction
        direction = getDirection();

        // Curved pieces influences the location of the next piece
        if (trackPiece instanceof CurvedTrackPiece) {

            // take the flip of this track piece into account
            if (((Flippable)trackPiece).isFlipped()) {
                direction -= 45;

                if (direction < 0) {
                    direction += 360;
                }
            } else {
                direction += 45;
            }

            direction = direction % 360;
        }

        // Curved Switch
        if (trackPiece instanceof CurvedSwitch) {
            if (((CurvedSwitch)trackPiece).isNudged()) {
                if (((CurvedSwitch)trackPiece).isFlipped()) {
                    direction -= 45;
                } else  {
                    direction += 45;
                }
            }
        }
    }

    /**
     * Formats the current position, or the start position when none is set, as "x, y".
     */
    public String getLocation() {
        return this.getCoordinates().getX() + ", " + this.getCoordinates().getY();
    }

    public ArrayList<TrackPiece> getTrackPieces() {
        return trackPieces;
    }

    public Coordinates getStartCoordinates() {
        return startCoordinates;
    }

    public void setStartCoordinates(Coordinates startCoordinates) {
        this.startCoordinates = startCoordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public int getInitialDirection() {
        return initialDirection;
    }

    public void setInitialDirection(int initialDirection) {
        this.initialDirection = initialDirection;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        if (direction != -1) {
            return direction;
        } else {
            return initialDirection;
        }
    }

    public int getTrackID() {
        return trackID;
    }

    public void setTrackID(int trackID) {
        this.trackID = trackID;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void flip() {
        this.flipped = !flipped;
    }

    /**
     * After this call, getDirection and getCoordinates report the initial direction and the start
     * coordinates again.
     */
    public void clearTrack() {
        setDirection(-1);
        setCoordinates(null);
    }

}
