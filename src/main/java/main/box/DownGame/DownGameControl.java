package main.box.DownGame;

import java.util.ArrayList;
import java.util.List;

import main.box.data.DRemberValue;

/** Runs download tasks, each in its own DownPool; the wait queue's loop starts with the first task. */
public class DownGameControl {

	public static int MaxTask = 2;
	public static int PoolThreads = 3;
	public List dwonList = new ArrayList();
	private Thread loop;

	public boolean isCanAddTask() {
		// At most MaxTask pools run at once; with a full list new tasks are refused.
		return dwonList.size() < MaxTask;
	}

	public synchronized boolean AddDownTask(DDownFileList task, boolean b) {
		// The loop thread starts on the first call, even when that task is refused.
		if (loop == null) {
			loop = new Thread(new DownTaskLoop(this));
			loop.setDaemon(true);
			loop.start();
		}
		if (!isCanAddTask())
			return false;
		task.type = 1;
		DownPool pool = new DownPool(PoolThreads);
		pool.addDownTask(task);
		dwonList.add(pool);
		// A task the service already lists is not added a second time.
		if (!DRemberValue.dService.DownFileList.contains(task))
			DRemberValue.dService.DownFileList.add(task);
		pool.startTask();
		return true;
	}
}
