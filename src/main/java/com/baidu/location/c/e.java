package com.baidu.location.c;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;

public class e {

	public interface a {
		public void a(double scale, double direction);
	}

	/**
	 * 运动状态：0:静止;1:运动，默认为1
	 * 需要先采集20条加速度数据才会输出状态
	 */
	volatile int j = 1;

	/**
	 * 采样周期(ms)
	 */
	private final long i = 30L;
	Timer a;

	/**
	 * 状态标志：运动时置为1，调用e()后清零
	 * 在传感器有足够的数据之前，c()返回1
	 */
	private int k = 1;

	/**
	 * 重力加速度分解
	 */
	private float[] l = new float[3];

	/**
	 * 加速度数据
	 */
	float[] m = { 0, 0, 0 };
	int r;

	/**
	 * 方向数据
	 */
	double[] n = { 0, 0, 0 };
	int s;

	/**
	 * 静止检测滑动窗口
	 */
	private int o = 31;
	private double[] p = new double[o];
	private int q = 0;

	private double[] t = new double[6];
	private int u = 0;

	/**
	 * 步伐检测
	 */
	private long x = 0;
	private int y = 0;

	/**
	 * 数据交互
	 */
	public SensorEventListener b;
	SensorManager d;
	/**
	 * 加速度传感器
	 */
	private Sensor g;
	/**
	 * 方位传感器
	 */
	Sensor h;

	private a c;
	private int f;
	private boolean e;

	private int z = 0;
	private double A = 0;
	private double B = 0;
	private double C = 100;
	/**
	 * 步长参数
	 */
	private double D = 0.5;
	private double E = D;
	private double F = 0.85;
	private double G = 0.42;

	/**
	 * 步伐检测参数:峰值阈值大于1.6
	 */
	private double v = 1.6;
	/**
	 * 两步之间的最短间隔(ms)
	 */
	private int w = 440;

	private int H = -1;

	private float I = 0;

	int J = 20;
	int K = 0;
	double[] L = new double[J];

	boolean M = false;

	private e(Context context, int sensorDelay) {
		try {
			this.d = ((SensorManager) context.getSystemService("sensor"));
			this.f = sensorDelay;
			g = this.d.getDefaultSensor(1);
			h = this.d.getDefaultSensor(3);
		} catch (Exception ex) {
		}
		b = new f(this);
	}

	public e(Context context, a listener) {
		this(context, SensorManager.SENSOR_DELAY_GAME);
		this.c = listener;
	}

	/**
	 * 角度插值，差值超过±180°时绕回
	 */
	double a(double theta, double gamma, double t) {
		double ret;
		double diff = gamma - theta;
		if (diff < -180)
			diff += 360;
		else if (diff > 180)
			diff -= 360;
		ret = theta + t * (diff);
		return ret;
	}

	/**
	 * 计算方差
	 */
	private double a(double[] values) {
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

	private void a(double value) {
		t[(this.u % 6)] = value;
		u += 1;
		u %= 6;
	}

	private synchronized void a(int flag) {
		k |= flag;
	}

	/**
	 * 低通滤波分离重力，返回去除重力后的加速度
	 */
	float[] a(float x, float y, float z) {
		float[] result = new float[3];
		l[0] = (0.8F * l[0] + 0.19999999F * x);
		l[1] = (0.8F * l[1] + 0.19999999F * y);
		l[2] = (0.8F * l[2] + 0.19999999F * z);

		result[0] = (x - l[0]);
		result[1] = (y - l[1]);
		result[2] = (z - l[2]);
		return result;
	}

	/**
	 * 由当前数据和历史数据比较
	 */
	private boolean b(double threshold) {
		boolean ret = false;
		// 倒序
		for (int i = 1; i <= 5; i++) {
			if (t[((u - 1 - i + 6 + 6) % 6)]
					- t[(u - 1 + 6) % 6] > threshold) {
				ret = true;
				break;
			}
		}

		return ret;
	}

	/**
	 * 方位角历史中是否有非零数据
	 */
	final boolean f() {
		boolean ret = false;
		for (int i = 0; i < J; i++)
			if (L[i] > 1.0E-07) {
				ret = true;
				break;
			}

		return ret;
	}

	/**
	 * 定时采样：计算运动状态并检测步伐
	 */
	final void g() {
		// 足够的数据来计算运动状态
		if (r < 20)
			return;
		long now = System.currentTimeMillis();
		// 加速度
		float[] accel = new float[3];
		// out:输出数组 src:原数组 srcPos:原数组开始下标 dst:接收数组 dstPos:接收数组开始下标
		// length:个数
		System.arraycopy(m, 0, accel, 0, 3);

		// 方向
		double[] orient = new double[3];
		System.arraycopy(n, 0, orient, 0, 3);

		double verticalAcceleration = Math
				.sqrt(accel[0] * accel[0] + accel[1] * accel[1] + accel[2]
						* accel[2]);

		// 滑动窗口采样，用于计算方差
		p[q] = verticalAcceleration;
		a(verticalAcceleration);

		z++;
		// 最大值，最小值
		if (verticalAcceleration > B) {
			B = verticalAcceleration;
		} else if (verticalAcceleration < C) {
			C = verticalAcceleration;
		}

		// 静止检测
		q += 1;
		if (q == o) {
			q = 0;

			double move = a(p);
			if (j == 0 && move < 0.3) {
				// still
				a(0);
				j = 0;
			} else {
				// move
				a(1);
				j = 1;
			}
		}

		// 步伐检测
		if (((now - x) > w)
				&& b(v)) {
			y += 1;

			x = now;

			double direction = orient[0];

			// 平均值
			if (z < 200 / 5.0 && z > 0) {
				double magDiff = B - C;
				E = (G * Math.sqrt(Math.sqrt(magDiff)));
				if (E > F)
					E = F;
				else if (E < D)
					E = D;
			} else {
				E = D;
			}

			double adjustedValue = direction + I;
			if (adjustedValue > 360)
				adjustedValue -= 360;
			if (adjustedValue < 0)
				adjustedValue += 360;

			z = 1;
			B = verticalAcceleration;
			C = verticalAcceleration;

			if (M) {
				c.a(E, adjustedValue);
			}
		}

	}

	public void a() {
		// 启用加速度传感器，开始监视步伐
		if (!e) {

			if (g != null) {
				try {
					d.registerListener(
							b, g, f);
				} catch (Exception ex) {
				}
				a = new Timer("UpdateData", false);
				g task = new g(this);
				a.schedule(task, 500L, i);
				e = true;
			}
			// 开始获取方向
			if (h != null)
				try {
					d.registerListener(b,
							h, f);
				} catch (Exception ex) {
				}
		}
		return;
	}

	public void b() {
		// 注销事件监听
		if (e) {
			try {
				d.unregisterListener(b);
			} catch (Exception ex) {
			}
			a.cancel();
			a.purge();
			a = null;
			e = false;
		}
		return;
	}

	/**
	 * 返回“运动”状态
	 * 
	 * @return 不确定返回1
	 */
	public synchronized int c() {
		if (r < 20)
			return 1;

		return k;
	}

	/**
	 * 返回步数
	 * 
	 * @return 不确定返回-1
	 */
	public synchronized int d() {
		if (r < 20)
			return -1;
		else
			return y;
	}

	/**
	 * 清除状态标志
	 */
	public synchronized void e() {
		k = 0;
	}

}
