/*
 * Keeps a list of tracks, each built from a string of piece letters and modifier marks typed into
 * its own text field, and turns each edit of that text into added, removed or changed pieces.
 * After each edit, drawTrack walks the edited track's pieces in order and plots each from the
 * track's running coordinates and direction. When it reaches a switch, a criss-cross or a double
 * track, it gives the branch or parallel track a start point and direction and draws that track
 * recursively. Branch and parallel tracks get the lowest unused ID from addSwitchTrack, and the
 * placing piece keeps that ID. setUI must come before any edit or reset, because adding, removing
 * and drawing all call the UI.
 */
package be.eldevik;

import be.eldevik.tracks.CrissCrossTrack;
import be.eldevik.tracks.CrossTrack;
import be.eldevik.tracks.CurvedSwitch;
import be.eldevik.tracks.CurvedTrackPiece;
import be.eldevik.tracks.DoubleCurvedTrack;
import be.eldevik.tracks.DoubleStraightTrack;
import be.eldevik.tracks.LargeCurve;
import be.eldevik.tracks.LongCurvedSwitch;
import be.eldevik.tracks.LongStraight;
import be.eldevik.tracks.MediumStraight;
import be.eldevik.tracks.MiddleStraight;
import be.eldevik.tracks.MiniStraight;
import be.eldevik.tracks.Nudgeable;
import be.eldevik.tracks.ParallelSwitch;
import be.eldevik.tracks.ShortCurve;
import be.eldevik.tracks.ShortCurvedSwitch;
import be.eldevik.tracks.ShortDoubleCurvedTrack;
import be.eldevik.tracks.ShortStraight;
import be.eldevik.tracks.StraightTrackPiece;
import be.eldevik.tracks.Switch;
import be.eldevik.tracks.SwitchingTrack;
import be.eldevik.tracks.TrackPiece;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Listens both to the layout reset button and to every piece field's document; each document's
 * "owner" property must hold the TrackPiecesField whose track ID picks the track being edited, or
 * the cast fails.
 */
public class TrackController implements ActionListener, DocumentListener {

    /**
     * Track IDs stay unique because new tracks only ever take the lowest ID not already in this
     * list.
     */
    ArrayList<Track> tracks = new ArrayList<>();
    /**
     * Stays null until setUI is called.
     */
    TrackBuilderUI trackBuilderUI;

    /**
     * Stores the given list itself rather than a copy of it.
     */
    public void setTracks(ArrayList<Track> tracks) {
        this.tracks = tracks;
    }

    public void setUI(TrackBuilderUI trackBuilderUI) {
        this.trackBuilderUI = trackBuilderUI;
    }

    /**
     * Re-plots one track from its first piece; the recursive calls for branches run in the middle
     * of the loop, so a branch is drawn as soon as the piece that feeds it has been placed.
     */
    private void drawTrack(int trackID) {
        Track track = getTrackWithId(trackID);
        track.clearTrack();
        // Holds the parallel track of the current run of consecutive double-track pieces; any
        // piece that is not a DoubleTrack resets it to null.
        Track currentDoubleTrack = null;
        for (TrackPiece trackPiece : track.getTrackPieces()) {

            // Every piece starts where the previous one ended, because each branch below moves the
            // track's coordinates to the piece's end.
            trackPiece.setStartCoordinates(track.getCoordinates());
            if (trackPiece instanceof DoubleStraightTrack) {
                ((DoubleStraightTrack) trackPiece).plotForCoordinates(track.getCoordinates(), track.getDirection());
                // A nudged double straight continues the main track from the end of its parallel
                // line instead of its own end.
                if (((DoubleStraightTrack) trackPiece).isNudged()) {
                    track.setCoordinates(((DoubleStraightTrack) trackPiece).getParallelTrack().getEndCoordinates());
                } else {
                    track.setCoordinates(trackPiece.getEndCoordinates());
                }

            } else if (trackPiece instanceof DoubleCurvedTrack) {
                ((DoubleCurvedTrack) trackPiece).plotForCoordinates(track.getCoordinates(), track.getDirection());
                // A flipped double curve likewise continues from its parallel line's end.
                if (((Flippable) trackPiece).isFlipped()) {
                    track.setCoordinates(new Coordinates(((DoubleCurvedTrack) trackPiece).getParallelTrack().getEndCoordinates().getX(), ((DoubleCurvedTrack) trackPiece).getParallelTrack().getEndCoordinates().getY()));
                } else {
                    track.setCoordinates(new Coordinates(trackPiece.getEndCoordinates().getX(), trackPiece.getEndCoordinates().getY()));
                }

            } else if (trackPiece instanceof CurvedTrackPiece) {
                // The returned array holds the end point in its first two slots and the over point
                // in the next two.
                double[] coords = CurvedTrackPiece.plotForCoordinates(((CurvedTrack) trackPiece), track.getCoordinates(), track.getDirection());
                ((CurvedTrackPiece) trackPiece).setOverCoordinates(new Coordinates(coords[2], coords[3]));
                trackPiece.setEndCoordinates(new Coordinates(coords[0], coords[1]));
                track.setCoordinates(new Coordinates(coords[0], coords[1]));
            } else if (trackPiece instanceof ParallelSwitch) {
                ParallelSwitch.plotForCoordinates(((ParallelSwitch) trackPiece), track.getCoordinates(), track.getDirection());
                // The switch's ID must name an existing track; that branch track starts at the
                // switch's diverging end.
                Track switchTrack = getTrackWithId(((ParallelSwitch) trackPiece).getId());
                switchTrack.setStartCoordinates(new Coordinates(((ParallelSwitch) trackPiece).getSwitchEndCoordinates().getX(), ((ParallelSwitch) trackPiece).getSwitchEndCoordinates().getY()));
                setDirection(switchTrack, trackPiece, track.getDirection());
                track.setCoordinates(trackPiece.getEndCoordinates());
            } else if (trackPiece instanceof SwitchingTrack) {
                ((SwitchingTrack) trackPiece).plotForCoordinates(track.getCoordinates(), track.getDirection());
                Track switchTrack = getTrackWithId(((SwitchingTrack) trackPiece).getId());
                switchTrack.setStartCoordinates(new Coordinates(((SwitchingTrack) trackPiece).getSwitchingTrack().getEndCoordinates().getX(), ((SwitchingTrack) trackPiece).getSwitchingTrack().getEndCoordinates().getY()));
                // A rotated switching track sends its branch out with 180 added to the main
                // direction; setDirection then applies its own offsets on top.
                if (((SwitchingTrack) trackPiece).isRotated()) {
                    setDirection(switchTrack, trackPiece, track.getDirection() + 180);
                } else {
                    setDirection(switchTrack, trackPiece, track.getDirection());
                }
                track.setCoordinates(trackPiece.getEndCoordinates());
            } else if (trackPiece instanceof CrossTrack) {
                ((CrossTrack) trackPiece).plotForCoordinates(track.getCoordinates(), track.getDirection());
                track.setCoordinates(trackPiece.getEndCoordinates());
            } else if (trackPiece instanceof CrissCrossTrack) {
                ((CrissCrossTrack) trackPiece).plotForCoordinates(track.getCoordinates(), track.getDirection());
                // The criss-cross branch starts at the end of its cross track and leaves at 45
                // less than the main direction.
                Track switchTrack = getTrackWithId(((CrissCrossTrack) trackPiece).getId());
                switchTrack.setStartCoordinates(new Coordinates(((CrissCrossTrack) trackPiece).getCrossTrack().getEndCoordinates().getX(), ((CrissCrossTrack) trackPiece).getCrossTrack().getEndCoordinates().getY()));
                setDirection(switchTrack, trackPiece, track.getDirection() - 45);
                track.setCoordinates(trackPiece.getEndCoordinates());
            } else if (trackPiece instanceof StraightTrackPiece) {
                Coordinates coordinates = StraightTrackPiece.plotForCoordinates(trackPiece, track.getCoordinates(), track.getDirection());
                trackPiece.setEndCoordinates(coordinates);
                track.setCoordinates(coordinates);
            } else if (trackPiece instanceof CurvedSwitch) {
                ((CurvedSwitch) trackPiece).plotForCoordinates(track.getCoordinates(), track.getDirection());
                Track switchTrack = getTrackWithId(((CurvedSwitch) trackPiece).getId());
                // A nudged curved switch starts its branch at the switch's own start point rather
                // than at its diverging end.
                if (((CurvedSwitch) trackPiece).isNudged()) {
                    switchTrack.setStartCoordinates(new Coordinates(trackPiece.getStartCoordinates().getX(), trackPiece.getStartCoordinates().getY()));
                } else {
                    switchTrack.setStartCoordinates(new Coordinates(((CurvedSwitch) trackPiece).getSwitchEndCoordinates().getX(), ((CurvedSwitch) trackPiece).getSwitchEndCoordinates().getY()));
                }
                setDirection(switchTrack, trackPiece, track.getDirection());
                track.setCoordinates(new Coordinates(trackPiece.getEndCoordinates().getX(), trackPiece.getEndCoordinates().getY()));
            }
            track.addPiece(trackPiece);
            // The previous piece picks the parallel track: after a parallel switch, the switch's
            // branch serves as the parallel track; after another double track, the run's track is
            // reused; otherwise the stored ID is reused, or a new track is made. In each case the
            // parallel track starts at this piece's parallel-line end, so in a run "II" it ends up
            // starting at the second piece's parallel end.
            if (trackPiece instanceof DoubleTrack) {
                TrackPiece lastTrackPiece = null;
                int index = track.getTrackPieces().indexOf(trackPiece);
                if (index > 0) {
                    lastTrackPiece = track.getTrackPieces().get(index - 1);
                }
                if (lastTrackPiece instanceof ParallelSwitch) {
                    Track otherTrack = getTrackWithId(((ParallelSwitch) lastTrackPiece).getId());
                    otherTrack.setStartCoordinates(((DoubleTrack) trackPiece).getParallelTrack().getEndCoordinates());
                    otherTrack.setInitialDirection(track.getDirection());
                    currentDoubleTrack = otherTrack;
                    ((DoubleTrack) trackPiece).setParallelTrackID(currentDoubleTrack.getTrackID());
                } else if (lastTrackPiece instanceof DoubleTrack) {
                    // Only links the piece when a parallel track was set for the run by an earlier
                    // piece.
                    if (currentDoubleTrack != null) {
                        currentDoubleTrack.setStartCoordinates(((DoubleTrack) trackPiece).getParallelTrack().getEndCoordinates());
                        currentDoubleTrack.setInitialDirection(track.getDirection());
                        ((DoubleTrack) trackPiece).setParallelTrackID(currentDoubleTrack.getTrackID());
                    }
                } else {
                    // An ID of 0 means no parallel track has been assigned yet; a new one is also
                    // taken when the assigned one went with a deleted parallel switch.
                    // addSwitchTrack takes the lowest free ID, so this depends on track 0 already
                    // existing.
                    if (((DoubleTrack) trackPiece).getParallelTrackID() == 0 || getTrackWithId(((DoubleTrack) trackPiece).getParallelTrackID()) == null) {
                        currentDoubleTrack = addSwitchTrack();
                        ((DoubleTrack) trackPiece).setParallelTrackID(currentDoubleTrack.getTrackID());
                    } else {
                        currentDoubleTrack = getTrackWithId(((DoubleTrack) trackPiece).getParallelTrackID());
                    }
                    currentDoubleTrack.setStartCoordinates(((DoubleTrack) trackPiece).getParallelTrack().getEndCoordinates());
                    currentDoubleTrack.setInitialDirection(track.getDirection());
                }
            } else {
                currentDoubleTrack = null;
            }
            // Each branch or parallel track is redrawn right after its piece, so a run of two
            // double tracks draws its shared parallel track twice, and the second drawing is the
            // one that remains.
            if (trackPiece instanceof Switch) {
                drawTrack(((Switch) trackPiece).getId());
            } else if (trackPiece instanceof DoubleTrack) {
                drawTrack(((DoubleTrack) trackPiece).getParallelTrackID());
            } else if (trackPiece instanceof CrissCrossTrack) {
                drawTrack(((CrissCrossTrack) trackPiece).getId());
            }
        }
        // Every drawTrack call, nested ones included, passes the whole track list to the UI.
        trackBuilderUI.updateTracks(tracks);
    }

    /**
     * Works out a branch's starting direction in degrees. For a flippable curved piece, flipped,
     * rotated and nudged, 30 gives 30-45-90-90 = -195, plus 360 gives 165. Not flipped but
     * rotated, 300 gives 300+45+90 = 435, and the modulo gives 75.
     */
    private void setDirection(Track track, TrackPiece trackPiece, int direction) {
        if (trackPiece instanceof CurvedTrack && trackPiece instanceof Flippable) {
            if (((Flippable) trackPiece).isFlipped()) {
                direction -= 45;
                if (trackPiece instanceof Rotatable && ((Rotatable) trackPiece).isRotated()) {
                    direction -= 90;
                    if (trackPiece instanceof Nudgeable && ((Nudgeable) trackPiece).isNudged()) {
                        direction -= 90;
                    }
                }
                // One added 360 is enough for any direction of 0 or more, since at most 225 is
                // taken off.
                if (direction < 0) {
                    direction += 360;
                }
            } else {
                direction += 45;
                if (trackPiece instanceof Rotatable && ((Rotatable) trackPiece).isRotated()) {
                    direction += 90;
                    if (trackPiece instanceof Nudgeable && ((Nudgeable) trackPiece).isNudged()) {
                        direction += 90;
                    }
                }
            }
            // Brings sums of 360 or more back into the 0..359 range.
            direction %= 360;
        }
        // A piece that is both a parallel switch and a flippable curved track gets both
        // adjustments, in this order.
        if (trackPiece instanceof ParallelSwitch) {
            if (((ParallelSwitch) trackPiece).isRotated()) {
                direction -= 180;
                if (direction < 0) {
                    direction += 360;
                }
            }
            direction %= 360;
        }
        track.setInitialDirection(direction);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // The button is matched only by its exact text; any other source is ignored.
        if (source instanceof JButton && ((JButton) source).getText().equals("Delete Layout")) {
            // Removes the field of every track, track 0 included, before the list is replaced.
            for (int i = 0; i < tracks.size(); i++) {
                trackBuilderUI.removeSwitchTrackField(tracks.get(i).getTrackID());
            }
            tracks = new ArrayList<>();
            // With the list empty, the lowest free ID is 0, so this recreates track 0 and its
            // field, and drawing it refreshes the UI with the single empty track.
            addSwitchTrack();
            drawTrack(0);
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        Object owner = e.getDocument().getProperty("owner");
        Track track = getTrackWithId(((TrackPiecesField) owner).getTrackID());
        char[] trackText = null;
        char[] fullTrackText = null;
        try {
            // The inserted text is read for the new characters, and the whole text is read so that
            // modifiers before the offset can be counted.
            trackText = e.getDocument().getText(e.getOffset(), e.getLength()).toCharArray();
            fullTrackText = e.getDocument().getText(0, e.getDocument().getLength()).toCharArray();
        } catch (BadLocationException e1) {
            e1.printStackTrace();
        }
        // Text index minus adjust gives the piece index. For example, in "E'B", text offset 3 maps
        // to piece index 2.
        int adjust = countNonPieces(fullTrackText, e.getOffset());
        // Counts only the pieces inserted so far in this event, so modifier marks and unmapped
        // characters in pasted text do not shift later piece indices.
        int charPos = 0;
        for (char trackChar : trackText) {
            if (trackChar == '\'') {
                // A mark applies to the piece just before it. Typing "'" after "E" gives offset 1
                // and adjust 0, so the index is 1+0-1-0 = 0, which is the E.
                TrackPiece trackPiece = track.getTrackPieces().get(e.getOffset() + charPos - 1 - adjust);
                if (trackPiece instanceof Flippable) {
                    ((Flippable) trackPiece).flip();
                    // The track's own flip is toggled too, and new curved pieces and curved
                    // switches check it before they are added.
                    track.flip();
                } else if (trackPiece instanceof Nudgeable) {
                    ((Nudgeable) trackPiece).nudge();
                }
            } else if (trackChar == '"') {
                TrackPiece trackPiece = track.getTrackPieces().get(e.getOffset() + charPos - 1 - adjust);
                if (trackPiece instanceof Rotatable) {
                    ((Rotatable) trackPiece).rotate();
                }
            } else if (trackChar == '|') {
                TrackPiece trackPiece = track.getTrackPieces().get(e.getOffset() + charPos - 1 - adjust);
                if (trackPiece instanceof Nudgeable) {
                    ((Nudgeable) trackPiece).nudge();
                }
            } else {
                // Lower-case letters map the same as upper case. Characters with no mapping give
                // null and are skipped.
                TrackPiece trackPiece = mapCharToTrackPiece(trackChar);
                if (trackPiece == null) {
                    continue;
                }
                // The new piece takes the track's current direction at insertion; drawTrack later
                // plots it again from the running direction.
                trackPiece.setDirection(track.getDirection());
                if ((trackPiece instanceof CurvedTrackPiece || trackPiece instanceof CurvedSwitch) && track.isFlipped()) {
                    ((Flippable) trackPiece).flip();
                }
                // A switch or criss-cross gets its branch track, with the lowest free ID and a new
                // field, as soon as it is typed.
                if (trackPiece instanceof Switch || trackPiece instanceof CrissCrossTrack) {
                    Track switchTrack = addSwitchTrack();
                    if (trackPiece instanceof Switch) {
                        ((Switch) trackPiece).setId(switchTrack.getTrackID());
                    } else {
                        ((CrissCrossTrack) trackPiece).setId(switchTrack.getTrackID());
                    }
                }
                // Pasting "E'B" at offset 0 puts E at index 0, flips it, then puts B at 0+1-0 = 1.
                track.getTrackPieces().add(e.getOffset() + charPos - adjust, trackPiece);
                charPos++;
            }
        }
        // The whole track is redrawn from its first piece, not just from the edited position.
        drawTrack(track.getTrackID());
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        Object owner = e.getDocument().getProperty("owner");
        Track track = getTrackWithId(((TrackPiecesField) owner).getTrackID());
        char[] fullTrackText = null;
        // The removed characters come from the field's previous text, since the document no longer
        // holds them.
        String previousText = ((TrackPiecesField) owner).getPreviousText();
        String removedStr = "";
        if (previousText != null) {
            removedStr = previousText.substring(e.getOffset(), e.getOffset() + e.getLength());
        }
        try {
            fullTrackText = e.getDocument().getText(0, e.getDocument().getLength()).toCharArray();
        } catch (BadLocationException e1) {
        }
        // Same offset-to-piece-index mapping as in insertUpdate.
        int adjust = countNonPieces(fullTrackText, e.getOffset());
        // Only the first removed character decides whether this is a modifier removal. Removing a
        // mark calls the same flip, rotate or nudge method once more, as its insertion did;
        // deleting "'" from "E'" reaches index 0, the E.
        if (removedStr.toCharArray()[0] == '\'') {
            TrackPiece trackPiece = track.getTrackPieces().get(e.getOffset() - 1 - adjust);
            if (trackPiece instanceof Flippable) {
                ((Flippable) trackPiece).flip();
                track.flip();
            } else if (trackPiece instanceof Nudgeable) {
                ((Nudgeable) trackPiece).nudge();
            }
        } else if (removedStr.toCharArray()[0] == '"') {
            TrackPiece trackPiece = track.getTrackPieces().get(e.getOffset() - 1 - adjust);
            if (trackPiece instanceof Rotatable) {
                ((Rotatable) trackPiece).rotate();
            }
        } else if (removedStr.toCharArray()[0] == '|') {
            TrackPiece trackPiece = track.getTrackPieces().get(e.getOffset() - 1 - adjust);
            if (trackPiece instanceof Nudgeable) {
                ((Nudgeable) trackPiece).nudge();
            }
        } else {
            // Every removal takes the same index, because the list shifts left after each remove.
            // Removed characters that are no piece remove nothing.
            for (int i = 0; i < e.getLength(); i++) {
                if (!isPiece(removedStr.charAt(i))) {
                    continue;
                }
                TrackPiece pieceToRemove = track.getTrackPieces().get(e.getOffset() - adjust);
                // Removing a switch or a criss-cross also removes its branch track and any
                // branches nested under it.
                if (pieceToRemove instanceof Switch) {
                    // The switch's branch track goes with its field and any branches nested in it.
                    removeTrackWithID(((Switch) pieceToRemove).getId());
                } else if (pieceToRemove instanceof CrissCrossTrack) {
                    removeTrackWithID(((CrissCrossTrack) pieceToRemove).getId());
                } else if (pieceToRemove instanceof DoubleTrack) {
                    ArrayList<TrackPiece> trackPieces = track.getTrackPieces();
                    // The parallel track is removed only with the last double track left in its
                    // run, as the others in the run share it. After a parallel switch, the
                    // switch's branch is the parallel track and stays.
                    int index = e.getOffset() - adjust;
                    TrackPiece previousPiece = index > 0 ? trackPieces.get(index - 1) : null;
                    boolean runGoesOn = index + 1 < trackPieces.size() && trackPieces.get(index + 1) instanceof DoubleTrack;
                    if (!(previousPiece instanceof DoubleTrack) && !(previousPiece instanceof ParallelSwitch) && !runGoesOn) {
                        Track parallelTrack = getTrackWithId(((DoubleTrack) pieceToRemove).getParallelTrackID());
                        removeParallelTrack(((DoubleTrack) pieceToRemove));
                        // If the stored ID matches no track, parallelTrack is null and this
                        // removes nothing from the list.
                        tracks.remove(parallelTrack);
                    }
                }
                track.getTrackPieces().remove((e.getOffset() - adjust));
            }
        }
        // The edited track is redrawn; a removed branch no longer gets a drawTrack call because
        // its piece is gone.
        drawTrack(track.getTrackID());
    }

    /**
     * Attribute changes carry no piece text, so nothing is done here.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    /**
     * Serves for switch branches, parallel tracks and the main track 0 after a reset; the track
     * joins the list and gets a field with the same ID.
     */
    public Track addSwitchTrack() {
        Track switchTrack = new Track();
        int trackID = getFirstAvailableTrackID();
        switchTrack.setTrackID(trackID);
        tracks.add(switchTrack);
        trackBuilderUI.addSwitchTrackField(trackID);
        return switchTrack;
    }

    /**
     * Removes only the field; the caller takes the track out of the list.
     */
    private void removeSwitchTrackWithID(int trackID) {
        trackBuilderUI.removeSwitchTrackField(trackID);
    }

    /**
     * Removes only the parallel track's field; removeUpdate takes the track out of the list.
     */
    private void removeParallelTrack(DoubleTrack trackPiece) {
        trackBuilderUI.removeSwitchTrackField(trackPiece.getParallelTrackID());
    }

    /**
     * Whether mapCharToTrackPiece turns the character into a piece, rather than it being a
     * modifier or a character with no mapping.
     */
    private static boolean isPiece(char c) {
        // The string must hold exactly the characters that mapCharToTrackPiece maps, which are the
        // same eighteen, or the offset-to-index mapping drifts.
        return "3ABCDEFGIJKLPSTWXZ".indexOf(Character.toUpperCase(c)) >= 0;
    }

    /**
     * Counts the characters before end that are no piece (modifiers and characters with no
     * mapping).
     */
    private static int countNonPieces(char[] text, int end) {
        // Needs end to be no larger than the text length; every character not in the piece set
        // counts, marks and unmapped ones alike.
        int count = 0;
        for (int i = 0; i < end; i++) {
            if (!isPiece(text[i])) {
                count++;
            }
        }
        return count;
    }

    private TrackPiece mapCharToTrackPiece(char c) {
        TrackPiece trackPiece = null;
        // Upper-casing here makes lower-case letters build the same pieces.
        switch (Character.toUpperCase(c)) {
            case 'A':
                trackPiece = new MiniStraight();
                break;
            case 'B':
                trackPiece = new ShortStraight();
                break;
            case 'C':
                trackPiece = new MediumStraight();
                break;
            case 'D':
                trackPiece = new LongStraight();
                break;
            case '3':
                trackPiece = new MiddleStraight();
                break;
            case 'E':
                trackPiece = new ShortCurve(false);
                break;
            case 'F':
                trackPiece = new LargeCurve(false);
                break;
            case 'I':
                trackPiece = new DoubleStraightTrack();
                break;
            case 'J':
                trackPiece = new ShortDoubleCurvedTrack(false);
                break;
            case 'K':
                trackPiece = new DoubleCurvedTrack(false);
                break;
            case 'S':
                trackPiece = new ShortCurvedSwitch();
                break;
            case 'L':
                trackPiece = new LongCurvedSwitch();
                break;
            case 'W':
                trackPiece = new SwitchingTrack();
                break;
            case 'P':
                trackPiece = new ParallelSwitch();
                break;
            case 'X':
                trackPiece = new CrossTrack();
                break;
            case 'G':
                // G and T build cross tracks with a long and a medium straight length, while X
                // uses the default constructor.
                trackPiece = new CrossTrack(StraightTrackPiece.LONG_STRAIGHT_LENGTH);
                break;
            case 'T':
                trackPiece = new CrossTrack(StraightTrackPiece.MEDIUM_STRAIGHT_LENGTH);
                break;
            case 'Z':
                trackPiece = new CrissCrossTrack();
                break;
            // Unmapped characters only print a message and return null, which insertUpdate skips
            // while the character stays in the text.
            default:
                System.out.println("Invalid input detected. Only use 3, A, B, C, D, E, F, G, I, J, K, L, P, S, T, W, X, Z.");
                break;
        }
        return trackPiece;
    }

    /**
     * A linear search that returns the first track with the ID, or null when none matches.
     */
    private Track getTrackWithId(int id) {
        for (Track track : tracks) {
            if (track.getTrackID() == id) {
                return track;
            }
        }
        return null;
    }

    /**
     * Returns the lowest ID of 0 or more not in use; with tracks 0, 1 and 3 present, it returns 2.
     */
    private int getFirstAvailableTrackID() {
        int id = 0;
        while (true) {
            if (getTrackWithId(id) != null) {
                id++;
            } else {
                break;
            }
        }
        return id;
    }

    /**
     * The field is removed first, then nested switch and criss-cross branches are removed
     * depth-first, before this track leaves the list.
     */
    private void removeTrackWithID(int trackID) {
        // The track must exist, as its pieces are read right away.
        Track trackToRemove = getTrackWithId(trackID);
        removeSwitchTrackWithID(trackID);
        for (TrackPiece trackPiece : trackToRemove.getTrackPieces()) {
            if (trackPiece instanceof Switch) {
                removeTrackWithID(((Switch) trackPiece).getId());
            } else if (trackPiece instanceof CrissCrossTrack) {
                removeTrackWithID(((CrissCrossTrack) trackPiece).getId());
            }
        }
        // Runs after all nested branches are gone, so those branch tracks leave the list first.
        tracks.remove(trackToRemove);
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public ArrayList<Track> getTracks() {
        return tracks;
    }

}
