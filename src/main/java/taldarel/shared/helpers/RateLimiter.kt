package taldarel.shared.helpers

import android.os.SystemClock
import androidx.collection.ArrayMap
import java.util.concurrent.TimeUnit

/**
 * A class that can prevent repeating an operation for the same key again and again until a timeout
 * happens.
 */
object RateLimiter {
    // keys to the last fetched timestamp
    private val timestamps = ArrayMap<String, Long>()

    /**
     * Thread safe. Returns true if we should run the operation, false if it is not time yet.
     *
     * @param key      The key that identifies the task
     * @param timeout  The minimum timeout in minutes between two consecutive runs of the task
     *
     * @return         Returns true if we should run the operation, false if it is not time yet.
     */
    @Synchronized
    fun shouldFetch(key: String, timeout: Int = 2): Boolean {
        // With the default of 2 this is 120000 ms.
        val timeoutLong = TimeUnit.MINUTES.toMillis(timeout.toLong())
        val lastFetched = timestamps.get(key)
        val now = now()

        // first time
        if (lastFetched == null) {
            // The first call for a key always runs and starts its window.
            timestamps.put(key, now)
            return true
        }

        // If more minutes than the timeout value elapsed, allows update
        if (now - lastFetched > timeoutLong) {
            timestamps.put(key, now)
            return true
        }

        return false
    }

    private fun now(): Long {
        // Uptime stops during deep sleep, so time asleep does not count toward the timeout.
        return SystemClock.uptimeMillis()
    }

    /**
     * Removes the key's timestamp so that it can be fetched immediately.
     *
     * @param key  Key that identifies the task
     */
    @Synchronized
    fun reset(key: String) {
        timestamps.remove(key)
    }

    @Synchronized
    fun resetAll() {
        timestamps.clear()
    }
}
