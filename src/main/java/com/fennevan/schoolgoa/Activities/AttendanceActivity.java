/*
 * Shows a student's monthly attendance on a Caldroid calendar. The student spinner lists session
 * students in order, so its position indexes getStudents(). A month change in the calendar stores
 * the year and month and, when no fetch is pending, calls fetchAttendance; its reply replaces
 * attendanceRecords and runs markCalendar. markCalendar clears all backgrounds, colours records
 * green for present or red otherwise, then colours gray the days of holiday events reaching the
 * shown month that match the student's class and section. It also recomputes the present, absent
 * and holiday counts.
 */
package com.fennevan.schoolgoa.Activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import app.util.AppUtils;
import app.callback.StudentSelectedListener;
import app.model.AttendanceRecord;
import app.model.Student;
import app.model.CalendarEvent;
import app.callback2.AppSession;
import app.callback2.AppConstants;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @class AttendanceActivity
 * Activity for student attendance
 */
public class AttendanceActivity extends AppCompatActivity{

    /**
     * Every date coloured by markDay; static, so shared by all instances, and emptied at the start
     * of each markCalendar run.
     */
    public static ArrayList<Date> markedDates = new ArrayList<>();
    public CaldroidFragment calendarFragment;
    public Spinner studentSpinner;
    public String studentId;
    /**
     * Year and month shown in the calendar, set from onChangeMonth; the month runs 1 to 12.
     */
    public int year;
    public int month;
    /**
     * True while a request is pending. It starts true and is cleared only when a response carries
     * a body; onChangeMonth skips fetching while it is set.
     */
    public boolean fetching = true;
    public ArrayList<AttendanceRecord> attendanceRecords = new ArrayList<AttendanceRecord>();
    public ArrayList<CalendarEvent> calendarEvents = new ArrayList<>();

    /**
     * Method to fetch student attendance
     *
     * @param id : id of the student to filter attendance
     * @param mon : month to filter attendances
     */
    public final void fetchAttendance(String id, int mon){
        AppUtils.showProgress(this, null);
        fetching = true;
        Log.d("AttendanceActivity", "studentId : " + id);
        Log.d("AttendanceActivity", "month : " + mon);
        // The API takes a two-digit month: 3 becomes "03", 11 stays "11". The year sent is the
        // field, not a parameter.
        String paddedMonth= (mon < 10) ? "0" + mon : "" + mon;
        AppSession.getInstance().api.getAttendance(AppSession.getInstance().getSession().getId(),paddedMonth,year+"",id).enqueue(new Callback<ArrayList<AttendanceRecord>>() {
            @Override
            public void onResponse(Call<ArrayList<AttendanceRecord>> call, Response<ArrayList<AttendanceRecord>> response) {
                AppUtils.hideProgress();
                // An error status has no body: handled as a failure.
                if (response.body() == null) {
                    // Redraws from the records already held, which are not replaced; fetching
                    // stays true.
                    markCalendar(AttendanceActivity.this);
                    return;
                }
                Log.d("AttendanceActivity", "attendance response size : " + response.body().size());
                attendanceRecords.clear();
                attendanceRecords.addAll(response.body());
                markCalendar(AttendanceActivity.this);
                // Cleared after marking, so a later month change can start a new fetch.
                fetching = false;
            }
            @Override
            public void onFailure(Call<ArrayList<AttendanceRecord>> call, Throwable t) {
                Log.d("AttendanceActivity", "onFailure");
                AppUtils.hideProgress();
                markCalendar(AttendanceActivity.this);
            }
        });
    }

    /**
     * Method to return the currently selected student
     *
     * @return selected student
     */
    public final Student selectedStudent() {
        ArrayList<Student> students = AppSession.getInstance().getStudents();
        if (students.size() > 0) {
            // The spinner position indexes the same list the spinner was built from; with no
            // students the result is null.
            return students.get(studentSpinner.getSelectedItemPosition());
        }
        return null;
    }

    /**
     * Method invoked on the creation of this activity.
     * gets student id from intent, Sets the layout for this page, sets up views, adds calendar fragment to the layout
     * sets up callback on monchangedlistener of calendar.
     *
     * @param savedInstanceState : oncreate method param
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        studentId = getIntent().getStringExtra("studentId");
        getSupportFragmentManager();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Student Attendance");

        TextView presentView = findViewById(R.id.tv_present_no);
        TextView absentView = findViewById(R.id.tv_absent_attendance);

        studentSpinner = findViewById(R.id.sp_student_attendance);
        ArrayList<String> studentNameList = new ArrayList<>();
        for (int i = 0; i < AppSession.getInstance().getStudents().size(); i++)
            studentNameList.add(AppSession.getInstance().getStudents().get(i).getName());

        ArrayAdapter<String> studentAdapter = new ArrayAdapter<String>(AttendanceActivity.this, R.layout.spinner_item, studentNameList);
        studentAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        studentSpinner.setAdapter(studentAdapter);
        studentSpinner.setOnItemSelectedListener(new StudentSelectedListener(this));
        if(studentId != null) {
            // The studentId extra is used as a spinner position written as a number string; a
            // non-numeric value makes parseInt throw.
            studentSpinner.setSelection(Integer.parseInt(studentId));
        }

        calendarFragment = new CaldroidFragment();
        Bundle bundle = new Bundle();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based while Caldroid's arguments take 1 to 12, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        bundle.putInt("month", month);
        bundle.putInt("year", calendar.get(Calendar.YEAR));
        calendarFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.llContainerAttendance, calendarFragment, null);
        transaction.commit();
        calendarFragment.setCaldroidListener(new CaldroidListener() {
            @Override
            public void onChangeMonth(int month, int year) {
                AttendanceActivity.this.year = year;
                AttendanceActivity.this.month = month;
                // No fetch starts while one is pending, but month and year are still stored for
                // markCalendar to use.
                if (!fetching) {
                    Log.d("AttendanceActivity", "fetching assignments from change month");
                    fetchAttendance(selectedStudent().getId(), AttendanceActivity.this.month);
                }
            }
            @Override
            public void onSelectDate(Date date, View view) {
            }
        });
    }

    /**
     * Method invoked when a menu item in options menu is selected.
     * Closes this activity when Home button is pressed.
     *
     * @param item the item which is selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            Log.d("", "home pressed");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method to mark present, absent and holiday days of the shown month on the calendar
     *
     * @param attendanceActivity activity whose calendar is marked
     */
    public static void markCalendar(AttendanceActivity attendanceActivity) {
        // Clearing the background map removes every earlier mark before the month is redrawn.
        attendanceActivity.calendarFragment.getBackgroundForDateTimeMap().clear();
        attendanceActivity.calendarFragment.refreshView();

        if (markedDates.size() != 0)
            markedDates.clear();

        attendanceActivity.presentCount = 0;
        attendanceActivity.absentCount = 0;
        for (int i = 0; i < attendanceActivity.attendanceRecords.size(); i++) {
            Date date = AppUtils.parseDate(attendanceActivity.attendanceRecords.get(i).getDate(),AppConstants.RECORD_DATE_FORMAT);
            // Status "1" counts as present; every other status counts as absent.
            if (attendanceActivity.attendanceRecords.get(i).getStatus().equals("1")) {
                attendanceActivity.presentCount++;
                attendanceActivity.markDay("present", date);
            } else {
                attendanceActivity.absentCount++;
                attendanceActivity.markDay("absent", date);
            }
        }

        attendanceActivity.calendarEvents.clear();
        Date midMonth = new Date();
        // java.util.Date months are 0-based and its years count from 1900, so the 1-based month
        // and full year are converted; the 15th lies inside every month.
        midMonth.setMonth(attendanceActivity.month-1);
        midMonth.setYear(attendanceActivity.year - 1900);
        midMonth.setDate(15);

        for(int i=0;i<AppSession.getInstance().getCalendarEvents().size();i++){
            CalendarEvent calendarEvent = AppSession.getInstance().getCalendarEvents().get(i);
            if(calendarEvent.isHoliday()){
                // Start dates are parsed with API_DATE_FORMAT and end dates with
                // RECORD_DATE_FORMAT; an event without an end date ends on its start day.
                Date stareDate = AppUtils.parseDate(calendarEvent.getStartDate(), AppConstants.API_DATE_FORMAT);
                Date endDate = new Date(stareDate.getTime());
                if(!TextUtils.isEmpty(calendarEvent.getEndDate())){
                    endDate = AppUtils.parseDate(calendarEvent.getEndDate(), AppConstants.RECORD_DATE_FORMAT);
                }
                // Widening the event to the 1st of its start month and the 28th of its end month
                // makes it pass whenever one of those months, or one between them, is the shown
                // month; e.g. an event from the 20th to the 3rd of the next month passes for both
                // months.
                stareDate.setDate(1);
                endDate.setDate(28);
                if(stareDate.before(midMonth) && endDate.after(midMonth)){
                    Student student = attendanceActivity.selectedStudent();
                    // A class or section id of "0" matches every student; with no student
                    // selected, no holiday is kept.
                    boolean filter = student != null &&
                            (calendarEvent.getClassId().equalsIgnoreCase("0") || calendarEvent.getClassId().equalsIgnoreCase(student.getClassId())) &&
                            (calendarEvent.getSectionId().equalsIgnoreCase("0") || calendarEvent.getSectionId().equalsIgnoreCase(student.getSectionId()));
                    if(filter) {
                        attendanceActivity.calendarEvents.add(calendarEvent);
                    }
                }
            }
        }
        ArrayList<Date> markDays = new ArrayList<Date>();
        for(int i=0;i<attendanceActivity.calendarEvents.size();i++){
            Date stareDate = AppUtils.parseDate(attendanceActivity.calendarEvents.get(i).getStartDate(), AppConstants.API_DATE_FORMAT);
            boolean isRange = false;
            if(!TextUtils.isEmpty(attendanceActivity.calendarEvents.get(i).getEndDate())){
                try {
                    long diff = AppUtils.parseDate(attendanceActivity.calendarEvents.get(i).getEndDate(), AppConstants.RECORD_DATE_FORMAT).getTime() - stareDate.getTime();
                    // Whole days between start and end, truncated; with a start on the 10th and an
                    // end on the 12th this gives 2, so the 10th, 11th and 12th are marked.
                    long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    if(days > 0){
                        isRange = true;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(stareDate);
                        markDays.add(calendar.getTime());
                        for(int j = 0; j< days; j++){
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            markDays.add(calendar.getTime());
                        }
                    }
                }catch (Exception e){
                    // If parsing the end date throws, isRange stays false and only the start day
                    // is marked.
                    e.printStackTrace();
                }
            }
            if(!isRange){
                markDays.add(stareDate);
            }
        }

        // Counts every holiday entry, so a day covered by two events counts twice.
        attendanceActivity.holidayCount = 0;
        for (int i = 0; i < markDays.size(); i++) {
            // Holidays are set after attendance, so a date that has both gets the gray drawable
            // last.
            attendanceActivity.markDay("holiday", markDays.get(i));
            attendanceActivity.holidayCount++;
        }
    }

    /**
     * Method to colour a day on the calendar by its attendance type
     *
     * @param attendance "present", "absent" or "holiday"
     * @param date day to mark
     */
    public final void markDay(String attendance, Date date) {
        // New drawables are made on each call, and refreshView after each set redraws the calendar
        // with the new background.
        ColorDrawable red = new ColorDrawable(Color.RED);
        ColorDrawable green = new ColorDrawable(Color.GREEN);
        ColorDrawable gray = new ColorDrawable(Color.GRAY);
        markedDates.add(date);
        // An attendance string other than the three names is added to markedDates but gets no
        // colour.
        if (attendance.equals("present")) {
            calendarFragment.setBackgroundDrawableForDate(green, date);
            calendarFragment.refreshView();
        } else if (attendance.equals("absent")) {
            calendarFragment.setBackgroundDrawableForDate(red, date);
            calendarFragment.refreshView();
        } else if (attendance.equals("holiday")) {
            calendarFragment.setBackgroundDrawableForDate(gray, date);
            calendarFragment.refreshView();
        }
    }

    /**
     * Totals written by markCalendar: presentCount and absentCount count records, and holidayCount
     * counts holiday day entries.
     */
    public int presentCount = 0;
    public int absentCount = 0;
    public int holidayCount = 0;
}
