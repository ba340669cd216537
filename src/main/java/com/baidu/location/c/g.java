package com.baidu.location.c;

import java.util.TimerTask;

// 定时采样任务
class g extends TimerTask {
	final e a;

	g(e owner) {
		a = owner;
	}

	@Override
	public void run() {
		a.g();
	}
}
