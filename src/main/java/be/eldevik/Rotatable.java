/*
 * Contract for pieces that can be rotated, with the current rotation state reported by isRotated.
 */
package be.eldevik;

public interface Rotatable {
    void rotate();
    boolean isRotated();
}
