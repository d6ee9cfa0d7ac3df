/*
 * Interpolates between two packed ARGB int colors one 8-bit channel at a time, as an Evaluator.
 */
package com.biz.adlibs;

public class ArgbEvaluator implements Evaluator {

    @Override
    public Object evaluate(float fraction, Object startObj, Object endObj){
        // Both arguments must be boxed Integers; any other type throws on the cast.
        int starta = (((int) startObj) >> 24) & 0xff;
        int startr = (((int) startObj) >> 16) & 0xff;
        int startg = (((int) startObj) >> 8) & 0xff;
        int startb = (((int) startObj) & 0xff);

        int enda = (((int) endObj) >> 24) & 0xff;
        int endr = (((int) endObj) >> 16) & 0xff;
        int endg = (((int) endObj) >> 8) & 0xff;
        int endb = (((int) endObj) & 0xff);

        // Each channel moves linearly by fraction and truncates toward zero; for example, fraction
        // 0.5 from alpha 0 to 255 gives 0 + (int)127.5 = 127.
        return (int)((starta + (int)(fraction * (enda - starta))) << 24) |
                (int)((startr + (int)(fraction * (endr - startr))) << 16) |
                (int)((startg + (int)(fraction * (endg - startg))) << 8) |
                (int)((startb + (int)(fraction * (endb - startb))));
    }
}
