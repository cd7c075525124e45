/*
 * Runs forever as a background poller. Once a second it moves the next waiting task from the
 * shared LDownTaskList into the active downloader, but only when DownGameControl allows another
 * task.
 */
package main.box.DownGame;

import main.box.data.DRemberValue;

import app.strings.encoded.EncodedStrings;

class DownTaskLoop implements Runnable {

    final DownGameControl downGameControl;

    DownTaskLoop(DownGameControl downGameControl) {
        this.downGameControl = downGameControl;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // An interrupt is only printed and the loop carries on, so interrupting the thread
                // does not stop it.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (downGameControl.isCanAddTask()) {
                int count = LDownTaskList.getInstance().downTaskList.size();
                if (count != 0) {
                    DWaitDownFileList nextTask = LDownTaskList.getInstance().downNextGame();
                    if (nextTask != null) {
                        DDownFileList task = new DDownFileList(nextTask.guid,
                                nextTask.ver + "", nextTask.title,
                                nextTask.msg, nextTask.UseBitmap(), nextTask.picPath,
                                nextTask.gindex);
                        // The waiting entry is deleted by gindex and ver only after AddDownTask
                        // accepts the converted task, so this loop does not remove a task that was
                        // refused.
                        if (DRemberValue.dService.dwonMulControl.AddDownTask(task, false)) {
                            LDownTaskList.getInstance().deleteTask(
                                    nextTask.gindex, nextTask.ver);
                            try {
                                System.out.println(EncodedStrings.taskAddedMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }


}
