/*
 * Eases animation progress as a damped cosine, 1 - e^(-t/amplitude)·cos(frequency·t): it starts at
 * 0, can overshoot, and settles toward 1.
 */
package com.evrinix.reminder;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    BounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
