package com.baidu.location.c;

import java.util.TimerTask;

// 定时采样任务
class g extends TimerTask {
	final e detector;

	g(e owner) {
		detector = owner;
	}

	@Override
	public void run() {
		detector.sample();
	}
}
