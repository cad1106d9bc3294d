/*
 * Maps this app's 42 data-bound layouts to their binding classes, so that a root view inflated
 * from one of them can be wrapped in the matching binding object. A resource layout id is first
 * turned into a small dense number by INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case,
 * which checks the root view's tag against the one tag string it accepts before it builds the
 * binding. getLayoutId works the other way, from a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a small integer id into a bindable property
 * name through InnerBrLookup. Every table is filled in a static initializer and only read
 * afterwards, and collectDependencies hands back two further mappers from library packages.
 */
package com.taldarel.ptd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.databinding.FragmentAdherenceChartBindingImpl;
import com.taldarel.ptd.databinding.FragmentAppFeedbackBindingImpl;
import com.taldarel.ptd.databinding.FragmentAppRatingBindingImpl;
import com.taldarel.ptd.databinding.FragmentClientSelectBindingImpl;
import com.taldarel.ptd.databinding.FragmentCoachingMenuBindingImpl;
import com.taldarel.ptd.databinding.FragmentDashboardBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryAddMealBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryDrinksBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryEditMealBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryItemSearchBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryMealsBindingImpl;
import com.taldarel.ptd.databinding.FragmentForgotPasswordBindingImpl;
import com.taldarel.ptd.databinding.FragmentGuidesFileListBindingImpl;
import com.taldarel.ptd.databinding.FragmentGuidesMenuBindingImpl;
import com.taldarel.ptd.databinding.FragmentHabitScheduleBindingImpl;
import com.taldarel.ptd.databinding.FragmentMessengerChannelsBindingImpl;
import com.taldarel.ptd.databinding.FragmentMessengerChatBindingImpl;
import com.taldarel.ptd.databinding.FragmentMyFitnessPalBindingImpl;
import com.taldarel.ptd.databinding.FragmentProgramBindingImpl;
import com.taldarel.ptd.databinding.FragmentProgramsBindingImpl;
import com.taldarel.ptd.databinding.FragmentProgressPhotoAddBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultTrackingAddResultBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultTrackingDetailBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultTrackingEditResultBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultTrackingResultsBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultsTrackingListBindingImpl;
import com.taldarel.ptd.databinding.FragmentScheduleBindingImpl;
import com.taldarel.ptd.databinding.FragmentScheduleDayBindingImpl;
import com.taldarel.ptd.databinding.FragmentScheduleWeekBindingImpl;
import com.taldarel.ptd.databinding.FragmentTrainerDashboardBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutLandingBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutResultAddBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutResultEditBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutResultsBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutResultsDetailBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutTimerBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutTimerIntervalsBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutTimerStopwatchBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutTimerTimerBindingImpl;
import com.taldarel.ptd.databinding.ListCellFoodDiaryItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance state, so any number of instances behave the same. Adding a layout
 * means keeping four places in step: a new LAYOUT_ constant, its entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, its case in the single-view getDataBinder, and its tag in
 * InnerLayoutIdLookup.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * The internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder reads 0 as "not one of this mapper's layouts". Each constant must stay
   * unique and positive.
   */
  private static final int LAYOUT_FRAGMENTADHERENCECHART = 1;

  private static final int LAYOUT_FRAGMENTAPPFEEDBACK = 2;

  private static final int LAYOUT_FRAGMENTAPPRATING = 3;

  private static final int LAYOUT_FRAGMENTCLIENTSELECT = 4;

  private static final int LAYOUT_FRAGMENTCOACHINGMENU = 5;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 6;

  private static final int LAYOUT_FRAGMENTFOODDIARY = 7;

  private static final int LAYOUT_FRAGMENTFOODDIARYADDMEAL = 8;

  private static final int LAYOUT_FRAGMENTFOODDIARYDRINKS = 9;

  private static final int LAYOUT_FRAGMENTFOODDIARYEDITMEAL = 10;

  private static final int LAYOUT_FRAGMENTFOODDIARYITEMSEARCH = 11;

  private static final int LAYOUT_FRAGMENTFOODDIARYMEALS = 12;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 13;

  private static final int LAYOUT_FRAGMENTGUIDESFILELIST = 14;

  private static final int LAYOUT_FRAGMENTGUIDESMENU = 15;

  private static final int LAYOUT_FRAGMENTHABITSCHEDULE = 16;

  private static final int LAYOUT_FRAGMENTMESSENGERCHANNELS = 17;

  private static final int LAYOUT_FRAGMENTMESSENGERCHAT = 18;

  private static final int LAYOUT_FRAGMENTMYFITNESSPAL = 19;

  /**
   * This constant and the next one belong to two different layouts, fragment_program and
   * fragment_programs, which differ only by the trailing s. Each has its own binding class and its
   * own tag.
   */
  private static final int LAYOUT_FRAGMENTPROGRAM = 20;

  private static final int LAYOUT_FRAGMENTPROGRAMS = 21;

  private static final int LAYOUT_FRAGMENTPROGRESSPHOTOADD = 22;

  private static final int LAYOUT_FRAGMENTRESULTTRACKINGADDRESULT = 23;

  private static final int LAYOUT_FRAGMENTRESULTTRACKINGDETAIL = 24;

  private static final int LAYOUT_FRAGMENTRESULTTRACKINGEDITRESULT = 25;

  private static final int LAYOUT_FRAGMENTRESULTTRACKINGRESULTS = 26;

  /**
   * Note "RESULTS" here against "RESULT" in the four constants above it. This is a separate
   * layout, fragment_results_tracking_list, with its own binding class and its own tag string.
   */
  private static final int LAYOUT_FRAGMENTRESULTSTRACKINGLIST = 27;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 28;

  private static final int LAYOUT_FRAGMENTSCHEDULEDAY = 29;

  private static final int LAYOUT_FRAGMENTSCHEDULEWEEK = 30;

  private static final int LAYOUT_FRAGMENTTRAINERDASHBOARD = 31;

  private static final int LAYOUT_FRAGMENTWORKOUT = 32;

  private static final int LAYOUT_FRAGMENTWORKOUTLANDING = 33;

  private static final int LAYOUT_FRAGMENTWORKOUTRESULTADD = 34;

  private static final int LAYOUT_FRAGMENTWORKOUTRESULTEDIT = 35;

  private static final int LAYOUT_FRAGMENTWORKOUTRESULTS = 36;

  private static final int LAYOUT_FRAGMENTWORKOUTRESULTSDETAIL = 37;

  private static final int LAYOUT_FRAGMENTWORKOUTTIMER = 38;

  private static final int LAYOUT_FRAGMENTWORKOUTTIMERINTERVALS = 39;

  private static final int LAYOUT_FRAGMENTWORKOUTTIMERSTOPWATCH = 40;

  private static final int LAYOUT_FRAGMENTWORKOUTTIMERTIMER = 41;

  /**
   * This is the highest internal number, and it equals the count of layouts. That count, 42, is
   * also the starting capacity given to both lookup tables, so a new layout should be numbered 43
   * and both capacities raised with it.
   */
  private static final int LAYOUT_LISTCELLFOODDIARYITEM = 42;

  /**
   * The keys are R.layout resource ids, which are large and sparse, and the values are the dense
   * 1..42 numbers above. A SparseIntArray keeps them as sorted primitive pairs, so each get is a
   * binary search with no boxing. The capacity of 42 holds every entry without the array growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // The order of these puts does not matter, because SparseIntArray keeps its keys sorted. If
    // two puts used the same resource id, the later one would silently replace the earlier.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_adherence_chart, LAYOUT_FRAGMENTADHERENCECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_app_feedback, LAYOUT_FRAGMENTAPPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_app_rating, LAYOUT_FRAGMENTAPPRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_client_select, LAYOUT_FRAGMENTCLIENTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_coaching_menu, LAYOUT_FRAGMENTCOACHINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_food_diary, LAYOUT_FRAGMENTFOODDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_food_diary_add_meal, LAYOUT_FRAGMENTFOODDIARYADDMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_food_diary_drinks, LAYOUT_FRAGMENTFOODDIARYDRINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_food_diary_edit_meal, LAYOUT_FRAGMENTFOODDIARYEDITMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_food_diary_item_search, LAYOUT_FRAGMENTFOODDIARYITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_food_diary_meals, LAYOUT_FRAGMENTFOODDIARYMEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_guides_file_list, LAYOUT_FRAGMENTGUIDESFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_guides_menu, LAYOUT_FRAGMENTGUIDESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_habit_schedule, LAYOUT_FRAGMENTHABITSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_messenger_channels, LAYOUT_FRAGMENTMESSENGERCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_messenger_chat, LAYOUT_FRAGMENTMESSENGERCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_my_fitness_pal, LAYOUT_FRAGMENTMYFITNESSPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_program, LAYOUT_FRAGMENTPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_programs, LAYOUT_FRAGMENTPROGRAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_progress_photo_add, LAYOUT_FRAGMENTPROGRESSPHOTOADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_result_tracking_add_result, LAYOUT_FRAGMENTRESULTTRACKINGADDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_result_tracking_detail, LAYOUT_FRAGMENTRESULTTRACKINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_result_tracking_edit_result, LAYOUT_FRAGMENTRESULTTRACKINGEDITRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_result_tracking_results, LAYOUT_FRAGMENTRESULTTRACKINGRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_results_tracking_list, LAYOUT_FRAGMENTRESULTSTRACKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_schedule_day, LAYOUT_FRAGMENTSCHEDULEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_schedule_week, LAYOUT_FRAGMENTSCHEDULEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_trainer_dashboard, LAYOUT_FRAGMENTTRAINERDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout, LAYOUT_FRAGMENTWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_landing, LAYOUT_FRAGMENTWORKOUTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_result_add, LAYOUT_FRAGMENTWORKOUTRESULTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_result_edit, LAYOUT_FRAGMENTWORKOUTRESULTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_results, LAYOUT_FRAGMENTWORKOUTRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_results_detail, LAYOUT_FRAGMENTWORKOUTRESULTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_timer, LAYOUT_FRAGMENTWORKOUTTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_timer_intervals, LAYOUT_FRAGMENTWORKOUTTIMERINTERVALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_timer_stopwatch, LAYOUT_FRAGMENTWORKOUTTIMERSTOPWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.fragment_workout_timer_timer, LAYOUT_FRAGMENTWORKOUTTIMERTIMER);
    // Last of the 42 entries. A layout that is missing here is never reached in the switch, even
    // if it has a case there, because the lookup returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldarel.ptd.R.layout.list_cell_food_diary_item, LAYOUT_LISTCELLFOODDIARYITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. The caller passes the resource layout
   * id and the inflated root. Example: R.layout.fragment_dashboard maps to 6, case 6 checks that
   * the tag equals "layout/fragment_dashboard_0", and it returns a new
   * FragmentDashboardBindingImpl that wraps the view. The component argument is passed unchanged
   * to the binding's constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table gives 0 here, which skips all the checks below and
    // falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check runs only for layouts this mapper knows. An untagged view from some other
    // layout still gets null rather than an exception.
    if(localizedLayoutId > 0) {
      // The root view's tag is what proves which layout the view was inflated from. getTag returns
      // null when no tag was set, which is rejected at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with exactly one string, then either build
      // that layout's binding or throw. No case falls through to the next, because each one ends
      // in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADHERENCECHART: {
          // Calling equals on the literal works for a tag of any type. A tag that is not a String,
          // or a String with a different suffix or name, compares false and leads to the throw
          // below.
          if ("layout/fragment_adherence_chart_0".equals(tag)) {
            return new FragmentAdherenceChartBindingImpl(component, view);
          }
          // The message includes the tag it received, so a mismatch shows which layout the view
          // actually carries. This throw is reached only when the resource id was known but the
          // tag belongs to something else.
          throw new IllegalArgumentException("The tag for fragment_adherence_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPFEEDBACK: {
          if ("layout/fragment_app_feedback_0".equals(tag)) {
            return new FragmentAppFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPRATING: {
          if ("layout/fragment_app_rating_0".equals(tag)) {
            return new FragmentAppRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTSELECT: {
          if ("layout/fragment_client_select_0".equals(tag)) {
            return new FragmentClientSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOACHINGMENU: {
          if ("layout/fragment_coaching_menu_0".equals(tag)) {
            return new FragmentCoachingMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coaching_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARY: {
          if ("layout/fragment_food_diary_0".equals(tag)) {
            return new FragmentFoodDiaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYADDMEAL: {
          if ("layout/fragment_food_diary_add_meal_0".equals(tag)) {
            return new FragmentFoodDiaryAddMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_add_meal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYDRINKS: {
          if ("layout/fragment_food_diary_drinks_0".equals(tag)) {
            return new FragmentFoodDiaryDrinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_drinks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYEDITMEAL: {
          if ("layout/fragment_food_diary_edit_meal_0".equals(tag)) {
            return new FragmentFoodDiaryEditMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_edit_meal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYITEMSEARCH: {
          if ("layout/fragment_food_diary_item_search_0".equals(tag)) {
            return new FragmentFoodDiaryItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYMEALS: {
          if ("layout/fragment_food_diary_meals_0".equals(tag)) {
            return new FragmentFoodDiaryMealsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_meals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDESFILELIST: {
          if ("layout/fragment_guides_file_list_0".equals(tag)) {
            return new FragmentGuidesFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guides_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDESMENU: {
          if ("layout/fragment_guides_menu_0".equals(tag)) {
            return new FragmentGuidesMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guides_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHABITSCHEDULE: {
          if ("layout/fragment_habit_schedule_0".equals(tag)) {
            return new FragmentHabitScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_habit_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSENGERCHANNELS: {
          if ("layout/fragment_messenger_channels_0".equals(tag)) {
            return new FragmentMessengerChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messenger_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSENGERCHAT: {
          if ("layout/fragment_messenger_chat_0".equals(tag)) {
            return new FragmentMessengerChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messenger_chat is invalid. Received: " + tag);
        }
        // Built the same way as every other case. The tag string must match the one stored for
        // this layout in InnerLayoutIdLookup, or getLayoutId and this method would disagree about
        // the layout.
        case  LAYOUT_FRAGMENTMYFITNESSPAL: {
          if ("layout/fragment_my_fitness_pal_0".equals(tag)) {
            return new FragmentMyFitnessPalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_fitness_pal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAM: {
          if ("layout/fragment_program_0".equals(tag)) {
            return new FragmentProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAMS: {
          if ("layout/fragment_programs_0".equals(tag)) {
            return new FragmentProgramsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_programs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESSPHOTOADD: {
          if ("layout/fragment_progress_photo_add_0".equals(tag)) {
            return new FragmentProgressPhotoAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_photo_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTTRACKINGADDRESULT: {
          if ("layout/fragment_result_tracking_add_result_0".equals(tag)) {
            return new FragmentResultTrackingAddResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result_tracking_add_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTTRACKINGDETAIL: {
          if ("layout/fragment_result_tracking_detail_0".equals(tag)) {
            return new FragmentResultTrackingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result_tracking_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTTRACKINGEDITRESULT: {
          if ("layout/fragment_result_tracking_edit_result_0".equals(tag)) {
            return new FragmentResultTrackingEditResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result_tracking_edit_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTTRACKINGRESULTS: {
          if ("layout/fragment_result_tracking_results_0".equals(tag)) {
            return new FragmentResultTrackingResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result_tracking_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTSTRACKINGLIST: {
          if ("layout/fragment_results_tracking_list_0".equals(tag)) {
            return new FragmentResultsTrackingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_results_tracking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEDAY: {
          if ("layout/fragment_schedule_day_0".equals(tag)) {
            return new FragmentScheduleDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEWEEK: {
          if ("layout/fragment_schedule_week_0".equals(tag)) {
            return new FragmentScheduleWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINERDASHBOARD: {
          if ("layout/fragment_trainer_dashboard_0".equals(tag)) {
            return new FragmentTrainerDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trainer_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUT: {
          if ("layout/fragment_workout_0".equals(tag)) {
            return new FragmentWorkoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTLANDING: {
          if ("layout/fragment_workout_landing_0".equals(tag)) {
            return new FragmentWorkoutLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTRESULTADD: {
          if ("layout/fragment_workout_result_add_0".equals(tag)) {
            return new FragmentWorkoutResultAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_result_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTRESULTEDIT: {
          if ("layout/fragment_workout_result_edit_0".equals(tag)) {
            return new FragmentWorkoutResultEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_result_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTRESULTS: {
          if ("layout/fragment_workout_results_0".equals(tag)) {
            return new FragmentWorkoutResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTRESULTSDETAIL: {
          if ("layout/fragment_workout_results_detail_0".equals(tag)) {
            return new FragmentWorkoutResultsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_results_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTTIMER: {
          if ("layout/fragment_workout_timer_0".equals(tag)) {
            return new FragmentWorkoutTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTTIMERINTERVALS: {
          if ("layout/fragment_workout_timer_intervals_0".equals(tag)) {
            return new FragmentWorkoutTimerIntervalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_timer_intervals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTTIMERSTOPWATCH: {
          if ("layout/fragment_workout_timer_stopwatch_0".equals(tag)) {
            return new FragmentWorkoutTimerStopwatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_timer_stopwatch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTTIMERTIMER: {
          if ("layout/fragment_workout_timer_timer_0".equals(tag)) {
            return new FragmentWorkoutTimerTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_timer_timer is invalid. Received: " + tag);
        }
        // This is the only layout here whose name starts with list_cell rather than fragment. It
        // goes through the same tag check, so a recycled row view must still carry its own root
        // tag.
        case  LAYOUT_LISTCELLFOODDIARYITEM: {
          if ("layout/list_cell_food_diary_item_0".equals(tag)) {
            return new ListCellFoodDiaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_cell_food_diary_item is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the given layout id. It is
    // returned only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known id either
    // returns a binding or throws above.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. Only the first view's tag is checked, and
   * none of the 42 layouts here is built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched, which would otherwise throw a
    // NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same lookup as the single-view method, so an unknown layout id skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. A missing tag on any later element in the array is not
      // detected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw. A known layout whose first view is tagged still
    // gets null, because no multi-root binding is built here. An untagged first view of a known
    // layout throws a RuntimeException instead.
    return null;
  }

  /**
   * Turns a root tag string back into its R.layout resource id, the reverse of the tag check in
   * getDataBinder. It returns 0 when the tag is not recognised.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null check comes first, because a HashMap does accept null as a key, and a null tag should
    // give 0 here without any lookup.
    if (tag == null) {
      return 0;
    }
    // The lookup matches exact strings only. "layout/fragment_workout_0" returns
    // R.layout.fragment_workout, while "layout/fragment_workout_1" or "fragment_workout_0" gives
    // null and so 0. The ternary unboxes only a non-null Integer, which avoids a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small integer id into the name of a bindable property. An id that is not among the
   * three stored entries returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: localId 2 returns "viewModel", 1 returns "timerViewModel", and 3 or -1 returns
    // null. The first use of InnerBrLookup here loads its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of two mapper instances on every call, each created fresh, so no instance
   * is shared between callers. The order of the list is the order of the adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.github.glailton.expandabletextview.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: the JVM runs its static initializer only when sKeys is first read, so the
   * table is built on the first convertBrIdToString call and not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the integer ids 0..2 and values are the property names. The capacity of 3 fits
     * every entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all". The other ids each name a single property used by the layouts'
      // bindings.
      sKeys.put(0, "_all");
      sKeys.put(1, "timerViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * A second holder class, loaded on the first getLayoutId call with a non-null tag. Its keys are
   * the same strings that the switch in getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 42 rounds up to a table of 64 buckets, which resizes only
     * after 64 × 0.75 = 48 entries. All 42 puts below therefore fit with no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Every key has the form "layout/<layout name>_0" and is paired with that same layout's
      // resource id. Each string must match its case in getDataBinder character for character.
      sKeys.put("layout/fragment_adherence_chart_0", com.taldarel.ptd.R.layout.fragment_adherence_chart);
      sKeys.put("layout/fragment_app_feedback_0", com.taldarel.ptd.R.layout.fragment_app_feedback);
      sKeys.put("layout/fragment_app_rating_0", com.taldarel.ptd.R.layout.fragment_app_rating);
      sKeys.put("layout/fragment_client_select_0", com.taldarel.ptd.R.layout.fragment_client_select);
      sKeys.put("layout/fragment_coaching_menu_0", com.taldarel.ptd.R.layout.fragment_coaching_menu);
      sKeys.put("layout/fragment_dashboard_0", com.taldarel.ptd.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_food_diary_0", com.taldarel.ptd.R.layout.fragment_food_diary);
      sKeys.put("layout/fragment_food_diary_add_meal_0", com.taldarel.ptd.R.layout.fragment_food_diary_add_meal);
      sKeys.put("layout/fragment_food_diary_drinks_0", com.taldarel.ptd.R.layout.fragment_food_diary_drinks);
      sKeys.put("layout/fragment_food_diary_edit_meal_0", com.taldarel.ptd.R.layout.fragment_food_diary_edit_meal);
      sKeys.put("layout/fragment_food_diary_item_search_0", com.taldarel.ptd.R.layout.fragment_food_diary_item_search);
      sKeys.put("layout/fragment_food_diary_meals_0", com.taldarel.ptd.R.layout.fragment_food_diary_meals);
      sKeys.put("layout/fragment_forgot_password_0", com.taldarel.ptd.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_guides_file_list_0", com.taldarel.ptd.R.layout.fragment_guides_file_list);
      sKeys.put("layout/fragment_guides_menu_0", com.taldarel.ptd.R.layout.fragment_guides_menu);
      sKeys.put("layout/fragment_habit_schedule_0", com.taldarel.ptd.R.layout.fragment_habit_schedule);
      sKeys.put("layout/fragment_messenger_channels_0", com.taldarel.ptd.R.layout.fragment_messenger_channels);
      sKeys.put("layout/fragment_messenger_chat_0", com.taldarel.ptd.R.layout.fragment_messenger_chat);
      sKeys.put("layout/fragment_my_fitness_pal_0", com.taldarel.ptd.R.layout.fragment_my_fitness_pal);
      sKeys.put("layout/fragment_program_0", com.taldarel.ptd.R.layout.fragment_program);
      sKeys.put("layout/fragment_programs_0", com.taldarel.ptd.R.layout.fragment_programs);
      sKeys.put("layout/fragment_progress_photo_add_0", com.taldarel.ptd.R.layout.fragment_progress_photo_add);
      sKeys.put("layout/fragment_result_tracking_add_result_0", com.taldarel.ptd.R.layout.fragment_result_tracking_add_result);
      sKeys.put("layout/fragment_result_tracking_detail_0", com.taldarel.ptd.R.layout.fragment_result_tracking_detail);
      sKeys.put("layout/fragment_result_tracking_edit_result_0", com.taldarel.ptd.R.layout.fragment_result_tracking_edit_result);
      sKeys.put("layout/fragment_result_tracking_results_0", com.taldarel.ptd.R.layout.fragment_result_tracking_results);
      sKeys.put("layout/fragment_results_tracking_list_0", com.taldarel.ptd.R.layout.fragment_results_tracking_list);
      sKeys.put("layout/fragment_schedule_0", com.taldarel.ptd.R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedule_day_0", com.taldarel.ptd.R.layout.fragment_schedule_day);
      sKeys.put("layout/fragment_schedule_week_0", com.taldarel.ptd.R.layout.fragment_schedule_week);
      sKeys.put("layout/fragment_trainer_dashboard_0", com.taldarel.ptd.R.layout.fragment_trainer_dashboard);
      sKeys.put("layout/fragment_workout_0", com.taldarel.ptd.R.layout.fragment_workout);
      sKeys.put("layout/fragment_workout_landing_0", com.taldarel.ptd.R.layout.fragment_workout_landing);
      sKeys.put("layout/fragment_workout_result_add_0", com.taldarel.ptd.R.layout.fragment_workout_result_add);
      sKeys.put("layout/fragment_workout_result_edit_0", com.taldarel.ptd.R.layout.fragment_workout_result_edit);
      sKeys.put("layout/fragment_workout_results_0", com.taldarel.ptd.R.layout.fragment_workout_results);
      sKeys.put("layout/fragment_workout_results_detail_0", com.taldarel.ptd.R.layout.fragment_workout_results_detail);
      sKeys.put("layout/fragment_workout_timer_0", com.taldarel.ptd.R.layout.fragment_workout_timer);
      sKeys.put("layout/fragment_workout_timer_intervals_0", com.taldarel.ptd.R.layout.fragment_workout_timer_intervals);
      sKeys.put("layout/fragment_workout_timer_stopwatch_0", com.taldarel.ptd.R.layout.fragment_workout_timer_stopwatch);
      sKeys.put("layout/fragment_workout_timer_timer_0", com.taldarel.ptd.R.layout.fragment_workout_timer_timer);
      // Last of the 42 entries. A tag that is missing here makes getLayoutId return 0 even though
      // getDataBinder may still accept that tag.
      sKeys.put("layout/list_cell_food_diary_item_0", com.taldarel.ptd.R.layout.list_cell_food_diary_item);
    }
  }
}
