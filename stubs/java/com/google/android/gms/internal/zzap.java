package com.google.android.gms.internal;

/**
 * Stand-in for a Google Mobile Ads library class: the shared state whose int words the mixing steps (StatePermutation, bx, by, ca, cd, ce, cf, cg, ch) change.
 */
final class zzap {
    int zzlK, zzlL, zzlM, zzlN, zzlO, zzlP, zzlQ, zzlR, zzlS;
    int zzlT, zzlU, zzlV, zzlW, zzlX, zzlY, zzlZ, zzmA, zzmB, zzmC;
    int zzmD, zzmE, zzmF, zzmG, zzmH, zzmI, zzmJ, zzmK, zzmL, zzmM;
    int zzmN, zzmO, zzmP, zzmQ, zzmR, zzmS, zzmT, zzmU, zzmV, zzmW;
    int zzmX, zzmY, zzmZ, zzma, zzmb, zzmc, zzmd, zzme, zzmf, zzmg;
    int zzmh, zzmi, zzmj, zzmk, zzml, zzmm, zzmn, zzmo, zzmp, zzmq;
    int zzmr, zzms, zzmt, zzmu, zzmv, zzmw, zzmx, zzmy, zzmz, zznA;
    int zznB, zznC, zznD, zznE, zznF, zznG, zznH, zznI, zznJ, zznK;
    int zznL, zznM, zznN, zznO, zznP, zznQ, zznR, zznS, zznT, zznU;
    int zznV, zznW, zznX, zznY, zznZ, zzna, zznb, zznc, zznd, zzne;
    int zznf, zzng, zznh, zzni, zznj, zznk, zznl, zznm, zznn, zzno;
    int zznp, zznq, zznr, zzns, zznt, zznu, zznv, zznw, zznx, zzny;
    int zznz, zzoA, zzoB, zzoC, zzoD, zzoE, zzoF, zzoG, zzoH, zzoI;
    int zzoJ, zzoK, zzoL, zzoM, zzoN, zzoO, zzoP, zzoQ, zzoR, zzoS;
    int zzoT, zzoU, zzoV, zzoW, zzoX, zzoY, zzoZ, zzoa, zzob, zzoc;
    int zzod, zzoe, zzof, zzog, zzoh, zzoi, zzoj, zzok, zzol, zzom;
    int zzon, zzoo, zzop, zzoq, zzor, zzos, zzot, zzou, zzov, zzow;
    int zzox, zzoy, zzoz, zzpa, zzpb, zzpc, zzpd, zzpe, zzpf, zzpg;
    int zzph, zzpi, zzpj, zzpk, zzpl, zzpm, zzpn, zzpo, zzpp, zzpq;
    int zzpr, zzps, zzpt, zzpu, zzpv, zzpw;
}
