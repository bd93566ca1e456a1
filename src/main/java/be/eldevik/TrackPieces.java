/*
 * Enumerates six constants: four straight kinds followed by two curve kinds.
 */
package be.eldevik;

public enum TrackPieces {
	MINI_STRAIGHT,
	SHORT_STRAIGHT,
	MEDIUM_STRAIGHT,
	LONG_STRAIGHT,
	SHORT_CURVE,
	LONG_CURVE
}
