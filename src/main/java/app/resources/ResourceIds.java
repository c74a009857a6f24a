/*
 * Holds two groups of static lookup data that the rest of the program reads directly: named int
 * constants with small values from 0 to 66, and int arrays of eight-digit hexadecimal literals.
 * The arrays are filled once, by a static initializer, when the class is first initialized. The
 * ID_ constants are compile-time values that get copied into whatever code reads them. Each ATTRS_
 * field refers to one shared array object, so every reader sees the same instance. No array is
 * built from another, no constant is derived from any array, and within every array the entries
 * strictly increase.
 */
package app.resources;

/**
 * Declared final and given only static members, so there is no per-instance state and every field
 * can be read without creating an object.
 */
public final class ResourceIds {

    /**
     * Every ID_ field is a static final int set from a literal, which makes it a compile-time
     * constant. The Java compiler copies its value into each class that reads it, so changing a
     * number here takes effect elsewhere only after those classes are recompiled. Reading one also
     * does not trigger this class's static initializer.
     */
    public static final int ID_A0 = 8;
    /**
     * Uppercase names ending in 3 do not form one run. ID_A3 to ID_F3 hold 4 to 9, while ID_I3,
     * ID_N3, ID_Q3, ID_T3 and ID_X3 each restart at 0 and count up from there; ID_X3, ID_Y3 and
     * ID_Z3, for example, are 0, 1 and 2.
     */
    public static final int ID_A3 = 4;
    /**
     * Uppercase names ending in 4 rise by one per letter from ID_A4 = 6 to ID_U4 = 26, then resume
     * at ID_V4 = 29. A value can be found by counting letters only up to U, and no name in this
     * group holds 27 or 28.
     */
    public static final int ID_A4 = 6;
    /**
     * Uppercase names ending in 6 climb by exactly one per letter from ID_A6 = 14 to ID_Z6 = 39.
     * For instance, ID_M6, the thirteenth letter, is 14 + 12 = 26.
     */
    public static final int ID_A6 = 14;
    /**
     * ID_A7, ID_B7 and ID_C7 hold 0, 1 and 2. The lowercase names ending in 7 are a separate run:
     * ID_a7 = 40 up to ID_q7 = 56, then ID_r7 = 59 up to ID_y7 = 66, the largest value any ID_
     * field holds.
     */
    public static final int ID_A7 = 0;
    /**
     * Uppercase names ending in 0 rise by one per letter from ID_A0 = 8 to ID_Z0 = 33. The count
     * carries on into lowercase names ending in 1, from ID_a1 = 34 to ID_d1 = 37, then from ID_e1
     * = 39 to ID_g1 = 41, so 38 is not used in this run.
     */
    public static final int ID_B0 = 9;
    public static final int ID_B3 = 5;
    public static final int ID_B4 = 7;
    public static final int ID_B6 = 15;
    public static final int ID_B7 = 1;
    public static final int ID_C0 = 10;
    public static final int ID_C3 = 6;
    public static final int ID_C4 = 8;
    public static final int ID_C6 = 16;
    public static final int ID_C7 = 2;
    public static final int ID_D0 = 11;
    public static final int ID_D3 = 7;
    public static final int ID_D4 = 9;
    public static final int ID_D6 = 17;
    public static final int ID_E0 = 12;
    public static final int ID_E3 = 8;
    public static final int ID_E4 = 10;
    /**
     * Uppercase names ending in 5 restart at 0 twice: ID_E5 through ID_L5 hold 0 to 7, and ID_W5
     * through ID_Z5 hold 0 to 3.
     */
    public static final int ID_E5 = 0;
    public static final int ID_E6 = 18;
    public static final int ID_F0 = 13;
    public static final int ID_F3 = 9;
    public static final int ID_F4 = 11;
    public static final int ID_F5 = 1;
    public static final int ID_F6 = 19;
    /**
     * Single-letter uppercase names count up from 0 twice: ID_G through ID_R hold 0 to 11, and
     * ID_U through ID_Z hold 0 to 5. Values repeat across many names (0 alone is held by ID_A7,
     * ID_E5, ID_G, ID_I3, ID_L2, ID_U and others), so an int read from one cannot be traced back
     * to a single name. A switch using two equal ones as case labels will not compile.
     */
    public static final int ID_G = 0;
    public static final int ID_G0 = 14;
    public static final int ID_G4 = 12;
    public static final int ID_G5 = 2;
    public static final int ID_G6 = 20;
    public static final int ID_H = 1;
    public static final int ID_H0 = 15;
    public static final int ID_H4 = 13;
    public static final int ID_H5 = 3;
    public static final int ID_H6 = 21;
    public static final int ID_I = 2;
    public static final int ID_I0 = 16;
    public static final int ID_I3 = 0;
    public static final int ID_I4 = 14;
    public static final int ID_I5 = 4;
    public static final int ID_I6 = 22;
    public static final int ID_J = 3;
    public static final int ID_J0 = 17;
    public static final int ID_J3 = 1;
    public static final int ID_J4 = 15;
    public static final int ID_J5 = 5;
    public static final int ID_J6 = 23;
    public static final int ID_K = 4;
    public static final int ID_K0 = 18;
    public static final int ID_K3 = 2;
    public static final int ID_K4 = 16;
    public static final int ID_K5 = 6;
    public static final int ID_K6 = 24;
    public static final int ID_L = 5;
    public static final int ID_L0 = 19;
    public static final int ID_L2 = 0;
    public static final int ID_L4 = 17;
    public static final int ID_L5 = 7;
    public static final int ID_L6 = 25;
    public static final int ID_M = 6;
    public static final int ID_M0 = 20;
    /**
     * Uppercase names ending in 1 run ID_M1 = 0 and ID_N1 = 1, then restart with ID_P1 = 0 up to
     * ID_Z1 = 10. Names ending in 2 have ID_L2 to ID_N2 at 0 to 2, then restart at ID_P2 = 0 and
     * continue into ID_a2 = 11 and ID_b2 = 12 before jumping to ID_c2 = 15.
     */
    public static final int ID_M1 = 0;
    public static final int ID_M2 = 1;
    public static final int ID_M4 = 18;
    public static final int ID_M6 = 26;
    public static final int ID_N = 7;
    public static final int ID_N0 = 21;
    public static final int ID_N1 = 1;
    public static final int ID_N2 = 2;
    public static final int ID_N3 = 0;
    public static final int ID_N4 = 19;
    public static final int ID_N6 = 27;
    public static final int ID_O = 8;
    public static final int ID_O0 = 22;
    public static final int ID_O3 = 1;
    public static final int ID_O4 = 20;
    public static final int ID_O6 = 28;
    public static final int ID_P = 9;
    public static final int ID_P0 = 23;
    public static final int ID_P1 = 0;
    /**
     * ID_P1 and ID_P2, like each later pair from Q through Z, hold the same number; ID_X1 and
     * ID_X2, for example, are both 8. They remain separate constants that can be changed
     * independently.
     */
    public static final int ID_P2 = 0;
    public static final int ID_P4 = 21;
    public static final int ID_P6 = 29;
    public static final int ID_Q = 10;
    public static final int ID_Q0 = 24;
    public static final int ID_Q1 = 1;
    public static final int ID_Q2 = 1;
    public static final int ID_Q3 = 0;
    public static final int ID_Q4 = 22;
    public static final int ID_Q6 = 30;
    public static final int ID_R = 11;
    public static final int ID_R0 = 25;
    public static final int ID_R1 = 2;
    public static final int ID_R2 = 2;
    public static final int ID_R3 = 1;
    public static final int ID_R4 = 23;
    public static final int ID_R6 = 31;
    public static final int ID_S0 = 26;
    public static final int ID_S1 = 3;
    public static final int ID_S2 = 3;
    public static final int ID_S4 = 24;
    public static final int ID_S6 = 32;
    public static final int ID_T0 = 27;
    public static final int ID_T1 = 4;
    public static final int ID_T2 = 4;
    public static final int ID_T3 = 0;
    public static final int ID_T4 = 25;
    public static final int ID_T6 = 33;
    public static final int ID_U = 0;
    public static final int ID_U0 = 28;
    public static final int ID_U1 = 5;
    public static final int ID_U2 = 5;
    public static final int ID_U3 = 1;
    public static final int ID_U4 = 26;
    public static final int ID_U6 = 34;
    public static final int ID_V = 1;
    public static final int ID_V0 = 29;
    public static final int ID_V1 = 6;
    public static final int ID_V2 = 6;
    public static final int ID_V3 = 2;
    public static final int ID_V4 = 29;
    public static final int ID_V6 = 35;
    public static final int ID_W = 2;
    public static final int ID_W0 = 30;
    public static final int ID_W1 = 7;
    public static final int ID_W2 = 7;
    public static final int ID_W4 = 30;
    public static final int ID_W5 = 0;
    public static final int ID_W6 = 36;
    public static final int ID_X = 3;
    public static final int ID_X0 = 31;
    public static final int ID_X1 = 8;
    public static final int ID_X2 = 8;
    public static final int ID_X3 = 0;
    public static final int ID_X4 = 31;
    public static final int ID_X5 = 1;
    public static final int ID_X6 = 37;
    public static final int ID_Y = 4;
    public static final int ID_Y0 = 32;
    public static final int ID_Y1 = 9;
    public static final int ID_Y2 = 9;
    public static final int ID_Y3 = 1;
    public static final int ID_Y4 = 32;
    public static final int ID_Y5 = 2;
    public static final int ID_Y6 = 38;
    public static final int ID_Z = 5;
    public static final int ID_Z0 = 33;
    public static final int ID_Z1 = 10;
    public static final int ID_Z2 = 10;
    public static final int ID_Z3 = 2;
    public static final int ID_Z4 = 33;
    public static final int ID_Z5 = 3;
    public static final int ID_Z6 = 39;
    /**
     * Lowercase names ending in 0 form two runs: ID_a0 = 6 up to ID_o0 = 20, and ID_s0 = 0 up to
     * ID_z0 = 7. For example, ID_t0 is 0 + 1 = 1.
     */
    public static final int ID_a0 = 6;
    public static final int ID_a1 = 34;
    public static final int ID_a2 = 11;
    /**
     * Lowercase names ending in 3 hold ID_a3 = 11 to ID_f3 = 16, then ID_g3 = 19 and ID_h3 = 20.
     * Separate runs start again at ID_j3 = 0, at ID_n3 = 1 (through ID_u3 = 9, with ID_r3 jumping
     * from 4 to 6), and at ID_w3 = 0 up to ID_z3 = 3.
     */
    public static final int ID_a3 = 11;
    /**
     * Lowercase names ending in 6 go from ID_a6 = 4 to ID_g6 = 10, then ID_h6 = 12 and ID_i6 = 14.
     * A second run has ID_k6 and ID_m6 both at 0, then ID_n6 = 1 up to ID_z6 = 13.
     */
    public static final int ID_a6 = 4;
    public static final int ID_a7 = 40;
    public static final int ID_b0 = 7;
    public static final int ID_b1 = 35;
    public static final int ID_b2 = 12;
    public static final int ID_b3 = 12;
    public static final int ID_b6 = 5;
    public static final int ID_b7 = 41;
    public static final int ID_c0 = 8;
    public static final int ID_c1 = 36;
    public static final int ID_c2 = 15;
    public static final int ID_c3 = 13;
    /**
     * Lowercase names ending in 4 hold ID_c4 = 0 to ID_g4 = 4 and, separately, ID_u4 = 0 to ID_z4
     * = 5.
     */
    public static final int ID_c4 = 0;
    public static final int ID_c6 = 6;
    public static final int ID_c7 = 42;
    public static final int ID_d0 = 9;
    public static final int ID_d1 = 37;
    public static final int ID_d2 = 16;
    public static final int ID_d3 = 14;
    public static final int ID_d4 = 1;
    public static final int ID_d6 = 7;
    public static final int ID_d7 = 43;
    public static final int ID_e0 = 10;
    public static final int ID_e1 = 39;
    public static final int ID_e3 = 15;
    public static final int ID_e4 = 2;
    public static final int ID_e6 = 8;
    public static final int ID_e7 = 44;
    public static final int ID_f0 = 11;
    public static final int ID_f1 = 40;
    /**
     * Lowercase names ending in 2 below ID_a2 are scattered: ID_f2 and ID_h2 are 0 and ID_i2 is 1,
     * ID_m2 to ID_o2 hold 0 to 2, and ID_v2 to ID_x2 hold 3 to 5.
     */
    public static final int ID_f2 = 0;
    public static final int ID_f3 = 16;
    public static final int ID_f4 = 3;
    public static final int ID_f6 = 9;
    public static final int ID_f7 = 45;
    public static final int ID_g0 = 12;
    public static final int ID_g1 = 41;
    public static final int ID_g3 = 19;
    public static final int ID_g4 = 4;
    public static final int ID_g5 = 0;
    public static final int ID_g6 = 10;
    public static final int ID_g7 = 46;
    public static final int ID_h0 = 13;
    public static final int ID_h2 = 0;
    public static final int ID_h3 = 20;
    public static final int ID_h6 = 12;
    public static final int ID_h7 = 47;
    public static final int ID_i0 = 14;
    /**
     * Lowercase names ending in 1 below 34 start from 0 three times: ID_i1 to ID_o1 hold 0 to 6,
     * ID_r1 and ID_s1 hold 0 and 1, and ID_u1 to ID_w1 hold 0 to 2.
     */
    public static final int ID_i1 = 0;
    public static final int ID_i2 = 1;
    public static final int ID_i6 = 14;
    public static final int ID_i7 = 48;
    public static final int ID_j0 = 15;
    public static final int ID_j1 = 1;
    public static final int ID_j3 = 0;
    public static final int ID_j7 = 49;
    public static final int ID_k0 = 16;
    public static final int ID_k1 = 2;
    public static final int ID_k3 = 1;
    public static final int ID_k6 = 0;
    public static final int ID_k7 = 50;
    /**
     * Single-letter lowercase names also start from 0 twice: ID_l through ID_s hold 0 to 7, and
     * ID_v through ID_x hold 0 to 2.
     */
    public static final int ID_l = 0;
    public static final int ID_l0 = 17;
    public static final int ID_l1 = 3;
    public static final int ID_l3 = 2;
    public static final int ID_l5 = 0;
    public static final int ID_l7 = 51;
    public static final int ID_m = 1;
    public static final int ID_m0 = 18;
    public static final int ID_m1 = 4;
    public static final int ID_m2 = 0;
    public static final int ID_m6 = 0;
    public static final int ID_m7 = 52;
    public static final int ID_n = 2;
    public static final int ID_n0 = 19;
    public static final int ID_n1 = 5;
    public static final int ID_n2 = 1;
    public static final int ID_n3 = 1;
    public static final int ID_n5 = 0;
    public static final int ID_n6 = 1;
    public static final int ID_n7 = 53;
    public static final int ID_o = 3;
    public static final int ID_o0 = 20;
    public static final int ID_o1 = 6;
    public static final int ID_o2 = 2;
    public static final int ID_o3 = 2;
    public static final int ID_o6 = 2;
    public static final int ID_o7 = 54;
    public static final int ID_p = 4;
    public static final int ID_p3 = 3;
    public static final int ID_p6 = 3;
    public static final int ID_p7 = 55;
    public static final int ID_q = 5;
    public static final int ID_q3 = 4;
    /**
     * Among lowercase names ending in 5, ID_g5, ID_l5 and ID_n5 are each 0 on their own, while
     * ID_q5 = 0 starts a run that reaches ID_z5 = 9.
     */
    public static final int ID_q5 = 0;
    public static final int ID_q6 = 4;
    public static final int ID_q7 = 56;
    public static final int ID_r = 6;
    public static final int ID_r1 = 0;
    public static final int ID_r3 = 6;
    public static final int ID_r5 = 1;
    public static final int ID_r6 = 5;
    public static final int ID_r7 = 59;
    public static final int ID_s = 7;
    public static final int ID_s0 = 0;
    public static final int ID_s1 = 1;
    public static final int ID_s3 = 7;
    public static final int ID_s5 = 2;
    public static final int ID_s6 = 6;
    public static final int ID_s7 = 60;
    public static final int ID_t0 = 1;
    public static final int ID_t3 = 8;
    public static final int ID_t5 = 3;
    public static final int ID_t6 = 7;
    public static final int ID_t7 = 61;
    public static final int ID_u0 = 2;
    public static final int ID_u1 = 0;
    public static final int ID_u3 = 9;
    public static final int ID_u4 = 0;
    public static final int ID_u5 = 4;
    public static final int ID_u6 = 8;
    public static final int ID_u7 = 62;
    public static final int ID_v = 0;
    public static final int ID_v0 = 3;
    public static final int ID_v1 = 1;
    public static final int ID_v2 = 3;
    public static final int ID_v4 = 1;
    public static final int ID_v5 = 5;
    public static final int ID_v6 = 9;
    public static final int ID_v7 = 63;
    public static final int ID_w = 1;
    public static final int ID_w0 = 4;
    public static final int ID_w1 = 2;
    public static final int ID_w2 = 4;
    public static final int ID_w3 = 0;
    public static final int ID_w4 = 2;
    public static final int ID_w5 = 6;
    public static final int ID_w6 = 10;
    public static final int ID_w7 = 64;
    public static final int ID_x = 2;
    public static final int ID_x0 = 5;
    public static final int ID_x2 = 5;
    public static final int ID_x3 = 1;
    public static final int ID_x4 = 3;
    public static final int ID_x5 = 7;
    public static final int ID_x6 = 11;
    public static final int ID_x7 = 65;
    public static final int ID_y0 = 6;
    public static final int ID_y3 = 2;
    public static final int ID_y4 = 4;
    public static final int ID_y5 = 8;
    public static final int ID_y6 = 12;
    public static final int ID_y7 = 66;
    public static final int ID_z0 = 7;
    public static final int ID_z3 = 3;
    public static final int ID_z4 = 5;
    public static final int ID_z5 = 9;
    public static final int ID_z6 = 13;

    /**
     * Each ATTRS_ field is a blank static final, so the compiler requires the static block below
     * to assign it exactly once. Deleting or duplicating one of those assignments fails
     * compilation rather than leaving a null.
     */
    public static final int[] ATTRS_a;
    /**
     * The final modifier fixes only the reference. Elements of each array can still be written,
     * and since each field holds one shared instance, any such write is seen by every reader for
     * the rest of the run.
     */
    public static final int[] ATTRS_b;
    public static final int[] ATTRS_c;
    public static final int[] ATTRS_d;
    public static final int[] ATTRS_e;
    public static final int[] ATTRS_f;
    public static final int[] ATTRS_g;
    public static final int[] ATTRS_h;
    public static final int[] ATTRS_i;
    public static final int[] ATTRS_j;
    public static final int[] ATTRS_k;
    public static final int[] ATTRS_t;
    public static final int[] ATTRS_u;
    public static final int[] ATTRS_y;
    public static final int[] ATTRS_z;
    public static final int[] ATTRS_A;
    public static final int[] ATTRS_B;
    public static final int[] ATTRS_C;
    public static final int[] ATTRS_D;
    public static final int[] ATTRS_E;
    public static final int[] ATTRS_F;
    public static final int[] ATTRS_S;
    public static final int[] ATTRS_T;

    /**
     * Declarations are listed in the same order as their assignments in the static block. Because
     * no array reads another, that order has no effect on behaviour.
     */
    public static final int[] ATTRS_p0;

    public static final int[] ATTRS_q0;

    public static final int[] ATTRS_r0;

    public static final int[] ATTRS_h1;
    public static final int[] ATTRS_p1;
    public static final int[] ATTRS_q1;
    public static final int[] ATTRS_t1;
    public static final int[] ATTRS_x1;
    public static final int[] ATTRS_y1;
    public static final int[] ATTRS_z1;
    public static final int[] ATTRS_A1;
    public static final int[] ATTRS_B1;
    public static final int[] ATTRS_C1;
    public static final int[] ATTRS_D1;
    public static final int[] ATTRS_E1;
    public static final int[] ATTRS_F1;
    public static final int[] ATTRS_G1;
    public static final int[] ATTRS_H1;
    public static final int[] ATTRS_I1;
    public static final int[] ATTRS_J1;
    public static final int[] ATTRS_K1;
    public static final int[] ATTRS_L1;
    public static final int[] ATTRS_O1;
    public static final int[] ATTRS_e2;
    public static final int[] ATTRS_g2;
    public static final int[] ATTRS_j2;
    public static final int[] ATTRS_k2;
    public static final int[] ATTRS_l2;
    public static final int[] ATTRS_p2;
    public static final int[] ATTRS_q2;
    public static final int[] ATTRS_r2;
    public static final int[] ATTRS_s2;

    public static final int[] ATTRS_t2;

    public static final int[] ATTRS_u2;

    public static final int[] ATTRS_y2;
    public static final int[] ATTRS_z2;
    public static final int[] ATTRS_A2;
    public static final int[] ATTRS_B2;

    public static final int[] ATTRS_C2;

    public static final int[] ATTRS_D2;

    public static final int[] ATTRS_E2;
    public static final int[] ATTRS_F2;
    public static final int[] ATTRS_G2;
    public static final int[] ATTRS_H2;
    public static final int[] ATTRS_I2;
    public static final int[] ATTRS_J2;
    public static final int[] ATTRS_K2;
    public static final int[] ATTRS_O2;
    public static final int[] ATTRS_i3;
    public static final int[] ATTRS_m3;
    public static final int[] ATTRS_v3;
    public static final int[] ATTRS_G3;
    public static final int[] ATTRS_H3;

    public static final int[] ATTRS_L3;
    public static final int[] ATTRS_M3;

    public static final int[] ATTRS_P3;

    public static final int[] ATTRS_S3;
    public static final int[] ATTRS_W3;
    public static final int[] ATTRS_a4;
    public static final int[] ATTRS_b4;
    public static final int[] ATTRS_h4;
    public static final int[] ATTRS_i4;
    public static final int[] ATTRS_j4;
    public static final int[] ATTRS_k4;
    public static final int[] ATTRS_l4;
    public static final int[] ATTRS_m4;
    public static final int[] ATTRS_n4;
    public static final int[] ATTRS_o4;
    public static final int[] ATTRS_p4;
    public static final int[] ATTRS_q4;
    public static final int[] ATTRS_r4;
    public static final int[] ATTRS_s4;
    public static final int[] ATTRS_t4;
    public static final int[] ATTRS_a5;
    public static final int[] ATTRS_b5;
    public static final int[] ATTRS_c5;
    public static final int[] ATTRS_d5;
    public static final int[] ATTRS_e5;
    public static final int[] ATTRS_f5;
    public static final int[] ATTRS_h5;
    public static final int[] ATTRS_i5;
    public static final int[] ATTRS_j5;
    public static final int[] ATTRS_k5;
    public static final int[] ATTRS_m5;
    public static final int[] ATTRS_o5;
    public static final int[] ATTRS_p5;
    public static final int[] ATTRS_A5;
    public static final int[] ATTRS_B5;
    public static final int[] ATTRS_C5;
    public static final int[] ATTRS_D5;
    public static final int[] ATTRS_M5;
    public static final int[] ATTRS_N5;
    public static final int[] ATTRS_O5;
    public static final int[] ATTRS_P5;
    public static final int[] ATTRS_Q5;
    public static final int[] ATTRS_R5;
    public static final int[] ATTRS_S5;
    public static final int[] ATTRS_T5;
    public static final int[] ATTRS_U5;
    public static final int[] ATTRS_V5;
    public static final int[] ATTRS_j6;
    public static final int[] ATTRS_l6;
    public static final int[] ATTRS_z7;
    public static final int[] ATTRS_D7;
    public static final int[] ATTRS_E7;
    public static final int[] ATTRS_F7;
    public static final int[] ATTRS_G7;
    public static final int[] ATTRS_H7;
    public static final int[] ATTRS_I7;
    public static final int[] ATTRS_J7;
    public static final int[] ATTRS_K7;
    public static final int[] ATTRS_L7;

    static {
        // The static block runs once, when the class is first initialized. That happens on the
        // first read of any ATTRS_ field, never on reading an ID_ constant. The JVM's
        // class-initialization lock makes other threads wait until it finishes, so no reader sees
        // a field still null. ATTRS_a holds 29 entries in ascending order. Six of them, 0x7f04011d
        // through 0x7f040122, also appear consecutively in ATTRS_D7, and five appear in ATTRS_e.
        ATTRS_a = new int[]{
                0x7f04004a,
                0x7f040052,
                0x7f040053,
                0x7f04011d,
                0x7f04011e,
                0x7f04011f,
                0x7f040120,
                0x7f040121,
                0x7f040122,
                0x7f040157,
                0x7f040174,
                0x7f040175,
                0x7f040199,
                0x7f04020c,
                0x7f040213,
                0x7f040219,
                0x7f04021a,
                0x7f04021e,
                0x7f040232,
                0x7f040249,
                0x7f0402c4,
                0x7f040351,
                0x7f040386,
                0x7f040399,
                0x7f04039a,
                0x7f04040e,
                0x7f040412,
                0x7f040498,
                0x7f0404a5
        };
        // A single entry, 0x010100b3, which also opens ATTRS_G1, ATTRS_F2 and ATTRS_t4. With
        // length one, only index 0 is valid.
        ATTRS_b = new int[]{
                0x010100b3
        };
        // One entry, 0x0101013f, the same literal that starts ATTRS_q0. It also appears in
        // ATTRS_B1, ATTRS_C1, ATTRS_E1, ATTRS_l6 and ATTRS_E7.
        ATTRS_c = new int[]{
                0x0101013f
        };
        // An empty array rather than null, so callers can take its length (0) or loop over it
        // without a null check. Any index, including 0, throws ArrayIndexOutOfBoundsException.
        ATTRS_d = new int[0];
        // Six entries. All but 0x7f0400dc also occur in ATTRS_a, and its first two entries and its
        // last one match those of ATTRS_a.
        ATTRS_e = new int[]{
                0x7f04004a,
                0x7f040052,
                0x7f0400dc,
                0x7f04020c,
                0x7f040412,
                0x7f0404a5
        };
        // Two entries, 0x7f0401b3 and 0x7f040238, so only indexes 0 and 1 are valid.
        ATTRS_f = new int[]{
                0x7f0401b3,
                0x7f040238
        };
        // Eight entries: 0x010100f2, which ATTRS_T5 and ATTRS_L7 also contain, followed by seven
        // values with the 0x7f04 prefix.
        ATTRS_g = new int[]{
                0x010100f2,
                0x7f040088,
                0x7f040089,
                0x7f0402b9,
                0x7f0402ba,
                0x7f04034d,
                0x7f0403d9,
                0x7f0403dd
        };
        // Six entries identical, in order, to ATTRS_O5. The two are still separate array objects,
        // so == between them is false while Arrays.equals is true, and a write to one leaves the
        // other unchanged.
        ATTRS_h = new int[]{
                0x0101011c,
                0x01010194,
                0x01010195,
                0x01010196,
                0x0101030c,
                0x0101030d
        };
        // Two entries. The second, 0x01010199, is also the first entry of ATTRS_j and the only
        // entry of ATTRS_P5.
        ATTRS_i = new int[]{
                0x010100d0,
                0x01010199
        };
        // Four entries: 0x01010199 followed by the consecutive run 0x01010449 to 0x0101044b.
        ATTRS_j = new int[]{
                0x01010199,
                0x01010449,
                0x0101044a,
                0x0101044b
        };
        // Eight entries, three with the 0x0101 prefix and then five with 0x7f04. Its 0x7f040199
        // recurs in ATTRS_a, ATTRS_F, ATTRS_J1, ATTRS_K1, ATTRS_O1, ATTRS_O2, ATTRS_r4, ATTRS_t4
        // and ATTRS_D5.
        ATTRS_k = new int[]{
                0x010100d4,
                0x0101048f,
                0x01010540,
                0x7f040199,
                0x7f0401b4,
                0x7f0402af,
                0x7f0402b0,
                0x7f040404
        };
        // Four entries that step by one except between 0x7f0403fe and 0x7f040400. The skipped
        // 0x7f0403ff is in ATTRS_G3.
        ATTRS_t = new int[]{
                0x7f0403fd,
                0x7f0403fe,
                0x7f040400,
                0x7f040401
        };
        // Three consecutive values, 0x7f0402ab to 0x7f0402ad.
        ATTRS_u = new int[]{
                0x7f0402ab,
                0x7f0402ac,
                0x7f0402ad
        };
        // Four entries, ending in the consecutive pair 0x7f040496 and 0x7f040497.
        ATTRS_y = new int[]{
                0x01010119,
                0x7f0403f4,
                0x7f040496,
                0x7f040497
        };
        // Four entries. 0x01010142 also appears in ATTRS_R5, and the other three, 0x7f040492 to
        // 0x7f040494, are consecutive.
        ATTRS_z = new int[]{
                0x01010142,
                0x7f040492,
                0x7f040493,
                0x7f040494
        };
        // Seven entries, all with the 0x0101 prefix. The middle four, 0x0101016d to 0x01010170,
        // are consecutive.
        ATTRS_A = new int[]{
                0x01010034,
                0x0101016d,
                0x0101016e,
                0x0101016f,
                0x01010170,
                0x01010392,
                0x01010393
        };
        // Twenty-two entries. The last four, 0x7f0401f5, 0x7f0401fe, 0x7f040443 and 0x7f04047a,
        // are also the last four of ATTRS_V5. The run 0x7f040181 to 0x7f040189 skips 0x7f040185,
        // which ATTRS_I1 contains.
        ATTRS_B = new int[]{
                0x01010034,
                0x7f040044,
                0x7f040045,
                0x7f040046,
                0x7f040047,
                0x7f040048,
                0x7f040181,
                0x7f040182,
                0x7f040183,
                0x7f040184,
                0x7f040186,
                0x7f040187,
                0x7f040188,
                0x7f040189,
                0x7f04019d,
                0x7f0401d6,
                0x7f0401f5,
                0x7f0401fe,
                0x7f040264,
                0x7f0402b2,
                0x7f040443,
                0x7f04047a
        };
        // The longest array here, at 127 entries: two with the 0x0101 prefix, then 125 with
        // 0x7f04. Because it strictly increases, its run from 0x7f040002 to 0x7f04000e jumps
        // straight to 0x7f040010. The missing 0x7f04000f is in ATTRS_i4.
        ATTRS_C = new int[]{
                0x01010057,
                0x010100ae,
                0x7f040002,
                0x7f040003,
                0x7f040004,
                0x7f040005,
                0x7f040006,
                0x7f040007,
                0x7f040008,
                0x7f040009,
                0x7f04000a,
                0x7f04000b,
                0x7f04000c,
                0x7f04000d,
                0x7f04000e,
                0x7f040010,
                0x7f040011,
                0x7f040012,
                0x7f040013,
                0x7f040014,
                0x7f040015,
                0x7f040016,
                0x7f040017,
                0x7f040018,
                0x7f040019,
                0x7f04001a,
                0x7f04001b,
                0x7f04001c,
                0x7f04001d,
                0x7f04001e,
                0x7f04001f,
                0x7f040020,
                0x7f040021,
                0x7f040022,
                0x7f040027,
                0x7f04002d,
                0x7f04002e,
                0x7f04002f,
                0x7f040030,
                0x7f040043,
                0x7f04006f,
                0x7f040081,
                0x7f040082,
                0x7f040083,
                0x7f040084,
                0x7f040085,
                0x7f04008b,
                0x7f04008c,
                0x7f0400a7,
                0x7f0400b1,
                0x7f0400e9,
                0x7f0400ea,
                0x7f0400eb,
                0x7f0400ed,
                0x7f0400ee,
                0x7f0400ef,
                0x7f0400f0,
                0x7f040102,
                0x7f040104,
                0x7f04010f,
                0x7f04012c,
                0x7f040169,
                0x7f04016e,
                0x7f040171,
                0x7f040177,
                0x7f04017c,
                0x7f04018d,
                0x7f04018e,
                0x7f040192,
                0x7f040193,
                0x7f040195,
                0x7f040219,
                0x7f04022c,
                0x7f0402b5,
                0x7f0402b6,
                0x7f0402b7,
                0x7f0402b8,
                0x7f0402bb,
                0x7f0402bc,
                0x7f0402bd,
                0x7f0402be,
                0x7f0402bf,
                0x7f0402c0,
                0x7f0402c1,
                0x7f0402c2,
                0x7f0402c3,
                0x7f04036d,
                0x7f04036e,
                0x7f04036f,
                0x7f040385,
                0x7f040387,
                0x7f0403a1,
                0x7f0403a3,
                0x7f0403a4,
                0x7f0403a5,
                0x7f0403bc,
                0x7f0403c1,
                0x7f0403c5,
                0x7f0403c6,
                0x7f0403e8,
                0x7f0403e9,
                0x7f04041f,
                0x7f04045a,
                0x7f04045c,
                0x7f04045d,
                0x7f04045e,
                0x7f040460,
                0x7f040461,
                0x7f040462,
                0x7f040463,
                0x7f04046e,
                0x7f04046f,
                0x7f0404a8,
                0x7f0404a9,
                0x7f0404ab,
                0x7f0404ac,
                0x7f0404eb,
                0x7f0404fa,
                0x7f0404fb,
                0x7f0404fc,
                0x7f0404fd,
                0x7f0404fe,
                0x7f0404ff,
                0x7f040500,
                0x7f040501,
                0x7f040502,
                0x7f040503
        };
        // Twelve entries, all with the 0x7f04 prefix. Several come in adjacent runs, such as
        // 0x7f040059 to 0x7f04005b, 0x7f04021b with 0x7f04021c, and the closing pair 0x7f0404e9
        // and 0x7f0404ea.
        ATTRS_D = new int[]{
                0x7f04004b,
                0x7f040056,
                0x7f040057,
                0x7f040059,
                0x7f04005a,
                0x7f04005b,
                0x7f04021b,
                0x7f04021c,
                0x7f0402f4,
                0x7f040358,
                0x7f0404e9,
                0x7f0404ea
        };
        // Nine entries: a single 0x0101 value first, as ascending order forces, then eight with
        // 0x7f04.
        ATTRS_E = new int[]{
                0x01010139,
                0x7f040211,
                0x7f040233,
                0x7f040301,
                0x7f0403d1,
                0x7f0403d3,
                0x7f0404b4,
                0x7f0404b7,
                0x7f0404b9
        };
        // Twelve entries. The last three, 0x7f040366, 0x7f040368 and 0x7f040369, also occur in
        // ATTRS_T and ATTRS_u2, and 0x7f0401c8 to 0x7f0401cc form a run of five.
        ATTRS_F = new int[]{
                0x7f040054,
                0x7f040199,
                0x7f0401c8,
                0x7f0401c9,
                0x7f0401ca,
                0x7f0401cb,
                0x7f0401cc,
                0x7f040214,
                0x7f040350,
                0x7f040366,
                0x7f040368,
                0x7f040369
        };
        // Two entries. 0x01010140 also appears in ATTRS_q0, ATTRS_B1, ATTRS_C1, ATTRS_E1, ATTRS_D7
        // and ATTRS_E7.
        ATTRS_S = new int[]{
                0x01010140,
                0x7f040243
        };
        // Twenty-two entries, three with the 0x0101 prefix first. All seven entries of ATTRS_u2
        // appear here too, in the same relative order. It ends with 0x7f0403ca and 0x7f0403cd, the
        // pair that forms ATTRS_P3.
        ATTRS_T = new int[]{
                0x0101011f,
                0x01010120,
                0x01010440,
                0x7f040054,
                0x7f040062,
                0x7f040063,
                0x7f040064,
                0x7f040065,
                0x7f040066,
                0x7f040068,
                0x7f040069,
                0x7f04006a,
                0x7f040206,
                0x7f0402c9,
                0x7f0402ca,
                0x7f0402cb,
                0x7f040366,
                0x7f040368,
                0x7f040369,
                0x7f04036c,
                0x7f0403ca,
                0x7f0403cd
        };
        // A single entry, 0x7f040034; only index 0 is valid.
        ATTRS_p0 = new int[]{
                0x7f040034
        };
        // Thirteen entries, starting with 0x0101013f (the whole of ATTRS_c) and then 0x01010140.
        // Of the seven consecutive values 0x7f040123 to 0x7f040129 held by ATTRS_A5, only five are
        // here: 0x7f040125 and 0x7f040128 are left out.
        ATTRS_q0 = new int[]{
                0x0101013f,
                0x01010140,
                0x7f04008f,
                0x7f040090,
                0x7f040091,
                0x7f040093,
                0x7f040094,
                0x7f040095,
                0x7f040123,
                0x7f040124,
                0x7f040126,
                0x7f040127,
                0x7f040129
        };
        // Forty-two entries, seven with the 0x0101 prefix and 35 with 0x7f04. Runs include
        // 0x7f0400b6 to 0x7f0400bc and 0x7f0400d5 to 0x7f0400db.
        ATTRS_r0 = new int[]{
                0x01010034,
                0x01010095,
                0x01010098,
                0x010100ab,
                0x0101011f,
                0x0101014f,
                0x010101e5,
                0x7f0400aa,
                0x7f0400ab,
                0x7f0400af,
                0x7f0400b0,
                0x7f0400b2,
                0x7f0400b3,
                0x7f0400b4,
                0x7f0400b6,
                0x7f0400b7,
                0x7f0400b8,
                0x7f0400b9,
                0x7f0400ba,
                0x7f0400bb,
                0x7f0400bc,
                0x7f0400c1,
                0x7f0400c2,
                0x7f0400c3,
                0x7f0400c5,
                0x7f0400d5,
                0x7f0400d6,
                0x7f0400d7,
                0x7f0400d8,
                0x7f0400d9,
                0x7f0400da,
                0x7f0400db,
                0x7f0401a9,
                0x7f040212,
                0x7f04021f,
                0x7f040224,
                0x7f0403b0,
                0x7f0403ca,
                0x7f0403cd,
                0x7f0403d5,
                0x7f040470,
                0x7f04047f
        };
        // Seven entries. 0x7f0403c7 and 0x7f0403e0 are also the last two entries of ATTRS_i3.
        ATTRS_h1 = new int[]{
                0x7f0400a9,
                0x7f0400bd,
                0x7f0400be,
                0x7f0400bf,
                0x7f0403c7,
                0x7f0403de,
                0x7f0403e0
        };
        // Three entries, 0x7f040234, 0x7f040236 and 0x7f040237. The nearby values 0x7f040231 and
        // 0x7f040235 make up ATTRS_G2.
        ATTRS_p1 = new int[]{
                0x7f040234,
                0x7f040236,
                0x7f040237
        };
        // Two entries, 0x7f0400d1 and 0x7f0400d4. The value between them, 0x7f0400d2, is the first
        // entry of ATTRS_t1.
        ATTRS_q1 = new int[]{
                0x7f0400d1,
                0x7f0400d4
        };
        // Three entries. The middle one, 0x7f0402e8, is the only entry of ATTRS_f5.
        ATTRS_t1 = new int[]{
                0x7f0400d2,
                0x7f0402e8,
                0x7f0403c8
        };
        // Twenty-three entries, all with the 0x7f04 prefix. They include the eight-value run
        // 0x7f0401b6 to 0x7f0401bd, and 0x7f040498, which ATTRS_a and ATTRS_D7 hold as well.
        ATTRS_x1 = new int[]{
                0x7f0400e0,
                0x7f0400e1,
                0x7f0400e2,
                0x7f04012a,
                0x7f0401b6,
                0x7f0401b7,
                0x7f0401b8,
                0x7f0401b9,
                0x7f0401ba,
                0x7f0401bb,
                0x7f0401bc,
                0x7f0401bd,
                0x7f0401c7,
                0x7f040200,
                0x7f0402f7,
                0x7f0403b7,
                0x7f0403b9,
                0x7f040405,
                0x7f040498,
                0x7f04049a,
                0x7f04049b,
                0x7f0404a2,
                0x7f0404a7
        };
        // Two consecutive entries, 0x7f04026d and 0x7f04026e.
        ATTRS_y1 = new int[]{
                0x7f04026d,
                0x7f04026e
        };
        // Five entries, three with 0x0101 and two with 0x7f04. 0x010101a5 also starts ATTRS_s2 and
        // appears in ATTRS_q4. 0x0101031f is also in ATTRS_B1, ATTRS_E1, ATTRS_y2, ATTRS_z2,
        // ATTRS_B2 and ATTRS_e5.
        ATTRS_z1 = new int[]{
                0x010101a5,
                0x0101031f,
                0x01010647,
                0x7f040035,
                0x7f040260
        };
        // Four entries. 0x7f04008d is also the first entry of ATTRS_H3 and ATTRS_M3.
        ATTRS_A1 = new int[]{
                0x01010107,
                0x7f040086,
                0x7f04008d,
                0x7f04008e
        };
        // 124 entries: the first 27 have the 0x0101 prefix and the other 97 have 0x7f04. Between
        // 0x7f04026f and 0x7f0402a9 the only values it skips are 0x7f04029d, 0x7f0402a7 and
        // 0x7f0402a8, each of which ATTRS_G1 contains.
        ATTRS_B1 = new int[]{
                0x010100c4,
                0x010100d0,
                0x010100dc,
                0x010100f4,
                0x010100f5,
                0x010100f7,
                0x010100f8,
                0x010100f9,
                0x010100fa,
                0x0101011f,
                0x01010120,
                0x0101013f,
                0x01010140,
                0x0101031f,
                0x01010320,
                0x01010321,
                0x01010322,
                0x01010323,
                0x01010324,
                0x01010325,
                0x01010326,
                0x01010327,
                0x01010328,
                0x010103b5,
                0x010103b6,
                0x010103fa,
                0x01010440,
                0x7f040039,
                0x7f04003a,
                0x7f04005d,
                0x7f04005e,
                0x7f04005f,
                0x7f0400a2,
                0x7f040118,
                0x7f040119,
                0x7f040180,
                0x7f0401e1,
                0x7f0401e2,
                0x7f0401e3,
                0x7f0401e4,
                0x7f0401e5,
                0x7f0401e6,
                0x7f0401e7,
                0x7f0401e8,
                0x7f0401e9,
                0x7f0401ea,
                0x7f0401eb,
                0x7f0401ec,
                0x7f0401ed,
                0x7f0401ef,
                0x7f0401f0,
                0x7f0401f1,
                0x7f0401f2,
                0x7f0401f3,
                0x7f040208,
                0x7f04026f,
                0x7f040270,
                0x7f040271,
                0x7f040272,
                0x7f040273,
                0x7f040274,
                0x7f040275,
                0x7f040276,
                0x7f040277,
                0x7f040278,
                0x7f040279,
                0x7f04027a,
                0x7f04027b,
                0x7f04027c,
                0x7f04027d,
                0x7f04027e,
                0x7f04027f,
                0x7f040280,
                0x7f040281,
                0x7f040282,
                0x7f040283,
                0x7f040284,
                0x7f040285,
                0x7f040286,
                0x7f040287,
                0x7f040288,
                0x7f040289,
                0x7f04028a,
                0x7f04028b,
                0x7f04028c,
                0x7f04028d,
                0x7f04028e,
                0x7f04028f,
                0x7f040290,
                0x7f040291,
                0x7f040292,
                0x7f040293,
                0x7f040294,
                0x7f040295,
                0x7f040296,
                0x7f040297,
                0x7f040298,
                0x7f040299,
                0x7f04029a,
                0x7f04029b,
                0x7f04029c,
                0x7f04029e,
                0x7f04029f,
                0x7f0402a0,
                0x7f0402a1,
                0x7f0402a2,
                0x7f0402a3,
                0x7f0402a4,
                0x7f0402a5,
                0x7f0402a6,
                0x7f0402a9,
                0x7f0402ae,
                0x7f040322,
                0x7f040323,
                0x7f040375,
                0x7f04037d,
                0x7f040383,
                0x7f04039b,
                0x7f04039c,
                0x7f04039d,
                0x7f0404bc,
                0x7f0404be,
                0x7f0404c0,
                0x7f0404f0
        };
        // 115 entries, 25 with the 0x0101 prefix and 90 with 0x7f04. Its 0x7f04 part overlaps
        // heavily with ATTRS_B1 and ATTRS_E1, but it also holds 0x7f0402aa, which neither of those
        // contains.
        ATTRS_C1 = new int[]{
                0x010100c4,
                0x010100d5,
                0x010100d6,
                0x010100d7,
                0x010100d8,
                0x010100d9,
                0x010100dc,
                0x010100f4,
                0x010100f5,
                0x010100f6,
                0x010100f7,
                0x010100f8,
                0x010100f9,
                0x010100fa,
                0x0101011f,
                0x01010120,
                0x0101013f,
                0x01010140,
                0x010103b3,
                0x010103b4,
                0x010103b5,
                0x010103b6,
                0x01010440,
                0x0101053b,
                0x0101053c,
                0x7f04005d,
                0x7f04005e,
                0x7f04005f,
                0x7f0400a2,
                0x7f0400c9,
                0x7f0400ca,
                0x7f0400cb,
                0x7f0400cc,
                0x7f0400cd,
                0x7f040115,
                0x7f040118,
                0x7f040119,
                0x7f0401e1,
                0x7f0401e2,
                0x7f0401e3,
                0x7f0401e4,
                0x7f0401e5,
                0x7f0401e6,
                0x7f0401e7,
                0x7f0401e8,
                0x7f0401e9,
                0x7f0401ea,
                0x7f0401eb,
                0x7f0401ec,
                0x7f0401ed,
                0x7f0401ef,
                0x7f0401f0,
                0x7f0401f1,
                0x7f0401f2,
                0x7f0401f3,
                0x7f040208,
                0x7f040267,
                0x7f04026f,
                0x7f040270,
                0x7f040271,
                0x7f040272,
                0x7f040273,
                0x7f040274,
                0x7f040275,
                0x7f040276,
                0x7f040277,
                0x7f040278,
                0x7f040279,
                0x7f04027a,
                0x7f04027b,
                0x7f04027c,
                0x7f04027d,
                0x7f04027e,
                0x7f04027f,
                0x7f040280,
                0x7f040281,
                0x7f040282,
                0x7f040283,
                0x7f040284,
                0x7f040285,
                0x7f040286,
                0x7f040287,
                0x7f040288,
                0x7f040289,
                0x7f04028a,
                0x7f04028b,
                0x7f04028c,
                0x7f04028d,
                0x7f04028e,
                0x7f04028f,
                0x7f040290,
                0x7f040291,
                0x7f040292,
                0x7f040293,
                0x7f040294,
                0x7f040295,
                0x7f040296,
                0x7f040297,
                0x7f040298,
                0x7f040299,
                0x7f04029a,
                0x7f04029b,
                0x7f04029c,
                0x7f04029e,
                0x7f04029f,
                0x7f0402a0,
                0x7f0402a1,
                0x7f0402a2,
                0x7f0402a3,
                0x7f0402a4,
                0x7f0402a5,
                0x7f0402a6,
                0x7f0402a9,
                0x7f0402aa,
                0x7f0402ae
        };
        // Two entries, 0x7f04011b and 0x7f040382.
        ATTRS_D1 = new int[]{
                0x7f04011b,
                0x7f040382
        };
        // 122 entries. Among its differences from ATTRS_B1, it adds 0x010101b5, 0x010101b6,
        // 0x7f040114 and 0x7f040168, and its long 0x7f04 run leaves out 0x7f040281 and 0x7f040298,
        // both of which ATTRS_B1 has.
        ATTRS_E1 = new int[]{
                0x010100c4,
                0x010100d0,
                0x010100dc,
                0x010100f4,
                0x010100f5,
                0x010100f7,
                0x010100f8,
                0x010100f9,
                0x010100fa,
                0x0101011f,
                0x01010120,
                0x0101013f,
                0x01010140,
                0x010101b5,
                0x010101b6,
                0x0101031f,
                0x01010320,
                0x01010321,
                0x01010322,
                0x01010323,
                0x01010324,
                0x01010325,
                0x01010326,
                0x01010327,
                0x01010328,
                0x010103b5,
                0x010103b6,
                0x010103fa,
                0x01010440,
                0x7f040039,
                0x7f04003a,
                0x7f04005d,
                0x7f04005e,
                0x7f04005f,
                0x7f0400a2,
                0x7f040114,
                0x7f040118,
                0x7f040119,
                0x7f040168,
                0x7f040180,
                0x7f0401e1,
                0x7f0401e2,
                0x7f0401e3,
                0x7f0401e4,
                0x7f0401e5,
                0x7f0401e6,
                0x7f0401e7,
                0x7f0401e8,
                0x7f0401e9,
                0x7f0401ea,
                0x7f0401eb,
                0x7f0401ec,
                0x7f0401ed,
                0x7f0401ef,
                0x7f0401f0,
                0x7f0401f1,
                0x7f0401f2,
                0x7f0401f3,
                0x7f040208,
                0x7f04026f,
                0x7f040270,
                0x7f040271,
                0x7f040272,
                0x7f040273,
                0x7f040274,
                0x7f040275,
                0x7f040276,
                0x7f040277,
                0x7f040278,
                0x7f040279,
                0x7f04027a,
                0x7f04027b,
                0x7f04027c,
                0x7f04027d,
                0x7f04027e,
                0x7f04027f,
                0x7f040280,
                0x7f040282,
                0x7f040283,
                0x7f040284,
                0x7f040285,
                0x7f040286,
                0x7f040287,
                0x7f040288,
                0x7f040289,
                0x7f04028a,
                0x7f04028b,
                0x7f04028c,
                0x7f04028d,
                0x7f04028e,
                0x7f04028f,
                0x7f040290,
                0x7f040291,
                0x7f040292,
                0x7f040293,
                0x7f040294,
                0x7f040295,
                0x7f040296,
                0x7f040297,
                0x7f040299,
                0x7f04029a,
                0x7f04029b,
                0x7f04029c,
                0x7f04029e,
                0x7f04029f,
                0x7f0402a0,
                0x7f0402a1,
                0x7f0402a2,
                0x7f0402a3,
                0x7f0402a4,
                0x7f0402a5,
                0x7f0402a6,
                0x7f0402a9,
                0x7f0402ae,
                0x7f040322,
                0x7f040323,
                0x7f040375,
                0x7f04037d,
                0x7f040383,
                0x7f04039d,
                0x7f0404be,
                0x7f0404c0
        };
        // Two entries, 0x7f04025f and 0x7f040402.
        ATTRS_F1 = new int[]{
                0x7f04025f,
                0x7f040402
        };
        // Seven entries: 0x010100b3 (the whole of ATTRS_b), then 0x7f04026a to 0x7f04026c, then
        // three values that the long run in ATTRS_B1 passes over.
        ATTRS_G1 = new int[]{
                0x010100b3,
                0x7f04026a,
                0x7f04026b,
                0x7f04026c,
                0x7f04029d,
                0x7f0402a7,
                0x7f0402a8
        };
        // Eleven entries, mostly the run 0x7f040151 to 0x7f04015a. That run skips only 0x7f040157,
        // which is in ATTRS_a.
        ATTRS_H1 = new int[]{
                0x7f040041,
                0x7f040151,
                0x7f040152,
                0x7f040153,
                0x7f040154,
                0x7f040155,
                0x7f040156,
                0x7f040158,
                0x7f040159,
                0x7f04015a,
                0x7f0402fe
        };
        // Eight entries, all with the 0x7f04 prefix. Its 0x7f040185 fills the gap in the run that
        // ATTRS_B holds from 0x7f040181.
        ATTRS_I1 = new int[]{
                0x7f04003f,
                0x7f040040,
                0x7f04005c,
                0x7f0400e8,
                0x7f040185,
                0x7f040205,
                0x7f0403e7,
                0x7f040486
        };
        // A single entry, 0x7f040199, the literal that also recurs in ATTRS_k and eight other
        // arrays of this class.
        ATTRS_J1 = new int[]{
                0x7f040199
        };
        // Six entries. 0x7f040212 and 0x7f0403d5 also appear together in ATTRS_r0 and ATTRS_O1.
        ATTRS_K1 = new int[]{
                0x7f0400df,
                0x7f040199,
                0x7f0401c1,
                0x7f040212,
                0x7f0403d5,
                0x7f0403da
        };
        // Two consecutive entries, 0x7f040060 and 0x7f040061. The first alone makes up ATTRS_e2.
        ATTRS_L1 = new int[]{
                0x7f040060,
                0x7f040061
        };
        // Seventeen entries. It begins with 0x0101000e, which is also the first entry of ATTRS_h4,
        // ATTRS_B5 and ATTRS_l6 and the second of ATTRS_i4.
        ATTRS_O1 = new int[]{
                0x0101000e,
                0x7f040054,
                0x7f040055,
                0x7f04006e,
                0x7f040199,
                0x7f0401a9,
                0x7f0401cd,
                0x7f0401ce,
                0x7f040212,
                0x7f04021d,
                0x7f0402f6,
                0x7f040397,
                0x7f0403b0,
                0x7f0403ca,
                0x7f0403cd,
                0x7f0403d5,
                0x7f0404ca
        };
        // A single entry, 0x7f040060, equal to the first entry of ATTRS_L1 but held in its own
        // array object.
        ATTRS_e2 = new int[]{
                0x7f040060
        };
        // Two entries, 0x7f040254 and 0x7f0402b3.
        ATTRS_g2 = new int[]{
                0x7f040254,
                0x7f0402b3
        };
        // Seven consecutive values, 0x7f0401f6 to 0x7f0401fc. ATTRS_k2 goes from 0x7f0401f4
        // straight to 0x7f0401fd; of the values between, 0x7f0401f5 is in ATTRS_B and ATTRS_V5,
        // and the rest are here.
        ATTRS_j2 = new int[]{
                0x7f0401f6,
                0x7f0401f7,
                0x7f0401f8,
                0x7f0401f9,
                0x7f0401fa,
                0x7f0401fb,
                0x7f0401fc
        };
        // Ten entries, five with the 0x0101 prefix and five with 0x7f04. The 0x7f04 part includes
        // the run 0x7f0401fd to 0x7f0401ff, and its 0x7f0401fe also appears in ATTRS_B and
        // ATTRS_V5.
        ATTRS_k2 = new int[]{
                0x01010532,
                0x01010533,
                0x0101053f,
                0x0101056f,
                0x01010570,
                0x7f0401f4,
                0x7f0401fd,
                0x7f0401fe,
                0x7f0401ff,
                0x7f0404c7
        };
        // Three entries: 0x01010109, 0x01010200 and 0x7f040202.
        ATTRS_l2 = new int[]{
                0x01010109,
                0x01010200,
                0x7f040202
        };
        // Three entries. Dropping the middle value, 0x010100d0, gives exactly the contents of
        // ATTRS_q2.
        ATTRS_p2 = new int[]{
                0x01010003,
                0x010100d0,
                0x010100d1
        };
        // Two entries, the first and last of ATTRS_p2. The two arrays are separate objects created
        // by their own new expressions.
        ATTRS_q2 = new int[]{
                0x01010003,
                0x010100d1
        };
        // Twelve entries, all with the 0x0101 prefix, including the runs 0x010101a1 to 0x010101a4
        // and 0x01010510 to 0x01010513.
        ATTRS_r2 = new int[]{
                0x0101019d,
                0x0101019e,
                0x010101a1,
                0x010101a2,
                0x010101a3,
                0x010101a4,
                0x01010201,
                0x0101020b,
                0x01010510,
                0x01010511,
                0x01010512,
                0x01010513
        };
        // Two entries, 0x010101a5 and 0x01010514. The first also occurs in ATTRS_z1 and ATTRS_q4.
        ATTRS_s2 = new int[]{
                0x010101a5,
                0x01010514
        };
        // Fourteen entries, all with the 0x7f04 prefix, with runs 0x7f04022d to 0x7f040230 and
        // 0x7f0403b2 to 0x7f0403b4.
        ATTRS_t2 = new int[]{
                0x7f040037,
                0x7f04006b,
                0x7f040080,
                0x7f04012b,
                0x7f04014e,
                0x7f04022d,
                0x7f04022e,
                0x7f04022f,
                0x7f040230,
                0x7f040364,
                0x7f0403b2,
                0x7f0403b3,
                0x7f0403b4,
                0x7f0404f2
        };
        // Seven entries, every one of which also appears in ATTRS_T. It starts with the
        // consecutive trio 0x7f0402c9 to 0x7f0402cb.
        ATTRS_u2 = new int[]{
                0x7f0402c9,
                0x7f0402ca,
                0x7f0402cb,
                0x7f040366,
                0x7f040368,
                0x7f040369,
                0x7f04036c
        };
        // Nineteen entries, twelve with the 0x0101 prefix. The run 0x0101031f to 0x01010328 is
        // complete here, whereas ATTRS_z2 and ATTRS_B2 leave out 0x01010320 and 0x01010321.
        ATTRS_y2 = new int[]{
                0x0101031f,
                0x01010320,
                0x01010321,
                0x01010322,
                0x01010323,
                0x01010324,
                0x01010325,
                0x01010326,
                0x01010327,
                0x01010328,
                0x010103fa,
                0x01010440,
                0x7f040150,
                0x7f040204,
                0x7f040322,
                0x7f040324,
                0x7f0404bc,
                0x7f0404be,
                0x7f0404c0
        };
        // Twenty-one entries, the first sixteen identical to the first sixteen of ATTRS_B2. The
        // two differ only at the end: this array holds 0x7f0404f4 to 0x7f0404f8 and ATTRS_B2 holds
        // 0x7f0404f3 to 0x7f0404f7.
        ATTRS_z2 = new int[]{
                0x0101031f,
                0x01010322,
                0x01010323,
                0x01010324,
                0x01010325,
                0x01010326,
                0x01010327,
                0x01010328,
                0x010103fa,
                0x01010440,
                0x7f040150,
                0x7f040204,
                0x7f040322,
                0x7f040324,
                0x7f0404be,
                0x7f0404c0,
                0x7f0404f4,
                0x7f0404f5,
                0x7f0404f6,
                0x7f0404f7,
                0x7f0404f8
        };
        // Twelve entries, all with the 0x7f04 prefix. It shares 0x7f040150 and 0x7f040204 with
        // ATTRS_y2, ATTRS_z2 and ATTRS_B2, and contains the run 0x7f040377 to 0x7f04037a.
        ATTRS_A2 = new int[]{
                0x7f040150,
                0x7f040180,
                0x7f040204,
                0x7f04025d,
                0x7f040324,
                0x7f040375,
                0x7f040377,
                0x7f040378,
                0x7f040379,
                0x7f04037a,
                0x7f0403e1,
                0x7f0404be
        };
        // Twenty-one entries, differing from ATTRS_z2 only in the last five values, which here run
        // one lower, 0x7f0404f3 to 0x7f0404f7. Because both arrays have the same length, positions
        // line up: index 16 is 0x7f0404f3 here and 0x7f0404f4 in ATTRS_z2.
        ATTRS_B2 = new int[]{
                0x0101031f,
                0x01010322,
                0x01010323,
                0x01010324,
                0x01010325,
                0x01010326,
                0x01010327,
                0x01010328,
                0x010103fa,
                0x01010440,
                0x7f040150,
                0x7f040204,
                0x7f040322,
                0x7f040324,
                0x7f0404be,
                0x7f0404c0,
                0x7f0404f3,
                0x7f0404f4,
                0x7f0404f5,
                0x7f0404f6,
                0x7f0404f7
        };
        // Thirteen entries, all with the 0x7f04 prefix, ending in two trios: 0x7f0404c4 to
        // 0x7f0404c6 and 0x7f0404ed to 0x7f0404ef.
        ATTRS_C2 = new int[]{
                0x7f040204,
                0x7f040324,
                0x7f040325,
                0x7f040326,
                0x7f04035a,
                0x7f04035c,
                0x7f04035d,
                0x7f0404c4,
                0x7f0404c5,
                0x7f0404c6,
                0x7f0404ed,
                0x7f0404ee,
                0x7f0404ef
        };
        // Seventy-six entries: nine with the 0x0101 prefix, then 67 with 0x7f04. Its long run from
        // 0x7f04026f passes over 0x7f040291 as well as 0x7f04029d, so it is not the same sequence
        // as the matching part of ATTRS_B1.
        ATTRS_D2 = new int[]{
                0x010100c4,
                0x010100f4,
                0x010100f5,
                0x010100f7,
                0x010100f8,
                0x010100f9,
                0x010100fa,
                0x010103b5,
                0x010103b6,
                0x7f04005d,
                0x7f04005e,
                0x7f04005f,
                0x7f0400a2,
                0x7f040118,
                0x7f040119,
                0x7f040208,
                0x7f04026f,
                0x7f040270,
                0x7f040271,
                0x7f040272,
                0x7f040273,
                0x7f040274,
                0x7f040275,
                0x7f040276,
                0x7f040277,
                0x7f040278,
                0x7f040279,
                0x7f04027a,
                0x7f04027b,
                0x7f04027c,
                0x7f04027d,
                0x7f04027e,
                0x7f04027f,
                0x7f040280,
                0x7f040281,
                0x7f040282,
                0x7f040283,
                0x7f040284,
                0x7f040285,
                0x7f040286,
                0x7f040287,
                0x7f040288,
                0x7f040289,
                0x7f04028a,
                0x7f04028b,
                0x7f04028c,
                0x7f04028d,
                0x7f04028e,
                0x7f04028f,
                0x7f040290,
                0x7f040292,
                0x7f040293,
                0x7f040294,
                0x7f040295,
                0x7f040296,
                0x7f040297,
                0x7f040298,
                0x7f040299,
                0x7f04029a,
                0x7f04029b,
                0x7f04029c,
                0x7f04029e,
                0x7f04029f,
                0x7f0402a0,
                0x7f0402a1,
                0x7f0402a2,
                0x7f0402a3,
                0x7f0402a4,
                0x7f0402a5,
                0x7f0402a6,
                0x7f0402a9,
                0x7f0402ae,
                0x7f0402f5,
                0x7f0402f9,
                0x7f040300,
                0x7f040304
        };
        // Nine entries: five with 0x0101, including the run 0x01010126 to 0x01010128, then four
        // with 0x7f04.
        ATTRS_E2 = new int[]{
                0x010100af,
                0x010100c4,
                0x01010126,
                0x01010127,
                0x01010128,
                0x7f040175,
                0x7f04017a,
                0x7f0402fa,
                0x7f0403d4
        };
        // Four entries, all with the 0x0101 prefix: 0x010100b3, the consecutive 0x010100f4 and
        // 0x010100f5, and 0x01010181.
        ATTRS_F2 = new int[]{
                0x010100b3,
                0x010100f4,
                0x010100f5,
                0x01010181
        };
        // Two entries, 0x7f040231 and 0x7f040235.
        ATTRS_G2 = new int[]{
                0x7f040231,
                0x7f040235
        };
        // Two consecutive entries, 0x010102ac and 0x010102ad.
        ATTRS_H2 = new int[]{
                0x010102ac,
                0x010102ad
        };
        // Four consecutive values, 0x7f04004d to 0x7f040050.
        ATTRS_I2 = new int[]{
                0x7f04004d,
                0x7f04004e,
                0x7f04004f,
                0x7f040050
        };
        // Six consecutive values, 0x7f0402cc to 0x7f0402d1.
        ATTRS_J2 = new int[]{
                0x7f0402cc,
                0x7f0402cd,
                0x7f0402ce,
                0x7f0402cf,
                0x7f0402d0,
                0x7f0402d1
        };
        // Three entries. 0x01010220 also appears in ATTRS_o5, and it is followed here by the
        // consecutive pair 0x7f0403db and 0x7f0403dc.
        ATTRS_K2 = new int[]{
                0x01010220,
                0x7f0403db,
                0x7f0403dc
        };
        // Twenty-one entries. Six have the 0x0101 prefix, including 0x010101b7 to 0x010101ba,
        // which also open ATTRS_v3. Fifteen have 0x7f04 and end in 0x7f0403ca, 0x7f0403cd,
        // 0x7f040406 and 0x7f040407, the four that close ATTRS_A5 and that ATTRS_G3 also contains.
        ATTRS_O2 = new int[]{
                0x010100d4,
                0x010101b7,
                0x010101b8,
                0x010101b9,
                0x010101ba,
                0x010101e5,
                0x7f040054,
                0x7f040055,
                0x7f040133,
                0x7f040199,
                0x7f04021e,
                0x7f040220,
                0x7f040221,
                0x7f040222,
                0x7f040225,
                0x7f040226,
                0x7f0403b0,
                0x7f0403ca,
                0x7f0403cd,
                0x7f040406,
                0x7f040407
        };
        // Three entries, 0x7f0400a8, 0x7f0403c7 and 0x7f0403e0. The last two are also in ATTRS_h1.
        ATTRS_i3 = new int[]{
                0x7f0400a8,
                0x7f0403c7,
                0x7f0403e0
        };
        // Ten entries: one with the 0x0101 prefix and nine with 0x7f04, including the runs
        // 0x7f04015b to 0x7f04015e and 0x7f040504 to 0x7f040506.
        ATTRS_m3 = new int[]{
                0x0101020d,
                0x7f04015b,
                0x7f04015c,
                0x7f04015d,
                0x7f04015e,
                0x7f040357,
                0x7f0403a2,
                0x7f040504,
                0x7f040505,
                0x7f040506
        };
        // Ten entries, beginning with the four consecutive values 0x010101b7 to 0x010101ba, which
        // ATTRS_O2 also holds.
        ATTRS_v3 = new int[]{
                0x010101b7,
                0x010101b8,
                0x010101b9,
                0x010101ba,
                0x7f040241,
                0x7f04024d,
                0x7f04024e,
                0x7f040255,
                0x7f040256,
                0x7f04025a
        };
        // Thirteen entries. Its 0x7f0403ff is the value missing from the otherwise consecutive
        // ATTRS_t, and its 0x7f040092 is the one value ATTRS_q0 skips between 0x7f040091 and
        // 0x7f040093.
        ATTRS_G3 = new int[]{
                0x010101e5,
                0x7f040092,
                0x7f0400aa,
                0x7f0400ac,
                0x7f0400ad,
                0x7f0400ae,
                0x7f0400af,
                0x7f0403b0,
                0x7f0403ca,
                0x7f0403cd,
                0x7f0403ff,
                0x7f040406,
                0x7f040407
        };
        // Three entries. Removing the middle 0x7f0400a1 leaves the contents of ATTRS_M3, and the
        // last entry, 0x7f0404cb, alone makes up ATTRS_S5.
        ATTRS_H3 = new int[]{
                0x7f04008d,
                0x7f0400a1,
                0x7f0404cb
        };
        // Five entries, all with the 0x7f04 prefix. 0x7f040178 and 0x7f040179 also occur in
        // ATTRS_t4.
        ATTRS_L3 = new int[]{
                0x7f040176,
                0x7f040178,
                0x7f040179,
                0x7f04017b,
                0x7f040265
        };
        // Two entries, the first and last of ATTRS_H3.
        ATTRS_M3 = new int[]{
                0x7f04008d,
                0x7f0404cb
        };
        // Two entries, 0x7f0403ca and 0x7f0403cd. This pair also appears side by side inside
        // ATTRS_T, ATTRS_r0, ATTRS_O1, ATTRS_O2, ATTRS_G3, ATTRS_t4, ATTRS_A5 and ATTRS_l6.
        ATTRS_P3 = new int[]{
                0x7f0403ca,
                0x7f0403cd
        };
        // Three entries, differing from ATTRS_W3 only in the first value (0x010104b6 here,
        // 0x01010034 there). The other two, 0x0101057f and 0x7f0402b2, are the same.
        ATTRS_S3 = new int[]{
                0x010104b6,
                0x0101057f,
                0x7f0402b2
        };
        // Three entries. The first, 0x01010034, also starts ATTRS_A, ATTRS_B, ATTRS_r0, ATTRS_z7
        // and ATTRS_E7.
        ATTRS_W3 = new int[]{
                0x01010034,
                0x0101057f,
                0x7f0402b2
        };
        // Two entries, 0x7f0400d3 and 0x7f04025e.
        ATTRS_a4 = new int[]{
                0x7f0400d3,
                0x7f04025e
        };
        // Five entries, all with the 0x7f04 prefix. 0x7f040350 also occurs in ATTRS_F.
        ATTRS_b4 = new int[]{
                0x7f0402c5,
                0x7f0402c7,
                0x7f040350,
                0x7f04040f,
                0x7f040499
        };
        // Six entries, all with the 0x0101 prefix. The first five also appear, in the same order,
        // in ATTRS_i4, which has 0x010101e1 onward where this array ends with 0x010101e0.
        ATTRS_h4 = new int[]{
                0x0101000e,
                0x010100d0,
                0x01010194,
                0x010101de,
                0x010101df,
                0x010101e0
        };
        // Twenty-three entries, thirteen with the 0x0101 prefix. It holds 0x7f04000f, the value
        // that the run in ATTRS_C skips.
        ATTRS_i4 = new int[]{
                0x01010002,
                0x0101000e,
                0x010100d0,
                0x01010106,
                0x01010194,
                0x010101de,
                0x010101df,
                0x010101e1,
                0x010101e2,
                0x010101e3,
                0x010101e4,
                0x010101e5,
                0x0101026f,
                0x7f04000f,
                0x7f040023,
                0x7f040025,
                0x7f040036,
                0x7f04011c,
                0x7f040225,
                0x7f040226,
                0x7f040359,
                0x7f0403d2,
                0x7f0404ae
        };
        // Nine entries. After 0x010100ae comes the consecutive run 0x0101012c to 0x01010131, then
        // two values with 0x7f04.
        ATTRS_j4 = new int[]{
                0x010100ae,
                0x0101012c,
                0x0101012d,
                0x0101012e,
                0x0101012f,
                0x01010130,
                0x01010131,
                0x7f040396,
                0x7f040408
        };
        // Six consecutive values, 0x7f040305 to 0x7f04030a.
        ATTRS_k4 = new int[]{
                0x7f040305,
                0x7f040306,
                0x7f040307,
                0x7f040308,
                0x7f040309,
                0x7f04030a
        };
        // Ten entries, all with the 0x7f04 prefix. Every one of them except 0x7f040321 also
        // appears in ATTRS_B1.
        ATTRS_l4 = new int[]{
                0x7f040039,
                0x7f04003a,
                0x7f040180,
                0x7f040321,
                0x7f040323,
                0x7f040375,
                0x7f04039b,
                0x7f04039c,
                0x7f04039d,
                0x7f0404be
        };
        // Two entries, 0x7f04035b and 0x7f04035e. ATTRS_C2 holds the nearby 0x7f04035a, 0x7f04035c
        // and 0x7f04035d.
        ATTRS_m4 = new int[]{
                0x7f04035b,
                0x7f04035e
        };
        // Six entries, all with the 0x7f04 prefix. 0x7f040267 also appears in ATTRS_C1.
        ATTRS_n4 = new int[]{
                0x7f04003d,
                0x7f04014f,
                0x7f040267,
                0x7f04030b,
                0x7f040322,
                0x7f0403d6
        };
        // Two entries, 0x7f04015f and 0x7f040268. The second also appears in ATTRS_G7.
        ATTRS_o4 = new int[]{
                0x7f04015f,
                0x7f040268
        };
        // Three consecutive values, 0x7f040440 to 0x7f040442.
        ATTRS_p4 = new int[]{
                0x7f040440,
                0x7f040441,
                0x7f040442
        };
        // Five entries: three with the 0x0101 prefix, then 0x7f0402c8 and 0x7f0403ca.
        ATTRS_q4 = new int[]{
                0x01010155,
                0x01010159,
                0x010101a5,
                0x7f0402c8,
                0x7f0403ca
        };
        // Fourteen entries, all with the 0x7f04 prefix, including the trios 0x7f04024a to
        // 0x7f04024c and 0x7f040258 to 0x7f04025a.
        ATTRS_r4 = new int[]{
                0x7f040054,
                0x7f040199,
                0x7f04023f,
                0x7f040240,
                0x7f040245,
                0x7f040246,
                0x7f04024a,
                0x7f04024b,
                0x7f04024c,
                0x7f040258,
                0x7f040259,
                0x7f04025a,
                0x7f040263,
                0x7f0402fb
        };
        // Five entries, all with the 0x7f04 prefix. 0x7f040366 and 0x7f04036c also occur in
        // ATTRS_T and ATTRS_u2.
        ATTRS_s4 = new int[]{
                0x7f04020b,
                0x7f040248,
                0x7f0402fc,
                0x7f040366,
                0x7f04036c
        };
        // Thirty-four entries, four with the 0x0101 prefix. It shares values with ATTRS_r4, such
        // as 0x7f040240, 0x7f040245 and 0x7f040246, and contains the run 0x7f04024d to 0x7f040253.
        ATTRS_t4 = new int[]{
                0x010100b3,
                0x010100d4,
                0x010100dd,
                0x0101011f,
                0x7f040071,
                0x7f040178,
                0x7f040179,
                0x7f04018b,
                0x7f040199,
                0x7f04020b,
                0x7f040240,
                0x7f040242,
                0x7f040244,
                0x7f040245,
                0x7f040246,
                0x7f040247,
                0x7f04024d,
                0x7f04024e,
                0x7f04024f,
                0x7f040250,
                0x7f040251,
                0x7f040252,
                0x7f040253,
                0x7f040257,
                0x7f04025a,
                0x7f04025b,
                0x7f0402fb,
                0x7f0403ca,
                0x7f0403cd,
                0x7f040409,
                0x7f04040a,
                0x7f04040b,
                0x7f04040c,
                0x7f0404af
        };
        // Two entries, 0x7f0400d0 and 0x7f04043f.
        ATTRS_a5 = new int[]{
                0x7f0400d0,
                0x7f04043f
        };
        // Nineteen entries, all with the 0x7f04 prefix, with runs 0x7f04017d to 0x7f04017f,
        // 0x7f0403ef to 0x7f0403f3 and 0x7f0404b0 to 0x7f0404b2.
        ATTRS_b5 = new int[]{
                0x7f040042,
                0x7f04017d,
                0x7f04017e,
                0x7f04017f,
                0x7f0402b1,
                0x7f0402f1,
                0x7f0402f8,
                0x7f040327,
                0x7f040355,
                0x7f040360,
                0x7f0403b1,
                0x7f0403ef,
                0x7f0403f0,
                0x7f0403f1,
                0x7f0403f2,
                0x7f0403f3,
                0x7f0404b0,
                0x7f0404b1,
                0x7f0404b2
        };
        // Three entries, 0x01010176, 0x010102c9 and 0x7f040363. The first also appears in
        // ATTRS_M5.
        ATTRS_c5 = new int[]{
                0x01010176,
                0x010102c9,
                0x7f040363
        };
        // A single entry, 0x7f0403fc, one below the first entry of ATTRS_t.
        ATTRS_d5 = new int[]{
                0x7f0403fc
        };
        // Five entries. It holds 0x7f040291, the value that the long run in ATTRS_D2 leaves out.
        ATTRS_e5 = new int[]{
                0x010100dc,
                0x0101031f,
                0x7f040291,
                0x7f040322,
                0x7f0404f0
        };
        // A single entry, 0x7f0402e8, which is also the middle entry of ATTRS_t1.
        ATTRS_f5 = new int[]{
                0x7f0402e8
        };
        // Two entries, 0x7f040302 and 0x7f0404cd.
        ATTRS_h5 = new int[]{
                0x7f040302,
                0x7f0404cd
        };
        // Two entries, 0x7f040365 and 0x7f04036b.
        ATTRS_i5 = new int[]{
                0x7f040365,
                0x7f04036b
        };
        // Twelve entries: three with the 0x0101 prefix, then nine with 0x7f04, including the run
        // 0x7f0401cf to 0x7f0401d3.
        ATTRS_j5 = new int[]{
                0x010100c4,
                0x010100eb,
                0x010100f1,
                0x7f0401cf,
                0x7f0401d0,
                0x7f0401d1,
                0x7f0401d2,
                0x7f0401d3,
                0x7f040269,
                0x7f0403af,
                0x7f0403e6,
                0x7f0403f5
        };
        // A single entry, 0x7f04023a.
        ATTRS_k5 = new int[]{
                0x7f04023a
        };
        // A single entry, 0x7f040067. ATTRS_T has 0x7f040066 and 0x7f040068 but not this value.
        ATTRS_m5 = new int[]{
                0x7f040067
        };
        // Seventeen entries: four with the 0x0101 prefix, then thirteen with 0x7f04. The first
        // value, 0x010100da, is also the second entry of ATTRS_I7.
        ATTRS_o5 = new int[]{
                0x010100da,
                0x0101011f,
                0x01010220,
                0x01010264,
                0x7f0400d5,
                0x7f040113,
                0x7f040160,
                0x7f040207,
                0x7f040227,
                0x7f040266,
                0x7f04039e,
                0x7f04039f,
                0x7f0403ba,
                0x7f0403bb,
                0x7f04040d,
                0x7f040416,
                0x7f0404f1
        };
        // Ten entries in two runs of five: 0x7f04012e to 0x7f040132 and 0x7f040134 to 0x7f040138.
        // The value between them, 0x7f040133, is in ATTRS_O2.
        ATTRS_p5 = new int[]{
                0x7f04012e,
                0x7f04012f,
                0x7f040130,
                0x7f040131,
                0x7f040132,
                0x7f040134,
                0x7f040135,
                0x7f040136,
                0x7f040137,
                0x7f040138
        };
        // Eleven entries. It holds the whole run 0x7f040123 to 0x7f040129, of which ATTRS_q0 has
        // only five.
        ATTRS_A5 = new int[]{
                0x7f040123,
                0x7f040124,
                0x7f040125,
                0x7f040126,
                0x7f040127,
                0x7f040128,
                0x7f040129,
                0x7f0403ca,
                0x7f0403cd,
                0x7f040406,
                0x7f040407
        };
        // Twenty-two entries, five with the 0x0101 prefix. It contains the run 0x7f040487 to
        // 0x7f04048b and later 0x7f04048f to 0x7f040491, while ATTRS_R5 holds the 0x7f04048c to
        // 0x7f04048e between them.
        ATTRS_B5 = new int[]{
                0x0101000e,
                0x01010024,
                0x01010146,
                0x010102de,
                0x010102df,
                0x7f040209,
                0x7f04020a,
                0x7f040261,
                0x7f040262,
                0x7f040487,
                0x7f040488,
                0x7f040489,
                0x7f04048a,
                0x7f04048b,
                0x7f04048f,
                0x7f040490,
                0x7f040491,
                0x7f040495,
                0x7f0404b4,
                0x7f0404b5,
                0x7f0404b6,
                0x7f0404b8
        };
        // Three consecutive values, 0x7f0403e3 to 0x7f0403e5.
        ATTRS_C5 = new int[]{
                0x7f0403e3,
                0x7f0403e4,
                0x7f0403e5
        };
        // Eight entries. 0x7f040054 and 0x7f040055 also appear as a pair in ATTRS_O1, ATTRS_O2 and
        // ATTRS_J7.
        ATTRS_D5 = new int[]{
                0x0101011f,
                0x7f040024,
                0x7f04003b,
                0x7f040051,
                0x7f040054,
                0x7f040055,
                0x7f040199,
                0x7f0402f2
        };
        // Five entries: four with the 0x0101 prefix, then 0x7f040386, a value also present in
        // ATTRS_a and ATTRS_D7.
        ATTRS_M5 = new int[]{
                0x010100b2,
                0x01010176,
                0x0101017b,
                0x01010262,
                0x7f040386
        };
        // Two entries. 0x7f04011a also starts ATTRS_H7.
        ATTRS_N5 = new int[]{
                0x010100d0,
                0x7f04011a
        };
        // Six entries with exactly the values and order of ATTRS_h, but in a separate array
        // object, so a write to one does not show in the other.
        ATTRS_O5 = new int[]{
                0x0101011c,
                0x01010194,
                0x01010195,
                0x01010196,
                0x0101030c,
                0x0101030d
        };
        // A single entry, 0x01010199, also present in ATTRS_i and ATTRS_j.
        ATTRS_P5 = new int[]{
                0x01010199
        };
        // A single entry, 0x7f040163.
        ATTRS_Q5 = new int[]{
                0x7f040163
        };
        // Fourteen entries. The three with the 0x0101 prefix come first, as ascending order
        // requires, and the rest have 0x7f04, including the adjacent 0x7f04041b and 0x7f04041c.
        ATTRS_R5 = new int[]{
                0x01010124,
                0x01010125,
                0x01010142,
                0x7f0403d8,
                0x7f0403ee,
                0x7f04041b,
                0x7f04041c,
                0x7f040420,
                0x7f04048c,
                0x7f04048d,
                0x7f04048e,
                0x7f0404b3,
                0x7f0404ba,
                0x7f0404bb
        };
        // A single entry, 0x7f0404cb, which is also the last entry of both ATTRS_H3 and ATTRS_M3.
        ATTRS_S5 = new int[]{
                0x7f0404cb
        };
        // Three entries, all with the 0x0101 prefix: 0x01010002, 0x010100f2 and 0x0101014f.
        ATTRS_T5 = new int[]{
                0x01010002,
                0x010100f2,
                0x0101014f
        };
        // Twenty-six entries. First comes the unbroken run 0x7f040423 to 0x7f040438, which is
        // twenty-two values because 0x438 - 0x423 = 21, plus one. It is followed by 0x7f04043a,
        // 0x7f04043c, 0x7f04043d and 0x7f04043e.
        ATTRS_U5 = new int[]{
                0x7f040423,
                0x7f040424,
                0x7f040425,
                0x7f040426,
                0x7f040427,
                0x7f040428,
                0x7f040429,
                0x7f04042a,
                0x7f04042b,
                0x7f04042c,
                0x7f04042d,
                0x7f04042e,
                0x7f04042f,
                0x7f040430,
                0x7f040431,
                0x7f040432,
                0x7f040433,
                0x7f040434,
                0x7f040435,
                0x7f040436,
                0x7f040437,
                0x7f040438,
                0x7f04043a,
                0x7f04043c,
                0x7f04043d,
                0x7f04043e
        };
        // Sixteen entries: twelve with the 0x0101 prefix, then the four values that also end
        // ATTRS_B.
        ATTRS_V5 = new int[]{
                0x01010095,
                0x01010096,
                0x01010097,
                0x01010098,
                0x0101009a,
                0x0101009b,
                0x01010161,
                0x01010162,
                0x01010163,
                0x01010164,
                0x010103ac,
                0x01010585,
                0x7f0401f5,
                0x7f0401fe,
                0x7f040443,
                0x7f04047a
        };
        // A single entry, 0x7f040475.
        ATTRS_j6 = new int[]{
                0x7f040475
        };
        // Sixty-seven entries, seven with the 0x0101 prefix and sixty with 0x7f04. Among its runs
        // are 0x7f040075 to 0x7f04007f (eleven values) and 0x7f0401ac to 0x7f0401b2 (seven
        // values).
        ATTRS_l6 = new int[]{
                0x0101000e,
                0x0101009a,
                0x0101011f,
                0x0101013f,
                0x01010150,
                0x01010157,
                0x0101015a,
                0x7f040075,
                0x7f040076,
                0x7f040077,
                0x7f040078,
                0x7f040079,
                0x7f04007a,
                0x7f04007b,
                0x7f04007c,
                0x7f04007d,
                0x7f04007e,
                0x7f04007f,
                0x7f040139,
                0x7f04013a,
                0x7f04013b,
                0x7f04013c,
                0x7f04013d,
                0x7f04013e,
                0x7f0401a1,
                0x7f0401a2,
                0x7f0401a3,
                0x7f0401a4,
                0x7f0401a5,
                0x7f0401a6,
                0x7f0401ac,
                0x7f0401ad,
                0x7f0401ae,
                0x7f0401af,
                0x7f0401b0,
                0x7f0401b1,
                0x7f0401b2,
                0x7f0401b5,
                0x7f04020d,
                0x7f04020e,
                0x7f04020f,
                0x7f040210,
                0x7f040215,
                0x7f040216,
                0x7f040217,
                0x7f040218,
                0x7f040370,
                0x7f040371,
                0x7f040372,
                0x7f040373,
                0x7f040374,
                0x7f04037f,
                0x7f040380,
                0x7f040381,
                0x7f040393,
                0x7f040394,
                0x7f040395,
                0x7f0403ca,
                0x7f0403cd,
                0x7f0403f7,
                0x7f0403f8,
                0x7f0403f9,
                0x7f0403fa,
                0x7f0403fb,
                0x7f040413,
                0x7f040414,
                0x7f040415
        };
        // Three entries: 0x01010034, then the consecutive 0x7f0401a7 and 0x7f0401a8.
        ATTRS_z7 = new int[]{
                0x01010034,
                0x7f0401a7,
                0x7f0401a8
        };
        // Thirty entries, two with the 0x0101 prefix. It contains the six-value run 0x7f04011d to
        // 0x7f040122 that ATTRS_a also holds, and the run 0x7f04049c to 0x7f0404a1.
        ATTRS_D7 = new int[]{
                0x010100af,
                0x01010140,
                0x7f040087,
                0x7f0400dd,
                0x7f0400de,
                0x7f04011d,
                0x7f04011e,
                0x7f04011f,
                0x7f040120,
                0x7f040121,
                0x7f040122,
                0x7f0402c4,
                0x7f0402c6,
                0x7f0402f3,
                0x7f0402fb,
                0x7f04034e,
                0x7f04034f,
                0x7f040386,
                0x7f04040e,
                0x7f040410,
                0x7f040411,
                0x7f040498,
                0x7f04049c,
                0x7f04049d,
                0x7f04049e,
                0x7f04049f,
                0x7f0404a0,
                0x7f0404a1,
                0x7f0404a3,
                0x7f0404a4
        };
        // Eight entries: seven with the 0x0101 prefix, then 0x7f040054.
        ATTRS_E7 = new int[]{
                0x01010034,
                0x01010098,
                0x010100d5,
                0x010100f6,
                0x0101013f,
                0x01010140,
                0x0101014f,
                0x7f040054
        };
        // Twelve entries. The first eleven, 0x01010320 to 0x01010328 plus 0x010103fa and
        // 0x01010440, match the second to twelfth entries of ATTRS_y2, and the array ends with
        // 0x7f0404bc.
        ATTRS_F7 = new int[]{
                0x01010320,
                0x01010321,
                0x01010322,
                0x01010323,
                0x01010324,
                0x01010325,
                0x01010326,
                0x01010327,
                0x01010328,
                0x010103fa,
                0x01010440,
                0x7f0404bc
        };
        // Eleven entries: 0x010100d0, the only one with the 0x0101 prefix, then ten with 0x7f04.
        ATTRS_G7 = new int[]{
                0x010100d0,
                0x7f040049,
                0x7f040116,
                0x7f040117,
                0x7f040190,
                0x7f040268,
                0x7f04031f,
                0x7f040375,
                0x7f0403f6,
                0x7f0404bd,
                0x7f0404bf
        };
        // Five entries: 0x7f04011a, the second entry of ATTRS_N5, then the run 0x7f0403ab to
        // 0x7f0403ae.
        ATTRS_H7 = new int[]{
                0x7f04011a,
                0x7f0403ab,
                0x7f0403ac,
                0x7f0403ad,
                0x7f0403ae
        };
        // Five entries. The first, 0x01010000, is the smallest literal in any array here.
        ATTRS_I7 = new int[]{
                0x01010000,
                0x010100da,
                0x7f040367,
                0x7f04036a,
                0x7f040484
        };
        // Three entries: 0x010100d4, which also opens ATTRS_k and ATTRS_O2, then the pair
        // 0x7f040054 and 0x7f040055.
        ATTRS_J7 = new int[]{
                0x010100d4,
                0x7f040054,
                0x7f040055
        };
        // A single entry, 0x010100c4, the same literal that opens ATTRS_B1, ATTRS_C1, ATTRS_E1 and
        // ATTRS_D2.
        ATTRS_K7 = new int[]{
                0x010100c4
        };
        // Three entries, assigned last in the static block: 0x010100d0, followed by the
        // consecutive 0x010100f2 and 0x010100f3.
        ATTRS_L7 = new int[]{
                0x010100d0,
                0x010100f2,
                0x010100f3
        };
    }
}
