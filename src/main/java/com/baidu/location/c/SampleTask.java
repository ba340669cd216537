/*
 * Timer task; each tick runs the owning detector's sample() pass.
 */
package com.baidu.location.c;

import java.util.TimerTask;

// 定时采样任务
class SampleTask extends TimerTask {
	final StepDetector detector;

	SampleTask(StepDetector owner) {
		detector = owner;
	}

	@Override
	public void run() {
		detector.sample();
	}
}
