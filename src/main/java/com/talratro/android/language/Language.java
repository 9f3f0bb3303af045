/*
 * Reading languages, one constant per locale; the names are parsed with valueOf from strings such
 * as de_DE.
 */
package com.talratro.android.language;

/**
 * The languages the time can be read in, named by their locales.
 */
public enum Language
{
    de_DE, en_GB, en_IN, fr_FR, es_ES, it_IT, cs_CZ, pl_PL, tr_TR, pt_PT, nl_NL,
    ru_RU, zh_CN, zh_ZH, es_US, pt_BR, sk_SK, hu_HU, hi_IN, th_TH, in_ID, ko_KR
}
