/*
 * Hosts the workout screen: it colours the action bar and status bar, keeps the screen on, copies
 * the launch extras into WorkoutCoordinator's shared fields, and then hands itself to the
 * coordinator. The companion's newIntent writes the same three extra keys that onCreate reads, so
 * the keys must change together.
 */
package taldarel.application.workout

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.taldarel.R
import taldarel.coordinators.WorkoutCoordinator
import taldarel.model.ScheduleEvent

class WorkoutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout)

        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorAccent)))
        supportActionBar?.elevation = 0f
        window.statusBarColor = resources.getColor(R.color.colorAccent)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Every create overwrites these fields, and `as?` turns a missing or wrongly typed extra
        // into null.
        WorkoutCoordinator.event = intent.extras?.get("eventData") as? ScheduleEvent
        WorkoutCoordinator.programId = intent.extras?.get("programId") as? Int
        WorkoutCoordinator.workoutId = intent.extras?.get("workoutId") as? Int

        // The fields are set before this call so the coordinator can see them. A null bundle means
        // a fresh launch; a restored one, such as after rotation, goes to update.
        if (savedInstanceState == null) { WorkoutCoordinator.start(this) }
        else { WorkoutCoordinator.update(this) }
    }

    companion object {
        fun newIntent(context: Context, event: ScheduleEvent?, programId: Int?, workoutId: Int?): Intent {
            val intent = Intent(context, WorkoutActivity::class.java)
            intent.putExtra("eventData", event)
            intent.putExtra("programId", programId)
            intent.putExtra("workoutId", workoutId)
            return intent
        }
    }

}
