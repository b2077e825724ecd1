/*
 * Holds groups of integer ids as public int arrays, plus int constants that give positions inside
 * those arrays. Most arrays are named attrIds followed by their first and last elements joined by
 * To, or by their only element. Each position constant repeats that middle part and ends in At and
 * the value it holds. For example, index2130969204To2130969206At1 equals 1 and selects 2130969205
 * from attrIds2130969204To2130969206. All members are static final fields and there are no
 * methods, so no call order needs to be kept: a caller takes an array and reads an entry using the
 * constant that names that array.
 */
package app.styles;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers reach the tables
 * through the class name alone and no instance holds any state.
 */
public final class StyleableIds {
	/**
	 * Picks position 20 of attrIds16842804To2130969639. Counting from 16842804 at position 0,
	 * entry 20 is 2130968742. That array has 42 entries, so the constants for it must stay within
	 * 0 to 41.
	 */
	public static final int index16842804To2130969639At20 = 20;

	public static final int index2130968771To2130969674At11 = 11;

	public static final int index16843296At0 = 0;

	/**
	 * Selects 2130969480 from the two-entry attrIds2130969480To2130969483. The same value sits at
	 * position 20 of attrIds16843039To2130969483, so a position constant is only meaningful for
	 * the array whose name it repeats. Using it on another array reads an unrelated entry, or goes
	 * past the end of a shorter one.
	 */
	public static final int index2130969480To2130969483At0 = 0;

	/**
	 * Only valid position in the one-element attrIds2130968671. Single-element arrays are named
	 * after their lone value, with no To part.
	 */
	public static final int index2130968671At0 = 0;

	public static final int index16842901To2130969638At3 = 3;

	/**
	 * Position 39 in the 65-entry attrIds16842766To2130969544 holds 2130969062. The positions are
	 * counted in the array as written, not derived from the id, so adding, removing or reordering
	 * an element there shifts every constant that follows it.
	 */
	public static final int index16842766To2130969544At39 = 39;

	public static final int index16843065To2130969692At1 = 1;

	public static final int index16842804To2130969639At21 = 21;

	public static final int index2130968771To2130969674At12 = 12;

	public static final int index2130969480To2130969483At1 = 1;

	public static final int index16842901To2130969638At4 = 4;

	public static final int index16842766To2130969544At40 = 40;

	public static final int index16843065To2130969692At2 = 2;

	public static final int index16842804To2130969639At22 = 22;

	public static final int index2130968771To2130969674At13 = 13;

	/**
	 * Constants for attrIds16842964To2130969530 and attrIds16842964To2130969527 share a prefix but
	 * address different arrays. Here position 0 holds 16842964 in both, but from position 1 on
	 * they diverge: 16843191 in the first and 16843919 in the second.
	 */
	public static final int index16842964To2130969530At0 = 0;

	/**
	 * Position 0 of attrIds2130968846To2130968856 holds 2130968846. That array skips 2130968851,
	 * so from position 5 on, an entry is not the first value plus its position.
	 */
	public static final int index2130968846To2130968856At0 = 0;

	public static final int index16842901To2130969638At5 = 5;

	public static final int index16842766To2130969544At41 = 41;

	public static final int index16843065To2130969692At3 = 3;

	public static final int index16842804To2130969639At23 = 23;

	public static final int index2130968771To2130969674At14 = 14;

	public static final int index16842964To2130969530At1 = 1;

	/**
	 * Addresses attrIds16843958To2130969210. That array differs from attrIds16842804To2130969210
	 * only at position 0, so positions 1 and 2 hold the same ids in both.
	 */
	public static final int index16843958To2130969210At0 = 0;

	public static final int index2130968846To2130968856At1 = 1;

	public static final int index16842901To2130969638At6 = 6;

	public static final int index16842766To2130969544At42 = 42;

	public static final int index16843065To2130969692At4 = 4;

	public static final int index16842804To2130969639At24 = 24;

	public static final int index2130968771To2130969674At15 = 15;

	public static final int index16842964To2130969530At2 = 2;

	public static final int index16843958To2130969210At1 = 1;

	public static final int index2130968846To2130968856At2 = 2;

	public static final int index16842901To2130969638At7 = 7;

	public static final int index16842766To2130969544At43 = 43;

	public static final int index16843065To2130969692At5 = 5;

	public static final int index16842804To2130969639At25 = 25;

	public static final int index2130968771To2130969674At16 = 16;

	public static final int index16842964To2130969530At3 = 3;

	public static final int index16843958To2130969210At2 = 2;

	public static final int index2130968846To2130968856At3 = 3;

	public static final int index16842901To2130969638At8 = 8;

	public static final int index16842766To2130969544At44 = 44;

	public static final int index16843065To2130969692At6 = 6;

	public static final int index16842804To2130969639At26 = 26;

	public static final int index2130968771To2130969674At17 = 17;

	public static final int index16842964To2130969530At4 = 4;

	public static final int index2130968846To2130968856At4 = 4;

	public static final int index16842901To2130969638At9 = 9;

	public static final int index16842766To2130969544At45 = 45;

	public static final int index16843065To2130969692At7 = 7;

	public static final int index16842804To2130969639At27 = 27;

	public static final int index2130968771To2130969674At18 = 18;

	public static final int index16842964To2130969530At5 = 5;

	/**
	 * Position 0 of attrIds16842804To2130969210 holds 16842804, which is where it differs from
	 * attrIds16843958To2130969210; its positions 1 and 2 repeat that array's 16844159 and
	 * 2130969210.
	 */
	public static final int index16842804To2130969210At0 = 0;

	public static final int index2130968846To2130968856At5 = 5;

	public static final int index16842901To2130969638At10 = 10;

	public static final int index16842766To2130969544At46 = 46;

	public static final int index16843065To2130969692At8 = 8;

	public static final int index16842804To2130969639At28 = 28;

	public static final int index2130968771To2130969674At19 = 19;

	public static final int index16842964To2130969530At6 = 6;

	public static final int index16842804To2130969210At1 = 1;

	public static final int index2130968846To2130968856At6 = 6;

	/**
	 * Position 12 in the 16-entry attrIds16842901To2130969638 holds 2130969037, the first of the
	 * larger ids after the twelve smaller ones at positions 0 to 11.
	 */
	public static final int index16842901To2130969638At12 = 12;

	public static final int index16842766To2130969544At47 = 47;

	public static final int index16842804To2130969639At29 = 29;

	public static final int index2130968771To2130969674At20 = 20;

	public static final int index16842964To2130969530At7 = 7;

	public static final int index16842804To2130969210At2 = 2;

	public static final int index2130968846To2130968856At7 = 7;

	public static final int index16842901To2130969638At14 = 14;

	public static final int index16842766To2130969544At48 = 48;

	/**
	 * Starts the constants for the 22-entry attrIds16843039To2130969483, whose valid positions run
	 * from 0 to 21.
	 */
	public static final int index16843039To2130969483At0 = 0;

	public static final int index16842804To2130969639At30 = 30;

	public static final int index2130968771To2130969674At21 = 21;

	public static final int index16842964To2130969530At8 = 8;

	public static final int index2130968846To2130968856At8 = 8;

	public static final int index16842766To2130969544At49 = 49;

	public static final int index16843039To2130969483At1 = 1;

	public static final int index16842804To2130969639At31 = 31;

	public static final int index2130968771To2130969674At22 = 22;

	public static final int index16842964To2130969530At9 = 9;

	/**
	 * Addresses the three-entry attrIds2130969376To2130969661, whose entries are 2130969376,
	 * 2130969538 and 2130969661 at positions 0, 1 and 2.
	 */
	public static final int index2130969376To2130969661At0 = 0;

	public static final int index2130968846To2130968856At9 = 9;

	public static final int index2130969633At0 = 0;

	public static final int index16842766To2130969544At50 = 50;

	public static final int index16843039To2130969483At2 = 2;

	public static final int index16842804To2130969639At32 = 32;

	public static final int index16842964To2130969530At10 = 10;

	public static final int index2130969376To2130969661At1 = 1;

	public static final int index16842766To2130969544At51 = 51;

	public static final int index16843039To2130969483At3 = 3;

	public static final int index16842804To2130969639At33 = 33;

	public static final int index2130969148To2130969149At0 = 0;

	public static final int index16842964To2130969530At11 = 11;

	public static final int index2130969376To2130969661At2 = 2;

	/**
	 * Position 0 of attrIds16843039To2130969272 holds 16843039, the same id found at position 0 of
	 * attrIds16843039To2130969483. The two arrays part ways from position 1: 2130968610 here and
	 * 16843040 there.
	 */
	public static final int index16843039To2130969272At0 = 0;

	public static final int index16842766To2130969544At0 = 0;

	public static final int index16842766To2130969544At52 = 52;

	public static final int index16843039To2130969483At4 = 4;

	public static final int index16842804To2130969639At34 = 34;

	public static final int index2130969148To2130969149At1 = 1;

	public static final int index16842964To2130969530At12 = 12;

	public static final int index16843039To2130969272At1 = 1;

	public static final int index16842766To2130969544At1 = 1;

	public static final int index16842766To2130969544At53 = 53;

	public static final int index16843039To2130969483At5 = 5;

	public static final int index16842804To2130969639At35 = 35;

	public static final int index16842964To2130969530At13 = 13;

	/**
	 * Starts the constants for the 34-entry attrIds16842931To2130969682, whose positions run from
	 * 0 to 33.
	 */
	public static final int index16842931To2130969682At0 = 0;

	public static final int index16843039To2130969272At2 = 2;

	public static final int index16842766To2130969544At2 = 2;

	public static final int index16842766To2130969544At54 = 54;

	public static final int index16843039To2130969483At6 = 6;

	public static final int index16842804To2130969639At36 = 36;

	public static final int index2130968664To2130968665At0 = 0;

	public static final int index16842964To2130969530At14 = 14;

	public static final int index16842931To2130969682At1 = 1;

	public static final int index16843039To2130969272At3 = 3;

	public static final int index16842766To2130969544At3 = 3;

	public static final int index16842766To2130969544At57 = 57;

	public static final int index16843039To2130969483At7 = 7;

	public static final int index16842804To2130969639At37 = 37;

	public static final int index2130968664To2130968665At1 = 1;

	public static final int index16842964To2130969530At15 = 15;

	public static final int index16842931To2130969682At2 = 2;

	public static final int index16843039To2130969272At4 = 4;

	public static final int index16842766To2130969544At4 = 4;

	public static final int index16842766To2130969544At58 = 58;

	public static final int index16843039To2130969483At8 = 8;

	public static final int index16842804To2130969639At39 = 39;

	public static final int index16842964To2130969530At16 = 16;

	public static final int index16842931To2130969682At3 = 3;

	public static final int index16843039To2130969272At5 = 5;

	public static final int index16842766To2130969544At5 = 5;

	public static final int index16842766To2130969544At59 = 59;

	public static final int index16843039To2130969483At9 = 9;

	public static final int index16842804To2130969639At40 = 40;

	/**
	 * Starts the constants for the 37-entry attrIds16842766To2130969705. It shares its first id
	 * with attrIds16842766To2130969544 but holds different entries after position 0.
	 */
	public static final int index16842766To2130969705At0 = 0;

	public static final int index16842964To2130969530At19 = 19;

	public static final int index16842931To2130969682At4 = 4;

	public static final int index16843039To2130969272At6 = 6;

	public static final int index16842766To2130969544At6 = 6;

	public static final int index16842766To2130969544At60 = 60;

	public static final int index16843039To2130969483At10 = 10;

	public static final int index16842804To2130969639At41 = 41;

	public static final int index16842766To2130969705At1 = 1;

	public static final int index16842964To2130969530At20 = 20;

	public static final int index16842931To2130969682At5 = 5;

	public static final int index16843039To2130969272At7 = 7;

	public static final int index16842766To2130969544At7 = 7;

	public static final int index16842766To2130969544At61 = 61;

	public static final int index16843039To2130969483At11 = 11;

	public static final int index16842766To2130969705At2 = 2;

	public static final int index16842931To2130969682At6 = 6;

	public static final int index16842766To2130969544At8 = 8;

	public static final int index16842766To2130969544At62 = 62;

	public static final int index16843039To2130969483At12 = 12;

	public static final int index2130968723To2130969500At0 = 0;

	public static final int index16842766To2130969705At3 = 3;

	public static final int index2130968722To2130969500At0 = 0;

	public static final int index16842931To2130969682At7 = 7;

	public static final int index2130969557To2130969584At0 = 0;

	public static final int index16842766To2130969544At9 = 9;

	public static final int index16842766To2130969544At63 = 63;

	public static final int index16843039To2130969483At13 = 13;

	public static final int index2130968723To2130969500At1 = 1;

	public static final int index16842766To2130969705At4 = 4;

	public static final int index2130968722To2130969500At1 = 1;

	public static final int index16842931To2130969682At8 = 8;

	public static final int index2130969557To2130969584At1 = 1;

	public static final int index16842766To2130969544At10 = 10;

	public static final int index16842766To2130969544At64 = 64;

	public static final int index16843039To2130969483At14 = 14;

	public static final int index2130968723To2130969500At2 = 2;

	public static final int index16842766To2130969705At5 = 5;

	public static final int index2130968722To2130969500At2 = 2;

	public static final int index16842931To2130969682At9 = 9;

	public static final int index2130969557To2130969584At2 = 2;

	public static final int index16842766To2130969544At11 = 11;

	public static final int index16843039To2130969483At15 = 15;

	public static final int index2130968723To2130969500At3 = 3;

	public static final int index16842766To2130969705At6 = 6;

	public static final int index16842931To2130969682At10 = 10;

	public static final int index2130969557To2130969584At3 = 3;

	public static final int index16842766To2130969544At12 = 12;

	/**
	 * Addresses the three-entry attrIds16842804To2130968945: 16842804 at position 0, 2130968944 at
	 * 1 and 2130968945 at 2.
	 */
	public static final int index16842804To2130968945At0 = 0;

	public static final int index16843039To2130969483At16 = 16;

	public static final int index2130968723To2130969500At4 = 4;

	public static final int index16842766To2130969705At7 = 7;

	/**
	 * Position 1 of the ten-entry attrIds16843277To2130969733 holds 2130968875; position 0 holds
	 * 16843277.
	 */
	public static final int index16843277To2130969733At1 = 1;

	public static final int index16842931To2130969682At11 = 11;

	public static final int index2130969557To2130969584At4 = 4;

	public static final int index16842766To2130969544At13 = 13;

	public static final int index16842804To2130968945At1 = 1;

	public static final int index16842964To2130969527At0 = 0;

	public static final int index16843039To2130969483At17 = 17;

	public static final int index2130968723To2130969500At5 = 5;

	/**
	 * Position 28 of attrIds16842766To2130969705 holds 2130969064. Counting runs 2130968999 at 26
	 * and 2130969000 at 27 before reaching it.
	 */
	public static final int index16842766To2130969705At28 = 28;

	public static final int index16843277To2130969733At2 = 2;

	public static final int index16842931To2130969682At12 = 12;

	public static final int index2130969557To2130969584At5 = 5;

	public static final int index16842766To2130969544At14 = 14;

	public static final int index16842804To2130968945At2 = 2;

	public static final int index16842964To2130969527At1 = 1;

	public static final int index16843039To2130969483At18 = 18;

	public static final int index2130968723To2130969500At6 = 6;

	public static final int index16842766To2130969705At29 = 29;

	public static final int index16843277To2130969733At3 = 3;

	public static final int index16842931To2130969682At13 = 13;

	public static final int index2130969557To2130969584At6 = 6;

	public static final int index16842766To2130969544At15 = 15;

	public static final int index16842964To2130969527At2 = 2;

	public static final int index16843039To2130969483At19 = 19;

	public static final int index16842766To2130969705At30 = 30;

	public static final int index16843277To2130969733At4 = 4;

	public static final int index16842931To2130969682At14 = 14;

	public static final int index2130969557To2130969584At7 = 7;

	public static final int index16842766To2130969544At16 = 16;

	public static final int index16842964To2130969527At3 = 3;

	public static final int index16843039To2130969483At20 = 20;

	/**
	 * Addresses attrIds2130969092To2130969095, which skips 2130969093. Position 1 therefore holds
	 * 2130969094, and position 2 holds 2130969095.
	 */
	public static final int index2130969092To2130969095At0 = 0;

	public static final int index16842766To2130969705At31 = 31;

	public static final int index16843277To2130969733At6 = 6;

	public static final int index16842931To2130969682At15 = 15;

	public static final int index2130969557To2130969584At8 = 8;

	public static final int index16842766To2130969544At17 = 17;

	public static final int index16842964To2130969527At4 = 4;

	public static final int index2130969092To2130969095At1 = 1;

	public static final int index16842766To2130969705At32 = 32;

	public static final int index16843277To2130969733At7 = 7;

	public static final int index16842931To2130969682At16 = 16;

	public static final int index2130969557To2130969584At9 = 9;

	public static final int index16842766To2130969544At18 = 18;

	public static final int index16842964To2130969527At5 = 5;

	public static final int index16842804To2130969639At0 = 0;

	public static final int index2130969092To2130969095At2 = 2;

	public static final int index16842766To2130969705At35 = 35;

	public static final int index16843277To2130969733At8 = 8;

	public static final int index16842931To2130969682At17 = 17;

	/**
	 * Position 10 of the 26-entry attrIds2130969557To2130969584 holds 2130969567, still the first
	 * id plus 10, because no value is skipped before position 22.
	 */
	public static final int index2130969557To2130969584At10 = 10;

	public static final int index16842766To2130969544At19 = 19;

	public static final int index16842964To2130969527At6 = 6;

	public static final int index16842804To2130969639At1 = 1;

	public static final int index16842766To2130969705At36 = 36;

	public static final int index16843277To2130969733At9 = 9;

	public static final int index16842931To2130969682At18 = 18;

	public static final int index2130969557To2130969584At11 = 11;

	public static final int index16842766To2130969544At20 = 20;

	public static final int index16842964To2130969527At7 = 7;

	public static final int index16842804To2130969639At2 = 2;

	public static final int index2130968756To2130968759At0 = 0;

	public static final int index16842931To2130969682At19 = 19;

	public static final int index2130969557To2130969584At12 = 12;

	public static final int index16842766To2130969544At21 = 21;

	public static final int index16842804To2130969639At3 = 3;

	public static final int index2130968756To2130968759At1 = 1;

	public static final int index2130968664At0 = 0;

	/**
	 * Starts the constants for the ten-entry attrIds16843191To2130969130. Its first four ids also
	 * appear at positions 1 to 4 of attrIds16842964To2130969530, where these constants would read
	 * the wrong entries.
	 */
	public static final int index16843191To2130969130At0 = 0;

	public static final int index16842931To2130969682At20 = 20;

	public static final int index2130969557To2130969584At13 = 13;

	public static final int index16842766To2130969544At22 = 22;

	public static final int index2130969204To2130969206At0 = 0;

	public static final int index16842804To2130969639At4 = 4;

	public static final int index16843191To2130969130At1 = 1;

	public static final int index16842931To2130969682At21 = 21;

	public static final int index2130969557To2130969584At14 = 14;

	public static final int index16842766To2130969544At23 = 23;

	public static final int index2130969204To2130969206At1 = 1;

	public static final int index16842804To2130969639At5 = 5;

	/**
	 * Position 0 of attrIds2130968757To2130969479 holds 2130968757. Its middle entry, 2130969262,
	 * is also the only entry of attrIds2130969262.
	 */
	public static final int index2130968757To2130969479At0 = 0;

	public static final int index2130969124To2130969211At0 = 0;

	public static final int index16843191To2130969130At2 = 2;

	public static final int index16842931To2130969682At22 = 22;

	public static final int index2130969557To2130969584At15 = 15;

	public static final int index16842766To2130969544At24 = 24;

	public static final int index2130969204To2130969206At2 = 2;

	public static final int index16842804To2130969639At6 = 6;

	public static final int index2130968757To2130969479At1 = 1;

	public static final int index2130969124To2130969211At1 = 1;

	public static final int index16843191To2130969130At3 = 3;

	public static final int index16842931To2130969682At23 = 23;

	public static final int index2130969557To2130969584At16 = 16;

	public static final int index16842766To2130969544At25 = 25;

	public static final int index16842804To2130969639At7 = 7;

	public static final int index2130968757To2130969479At2 = 2;

	public static final int index16843191To2130969130At4 = 4;

	public static final int index16842931To2130969682At24 = 24;

	public static final int index2130969557To2130969584At17 = 17;

	public static final int index16842766To2130969544At26 = 26;

	public static final int index2130968644To2130969710At0 = 0;

	public static final int index16842804To2130969639At8 = 8;

	public static final int index16843017To2130969049At0 = 0;

	public static final int index16843191To2130969130At5 = 5;

	public static final int index16842931To2130969682At25 = 25;

	public static final int index2130969557To2130969584At18 = 18;

	public static final int index16842766To2130969544At27 = 27;

	public static final int index2130968644To2130969710At1 = 1;

	public static final int index16842804To2130969639At9 = 9;

	/**
	 * Starts the constants for the 23-entry attrIds2130968771To2130969674, whose positions run
	 * from 0 to 22.
	 */
	public static final int index2130968771To2130969674At0 = 0;

	public static final int index16843017To2130969049At1 = 1;

	public static final int index16843191To2130969130At6 = 6;

	public static final int index16842931To2130969682At26 = 26;

	public static final int index2130969557To2130969584At19 = 19;

	public static final int index16842766To2130969544At28 = 28;

	public static final int index2130968644To2130969710At2 = 2;

	public static final int index16842804To2130969639At10 = 10;

	public static final int index2130968771To2130969674At1 = 1;

	public static final int index16843017To2130969049At2 = 2;

	public static final int index16843191To2130969130At7 = 7;

	/**
	 * Position 29 of attrIds16842931To2130969682 holds 2130969532. Positions 27 and 28 hold
	 * 2130969480 and 2130969483.
	 */
	public static final int index16842931To2130969682At29 = 29;

	public static final int index2130969557To2130969584At20 = 20;

	public static final int index16842766To2130969544At29 = 29;

	public static final int index2130968644To2130969710At3 = 3;

	public static final int index16842804To2130969639At11 = 11;

	public static final int index2130968771To2130969674At2 = 2;

	public static final int index16843191To2130969130At8 = 8;

	public static final int index16842931To2130969682At30 = 30;

	public static final int index2130969557To2130969584At21 = 21;

	public static final int index16842766To2130969544At30 = 30;

	public static final int index2130968644To2130969710At4 = 4;

	public static final int index16842804To2130969639At12 = 12;

	public static final int index2130968771To2130969674At3 = 3;

	public static final int index2130969089To2130969093At0 = 0;

	public static final int index16843191To2130969130At9 = 9;

	public static final int index16842931To2130969682At31 = 31;

	/**
	 * Position 22 of attrIds2130969557To2130969584 holds 2130969580, not 2130969557 plus 22, which
	 * would be 2130969579. The array skips 2130969579 and 2130969581, so a position cannot be
	 * found by subtracting the first id.
	 */
	public static final int index2130969557To2130969584At22 = 22;

	public static final int index16842766To2130969544At31 = 31;

	public static final int index2130968644To2130969710At5 = 5;

	public static final int index16842804To2130969639At13 = 13;

	public static final int index2130968771To2130969674At4 = 4;

	public static final int index2130969089To2130969093At1 = 1;

	public static final int index16842931To2130969682At32 = 32;

	public static final int index2130969557To2130969584At23 = 23;

	public static final int index16842766To2130969544At32 = 32;

	public static final int index2130968644To2130969710At6 = 6;

	public static final int index16842804To2130969639At14 = 14;

	public static final int index2130968771To2130969674At5 = 5;

	/**
	 * Addresses attrIds2130968706To2130969706. A second array,
	 * attrIds2130968706To2130969706Duplicate, holds the same two ids in the same order and has its
	 * own position constants.
	 */
	public static final int index2130968706To2130969706At0 = 0;

	public static final int index16842931To2130969682At33 = 33;

	public static final int index2130969557To2130969584At24 = 24;

	public static final int index16842766To2130969544At33 = 33;

	public static final int index2130968644To2130969710At7 = 7;

	public static final int index16842804To2130969639At15 = 15;

	public static final int index2130968771To2130969674At6 = 6;

	public static final int index2130968645To2130968648At0 = 0;

	public static final int index2130968706To2130969706At1 = 1;

	public static final int index2130969557To2130969584At25 = 25;

	public static final int index16842766To2130969544At34 = 34;

	public static final int index2130968644To2130969710At8 = 8;

	public static final int index16842804To2130969639At16 = 16;

	public static final int index2130968771To2130969674At7 = 7;

	public static final int index2130968645To2130968648At1 = 1;

	public static final int index2130969262At0 = 0;

	public static final int index16842766To2130969544At35 = 35;

	public static final int index2130968644To2130969710At9 = 9;

	public static final int index16842804To2130969639At17 = 17;

	public static final int index2130968771To2130969674At8 = 8;

	public static final int index2130968645To2130968648At2 = 2;

	/**
	 * Position 0 of attrIds2130968706To2130969706Duplicate. That array has the same contents as
	 * attrIds2130968706To2130969706, so this constant and index2130968706To2130969706At0 select
	 * the same id from either array.
	 */
	public static final int index2130968706To2130969706DuplicateAt0 = 0;

	public static final int index16842901To2130969638At0 = 0;

	public static final int index16842766To2130969544At36 = 36;

	public static final int index2130968644To2130969710At10 = 10;

	public static final int index16842804To2130969639At18 = 18;

	public static final int index2130968771To2130969674At9 = 9;

	public static final int index2130968645To2130968648At3 = 3;

	public static final int index2130968706To2130969706DuplicateAt1 = 1;

	public static final int index2130969098At0 = 0;

	public static final int index16842901To2130969638At1 = 1;

	public static final int index16842766To2130969544At37 = 37;

	public static final int index2130968644To2130969710At11 = 11;

	public static final int index16842804To2130969639At19 = 19;

	public static final int index2130968771To2130969674At10 = 10;

	public static final int index16842901To2130969638At2 = 2;

	public static final int index16842766To2130969544At38 = 38;

	/**
	 * Each array here lists its ids in ascending order, so the first and last numbers in its name
	 * are its smallest and largest entries. final fixes only the reference: the elements of these
	 * shared arrays can still be written. Values read through the position constants hold only
	 * while no caller changes them. This array has 8 entries, addressed by
	 * index16842964To2130969527At0 through At7.
	 */
	public static final int[] attrIds16842964To2130969527 = { 16842964, 16843919, 16844096,
			2130968930, 2130968957, 2130969207, 2130969208, 2130969527 };

	public static final int[] attrIds2130969204To2130969206 = { 2130969204, 2130969205, 2130969206 };

	public static final int[] attrIds2130968644To2130969710 = { 2130968644, 2130968654, 2130968655,
			2130968657, 2130968658, 2130968659, 2130969073, 2130969074,
			2130969274, 2130969384, 2130969709, 2130969710 };

	public static final int[] attrIds16843065To2130969692 = { 16843065, 2130969063, 2130969091,
			2130969342, 2130969487, 2130969489, 2130969687, 2130969690,
			2130969692 };

	/**
	 * 22 entries. The last two, 2130969480 and 2130969483, match the whole of
	 * attrIds2130969480To2130969483; here they sit at positions 20 and 21.
	 */
	public static final int[] attrIds16843039To2130969483 = { 16843039, 16843040, 16843840,
			2130968652, 2130968666, 2130968667, 2130968668, 2130968669,
			2130968670, 2130968672, 2130968673, 2130968674, 2130969053,
			2130969231, 2130969232, 2130969233, 2130969397, 2130969399,
			2130969400, 2130969403, 2130969480, 2130969483 };

	/**
	 * 42 entries, so positions 0 to 41. Seven smaller ids fill positions 0 to 6, and larger ones
	 * follow from position 7, where 2130968724 sits.
	 */
	public static final int[] attrIds16842804To2130969639 = { 16842804, 16842901, 16842904, 16842923,
			16843039, 16843087, 16843237, 2130968724, 2130968725,
			2130968729, 2130968730, 2130968732, 2130968733, 2130968734,
			2130968736, 2130968737, 2130968738, 2130968739, 2130968740,
			2130968741, 2130968742, 2130968747, 2130968748, 2130968749,
			2130968751, 2130968760, 2130968761, 2130968762, 2130968763,
			2130968764, 2130968765, 2130968766, 2130968946, 2130969064,
			2130969077, 2130969082, 2130969461, 2130969480, 2130969483,
			2130969491, 2130969629, 2130969639 };

	public static final int[] attrIds2130968723To2130969500 = { 2130968723, 2130968743,
			2130968744, 2130968745, 2130969478, 2130969498, 2130969500 };

	public static final int[] attrIds2130969092To2130969095 = { 2130969092, 2130969094,
			2130969095 };

	public static final int[] attrIds2130968756To2130968759 = { 2130968756, 2130968759 };

	public static final int[] attrIds2130968757To2130969479 = { 2130968757, 2130969262, 2130969479 };

	/**
	 * 23 entries, so positions 0 to 22. Position 11 holds 2130968966, the last of the run of eight
	 * that starts at 2130968959 at position 4.
	 */
	public static final int[] attrIds2130968771To2130969674 = { 2130968771, 2130968772, 2130968773,
			2130968842, 2130968959, 2130968960, 2130968961, 2130968962,
			2130968963, 2130968964, 2130968965, 2130968966, 2130968973,
			2130969048, 2130969277, 2130969466, 2130969468, 2130969528,
			2130969660, 2130969662, 2130969663, 2130969670, 2130969674 };

	public static final int[] attrIds2130969148To2130969149 = { 2130969148, 2130969149 };

	public static final int[] attrIds2130968664To2130968665 = { 2130968664, 2130968665 };

	/**
	 * 37 entries, so positions 0 to 36. Positions 6 to 27 hold the unbroken run 2130968979 to
	 * 2130969000, so within that range an entry is 2130968973 plus its position.
	 */
	public static final int[] attrIds16842766To2130969705 = { 16842766,
			2130968652, 2130968653, 2130968675, 2130968930, 2130968946,
			2130968979, 2130968980, 2130968981, 2130968982, 2130968983,
			2130968984, 2130968985, 2130968986, 2130968987, 2130968988,
			2130968989, 2130968990, 2130968991, 2130968992, 2130968993,
			2130968994, 2130968995, 2130968996, 2130968997, 2130968998,
			2130968999, 2130969000, 2130969064, 2130969075, 2130969276,
			2130969443, 2130969461, 2130969480, 2130969483, 2130969491,
			2130969705 };

	public static final int[] attrIds2130968664 = { 2130968664 };

	public static final int[] attrIds2130969124To2130969211 = { 2130969124, 2130969211 };

	public static final int[] attrIds16843017To2130969049 = { 16843017, 16843264, 2130969049 };

	public static final int[] attrIds2130969089To2130969093 = { 2130969089,
			2130969093 };

	public static final int[] attrIds2130968645To2130968648 = { 2130968645, 2130968646,
			2130968647, 2130968648 };

	/**
	 * One-element array; index16843296At0 is its only valid position. The same naming without To
	 * is used for attrIds2130968664, attrIds2130969262, attrIds2130969098, attrIds2130968671 and
	 * attrIds2130969633.
	 */
	public static final int[] attrIds16843296 = { 16843296 };

	/**
	 * 21 entries, so positions 0 to 20. Position 19 holds 2130969529 and position 20 holds
	 * 2130969530, matching the At19 and At20 constants.
	 */
	public static final int[] attrIds16842964To2130969530 = { 16842964, 16843191, 16843192,
			16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968851,
			2130968930, 2130969076, 2130969078, 2130969079, 2130969080,
			2130969083, 2130969084, 2130969461, 2130969480, 2130969483,
			2130969529, 2130969530 };

	public static final int[] attrIds2130968722To2130969500 = { 2130968722,
			2130969478, 2130969500 };

	public static final int[] attrIds16843277To2130969733 = { 16843277, 2130968875, 2130968876,
			2130968877, 2130968878, 2130969383, 2130969451, 2130969731,
			2130969732, 2130969733 };

	public static final int[] attrIds16843191To2130969130 = { 16843191, 16843192, 16843193,
			16843194, 2130969105, 2130969117, 2130969118, 2130969125,
			2130969126, 2130969130 };

	public static final int[] attrIds2130968706To2130969706 = { 2130968706,
			2130969706 };

	/**
	 * Holds the same two ids, in the same order, as attrIds2130968706To2130969706. It is a
	 * separate array object, so writing into one leaves the other unchanged.
	 */
	public static final int[] attrIds2130968706To2130969706Duplicate = { 2130968706, 2130969706 };

	public static final int[] attrIds2130969480To2130969483 = { 2130969480,
			2130969483 };

	/**
	 * Three entries. Only position 0 differs from attrIds16842804To2130969210.
	 */
	public static final int[] attrIds16843958To2130969210 = { 16843958, 16844159,
			2130969210 };

	public static final int[] attrIds16842804To2130969210 = { 16842804, 16844159,
			2130969210 };

	public static final int[] attrIds2130969376To2130969661 = { 2130969376,
			2130969538, 2130969661 };

	/**
	 * 34 entries, so positions 0 to 33. The last entry, 2130969682, is at position 33.
	 */
	public static final int[] attrIds16842931To2130969682 = { 16842931, 16842964,
			16842973, 16843039, 2130968678, 2130968900, 2130968901,
			2130968919, 2130968930, 2130969057, 2130969104, 2130969106,
			2130969108, 2130969109, 2130969110, 2130969111, 2130969117,
			2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
			2130969123, 2130969127, 2130969130, 2130969131, 2130969299,
			2130969480, 2130969483, 2130969532, 2130969533, 2130969534,
			2130969535, 2130969682 };

	public static final int[] attrIds2130969262 = { 2130969262 };

	public static final int[] attrIds2130969098 = { 2130969098 };

	public static final int[] attrIds2130968671 = { 2130968671 };

	/**
	 * 10 entries. 2130968851 is skipped, so position 5 holds 2130968852, and position 9 holds the
	 * last entry, 2130968856.
	 */
	public static final int[] attrIds2130968846To2130968856 = { 2130968846,
			2130968847, 2130968848, 2130968849, 2130968850, 2130968852,
			2130968853, 2130968854, 2130968855, 2130968856 };

	public static final int[] attrIds16843039To2130969272 = { 16843039, 2130968610,
			2130968629, 2130968649, 2130968652, 2130968653, 2130968930,
			2130969272 };

	/**
	 * 26 entries, so positions 0 to 25. Positions 0 to 21 run without gaps; after that, 2130969579
	 * and 2130969581 are skipped.
	 */
	public static final int[] attrIds2130969557To2130969584 = { 2130969557,
			2130969558, 2130969559, 2130969560, 2130969561, 2130969562,
			2130969563, 2130969564, 2130969565, 2130969566, 2130969567,
			2130969568, 2130969569, 2130969570, 2130969571, 2130969572,
			2130969573, 2130969574, 2130969575, 2130969576, 2130969577,
			2130969578, 2130969580, 2130969582, 2130969583, 2130969584 };

	/**
	 * 16 entries, so positions 0 to 15. Position 14 holds 2130969589 and position 15 holds
	 * 2130969638.
	 */
	public static final int[] attrIds16842901To2130969638 = { 16842901, 16842902,
			16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
			16843107, 16843108, 16843692, 16844165,
			2130969037, 2130969046, 2130969589, 2130969638 };

	public static final int[] attrIds2130969633 = { 2130969633 };

	/**
	 * 65 entries, the longest list here, so positions 0 to 64. index16842766To2130969544At64
	 * selects the last entry, 2130969544.
	 */
	public static final int[] attrIds16842766To2130969544 = { 16842766,
			16842906, 16843039, 16843071, 16843088,
			2130968682, 2130968683, 2130968684, 2130968685, 2130968686,
			2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
			2130968692, 2130968857, 2130968858, 2130968859, 2130968860,
			2130968861, 2130968862, 2130968938, 2130968939, 2130968940,
			2130968941, 2130968942, 2130968943, 2130968949, 2130968950,
			2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
			2130968958, 2130969059, 2130969060, 2130969061, 2130969062,
			2130969067, 2130969068, 2130969069, 2130969070, 2130969407,
			2130969408, 2130969409, 2130969410, 2130969411, 2130969421,
			2130969422, 2130969423, 2130969439, 2130969440, 2130969441,
			2130969480, 2130969483, 2130969515, 2130969516, 2130969517,
			2130969518, 2130969519, 2130969542, 2130969543, 2130969544
	};

	/**
	 * Three entries, read with index16842804To2130968945At0 to At2. Position 0 holds the same
	 * first id as attrIds16842804To2130969639 and attrIds16842804To2130969210.
	 */
	public static final int[] attrIds16842804To2130968945 = {
			16842804, 2130968944, 2130968945
	};
}
