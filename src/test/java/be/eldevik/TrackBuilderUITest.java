/*
 * Checks the main window end to end: each test starts the app through TrackBuilder.main, takes the
 * new TrackBuilderUI frame and, from the Main field's first action listener, its TrackController.
 * Tests type into TrackPiecesField documents or send key events to them, then compare the
 * controller's tracks, the labels of the fields, and pixels of the TrackPanel painted into an
 * image. All Swing work runs through onEdt on the event thread, and close disposes the frame after
 * each test.
 */
package be.eldevik;

import be.eldevik.tracks.CurvedSwitch;
import be.eldevik.tracks.CurvedTrackPiece;
import be.eldevik.tracks.DoubleStraightTrack;
import be.eldevik.tracks.ShortStraight;
import be.eldevik.tracks.TrackPiece;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The main window's jobs, driven through TrackBuilder.main as a user types into its fields.
 */
class TrackBuilderUITest {
    /**
     * Exact RGB values the painted long straights and crossing lines are compared against.
     */
    static final Color LONG_STRAIGHT = new Color(221, 207, 185);
    static final Color CROSSING = new Color(152, 118, 170);

    TrackBuilderUI ui;
    TrackController controller;

    @BeforeEach
    void start() throws Exception {
        // main runs on the event thread here, so the window is built before the search below looks
        // at the frames.
        onEdt(() -> {
            TrackBuilder.main(new String[0]);
            // Frame.getFrames also returns frames from earlier tests; close has disposed those, so
            // the isDisplayable check keeps only this test's window.
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof TrackBuilderUI && frame.isDisplayable()) {
                    ui = (TrackBuilderUI) frame;
                }
            }
            // The controller is found as the Main field's first action listener; the cast fails if
            // anything else is registered first.
            controller = (TrackController) field("Main").getActionListeners()[0];
            return null;
        });
    }

    @AfterEach
    void close() throws Exception {
        onEdt(() -> {
            // Disposing makes this frame non-displayable, so the next test's search in start skips
            // it.
            ui.dispose();
            return null;
        });
    }

    @Test
    void startShowsHelpMainFieldAndDeleteButton() throws Exception {
        assertEquals("TrackBuilder", ui.getTitle());
        assertTrue(ui.isShowing());
        // The help text shows the same layout string that curvesTurnAndCloseTheLoop types.
        assertTrue(all(ui, JLabel.class).stream().anyMatch(l -> l.getText().contains("DFFFFDFFFF")));
        assertEquals(List.of("Main"), fieldLabels());
        // Main is track 0, the ID that track(0) looks up.
        assertEquals(0, field("Main").getTrackID());
        assertTrue(deleteLayout().isShowing());
    }

    @Test
    void straightsAreLaidEndToEndInTheirColours() throws Exception {
        // The five pieces are laid end to end along x at 0 degrees, with lengths 27, 36, 54, 72
        // and 108: 27 + 36 = 63, and so on up to 189 + 108 = 297.
        type("Main", "A3BCD");
        List<TrackPiece> pieces = track(0).getTrackPieces();
        double[] ends = {27, 63, 117, 189, 297};
        for (int i = 0; i < ends.length; i++) {
            assertEquals(ends[i], pieces.get(i).getEndCoordinates().getX(), 0.001);
            assertEquals(0, pieces.get(i).getEndCoordinates().getY(), 0.001);
        }
        BufferedImage image = paint();
        // The panel's centre is taken as the model origin, and each sample lies inside one piece:
        // 13 in 0–27, 45 in 27–63, 90 in 63–117, 153 in 117–189 and 243 in 189–297.
        int cx = image.getWidth() / 2, cy = image.getHeight() / 2;
        assertEquals(Color.black.getRGB(), image.getRGB(cx + 13, cy));
        assertEquals(Color.red.getRGB(), image.getRGB(cx + 45, cy));
        assertEquals(new Color(120, 105, 71).getRGB(), image.getRGB(cx + 90, cy));
        assertEquals(new Color(151, 135, 101).getRGB(), image.getRGB(cx + 153, cy));
        assertEquals(LONG_STRAIGHT.getRGB(), image.getRGB(cx + 243, cy));
        // The end dot lies just past the last piece's butt end.
        assertEquals(Color.black.getRGB(), image.getRGB(cx + 299, cy));
    }

    @Test
    void curvesTurnAndCloseTheLoop() throws Exception {
        // The first D ends at x 108, as in the straights test, so the second piece ends at 108 +
        // 72.125 = 180.125, 29.875.
        type("Main", "DFFFFDFFFF");
        List<TrackPiece> pieces = track(0).getTrackPieces();
        assertEquals(180.125, pieces.get(1).getEndCoordinates().getX(), 0.001);
        assertEquals(29.875, pieces.get(1).getEndCoordinates().getY(), 0.001);
        // After ten pieces the end is back at the origin, within rounding, and the heading is back
        // at 0.
        Coordinates end = pieces.get(9).getEndCoordinates();
        assertEquals(0, end.getX(), 0.01);
        assertEquals(0, end.getY(), 0.01);
        assertEquals(0, track(0).getDirection());

        // The ' flips the E just before it, so the curve bends towards negative y and the heading
        // falls from 0 to 315 instead of -45.
        type("Main", "E'");
        CurvedTrackPiece flipped = (CurvedTrackPiece) pieces.get(10);
        assertTrue(flipped.isFlipped());
        assertTrue(flipped.getEndCoordinates().getY() < 0);
        assertEquals(315, track(0).getDirection());
    }

    @Test
    void doubleTracksDrawTwoRailsAndOwnAParallelField() throws Exception {
        // The two doubles share one parallel field, Track 1; the | nudges the second, which moves
        // its parallel rail from y 24 to y -24.
        type("Main", "II|");
        assertEquals(List.of("Main", "Track 1"), fieldLabels());
        DoubleStraightTrack first = (DoubleStraightTrack) track(0).getTrackPieces().get(0);
        DoubleStraightTrack second = (DoubleStraightTrack) track(0).getTrackPieces().get(1);
        assertEquals(24, first.getParallelTrack().getStartCoordinates().getY(), 0.001);
        assertTrue(second.isNudged());
        assertEquals(-24, second.getParallelTrack().getStartCoordinates().getY(), 0.001);
        assertEquals(1, second.getParallelTrackID());

        // Track 1 starts where the two doubles end, at x 216, on the nudged side at y -24.
        type("Track 1", "D");
        Coordinates start = track(1).getTrackPieces().get(0).getStartCoordinates();
        assertEquals(216, start.getX(), 0.001);
        assertEquals(-24, start.getY(), 0.001);

        type("Main", "K'");
        assertTrue(((Flippable) track(0).getTrackPieces().get(2)).isFlipped());

        // The rails are sampled at x 54 inside the first double, at y 0 and y 24, and at x 162
        // inside the second, at y -24.
        BufferedImage image = paint();
        int cx = image.getWidth() / 2, cy = image.getHeight() / 2;
        assertEquals(LONG_STRAIGHT.getRGB(), image.getRGB(cx + 54, cy));
        assertEquals(LONG_STRAIGHT.getRGB(), image.getRGB(cx + 54, cy + 24));
        assertEquals(LONG_STRAIGHT.getRGB(), image.getRGB(cx + 162, cy - 24));
    }

    @Test
    void switchesOwnABranchFieldThatLaysFromTheSwitch() throws Exception {
        // Each of the four typed pieces adds a branch field, Track 1 to Track 4, and the first
        // switch's ID matches its branch track.
        type("Main", "LSPW");
        assertEquals(List.of("Main", "Track 1", "Track 2", "Track 3", "Track 4"), fieldLabels());
        CurvedSwitch curvedSwitch = (CurvedSwitch) track(0).getTrackPieces().get(0);
        assertEquals(1, curvedSwitch.getId());

        // The branch starts at the curved end of the switch, 72.125, 29.875, heading 45 degrees.
        type("Track 1", "D");
        TrackPiece branch = track(1).getTrackPieces().get(0);
        assertEquals(72.125, branch.getStartCoordinates().getX(), 0.001);
        assertEquals(29.875, branch.getStartCoordinates().getY(), 0.001);
        assertEquals(45, track(1).getDirection());

        // The branch number stands below and left of the branch end of an unflipped switch at 0.
        BufferedImage image = paint();
        // The search box starts 15 pixels left of and 15 below the rounded branch end at 72, 30,
        // and is 8 pixels wide and 11 tall.
        int x = image.getWidth() / 2 + 72 - 15, y = image.getHeight() / 2 + 30 + 15;
        assertTrue(hasPixel(image, x, y - 10, x + 7, y, Color.black));
    }

    @Test
    void branchDirectionsFollowFlipRotateAndNudge() throws Exception {
        // Each string is typed into a cleared layout, and its branch's initial direction is
        // checked; for example, ' turns L's 45 into 315 and " turns it into 135, which | then
        // moves to 225.
        String[] typed = {"L", "L'", "L\"", "L\"|", "L'\"", "L'\"|", "P", "P\"", "W\""};
        int[] directions = {45, 315, 135, 225, 225, 135, 0, 180, 180};
        for (int i = 0; i < typed.length; i++) {
            onEdt(() -> {
                deleteLayout().doClick();
                return null;
            });
            type("Main", typed[i]);
            // The typed string serves as the failure message, so a failure names its case.
            assertEquals(directions[i], track(1).getInitialDirection(), typed[i]);
        }
    }

    @Test
    void crossingsDrawACrossLineAndCrissCrossOwnsABranch() throws Exception {
        // X ends at 58.5, G adds 108 to reach 166.5 and T adds 72 to reach 238.5; only the Z adds
        // a field.
        type("Main", "XGTZ");
        List<TrackPiece> pieces = track(0).getTrackPieces();
        assertEquals(58.5, pieces.get(0).getEndCoordinates().getX(), 0.001);
        assertEquals(166.5, pieces.get(1).getEndCoordinates().getX(), 0.001);
        assertEquals(238.5, pieces.get(2).getEndCoordinates().getX(), 0.001);
        assertEquals(List.of("Main", "Track 1"), fieldLabels());

        BufferedImage image = paint();
        int cx = image.getWidth() / 2, cy = image.getHeight() / 2;
        // X's cross line runs through its middle, 29.25 to each side.
        assertEquals(CROSSING.getRGB(), image.getRGB(cx + 29, cy + 20));
        assertEquals(CROSSING.getRGB(), image.getRGB(cx + 29, cy - 20));

        // The branch starts 36 + 25.456 past Z's start at 238.5 and 25.456 up, where 25.456 = 36 ×
        // cos 45°; the D then runs 108 × cos 45° = 76.368 along each axis at 315 degrees.
        type("Track 1", "D");
        Coordinates start = track(1).getTrackPieces().get(0).getStartCoordinates();
        assertEquals(238.5 + 36 + 25.456, start.getX(), 0.001);
        assertEquals(-25.456, start.getY(), 0.001);
        Coordinates end = track(1).getTrackPieces().get(0).getEndCoordinates();
        assertEquals(start.getX() + 76.368, end.getX(), 0.001);
        assertEquals(start.getY() - 76.368, end.getY(), 0.001);
    }

    @Test
    void deletingUndoesModifiersAndRemovesSwitchBranches() throws Exception {
        // The S typed into Track 1 adds Track 2, a branch owned by a piece that is itself on L's
        // branch.
        type("Main", "DLE'");
        type("Track 1", "S");
        assertEquals(List.of("Main", "Track 1", "Track 2"), fieldLabels());
        CurvedTrackPiece curve = (CurvedTrackPiece) track(0).getTrackPieces().get(2);
        double flippedEndY = curve.getEndCoordinates().getY();

        // The first Backspace removes only the ', so the curve is unflipped and its end moves back
        // to positive y.
        backspace("Main");
        assertFalse(curve.isFlipped());
        assertTrue(curve.getEndCoordinates().getY() > flippedEndY);
        backspace("Main");
        assertEquals(2, track(0).getTrackPieces().size());

        // Deleting L removes Track 1 and also Track 2, which hangs off Track 1, so the controller
        // is left with Main alone.
        backspace("Main");
        assertEquals(1, track(0).getTrackPieces().size());
        assertEquals(List.of("Main"), fieldLabels());
        assertEquals(1, controller.getTracks().size());

        type("Main", "Z");
        assertEquals(List.of("Main", "Track 1"), fieldLabels());
        // Deleting Z removes its branch track in the same way.
        backspace("Main");
        assertEquals(List.of("Main"), fieldLabels());
        assertEquals(1, controller.getTracks().size());
    }

    @Test
    void deletingADoubleTrackRemovesItsParallelTrackWithTheLastOfItsRun() throws Exception {
        // Typed, then the piece before the caret is deleted; the fields left after it.
        Object[][] cases = {
                {"ID", 1, List.of("Main")},
                {"DII", 2, List.of("Main", "Track 1")},
                {"IID", 1, List.of("Main", "Track 1")},
                {"SI", 2, List.of("Main", "Track 1")},
                {"PI", 1, List.of("Main", "Track 1")},
        };
        for (Object[] c : cases) {
            onEdt(() -> {
                deleteLayout().doClick();
                return null;
            });
            type("Main", (String) c[0]);
            backspace("Main", (int) c[1]);
            assertEquals(c[2], fieldLabels(), (String) c[0]);
            // The controller must hold exactly one track per field, so no deletion leaves a track
            // without a field behind.
            assertEquals(fieldLabels().size(), controller.getTracks().size(), (String) c[0]);
        }
    }

    @Test
    void deleteLayoutLeavesAnEmptyMain() throws Exception {
        // Delete Layout removes the branch and parallel fields too, and empties Main while keeping
        // it.
        type("Main", "DLI");
        onEdt(() -> {
            deleteLayout().doClick();
            return null;
        });
        assertEquals(List.of("Main"), fieldLabels());
        assertEquals(1, controller.getTracks().size());
        assertTrue(track(0).getTrackPieces().isEmpty());

        // Main still accepts pieces after the clear.
        type("Main", "D");
        assertEquals(1, track(0).getTrackPieces().size());
    }

    @Test
    void fieldRefusesOtherKeysAndMisplacedModifiers() throws Exception {
        // Sent as key events, so they pass the field's key filter: only D, E and the final ' are
        // kept, and the earlier ', q, ' and " with | are refused.
        for (char c : "'Dq'\"|E'".toCharArray()) {
            keyTyped("Main", c);
        }
        assertEquals("DE'", field("Main").getText());
        assertEquals(2, track(0).getTrackPieces().size());

        // Pasted text skips the keystroke filter; a character with no piece adds and removes none.
        onEdt(() -> {
            // Inserting into the document skips the key filter: the space adds no piece, the D
            // adds one, and the B typed after it becomes the fourth, a ShortStraight.
            field("Main").getDocument().insertString(3, " D", null);
            return null;
        });
        type("Main", "B");
        List<TrackPiece> pieces = track(0).getTrackPieces();
        assertEquals(4, pieces.size());
        assertEquals(ShortStraight.class, pieces.get(3).getClass());
        // The three Backspaces remove B, D and the space, and the space takes no piece with it.
        backspace("Main");
        backspace("Main");
        backspace("Main");
        assertEquals("DE'", field("Main").getText());
        assertEquals(2, track(0).getTrackPieces().size());
    }

    // ---- helpers ----

    static <T> T onEdt(Callable<T> action) throws Exception {
        // invokeAndWait blocks until the action has run; a checked exception from call is caught
        // there and thrown again on the test thread.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(action.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * Searches depth first, and also searches inside a component that matches.
     */
    static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(all((Container) component, type));
            }
        }
        return found;
    }

    /**
     * Relies on each field's parent holding the field's JLabel at index 0; the order of the labels
     * follows the order of the components.
     */
    List<String> fieldLabels() {
        List<String> labels = new ArrayList<>();
        for (TrackPiecesField field : all(ui, TrackPiecesField.class)) {
            labels.add(((JLabel) field.getParent().getComponent(0)).getText());
        }
        return labels;
    }

    TrackPiecesField field(String label) {
        for (TrackPiecesField field : all(ui, TrackPiecesField.class)) {
            if (((JLabel) field.getParent().getComponent(0)).getText().equals(label)) {
                return field;
            }
        }
        // Fails the test when no field carries that label.
        throw new AssertionError("no field " + label);
    }

    JButton deleteLayout() {
        return all(ui, JButton.class).stream().filter(b -> "Delete Layout".equals(b.getText())).findFirst().orElseThrow();
    }

    /**
     * Looks a track up by its track ID, not by its place in the controller's list.
     */
    Track track(int id) {
        return controller.getTracks().stream().filter(t -> t.getTrackID() == id).findFirst().orElseThrow();
    }

    /**
     * Inserts one character at a time at the end of the document, so each is handled as its own
     * insertion, with no key filter in between.
     */
    void type(String label, String text) throws Exception {
        onEdt(() -> {
            TrackPiecesField field = field(label);
            for (char c : text.toCharArray()) {
                field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(c), null);
            }
            return null;
        });
    }

    /**
     * A KEY_TYPED event goes through the field's key listeners, unlike the document inserts in
     * type.
     */
    void keyTyped(String label, char c) throws Exception {
        onEdt(() -> {
            TrackPiecesField field = field(label);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            return null;
        });
    }

    void backspace(String label) throws Exception {
        backspace(label, -1);
    }

    /**
     * Presses Backspace with the caret at the given offset, or at the end for -1.
     */
    void backspace(String label, int caret) throws Exception {
        onEdt(() -> {
            TrackPiecesField field = field(label);
            // A caret of -1 means the end of the text, so Backspace deletes the last character.
            field.setCaretPosition(caret < 0 ? field.getText().length() : caret);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    BufferedImage paint() throws Exception {
        return onEdt(() -> {
            TrackPanel panel = all(ui, TrackPanel.class).get(0);
            // Paints the panel at its current size onto an off-screen image, without reading from
            // the screen.
            BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            panel.paint(g);
            g.dispose();
            return image;
        });
    }

    /**
     * Scans the box with both corners included and returns true at the first pixel whose RGB
     * matches exactly.
     */
    static boolean hasPixel(BufferedImage image, int x1, int y1, int x2, int y2, Color color) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                if (image.getRGB(x, y) == color.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }
}
