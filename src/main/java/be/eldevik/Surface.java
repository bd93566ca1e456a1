package be.eldevik;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.QuadCurve2D;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * This class is responsible for plotting the track on the display.
 *
 * @see be.eldevik.TrackFrame
 */
class Surface extends JPanel {
    private ArrayList<TrackPieceLocation> trackPieces = new ArrayList<>();
    /**
     * Running cursor in model space, where (0, 0) is drawn at the centre of the panel. It is
     * updated in place as pieces are painted.
     */
    private Coordinates coordinates = new Coordinates(0.0, 0.0);
    private Graphics g;

    /**
     * Method that runs through the supplied set of tracks and then draws the full layout on the surface.
     *
     * @param g The graphics context that belongs to the Surface
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The paint methods draw through this field, so it is only valid during the current paint pass.
        this.g = g;
        // Order matters: each piece starts where the previous one ended, because the paint methods
        // read and then advance the shared coordinates.
        for (int i = 0; i < trackPieces.size(); i++) {
            TrackPieceLocation trackPiece = trackPieces.get(i);
            if (trackPiece.getTrackPiece() instanceof CurvedTrackPiece) {
                paintCurve(trackPiece);
            } else {
                paintStraight(trackPiece);
            }
        }
        // Reset the cursor so the next repaint starts the chain at the model origin again;
        // otherwise every repaint would continue from the last endpoint.
        setCoordinates(new Coordinates(0.0,0.0));
    }

    /**
     * Method that draws a track curve on the surface at the coordinates encoded by the current track location.
     * It takes the coordinates created in the {@code CurvedTrackPiece} class and applies an offset to make it work with a JPanel.
     *
     * @param trackPiece The track location that needs to be drawn on the surface
     *
     * @see be.eldevik.CurvedTrackPiece#plotForCoordinates(TrackPieceLocation, double, double, TrackPieces)
     */
    private void paintCurve(TrackPieceLocation trackPiece) {
        Graphics2D g2d = (Graphics2D) g;
        int width = getWidth();
        int height = getHeight();
        TrackPieces curve = null;
        double x = getCoordinates().getX();
        double y = getCoordinates().getY();

        if (trackPiece.getTrackPiece() instanceof ShortCurve) {
            curve = TrackPieces.SHORT_CURVE;
        } else if (trackPiece.getTrackPiece() instanceof LongCurve) {
            curve = TrackPieces.LONG_CURVE;
        }

        double[] coords = CurvedTrackPiece.plotForCoordinates(trackPiece, x, y, curve);

        final int OFFSET = 2;
        // The offsets must be applied, as JPanel only tracks x and y in the positive space.
        // To draw properly, we must adjust first.
        x = x + (width / OFFSET);
        // width / OFFSET is integer division, so a width of 2000 gives 1000 and a width of 1001
        // gives 500.
        y = y + (height / OFFSET);
        coords[0] = coords[0] + (width / OFFSET);
        coords[1] = coords[1] + (height / OFFSET);
        coords[2] = coords[2] + (width / OFFSET);
        coords[3] = coords[3] + (height / OFFSET);

        QuadCurve2D q = new QuadCurve2D.Float();
        // The endpoint is coords[0..1] and the control point is coords[2..3], so the argument
        // order differs from the array order.
        q.setCurve(x, y, coords[2], coords[3], coords[0], coords[1]);

        g2d.setColor(trackPiece.getTrackPiece().getColor());
        g2d.setStroke(new BasicStroke(3));
        g2d.draw(q);

        // Draw the dot that marks the location of the endpoint.
        g2d.setColor(Color.black);
        // A 2x2 oval drawn one pixel up and left of the point centres the dot on the endpoint.
        g2d.drawOval((int) coords[0] - 1, (int) coords[1] - 1, 2, 2);

        // The current position is correct in the frame of the panel, but not in the frame of the model.
        // We need to translate it back by the panel offset to make it work.
        setCoordinates(new Coordinates(coords[0] - width / OFFSET, coords[1] - height / OFFSET));
    }

    /**
     * Draws a straight track on the surface.
     * The calculations to determine the end point of the track are handled in {@code StraightTrackPiece}, thus
     * only an offset needs to be applied.
     *
     * @param trackPiece Track location as registered in the program
     *
     * @see be.eldevik.StraightTrackPiece#plotForCoordinates(TrackPieceLocation, double, double)
     */
    private void paintStraight(TrackPieceLocation trackPiece) {
        Graphics2D g2d = (Graphics2D) g;
        int width = getWidth();
        int height = getHeight();
        double x = getCoordinates().getX();
        double y = getCoordinates().getY();

        double[] coords = StraightTrackPiece.plotForCoordinates(trackPiece, x, y);

        final int OFFSET = 2;
        // The offsets must be applied, as JPanel only tracks x and y in the positive space.
        // To draw properly, we must adjust first.
        x = x + (width / OFFSET);
        y = y + (height / OFFSET);
        coords[0] = coords[0] + (width / OFFSET);
        coords[1] = coords[1] + (height / OFFSET);

        g2d.setColor(trackPiece.getTrackPiece().getColor());
        g2d.setStroke(new BasicStroke(3));
        g2d.drawLine((int) x, (int) y, (int) coords[0], (int) coords[1]);

        // Draw the dot that marks the location of the endpoint.
        g2d.setColor(Color.black);
        g2d.drawOval((int) coords[0] - 1, (int) coords[1] - 1, 2, 2);

        setCoordinates(new Coordinates(coords[0] - width / OFFSET, coords[1] - height / OFFSET));
    }

    /**
     * Sets the track pieces that need to be drawn on the surface
     *
     * @param trackPieces The ArrayList with tracks as registered in the program
     */
    public void setTrackPieces(ArrayList<TrackPieceLocation> trackPieces) {
        // The list is kept by reference, so later changes to it show up on the next paint.
        this.trackPieces = trackPieces;
        revalidate();
    }


    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * The values are copied into the existing object rather than replacing it, so anyone holding
     * the object from getCoordinates sees each update.
     */
    public void setCoordinates(Coordinates coordinates) {
        this.coordinates.setX(coordinates.getX());
        this.coordinates.setY(coordinates.getY());
    }
}
