/*
 * Holds two kinds of compile-time data: int arrays of resource ids, and small int positions. Every
 * array lists its ids in ascending order, and every int position lies between 0 and 64. Names that
 * share a suffix often count up by one per letter, though several runs skip values. Because static
 * final int values are inlined into the classes that read them, a changed value reaches those
 * classes only when they are recompiled.
 */
package app.resources;

public final class StyleableIds {
  /**
   * Values repeat across names: 14 is held by ATTR_A, ATTR_S, ATTR_m4 and ATTR_U3, among others.
   * So two such names cannot both be case labels in one switch, and no value can be traced back to
   * a single name.
   */
  public static final int ATTR_A = 14;

  public static final int ATTR_B = 15;

  public static final int ATTR_C = 16;

  public static final int ATTR_D0 = 1;

  /**
   * ATTR_E through ATTR_R count 0 to 13 in letter order, and ATTR_S through ATTR_Z continue with
   * 14 to 21.
   */
  public static final int ATTR_E = 0;

  public static final int ATTR_F = 1;

  public static final int ATTR_G = 2;

  public static final int ATTR_H = 3;

  public static final int ATTR_I = 4;

  public static final int ATTR_J = 5;

  public static final int ATTR_K = 6;

  public static final int ATTR_L = 7;

  public static final int ATTR_M = 8;

  public static final int ATTR_N = 9;

  public static final int ATTR_O = 10;

  public static final int ATTR_P = 11;

  public static final int ATTR_Q = 12;

  public static final int ATTR_R = 13;

  public static final int ATTR_S = 14;

  public static final int ATTR_T = 15;

  public static final int ATTR_U = 16;

  public static final int ATTR_V = 17;

  public static final int ATTR_W = 18;

  public static final int ATTR_X = 19;

  public static final int ATTR_Y = 20;

  public static final int ATTR_Z = 21;

  /**
   * Continues at 22 after ATTR_Z's 21; the names ending in 0 from here to ATTR_s0 add one per
   * letter, except at ATTR_q0.
   */
  public static final int ATTR_a0 = 22;

  /**
   * Lower-case single-letter names restart at 0 several times: ATTR_b and ATTR_c give 0 and 1,
   * ATTR_e to ATTR_k give 0 to 6, and ATTR_m to ATTR_z give 0 to 13.
   */
  public static final int ATTR_b = 0;

  public static final int ATTR_b0 = 23;

  public static final int ATTR_c = 1;

  public static final int ATTR_c0 = 24;

  public static final int ATTR_d0 = 25;

  public static final int ATTR_e = 0;

  public static final int ATTR_e0 = 26;

  public static final int ATTR_f = 1;

  public static final int ATTR_f0 = 27;

  public static final int ATTR_g = 2;

  public static final int ATTR_g0 = 28;

  public static final int ATTR_h = 3;

  public static final int ATTR_h0 = 29;

  public static final int ATTR_i = 4;

  public static final int ATTR_i0 = 30;

  public static final int ATTR_j = 5;

  public static final int ATTR_j0 = 31;

  public static final int ATTR_k = 6;

  public static final int ATTR_k0 = 32;

  public static final int ATTR_l0 = 33;

  public static final int ATTR_m = 0;

  public static final int ATTR_m0 = 34;

  public static final int ATTR_n = 1;

  public static final int ATTR_n0 = 35;

  public static final int ATTR_o = 2;

  public static final int ATTR_o0 = 36;

  public static final int ATTR_p = 3;

  public static final int ATTR_p0 = 37;

  public static final int ATTR_q = 4;

  /**
   * 39, not 38: the step up from ATTR_p0 (37) skips a value, so together with ATTR_E through
   * ATTR_Z this run covers 0 to 41 without 38.
   */
  public static final int ATTR_q0 = 39;

  public static final int ATTR_r = 5;

  public static final int ATTR_r0 = 40;

  public static final int ATTR_s = 6;

  public static final int ATTR_s0 = 41;

  public static final int ATTR_t = 7;

  public static final int ATTR_u = 8;

  public static final int ATTR_v = 9;

  public static final int ATTR_w = 10;

  public static final int ATTR_x = 11;

  public static final int ATTR_y = 12;

  public static final int ATTR_z = 13;

  /**
   * ATTR_a4 through ATTR_z4 run 2 to 27, ATTR_A4 through ATTR_Z4 run 28 to 53, and ATTR_a5 takes
   * 54, one continuous count from 2.
   */
  public static final int ATTR_a4 = 2;

  public static final int ATTR_b4 = 3;

  public static final int ATTR_c4 = 4;

  public static final int ATTR_d4 = 5;

  public static final int ATTR_e4 = 6;

  public static final int ATTR_f4 = 7;

  public static final int ATTR_g4 = 8;

  public static final int ATTR_h4 = 9;

  public static final int ATTR_i4 = 10;

  public static final int ATTR_j4 = 11;

  public static final int ATTR_k4 = 12;

  public static final int ATTR_l4 = 13;

  public static final int ATTR_m4 = 14;

  public static final int ATTR_n4 = 15;

  public static final int ATTR_o4 = 16;

  public static final int ATTR_p4 = 17;

  public static final int ATTR_q4 = 18;

  public static final int ATTR_r4 = 19;

  public static final int ATTR_s4 = 20;

  public static final int ATTR_t4 = 21;

  public static final int ATTR_u4 = 22;

  public static final int ATTR_v4 = 23;

  public static final int ATTR_w4 = 24;

  public static final int ATTR_x4 = 25;

  public static final int ATTR_y4 = 26;

  public static final int ATTR_z4 = 27;

  public static final int ATTR_a5 = 54;

  /**
   * Jumps from ATTR_a5's 54 to 57, so no name in this run holds 55 or 56; ATTR_c5 to ATTR_i5 then
   * climb to 64, the largest position in the class.
   */
  public static final int ATTR_b5 = 57;

  public static final int ATTR_c5 = 58;

  public static final int ATTR_d5 = 59;

  public static final int ATTR_e5 = 60;

  public static final int ATTR_f5 = 61;

  public static final int ATTR_g5 = 62;

  public static final int ATTR_h5 = 63;

  public static final int ATTR_i5 = 64;

  /**
   * Two ids, so only 0 and 1 are valid indexes into it.
   */
  public static final int ARRAY_a[] = new int[] {2130969153,2130969154};

  /**
   * ATTR_k5 to ATTR_m5 count 0 to 2, and ATTR_o5 to ATTR_u5 count 0 to 6.
   */
  public static final int ATTR_k5 = 0;

  public static final int ATTR_l5 = 1;

  public static final int ATTR_m5 = 2;

  public static final int ATTR_o5 = 0;

  public static final int ATTR_p5 = 1;

  public static final int ATTR_q5 = 2;

  public static final int ATTR_r5 = 3;

  public static final int ATTR_s5 = 4;

  public static final int ATTR_t5 = 5;

  public static final int ATTR_u5 = 6;

  /**
   * From here, names of different runs are interleaved line by line. For example, the upper-case
   * digit-2 names count 2 to 21 from ATTR_D2 to ATTR_W2, while the digit-4 names continue 28, 29,
   * 30 and so on.
   */
  public static final int ATTR_A0 = 6;

  public static final int ATTR_A1 = 7;

  public static final int ATTR_A2 = 9;

  public static final int ATTR_A3 = 19;

  public static final int ATTR_A4 = 28;

  public static final int ATTR_B1 = 8;

  public static final int ATTR_B3 = 20;

  public static final int ATTR_B4 = 29;

  public static final int ATTR_C0 = 0;

  public static final int ATTR_C1 = 9;

  public static final int ATTR_C2 = 0;

  public static final int ATTR_C3 = 21;

  public static final int ATTR_C4 = 30;

  public static final int ATTR_D2 = 2;

  public static final int ATTR_D3 = 22;

  public static final int ATTR_D4 = 31;

  public static final int ATTR_E1 = 0;

  public static final int ATTR_E2 = 3;

  public static final int ATTR_E3 = 23;

  public static final int ATTR_E4 = 32;

  public static final int ATTR_F0 = 0;

  public static final int ATTR_F1 = 1;

  public static final int ATTR_F2 = 4;

  public static final int ATTR_F3 = 24;

  public static final int ATTR_F4 = 33;

  public static final int ATTR_G0 = 1;

  public static final int ATTR_G1 = 2;

  public static final int ATTR_G2 = 5;

  public static final int ATTR_G3 = 25;

  public static final int ATTR_G4 = 34;

  public static final int ATTR_H0 = 2;

  public static final int ATTR_H1 = 3;

  public static final int ATTR_H2 = 6;

  public static final int ATTR_H4 = 35;

  public static final int ATTR_I1 = 4;

  public static final int ATTR_I2 = 7;

  public static final int ATTR_I3 = 0;

  public static final int ATTR_I4 = 36;

  public static final int ATTR_J0 = 0;

  public static final int ATTR_J1 = 5;

  public static final int ATTR_J2 = 8;

  public static final int ATTR_J3 = 1;

  public static final int ATTR_J4 = 37;

  public static final int ATTR_K0 = 1;

  public static final int ATTR_K1 = 6;

  public static final int ATTR_K2 = 9;

  public static final int ATTR_K3 = 2;

  public static final int ATTR_K4 = 38;

  public static final int ATTR_L1 = 7;

  public static final int ATTR_L2 = 10;

  public static final int ATTR_L3 = 3;

  public static final int ATTR_L4 = 39;

  /**
   * The same value can belong to several runs at once: 0 is also held by ATTR_C2, ATTR_E1 and
   * ATTR_I3 close by.
   */
  public static final int ATTR_M0 = 0;

  public static final int ATTR_M1 = 8;

  public static final int ATTR_M2 = 11;

  public static final int ATTR_M3 = 4;

  public static final int ATTR_M4 = 40;

  public static final int ATTR_N1 = 9;

  public static final int ATTR_N2 = 12;

  public static final int ATTR_N3 = 5;

  public static final int ATTR_N4 = 41;

  public static final int ATTR_O0 = 0;

  public static final int ATTR_O2 = 13;

  public static final int ATTR_O3 = 6;

  public static final int ATTR_O4 = 42;

  public static final int ATTR_P0 = 1;

  public static final int ATTR_P1 = 0;

  public static final int ATTR_P2 = 14;

  public static final int ATTR_P3 = 7;

  public static final int ATTR_P4 = 43;

  public static final int ATTR_Q1 = 1;

  public static final int ATTR_Q2 = 15;

  public static final int ATTR_Q3 = 8;

  public static final int ATTR_Q4 = 44;

  public static final int ATTR_R0 = 0;

  public static final int ATTR_R2 = 16;

  public static final int ATTR_R3 = 9;

  public static final int ATTR_R4 = 45;

  public static final int ATTR_S0 = 1;

  public static final int ATTR_S1 = 0;

  public static final int ATTR_S2 = 17;

  public static final int ATTR_S3 = 10;

  public static final int ATTR_S4 = 46;

  public static final int ATTR_T0 = 2;

  public static final int ATTR_T1 = 1;

  public static final int ATTR_T2 = 18;

  /**
   * Upper-case names ending in 3 count 0 to 10 from ATTR_I3 to ATTR_S3; then ATTR_T3 skips to 12,
   * and ATTR_U3 to 14.
   */
  public static final int ATTR_T3 = 12;

  public static final int ATTR_T4 = 47;

  public static final int ATTR_U2 = 19;

  public static final int ATTR_U3 = 14;

  public static final int ATTR_U4 = 48;

  public static final int ATTR_V0 = 0;

  public static final int ATTR_V1 = 0;

  public static final int ATTR_V2 = 20;

  public static final int ATTR_V4 = 49;

  public static final int ATTR_W1 = 1;

  public static final int ATTR_W2 = 21;

  public static final int ATTR_W3 = 0;

  public static final int ATTR_W4 = 50;

  public static final int ATTR_X0 = 0;

  public static final int ATTR_X4 = 51;

  public static final int ATTR_Y0 = 1;

  public static final int ATTR_Y1 = 0;

  public static final int ATTR_Y2 = 0;

  public static final int ATTR_Y3 = 0;

  public static final int ATTR_Y4 = 52;

  public static final int ATTR_Z0 = 2;

  public static final int ATTR_Z1 = 1;

  public static final int ATTR_Z2 = 1;

  public static final int ATTR_Z3 = 1;

  public static final int ATTR_Z4 = 53;

  public static final int ATTR_a1 = 3;

  public static final int ATTR_a2 = 2;

  public static final int ATTR_a3 = 2;

  public static final int ATTR_b1 = 4;

  public static final int ATTR_b3 = 3;

  public static final int ATTR_c1 = 5;

  public static final int ATTR_c2 = 0;

  public static final int ATTR_c3 = 4;

  public static final int ATTR_d1 = 6;

  public static final int ATTR_d2 = 1;

  public static final int ATTR_d3 = 5;

  public static final int ATTR_e1 = 7;

  public static final int ATTR_e2 = 2;

  public static final int ATTR_e3 = 6;

  public static final int ATTR_f1 = 8;

  public static final int ATTR_f3 = 7;

  public static final int ATTR_g1 = 9;

  public static final int ATTR_g2 = 0;

  public static final int ATTR_h1 = 10;

  public static final int ATTR_h2 = 1;

  public static final int ATTR_h3 = 0;

  public static final int ATTR_i1 = 11;

  public static final int ATTR_i2 = 2;

  public static final int ATTR_i3 = 1;

  public static final int ATTR_j1 = 12;

  public static final int ATTR_j3 = 2;

  public static final int ATTR_k1 = 13;

  public static final int ATTR_k2 = 0;

  public static final int ATTR_k3 = 3;

  public static final int ATTR_l1 = 14;

  public static final int ATTR_l3 = 4;

  public static final int ATTR_m1 = 15;

  public static final int ATTR_m2 = 0;

  public static final int ATTR_m3 = 5;

  public static final int ATTR_n1 = 16;

  public static final int ATTR_n2 = 1;

  public static final int ATTR_n3 = 6;

  /**
   * 19 follows ATTR_n1's 16: the lower-case digit-1 count, which starts at 3 with ATTR_a1, skips
   * 17 and 18 before ATTR_p1 reaches 20.
   */
  public static final int ATTR_o1 = 19;

  public static final int ATTR_o3 = 7;

  public static final int ATTR_p1 = 20;

  public static final int ATTR_p2 = 0;

  public static final int ATTR_p3 = 8;

  public static final int ATTR_q3 = 9;

  public static final int ATTR_r1 = 0;

  public static final int ATTR_r2 = 0;

  public static final int ATTR_r3 = 10;

  public static final int ATTR_s1 = 1;

  public static final int ATTR_s2 = 1;

  public static final int ATTR_s3 = 11;

  public static final int ATTR_t1 = 2;

  public static final int ATTR_t2 = 2;

  public static final int ATTR_t3 = 12;

  public static final int ATTR_u0 = 0;

  public static final int ATTR_u2 = 3;

  public static final int ATTR_u3 = 13;

  public static final int ATTR_v0 = 1;

  public static final int ATTR_v1 = 1;

  public static final int ATTR_v2 = 4;

  public static final int ATTR_v3 = 14;

  public static final int ATTR_w0 = 2;

  public static final int ATTR_w1 = 2;

  public static final int ATTR_w2 = 5;

  public static final int ATTR_w3 = 15;

  public static final int ATTR_x0 = 3;

  public static final int ATTR_x1 = 3;

  public static final int ATTR_x2 = 6;

  public static final int ATTR_x3 = 16;

  public static final int ATTR_y0 = 4;

  public static final int ATTR_y1 = 4;

  public static final int ATTR_y2 = 7;

  public static final int ATTR_y3 = 17;

  public static final int ATTR_z0 = 5;

  /**
   * 6 after ATTR_y1's 4. From ATTR_r1 the lower-case digit-1 names count 0 to 2, then from ATTR_v1
   * count 1 to 4, and here skip 5.
   */
  public static final int ATTR_z1 = 6;

  public static final int ATTR_z2 = 8;

  public static final int ATTR_z3 = 18;

  /**
   * Seven ids, so valid indexes are 0 to 6.
   */
  public static final int ARRAY_d[] = new int[] {2130968646,2130968657,2130968659,2130969022,2130969219,2130969272,2130969606};

  /**
   * 18 ids, indexes 0 to 17. The id 2130969393 sits at index 16 here but at index 37 in ARRAY_D,
   * so a position only has meaning against the array it was counted in.
   */
  public static final int ARRAY_l[] = new int[] {16843039,16843840,2130968655,2130968666,2130968667,2130968668,2130968669,2130968670,2130968672,2130968673,2130968674,2130969002,2130969286,2130969288,2130969289,2130969292,2130969393,2130969396};

  /**
   * 42 ids, indexes 0 to 41; the first seven are far smaller than the rest, which keeps the
   * ascending order.
   */
  public static final int ARRAY_D[] = new int[] {16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968732,2130968733,2130968736,2130968737,2130968739,2130968740,2130968741,2130968743,2130968744,2130968745,2130968746,2130968747,2130968748,2130968749,2130968754,2130968755,2130968756,2130968758,2130968768,2130968769,2130968770,2130968771,2130968772,2130968773,2130968774,2130968923,2130969013,2130969025,2130969030,2130969360,2130969393,2130969396,2130969404,2130969523,2130969528};

  /**
   * Seven ids. It shares 2130969391 and 2130969414 with ARRAY_q1, but at indexes 4 and 6 here
   * instead of 1 and 2 there.
   */
  public static final int ARRAY_t0[] = new int[] {2130968731,2130968750,2130968751,2130968752,2130969391,2130969412,2130969414};

  public static final int ARRAY_B0[] = new int[] {2130968764,2130968767};

  public static final int ARRAY_E0[] = new int[] {2130968765,2130969211,2130969392};

  public static final int ARRAY_I0[] = new int[] {2130968664,2130968665};

  /**
   * One id, equal to the first entry of ARRAY_I0, so index 0 gives the same id in both arrays.
   */
  public static final int ARRAY_L0[] = new int[] {2130968664};

  public static final int ARRAY_N0[] = new int[] {2130969071,2130969160};

  public static final int ARRAY_Q0[] = new int[] {16843017,16843264,2130968996};

  public static final int ARRAY_U0[] = new int[] {16843296};

  /**
   * 21 ids, indexes 0 to 20.
   */
  public static final int ARRAY_W0[] = new int[] {16842964,16843191,16843192,16843193,16843194,16843237,2130968655,2130968656,2130968835,2130968909,2130969024,2130969026,2130969027,2130969028,2130969031,2130969032,2130969360,2130969393,2130969396,2130969442,2130969443};

  public static final int ARRAY_q1[] = new int[] {2130968730,2130969391,2130969414};

  /**
   * Ten ids, indexes 0 to 9.
   */
  public static final int ARRAY_u1[] = new int[] {16843277,2130968860,2130968861,2130968862,2130968863,2130969271,2130969346,2130969629,2130969630,2130969631};

  /**
   * Ten ids; its first four are the same ids as indexes 1 to 4 of ARRAY_W0, shifted down by one
   * position.
   */
  public static final int ARRAY_D1[] = new int[] {16843191,16843192,16843193,16843194,2130969055,2130969064,2130969065,2130969072,2130969073,2130969077};

  public static final int ARRAY_O1[] = new int[] {2130968706,2130969602};

  /**
   * Same two ids in the same order as ARRAY_O1, but a separate array object. So ARRAY_O1 ==
   * ARRAY_R1 is false, while Arrays.equals on the two is true.
   */
  public static final int ARRAY_R1[] = new int[] {2130968706,2130969602};

  /**
   * Exactly the two ids 2130969393 and 2130969396, which also appear in that order in ARRAY_l,
   * ARRAY_D, ARRAY_W0 and ARRAY_X3.
   */
  public static final int ARRAY_U1[] = new int[] {2130969393,2130969396};

  public static final int ARRAY_X1[] = new int[] {16843958,16844159,2130969159};

  /**
   * Differs from ARRAY_X1 only in its first id; the entries at indexes 1 and 2 match.
   */
  public static final int ARRAY_b2[] = new int[] {16842804,16844159,2130969159};

  public static final int ARRAY_f2[] = new int[] {2130969264,2130969447,2130969550};

  public static final int ARRAY_j2[] = new int[] {2130969211};

  public static final int ARRAY_l2[] = new int[] {2130969231,2130969605};

  public static final int ARRAY_o2[] = new int[] {2130968671};

  /**
   * Ten ids, rising by one each except for a step of two between 2130968834 and 2130968836.
   */
  public static final int ARRAY_q2[] = new int[] {2130968830,2130968831,2130968832,2130968833,2130968834,2130968836,2130968837,2130968838,2130968839,2130968840};

  /**
   * 22 ids, indexes 0 to 21.
   */
  public static final int ARRAY_B2[] = new int[] {16842766,16842788,16843078,16843486,16843487,2130969004,2130969005,2130969082,2130969083,2130969532,2130969533,2130969534,2130969535,2130969536,2130969540,2130969541,2130969542,2130969546,2130969575,2130969576,2130969577,2130969579};

  /**
   * Eight ids, indexes 0 to 7.
   */
  public static final int ARRAY_X2[] = new int[] {16843039,2130968610,2130968630,2130968652,2130968655,2130968656,2130968909,2130969217};

  /**
   * 26 ids, indexes 0 to 25, rising by one each except between 2130969489 and 2130969491.
   */
  public static final int ARRAY_g3[] = new int[] {2130969467,2130969468,2130969469,2130969470,2130969471,2130969472,2130969473,2130969474,2130969475,2130969476,2130969477,2130969478,2130969479,2130969480,2130969481,2130969482,2130969483,2130969484,2130969485,2130969486,2130969487,2130969488,2130969489,2130969491,2130969492,2130969493};

  /**
   * 16 ids, indexes 0 to 15.
   */
  public static final int ARRAY_H3[] = new int[] {16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130968984,2130968993,2130969498,2130969526};

  public static final int ARRAY_V3[] = new int[] {2130969524};

  /**
   * 65 ids, indexes 0 to 64, the longest array here; 64 is also the largest int position in the
   * class.
   */
  public static final int ARRAY_X3[] = new int[] {16842766,16842906,16843039,16843071,16843088,2130968682,2130968683,2130968684,2130968685,2130968686,2130968687,2130968688,2130968689,2130968690,2130968691,2130968692,2130968841,2130968842,2130968843,2130968844,2130968845,2130968846,2130968915,2130968916,2130968917,2130968918,2130968919,2130968920,2130968927,2130968928,2130968929,2130968930,2130968931,2130968932,2130968933,2130968936,2130969008,2130969009,2130969010,2130969011,2130969016,2130969017,2130969018,2130969019,2130969296,2130969297,2130969298,2130969299,2130969300,2130969312,2130969313,2130969314,2130969330,2130969331,2130969332,2130969393,2130969396,2130969428,2130969429,2130969430,2130969431,2130969432,2130969451,2130969452,2130969453};

  public static final int ARRAY_j5[] = new int[] {16842804,2130968921,2130968922};

  /**
   * Seven ids; its first id is also the first entry of ARRAY_D, ARRAY_b2 and ARRAY_j5.
   */
  public static final int ARRAY_n5[] = new int[] {16842804,16842965,16842998,16843071,16843072,16843087,2130968655};
}
