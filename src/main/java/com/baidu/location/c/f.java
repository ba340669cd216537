package com.baidu.location.c;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class f implements SensorEventListener {
	final e a;

	f(e owner) {
		a = owner;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// 传感器精度改变时调用，此处不处理
	}
	
	//当传感器值改变时调用
	@Override
	public void onSensorChanged(SensorEvent event) {
		//返回触发事件的传感器类型
		switch (event.sensor.getType()) {
		//加速度传感器
		case 1: {
			float[] values = (float[]) event.values.clone();
			a.m = values.clone();

			/**
			 * 去除重力
			 */
			float[] linear = a.a(values[0], values[1], values[2]);
			a.r++;

			// 无足够的数据就返回
			if (a.r < 20)
				return;

			float[] acc = linear;
			//加速度平方和
			double magnitude2 = acc[0] * acc[0]
					+ acc[1] * acc[1]
					+ acc[2] * acc[2];

			if (a.j == 0) {
				// 静止时
				if (magnitude2 > 4.0D)
					// 切换为运动
					a.j = 1;
			} else {
				// 运动
				if (magnitude2 < 0.01F)
					// 切换为静止
					a.j = 0;
			}
			break;
		}
		//方向传感器
		case 3: {
			// x:Azimuth，y:水平旋转角，z:垂直旋转角
			float[] values = (float[]) event.values.clone();
			//周期存入
			a.L[a.K] = values[0];
			a.K += 1;
			//覆盖，新的历史从开头存入
			if (a.K == a.J)
				a.K = 0;

			a.s++;

			if (a.s < 20)
				return;

			a.M = a.f();
			//无方位数据时注销方向传感器监听
			if (!(a.M))
				a.d.unregisterListener(a.b,
						a.h);

			a.n[0] = a.a(a.n[0],
					values[0], 0.7D);
			a.n[1] = values[1];
			a.n[2] = values[2];
			break;
		}
		default:
			break;
		}
		return;
	}

}
