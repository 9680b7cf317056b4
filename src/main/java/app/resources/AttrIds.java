/*
 * Holds thirty-one int arrays, attrs1 to attrs31, of fixed numeric ids, along with int constants
 * that name positions inside them. A constant called attrsMIndexN holds N, so attrsM[attrsMIndexN]
 * reads the entry at position N of array M; for example attrs5[attrs5Index4] is 2130969352. Every
 * field is assigned once in the static initializer, which runs when the class is first
 * initialized, and the class has no methods or instance state. The positions are written as
 * literal numbers rather than looked up, so any edit to an array has to be matched by the
 * constants that point into it.
 */
package app.resources;

/** Attribute arrays of styleables and the positions of their entries. */
public final class AttrIds {
  /**
   * The index constants are declared in an order that mixes arrays, here attrs3, attrs5, attrs14
   * and attrs30, so find a constant by its name rather than by its neighbours. attrs3Index13 is
   * 13, which selects 2130969275 from attrs3.
   */
  public static final int attrs3Index13;

  public static final int attrs5Index5;

  /**
   * attrs14Index12 selects attrs14[12], which is 2130969016; the constants for attrs14 cover
   * positions 0 to 16 and then 19 and 20.
   */
  public static final int attrs14Index12;

  public static final int attrs30Index11;

  public static final int attrs3Index14;

  public static final int attrs5Index6;

  public static final int attrs14Index13;

  /**
   * attrs24 has a single entry, so 0 is its only valid position; the value there, 2130969190, is
   * also attrs7[1], reached by attrs7Index1.
   */
  public static final int attrs24Index0;

  public static final int attrs30Index12;

  /**
   * attrs31 has three entries, named by attrs31Index0 to attrs31Index2; its first value, 16842804,
   * is also the first entry of attrs4 and of attrs22.
   */
  public static final int attrs31Index0;

  public static final int attrs3Index15;

  public static final int attrs14Index14;

  public static final int attrs30Index13;

  public static final int attrs31Index1;

  public static final int attrs3Index16;

  /**
   * attrs6 and attrs8 each hold two values and get one constant per position, 0 and 1.
   */
  public static final int attrs6Index0;

  public static final int attrs14Index15;

  public static final int attrs25Index0;

  public static final int attrs30Index14;

  public static final int attrs31Index2;

  public static final int attrs6Index1;

  public static final int attrs14Index16;

  public static final int attrs30Index15;

  /**
   * attrs4 has 42 entries and constants for positions 0 to 41 except 38, so attrs4Index37 reaches
   * 2130969355 while 2130969358 at position 38 has no name.
   */
  public static final int attrs4Index0;

  /**
   * attrs14Index19 follows attrs14Index16 with no constant for 17 or 18; those positions hold
   * 2130969355 and 2130969358, and position 19 holds 2130969426.
   */
  public static final int attrs14Index19;

  public static final int attrs26Index0;

  public static final int attrs30Index16;

  public static final int attrs4Index1;

  public static final int attrs7Index0;

  public static final int attrs14Index20;

  public static final int attrs26Index1;

  public static final int attrs30Index17;

  public static final int attrs4Index2;

  public static final int attrs7Index1;

  public static final int attrs26Index2;

  public static final int attrs30Index18;

  public static final int attrs4Index3;

  public static final int attrs7Index2;

  /**
   * attrs15 has three entries and constants 0 to 2; its last two values, 2130969352 and
   * 2130969392, also appear in attrs5 at positions 4 and 6.
   */
  public static final int attrs15Index0;

  public static final int attrs26Index3;

  public static final int attrs30Index19;

  public static final int attrs4Index4;

  public static final int attrs15Index1;

  public static final int attrs26Index4;

  public static final int attrs30Index20;

  public static final int attrs4Index5;

  public static final int attrs8Index0;

  public static final int attrs15Index2;

  public static final int attrs26Index5;

  public static final int attrs30Index21;

  public static final int attrs4Index6;

  public static final int attrs8Index1;

  public static final int attrs26Index6;

  public static final int attrs30Index22;

  public static final int attrs4Index7;

  /**
   * attrs16 has ten entries, but its constants name only positions 1 to 4 and 6 to 9; position 0
   * (16843277) and position 5 (2130969259) can be read only with a literal index.
   */
  public static final int attrs16Index1;

  public static final int attrs26Index7;

  public static final int attrs30Index23;

  public static final int attrs4Index8;

  public static final int attrs9Index0;

  public static final int attrs16Index2;

  public static final int attrs26Index8;

  public static final int attrs30Index24;

  public static final int attrs4Index9;

  public static final int attrs9Index1;

  public static final int attrs16Index3;

  public static final int attrs26Index9;

  public static final int attrs30Index25;

  public static final int attrs4Index10;

  public static final int attrs9Index2;

  public static final int attrs16Index4;

  public static final int attrs30Index26;

  public static final int attrs4Index11;

  public static final int attrs9Index3;

  /**
   * attrs16Index6 comes straight after attrs16Index4 in value, and attrs16[6] is 2130969323.
   */
  public static final int attrs16Index6;

  public static final int attrs27Index0;

  public static final int attrs30Index27;

  public static final int attrs4Index12;

  public static final int attrs9Index4;

  public static final int attrs16Index7;

  public static final int attrs27Index1;

  public static final int attrs30Index28;

  public static final int attrs4Index13;

  public static final int attrs9Index5;

  public static final int attrs16Index8;

  public static final int attrs27Index2;

  public static final int attrs30Index29;

  public static final int attrs4Index14;

  public static final int attrs9Index6;

  public static final int attrs16Index9;

  public static final int attrs27Index3;

  public static final int attrs30Index30;

  public static final int attrs4Index15;

  public static final int attrs9Index7;

  public static final int attrs27Index4;

  public static final int attrs30Index31;

  public static final int attrs4Index16;

  public static final int attrs9Index8;

  /**
   * attrs17 has ten entries and constants 0 to 9, so every position is named; attrs17[4] is
   * 2130969041.
   */
  public static final int attrs17Index0;

  public static final int attrs27Index5;

  public static final int attrs30Index32;

  public static final int attrs4Index17;

  public static final int attrs9Index9;

  public static final int attrs17Index1;

  public static final int attrs27Index6;

  public static final int attrs30Index33;

  public static final int attrs4Index18;

  public static final int attrs9Index10;

  public static final int attrs17Index2;

  public static final int attrs27Index7;

  public static final int attrs30Index34;

  public static final int attrs4Index19;

  public static final int attrs9Index11;

  public static final int attrs17Index3;

  public static final int attrs30Index35;

  public static final int attrs4Index20;

  public static final int attrs9Index12;

  public static final int attrs17Index4;

  public static final int attrs28Index0;

  public static final int attrs30Index36;

  public static final int attrs4Index21;

  /**
   * attrs9Index15 follows attrs9Index12, leaving positions 13 and 14 (2130969355 and 2130969358)
   * without a constant; attrs9[15] is 2130969385, and attrs9Index16 reaches the last entry,
   * 2130969583.
   */
  public static final int attrs9Index15;

  public static final int attrs17Index5;

  public static final int attrs28Index1;

  public static final int attrs30Index37;

  /**
   * attrs1 has eight entries named by attrs1Index0 to attrs1Index7; attrs1[0], 16842964, is the
   * same value as attrs14[0].
   */
  public static final int attrs1Index0;

  public static final int attrs4Index22;

  public static final int attrs9Index16;

  public static final int attrs17Index6;

  public static final int attrs28Index2;

  public static final int attrs30Index38;

  public static final int attrs1Index1;

  public static final int attrs4Index23;

  public static final int attrs17Index7;

  public static final int attrs28Index3;

  public static final int attrs30Index39;

  public static final int attrs1Index2;

  public static final int attrs4Index24;

  /**
   * attrs10 holds only 2130968664, which is also attrs8[0], so attrs10Index0 and attrs8Index0 read
   * that same value from two different arrays.
   */
  public static final int attrs10Index0;

  public static final int attrs17Index8;

  public static final int attrs28Index4;

  public static final int attrs30Index40;

  public static final int attrs1Index3;

  public static final int attrs4Index25;

  public static final int attrs17Index9;

  public static final int attrs28Index5;

  public static final int attrs30Index41;

  public static final int attrs1Index4;

  public static final int attrs4Index26;

  public static final int attrs11Index0;

  public static final int attrs28Index6;

  public static final int attrs30Index42;

  public static final int attrs1Index5;

  public static final int attrs4Index27;

  public static final int attrs11Index1;

  /**
   * attrs18 and attrs19 hold the same two values in the same order, so attrs18IndexN and
   * attrs19IndexN read equal numbers; the arrays are still separate objects, and writing to one
   * leaves the other as it was.
   */
  public static final int attrs18Index0;

  public static final int attrs28Index7;

  public static final int attrs30Index43;

  public static final int attrs1Index6;

  public static final int attrs4Index28;

  public static final int attrs18Index1;

  public static final int attrs28Index8;

  public static final int attrs30Index44;

  public static final int attrs1Index7;

  public static final int attrs4Index29;

  public static final int attrs12Index0;

  public static final int attrs28Index9;

  public static final int attrs30Index45;

  public static final int attrs4Index30;

  public static final int attrs12Index1;

  public static final int attrs19Index0;

  public static final int attrs28Index10;

  public static final int attrs30Index46;

  public static final int attrs2Index0;

  public static final int attrs4Index31;

  public static final int attrs12Index2;

  public static final int attrs19Index1;

  /**
   * attrs28 has 16 entries; its constants cover 0 to 10 and then 12 and 14, so attrs28Index12
   * reads 2130968975 and positions 11, 13 and 15 have no name.
   */
  public static final int attrs28Index12;

  public static final int attrs30Index47;

  public static final int attrs2Index1;

  public static final int attrs4Index32;

  public static final int attrs28Index14;

  public static final int attrs30Index48;

  public static final int attrs4Index33;

  /**
   * attrs13, attrs24, attrs25 and attrs29 each hold one value, so each has only an Index0
   * constant.
   */
  public static final int attrs13Index0;

  public static final int attrs20Index0;

  public static final int attrs30Index49;

  public static final int attrs3Index0;

  public static final int attrs4Index34;

  public static final int attrs20Index1;

  public static final int attrs29Index0;

  public static final int attrs30Index50;

  public static final int attrs3Index1;

  public static final int attrs4Index35;

  public static final int attrs14Index0;

  public static final int attrs30Index51;

  public static final int attrs3Index2;

  public static final int attrs4Index36;

  public static final int attrs14Index1;

  /**
   * attrs21 and attrs22 differ only at position 0 (16843958 against 16842804); positions 1 and 2
   * hold the same values in both.
   */
  public static final int attrs21Index0;

  /**
   * attrs30 is the largest array, with 65 entries. Its constants run from attrs30Index0 to
   * attrs30Index64 with 55 and 56 skipped, and they are spread through the whole declaration list.
   */
  public static final int attrs30Index0;

  public static final int attrs30Index52;

  public static final int attrs3Index3;

  public static final int attrs4Index37;

  public static final int attrs14Index2;

  public static final int attrs21Index1;

  public static final int attrs30Index1;

  public static final int attrs30Index53;

  public static final int attrs3Index4;

  /**
   * attrs4Index39 follows attrs4Index37 in value; attrs4[39] is 2130969385.
   */
  public static final int attrs4Index39;

  public static final int attrs14Index3;

  public static final int attrs21Index2;

  public static final int attrs30Index2;

  public static final int attrs30Index54;

  public static final int attrs3Index5;

  public static final int attrs4Index40;

  public static final int attrs14Index4;

  public static final int attrs30Index3;

  /**
   * attrs30Index57 follows attrs30Index54 in value. Positions 55 and 56 hold 2130969355 and
   * 2130969358, the same pair that attrs9 and attrs14 also leave unnamed, and position 57 holds
   * 2130969412.
   */
  public static final int attrs30Index57;

  public static final int attrs3Index6;

  public static final int attrs4Index41;

  public static final int attrs14Index5;

  public static final int attrs22Index0;

  public static final int attrs30Index4;

  public static final int attrs30Index58;

  public static final int attrs3Index7;

  public static final int attrs14Index6;

  public static final int attrs22Index1;

  public static final int attrs30Index5;

  public static final int attrs30Index59;

  public static final int attrs3Index8;

  public static final int attrs5Index0;

  public static final int attrs14Index7;

  public static final int attrs22Index2;

  public static final int attrs30Index6;

  public static final int attrs30Index60;

  public static final int attrs3Index9;

  public static final int attrs5Index1;

  public static final int attrs14Index8;

  public static final int attrs30Index7;

  public static final int attrs30Index61;

  public static final int attrs3Index10;

  public static final int attrs5Index2;

  public static final int attrs14Index9;

  public static final int attrs23Index0;

  public static final int attrs30Index8;

  public static final int attrs30Index62;

  public static final int attrs3Index11;

  public static final int attrs5Index3;

  public static final int attrs14Index10;

  public static final int attrs23Index1;

  public static final int attrs30Index9;

  public static final int attrs30Index63;

  public static final int attrs3Index12;

  public static final int attrs5Index4;

  public static final int attrs14Index11;

  public static final int attrs23Index2;

  public static final int attrs30Index10;

  /**
   * attrs30Index64 names the last entry of attrs30, 2130969437; since positions start at 0, a
   * constant of 65 would make the array read throw ArrayIndexOutOfBoundsException.
   */
  public static final int attrs30Index64;

  /**
   * Every array below lists its values in ascending order. The same value can sit in several
   * arrays at different positions, such as 2130969355 at attrs3[16], attrs20[0] and attrs30[55].
   */
  public static final int[] attrs1;

  public static final int[] attrs2;

  public static final int[] attrs3;

  public static final int[] attrs4;

  public static final int[] attrs5;

  public static final int[] attrs6;

  public static final int[] attrs7;

  public static final int[] attrs8;

  public static final int[] attrs9;

  public static final int[] attrs10;

  public static final int[] attrs11;

  public static final int[] attrs12;

  public static final int[] attrs13;

  public static final int[] attrs14;

  public static final int[] attrs15;

  public static final int[] attrs16;

  public static final int[] attrs17;

  public static final int[] attrs18;

  public static final int[] attrs19;

  public static final int[] attrs20;

  public static final int[] attrs21;

  public static final int[] attrs22;

  public static final int[] attrs23;

  public static final int[] attrs24;

  public static final int[] attrs25;

  public static final int[] attrs26;

  public static final int[] attrs27;

  public static final int[] attrs28;

  public static final int[] attrs29;

  public static final int[] attrs30;

  public static final int[] attrs31;

  static {
    // Java requires each blank static final above to be assigned exactly once in this block, so
    // dropping or repeating an assignment does not compile. Because the values are set here and
    // not at declaration, they are not compile-time constants: they cannot serve as switch case
    // labels, and other classes read them at run time instead of inlining them.
    attrs3Index13 = 13;
    attrs5Index5 = 5;
    attrs14Index12 = 12;
    attrs30Index11 = 11;
    attrs3Index14 = 14;
    attrs5Index6 = 6;
    attrs14Index13 = 13;
    attrs24Index0 = 0;
    attrs30Index12 = 12;
    attrs31Index0 = 0;
    attrs3Index15 = 15;
    attrs14Index14 = 14;
    attrs30Index13 = 13;
    attrs31Index1 = 1;
    attrs3Index16 = 16;
    attrs6Index0 = 0;
    attrs14Index15 = 15;
    attrs25Index0 = 0;
    attrs30Index14 = 14;
    attrs31Index2 = 2;
    attrs6Index1 = 1;
    attrs14Index16 = 16;
    attrs30Index15 = 15;
    attrs4Index0 = 0;
    attrs14Index19 = 19;
    attrs26Index0 = 0;
    attrs30Index16 = 16;
    attrs4Index1 = 1;
    attrs7Index0 = 0;
    attrs14Index20 = 20;
    attrs26Index1 = 1;
    attrs30Index17 = 17;
    attrs4Index2 = 2;
    attrs7Index1 = 1;
    attrs26Index2 = 2;
    attrs30Index18 = 18;
    attrs4Index3 = 3;
    attrs7Index2 = 2;
    attrs15Index0 = 0;
    attrs26Index3 = 3;
    attrs30Index19 = 19;
    attrs4Index4 = 4;
    attrs15Index1 = 1;
    attrs26Index4 = 4;
    attrs30Index20 = 20;
    attrs4Index5 = 5;
    attrs8Index0 = 0;
    attrs15Index2 = 2;
    attrs26Index5 = 5;
    attrs30Index21 = 21;
    attrs4Index6 = 6;
    attrs8Index1 = 1;
    attrs26Index6 = 6;
    attrs30Index22 = 22;
    attrs4Index7 = 7;
    attrs16Index1 = 1;
    attrs26Index7 = 7;
    attrs30Index23 = 23;
    attrs4Index8 = 8;
    attrs9Index0 = 0;
    attrs16Index2 = 2;
    attrs26Index8 = 8;
    attrs30Index24 = 24;
    attrs4Index9 = 9;
    attrs9Index1 = 1;
    attrs16Index3 = 3;
    attrs26Index9 = 9;
    attrs30Index25 = 25;
    attrs4Index10 = 10;
    attrs9Index2 = 2;
    attrs16Index4 = 4;
    attrs30Index26 = 26;
    attrs4Index11 = 11;
    attrs9Index3 = 3;
    attrs16Index6 = 6;
    attrs27Index0 = 0;
    attrs30Index27 = 27;
    attrs4Index12 = 12;
    attrs9Index4 = 4;
    attrs16Index7 = 7;
    attrs27Index1 = 1;
    attrs30Index28 = 28;
    attrs4Index13 = 13;
    attrs9Index5 = 5;
    attrs16Index8 = 8;
    attrs27Index2 = 2;
    attrs30Index29 = 29;
    attrs4Index14 = 14;
    attrs9Index6 = 6;
    attrs16Index9 = 9;
    attrs27Index3 = 3;
    attrs30Index30 = 30;
    attrs4Index15 = 15;
    attrs9Index7 = 7;
    attrs27Index4 = 4;
    attrs30Index31 = 31;
    attrs4Index16 = 16;
    attrs9Index8 = 8;
    attrs17Index0 = 0;
    attrs27Index5 = 5;
    attrs30Index32 = 32;
    attrs4Index17 = 17;
    attrs9Index9 = 9;
    attrs17Index1 = 1;
    attrs27Index6 = 6;
    attrs30Index33 = 33;
    attrs4Index18 = 18;
    attrs9Index10 = 10;
    attrs17Index2 = 2;
    attrs27Index7 = 7;
    attrs30Index34 = 34;
    attrs4Index19 = 19;
    attrs9Index11 = 11;
    attrs17Index3 = 3;
    attrs30Index35 = 35;
    attrs4Index20 = 20;
    attrs9Index12 = 12;
    attrs17Index4 = 4;
    attrs28Index0 = 0;
    attrs30Index36 = 36;
    attrs4Index21 = 21;
    attrs9Index15 = 15;
    attrs17Index5 = 5;
    attrs28Index1 = 1;
    attrs30Index37 = 37;
    // attrs1Index0 to attrs1Index7 receive 0 to 7 over the following lines, one for each of the
    // eight entries assigned to attrs1 further down.
    attrs1Index0 = 0;
    attrs4Index22 = 22;
    attrs9Index16 = 16;
    attrs17Index6 = 6;
    attrs28Index2 = 2;
    attrs30Index38 = 38;
    attrs1Index1 = 1;
    attrs4Index23 = 23;
    attrs17Index7 = 7;
    attrs28Index3 = 3;
    attrs30Index39 = 39;
    attrs1Index2 = 2;
    attrs4Index24 = 24;
    attrs10Index0 = 0;
    attrs17Index8 = 8;
    attrs28Index4 = 4;
    attrs30Index40 = 40;
    attrs1Index3 = 3;
    attrs4Index25 = 25;
    attrs17Index9 = 9;
    attrs28Index5 = 5;
    attrs30Index41 = 41;
    attrs1Index4 = 4;
    attrs4Index26 = 26;
    attrs11Index0 = 0;
    attrs28Index6 = 6;
    attrs30Index42 = 42;
    attrs1Index5 = 5;
    attrs4Index27 = 27;
    attrs11Index1 = 1;
    attrs18Index0 = 0;
    attrs28Index7 = 7;
    attrs30Index43 = 43;
    attrs1Index6 = 6;
    attrs4Index28 = 28;
    attrs18Index1 = 1;
    attrs28Index8 = 8;
    attrs30Index44 = 44;
    attrs1Index7 = 7;
    attrs4Index29 = 29;
    attrs12Index0 = 0;
    attrs28Index9 = 9;
    attrs30Index45 = 45;
    attrs4Index30 = 30;
    attrs12Index1 = 1;
    attrs19Index0 = 0;
    attrs28Index10 = 10;
    attrs30Index46 = 46;
    attrs2Index0 = 0;
    attrs4Index31 = 31;
    attrs12Index2 = 2;
    attrs19Index1 = 1;
    attrs28Index12 = 12;
    attrs30Index47 = 47;
    attrs2Index1 = 1;
    attrs4Index32 = 32;
    attrs28Index14 = 14;
    attrs30Index48 = 48;
    attrs4Index33 = 33;
    attrs13Index0 = 0;
    attrs20Index0 = 0;
    attrs30Index49 = 49;
    attrs3Index0 = 0;
    attrs4Index34 = 34;
    attrs20Index1 = 1;
    attrs29Index0 = 0;
    attrs30Index50 = 50;
    attrs3Index1 = 1;
    attrs4Index35 = 35;
    attrs14Index0 = 0;
    attrs30Index51 = 51;
    attrs3Index2 = 2;
    attrs4Index36 = 36;
    attrs14Index1 = 1;
    attrs21Index0 = 0;
    attrs30Index0 = 0;
    attrs30Index52 = 52;
    attrs3Index3 = 3;
    attrs4Index37 = 37;
    attrs14Index2 = 2;
    attrs21Index1 = 1;
    attrs30Index1 = 1;
    attrs30Index53 = 53;
    attrs3Index4 = 4;
    attrs4Index39 = 39;
    attrs14Index3 = 3;
    attrs21Index2 = 2;
    attrs30Index2 = 2;
    attrs30Index54 = 54;
    attrs3Index5 = 5;
    attrs4Index40 = 40;
    attrs14Index4 = 4;
    attrs30Index3 = 3;
    attrs30Index57 = 57;
    attrs3Index6 = 6;
    attrs4Index41 = 41;
    attrs14Index5 = 5;
    attrs22Index0 = 0;
    attrs30Index4 = 4;
    attrs30Index58 = 58;
    attrs3Index7 = 7;
    attrs14Index6 = 6;
    attrs22Index1 = 1;
    attrs30Index5 = 5;
    attrs30Index59 = 59;
    attrs3Index8 = 8;
    attrs5Index0 = 0;
    attrs14Index7 = 7;
    attrs22Index2 = 2;
    attrs30Index6 = 6;
    attrs30Index60 = 60;
    attrs3Index9 = 9;
    attrs5Index1 = 1;
    attrs14Index8 = 8;
    attrs30Index7 = 7;
    attrs30Index61 = 61;
    attrs3Index10 = 10;
    attrs5Index2 = 2;
    attrs14Index9 = 9;
    attrs23Index0 = 0;
    attrs30Index8 = 8;
    attrs30Index62 = 62;
    attrs3Index11 = 11;
    attrs5Index3 = 3;
    attrs14Index10 = 10;
    attrs23Index1 = 1;
    attrs30Index9 = 9;
    attrs30Index63 = 63;
    attrs3Index12 = 12;
    attrs5Index4 = 4;
    attrs14Index11 = 11;
    attrs23Index2 = 2;
    attrs30Index10 = 10;
    // The index constants are all assigned before the arrays; nothing in this block reads an
    // array, so the order of the two groups does not change any value.
    attrs30Index64 = 64;
    // Inserting or removing an entry moves every later position, so each constant with a larger N
    // for that array must shift by the same amount. For example, inserting a value before
    // attrs1[3] moves 2130968906 to position 4 and leaves attrs1Index3 reading the new value.
    attrs1 = new int[]{16842964, 16843919, 16844096, 2130968906, 2130968929, 2130969144, 2130969145, 2130969424};
    attrs2 = new int[]{2130969141, 2130969142};
    // attrs3 has 18 entries while its constants stop at attrs3Index16, so the last value,
    // 2130969358 at position 17, has no name.
    attrs3 = new int[]{16843039, 16843840, 2130968655, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670,
        2130968672, 2130968673, 2130968674, 2130968990, 2130969273, 2130969275, 2130969276, 2130969279,
        2130969355, 2130969358};
    // attrs4 is 42 long, and attrs4Index41 reads its last value, 2130969514.
    attrs4 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968731, 2130968732,
        2130968735, 2130968736, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744,
        2130968745, 2130968746, 2130968747, 2130968748, 2130968753, 2130968754, 2130968755, 2130968757,
        2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968918,
        2130969002, 2130969014, 2130969018, 2130969337, 2130969355, 2130969358, 2130969385, 2130969505,
        2130969514};
    // attrs5 has seven entries and constants 0 to 6, so every position is named.
    attrs5 = new int[]{2130968730, 2130968749, 2130968750, 2130968751, 2130969352, 2130969391, 2130969392};
    attrs6 = new int[]{2130968767, 2130968770};
    attrs7 = new int[]{2130968768, 2130969190, 2130969353};
    attrs8 = new int[]{2130968664, 2130968665};
    // attrs9 is 17 long, and its first value, 16842766, is also the first value of attrs30.
    attrs9 = new int[]{16842766, 2130968655, 2130968656, 2130968678, 2130968906, 2130968918, 2130968946, 2130968947,
        2130969002, 2130969012, 2130969200, 2130969313, 2130969337, 2130969355, 2130969358, 2130969385,
        2130969583};
    attrs10 = new int[]{2130968664};
    attrs11 = new int[]{2130969057, 2130969148};
    attrs12 = new int[]{16843017, 16843264, 2130968987};
    attrs13 = new int[]{16843296};
    // attrs14 is 21 long, and attrs14Index20 reads its last value, 2130969427.
    attrs14 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968838,
        2130968906, 2130969013, 2130969015, 2130969016, 2130969017, 2130969019, 2130969020, 2130969337,
        2130969355, 2130969358, 2130969426, 2130969427};
    attrs15 = new int[]{2130968729, 2130969352, 2130969392};
    attrs16 = new int[]{16843277, 2130968865, 2130968866, 2130968867, 2130968868, 2130969259, 2130969323, 2130969611,
        2130969612, 2130969613};
    attrs17 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969041, 2130969050, 2130969051, 2130969058,
        2130969059, 2130969063};
    attrs18 = new int[]{2130968707, 2130969584};
    attrs19 = new int[]{2130968707, 2130969584};
    // attrs20 consists only of 2130969355 and 2130969358; unlike attrs9, attrs14 and attrs30,
    // which also contain that pair, it names both positions.
    attrs20 = new int[]{2130969355, 2130969358};
    attrs21 = new int[]{16843958, 16844159, 2130969147};
    attrs22 = new int[]{16842804, 16844159, 2130969147};
    attrs23 = new int[]{2130969253, 2130969431, 2130969540};
    attrs24 = new int[]{2130969190};
    attrs25 = new int[]{2130968671};
    // attrs26 has ten entries named 0 to 9; its values run from 2130968833 to 2130968843 without
    // 2130968838, which sits in attrs14 at position 8.
    attrs26 = new int[]{2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968839, 2130968840, 2130968841,
        2130968842, 2130968843};
    // attrs27 has eight entries named 0 to 7; 2130968655 at attrs27[4] also appears as attrs3[2],
    // attrs9[1] and attrs14[6].
    attrs27 = new int[]{16843039, 2130968614, 2130968630, 2130968652, 2130968655, 2130968656, 2130968906, 2130969196};
    // attrs28 is 16 long, so attrs28Index14 reads 2130969475, and the last value, 2130969509 at
    // position 15, has no constant.
    attrs28 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130968975, 2130968984, 2130969475, 2130969509};
    attrs29 = new int[]{2130969507};
    // attrs30 is 65 long; attrs30Index5 to attrs30Index15 read the run 2130968684 to 2130968694,
    // eleven consecutive numbers.
    attrs30 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968684, 2130968685, 2130968686, 2130968687,
        2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968844,
        2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968910, 2130968911, 2130968912,
        2130968913, 2130968914, 2130968915, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924,
        2130968925, 2130968926, 2130968930, 2130968997, 2130968998, 2130968999, 2130969000, 2130969005,
        2130969006, 2130969007, 2130969008, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
        2130969296, 2130969297, 2130969298, 2130969309, 2130969310, 2130969311, 2130969355, 2130969358,
        2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969435, 2130969436, 2130969437};
    // attrs31[1] and attrs31[2] are 2130968916 and 2130968917, two consecutive numbers, read
    // through attrs31Index1 and attrs31Index2.
    attrs31 = new int[]{16842804, 2130968916, 2130968917};
  }
}
