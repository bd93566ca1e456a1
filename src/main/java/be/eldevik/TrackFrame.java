package be.eldevik;

import com.apple.eawt.Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Class that serves as a container for the graphical layout.
 *
 * <b>Please note that we currently use the com.apple.eawt Application to handle the "About"
 * dialog on OSX by default. When other development needs to be done, ensure that we only invoke this
 * when the OS is OSX.
 * </b>
 *
 * @see be.eldevik.Surface
 */
public class TrackFrame extends JFrame {
    private Surface surface;
    private JScrollPane scrollPane;

    public TrackFrame(String title) {
        super(title);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        Application trackBuilderApp = Application.getApplication();
        trackBuilderApp.setAboutHandler(new AboutHandler() {
            @Override
            public void handleAbout(AboutEvent e) {
                JOptionPane.showOptionDialog(null, "TrackBuilder\nVersion 0.5\n© 2019 Example Software",
                        null, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, new Object[] {}, null);
            }
        });

        surface = new Surface();
        surface.setBackground(Color.lightGray);
        scrollPane = new JScrollPane(surface);
        scrollPane.setPreferredSize(new Dimension(1000, 800));
        // The surface is larger than the 1000x800 viewport so it can scroll. Its centre, where the
        // model origin is drawn, is at (1000, 1000).
        surface.setPreferredSize(new Dimension(2000, 2000));
        surface.setOpaque(true);
        setContentPane(scrollPane);
        // We start by moving the viewPosition halfway down and to the right to draw the layout better.
        // When we are working with ScrollPanes, the top left corner is the default.
        scrollPane.getViewport().setViewPosition(new Point(500, 400));
        pack();
        setLocationRelativeTo(null);
    }

    public void updateTrackPieces(ArrayList<TrackPieceLocation> trackPieces) {
        surface.setTrackPieces(trackPieces);
    }

    public Coordinates getCoordinates() {
        // This returns the surface's live cursor object, which changes as pieces are painted.
        return surface.getCoordinates();
    }

    public void clearTrackPieces() {
        // An empty list means the next paint draws no pieces.
        surface.setTrackPieces(new ArrayList<>());
        surface.removeAll();
        surface.updateUI();
    }


}
