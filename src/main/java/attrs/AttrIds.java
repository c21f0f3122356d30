/*
 * Collects style attribute ids into public int arrays and declares int constants that name
 * positions within such arrays; the class has no methods, so all of it is static data fixed when
 * the class initializes. An INDEX_ value k picks the id at position k of whichever array it is
 * applied to. Nothing in the class records which array a constant was numbered for, so that
 * pairing lives with the code that reads them. Every array is written in strictly ascending order,
 * with ids below 17,000,000 ahead of ids above 2,130,000,000 where both occur. Inserting an id
 * anywhere but at the end shifts every later slot by one, so constants numbered for that array
 * must move with it.
 */
package attrs;

/**
 * 样式属性 id 数组及其中的索引
 */
public final class AttrIds {

	/**
	 * Constants are listed in name order, not by value or by array, and values repeat freely:
	 * INDEX_A1 and INDEX_A8 are both 25, and INDEX_A4, INDEX_B6, INDEX_E3 and INDEX_G are all 0.
	 * Equal values do not mean the same attribute, since a value only becomes an id once applied
	 * to one array. The capital suffix-0 names form a counting run, from INDEX_A0 at 3 rising by
	 * one per letter to INDEX_S0 at 21, so INDEX_K0 is 3 + 10 = 13; INDEX_T0 then steps to 23.
	 */
	public static final int INDEX_A0 = 3;
	/**
	 * Suffix-1 constants form one run split across letter cases. INDEX_b1 through INDEX_z1 count 0
	 * to 24, INDEX_A1 continues at 25, and the run climbs by one per letter to INDEX_M1 at 37.
	 * INDEX_N1 resumes at 39, so no suffix-1 constant holds 38. INDEX_T1 and INDEX_U1 start over
	 * at 0 and 1, and INDEX_W1, INDEX_X1 and INDEX_Y1 start over again at 0, 1 and 2.
	 */
	public static final int INDEX_A1 = 25;
	/**
	 * Among suffix-2 constants, INDEX_p2 through INDEX_z2 count 0 to 10, and INDEX_A2 and INDEX_B2
	 * follow at 11 and 12. INDEX_C2 then jumps to 15, so no suffix-2 name holds 13 or 14.
	 * INDEX_J2, INDEX_K2 and INDEX_L2 form a separate run of 0 to 2.
	 */
	public static final int INDEX_A2 = 11;
	/**
	 * Suffix-3 constants come in several runs. INDEX_j3 through INDEX_z3 count 0 to 16, and
	 * INDEX_A3 to INDEX_C3 pick up at 19 to 21. INDEX_E3 to INDEX_H3 and INDEX_S3 to INDEX_Z3 each
	 * restart at 0. INDEX_J3 to INDEX_M3 run 2 to 5, and INDEX_N3 to INDEX_Q3 then run 7 to 10, so
	 * no name in that stretch holds 6.
	 */
	public static final int INDEX_A3 = 19;
	/**
	 * Suffix-4 constants are mostly short runs that each start at 0, such as INDEX_A4 to INDEX_G4
	 * (0 to 6), INDEX_I4 to INDEX_K4 (0 to 2) and INDEX_R4 to INDEX_V4 (0 to 4). A value like 2 is
	 * therefore shared by INDEX_C4, INDEX_K4, INDEX_O4, INDEX_T4, INDEX_f4 and INDEX_s4, among
	 * others.
	 */
	public static final int INDEX_A4 = 0;
	/**
	 * Suffix-5 constants: INDEX_E5 through INDEX_Z5 count 1 to 22, with no capital suffix-5 name
	 * at 0. INDEX_m5 through INDEX_z5 count 0 to 13, and INDEX_A5 and INDEX_B5 continue that run
	 * at 14 and 15. As a result, INDEX_A5 and INDEX_R5 are both 14 although they sit in different
	 * runs.
	 */
	public static final int INDEX_A5 = 14;
	/**
	 * Suffix-7 constants: INDEX_j7 through INDEX_z7 count 0 to 16, and INDEX_A7 through INDEX_J7
	 * continue at 17 to 26. INDEX_L7 through INDEX_V7 restart at 0 and reach 10, after which
	 * INDEX_W7 is 12 and INDEX_X7 is 14. INDEX_Z7 stands alone at 0.
	 */
	public static final int INDEX_A7 = 17;
	/**
	 * The suffix-8 and suffix-9 constants form the longest run. INDEX_b8 to INDEX_z8 are 0 to 24,
	 * INDEX_A8 to INDEX_Z8 are 25 to 50, INDEX_a9 to INDEX_k9 are 51 to 61, and INDEX_l9 to
	 * INDEX_u9 are 64 to 73, skipping 62 and 63. Index 73 needs an array of at least 74 entries; a
	 * plain Java array read at 73 on a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public static final int INDEX_A8 = 25;
	public static final int INDEX_B0 = 4;
	public static final int INDEX_B1 = 26;
	public static final int INDEX_B2 = 12;
	public static final int INDEX_B3 = 20;
	public static final int INDEX_B4 = 1;
	public static final int INDEX_B5 = 15;
	/**
	 * Suffix-6 constants: INDEX_B6 through INDEX_K6 and INDEX_Q6 through INDEX_Z6 each count 0 to
	 * 9. INDEX_a6 through INDEX_f6 run 23 to 28, and INDEX_g6 resumes at 31. INDEX_r6 and INDEX_w6
	 * are both 0.
	 */
	public static final int INDEX_B6 = 0;
	public static final int INDEX_B7 = 18;
	public static final int INDEX_B8 = 26;
	public static final int INDEX_C0 = 5;
	public static final int INDEX_C1 = 27;
	public static final int INDEX_C2 = 15;
	public static final int INDEX_C3 = 21;
	public static final int INDEX_C4 = 2;
	public static final int INDEX_C6 = 1;
	public static final int INDEX_C7 = 19;
	public static final int INDEX_C8 = 27;
	public static final int INDEX_D0 = 6;
	public static final int INDEX_D1 = 28;
	public static final int INDEX_D2 = 16;
	public static final int INDEX_D4 = 3;
	public static final int INDEX_D6 = 2;
	public static final int INDEX_D7 = 20;
	public static final int INDEX_D8 = 28;
	public static final int INDEX_E0 = 7;
	public static final int INDEX_E1 = 29;
	public static final int INDEX_E3 = 0;
	public static final int INDEX_E4 = 4;
	public static final int INDEX_E5 = 1;
	public static final int INDEX_E6 = 3;
	public static final int INDEX_E7 = 21;
	public static final int INDEX_E8 = 29;
	public static final int INDEX_F0 = 8;
	public static final int INDEX_F1 = 30;
	public static final int INDEX_F3 = 1;
	public static final int INDEX_F4 = 5;
	public static final int INDEX_F5 = 2;
	public static final int INDEX_F6 = 4;
	public static final int INDEX_F7 = 22;
	public static final int INDEX_F8 = 30;
	/**
	 * The one-letter capital names count without a gap, from INDEX_G at 0 up to INDEX_Z at 19. An
	 * array read with all of them needs at least 20 entries, and INDEX_P, for example, selects the
	 * tenth.
	 */
	public static final int INDEX_G = 0;
	public static final int INDEX_G0 = 9;
	public static final int INDEX_G1 = 31;
	public static final int INDEX_G3 = 2;
	public static final int INDEX_G4 = 6;
	public static final int INDEX_G5 = 3;
	public static final int INDEX_G6 = 5;
	public static final int INDEX_G7 = 23;
	public static final int INDEX_G8 = 31;
	public static final int INDEX_H = 1;
	public static final int INDEX_H0 = 10;
	public static final int INDEX_H1 = 32;
	public static final int INDEX_H3 = 3;
	public static final int INDEX_H5 = 4;
	public static final int INDEX_H6 = 6;
	public static final int INDEX_H7 = 24;
	public static final int INDEX_H8 = 32;
	public static final int INDEX_I = 2;
	public static final int INDEX_I0 = 11;
	public static final int INDEX_I1 = 33;
	public static final int INDEX_I4 = 0;
	public static final int INDEX_I5 = 5;
	public static final int INDEX_I6 = 7;
	public static final int INDEX_I7 = 25;
	public static final int INDEX_I8 = 33;
	public static final int INDEX_J = 3;
	public static final int INDEX_J0 = 12;
	public static final int INDEX_J1 = 34;
	public static final int INDEX_J2 = 0;
	public static final int INDEX_J3 = 2;
	public static final int INDEX_J4 = 1;
	public static final int INDEX_J5 = 6;
	public static final int INDEX_J6 = 8;
	public static final int INDEX_J7 = 26;
	public static final int INDEX_J8 = 34;
	public static final int INDEX_K = 4;
	public static final int INDEX_K0 = 13;
	public static final int INDEX_K1 = 35;
	public static final int INDEX_K2 = 1;
	public static final int INDEX_K3 = 3;
	public static final int INDEX_K4 = 2;
	public static final int INDEX_K5 = 7;
	public static final int INDEX_K6 = 9;
	public static final int INDEX_K8 = 35;
	public static final int INDEX_L = 5;
	public static final int INDEX_L0 = 14;
	public static final int INDEX_L1 = 36;
	public static final int INDEX_L2 = 2;
	public static final int INDEX_L3 = 4;
	public static final int INDEX_L5 = 8;
	public static final int INDEX_L7 = 0;
	public static final int INDEX_L8 = 36;
	public static final int INDEX_M = 6;
	public static final int INDEX_M0 = 15;
	public static final int INDEX_M1 = 37;
	public static final int INDEX_M3 = 5;
	public static final int INDEX_M4 = 0;
	public static final int INDEX_M5 = 9;
	public static final int INDEX_M7 = 1;
	public static final int INDEX_M8 = 37;
	public static final int INDEX_N = 7;
	public static final int INDEX_N0 = 16;
	public static final int INDEX_N1 = 39;
	public static final int INDEX_N3 = 7;
	public static final int INDEX_N4 = 1;
	public static final int INDEX_N5 = 10;
	public static final int INDEX_N7 = 2;
	public static final int INDEX_N8 = 38;
	public static final int INDEX_O = 8;
	public static final int INDEX_O0 = 17;
	public static final int INDEX_O1 = 40;
	public static final int INDEX_O3 = 8;
	public static final int INDEX_O4 = 2;
	public static final int INDEX_O5 = 11;
	public static final int INDEX_O7 = 3;
	public static final int INDEX_O8 = 39;
	public static final int INDEX_P = 9;
	public static final int INDEX_P0 = 18;
	public static final int INDEX_P1 = 41;
	public static final int INDEX_P3 = 9;
	public static final int INDEX_P5 = 12;
	public static final int INDEX_P7 = 4;
	public static final int INDEX_P8 = 40;
	public static final int INDEX_Q = 10;
	public static final int INDEX_Q0 = 19;
	public static final int INDEX_Q3 = 10;
	public static final int INDEX_Q5 = 13;
	public static final int INDEX_Q6 = 0;
	public static final int INDEX_Q7 = 5;
	public static final int INDEX_Q8 = 41;
	public static final int INDEX_R = 11;
	public static final int INDEX_R0 = 20;
	public static final int INDEX_R4 = 0;
	public static final int INDEX_R5 = 14;
	public static final int INDEX_R6 = 1;
	public static final int INDEX_R7 = 6;
	public static final int INDEX_R8 = 42;
	public static final int INDEX_S = 12;
	public static final int INDEX_S0 = 21;
	public static final int INDEX_S3 = 0;
	public static final int INDEX_S4 = 1;
	public static final int INDEX_S5 = 15;
	public static final int INDEX_S6 = 2;
	public static final int INDEX_S7 = 7;
	public static final int INDEX_S8 = 43;
	public static final int INDEX_T = 13;
	/**
	 * INDEX_T0 is 23 while INDEX_S0 is 21, so the capital suffix-0 run has no name at 22.
	 */
	public static final int INDEX_T0 = 23;
	public static final int INDEX_T1 = 0;
	public static final int INDEX_T3 = 1;
	public static final int INDEX_T4 = 2;
	public static final int INDEX_T5 = 16;
	public static final int INDEX_T6 = 3;
	public static final int INDEX_T7 = 8;
	public static final int INDEX_T8 = 44;
	public static final int INDEX_U = 14;
	public static final int INDEX_U1 = 1;
	public static final int INDEX_U3 = 2;
	public static final int INDEX_U4 = 3;
	public static final int INDEX_U5 = 17;
	public static final int INDEX_U6 = 4;
	public static final int INDEX_U7 = 9;
	public static final int INDEX_U8 = 45;
	public static final int INDEX_V = 15;
	public static final int INDEX_V3 = 3;
	public static final int INDEX_V4 = 4;
	public static final int INDEX_V5 = 18;
	public static final int INDEX_V6 = 5;
	public static final int INDEX_V7 = 10;
	public static final int INDEX_V8 = 46;
	public static final int INDEX_W = 16;
	public static final int INDEX_W1 = 0;
	public static final int INDEX_W3 = 4;
	public static final int INDEX_W5 = 19;
	public static final int INDEX_W6 = 6;
	public static final int INDEX_W7 = 12;
	public static final int INDEX_W8 = 47;
	public static final int INDEX_X = 17;
	public static final int INDEX_X0 = 3;
	public static final int INDEX_X1 = 1;
	public static final int INDEX_X3 = 5;
	public static final int INDEX_X5 = 20;
	public static final int INDEX_X6 = 7;
	public static final int INDEX_X7 = 14;
	public static final int INDEX_X8 = 48;
	public static final int INDEX_Y = 18;
	public static final int INDEX_Y1 = 2;
	public static final int INDEX_Y3 = 6;
	public static final int INDEX_Y5 = 21;
	public static final int INDEX_Y6 = 8;
	public static final int INDEX_Y8 = 49;
	public static final int INDEX_Z = 19;
	public static final int INDEX_Z3 = 7;
	public static final int INDEX_Z5 = 22;
	public static final int INDEX_Z6 = 9;
	public static final int INDEX_Z7 = 0;
	public static final int INDEX_Z8 = 50;
	/**
	 * Lowercase suffix-0 names form separate runs. INDEX_a0 to INDEX_g0 are 20 to 26, and INDEX_i0
	 * to INDEX_q0 are 1 to 9. INDEX_t0 to INDEX_v0 and INDEX_x0 to INDEX_z0 each count 0 to 2.
	 * INDEX_a0 and INDEX_R0 are both 20 without being tied to each other.
	 */
	public static final int INDEX_a0 = 20;
	public static final int INDEX_a4 = 8;
	public static final int INDEX_a6 = 23;
	public static final int INDEX_a9 = 51;
	public static final int INDEX_b0 = 21;
	public static final int INDEX_b1 = 0;
	public static final int INDEX_b3 = 0;
	public static final int INDEX_b4 = 9;
	public static final int INDEX_b6 = 24;
	public static final int INDEX_b8 = 0;
	public static final int INDEX_b9 = 52;
	public static final int INDEX_c0 = 22;
	public static final int INDEX_c1 = 1;
	public static final int INDEX_c3 = 1;
	public static final int INDEX_c6 = 25;
	public static final int INDEX_c8 = 1;
	public static final int INDEX_c9 = 53;
	public static final int INDEX_d0 = 23;
	public static final int INDEX_d1 = 2;
	public static final int INDEX_d3 = 2;
	public static final int INDEX_d4 = 0;
	public static final int INDEX_d6 = 26;
	public static final int INDEX_d8 = 2;
	public static final int INDEX_d9 = 54;
	public static final int INDEX_e0 = 24;
	public static final int INDEX_e1 = 3;
	public static final int INDEX_e4 = 1;
	public static final int INDEX_e6 = 27;
	public static final int INDEX_e8 = 3;
	public static final int INDEX_e9 = 55;
	public static final int INDEX_f0 = 25;
	public static final int INDEX_f1 = 4;
	public static final int INDEX_f4 = 2;
	public static final int INDEX_f6 = 28;
	public static final int INDEX_f8 = 4;
	public static final int INDEX_f9 = 56;
	public static final int INDEX_g0 = 26;
	public static final int INDEX_g1 = 5;
	public static final int INDEX_g4 = 3;
	public static final int INDEX_g5 = 0;
	public static final int INDEX_g6 = 31;
	public static final int INDEX_g8 = 5;
	public static final int INDEX_g9 = 57;
	public static final int INDEX_h1 = 6;
	public static final int INDEX_h4 = 4;
	public static final int INDEX_h5 = 1;
	public static final int INDEX_h6 = 32;
	public static final int INDEX_h8 = 6;
	public static final int INDEX_h9 = 58;
	public static final int INDEX_i0 = 1;
	public static final int INDEX_i1 = 7;
	public static final int INDEX_i4 = 5;
	public static final int INDEX_i5 = 2;
	public static final int INDEX_i6 = 33;
	public static final int INDEX_i8 = 7;
	public static final int INDEX_i9 = 59;
	public static final int INDEX_j0 = 2;
	public static final int INDEX_j1 = 8;
	public static final int INDEX_j3 = 0;
	public static final int INDEX_j4 = 6;
	public static final int INDEX_j5 = 3;
	public static final int INDEX_j6 = 34;
	public static final int INDEX_j7 = 0;
	public static final int INDEX_j8 = 8;
	public static final int INDEX_j9 = 60;
	public static final int INDEX_k0 = 3;
	public static final int INDEX_k1 = 9;
	public static final int INDEX_k3 = 1;
	public static final int INDEX_k4 = 7;
	public static final int INDEX_k5 = 4;
	public static final int INDEX_k6 = 35;
	public static final int INDEX_k7 = 1;
	public static final int INDEX_k8 = 9;
	public static final int INDEX_k9 = 61;
	/**
	 * The one-letter lowercase names INDEX_l through INDEX_t count 0 to 8 without a gap. INDEX_w,
	 * INDEX_x and INDEX_y start again at 0, so INDEX_l and INDEX_w are both 0.
	 */
	public static final int INDEX_l = 0;
	public static final int INDEX_l0 = 4;
	public static final int INDEX_l1 = 10;
	public static final int INDEX_l3 = 2;
	public static final int INDEX_l4 = 11;
	public static final int INDEX_l7 = 2;
	public static final int INDEX_l8 = 10;
	public static final int INDEX_l9 = 64;
	public static final int INDEX_m = 1;
	public static final int INDEX_m0 = 5;
	public static final int INDEX_m1 = 11;
	public static final int INDEX_m3 = 3;
	public static final int INDEX_m4 = 12;
	public static final int INDEX_m5 = 0;
	public static final int INDEX_m7 = 3;
	public static final int INDEX_m8 = 11;
	public static final int INDEX_m9 = 65;
	public static final int INDEX_n = 2;
	public static final int INDEX_n0 = 6;
	public static final int INDEX_n1 = 12;
	public static final int INDEX_n3 = 4;
	public static final int INDEX_n5 = 1;
	public static final int INDEX_n7 = 4;
	public static final int INDEX_n8 = 12;
	public static final int INDEX_n9 = 66;
	public static final int INDEX_o = 3;
	public static final int INDEX_o0 = 7;
	public static final int INDEX_o1 = 13;
	public static final int INDEX_o3 = 5;
	public static final int INDEX_o5 = 2;
	public static final int INDEX_o7 = 5;
	public static final int INDEX_o8 = 13;
	public static final int INDEX_o9 = 67;
	public static final int INDEX_p = 4;
	public static final int INDEX_p0 = 8;
	public static final int INDEX_p1 = 14;
	public static final int INDEX_p2 = 0;
	public static final int INDEX_p3 = 6;
	public static final int INDEX_p5 = 3;
	public static final int INDEX_p7 = 6;
	public static final int INDEX_p8 = 14;
	public static final int INDEX_p9 = 68;
	public static final int INDEX_q = 5;
	public static final int INDEX_q0 = 9;
	public static final int INDEX_q1 = 15;
	public static final int INDEX_q2 = 1;
	public static final int INDEX_q3 = 7;
	public static final int INDEX_q4 = 0;
	public static final int INDEX_q5 = 4;
	public static final int INDEX_q7 = 7;
	public static final int INDEX_q8 = 15;
	public static final int INDEX_q9 = 69;
	public static final int INDEX_r = 6;
	public static final int INDEX_r1 = 16;
	public static final int INDEX_r2 = 2;
	public static final int INDEX_r3 = 8;
	public static final int INDEX_r4 = 1;
	public static final int INDEX_r5 = 5;
	public static final int INDEX_r6 = 0;
	public static final int INDEX_r7 = 8;
	public static final int INDEX_r8 = 16;
	public static final int INDEX_r9 = 70;
	public static final int INDEX_s = 7;
	public static final int INDEX_s1 = 17;
	public static final int INDEX_s2 = 3;
	public static final int INDEX_s3 = 9;
	public static final int INDEX_s4 = 2;
	public static final int INDEX_s5 = 6;
	public static final int INDEX_s7 = 9;
	public static final int INDEX_s8 = 17;
	public static final int INDEX_s9 = 71;
	public static final int INDEX_t = 8;
	public static final int INDEX_t0 = 0;
	public static final int INDEX_t1 = 18;
	public static final int INDEX_t2 = 4;
	public static final int INDEX_t3 = 10;
	public static final int INDEX_t4 = 3;
	public static final int INDEX_t5 = 7;
	public static final int INDEX_t7 = 10;
	public static final int INDEX_t8 = 18;
	public static final int INDEX_t9 = 72;
	public static final int INDEX_u0 = 1;
	public static final int INDEX_u1 = 19;
	public static final int INDEX_u2 = 5;
	public static final int INDEX_u3 = 11;
	public static final int INDEX_u4 = 4;
	public static final int INDEX_u5 = 8;
	public static final int INDEX_u7 = 11;
	public static final int INDEX_u8 = 19;
	public static final int INDEX_u9 = 73;
	public static final int INDEX_v0 = 2;
	public static final int INDEX_v1 = 20;
	public static final int INDEX_v2 = 6;
	public static final int INDEX_v3 = 12;
	public static final int INDEX_v5 = 9;
	public static final int INDEX_v7 = 12;
	public static final int INDEX_v8 = 20;
	public static final int INDEX_w = 0;
	public static final int INDEX_w1 = 21;
	public static final int INDEX_w2 = 7;
	public static final int INDEX_w3 = 13;
	public static final int INDEX_w5 = 10;
	public static final int INDEX_w6 = 0;
	public static final int INDEX_w7 = 13;
	public static final int INDEX_w8 = 21;
	/**
	 * INDEX_w9, INDEX_x9 and INDEX_y9 are 0, 1 and 2 rather than continuing past INDEX_u9 at 73.
	 * They cannot be read as the tail of the long suffix-8/9 run.
	 */
	public static final int INDEX_w9 = 0;
	public static final int INDEX_x = 1;
	public static final int INDEX_x0 = 0;
	public static final int INDEX_x1 = 22;
	public static final int INDEX_x2 = 8;
	public static final int INDEX_x3 = 14;
	public static final int INDEX_x4 = 0;
	public static final int INDEX_x5 = 11;
	public static final int INDEX_x7 = 14;
	public static final int INDEX_x8 = 22;
	public static final int INDEX_x9 = 1;
	public static final int INDEX_y = 2;
	public static final int INDEX_y0 = 1;
	public static final int INDEX_y1 = 23;
	public static final int INDEX_y2 = 9;
	public static final int INDEX_y3 = 15;
	public static final int INDEX_y4 = 1;
	public static final int INDEX_y5 = 12;
	public static final int INDEX_y7 = 15;
	public static final int INDEX_y8 = 23;
	public static final int INDEX_y9 = 2;
	public static final int INDEX_z0 = 2;
	public static final int INDEX_z1 = 24;
	public static final int INDEX_z2 = 10;
	public static final int INDEX_z3 = 16;
	public static final int INDEX_z5 = 13;
	public static final int INDEX_z7 = 16;
	public static final int INDEX_z8 = 24;

	/**
	 * This array holds 29 ids, so valid positions are 0 to 28. Its ids 2130968944 to 2130968949
	 * also appear, in the same order, in ATTRS_z9, but at positions 3 to 8 here and 5 to 10 there.
	 * One index value therefore cannot reach the same id in both arrays.
	 */
	public static final int[] ATTRS_a = { 2130968663, 2130968671, 2130968672, 2130968944, 2130968945, 2130968946,
			2130968947, 2130968948, 2130968949, 2130968993, 2130969045, 2130969046, 2130969088, 2130969234,
			2130969242, 2130969253, 2130969254, 2130969258, 2130969281, 2130969307, 2130969449, 2130969605,
			2130969676, 2130969695, 2130969696, 2130969869, 2130969873, 2130970027, 2130970043 };

	/**
	 * A single id, so the only valid position is 0. The same id also opens ATTRS_i2, ATTRS_Z2 and
	 * ATTRS_D5.
	 */
	public static final int[] ATTRS_b = { 16842931 };

	/**
	 * A single id at position 0. The same id is also the first entry of ATTRS_W0 and occurs inside
	 * ATTRS_a8, ATTRS_A9 and ATTRS_d2.
	 */
	public static final int[] ATTRS_c = { 16843071 };

	/**
	 * Empty, with length 0, so every index, including 0, is out of range for a plain array read.
	 */
	public static final int[] ATTRS_d = {};

	/**
	 * Six ids. The first two match positions 0 and 1 of ATTRS_a, and its last id is also ATTRS_a's
	 * last. However, 2130969234 sits at position 3 here and at 13 there.
	 */
	public static final int[] ATTRS_e = { 2130968663, 2130968671, 2130968840, 2130969234, 2130969873, 2130970043 };

	public static final int[] ATTRS_f = { 2130969123, 2130969288 };

	public static final int[] ATTRS_g = { 16842994, 2130968745, 2130968748, 2130969438, 2130969439, 2130969600,
			2130969793, 2130969811 };

	/**
	 * The same six ids in the same order as ATTRS_c7, but held in a separate array object. The two
	 * compare unequal with == while java.util.Arrays.equals reports them equal, and writing into
	 * one leaves the other unchanged.
	 */
	public static final int[] ATTRS_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

	/**
	 * The id 16843161 sits at position 1 here, opens ATTRS_j at position 0, and is the whole of
	 * ATTRS_d7.
	 */
	public static final int[] ATTRS_i = { 16842960, 16843161 };

	public static final int[] ATTRS_j = { 16843161, 16843849, 16843850, 16843851 };

	/**
	 * Nine ids, with three low ids first. The shared id 2130969088 is at position 3 here.
	 */
	public static final int[] ATTRS_k = { 16842964, 16843919, 16844096, 2130969088, 2130969124, 2130969426,
			2130969427, 2130969428, 2130969859 };

	public static final int[] ATTRS_u = { 2130969850, 2130969851, 2130969855, 2130969856 };

	/**
	 * Three consecutive ids, so position k holds 2130969421 + k; position 2, for example, is
	 * 2130969423.
	 */
	public static final int[] ATTRS_v = { 2130969421, 2130969422, 2130969423 };

	/**
	 * Empty like ATTRS_d but a separate object, so the two are not == to each other.
	 */
	public static final int[] ATTRS_z = {};

	public static final int[] ATTRS_A = { 16843033, 2130969836, 2130970024, 2130970025 };

	public static final int[] ATTRS_B = { 16843074, 2130970017, 2130970018, 2130970019 };

	/**
	 * Seven ids, all in the low range. Positions 1 to 4 hold the consecutive ids 16843117 to
	 * 16843120.
	 */
	public static final int[] ATTRS_C = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

	/**
	 * Twenty-two ids, opening with 16842804, which also opens ATTRS_a1, ATTRS_L4, ATTRS_y6,
	 * ATTRS_z6, ATTRS_v9 and ATTRS_A9. It ends with 2130969925 and 2130969981, which are also
	 * ATTRS_K7's last two ids.
	 */
	public static final int[] ATTRS_D = { 16842804, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659,
			2130969065, 2130969066, 2130969068, 2130969069, 2130969071, 2130969072, 2130969073, 2130969074,
			2130969092, 2130969159, 2130969197, 2130969206, 2130969340, 2130969431, 2130969925, 2130969981 };

	/**
	 * The largest array here, well over a hundred ids. Positions 2 to 14 hold consecutive ids, so
	 * there position k is 2130968577 + k; for example, position 10 is 2130968587. From position 15
	 * on, the ids skip values, and each slot's id can only be found by counting.
	 */
	public static final int[] ATTRS_E = { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
			2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
			2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
			2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
			2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968623, 2130968624, 2130968625,
			2130968626, 2130968653, 2130968717, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741,
			2130968750, 2130968751, 2130968780, 2130968791, 2130968853, 2130968854, 2130968855, 2130968857,
			2130968858, 2130968859, 2130968860, 2130968887, 2130968889, 2130968911, 2130968959, 2130969036,
			2130969041, 2130969042, 2130969051, 2130969056, 2130969079, 2130969080, 2130969084, 2130969085,
			2130969087, 2130969253, 2130969274, 2130969434, 2130969435, 2130969436, 2130969437, 2130969440,
			2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448,
			2130969639, 2130969640, 2130969641, 2130969675, 2130969677, 2130969705, 2130969707, 2130969708,
			2130969709, 2130969747, 2130969752, 2130969754, 2130969755, 2130969822, 2130969823, 2130969886,
			2130969948, 2130969950, 2130969951, 2130969952, 2130969954, 2130969955, 2130969956, 2130969957,
			2130969969, 2130969970, 2130970047, 2130970048, 2130970050, 2130970051, 2130970150, 2130970167,
			2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970175,
			2130970176 };

	/**
	 * Twenty-seven ids. Positions 2 to 6 hold 2130968678 to 2130968682. Position 7 jumps to
	 * 2130968684, and the run continues by one up to position 17; for example, position 12 is
	 * 2130968689.
	 */
	public static final int[] ATTRS_F = { 2130968651, 2130968664, 2130968678, 2130968679, 2130968680, 2130968681,
			2130968682, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
			2130968691, 2130968692, 2130968693, 2130968694, 2130969255, 2130969256, 2130969339, 2130969510,
			2130969515, 2130969613, 2130969615, 2130970148, 2130970149 };

	public static final int[] ATTRS_h0 = { 16843065, 2130969239, 2130969282, 2130969287, 2130969544, 2130969778,
			2130969781, 2130970060, 2130970063, 2130970070 };

	/**
	 * Seventeen ids. Positions 3 to 9 hold the consecutive ids 2130969143 to 2130969149.
	 */
	public static final int[] ATTRS_r0 = { 2130968621, 2130968673, 2130969088, 2130969143, 2130969144, 2130969145,
			2130969146, 2130969147, 2130969148, 2130969149, 2130969243, 2130969538, 2130969604, 2130969631,
			2130969633, 2130969634, 2130969722 };

	public static final int[] ATTRS_s0 = { 16843072, 2130968934, 2130969301, 2130969760, 2130969768 };

	/**
	 * Twenty-four ids. Its first five ids equal the first five of ATTRS_M6, so positions 0 to 4
	 * reach the same ids in both arrays. From position 5 on the two differ: 2130968704 here
	 * against 2130968962 there.
	 */
	public static final int[] ATTRS_w0 = { 16843039, 16843040, 16843840, 2130968673, 2130968703, 2130968704,
			2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130969216,
			2130969454, 2130969455, 2130969456, 2130969631, 2130969633, 2130969634, 2130969638, 2130969760,
			2130969768, 2130969777 };

	public static final int[] ATTRS_U0 = { 2130968632 };

	public static final int[] ATTRS_V0 = { 2130969704, 2130969775 };

	/**
	 * Thirteen ids, opening with the single id of ATTRS_c followed by 16843072. Its last five ids
	 * are all found in ATTRS_L6, which also holds 2130968952 and 2130968955 between them.
	 */
	public static final int[] ATTRS_W0 = { 16843071, 16843072, 2130968755, 2130968756, 2130968757, 2130968759,
			2130968760, 2130968761, 2130968950, 2130968951, 2130968953, 2130968954, 2130968956 };

	/**
	 * Eleven consecutive ids, so position k holds 2130968763 + k; for example, position 4 is
	 * 2130968767.
	 */
	public static final int[] ATTRS_Y0 = { 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768,
			2130968769, 2130968770, 2130968771, 2130968772, 2130968773 };

	public static final int[] ATTRS_Z0 = { 16843016, 2130968777, 2130968778, 2130968779 };

	/**
	 * Forty-two ids, valid positions 0 to 41, with seven low ids first. 2130969760 and 2130969768
	 * sit near its end at positions 37 and 38.
	 */
	public static final int[] ATTRS_a1 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
			2130968783, 2130968784, 2130968788, 2130968789, 2130968792, 2130968793, 2130968794, 2130968796,
			2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968807, 2130968808,
			2130968809, 2130968811, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838,
			2130968839, 2130969108, 2130969240, 2130969260, 2130969265, 2130969727, 2130969760, 2130969768,
			2130969788, 2130969971, 2130969988 };

	/**
	 * Seven ids. 2130969757 and 2130969814 also end ATTRS_D3, where they sit at positions 2 and 3
	 * rather than 4 and 6.
	 */
	public static final int[] ATTRS_Q1 = { 2130968782, 2130968803, 2130968804, 2130968805, 2130969757, 2130969812,
			2130969814 };

	public static final int[] ATTRS_R1 = { 2130969283, 2130969285, 2130969286 };

	public static final int[] ATTRS_S1 = { 2130968829, 2130968832 };

	/**
	 * Three ids. The middle one, 2130969487, is the whole of ATTRS_q6.
	 */
	public static final int[] ATTRS_V1 = { 2130968830, 2130969487, 2130969758 };

	/**
	 * Twenty-four ids. Positions 4 to 11 hold the consecutive ids 2130969126 to 2130969133.
	 */
	public static final int[] ATTRS_Z1 = { 2130968844, 2130968845, 2130968846, 2130968957, 2130969126, 2130969127,
			2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969142, 2130969208,
			2130969514, 2130969736, 2130969738, 2130969860, 2130970027, 2130970029, 2130970031, 2130970038,
			2130970042, 2130970046 };

	public static final int[] ATTRS_a2 = { 2130969351, 2130969352 };

	public static final int[] ATTRS_b2 = { 16843173, 16843551, 16844359, 2130968633, 2130969334 };

	/**
	 * Four ids. The first two also open ATTRS_n4, but position 2 differs between them: 2130968753
	 * here and 2130968744 there.
	 */
	public static final int[] ATTRS_c2 = { 16843015, 2130968742, 2130968753, 2130968754 };

	/**
	 * Over a hundred ids, sharing long stretches with ATTRS_e2, ATTRS_g2 and ATTRS_X2. ATTRS_g2
	 * holds the extra low ids 16843189 and 16843190, so 16843551 sits at position 13 here and at
	 * 15 there. Shared ids do not share positions across these arrays.
	 */
	public static final int[] ATTRS_d2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968637, 2130968640, 2130968698, 2130968699, 2130968700, 2130968775, 2130968939, 2130968940,
			2130969064, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
			2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192,
			2130969193, 2130969194, 2130969195, 2130969230, 2130969353, 2130969354, 2130969355, 2130969356,
			2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
			2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
			2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
			2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388,
			2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
			2130969397, 2130969398, 2130969400, 2130969401, 2130969405, 2130969406, 2130969407, 2130969408,
			2130969409, 2130969410, 2130969411, 2130969414, 2130969425, 2130969594, 2130969595, 2130969647,
			2130969656, 2130969668, 2130969699, 2130969700, 2130969701, 2130970073, 2130970075, 2130970077,
			2130970155 };

	/**
	 * Also over a hundred ids. Like ATTRS_d2 it opens with 16842948, but its second slot is
	 * 16842965 rather than 16842960, so the two drift apart from position 1 onward.
	 */
	public static final int[] ATTRS_e2 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
			16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
			16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968698,
			2130968699, 2130968700, 2130968775, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819,
			2130968936, 2130968939, 2130968940, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
			2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
			2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969230, 2130969344, 2130969353,
			2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
			2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
			2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
			2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
			2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
			2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969400, 2130969401, 2130969405,
			2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969419,
			2130969425 };

	public static final int[] ATTRS_f2 = { 2130968942, 2130969661 };

	/**
	 * Opens with the same thirteen ids as ATTRS_d2, then inserts 16843189 and 16843190. Every
	 * later shared id sits at least two positions further along than in ATTRS_d2.
	 */
	public static final int[] ATTRS_g2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
			16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
			16843770, 16843840, 2130968637, 2130968640, 2130968698, 2130968699, 2130968700, 2130968775,
			2130968935, 2130968939, 2130968940, 2130969034, 2130969064, 2130969177, 2130969178, 2130969179,
			2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
			2130969188, 2130969189, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969230,
			2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
			2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
			2130969369, 2130969370, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
			2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
			2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
			2130969395, 2130969396, 2130969397, 2130969398, 2130969400, 2130969401, 2130969405, 2130969406,
			2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969425, 2130969594,
			2130969595, 2130969647, 2130969656, 2130969668, 2130969701, 2130969848, 2130970075, 2130970077 };

	public static final int[] ATTRS_h2 = { 2130969333, 2130969858 };

	/**
	 * Seven ids, opening with the single id of ATTRS_b.
	 */
	public static final int[] ATTRS_i2 = { 16842931, 2130969348, 2130969349, 2130969350, 2130969399, 2130969412,
			2130969413 };

	/**
	 * Eleven ids. Positions 1 to 6 hold 2130968987 to 2130968992, and position 7 jumps to
	 * 2130968994.
	 */
	public static final int[] ATTRS_j2 = { 2130968650, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991,
			2130968992, 2130968994, 2130968995, 2130968996, 2130969540 };

	public static final int[] ATTRS_k2 = { 2130968647, 2130968648, 2130968695, 2130968852, 2130969070, 2130969215,
			2130969821, 2130969998 };

	/**
	 * A single id that also appears in ATTRS_a, ATTRS_k, ATTRS_r0, ATTRS_m2, ATTRS_o2, ATTRS_i3,
	 * ATTRS_l5, ATTRS_D5, ATTRS_y6 and ATTRS_P6, at a different position in most of them.
	 */
	public static final int[] ATTRS_l2 = { 2130969088 };

	public static final int[] ATTRS_m2 = { 2130968843, 2130969088, 2130969134, 2130969135, 2130969240, 2130969788,
			2130969803 };

	public static final int[] ATTRS_n2 = { 2130968701, 2130968702 };

	public static final int[] ATTRS_o2 = { 16842766, 2130968673, 2130968674, 2130968716, 2130969088, 2130969108,
			2130969150, 2130969151, 2130969240, 2130969257, 2130969512, 2130969693, 2130969727, 2130969760,
			2130969768, 2130969788, 2130970139 };

	/**
	 * Its only id is the first entry of ATTRS_n2.
	 */
	public static final int[] ATTRS_E2 = { 2130968701 };

	public static final int[] ATTRS_F2 = { 2130969318, 2130969432 };

	/**
	 * Seven consecutive ids, so position k holds 2130969198 + k; for example, position 3 is
	 * 2130969201.
	 */
	public static final int[] ATTRS_G2 = { 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
			2130969204 };

	public static final int[] ATTRS_H2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969196,
			2130969205, 2130969206, 2130969207, 2130970114 };

	public static final int[] ATTRS_I2 = { 16843017, 16843264, 2130969211 };

	/**
	 * Three ids. ATTRS_N2 holds the same first and last ids without the middle one, so 16842961 is
	 * at position 2 here but at position 1 there.
	 */
	public static final int[] ATTRS_M2 = { 16842755, 16842960, 16842961 };

	public static final int[] ATTRS_N2 = { 16842755, 16842961 };

	public static final int[] ATTRS_O2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
			16843275, 16844048, 16844049, 16844050, 16844051 };

	/**
	 * Its first id 16843173 also opens ATTRS_b2 and is the third entry of ATTRS_f5.
	 */
	public static final int[] ATTRS_P2 = { 16843173, 16844052 };

	public static final int[] ATTRS_Q2 = { 2130968635, 2130968713, 2130968735, 2130968958, 2130968980, 2130969275,
			2130969276, 2130969277, 2130969279, 2130969629, 2130969730, 2130969731, 2130969733, 2130970158 };

	/**
	 * Eight ids. 2130969631, 2130969633, 2130969634 and 2130969638 also occur in ATTRS_w0.
	 */
	public static final int[] ATTRS_R2 = { 2130969454, 2130969455, 2130969456, 2130969631, 2130969633, 2130969634,
			2130969636, 2130969638 };

	public static final int[] ATTRS_S2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130968986, 2130969213, 2130969594, 2130969596,
			2130970073, 2130970075, 2130970077 };

	/**
	 * Twenty-one ids. Its first sixteen are identical to ATTRS_V2's, so positions 0 to 15 agree
	 * between the two. Positions 16 to 20 hold 2130970160 to 2130970164 here but 2130970159 to
	 * 2130970163 there, one id apart at each slot.
	 */
	public static final int[] ATTRS_T2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968986, 2130969213, 2130969594, 2130969596, 2130970075, 2130970077,
			2130970160, 2130970161, 2130970162, 2130970163, 2130970164 };

	public static final int[] ATTRS_U2 = { 2130968986, 2130969064, 2130969213, 2130969331, 2130969596, 2130969647,
			2130969649, 2130969650, 2130969651, 2130969652, 2130969815, 2130970075 };

	public static final int[] ATTRS_V2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968986, 2130969213, 2130969594, 2130969596, 2130970075, 2130970077,
			2130970159, 2130970160, 2130970161, 2130970162, 2130970163 };

	public static final int[] ATTRS_W2 = { 2130969213, 2130969596, 2130969597, 2130969598, 2130969616, 2130969618,
			2130969619, 2130970079, 2130970080, 2130970081, 2130970152, 2130970153, 2130970154 };

	/**
	 * Long array that omits 2130969387, which ATTRS_d2 and ATTRS_e2 include. Ids after that point
	 * therefore sit one slot earlier relative to the surrounding shared run.
	 */
	public static final int[] ATTRS_X2 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843701, 16843702, 2130968698, 2130968699, 2130968700, 2130968775, 2130968939, 2130968940,
			2130969230, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
			2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
			2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
			2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
			2130969384, 2130969385, 2130969386, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
			2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969400, 2130969401,
			2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414,
			2130969425, 2130969511, 2130969517, 2130969543, 2130969547 };

	/**
	 * Nine ids. 16842948, the only id of ATTRS_G9, sits at position 1 here rather than 0.
	 */
	public static final int[] ATTRS_Y2 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969046,
			2130969054, 2130969536, 2130969785 };

	public static final int[] ATTRS_Z2 = { 16842931, 16842996, 16842997, 16843137 };

	public static final int[] ATTRS_a3 = { 2130969280, 2130969284, 2130970069 };

	public static final int[] ATTRS_e3 = { 16843436, 16843437 };

	public static final int[] ATTRS_f3 = { 2130968665, 2130968666, 2130968667, 2130968668, 2130968673 };

	/**
	 * Six consecutive ids, so position k holds 2130969459 + k.
	 */
	public static final int[] ATTRS_g3 = { 2130969459, 2130969460, 2130969461, 2130969462, 2130969463,
			2130969464 };

	public static final int[] ATTRS_h3 = { 16843296, 16843916, 2130969078, 2130969807, 2130969808, 2130969809,
			2130969810 };

	/**
	 * Twenty-two ids. 16843191 to 16843194 sit at positions 1 to 4 here, while ATTRS_R3 holds the
	 * same four at positions 0 to 3.
	 */
	public static final int[] ATTRS_i3 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673,
			2130968674, 2130968968, 2130969088, 2130969258, 2130969261, 2130969262, 2130969263, 2130969266,
			2130969267, 2130969727, 2130969760, 2130969768, 2130969861, 2130969862, 2130970045 };

	public static final int[] ATTRS_D3 = { 16842766, 2130968781, 2130969757, 2130969814 };

	public static final int[] ATTRS_I3 = { 16843277, 2130968673, 2130969018, 2130969019, 2130969020, 2130969021,
			2130969611, 2130969706, 2130970181, 2130970182, 2130970183 };

	public static final int[] ATTRS_R3 = { 16843191, 16843192, 16843193, 16843194, 2130969299, 2130969311,
			2130969312, 2130969319, 2130969320, 2130969325 };

	public static final int[] ATTRS_c4 = { 16843237, 2130968758, 2130968783, 2130968785, 2130968786, 2130968787,
			2130968788, 2130969727, 2130969760, 2130969768, 2130969852, 2130969861, 2130969862 };

	/**
	 * Eleven ids. Its last id is the whole of ATTRS_g7 and also ends ATTRS_v4.
	 */
	public static final int[] ATTRS_n4 = { 16843015, 2130968742, 2130968744, 2130968746, 2130968747, 2130968753,
			2130968774, 2130968790, 2130969112, 2130969119, 2130970141 };

	public static final int[] ATTRS_o4 = { 2130969853, 2130969854 };

	public static final int[] ATTRS_p4 = { 2130969047, 2130969052, 2130969053, 2130969055, 2130969341 };

	public static final int[] ATTRS_v4 = { 2130968753, 2130970141 };

	public static final int[] ATTRS_w4 = { 2130969760, 2130969768 };

	public static final int[] ATTRS_z4 = { 2130970002, 2130970003, 2130970004, 2130970005, 2130970064, 2130970065,
			2130970066 };

	/**
	 * Three ids. ATTRS_L4 shares positions 1 and 2 with it and differs only at position 0.
	 */
	public static final int[] ATTRS_H4 = { 16843958, 16844159, 2130969431 };

	public static final int[] ATTRS_L4 = { 16842804, 16844159, 2130969431 };

	public static final int[] ATTRS_P4 = { 2130968673, 2130968831, 2130969332 };

	public static final int[] ATTRS_Q4 = { 2130969450, 2130969452, 2130969604, 2130969870, 2130970028 };

	public static final int[] ATTRS_W4 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

	/**
	 * Twenty-three ids. ATTRS_W4's first five ids sit here at positions 1, 2, 4, 5 and 6, and W4's
	 * last id 16843232 is absent here.
	 */
	public static final int[] ATTRS_X4 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
			16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
			2130968634, 2130968943, 2130969266, 2130969267, 2130969614, 2130969779, 2130970053 };

	public static final int[] ATTRS_Y4 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
			2130969692, 2130969863 };

	/**
	 * Six consecutive ids, so position k holds 2130969548 + k.
	 */
	public static final int[] ATTRS_Z4 = { 2130969548, 2130969549, 2130969550, 2130969551, 2130969552,
			2130969553 };

	public static final int[] ATTRS_a5 = { 2130968637, 2130968640, 2130969064, 2130969593, 2130969595, 2130969647,
			2130969699, 2130969700, 2130969701, 2130970075 };

	public static final int[] ATTRS_b5 = { 2130969617, 2130969620 };

	public static final int[] ATTRS_c5 = { 2130968644, 2130968983, 2130969344, 2130969554, 2130969594,
			2130969789 };

	public static final int[] ATTRS_d5 = { 2130969023, 2130969345 };

	/**
	 * Three consecutive ids, 2130969921 + k at position k.
	 */
	public static final int[] ATTRS_e5 = { 2130969921, 2130969922, 2130969923 };

	public static final int[] ATTRS_f5 = { 16843093, 16843097, 16843173, 2130969453, 2130969760 };

	public static final int[] ATTRS_l5 = { 2130968615, 2130968673, 2130969088, 2130969297, 2130969298, 2130969303,
			2130969304, 2130969308, 2130969309, 2130969310, 2130969322, 2130969323, 2130969324, 2130969325,
			2130969338, 2130969537 };

	public static final int[] ATTRS_C5 = { 2130969233, 2130969306, 2130969539, 2130969631, 2130969636, 2130969638,
			2130969760, 2130969768 };

	/**
	 * A long mixed array with four low ids first. Many of its high ids, such as 2130969298 and
	 * 2130969303, also appear in ATTRS_l5 at other positions.
	 */
	public static final int[] ATTRS_D5 = { 16842931, 16842964, 16842973, 16843039, 2130968719, 2130969052,
			2130969053, 2130969076, 2130969088, 2130969233, 2130969298, 2130969300, 2130969302, 2130969303,
			2130969304, 2130969305, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
			2130969316, 2130969317, 2130969321, 2130969323, 2130969325, 2130969326, 2130969537, 2130969760,
			2130969768, 2130969864, 2130969865, 2130969866, 2130969867, 2130970054 };

	public static final int[] ATTRS_l6 = { 2130968827, 2130969919 };

	public static final int[] ATTRS_m6 = { 2130968652, 2130969061, 2130969062, 2130969063, 2130969429, 2130969507,
			2130969516, 2130969599, 2130969609, 2130969622, 2130969729, 2130969831, 2130969832, 2130969833,
			2130969834, 2130969835, 2130970055, 2130970056, 2130970057 };

	public static final int[] ATTRS_n6 = { 16843126, 16843465, 2130969628 };

	public static final int[] ATTRS_o6 = { 2130969849 };

	public static final int[] ATTRS_p6 = { 16842972, 16843551, 2130969387, 2130969594, 2130970155 };

	public static final int[] ATTRS_q6 = { 2130969487 };

	public static final int[] ATTRS_s6 = { 2130969545, 2130970147 };

	public static final int[] ATTRS_t6 = { 2130969630, 2130969637 };

	public static final int[] ATTRS_u6 = { 16842948, 16842987, 16842993, 2130969152, 2130969153, 2130969154,
			2130969155, 2130969156, 2130969346, 2130969726, 2130969820, 2130969837 };

	public static final int[] ATTRS_v6 = { 2130969291 };

	public static final int[] ATTRS_x6 = { 2130968708 };

	public static final int[] ATTRS_y6 = { 16842804, 16843087, 16843088, 2130968673, 2130969024, 2130969027,
			2130969088, 2130969209, 2130969241, 2130969604, 2130969861, 2130969862, 2130970026 };

	public static final int[] ATTRS_z6 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
			2130968638, 2130968639, 2130968654, 2130968662, 2130968673, 2130968833, 2130968933, 2130969026,
			2130969217, 2130969233, 2130969241, 2130969269, 2130969343, 2130969702, 2130969703, 2130969744,
			2130969745, 2130969746, 2130969868, 2130969877, 2130970140, 2130970157 };

	public static final int[] ATTRS_A6 = { 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968969,
			2130968970, 2130968971, 2130968972, 2130968973 };

	/**
	 * Eleven ids. Positions 0 to 6 hold the consecutive ids 2130968950 to 2130968956.
	 */
	public static final int[] ATTRS_L6 = { 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
			2130968956, 2130969760, 2130969768, 2130969861, 2130969862 };

	/**
	 * Eight ids, the first five matching ATTRS_w0 position for position.
	 */
	public static final int[] ATTRS_M6 = { 16843039, 16843040, 16843840, 2130968673, 2130968703, 2130968962,
			2130969760, 2130969768 };

	public static final int[] ATTRS_N6 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969231,
			2130969232, 2130969336, 2130969337, 2130969546, 2130969999, 2130970000, 2130970001, 2130970006,
			2130970007, 2130970008, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970020,
			2130970021, 2130970022, 2130970060, 2130970061, 2130970062, 2130970067, 2130970068, 2130970069 };

	/**
	 * Three consecutive ids, 2130969817 + k at position k.
	 */
	public static final int[] ATTRS_O6 = { 2130969817, 2130969818, 2130969819 };

	public static final int[] ATTRS_P6 = { 16843039, 2130968613, 2130968641, 2130968670, 2130968673, 2130968674,
			2130969088, 2130969508, 2130969760, 2130969768 };

	public static final int[] ATTRS_a7 = { 16842930, 16843126, 16843131, 16843362, 2130969676 };

	/**
	 * Its second id 2130968941 also opens ATTRS_D9.
	 */
	public static final int[] ATTRS_b7 = { 16842960, 2130968941 };

	public static final int[] ATTRS_c7 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

	public static final int[] ATTRS_d7 = { 16843161 };

	public static final int[] ATTRS_e7 = { 2130969028 };

	public static final int[] ATTRS_f7 = { 16843044, 16843045, 16843074, 2130969792, 2130969830, 2130969882,
			2130969883, 2130969887, 2130970009, 2130970010, 2130970011, 2130970059, 2130970071, 2130970072 };

	public static final int[] ATTRS_g7 = { 2130970141 };

	public static final int[] ATTRS_h7 = { 16842754, 16842994, 16843087 };

	/**
	 * Twenty-seven ids. Positions 0 to 21 are consecutive, so position k is 2130969890 + k up to
	 * 2130969911 at position 21. Position 22 jumps to 2130969913.
	 */
	public static final int[] ATTRS_i7 = { 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895,
			2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903,
			2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911,
			2130969913, 2130969914, 2130969916, 2130969917, 2130969918 };

	/**
	 * Sixteen ids, twelve of them low. Its last four high ids are 2130969197, 2130969206,
	 * 2130969925 and 2130969981.
	 */
	public static final int[] ATTRS_K7 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
			16843106, 16843107, 16843108, 16843692, 16844165, 2130969197, 2130969206, 2130969925, 2130969981 };

	public static final int[] ATTRS_Y7 = { 2130969976 };

	/**
	 * A long array with seven low ids first. 2130969760 and 2130969768 sit between 2130969691 and
	 * 2130969840.
	 */
	public static final int[] ATTRS_a8 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
			2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731,
			2130968732, 2130968733, 2130968734, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978,
			2130968979, 2130968984, 2130968985, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
			2130969102, 2130969103, 2130969104, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
			2130969118, 2130969120, 2130969121, 2130969125, 2130969235, 2130969236, 2130969237, 2130969238,
			2130969248, 2130969249, 2130969251, 2130969252, 2130969642, 2130969643, 2130969644, 2130969645,
			2130969646, 2130969658, 2130969659, 2130969660, 2130969689, 2130969690, 2130969691, 2130969760,
			2130969768, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846,
			2130969874, 2130969875, 2130969876 };

	public static final int[] ATTRS_v9 = { 16842804, 2130969106, 2130969107 };

	/**
	 * Thirty ids, opening with two low ids. The run shared with ATTRS_a starts here at position 5.
	 */
	public static final int[] ATTRS_z9 = { 16842927, 16843072, 2130968743, 2130968841, 2130968842, 2130968944,
			2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130969449, 2130969451, 2130969509,
			2130969537, 2130969602, 2130969603, 2130969676, 2130969869, 2130969871, 2130969872, 2130970027,
			2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970040, 2130970041 };

	public static final int[] ATTRS_A9 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
			2130968673, 2130969787 };

	/**
	 * Twelve ids. ATTRS_S2 holds one extra id in front, so for k from 0 to 10 position k here
	 * equals position k + 1 there; for example, 16843770 is at position 9 here and at 10 in
	 * ATTRS_S2.
	 */
	public static final int[] ATTRS_B9 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130970073 };

	public static final int[] ATTRS_C9 = { 16842960, 2130968660, 2130968937, 2130968938, 2130969082, 2130969345,
			2130969591, 2130969647, 2130969838, 2130970074, 2130970076 };

	public static final int[] ATTRS_D9 = { 2130968941, 2130969718, 2130969719, 2130969720, 2130969721 };

	public static final int[] ATTRS_E9 = { 16842752, 16842970, 2130969632, 2130969635, 2130969997 };

	/**
	 * Three ids. Its low id 16842964 also opens ATTRS_k and ATTRS_i3.
	 */
	public static final int[] ATTRS_F9 = { 16842964, 2130968673, 2130968674 };

	/**
	 * A single id, which opens ATTRS_d2, ATTRS_e2, ATTRS_g2, ATTRS_X2 and ATTRS_u6.
	 */
	public static final int[] ATTRS_G9 = { 16842948 };

	/**
	 * Three low ids. 16842960 at position 0 also appears in ATTRS_i, ATTRS_M2, ATTRS_b7, ATTRS_C9
	 * and ATTRS_W4.
	 */
	public static final int[] ATTRS_H9 = { 16842960, 16842994, 16842995 };
}
