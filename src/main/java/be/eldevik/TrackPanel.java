/*
 * Draws every piece of every track onto a Swing panel and grows the panel's preferred size to fit
 * what was drawn. paintComponent walks the tracks in order and hands each piece to a paint helper
 * chosen by its runtime type; composite pieces reuse paintStraight and paintCurve for each of
 * their lines. Each helper shifts model coordinates by half the panel's width and height, so model
 * (0,0) sits at the panel centre. The helpers draw through the Graphics stored in field g, so they
 * only work while paintComponent is running.
 */
package be.eldevik;

import be.eldevik.tracks.CrissCrossTrack;
import be.eldevik.tracks.CrossTrack;
import be.eldevik.tracks.CurvedSwitch;
import be.eldevik.tracks.CurvedTrackPiece;
import be.eldevik.tracks.DoubleCurvedTrack;
import be.eldevik.tracks.DoubleStraightTrack;
import be.eldevik.tracks.ParallelSwitch;
import be.eldevik.tracks.StraightTrackPiece;
import be.eldevik.tracks.Switch;
import be.eldevik.tracks.SwitchingTrack;
import be.eldevik.tracks.TrackPiece;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.QuadCurve2D;
import java.util.ArrayList;

import javax.swing.JPanel;

class TrackPanel extends JPanel {

	private ArrayList<Track> tracks = new ArrayList<>();
	/**
	 * Last end point reached by a straight line, kept in model coordinates; it is reset to (0,0)
	 * at the start of each paint.
	 */
	private Coordinates coordinates = new Coordinates(0,0);
	/**
	 * Graphics of the paint call in progress, shared with all paint helpers.
	 */
	private Graphics g;
	/**
	 * Preferred size reported by getPreferredSize; it only grows while painting and goes back to
	 * 800 x 800 in setTracks.
	 */
	private int maxDimensionX = 800, maxDimensionY = 800;


	@Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        this.g = g;
		// Resets the shared end point so each repaint starts from the origin rather than from
		// where the last paint stopped.
		setCoordinates(new Coordinates(0,0));
        for (Track track : tracks) {
        	for (TrackPiece trackPiece : track.getTrackPieces()) {
				// Checks run in this order and the first match wins; any piece matching none of
				// them is drawn as a single straight line.
				if (trackPiece instanceof DoubleStraightTrack) {
					paintDoubleStraightTrack((DoubleStraightTrack) trackPiece);
				} else if (trackPiece instanceof DoubleCurvedTrack){
					paintDoubleCurvedTrack((DoubleCurvedTrack) trackPiece);
				} else if(trackPiece instanceof CurvedTrackPiece) {
					paintCurve(trackPiece);
				} else if (trackPiece instanceof CurvedSwitch) {
					paintCurvedSwitch(trackPiece);
				} else if (trackPiece instanceof ParallelSwitch) {
					paintParallelSwitch((ParallelSwitch) trackPiece);
				} else if (trackPiece instanceof SwitchingTrack) {
					paintSwitchingTrack((SwitchingTrack) trackPiece);
				} else if (trackPiece instanceof CrossTrack) {
					paintCrossTrack((CrossTrack) trackPiece);
				} else if (trackPiece instanceof CrissCrossTrack) {
					paintCrissCrossTrack((CrissCrossTrack) trackPiece);
				} else {
					paintStraight(trackPiece);
				}
			}
		}

		// Lets the surrounding layout pick up the size grown during this paint.
		this.revalidate();
    }

	private void paintDoubleStraightTrack(DoubleStraightTrack trackPiece) {
		paintStraight(trackPiece);
		paintStraight(trackPiece.getParallelTrack());
	}

	/**
	 * Paints a curved trackpiece in the side panel
	 * @param trackPiece The trackpiece that needs to be painted.
	 */
    private void paintCurve(TrackPiece trackPiece) {
        Graphics2D g2d = (Graphics2D) g;
        int width = this.getWidth();
        int height = this.getHeight();
        int OFFSET = 2;

        double startX = trackPiece.getStartCoordinates().getX();
        double startY = trackPiece.getStartCoordinates().getY();
        double overX = 0;
        double overY = 0;
        double endX = 0;
        double endY = 0;

        // For a piece of neither curved type, the control and end points stay (0,0), so the curve
        // is drawn towards the panel centre.
        if (trackPiece instanceof CurvedTrackPiece) {
            overX = ((CurvedTrackPiece) trackPiece).getOverCoordinates().getX();
            overY = ((CurvedTrackPiece) trackPiece).getOverCoordinates().getY();
            endX = trackPiece.getEndCoordinates().getX();
            endY = trackPiece.getEndCoordinates().getY();
        } else if (trackPiece instanceof CurvedSwitch) {
        	// A rotated switch curves out from the piece's end point instead of its start.
        	if (((CurvedSwitch) trackPiece).isRotated()) {
                startX = trackPiece.getEndCoordinates().getX();
                startY = trackPiece.getEndCoordinates().getY();
			}
            overX = ((CurvedSwitch) trackPiece).getOverCoordinates().getX();
            overY = ((CurvedSwitch) trackPiece).getOverCoordinates().getY();
            endX = ((CurvedSwitch) trackPiece).getSwitchEndCoordinates().getX();
            endY = ((CurvedSwitch) trackPiece).getSwitchEndCoordinates().getY();
		}

        // Integer division: a 801-pixel-wide panel shifts by 400, so model x = 100 lands at pixel
        // 500.
        startX += width/OFFSET;
        startY += height/OFFSET;
        endX += width/OFFSET;
        endY += height/OFFSET;
        overX += width/OFFSET;
        overY += height/OFFSET;

        // The over coordinates are the quadratic control point, so the curve bends towards that
        // point but does not pass through it.
        QuadCurve2D q = new QuadCurve2D.Float();
        q.setCurve(startX, startY, overX, overY, endX, endY);
        g2d.setColor(trackPiece.getColor());
        // A 6-pixel stroke with butt caps and mitre joins (constants 0 and 0).
        g2d.setStroke(new BasicStroke(6.0f, 0, 0));
        g2d.draw(q);

        // The 2 x 2 oval is moved back by 1 pixel so it sits on the end point.
        paintEndOfTrackIndicator(endX - 1, endY - 1);

        // adjust panel size to fit the added curve
        adjustPanelDimensions(endX, endY);
    }

	/**
	 * Paints a straight trackpiece in the side panel
	 * @param trackPiece The trackpiece that needs to be painted
	 */
    private void paintStraight(TrackPiece trackPiece) {
		Graphics2D g2d = (Graphics2D) g;
		int width = this.getWidth();
		int height = this.getHeight();
		int OFFSET = 2;

		double startX = trackPiece.getStartCoordinates().getX();
		double startY = trackPiece.getStartCoordinates().getY();
		double endX = trackPiece.getEndCoordinates().getX();
		double endY = trackPiece.getEndCoordinates().getY();

		startX += width/OFFSET;
		startY += height/OFFSET;
		endX += width/OFFSET;
		endY += height/OFFSET;

		g2d.setColor(trackPiece.getColor());
		g2d.setStroke(new BasicStroke(6.0f, 0, 0));
        g2d.drawLine((int) startX, (int) startY, (int) endX, (int) endY);

		paintEndOfTrackIndicator(endX - 1, endY - 1);

		// Removes the centring offset again, so the stored end stays in model coordinates.
		// paintCurve does not update it.
		setCoordinates(new Coordinates(endX - width/OFFSET, endY - height/OFFSET));
		// Receives panel coordinates, not model ones, so the check is against drawn pixels.
		adjustPanelDimensions(endX, endY);
	}

	/**
	 * The curve draws the diverging branch to the switch end, the straight draws the through
	 * route, and the label goes last.
	 */
	private void paintCurvedSwitch(TrackPiece trackPiece) {
		paintCurve(trackPiece);
    	paintStraight(trackPiece);
    	paintSwitchID((Switch) trackPiece);
	}

	private void paintParallelSwitch(ParallelSwitch trackPiece) {
		// Draws the through route first; the diverging line from the start point (or from the end
		// point when rotated) to the switch end is drawn afterwards.
		paintStraight(trackPiece);
		Graphics2D g2d = (Graphics2D) g;
		int width = this.getWidth();
		int height = this.getHeight();
		int OFFSET = 2;

		double startX = trackPiece.getStartCoordinates().getX();
		double startY = trackPiece.getStartCoordinates().getY();
		double endX = trackPiece.getSwitchEndCoordinates().getX();
		double endY = trackPiece.getSwitchEndCoordinates().getY();

		if (trackPiece.isRotated()) {
			startX = trackPiece.getEndCoordinates().getX();
			startY = trackPiece.getEndCoordinates().getY();
		}

		startX += width/OFFSET;
		startY += height/OFFSET;
		endX += width/OFFSET;
		endY += height/OFFSET;
		g2d.setColor(trackPiece.getColor());
		g2d.setStroke(new BasicStroke(6.0f, 0, 0));
		g2d.drawLine((int) startX, (int) startY, (int) endX, (int) endY);

		paintEndOfTrackIndicator(endX - 1, endY - 1);

		// The stored end point becomes the diverging end, overwriting the end stored by
		// paintStraight above.
		setCoordinates(new Coordinates(endX - width/OFFSET, endY - height/OFFSET));
		adjustPanelDimensions(endX, endY);

		paintSwitchID(trackPiece);
	}

	private void paintSwitchingTrack(SwitchingTrack trackPiece) {
    	paintStraight(trackPiece);
    	paintStraight(trackPiece.getSwitchingTrack());

    }

	private void paintCrossTrack(CrossTrack trackPiece) {
		paintStraight(trackPiece);
		// Builds a temporary straight piece for the crossing line so it is drawn and sized like
		// any other straight. The shared end point is left at the crossing line's end.
		StraightTrackPiece tempTrackPiece = new StraightTrackPiece(StraightTrackPiece.CROSS_TRACK_LENGTH, "Cross Track", trackPiece.getColor());
		tempTrackPiece.setStartCoordinates(trackPiece.getCrossTrackStartCoordinates());
		tempTrackPiece.setEndCoordinates(trackPiece.getCrossTrackEndCoordinates());
		paintStraight(tempTrackPiece);
	}

	private void paintCrissCrossTrack(CrissCrossTrack trackPiece) {
		paintStraight(trackPiece.getCrossTrack());
		paintStraight(trackPiece);
	}

	private void paintDoubleCurvedTrack(DoubleCurvedTrack trackPiece) {
		paintCurve(trackPiece.getParallelTrack());
		paintCurve(trackPiece);
	}

	/**
	 * Adjusts the dimensions of the panel when a new trackpiece is painted outside the current panel
	 * @param x The x-coordinate of the end of the newly added piece of track.
	 * @param y The y-coordinate of the end of the newly added piece of track.
	 */
    private void adjustPanelDimensions(double x, double y) {
        // Width and height are each adjusted on their own. Overflow gets a 20-pixel margin:
        // x = 850 gives 870. A negative end enlarges the size by |x| + 20: x = -30 on 800 gives
        // 850.
        if (x > maxDimensionX) {
            maxDimensionX = Math.abs((int) x) + 20;
        }
        if (y > maxDimensionY) {
            maxDimensionY = Math.abs((int) y) + 20;
        }
        if (x < 0) {
            maxDimensionX = (int) (maxDimensionX - (x - 20));
        }
        if (y < 0) {
            maxDimensionY = (int) (maxDimensionY - (y - 20));
        }
    }

	/**
	 * Paints an indicator that marks the end of a track.
	 * @param x The x-coordinate of the end of the track
	 * @param y The y-coordinate of the end of the track
	 */
    private void paintEndOfTrackIndicator(double x, double y) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(Color.black);
		g2d.drawOval((int) x, (int) y, 2, 2);
	}

	private void paintSwitchID(Switch trackPiece) {
		int width = this.getWidth();
		int height = this.getHeight();
		int OFFSET = 2;

		double x = trackPiece.getSwitchEndCoordinates().getX();
		double y = trackPiece.getSwitchEndCoordinates().getY();

		x += width/OFFSET;
		y += height/OFFSET;

		// Flipping only mirrors the vertical nudge used for direction 0; the other directions
		// ignore it.
		int adjustForFlipping = trackPiece.isFlipped() ? -1 : 1;

		// Moves the label away from the switch end by a fixed amount for each multiple of 45
		// degrees. For example, direction 0, not flipped, moves it 15 pixels left and 15 down. Any
		// other value leaves the label exactly at the switch end.
		switch (trackPiece.getDirection()) {
			case 0:
				y+= 15 * adjustForFlipping;
				x-= 15;
				break;
			case 45:
				x-= 20;
				break;
			case 90:
				x-= 15;
				y-= 5;
				break;
			case 135:
				y-= 10;
				break;
			case 180:
				y-= 10;
				x+= 5;
				break;
			case 225:
				x+= 10;
				y+= 10;
				break;
			case 270:
				y+= 10;
				x+= 10;
				break;
			case 315:
				y+= 20;
				x-= 5;
				break;
		}

		// Uses the colour set last; in both callers the end indicator was painted just before, so
		// that colour is black.
		g.drawString(trackPiece.getId() + "", (int) x, (int) y);
	}

	public void setTracks(ArrayList<Track> tracks) {
		// Resets the size before repainting, so the new size is grown only from the new tracks.
		maxDimensionX = 800;
		maxDimensionY = 800;
		this.tracks = tracks;
		repaint();
	}

	public Coordinates getCoordinates() {
		return coordinates;
	}

	/**
	 * Copies the values into the existing object, so a reference returned earlier by
	 * getCoordinates sees the update.
	 */
	public void setCoordinates(Coordinates coordinates) {
		this.coordinates.setX(coordinates.getX());
		this.coordinates.setY(coordinates.getY());
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(maxDimensionX, maxDimensionY);
	}
}
