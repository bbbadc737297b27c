/*
 * Interpolates a PointF along a cubic Bezier curve for a property animator, using two control
 * points fixed at construction together with the animator's start and end values.
 */
package com.hn.oversea.widget.periscope;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔估值器
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

	private PointF pointF1;
	private PointF pointF2;

	public BezierEvaluator(PointF pointF1, PointF pointF2) {
		this.pointF1 = pointF1;
		this.pointF2 = pointF2;
	}

	@Override
	public PointF evaluate(float t, PointF startValue, PointF endValue) {
		// Example: at t = 0.5, timeLeft is 0.5, so the four points are weighted 0.125, 0.375,
		// 0.375 and 0.125.
		float timeLeft = 1.0f - t;
		PointF point = new PointF();

		point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
				+ 3 * timeLeft * timeLeft * t * (pointF1.x)
				+ 3 * timeLeft * t * t * (pointF2.x)
				+ t * t * t * (endValue.x);

		point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
				+ 3 * timeLeft * timeLeft * t * (pointF1.y)
				+ 3 * timeLeft * t * t * (pointF2.y)
				+ t * t * t * (endValue.y);
        /*
        三阶贝塞尔曲线方程：由起点、两个控制点 c1、c2 和终点四个点计算出 t 时刻的 (x,y)。
        t 表示动画进度的占比，t 与位移的关系是非线性的。
        起点和终点固定时，c1、c2 不同就会得到不同的轨迹。
       */
		return point;
	}
}
