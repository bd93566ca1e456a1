/*
 * Contract for pieces that can be mirrored, with the current mirrored state reported by isFlipped.
 */
package be.eldevik;

public interface Flippable {
    boolean isFlipped();
    void flip();
}
