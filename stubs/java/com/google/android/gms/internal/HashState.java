package com.google.android.gms.internal;

/**
 * Stand-in for a Google Mobile Ads library class: the shared state whose int words StatePermutation changes.
 */
final class HashState {
    int lK, lL, lM, lN, lO, lP, lQ, lR, lS, lT;
    int lU, lV, lX, lY, lZ, mA, mC, mD, mF, mG;
    int mH, mI, mK, mL, mM, mO, mP, mQ, mR, mS;
    int mT, mU, mV, mW, mX, mY, mZ, ma, mb, mc;
    int md, me, mf, mg, mh, mi, mj, mk, ml, mm;
    int mn, mp, mq, mr, ms, mt, mu, mv, mw, mx;
    int my, mz, nA, nB, nC, nD, nE, nF, nG, nH;
    int nI, nJ, nK, nL, nM, nN, nO, nQ, nR, nS;
    int nT, nU, nV, nW, nX, nY, nZ, na, nb, nc;
    int nd, ne, nf, ng, nh, ni, nj, nk, nl, nm;
    int nn, no, nq, nr, ns, nt, nu, nv, nx, ny;
    int nz, oA, oB, oD, oE, oF, oG, oH, oI, oJ;
    int oL, oM, oN, oO, oP, oQ, oR, oS, oa, ob;
    int oc, od, oe, of, og, oh, oi, oj, ok, ol;
    int om, on, oo, op, oq, or, os, ot, ou, ov;
    int ow, ox, oy, oz;
}
