/*
 * Runnable that either restarts the script processor manager or advances it to its next task when
 * executed, depending on the mode fixed at construction.
 */
package app.core;

import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager;

final public class ScriptProcessorRunnable implements Runnable {
	public final ScriptProcessorManager manager;
	final public int mode;

	public ScriptProcessorRunnable(ScriptProcessorManager scriptProcessorManager, int mode) {
		this.manager = scriptProcessorManager;
		this.mode = mode;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		ScriptProcessorManager manager = this.manager;
		// Only mode 0 restarts; every other value calls doNextTask.
		switch (mode) {
			case 0: {
				manager.restart();
				break;
			}
			default: {
				manager.doNextTask();
				break;
			}
		}
	}
}
