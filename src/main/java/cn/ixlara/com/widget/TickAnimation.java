/*
 * Drives a SuccessTickView's check length and circle sweep from the interpolated time in three
 * phases after 0.54, invalidating the view after each update. At times up to 0.54 nothing is
 * changed.
 */
package cn.ixlara.com.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class TickAnimation extends Animation {

    final SuccessTickView tickView;

    TickAnimation(SuccessTickView tickView) {
        this.tickView = tickView;
    }

    @Override protected final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (0.54 < interpolatedTime && 0.7 >= interpolatedTime) {

            tickView.drawCheck = true;
            // The check length grows from 0 to its maximum over 0.54 to 0.7; at 0.62 it is (0.62 -
            // 0.54) / 0.16 = half of checkLengthMax.
            tickView.checkLength = tickView.checkLengthMax * ((interpolatedTime - 0.54f) / 0.16f);

            if (0.65 < interpolatedTime) {
                // The circle sweep starts at 0.65 and rises over a 0.19 span ending at 0.84, so it
                // carries on into the next phase.
                tickView.circleSweep = tickView.circleSweepMax * ((interpolatedTime - 0.65f) / 0.19f);
            }

            tickView.invalidate();

        } else if (0.7 < interpolatedTime && 0.84 >= interpolatedTime) {

            tickView.drawCheck = false;
            // The check length shrinks from its maximum over 0.7 to 0.84 and is then held at no
            // less than checkLengthMin.
            tickView.checkLength =
                    tickView.checkLengthMax * (1 - (interpolatedTime - 0.7f) / 0.14f);

            tickView.checkLength =
                    tickView.checkLength < tickView.checkLengthMin ? tickView.checkLengthMin : tickView.checkLength;
            tickView.circleSweep = tickView.circleSweepMax * ((interpolatedTime - 0.65f) / 0.19f);

            tickView.invalidate();

        } else if (0.84 < interpolatedTime && 1f >= interpolatedTime) {

            tickView.drawCheck = false;
            tickView.checkLength = tickView.checkLengthMin + (tickView.checkLengthEnd - tickView.checkLengthMin)
                    * ((interpolatedTime - 0.84f) / 0.16f);
            // In the last phase the length moves from min to end while the sweep moves from max
            // back to end; at 0.92 both are halfway.
            tickView.circleSweep = tickView.circleSweepEnd + (tickView.circleSweepMax - tickView.circleSweepEnd)
                    * (1 - (interpolatedTime - 0.84f) / 0.16f);

            tickView.invalidate();
        }
    }
}
