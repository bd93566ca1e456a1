/*
 * Entry point that creates one empty Track, a TrackController and the window, then gives the
 * controller the window and a list that holds that single track.
 */
package be.eldevik;

import java.util.ArrayList;

public class TrackBuilder {

    public static void main(String[] args) {

        Track track = new Track();

        ArrayList<Track> tracks = new ArrayList<Track>();
        TrackController trackController = new TrackController();
        TrackBuilderUI ui = new TrackBuilderUI(trackController, "TrackBuilder");

        tracks.add(track);
        trackController.setUI(ui);
        trackController.setTracks(tracks);

    }
}
