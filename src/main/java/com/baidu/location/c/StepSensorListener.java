/*
 * Feeds sensor events into the detector's shared fields. Accelerometer events store the raw
 * reading, advance the gravity filter and, from the 20th on, switch the coarse motion state.
 * Orientation events fill the azimuth ring and, from the 20th on, update hasAzimuth and the
 * smoothed heading.
 */
package com.baidu.location.c;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class StepSensorListener implements SensorEventListener {
	final StepDetector detector;

	StepSensorListener(StepDetector owner) {
		detector = owner;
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
		case Sensor.TYPE_ACCELEROMETER: {
			float[] values = event.values.clone();
			detector.acceleration = values.clone();

			/**
			 * 去除重力
			 */
			float[] linear = detector.removeGravity(values[0], values[1], values[2]);
			// Counted after removeGravity(), so the filter has already warmed on the first 19
			// events.
			detector.accelCount++;

			// 无足够的数据就返回
			if (detector.accelCount < 20)
				return;

			float[] acc = linear;
			//加速度平方和
			double magnitude2 = acc[0] * acc[0]
					+ acc[1] * acc[1]
					+ acc[2] * acc[2];

			// Hysteresis on squared linear acceleration: above 4 (2 in magnitude) wakes a still
			// state, and below 0.01 (0.1) stills a moving one.
			if (detector.motionState == 0) {
				// 静止时
				if (magnitude2 > 4.0D)
					// 切换为运动
					detector.motionState = 1;
			} else {
				// 运动
				if (magnitude2 < 0.01F)
					// 切换为静止
					detector.motionState = 0;
			}
			break;
		}
		//方向传感器
		case Sensor.TYPE_ORIENTATION: {
			// x:Azimuth，y:水平旋转角，z:垂直旋转角
			float[] values = event.values.clone();
			//周期存入
			detector.azimuthHistory[detector.azimuthIndex] = values[0];
			detector.azimuthIndex += 1;
			//覆盖，新的历史从开头存入
			if (detector.azimuthIndex == detector.azimuthHistorySize)
				detector.azimuthIndex = 0;

			detector.orientCount++;

			if (detector.orientCount < 20)
				return;

			// Rechecked on every event; if all 20 kept azimuths are at or below 1e-7, the
			// orientation sensor is unregistered.
			detector.hasAzimuth = detector.hasAzimuthData();
			//无方位数据时注销方向传感器监听
			if (!detector.hasAzimuth)
				detector.sensorManager.unregisterListener(detector.sensorListener,
						detector.orientSensor);

			// Moves 70% of the way toward the new azimuth along the shorter arc.
			detector.orientation[0] = detector.interpolateAngle(detector.orientation[0],
					values[0], 0.7D);
			detector.orientation[1] = values[1];
			detector.orientation[2] = values[2];
			break;
		}
		default:
			break;
		}
	}

}
