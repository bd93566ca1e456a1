/*
 * Builds the main window. A scrollable drawing panel sits on the left, and a control column on the
 * right holds help text, one labelled text field per track and a Delete Layout button. User
 * actions reach the shared TrackController, which is passed to every field and registered as the
 * button's listener. The controller calls back in to add or remove per-track fields and to pass
 * updated tracks to the drawing panel. Field rows are laid out in a GridLayout whose row count
 * grows with the controller's current number of tracks.
 */
package be.eldevik;

import com.apple.eawt.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class TrackBuilderUI extends JFrame {

    /**
     * Drawing surface that receives the track list through updateTracks.
     */
    private TrackPanel trackPanel;
    private JScrollPane scrollPane;
    private TrackController trackController;
    private JPanel trackListPanel;
    private JScrollPane trackListScrollPane;
    /**
     * Every field created by addSwitchTrackField, kept so removeSwitchTrackField can find fields
     * by track ID.
     */
    private ArrayList<TrackPiecesField> trackPiecesFields;

    public TrackBuilderUI(TrackController trackController, String name) {
        super(name);
        this.trackController = trackController;
        trackPiecesFields = new ArrayList<>();

        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setLayout(new GridBagLayout());

        // About dialog for Mac OSX
        String osName = System.getProperty("os.name");
        // The About handler is installed only when the OS name is exactly "Mac OS X"; other
        // systems get none.
        if (osName.equals("Mac OS X")) {
            Application trackBuilderApp = Application.getApplication();
            trackBuilderApp.setAboutHandler(new AboutHandler() {
                @Override
                public void handleAbout(AboutEvent e) {
                    // The option array is empty, so the dialog offers no buttons of its own.
                    JOptionPane.showOptionDialog(null,
                            "TrackBuilder\nVersion 0.9.5\n\u00a9 2019 Example Works",
                            null,
                            JOptionPane.YES_NO_CANCEL_OPTION,
                            JOptionPane.PLAIN_MESSAGE,
                            null, new Object[]{}, null);
                }
            });
        }

        trackPanel = new TrackPanel();
        trackPanel.setBackground(Color.lightGray);
        // A preferred size larger than the window makes the scroll pane show scrollbars over the
        // layout area.
        trackPanel.setPreferredSize(new Dimension(2000, 2000));
        trackPanel.setOpaque(true);

        scrollPane = new JScrollPane(trackPanel);
        scrollPane.setMinimumSize(new Dimension(300, 300));

        // Without an explicitly set view size, the viewport reports the view's preferred size, so
        // here x = y = (2000 - 300) / 2 = 850, which scrolls the view toward the middle of the
        // area.
        Dimension size = scrollPane.getViewport().getViewSize();
        int x = (size.width  - 300) / 2;
        int y = (size.height - 300) / 2;
        scrollPane.getViewport().setViewPosition(new Point(x, y));

        // Add the track panel to the UI
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        // Weight 1.0 on both axes gives the drawing area all extra space when the window is
        // resized.
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(scrollPane, c);


                // Track Pieces
        JPanel controlPanel = new JPanel();
        controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.PAGE_AXIS));
        controlPanel.setMinimumSize(new Dimension(387, 500));

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 1;
        c.gridy = 0;
        // Zero horizontal weight keeps the control column at its own width while the drawing area
        // stretches.
        c.weightx = 0.0;
        c.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(controlPanel, c);

        JPanel expPanel = new JPanel();
        expPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
        JLabel trackBuilderExp = new JLabel(
                "<html>Enter a series of \"tracks\", e.g.: DFFFFDFFFF<br />" +
                        "<br />" +
                        "The types of track to use:<br/>" +
                        "<br />A: Mini Straight" +
                        "<br />3: Middle Straight" +
                        "<br />B: Short Straight" +
                        "<br />C: Medium Straight" +
                        "<br />D: Long Straight" +
                        "<br />E: Short Curve" +
                        "<br />F: Large Curve" +
                        "<br />G: Stop&Go Crossing" +
                        "<br />I: Double Straight Track" +
                        "<br />J: Short Double Curved Track" +
                        "<br />K: Double Curved Track" +
                        "<br />L: Curved Switch" +
                        "<br/>P: Parallel Switch" +
                        "<br/>S: Short Curved Switch" +
                        "<br/>T: Turntable" +
                        "<br/>W: Switching Track" +
                        "<br/>X: Cross Track" +
                        "<br/>Z: Criss Cross Track" +
                        "<br/><br/>" +
                        "<br />Flip curves & switches by adding a single quote: E', F' L', S'" +
                        "<br />Rotate switches with a double quote: E\", P\"" +
                        "<br />Nudge double track, or a curved switch with a pipe: E|, I|, J|" +
                        "</html>");
        trackBuilderExp.setSize(new Dimension(300,400));
        trackBuilderExp.setAlignmentX(Component.CENTER_ALIGNMENT);
        expPanel.add(trackBuilderExp);
        controlPanel.add(expPanel);
        controlPanel.add(Box.createRigidArea(new Dimension(0, 20)));

        JLabel trackPiecesLabel = new JLabel("Track Pieces");
        trackPiecesLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        controlPanel.add(trackPiecesLabel);
        controlPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        trackListScrollPane = new JScrollPane();
        trackListPanel = new JPanel();
        trackListPanel.setLayout(new GridLayout(1, 2));

        // Track ID 0 creates the field labelled "Main".
        addSwitchTrackField(0);

        trackListScrollPane.getViewport().setView(trackListPanel);
        trackListScrollPane.setPreferredSize(new Dimension(300, 400));
        controlPanel.add(trackListScrollPane);
        controlPanel.add(Box.createVerticalGlue());

        JButton deleteLayoutButton = new JButton("Delete Layout");
        deleteLayoutButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        // The controller receives this button's action events, so it must implement
        // ActionListener.
        deleteLayoutButton.addActionListener(trackController);
        controlPanel.add(deleteLayoutButton);


        // Packing sizes the window before it is centred on screen and shown.
        pack();
        this.setLocationRelativeTo(null);
        setVisible(true);
    }

    public void updateTracks(ArrayList<Track> tracks) {
        trackPanel.setTracks(tracks);
    }

    public void addSwitchTrackField(int trackID) {

        // Each call raises the row count by the controller's current number of tracks; e.g. one
        // row plus one track gives two. With a non-zero row count, GridLayout derives the number
        // of columns from the component count.
        GridLayout layout = (GridLayout)trackListPanel.getLayout();   // 2 colums, calculate rows
        layout.setRows(layout.getRows() + this.trackController.getTracks().size());

        JPanel trackPiecesFieldPanel = new JPanel();
        // ID 0 is the main track; every other ID is labelled by its number.
        if (trackID == 0) {
            trackPiecesFieldPanel.add(new JLabel("Main"));
        } else {
            trackPiecesFieldPanel.add(new JLabel("Track " + trackID));
        }
        TrackPiecesField trackPiecesField = new TrackPiecesField("", 24, this.trackController);
        // The field is tagged with its track ID, which removeSwitchTrackField matches on.
        trackPiecesField.setTrackID(trackID);
        trackPiecesFieldPanel.add(trackPiecesField);
        trackPiecesFields.add(trackPiecesField);

        trackListPanel.add(trackPiecesFieldPanel);
        // Revalidation lays out the panel again so the new row appears.
        trackListPanel.revalidate();
    }

    public void removeSwitchTrackField(int trackID) {
        // Every field with a matching ID is handled, together with the wrapper panel that holds
        // it.
        for (TrackPiecesField trackPiecesField : trackPiecesFields) {
            if (trackPiecesField.getTrackID() == trackID) {
                trackListPanel.remove(trackPiecesField);
                trackListPanel.remove(trackPiecesField.getParent());
            }
        }
        // Layout and repaint are redone once after all matches have been removed.
        trackListPanel.revalidate();
        this.repaint();
    }
 }
