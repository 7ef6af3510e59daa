/*
 * Runs posted tasks one at a time on a single worker thread that exists only while tasks are
 * pending. postTask counts the task and lazily creates the executor under the class lock. Each
 * task's wrapper decrements the count when the task is done. When the count reaches zero, the
 * wrapper shuts the executor down and clears both it and instance, so the next post starts a new
 * thread.
 */
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * EventThread是一个生命周期很短的的消息线程,
 * 线程任务结束时,就会消亡.
 */
public final class EventThread extends Thread {

	public static final Logger log = Logger.getLogger(EventThread.class.getName());

	public static EventThread instance;

	public static ExecutorService executor;

	public static final ThreadFactory threadFactory = new ThreadFactory() {

		@Override
		public final Thread newThread(Runnable r) {

			instance = new EventThread(r);
			instance.setName("EventThread");
			instance.setDaemon(Thread.currentThread().isDaemon());
			return instance;

		}
	};

	public static int pendingCount = 0;

	public EventThread(Runnable r) {

		super(r);

	}

	public static void runOnEventThread(Runnable task) {

		// A task that is already on the worker runs inline and does not touch pendingCount.
		boolean isEventThread = Thread.currentThread() == instance;

		if (isEventThread) {

			task.run();

		} else {

			postTask(task);

		}

	}

	public static void postTask(final Runnable task) {

		Executor executor;

		synchronized (EventThread.class) {

			// The task is counted before it is submitted. A task that finishes meanwhile therefore
			// cannot see zero and shut down the executor this task is about to use.
			pendingCount++;

			if (EventThread.executor == null) {

				// 通过这个构造函数，可以实现，当线程任务执行完毕后，线程消亡，再次获取executor时，才会重新获取线程实例...
				EventThread.executor = Executors.newSingleThreadExecutor(threadFactory);

			}

			executor = EventThread.executor;
		}

		executor.execute(new Runnable() {
			@Override
			public final void run() {

				try {

					task.run();

				} catch (Throwable th) {

					log.log(Level.SEVERE, "Task threw exception", th);

					throw th;

				} finally {

					// 无论是否在跑一些线程，都需要手动减减...
					synchronized (EventThread.class) {

						if (--pendingCount == 0) {

							EventThread.executor.shutdown();
							EventThread.executor = null;
							instance = null;

						}

					}

				}

			}
		});

	}

}
