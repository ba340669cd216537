/*
 * Counts steps and estimates each step's length and heading from accelerometer and orientation
 * readings. StepSensorListener writes the latest raw acceleration, a smoothed azimuth and a coarse
 * still/moving state into package-visible fields. After start(), a Timer runs SampleTask every 30
 * ms, and each tick's sample() reads those fields. It feeds a 31-sample variance window and a
 * six-sample peak buffer, and reports each step through OnStepListener. Sensor callbacks and timer
 * ticks run on different threads and share these fields; only motionState is volatile. Only the
 * public getters and flag methods are synchronized.
 */
package com.baidu.location.c;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;

public class StepDetector {

	public interface OnStepListener {
		public void onStep(double scale, double direction);
	}

	/**
	 * 运动状态：0:静止;1:运动，默认为1
	 * 需要先采集20条加速度数据才会输出状态
	 */
	volatile int motionState = 1;

	/**
	 * 采样周期(ms)
	 */
	private final long samplePeriod = 30L;
	Timer timer;

	/**
	 * 状态标志：运动时置为1，调用clearMoveFlag()后清零
	 * 在传感器有足够的数据之前，getMoveFlag()返回1
	 */
	private int moveFlag = 1;

	/**
	 * 重力加速度分解
	 */
	private float[] gravity = new float[3];

	/**
	 * 加速度数据
	 */
	float[] acceleration = { 0, 0, 0 };
	int accelCount;

	/**
	 * 方向数据
	 */
	double[] orientation = { 0, 0, 0 };
	int orientCount;

	/**
	 * 静止检测滑动窗口
	 */
	private int windowSize = 31;
	private double[] window = new double[windowSize];
	private int windowIndex = 0;

	/**
	 * Last six magnitudes for isPeak(); recentIndex is the slot the next value goes to, so the
	 * newest sits just before it.
	 */
	private double[] recent = new double[6];
	private int recentIndex = 0;

	/**
	 * 步伐检测
	 */
	private long lastStepTime = 0;
	private int stepCount = 0;

	/**
	 * 数据交互
	 */
	public SensorEventListener sensorListener;
	SensorManager sensorManager;
	/**
	 * 加速度传感器
	 */
	private Sensor accelSensor;
	/**
	 * 方位传感器
	 */
	Sensor orientSensor;

	private OnStepListener listener;
	private int sensorDelay;
	private boolean started;

	private int samplesSinceStep = 0;
	private double A = 0;
	private double maxMagnitude = 0;
	private double minMagnitude = 100;
	/**
	 * 步长参数
	 */
	private double minStepLength = 0.5;
	private double stepLength = minStepLength;
	private double maxStepLength = 0.85;
	private double stepLengthFactor = 0.42;

	/**
	 * 步伐检测参数:峰值阈值大于1.6
	 */
	private double peakThreshold = 1.6;
	/**
	 * 两步之间的最短间隔(ms)
	 */
	private int minStepInterval = 440;

	private int H = -1;

	private float directionOffset = 0;

	int azimuthHistorySize = 20;
	int azimuthIndex = 0;
	double[] azimuthHistory = new double[azimuthHistorySize];

	/**
	 * Set by the listener once 20 orientation events have arrived; while false, steps are still
	 * counted but onStep is never called.
	 */
	boolean hasAzimuth = false;

	/**
	 * Any exception here is swallowed, leaving sensorManager and the sensors possibly null;
	 * start() skips a null accelerometer, and the listener is always created.
	 */
	private StepDetector(Context context, int sensorDelay) {
		try {
			this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			this.sensorDelay = sensorDelay;
			accelSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			orientSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		} catch (Exception ex) {
		}
		sensorListener = new StepSensorListener(this);
	}

	public StepDetector(Context context, OnStepListener listener) {
		this(context, SensorManager.SENSOR_DELAY_GAME);
		this.listener = listener;
	}

	/**
	 * 角度插值，差值超过±180°时绕回
	 */
	double interpolateAngle(double theta, double gamma, double t) {
		// Takes the short way round: theta 350, gamma 10 and t 0.7 give diff −340, which becomes
		// 20, so the result is 364; sample() later wraps such a value to 4.
		double diff = gamma - theta;
		if (diff < -180)
			diff += 360;
		else if (diff > 180)
			diff -= 360;
		return theta + t * diff;
	}

	/**
	 * 计算方差
	 */
	private double variance(double[] values) {
		double sum = 0;
		int size = values.length;

		for (double i : values)
			sum += i;
		double mean = sum / size;

		double sumOfSquaredDifferences = 0;

		for (double i : values) {
			sumOfSquaredDifferences += (i - mean) * (i - mean);
		}
		return sumOfSquaredDifferences / (size - 1);
	}

	private void addRecent(double value) {
		recent[(this.recentIndex % 6)] = value;
		recentIndex += 1;
		recentIndex %= 6;
	}

	private synchronized void addMoveFlag(int flag) {
		// OR only raises the flag: passing 0 leaves it unchanged, and only clearMoveFlag() lowers
		// it.
		moveFlag |= flag;
	}

	/**
	 * 低通滤波分离重力，返回去除重力后的加速度
	 */
	float[] removeGravity(float x, float y, float z) {
		// Exponential low-pass with factor 0.8. Gravity starts at zero, so after n calls a
		// constant input still keeps 0.8^n of itself in the output, about 0.012 after 20 calls.
		float[] result = new float[3];
		gravity[0] = (0.8F * gravity[0] + 0.19999999F * x);
		gravity[1] = (0.8F * gravity[1] + 0.19999999F * y);
		gravity[2] = (0.8F * gravity[2] + 0.19999999F * z);

		result[0] = (x - gravity[0]);
		result[1] = (y - gravity[1]);
		result[2] = (z - gravity[2]);
		return result;
	}

	/**
	 * 由当前数据和历史数据比较
	 */
	private boolean isPeak(double threshold) {
		boolean ret = false;
		// 倒序
		for (int i = 1; i <= 5; i++) {
			// True when any of the five earlier samples exceeds the newest by more than threshold.
			// With recentIndex 0 the newest is slot 5 and i = 1 reads slot 4; the +12 keeps the
			// index non-negative.
			if (recent[((recentIndex - 1 - i + 6 + 6) % 6)]
					- recent[(recentIndex - 1 + 6) % 6] > threshold) {
				ret = true;
				break;
			}
		}

		return ret;
	}

	/**
	 * 方位角历史中是否有非零数据
	 */
	final boolean hasAzimuthData() {
		boolean ret = false;
		for (int i = 0; i < azimuthHistorySize; i++)
			if (azimuthHistory[i] > 1.0E-07) {
				ret = true;
				break;
			}

		return ret;
	}

	/**
	 * 定时采样：计算运动状态并检测步伐
	 */
	final void sample() {
		// 足够的数据来计算运动状态
		if (accelCount < 20)
			return;
		long now = System.currentTimeMillis();
		// 加速度
		float[] accel = new float[3];
		// out:输出数组 src:原数组 srcPos:原数组开始下标 dst:接收数组 dstPos:接收数组开始下标
		// length:个数
		System.arraycopy(acceleration, 0, accel, 0, 3);

		// 方向
		double[] orient = new double[3];
		System.arraycopy(orientation, 0, orient, 0, 3);

		// Norm of the raw reading with gravity included, since the listener stores values before
		// removeGravity(); at rest it is about 9.8.
		double verticalAcceleration = Math
				.sqrt(accel[0] * accel[0] + accel[1] * accel[1] + accel[2]
						* accel[2]);

		// 滑动窗口采样，用于计算方差
		window[windowIndex] = verticalAcceleration;
		addRecent(verticalAcceleration);

		samplesSinceStep++;
		// 最大值，最小值
		if (verticalAcceleration > maxMagnitude) {
			maxMagnitude = verticalAcceleration;
		} else if (verticalAcceleration < minMagnitude) {
			minMagnitude = verticalAcceleration;
		}

		// 静止检测
		windowIndex += 1;
		if (windowIndex == windowSize) {
			windowIndex = 0;

			double move = variance(window);
			// Staying still needs the listener to have already set state 0 and a variance under
			// 0.3; any other case forces state 1 and raises the flag.
			if (motionState == 0 && move < 0.3) {
				// still
				addMoveFlag(0);
				motionState = 0;
			} else {
				// move
				addMoveFlag(1);
				motionState = 1;
			}
		}

		// 步伐检测
		if (((now - lastStepTime) > minStepInterval)
				&& isPeak(peakThreshold)) {
			stepCount += 1;

			lastStepTime = now;

			double direction = orient[0];

			// 平均值
			if (samplesSinceStep < 200 / 5.0 && samplesSinceStep > 0) {
				// 200 / 5.0 is 40 ticks, about 1.2 s. Within that span the length is 0.42 times
				// the fourth root of the magnitude span: span 16 gives 0.84, and span 1 gives
				// 0.42, raised to 0.5. Slower steps get 0.5.
				double magDiff = maxMagnitude - minMagnitude;
				stepLength = (stepLengthFactor * Math.sqrt(Math.sqrt(magDiff)));
				if (stepLength > maxStepLength)
					stepLength = maxStepLength;
				else if (stepLength < minStepLength)
					stepLength = minStepLength;
			} else {
				stepLength = minStepLength;
			}

			double adjustedValue = direction + directionOffset;
			// Wraps into 0–360: 364 becomes 4, −10 becomes 350, and exactly 360 is kept.
			if (adjustedValue > 360)
				adjustedValue -= 360;
			if (adjustedValue < 0)
				adjustedValue += 360;

			samplesSinceStep = 1;
			maxMagnitude = verticalAcceleration;
			minMagnitude = verticalAcceleration;

			if (hasAzimuth) {
				listener.onStep(stepLength, adjustedValue);
			}
		}

	}

	public void start() {
		// 启用加速度传感器，开始监视步伐
		if (!started) {

			if (accelSensor != null) {
				try {
					sensorManager.registerListener(
							sensorListener, accelSensor, sensorDelay);
				} catch (Exception ex) {
				}
				timer = new Timer("UpdateData", false);
				// First tick after 500 ms, then every 30 ms; the non-daemon timer thread lives
				// until stop().
				timer.schedule(new SampleTask(this), 500L, samplePeriod);
				started = true;
			}
			// 开始获取方向
			if (orientSensor != null)
				try {
					sensorManager.registerListener(sensorListener,
							orientSensor, sensorDelay);
				} catch (Exception ex) {
				}
		}
	}

	public void stop() {
		// 注销事件监听
		if (started) {
			try {
				sensorManager.unregisterListener(sensorListener);
			} catch (Exception ex) {
			}
			// cancel() ends future ticks, purge() drops the cancelled task, and nulling lets a
			// later start() build a new Timer.
			timer.cancel();
			timer.purge();
			timer = null;
			started = false;
		}
	}

	/**
	 * 返回“运动”状态
	 * 
	 * @return 不确定返回1
	 */
	public synchronized int getMoveFlag() {
		if (accelCount < 20)
			return 1;

		return moveFlag;
	}

	/**
	 * 返回步数
	 * 
	 * @return 不确定返回-1
	 */
	public synchronized int getStepCount() {
		// −1 means no count yet; after that, stepCount only grows and is never reset.
		if (accelCount < 20)
			return -1;
		else
			return stepCount;
	}

	/**
	 * 清除状态标志
	 */
	public synchronized void clearMoveFlag() {
		moveFlag = 0;
	}

}
