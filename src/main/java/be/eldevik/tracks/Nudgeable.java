package be.eldevik.tracks;

/**
 * An interface that applies to a track that can be 'nudged' to the
 * opposite side.
 */
public interface Nudgeable {    
    void setNudged(boolean nudged);
    boolean isNudged();    
    /**
     * Toggles the nudged state, so calling it twice restores the original.
     */
    void nudge();
}
