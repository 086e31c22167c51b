package threads

@Suppress("unused")
abstract class ThreadStarter {
	companion object {
		/**
		 * Start a new thread with block and return the Thread instance.
		 * Some useful thread parameters can be specified.
		 */
		fun startThread(
				start: Boolean = true,
				daemon: Boolean = false,
				loader: ClassLoader? = null,
				name: String? = null,
				priority: Int = -1,
				block: () -> Unit): Thread {

			// block runs on the new thread, not the caller's.
			val thread = object : Thread() {
				override fun run() {
					block()
				}
			}

			if (daemon) {
				thread.isDaemon = true
			}

			// Values of 0 or below keep the inherited priority; values above MAX_PRIORITY make
			// Thread throw.
			if (priority > 0) {
				thread.priority = priority
			}

			if (name != null) {
				thread.name = name
			}

			if (loader != null) {
				thread.contextClassLoader = loader
			}

			// With start false the caller must start the thread; daemon must be set before
			// starting.
			if (start) {
				thread.start()
			}

			return thread
		}
	}
}
