/*
 * Contract for track pieces that report a radius through getRadius.
 */
package be.eldevik;

public interface CurvedTrack {
    int getRadius();
}
