/*
 * Defines only constants: a set of int positions and a set of int arrays of ids, with no methods
 * besides a private constructor. Nothing in the class pairs a given position with a given array.
 * That pairing belongs to whatever code reads them, and a position is valid only if it is below
 * the length of the array it is applied to. Every field is public static final. Each int position
 * is a compile-time constant, so the Java compiler copies its value into every class that reads
 * it, and a changed value takes effect there only after those classes are recompiled.
 */
package app.resources;

// Styleable attribute indices and the attribute id arrays they index into.
public final class ResourceIds {
    /**
     * The constructor is private and the class is final, so ResourceIds can be neither
     * instantiated nor subclassed from outside. Every member is reached through the class name, as
     * in ResourceIds.styleableA.
     */
    private ResourceIds() {
    }

    /**
     * Each resIndex value is a zero-based position, so 5 means the sixth entry of the array it is
     * used with. Many constants share a value without conflict: resIndexA2, resIndexA5 and
     * resIndexC5 are all 0, because a position only has meaning inside one array and different
     * arrays reuse the same small numbers. These are constant expressions, so code elsewhere can
     * use them as switch case labels, and that use would stop compiling if their initialisers
     * stopped being constants.
     */
    public static final int resIndexA1 = 5;
    public static final int resIndexA2 = 0;
    public static final int resIndexA3 = 14;
    public static final int resIndexA4 = 9;
    public static final int resIndexA5 = 0;
    public static final int resIndexA6 = 3;
    /**
     * resIndexA7 through resIndexZ7 take the consecutive values 19 to 44, one step per letter, and
     * resIndexa8 onward continues the climb from 45. A value of 44, for example, is in range only
     * for an array with at least 45 entries. Most arrays below are far shorter than that.
     */
    public static final int resIndexA7 = 19;
    /**
     * At 73, resIndexA8 is the largest position in the class, and reading entry 73 needs an array
     * of at least 74 entries. Checked against the arrays below, only five are long enough:
     * styleableG7 with exactly 74 entries (so 73 is its last slot), styleableCapP1 (90),
     * styleableCapO1 (109), styleableCapR1 (111) and styleableCapE (127). Against any other array
     * it throws ArrayIndexOutOfBoundsException.
     */
    public static final int resIndexA8 = 73;
    public static final int resIndexB0 = 3;
    public static final int resIndexB1 = 6;
    public static final int resIndexB2 = 1;
    public static final int resIndexB3 = 15;
    public static final int resIndexB4 = 10;
    public static final int resIndexB6 = 4;
    public static final int resIndexB7 = 20;
    public static final int resIndexC3 = 16;
    public static final int resIndexC5 = 0;
    public static final int resIndexC6 = 5;
    public static final int resIndexC7 = 21;
    public static final int resIndexC8 = 0;
    /**
     * Among the uppercase constants ending in 0, resIndexD0 and resIndexG0 are both 0 and
     * resIndexH0 is 1. resIndexI0 through resIndexZ0 then climb one step at a time from 3 to 20. A
     * shared suffix therefore implies neither one shared array nor one unbroken sequence, so each
     * constant must be checked against the array it is actually used with.
     */
    public static final int resIndexD0 = 0;
    public static final int resIndexD3 = 19;
    public static final int resIndexD5 = 1;
    public static final int resIndexD6 = 6;
    public static final int resIndexD7 = 22;
    public static final int resIndexD8 = 1;
    public static final int resIndexE1 = 0;
    public static final int resIndexE3 = 20;
    public static final int resIndexE5 = 2;
    public static final int resIndexE6 = 7;
    public static final int resIndexE7 = 23;
    public static final int resIndexE8 = 2;
    public static final int resIndexF1 = 1;
    public static final int resIndexF2 = 0;
    public static final int resIndexF3 = 21;
    public static final int resIndexF4 = 0;
    public static final int resIndexF5 = 3;
    public static final int resIndexF6 = 8;
    public static final int resIndexF7 = 24;
    public static final int resIndexG0 = 0;
    public static final int resIndexG2 = 1;
    public static final int resIndexG4 = 1;
    public static final int resIndexG5 = 4;
    public static final int resIndexG6 = 9;
    public static final int resIndexG7 = 25;
    public static final int resIndexH0 = 1;
    public static final int resIndexH1 = 0;
    public static final int resIndexH2 = 2;
    public static final int resIndexH3 = 0;
    public static final int resIndexH5 = 5;
    public static final int resIndexH7 = 26;
    /**
     * The single-letter names resIndexI through resIndexY run without a gap from 0 to 16. Used on
     * one array, these seventeen constants address positions 0 to 16 and need at least 17 entries.
     * Inserting an id in the middle of such an array moves every later entry up by one, and each
     * constant past that point would then name the wrong slot.
     */
    public static final int resIndexI = 0;
    public static final int resIndexI0 = 3;
    public static final int resIndexI1 = 1;
    public static final int resIndexI3 = 1;
    public static final int resIndexI4 = 0;
    public static final int resIndexI5 = 6;
    public static final int resIndexI7 = 27;
    public static final int resIndexJ = 1;
    public static final int resIndexJ0 = 4;
    public static final int resIndexJ1 = 2;
    public static final int resIndexJ3 = 2;
    public static final int resIndexJ4 = 1;
    public static final int resIndexJ5 = 7;
    public static final int resIndexJ7 = 28;
    public static final int resIndexK = 2;
    public static final int resIndexK0 = 5;
    public static final int resIndexK3 = 3;
    public static final int resIndexK5 = 8;
    public static final int resIndexK7 = 29;
    public static final int resIndexL = 3;
    public static final int resIndexL0 = 6;
    public static final int resIndexL5 = 9;
    public static final int resIndexL7 = 30;
    public static final int resIndexM = 4;
    public static final int resIndexM0 = 7;
    /**
     * resIndexM3 is 1 even though resIndexK3 just above it is 3. The …3 names restart more than
     * once: resIndexH3 starts at 0, resIndexM3 at 1 and resIndexW3 at 0 again. Read each
     * constant's value on its own rather than inferring it from its neighbours in the list.
     */
    public static final int resIndexM3 = 1;
    public static final int resIndexM4 = 0;
    public static final int resIndexM5 = 10;
    public static final int resIndexM7 = 31;
    public static final int resIndexN = 5;
    public static final int resIndexN0 = 8;
    public static final int resIndexN3 = 2;
    public static final int resIndexN4 = 1;
    public static final int resIndexN5 = 11;
    public static final int resIndexN7 = 32;
    public static final int resIndexO = 6;
    public static final int resIndexO0 = 9;
    public static final int resIndexO2 = 3;
    public static final int resIndexO3 = 3;
    public static final int resIndexO4 = 2;
    public static final int resIndexO5 = 12;
    public static final int resIndexO7 = 33;
    public static final int resIndexP = 7;
    public static final int resIndexP0 = 10;
    public static final int resIndexP2 = 4;
    public static final int resIndexP3 = 4;
    public static final int resIndexP7 = 34;
    public static final int resIndexQ = 8;
    public static final int resIndexQ0 = 11;
    public static final int resIndexQ2 = 5;
    public static final int resIndexQ3 = 5;
    /**
     * resIndexQ4 and resIndexQ5 are both 0. resIndexC5 through resIndexO5 count from 0 to 12, but
     * at resIndexQ5 the …5 values start again at 0. From there they run 0, 3, 4, 7, 8, 9, 10, 11,
     * 16, 17 up to resIndexZ5, so the order of the names is no guide to their values.
     */
    public static final int resIndexQ4 = 0;
    public static final int resIndexQ5 = 0;
    public static final int resIndexQ7 = 35;
    public static final int resIndexR = 9;
    public static final int resIndexR0 = 12;
    public static final int resIndexR3 = 7;
    public static final int resIndexR4 = 1;
    public static final int resIndexR5 = 3;
    public static final int resIndexR6 = 0;
    public static final int resIndexR7 = 36;
    public static final int resIndexS = 10;
    public static final int resIndexS0 = 13;
    public static final int resIndexS3 = 8;
    public static final int resIndexS4 = 2;
    public static final int resIndexS5 = 4;
    public static final int resIndexS6 = 1;
    public static final int resIndexS7 = 37;
    public static final int resIndexT = 11;
    public static final int resIndexT0 = 14;
    public static final int resIndexT3 = 9;
    public static final int resIndexT5 = 7;
    public static final int resIndexT6 = 2;
    public static final int resIndexT7 = 38;
    public static final int resIndexU = 12;
    public static final int resIndexU0 = 15;
    public static final int resIndexU3 = 10;
    public static final int resIndexU5 = 8;
    public static final int resIndexU6 = 3;
    public static final int resIndexU7 = 39;
    public static final int resIndexV = 13;
    public static final int resIndexV0 = 16;
    public static final int resIndexV4 = 0;
    public static final int resIndexV5 = 9;
    public static final int resIndexV6 = 4;
    public static final int resIndexV7 = 40;
    public static final int resIndexW = 14;
    public static final int resIndexW0 = 17;
    public static final int resIndexW3 = 0;
    public static final int resIndexW4 = 1;
    public static final int resIndexW5 = 10;
    public static final int resIndexW6 = 5;
    public static final int resIndexW7 = 41;
    public static final int resIndexX = 15;
    public static final int resIndexX0 = 18;
    public static final int resIndexX3 = 1;
    public static final int resIndexX4 = 2;
    public static final int resIndexX5 = 11;
    public static final int resIndexX6 = 6;
    public static final int resIndexX7 = 42;
    public static final int resIndexY = 16;
    public static final int resIndexY0 = 19;
    public static final int resIndexY1 = 0;
    public static final int resIndexY3 = 2;
    public static final int resIndexY4 = 3;
    public static final int resIndexY5 = 16;
    public static final int resIndexY6 = 7;
    public static final int resIndexY7 = 43;
    public static final int resIndexZ0 = 20;
    public static final int resIndexZ1 = 2;
    public static final int resIndexZ3 = 3;
    public static final int resIndexZ4 = 4;
    public static final int resIndexZ5 = 17;
    public static final int resIndexZ6 = 8;
    public static final int resIndexZ7 = 44;
    /**
     * The lowercase …1 constants climb by one per letter from 21 at resIndexa1 to 37 at
     * resIndexq1. They then jump to 39 at resIndexr1 and end at 41 with resIndext1. Whatever array
     * resIndext1 is used with needs at least 42 entries.
     */
    public static final int resIndexa1 = 21;
    public static final int resIndexa2 = 3;
    public static final int resIndexa4 = 4;
    public static final int resIndexa6 = 24;
    public static final int resIndexa7 = 9;
    public static final int resIndexa8 = 45;
    /**
     * resIndexb0 starts the lowercase …0 run back at 0, although resIndexZ0 just reached 20. From
     * there the values rise one per letter to 21 at resIndexw0, and resIndexx0 is 23.
     */
    public static final int resIndexb0 = 0;
    public static final int resIndexb1 = 22;
    public static final int resIndexb2 = 4;
    public static final int resIndexb4 = 5;
    public static final int resIndexb6 = 27;
    public static final int resIndexb7 = 10;
    public static final int resIndexb8 = 46;
    public static final int resIndexc0 = 1;
    public static final int resIndexc1 = 23;
    public static final int resIndexc2 = 5;
    public static final int resIndexc4 = 6;
    public static final int resIndexc7 = 12;
    public static final int resIndexc8 = 47;
    public static final int resIndexd0 = 2;
    public static final int resIndexd1 = 24;
    public static final int resIndexd2 = 6;
    public static final int resIndexd4 = 7;
    public static final int resIndexd6 = 0;
    public static final int resIndexd7 = 14;
    public static final int resIndexd8 = 48;
    public static final int resIndexe0 = 3;
    public static final int resIndexe1 = 25;
    public static final int resIndexe3 = 0;
    public static final int resIndexe4 = 8;
    public static final int resIndexe6 = 1;
    public static final int resIndexe8 = 49;
    public static final int resIndexf0 = 4;
    public static final int resIndexf1 = 26;
    public static final int resIndexf2 = 0;
    public static final int resIndexf3 = 1;
    public static final int resIndexf4 = 9;
    public static final int resIndexf6 = 2;
    /**
     * resIndexf7 and resIndexh7 are both 0, and from resIndexh7 the lowercase …7 values climb one
     * per letter to 18 at resIndexz7. The earlier resIndexa7, resIndexb7, resIndexc7 and
     * resIndexd7 (9, 10, 12, 14) repeat values held by resIndexq7, resIndexr7, resIndext7 and
     * resIndexv7. Two names with the same value therefore either belong to different arrays or, if
     * used on one array, read the same slot.
     */
    public static final int resIndexf7 = 0;
    public static final int resIndexf8 = 50;
    public static final int resIndexg0 = 5;
    public static final int resIndexg1 = 27;
    public static final int resIndexg2 = 1;
    public static final int resIndexg3 = 2;
    public static final int resIndexg6 = 3;
    public static final int resIndexg8 = 51;
    public static final int resIndexh0 = 6;
    public static final int resIndexh1 = 28;
    public static final int resIndexh3 = 3;
    public static final int resIndexh4 = 0;
    public static final int resIndexh6 = 4;
    public static final int resIndexh7 = 0;
    public static final int resIndexh8 = 52;
    public static final int resIndexi0 = 7;
    public static final int resIndexi1 = 29;
    public static final int resIndexi2 = 0;
    public static final int resIndexi3 = 4;
    public static final int resIndexi4 = 1;
    public static final int resIndexi6 = 5;
    public static final int resIndexi7 = 1;
    public static final int resIndexi8 = 53;
    public static final int resIndexj0 = 8;
    public static final int resIndexj1 = 30;
    public static final int resIndexj2 = 1;
    public static final int resIndexj3 = 5;
    public static final int resIndexj4 = 2;
    public static final int resIndexj6 = 6;
    public static final int resIndexj7 = 2;
    public static final int resIndexj8 = 54;
    public static final int resIndexk0 = 9;
    public static final int resIndexk1 = 31;
    public static final int resIndexk2 = 2;
    public static final int resIndexk3 = 6;
    public static final int resIndexk4 = 3;
    public static final int resIndexk6 = 7;
    public static final int resIndexk7 = 3;
    public static final int resIndexk8 = 55;
    /**
     * resIndexl through resIndext cover 0 to 8 in order. Further down, resIndexw, resIndexx and
     * resIndexy restart at 0, 1 and 2, the same values as resIndexl, resIndexm and resIndexn.
     */
    public static final int resIndexl = 0;
    public static final int resIndexl0 = 10;
    public static final int resIndexl1 = 32;
    public static final int resIndexl2 = 3;
    public static final int resIndexl4 = 4;
    public static final int resIndexl6 = 8;
    public static final int resIndexl7 = 4;
    public static final int resIndexl8 = 56;
    public static final int resIndexm = 1;
    public static final int resIndexm0 = 11;
    public static final int resIndexm1 = 33;
    public static final int resIndexm2 = 4;
    /**
     * resIndexm3 through resIndexz3 run from 0 to 13 without a gap. The highest of them,
     * resIndexz3, needs an array of at least 14 entries.
     */
    public static final int resIndexm3 = 0;
    public static final int resIndexm4 = 5;
    public static final int resIndexm6 = 9;
    public static final int resIndexm7 = 5;
    public static final int resIndexm8 = 57;
    public static final int resIndexn = 2;
    public static final int resIndexn0 = 12;
    public static final int resIndexn1 = 34;
    public static final int resIndexn2 = 5;
    public static final int resIndexn3 = 1;
    public static final int resIndexn4 = 6;
    public static final int resIndexn7 = 6;
    public static final int resIndexn8 = 58;
    public static final int resIndexo = 3;
    public static final int resIndexo0 = 13;
    public static final int resIndexo1 = 35;
    public static final int resIndexo2 = 6;
    public static final int resIndexo3 = 2;
    public static final int resIndexo4 = 7;
    public static final int resIndexo7 = 7;
    public static final int resIndexo8 = 59;
    public static final int resIndexp = 4;
    public static final int resIndexp0 = 14;
    public static final int resIndexp1 = 36;
    public static final int resIndexp2 = 7;
    public static final int resIndexp3 = 3;
    public static final int resIndexp4 = 11;
    public static final int resIndexp6 = 2;
    public static final int resIndexp7 = 8;
    public static final int resIndexp8 = 60;
    public static final int resIndexq = 5;
    public static final int resIndexq0 = 15;
    public static final int resIndexq1 = 37;
    public static final int resIndexq2 = 8;
    public static final int resIndexq3 = 4;
    public static final int resIndexq4 = 12;
    public static final int resIndexq6 = 3;
    public static final int resIndexq7 = 9;
    public static final int resIndexq8 = 61;
    public static final int resIndexr = 6;
    public static final int resIndexr0 = 16;
    public static final int resIndexr1 = 39;
    public static final int resIndexr2 = 9;
    public static final int resIndexr3 = 5;
    public static final int resIndexr6 = 4;
    public static final int resIndexr7 = 10;
    /**
     * The lowercase …8 values rise by one from 45 at resIndexa8 to 61 at resIndexq8, then resume
     * at 64 here and continue to 72 at resIndexz8. No constant in the class holds 62 or 63.
     */
    public static final int resIndexr8 = 64;
    public static final int resIndexs = 7;
    public static final int resIndexs0 = 17;
    public static final int resIndexs1 = 40;
    public static final int resIndexs2 = 10;
    public static final int resIndexs3 = 6;
    public static final int resIndexs4 = 0;
    public static final int resIndexs6 = 5;
    public static final int resIndexs7 = 11;
    public static final int resIndexs8 = 65;
    public static final int resIndext = 8;
    public static final int resIndext0 = 18;
    public static final int resIndext1 = 41;
    public static final int resIndext2 = 11;
    public static final int resIndext3 = 7;
    public static final int resIndext4 = 1;
    public static final int resIndext5 = 0;
    public static final int resIndext6 = 6;
    public static final int resIndext7 = 12;
    public static final int resIndext8 = 66;
    public static final int resIndexu0 = 19;
    public static final int resIndexu2 = 12;
    public static final int resIndexu3 = 8;
    public static final int resIndexu4 = 2;
    public static final int resIndexu7 = 13;
    public static final int resIndexu8 = 67;
    public static final int resIndexv0 = 20;
    public static final int resIndexv1 = 0;
    public static final int resIndexv2 = 15;
    public static final int resIndexv3 = 9;
    public static final int resIndexv4 = 3;
    public static final int resIndexv7 = 14;
    public static final int resIndexv8 = 68;
    public static final int resIndexw = 0;
    public static final int resIndexw0 = 21;
    public static final int resIndexw1 = 1;
    public static final int resIndexw2 = 16;
    public static final int resIndexw3 = 10;
    public static final int resIndexw4 = 4;
    public static final int resIndexw7 = 15;
    public static final int resIndexw8 = 69;
    public static final int resIndexx = 1;
    public static final int resIndexx0 = 23;
    public static final int resIndexx1 = 2;
    public static final int resIndexx3 = 11;
    public static final int resIndexx4 = 6;
    public static final int resIndexx5 = 0;
    public static final int resIndexx6 = 0;
    public static final int resIndexx7 = 16;
    public static final int resIndexx8 = 70;
    public static final int resIndexy = 2;
    public static final int resIndexy1 = 3;
    public static final int resIndexy2 = 0;
    public static final int resIndexy3 = 12;
    public static final int resIndexy4 = 7;
    public static final int resIndexy6 = 1;
    public static final int resIndexy7 = 17;
    public static final int resIndexy8 = 71;
    public static final int resIndexz1 = 4;
    public static final int resIndexz3 = 13;
    public static final int resIndexz4 = 8;
    public static final int resIndexz6 = 2;
    public static final int resIndexz7 = 18;
    /**
     * resIndexz8 closes the list of positions. Its value of 72 is second only to resIndexA8. Like
     * that constant, it is in range only for arrays of more than 72 entries, which are the same
     * five arrays: styleableG7, styleableCapP1, styleableCapO1, styleableCapR1 and styleableCapE.
     */
    public static final int resIndexz8 = 72;

    /**
     * styleableA has 29 entries, so positions 0 to 28 are valid for it. Its entries are in
     * ascending order. An id added while keeping that order moves every later entry up one place,
     * so any position constant used past the insertion point would have to rise by one as well.
     * Several of its ids, including the run 2130903337 to 2130903342, also appear in
     * styleableCapF8, and each copy has to be edited separately.
     */
    public static final int[] styleableA = new int[] {
        2130903112, 2130903119, 2130903120, 2130903337, 2130903338, 2130903339, 2130903340, 2130903341
        , 2130903342, 2130903383, 2130903401, 2130903402, 2130903434, 2130903551, 2130903559, 2130903565
        , 2130903566, 2130903570, 2130903583, 2130903606, 2130903724, 2130903846, 2130903897, 2130903904
        , 2130903905, 2130904011, 2130904015, 2130904137, 2130904151
    };

    /**
     * Holds a single id, so 0 is its only valid position and any larger index throws
     * ArrayIndexOutOfBoundsException. The same id is also the first entry of styleableY2,
     * styleableCapT1 and styleableM5.
     */
    public static final int[] styleableB = new int[] {
        16842931
    };

    /**
     * Like styleableB, it has one entry. That id is also the first entry of styleableCapA0.
     */
    public static final int[] styleableC = new int[] {
        16843071
    };

    /**
     * An empty array of length 0, so no position is valid. A read such as styleableD[0] throws
     * ArrayIndexOutOfBoundsException, and a loop over its elements runs zero times.
     */
    public static final int[] styleableD = new int[] {
    };

    /**
     * Six entries, positions 0 to 5. Five of its six ids also occur in styleableA; only the third,
     * 2130903254, does not. Their positions differ between the two arrays, so a position valid
     * here does not read the same id there.
     */
    public static final int[] styleableE = new int[] {
        2130903112, 2130903119, 2130903254, 2130903551, 2130904015, 2130904151
    };

    public static final int[] styleableF = new int[] {
        2130903461, 2130903590
    };

    /**
     * Eight entries in ascending order, positions 0 to 7. Its first id is also the second entry of
     * styleableCapO6 and of styleableCapN8.
     */
    public static final int[] styleableG = new int[] {
        16842994, 2130903184, 2130903187, 2130903713, 2130903714, 2130903842, 2130903959, 2130903967
    };

    /**
     * Its six ids are exactly those of styleableCapJ6, in the same order, so the same position
     * reads the same id from either array. An edit made to one array is not reflected in the
     * other.
     */
    public static final int[] styleableH = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Two entries. Its second id is also the first entry of styleableJ and the only entry of
     * styleableCapK6, so position 1 here and position 0 in those arrays hold the same value.
     */
    public static final int[] styleableI = new int[] {
        16842960, 16843161
    };

    public static final int[] styleableJ = new int[] {
        16843161, 16843849, 16843850, 16843851
    };

    /**
     * Nine entries, positions 0 to 8. Its fourth entry, 2130903434, recurs in many arrays below;
     * in styleableCapW1 it is the only entry.
     */
    public static final int[] styleableK = new int[] {
        16842964, 16843919, 16844096, 2130903434, 2130903462, 2130903702, 2130903703, 2130903704
        , 2130904001
    };

    public static final int[] styleableU = new int[] {
        2130903992, 2130903993, 2130903997, 2130903998
    };

    public static final int[] styleableV = new int[] {
        2130903699, 2130903700, 2130903701
    };

    /**
     * Empty like styleableD: length 0, and every index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableZ = new int[] {
    };

    public static final int[] styleableCapA = new int[] {
        16843033, 2130903981, 2130904134, 2130904135
    };

    public static final int[] styleableCapB = new int[] {
        16843074, 2130904128, 2130904129, 2130904130
    };

    public static final int[] styleableCapC = new int[] {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    public static final int[] styleableCapD = new int[] {
        16842804, 2130903105, 2130903106, 2130903107, 2130903108, 2130903109, 2130903414, 2130903415
        , 2130903416, 2130903417, 2130903419, 2130903420, 2130903421, 2130903422, 2130903438, 2130903494
        , 2130903530, 2130903539, 2130903634, 2130903706, 2130904057, 2130904106
    };

    /**
     * With 127 entries (positions 0 to 126), styleableCapE is the longest array in the class.
     * Every position constant, the largest being resIndexA8 at 73, is therefore within its bounds.
     * Its first two ids are smaller than the rest, and the whole array is in ascending order.
     */
    public static final int[] styleableCapE = new int[] {
        16842839, 16842926, 2130903040, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047
        , 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056
        , 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064
        , 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072
        , 2130903073, 2130903074, 2130903079, 2130903084, 2130903085, 2130903086, 2130903087, 2130903103
        , 2130903157, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903189, 2130903190
        , 2130903207, 2130903218, 2130903267, 2130903268, 2130903269, 2130903271, 2130903272, 2130903273
        , 2130903274, 2130903299, 2130903301, 2130903323, 2130903352, 2130903398, 2130903399, 2130903400
        , 2130903404, 2130903409, 2130903427, 2130903428, 2130903431, 2130903432, 2130903433, 2130903565
        , 2130903581, 2130903709, 2130903710, 2130903711, 2130903712, 2130903715, 2130903716, 2130903717
        , 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903872, 2130903873
        , 2130903874, 2130903896, 2130903898, 2130903909, 2130903911, 2130903912, 2130903913, 2130903932
        , 2130903933, 2130903934, 2130903935, 2130903978, 2130903979, 2130904022, 2130904080, 2130904082
        , 2130904083, 2130904084, 2130904086, 2130904087, 2130904088, 2130904089, 2130904095, 2130904096
        , 2130904154, 2130904155, 2130904157, 2130904158, 2130904194, 2130904203, 2130904204, 2130904205
        , 2130904206, 2130904207, 2130904208, 2130904209, 2130904210, 2130904211, 2130904212
    };

    /**
     * 27 entries in ascending order, positions 0 to 26.
     */
    public static final int[] styleableCapF = new int[] {
        2130903102, 2130903113, 2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903129
        , 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137
        , 2130903138, 2130903139, 2130903567, 2130903568, 2130903633, 2130903782, 2130903786, 2130903852
        , 2130903854, 2130904192, 2130904193
    };

    public static final int[] styleableCapG = new int[] {
        16843065, 2130903556, 2130903584, 2130903589, 2130903794, 2130903951, 2130903953, 2130904166
        , 2130904169, 2130904176
    };

    /**
     * 17 entries, positions 0 to 16. It shares 2130903121 with styleableA0 and styleableH2, where
     * that id sits at a different position in each array.
     */
    public static final int[] styleableCapH = new int[] {
        2130903083, 2130903121, 2130903434, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484
        , 2130903485, 2130903486, 2130903560, 2130903791, 2130903845, 2130903864, 2130903866, 2130903867
        , 2130903919
    };

    public static final int[] styleableCapZ = new int[] {
        16843072, 2130903329, 2130903600, 2130903938, 2130903946
    };

    /**
     * 24 entries, positions 0 to 23. Its first five ids are exactly the first five of styleableO6.
     * It also holds seven of the eight ids of styleableCapN2, lacking only 2130903869.
     */
    public static final int[] styleableA0 = new int[] {
        16843039, 16843040, 16843840, 2130903121, 2130903146, 2130903147, 2130903148, 2130903149
        , 2130903150, 2130903152, 2130903153, 2130903154, 2130903155, 2130903546, 2130903729, 2130903730
        , 2130903731, 2130903864, 2130903866, 2130903867, 2130903871, 2130903938, 2130903946, 2130903950
    };

    public static final int[] styleableY0 = new int[] {
        2130903088
    };

    public static final int[] styleableZ0 = new int[] {
        2130903908, 2130903949
    };

    /**
     * 13 entries. Its ids between 2130903343 and 2130903349 leave out 2130903345 and 2130903348,
     * which styleableN6 includes. As a result, the same id sits at a different position in each
     * array: 2130903346 is entry 10 here but entry 3 in styleableN6.
     */
    public static final int[] styleableCapA0 = new int[] {
        16843071, 16843072, 2130903193, 2130903194, 2130903195, 2130903197, 2130903198, 2130903199
        , 2130903343, 2130903344, 2130903346, 2130903347, 2130903349
    };

    public static final int[] styleableCapC0 = new int[] {
        2130903201
    };

    public static final int[] styleableCapE0 = new int[] {
        16843016, 2130903204, 2130903205, 2130903206
    };

    /**
     * 42 entries, positions 0 to 41, all in ascending order: seven smaller ids at the start,
     * followed by 35 larger ones.
     */
    public static final int[] styleableCapF0 = new int[] {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903210
        , 2130903211, 2130903215, 2130903216, 2130903219, 2130903220, 2130903221, 2130903223, 2130903224
        , 2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903234, 2130903235, 2130903236
        , 2130903238, 2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253
        , 2130903450, 2130903557, 2130903571, 2130903575, 2130903921, 2130903938, 2130903946, 2130903956
        , 2130904097, 2130904107
    };

    public static final int[] styleableU1 = new int[] {
        2130903209, 2130903230, 2130903231, 2130903232, 2130903936, 2130903968, 2130903969
    };

    public static final int[] styleableCapC1 = new int[] {
        2130903585, 2130903587, 2130903588
    };

    public static final int[] styleableCapD1 = new int[] {
        2130903243, 2130903246
    };

    public static final int[] styleableCapG1 = new int[] {
        2130903244, 2130903760, 2130903937
    };

    /**
     * 24 entries, positions 0 to 23. Its id 2130904137 also appears in styleableA and
     * styleableCapF8.
     */
    public static final int[] styleableCapK1 = new int[] {
        2130903258, 2130903259, 2130903260, 2130903350, 2130903464, 2130903465, 2130903466, 2130903467
        , 2130903468, 2130903469, 2130903470, 2130903471, 2130903479, 2130903541, 2130903785, 2130903926
        , 2130903928, 2130904002, 2130904137, 2130904139, 2130904140, 2130904147, 2130904150, 2130904153
    };

    public static final int[] styleableCapL1 = new int[] {
        2130903643, 2130903644
    };

    public static final int[] styleableCapM1 = new int[] {
        16843173, 16843551, 16844359, 2130903089, 2130903629
    };

    public static final int[] styleableCapN1 = new int[] {
        16843015, 2130903181, 2130903191, 2130903192
    };

    /**
     * 109 entries, positions 0 to 108. styleableCapR1 holds every id of this array except the
     * last, 2130904195, and adds three others (16843189, 16843190 and 2130903397), giving 109 − 1
     * + 3 = 111. Because the additions fall in the middle, the same id often sits at a different
     * position in the two arrays: 2130903413 is entry 33 here but entry 36 in styleableCapR1.
     */
    public static final int[] styleableCapO1 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001
        , 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553
        , 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701
        , 16843702, 16843770, 16843840, 2130903094, 2130903141, 2130903142, 2130903143, 2130903203
        , 2130903333, 2130903413, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515
        , 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903524
        , 2130903525, 2130903526, 2130903527, 2130903528, 2130903645, 2130903646, 2130903647, 2130903648
        , 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656
        , 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664
        , 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672
        , 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680
        , 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903688, 2130903689
        , 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903836, 2130903837
        , 2130903880, 2130903889, 2130904180, 2130904182, 2130904195
    };

    /**
     * 90 entries, positions 0 to 89. Like styleableCapO1, styleableCapR1 and styleableCapW2, it
     * carries the long ascending run of ids from 2130903645 upward. An insertion inside that run
     * shifts positions only in the array edited, so each copy must be changed on its own.
     */
    public static final int[] styleableCapP1 = new int[] {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039
        , 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903141, 2130903142
        , 2130903143, 2130903203, 2130903330, 2130903333, 2130903510, 2130903511, 2130903512, 2130903513
        , 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521
        , 2130903522, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903637, 2130903645
        , 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653
        , 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661
        , 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669
        , 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677
        , 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685
        , 2130903686, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694
        , 2130903695, 2130903698
    };

    public static final int[] styleableCapQ1 = new int[] {
        2130903335, 2130903893
    };

    /**
     * 111 entries, positions 0 to 110, in ascending order. Its relation to styleableCapO1 is
     * traced above that array; compare the two before editing either.
     */
    public static final int[] styleableCapR1 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001
        , 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551
        , 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559
        , 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903141, 2130903142
        , 2130903143, 2130903203, 2130903333, 2130903397, 2130903413, 2130903510, 2130903511, 2130903512
        , 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520
        , 2130903521, 2130903522, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903645
        , 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653
        , 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661
        , 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669
        , 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677
        , 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685
        , 2130903686, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694
        , 2130903695, 2130903836, 2130903837, 2130903880, 2130903889, 2130904180, 2130904182
    };

    public static final int[] styleableCapS1 = new int[] {
        2130903628, 2130904000
    };

    public static final int[] styleableCapT1 = new int[] {
        16842931, 2130903640, 2130903641, 2130903642, 2130903687, 2130903696, 2130903697
    };

    public static final int[] styleableCapU1 = new int[] {
        2130903101, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903384
        , 2130903385
    };

    public static final int[] styleableCapV1 = new int[] {
        2130903099, 2130903100, 2130903140, 2130903266, 2130903418, 2130903545, 2130903976, 2130904109
    };

    public static final int[] styleableCapW1 = new int[] {
        2130903434
    };

    public static final int[] styleableCapX1 = new int[] {
        2130903257, 2130903434, 2130903472, 2130903473, 2130903557, 2130903956, 2130903960
    };

    /**
     * Two entries. styleableX2 holds only this array's first id, so position 0 gives the same
     * value in both, while position 1 exists only here.
     */
    public static final int[] styleableE2 = new int[] {
        2130903144, 2130903145
    };

    public static final int[] styleableH2 = new int[] {
        16842766, 2130903121, 2130903122, 2130903156, 2130903434, 2130903450, 2130903487, 2130903488
        , 2130903557, 2130903569, 2130903784, 2130903903, 2130903921, 2130903938, 2130903946, 2130903956
        , 2130904188
    };

    public static final int[] styleableX2 = new int[] {
        2130903144
    };

    public static final int[] styleableZ2 = new int[] {
        2130903617, 2130903707
    };

    public static final int[] styleableCapC2 = new int[] {
        2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537
    };

    public static final int[] styleableCapD2 = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130903529, 2130903538, 2130903539
        , 2130903540, 2130904187
    };

    public static final int[] styleableCapE2 = new int[] {
        16843017, 16843264, 2130903543
    };

    public static final int[] styleableCapI2 = new int[] {
        16842755, 16842960, 16842961
    };

    /**
     * This array is styleableCapI2 without its middle entry. The id at position 2 in
     * styleableCapI2 is therefore at position 1 here, and position 2 is out of bounds.
     */
    public static final int[] styleableCapJ2 = new int[] {
        16842755, 16842961
    };

    public static final int[] styleableCapK2 = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275
        , 16844048, 16844049, 16844050, 16844051
    };

    public static final int[] styleableCapL2 = new int[] {
        16843173, 16844052
    };

    public static final int[] styleableCapM2 = new int[] {
        2130903091, 2130903175, 2130903351, 2130903372, 2130903862, 2130903922, 2130903923, 2130903924
        , 2130904197
    };

    public static final int[] styleableCapN2 = new int[] {
        2130903729, 2130903730, 2130903731, 2130903864, 2130903866, 2130903867, 2130903869, 2130903871
    };

    /**
     * 18 entries: the ten ascending ids from 16843551 to 16843560, followed by eight more.
     * styleableCapH8 holds nine of those ten, starting at 16843552, plus the two ids that follow
     * them here. Each shared id sits one place lower there: 16843552 is entry 1 here and entry 0
     * in styleableCapH8.
     */
    public static final int[] styleableCapR2 = new int[] {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558
        , 16843559, 16843560, 16843770, 16843840, 2130903376, 2130903544, 2130903836, 2130903838
        , 2130904180, 2130904182
    };

    /**
     * styleableCapS2 and styleableCapU2 both have 20 entries and share their first 16 ids in the
     * same order. Their last four ids differ: they run from 2130904199 to 2130904202 here and from
     * 2130904198 to 2130904201 there. Positions 0 to 15 therefore read the same id from either
     * array, while positions 16 to 19 read different ids.
     */
    public static final int[] styleableCapS2 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560
        , 16843770, 16843840, 2130903376, 2130903544, 2130903836, 2130903838, 2130904180, 2130904182
        , 2130904199, 2130904200, 2130904201, 2130904202
    };

    public static final int[] styleableCapT2 = new int[] {
        2130903376, 2130903413, 2130903544, 2130903626, 2130903838, 2130903880, 2130903882, 2130903883
        , 2130903884, 2130903885, 2130903970, 2130904180
    };

    public static final int[] styleableCapU2 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560
        , 16843770, 16843840, 2130903376, 2130903544, 2130903836, 2130903838, 2130904180, 2130904182
        , 2130904198, 2130904199, 2130904200, 2130904201
    };

    public static final int[] styleableCapV2 = new int[] {
        2130903544, 2130903838, 2130903839, 2130903840, 2130903855, 2130903857, 2130903858, 2130904184
        , 2130904185, 2130904186
    };

    /**
     * 67 entries, positions 0 to 66. Its nine smaller ids come first, followed by the ascending
     * run also carried by styleableCapP1.
     */
    public static final int[] styleableCapW2 = new int[] {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701
        , 16843702, 2130903141, 2130903142, 2130903143, 2130903203, 2130903333, 2130903645, 2130903646
        , 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654
        , 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662
        , 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670
        , 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903677, 2130903678, 2130903679
        , 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903688
        , 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903783
        , 2130903788, 2130903793, 2130903797
    };

    public static final int[] styleableCapX2 = new int[] {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130903402, 2130903407, 2130903789
        , 2130903954
    };

    public static final int[] styleableY2 = new int[] {
        16842931, 16842996, 16842997, 16843137
    };

    public static final int[] styleableZ2b = new int[] {
        2130903582, 2130903586, 2130904175
    };

    public static final int[] styleableA3 = new int[] {
        16843436, 16843437
    };

    public static final int[] styleableB3 = new int[] {
        2130903114, 2130903115, 2130903116, 2130903117, 2130903121
    };

    public static final int[] styleableC3 = new int[] {
        2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737
    };

    public static final int[] styleableD3 = new int[] {
        16843296, 16843916, 2130903426, 2130903963, 2130903964, 2130903965, 2130903966
    };

    public static final int[] styleableL3 = new int[] {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903121, 2130903122
        , 2130903360, 2130903434, 2130903570, 2130903572, 2130903573, 2130903574, 2130903576, 2130903577
        , 2130903921, 2130903938, 2130903946, 2130904003, 2130904004, 2130904152
    };

    public static final int[] styleableCapG3 = new int[] {
        16842766, 2130903208, 2130903936, 2130903969
    };

    public static final int[] styleableCapL3 = new int[] {
        16843277, 2130903121, 2130903386, 2130903387, 2130903388, 2130903389, 2130903851, 2130903910
        , 2130904213, 2130904214, 2130904215
    };

    public static final int[] styleableCapV3 = new int[] {
        16843191, 16843192, 16843193, 16843194, 2130903598, 2130903610, 2130903611, 2130903618
        , 2130903619, 2130903624
    };

    public static final int[] styleableG4 = new int[] {
        16843237, 2130903196, 2130903210, 2130903212, 2130903213, 2130903214, 2130903215, 2130903921
        , 2130903938, 2130903946, 2130903994, 2130904003, 2130904004
    };

    /**
     * 11 entries. Both ids of styleableCapE4 appear here, at positions 6 and 10 instead of 0 and
     * 1.
     */
    public static final int[] styleableR4 = new int[] {
        16843015, 2130903181, 2130903183, 2130903185, 2130903186, 2130903191, 2130903202, 2130903217
        , 2130903451, 2130903458, 2130904190
    };

    public static final int[] styleableCapC4 = new int[] {
        2130903995, 2130903996
    };

    public static final int[] styleableCapD4 = new int[] {
        2130903403, 2130903405, 2130903406, 2130903408, 2130903635
    };

    /**
     * Two entries. Its second id is the only entry of styleableCapN6, so position 1 here and
     * position 0 there hold the same value.
     */
    public static final int[] styleableCapE4 = new int[] {
        2130903191, 2130904190
    };

    /**
     * These two ids also occur side by side in several larger arrays, such as styleableN6,
     * styleableO6 and styleableG7, each at its own positions.
     */
    public static final int[] styleableCapH4 = new int[] {
        2130903938, 2130903946
    };

    public static final int[] styleableCapK4 = new int[] {
        2130904113, 2130904114, 2130904115, 2130904116, 2130904170, 2130904171, 2130904172
    };

    public static final int[] styleableCapL4 = new int[] {
        16843958, 16844159, 2130903706
    };

    /**
     * styleableCapL4 and styleableCapP4 each have three entries. Their last two ids match, and
     * they differ only at position 0.
     */
    public static final int[] styleableCapP4 = new int[] {
        16842804, 16844159, 2130903706
    };

    public static final int[] styleableCapT4 = new int[] {
        2130903121, 2130903245, 2130903627
    };

    public static final int[] styleableCapU4 = new int[] {
        2130903725, 2130903727, 2130903845, 2130904012, 2130904138
    };

    public static final int[] styleableA5 = new int[] {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    public static final int[] styleableB5 = new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233
        , 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077
        , 2130903090, 2130903336, 2130903576, 2130903577, 2130903853, 2130903952, 2130904160
    };

    public static final int[] styleableC5 = new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903902
        , 2130904005
    };

    public static final int[] styleableD5 = new int[] {
        2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803
    };

    public static final int[] styleableE5 = new int[] {
        2130903094, 2130903413, 2130903835, 2130903837, 2130903880, 2130904180
    };

    public static final int[] styleableF5 = new int[] {
        2130903856, 2130903859
    };

    public static final int[] styleableG5 = new int[] {
        2130903097, 2130903373, 2130903637, 2130903804, 2130903836, 2130903957
    };

    public static final int[] styleableH5 = new int[] {
        2130903390, 2130903638
    };

    public static final int[] styleableI5 = new int[] {
        2130904054, 2130904055, 2130904056
    };

    public static final int[] styleableJ5 = new int[] {
        16843093, 16843097, 16843173, 2130903728, 2130903938
    };

    public static final int[] styleableK5 = new int[] {
        2130903078, 2130903121, 2130903434, 2130903596, 2130903597, 2130903602, 2130903603, 2130903607
        , 2130903608, 2130903609, 2130903621, 2130903622, 2130903623, 2130903624, 2130903632, 2130903790
    };

    public static final int[] styleableL5 = new int[] {
        2130903550, 2130903605, 2130903792, 2130903864, 2130903869, 2130903871, 2130903938, 2130903946
    };

    /**
     * 36 entries in ascending order, positions 0 to 35. The first four ids are smaller than the
     * rest.
     */
    public static final int[] styleableM5 = new int[] {
        16842931, 16842964, 16842973, 16843039, 2130903159, 2130903405, 2130903406, 2130903424
        , 2130903434, 2130903550, 2130903597, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604
        , 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616
        , 2130903620, 2130903622, 2130903624, 2130903625, 2130903790, 2130903938, 2130903946, 2130904006
        , 2130904007, 2130904008, 2130904009, 2130904161
    };

    public static final int[] styleableN5 = new int[] {
        2130903242, 2130904053
    };

    public static final int[] styleableO5 = new int[] {
        2130903410, 2130903411, 2130903412, 2130903705, 2130903779, 2130903787, 2130903841, 2130903849
        , 2130903860, 2130904162, 2130904163, 2130904164
    };

    public static final int[] styleableP5 = new int[] {
        16843126, 16843465, 2130903861
    };

    public static final int[] styleableQ5 = new int[] {
        2130903991
    };

    public static final int[] styleableR5 = new int[] {
        16842972, 16843551, 2130903676, 2130903836, 2130904195
    };

    public static final int[] styleableS5 = new int[] {
        2130903760
    };

    public static final int[] styleableU5 = new int[] {
        2130903795, 2130904191
    };

    public static final int[] styleableV5 = new int[] {
        2130903863, 2130903870
    };

    public static final int[] styleableW5 = new int[] {
        16842948, 16842987, 16842993, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493
        , 2130903639, 2130903920, 2130903975, 2130903982
    };

    public static final int[] styleableY5 = new int[] {
        2130903591
    };

    public static final int[] styleableZ5 = new int[] {
        2130903151
    };

    public static final int[] styleableCapB5 = new int[] {
        16842804, 16843087, 16843088, 2130903121, 2130903391, 2130903393, 2130903434, 2130903542
        , 2130903558, 2130903845, 2130904003, 2130904004, 2130904136
    };

    /**
     * 29 entries, positions 0 to 28, in ascending order, with seven smaller ids first.
     */
    public static final int[] styleableCapP5 = new int[] {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903092
        , 2130903093, 2130903104, 2130903111, 2130903121, 2130903247, 2130903328, 2130903392, 2130903547
        , 2130903550, 2130903558, 2130903578, 2130903636, 2130903906, 2130903907, 2130903929, 2130903930
        , 2130903931, 2130904010, 2130904019, 2130904189, 2130904196
    };

    public static final int[] styleableC6 = new int[] {
        2130903355, 2130903356, 2130903357, 2130903358, 2130903359, 2130903361, 2130903362, 2130903363
        , 2130903364, 2130903365
    };

    /**
     * 11 entries. The first seven are the consecutive ids 2130903343 to 2130903349, a superset of
     * the matching ids in styleableCapA0.
     */
    public static final int[] styleableN6 = new int[] {
        2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349, 2130903938
        , 2130903946, 2130904003, 2130904004
    };

    public static final int[] styleableO6 = new int[] {
        16843039, 16843040, 16843840, 2130903121, 2130903146, 2130903354, 2130903938, 2130903946
    };

    /**
     * 30 entries in ascending order, positions 0 to 29. Its last id, 2130904175, is also the last
     * entry of styleableZ2b.
     */
    public static final int[] styleableU6 = new int[] {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130903548, 2130903549, 2130903630
        , 2130903631, 2130903796, 2130904110, 2130904111, 2130904112, 2130904117, 2130904118, 2130904119
        , 2130904123, 2130904124, 2130904125, 2130904126, 2130904127, 2130904131, 2130904132, 2130904133
        , 2130904166, 2130904167, 2130904168, 2130904173, 2130904174, 2130904175
    };

    public static final int[] styleableV6 = new int[] {
        2130903972, 2130903973, 2130903974
    };

    public static final int[] styleableW6 = new int[] {
        16843039, 2130903076, 2130903095, 2130903118, 2130903121, 2130903122, 2130903434, 2130903780
        , 2130903938, 2130903946
    };

    public static final int[] styleableCapH6 = new int[] {
        16842930, 16843126, 16843131, 16843362, 2130903897
    };

    public static final int[] styleableCapI6 = new int[] {
        16842960, 2130903334
    };

    public static final int[] styleableCapJ6 = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int[] styleableCapK6 = new int[] {
        16843161
    };

    public static final int[] styleableCapL6 = new int[] {
        2130903394
    };

    /**
     * 14 entries, positions 0 to 13. Its third id is also the first entry of styleableCapB.
     */
    public static final int[] styleableCapM6 = new int[] {
        16843044, 16843045, 16843074, 2130903958, 2130903980, 2130904020, 2130904021, 2130904023
        , 2130904120, 2130904121, 2130904122, 2130904165, 2130904177, 2130904178
    };

    public static final int[] styleableCapN6 = new int[] {
        2130904190
    };

    public static final int[] styleableCapO6 = new int[] {
        16842754, 16842994, 16843087
    };

    /**
     * 27 entries in ascending order, positions 0 to 26. No position constant above 26 is in range
     * for it.
     */
    public static final int[] styleableCapP6 = new int[] {
        2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030, 2130904031
        , 2130904032, 2130904033, 2130904034, 2130904035, 2130904036, 2130904037, 2130904038, 2130904039
        , 2130904040, 2130904041, 2130904042, 2130904043, 2130904044, 2130904045, 2130904047, 2130904048
        , 2130904050, 2130904051, 2130904052
    };

    /**
     * 16 entries, positions 0 to 15: twelve smaller ids followed by four larger ones. Those last
     * four all also occur in styleableCapD.
     */
    public static final int[] styleableCapQ6 = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106
        , 16843107, 16843108, 16843692, 16844165, 2130903530, 2130903539, 2130904057, 2130904106
    };

    public static final int[] styleableE7 = new int[] {
        2130904101
    };

    /**
     * 74 entries, positions 0 to 73, so resIndexA8 at 73 is exactly its last slot. Appending an id
     * leaves every existing position unchanged. Inserting one anywhere earlier moves all later
     * entries up by one.
     */
    public static final int[] styleableG7 = new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903164
        , 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172
        , 2130903173, 2130903174, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371
        , 2130903374, 2130903375, 2130903440, 2130903441, 2130903442, 2130903443, 2130903444, 2130903445
        , 2130903446, 2130903447, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457
        , 2130903459, 2130903460, 2130903463, 2130903552, 2130903553, 2130903554, 2130903555, 2130903561
        , 2130903562, 2130903563, 2130903564, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879
        , 2130903890, 2130903891, 2130903892, 2130903899, 2130903900, 2130903901, 2130903938, 2130903946
        , 2130903984, 2130903985, 2130903986, 2130903987, 2130903988, 2130903989, 2130903990, 2130904016
        , 2130904017, 2130904018
    };

    public static final int[] styleableCapB8 = new int[] {
        16842804, 2130903448, 2130903449
    };

    /**
     * 30 entries, positions 0 to 29, in ascending order, with its two smaller ids first. Its
     * overlap with styleableA is noted at that array.
     */
    public static final int[] styleableCapF8 = new int[] {
        16842927, 16843072, 2130903182, 2130903255, 2130903256, 2130903337, 2130903338, 2130903339
        , 2130903340, 2130903341, 2130903342, 2130903724, 2130903726, 2130903781, 2130903790, 2130903843
        , 2130903844, 2130903897, 2130904011, 2130904013, 2130904014, 2130904137, 2130904141, 2130904142
        , 2130904143, 2130904144, 2130904145, 2130904146, 2130904148, 2130904149
    };

    public static final int[] styleableCapG8 = new int[] {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903121
        , 2130903955
    };

    /**
     * 11 entries. This is the subset of styleableCapR2 traced at that array.
     */
    public static final int[] styleableCapH8 = new int[] {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559
        , 16843560, 16843770, 16843840
    };

    public static final int[] styleableCapI8 = new int[] {
        16842960, 2130903110, 2130903331, 2130903332, 2130903429, 2130903638, 2130903833, 2130903880
        , 2130903983, 2130904179, 2130904181
    };

    public static final int[] styleableCapJ8 = new int[] {
        2130903334, 2130903915, 2130903916, 2130903917, 2130903918
    };

    public static final int[] styleableCapK8 = new int[] {
        16842752, 16842970, 2130903865, 2130903868, 2130904108
    };

    public static final int[] styleableCapL8 = new int[] {
        16842964, 2130903121, 2130903122
    };

    /**
     * One entry. The same id opens styleableCapO1, styleableCapP1, styleableCapR1 and
     * styleableCapW2.
     */
    public static final int[] styleableCapM8 = new int[] {
        16842948
    };

    /**
     * Three entries, positions 0 to 2. Its first id is also the first entry of styleableI,
     * styleableCapI6 and styleableCapI8. Its second id opens styleableG.
     */
    public static final int[] styleableCapN8 = new int[] {
        16842960, 16842994, 16842995
    };

}
