/*
 * Maps each raw resource name to a consecutive int ID from 0x7f060000 to 0x7f060008, in name
 * order, with each _bo entry directly after its base.
 */
package com.ixlelio.kw50;

public final class R$raw {
    public static final int alarm1 = 0x7f060000;
    public static final int sleep1 = 0x7f060001;
    public static final int sleep1_bo = 0x7f060002;
    public static final int sleep2 = 0x7f060003;
    public static final int sleep2_bo = 0x7f060004;
    public static final int sleep3 = 0x7f060005;
    public static final int sleep3_bo = 0x7f060006;
    public static final int sleep4 = 0x7f060007;
    public static final int sleep4_bo = 0x7f060008;
}
