/*
 * Lists one student's homework over a date range, fetched from the server. onCreate sets a default
 * range from the homework settings, builds the list adapter and the student spinner, picks the
 * student whose index came in the "studentId" extra, and makes a first load. The two date views
 * open date pickers through showDialog and onCreateDialog, which write startDate and endDate as
 * formatted strings. The show button checks that the range is valid before reloading. loadHomework
 * builds class and subject filters from the student's class section, requests homework for the
 * range, keeps the matching items with a non-zero status, fills in display names and refreshes the
 * adapter.
 */
package com.fennevan.schoolgoa.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.StudentSelectListener;
import app.adapter.HomeworkAdapter;
import app.model.Student;
import app.model.Homework;
import app.callback2.AppConstants;
import app.callback2.AppSession;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Homework from the server is listed only when its class id is in classIds and its subject id
     * is in subjectIds; loadHomework fills them from the selected student's class and section.
     */
    public ArrayList<String> subjectIds = new ArrayList<>(), classIds = new ArrayList<>();
    public Spinner studentSpinner;
    public String studentId = "";
    /**
     * When true, spinner position 0 holds a "select student" entry, so onCreate and loadHomework
     * shift every student index by one; when false, spinner positions equal indexes into the
     * session's student list.
     */
    public boolean hasPlaceholderStudent = false;
    public TextView startDateView, endDateView;
    public TextView noHomeworkView;
    public View showHomeworkView;

    public RecyclerView homeworkRecycler;
    public ArrayList<Homework> homeworkList = new ArrayList<>();
    public HomeworkAdapter homeworkAdapter;

    /**
     * Both hold dates as strings in AppConstants.DATE_FORMAT. onCreateDialog and onClick parse
     * them back with the same format, so they must always be written through setStartDate and
     * setEndDate.
     */
    public String startDate = "", endDate = "";
    /**
     * Request ids passed to showDialog; onCreateDialog compares against them to know which of the
     * two dates the picker edits.
     */
    private static final int DIALOG_START_DATE = 999, DIALOG_END_DATE = 998;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AppSession.getInstance().getHomeworkLabel());

        startDateView = findViewById(R.id.tv_start_date);
        endDateView = findViewById(R.id.tv_end_date);
        noHomeworkView = findViewById(R.id.tv_homework_not_found);
        showHomeworkView = findViewById(R.id.ll_show_homework);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        showHomeworkView.setOnClickListener(this);

        homeworkRecycler = findViewById(R.id.rv_homework);
        studentSpinner = findViewById(R.id.sp_student);

        // Set the default start and end dates
        Calendar calender = Calendar.getInstance();
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DAY_OF_MONTH);

        // Length of the default range in days; zero or negative settings become 1, which makes the
        // start date today.
        int workingDays = AppSession.getInstance().data.getSettings().getHomeworkSettings().getDefaultRangeDays();
        if(workingDays <= 0)
            workingDays = 1;
        // The start is today minus (days - 1), so both ends are counted. Calendar.getInstance is
        // lenient, so a negative day rolls back into the previous month. For example, 7 days on 3
        // March in a 28-day February gives day -3, which becomes 25 February (25 Feb to 3 Mar is 7
        // days).
        setStartDate(year, month, day - (workingDays - 1));
        setEndDate(year, month, day);

        // Initialize recycler view
        homeworkAdapter = new HomeworkAdapter(homeworkList, this, (action, homework) -> {
            if(action.equalsIgnoreCase("view"))
            {
                Intent intent = new Intent(this, HomeworkViewActivity.class);
                HomeworkViewActivity.selectedHomework = homework;
                intent.putExtra("KEY_HOMEWORK_IS_VIEW", true);
                intent.putExtra("KEY_HOMEWORK_SID", 0L);

                startActivity(intent);
            }
        });
        LinearLayoutManager mManager = new LinearLayoutManager(getApplicationContext());

        homeworkRecycler.setLayoutManager(mManager);
        homeworkRecycler.setItemAnimator(new DefaultItemAnimator());
        homeworkRecycler.setAdapter(homeworkAdapter);

        // Initialize student spinner
        ArrayList<String> spinnerItems = new ArrayList<>();
        if(hasPlaceholderStudent)
            spinnerItems.add(getString(R.string.select_student));
        // Student names are added only when a session exists. With an empty spinner, the selected
        // position is AdapterView.INVALID_POSITION (-1), so loadHomework returns without a
        // request.
        if(AppSession.getInstance().getSession() != null)
        {
            for(int i = 0; i < AppSession.getInstance().data.getStudents().size(); i++)
                spinnerItems.add(AppSession.getInstance().data.getStudents().get(i).getName());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        studentSpinner.setAdapter(spinnerAdapter);
        studentSpinner.setOnItemSelectedListener(new StudentSelectListener(this));
        // The extra is used as an index into the student list, not as a student id: it is parsed
        // as an int and offset by the placeholder to give the spinner position. A non-numeric
        // value makes Integer.parseInt throw.
        studentId = getIntent().getStringExtra("studentId");
        if(studentId != null)
            studentSpinner.setSelection(Integer.parseInt(studentId) + (hasPlaceholderStudent ? 1 : 0));

        // Load homework
        loadHomework();
    }

    /**
     * Calendar.set keeps the current time of day and is lenient, so an out-of-range day or month
     * rolls over into a valid date before it is formatted, stored and shown.
     */
    public final void setStartDate(int year, int month, int day)
    {
        // Set the selected date to start date
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        startDate = AppUtils.formatDate(calendar.getTime(), AppConstants.DATE_FORMAT);
        startDateView.setText(startDate);
    }

    /**
     * Same as setStartDate, but for endDate and its view.
     */
    public final void setEndDate(int year, int month, int day)
    {
        // Set the selected date to end date
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        endDate = AppUtils.formatDate(calendar.getTime(), AppConstants.DATE_FORMAT);
        endDateView.setText(endDate);
    }

    public void showDatePicker(boolean isStartDate)
    {
        // Activity.showDialog caches a managed dialog per id, so onCreateDialog runs only the
        // first time each id is shown. Later openings reuse that dialog and its last picked date.
        showDialog(isStartDate ? DIALOG_START_DATE : DIALOG_END_DATE);
    }

    @Override
    public Dialog onCreateDialog(int id)
    {
        if(id == DIALOG_START_DATE || id == DIALOG_END_DATE)
        {
            // The picker is seeded from the stored string for the chosen end, parsed with the same
            // format it was written in.
            Date dateToShow = AppUtils.parseDate(id == DIALOG_START_DATE ? startDate : endDate,
                    AppConstants.DATE_FORMAT);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateToShow);
            // DatePicker months are zero-based like Calendar's, so the picked values go straight
            // into setStartDate or setEndDate. Picking a date does not reload the list; that waits
            // for the show button.
            return new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                if(id == DIALOG_START_DATE)
                    setStartDate(year, month, dayOfMonth);   // Use the date from the dialog
                else
                    setEndDate(year, month, dayOfMonth);
            }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Any other id gets no dialog.
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // Each click view matches at most one of these checks, so only one action runs per click.
        if(v.equals(startDateView))
            showDatePicker(true);
        if(v.equals(endDateView))
            showDatePicker(false);

        if(v.equals(showHomeworkView))
        {
            // Load homework for the selected date
            boolean isValidDateRange = true;

            // Check that the end date is not before the start date
            Date end = AppUtils.parseDate(endDate, AppConstants.DATE_FORMAT);
            Date start = AppUtils.parseDate(startDate, AppConstants.DATE_FORMAT);

            // before is strict, so a range of a single day passes. For example, start 5 and end 5
            // is valid, while start 6 and end 5 shows the toast and skips the load.
            if(end.before(start))
            {
                Toast.makeText(this, R.string.start_date_cannot_be_greater_than_end_date,
                        Toast.LENGTH_LONG).show();
                isValidDateRange = false;
            }

            if(isValidDateRange)
                loadHomework();
        }
    }

    /**
     * Needs a real student selected; without one it returns early and leaves the current list and
     * empty view untouched.
     */
    public final void loadHomework()
    {
        // Get the selected student
        Student selectedStudent = null;
        // With the placeholder, position 0 and -1 mean no student, and position 2 maps to student
        // index 1. Without it, any position >= 0 is used as the index directly.
        if(studentSpinner.getSelectedItemPosition() >= 0
                && !(hasPlaceholderStudent && studentSpinner.getSelectedItemPosition() <= 0))
        {
            selectedStudent = AppSession.getInstance().data.getStudents()
                    .get(studentSpinner.getSelectedItemPosition()
                            - (hasPlaceholderStudent ? 1 : 0));
            // With the placeholder item, the 0th position is "Select student"
        }
        if(selectedStudent == null)
            return;
        // Both filters are rebuilt on every load. classIds gets only the student's class, and
        // subjectIds gets the subjects of the section whose id equals the student's section id. If
        // the class is not found, subjectIds stays empty and no homework passes the filter.
        classIds.clear();
        subjectIds.clear();
        classIds.add(selectedStudent.getClassId());
        // Classes are looked up by the student's class id.
        app.model.ClassInfo studentClass = AppSession.getInstance().data.getClasses().get(selectedStudent.getClassId());
        if(studentClass != null)
            for(app.model.Section section : studentClass.getSections())
                if(section.getId().equals(selectedStudent.getSectionId()))
                    subjectIds.addAll(section.getSubjectIds());

        // Download homework
        homeworkList.clear();
        homeworkAdapter.notifyDataSetChanged();
        // The progress indicator is hidden in both onResponse and onFailure.
        AppUtils.showProgress(this, null);
        // A final copy is needed so the anonymous callback can read the student.
        final Student finalSelectedStudent = selectedStudent;
        // The request sends the session id, the current date strings and the student's id; the
        // response arrives on the Retrofit callback.
        AppSession.getInstance().api.getStudentHomework(AppSession.getInstance().getSession().getId(), startDate, endDate,
                selectedStudent.getId())
            .enqueue(new Callback<ArrayList<Homework>>() {
                @Override
                public void onResponse(
                        Call<ArrayList<Homework>> call,
                        Response<ArrayList<Homework>> response) {
                    AppUtils.hideProgress();
                    // An empty body leaves the list cleared and the empty-state view as it was.
                    if(response.body() != null) {
                        // response.body() is read again on each access; only items that pass the
                        // filters below are added to homeworkList.
                        for(int i = 0; i < response.body().size(); i++) {
                            Homework homework = response.body().get(i);
                            // An item is kept only if its status is non-zero and both its class id
                            // and its subject id are in the filters built above.
                            if(homework.getStatus() != 0 && classIds.contains(
                                    homework.getClassId()) && subjectIds.contains(
                                    homework.getSubjectId())) {
                                // Set the correct subject name
                                if (AppSession.getInstance().data.getSubjects().containsKey(homework.getSubject())) {
                                    // At this point getSubject() still holds a subject key. It is
                                    // replaced by the optional subject's name when the optional id
                                    // is non-empty and not "0", and otherwise by the subject's own
                                    // name. When the key is not in the subjects map, the field is
                                    // left unchanged.
                                    if (!TextUtils.isEmpty(homework.getOptionalSubjectId()) && !homework.getOptionalSubjectId().equalsIgnoreCase("0")) {
                                        // Use the optional subject's name
                                        homework.setSubject(
                                                AppSession.getInstance().data.getOptionalSubjects().get(homework.getOptionalSubjectId()).getName());
                                    } else {
                                        // Use the subject's name
                                        homework.setSubject(
                                                AppSession.getInstance().data.getSubjects().get(homework.getSubject()).getName());
                                    }
                                }

                                // Set the student names and details
                                if(finalSelectedStudent != null)
                                {
                                    // The item takes the name, class name and division of the
                                    // student it was requested for.
                                    homework.setStudentNames(finalSelectedStudent.getName()); // Set the name
                                    homework.setStudentClass(finalSelectedStudent.getClassName());
                                    homework.setStudentDivision(finalSelectedStudent.getDivision());
                                }
                                else
                                {
                                    ArrayList<Student> students = AppSession.getInstance().data.getStudents();
                                    StringBuilder studentNamesToShow = new StringBuilder();
                                    for(int j = 0; j < students.size(); j++)
                                    {
                                        if(students.get(j).getClassId().equalsIgnoreCase(homework.getClassId()))
                                        {
                                            studentNamesToShow.append(students.get(j).getName()); // For each student of the class
                                            homework.setStudentClass(students.get(j).getClassName());
                                            homework.setStudentDivision(students.get(j).getDivision());
                                        }
                                    }
                                    homework.setStudentNames(studentNamesToShow.toString());
                                }
                                homeworkList.add(homework);
                            }
                        }
                        // The empty-state view is updated only after a non-null body, as noted
                        // above.
                        if(homeworkList.size() == 0)
                            noHomeworkView.setVisibility(View.VISIBLE);
                        else
                            noHomeworkView.setVisibility(View.GONE);

                        homeworkAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Homework>> call, Throwable t)
                {
                    // On failure only the progress indicator is hidden; the list stays cleared
                    // from before the request.
                    AppUtils.hideProgress();
                }
            });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home arrow closes the activity; the item is still passed on to super.
        switch(item.getItemId())
        {
            case android.R.id.home :
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
