/*
 * Lists homework stored in the session for a teacher, either for one chosen date or all at once,
 * and gives access to adding, viewing and deleting. The data comes from
 * AppSession.data.getHomeworks() without a network call. Items with status 0 are always excluded,
 * and in show-all mode the list is sorted by the spinner choice. onPostResume calls applyFilters,
 * so the list is rebuilt whenever the activity comes back to the foreground, for example after
 * adding homework. The static refreshList and removeHomework let other classes reach applyFilters
 * and deleteHomework on a given instance.
 */
package com.fennevan.schoolgoa.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.SortSelectListener;
import app.callback.DeleteConfirmListener;
import app.adapter.HomeworkTeacherAdapter;
import app.model.Homework;
import app.callback2.AppConstants;
import app.callback2.AppSession;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class HomeworkTeacherActivity extends AppCompatActivity
{
    public RecyclerView homeworkRecycler;
    public ArrayList<Homework> homeworkList = new ArrayList<>();
    public HomeworkTeacherAdapter homeworkAdapter;
    /**
     * Formatted with AppConstants.DATE_FORMAT; it is matched through Homework.isForDate and passed
     * to AddHomeWorkActivity as the new homework's date.
     */
    public String selectedDate = "";
    public TextView dateText;
    public Calendar calendar;
    /**
     * Set once in onCreate to today and never changed by setSelectedDate, so they only seed the
     * date picker.
     */
    public int selectedYear, selectedMonth, selectedDay;
    /**
     * Picking a date only updates selectedDate and its label; the list reloads when the search
     * button is pressed or a filter changes.
     */
    public DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker v, int year, int month, int day)
        {
            setSelectedDate(year, month, day);
        }
    };
    public Switch showAllSwitch;
    public ViewGroup searchLayout, sortLayout;
    public Spinner sortSpinner;
    public LinearLayout emptyLayout;
    public Toolbar toolbar;

    /**
     * Static entry points for code that holds an activity instance, such as listeners built with
     * it.
     */
    public static void refreshList(HomeworkTeacherActivity activity)
    {
        activity.applyFilters();
    }

    public static void removeHomework(HomeworkTeacherActivity activity, Homework homework)
    {
        activity.deleteHomework(homework);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_teacher);
        toolbar = findViewById(R.id.tb_teacher_homework);
        setSupportActionBar(toolbar);
        // setDisplayOptions below sets DISPLAY_SHOW_CUSTOM as the only option, so this title is
        // not drawn; the visible title is the custom view's text.
        setTitle(getString(R.string.add_s, AppSession.getInstance().getHomeworkLabel()));

        getSupportActionBar().setCustomView(R.layout.custom_toolbar_layout);
        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.tv_tb_title);
        title.setText(R.string.homework);
        View back = getSupportActionBar().getCustomView().findViewById(R.id.img_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);  // Show the custom toolbar view

        homeworkRecycler = findViewById(R.id.rv_homework_list_teacher);
        // Search reloads using whatever selectedDate currently holds.
        findViewById(R.id.btn_search_ht).setOnClickListener(v -> loadHomework());
        dateText = findViewById(R.id.tv_date_homework_teacher);
        showAllSwitch = findViewById(R.id.sw_all_aht);
        searchLayout = findViewById(R.id.lyt_search_aht);
        sortLayout = findViewById(R.id.lyt_sort_aht);
        sortSpinner = findViewById(R.id.sp_sort_aht);
        // 999 is the id onCreateDialog answers with the date picker.
        dateText.setOnClickListener(v -> showDialog(999));
        Button addBtn = getSupportActionBar().getCustomView().findViewById(R.id.btn_tb_add);
        addBtn.setText(R.string.add);
        // The new homework screen gets the selected date as its default date.
        addBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddHomeWorkActivity.class);
            intent.putExtra("KEY_HOMEWORK_IS_VIEW", false);
            intent.putExtra("KEY_HOMEWORK_DATE", selectedDate);

            startActivity(intent);
        });
        emptyLayout = findViewById(R.id.ll_no_hw_added);

        // Get the current date
        calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        setSelectedDate(selectedYear, selectedMonth, selectedDay);

        // Setup spinner
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.hw_sorting_options));
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(sortAdapter);
        // Position 0 means sort by deadline in loadHomework, and position 1 means sort by homework
        // date.
        sortSpinner.setSelection(0);
        sortSpinner.setOnItemSelectedListener(new SortSelectListener(this));

        // Unchecking happens before the listener is attached, so no load fires here. The first
        // load comes from onPostResume.
        showAllSwitch.setChecked(false);
        showAllSwitch.setOnCheckedChangeListener((v, b) -> applyFilters());

        // Initialize recycler view
        homeworkAdapter = new HomeworkTeacherAdapter(homeworkList, (action, homework) -> {
            switch (action) {
                case "delete":
                    if (!homework.isSynced()) {
                        AppUtils.showAlertDialog(this,
                                getString(R.string.cannot_delete_s_while_syncing, AppSession.getInstance().getHomeworkLabel().toLowerCase()),
                                R.string.error, R.string.ok, null, -1,
                                null);
                        return;
                    }
                    AppUtils.showAlertDialog(this, getString(R.string.delete_confirmation_s, AppSession.getInstance().getHomeworkLabel().toLowerCase()), R.string.confirm, R.string.yes,
                            new DeleteConfirmListener(this, homework), R.string.no, null);
                    break;
                case "view":
                    Intent intent = new Intent(this, HomeworkViewActivity.class);
                    intent.putExtra("KEY_HOMEWORK_IS_VIEW", true);
                    intent.putExtra("KEY_HOMEWORK_SID", homework.getSid());

                    startActivity(intent);
            }
        }, this);
        LinearLayoutManager mManager = new LinearLayoutManager(getApplicationContext());

        homeworkRecycler.setLayoutManager(mManager);
        homeworkRecycler.setItemAnimator(new DefaultItemAnimator());
        homeworkRecycler.setAdapter(homeworkAdapter);
    }

    /**
     * The switch chooses which controls are shown: the search row for a single date, or the sort
     * row for all homework. The list is then rebuilt to match.
     */
    public final void applyFilters()
    {
        if(showAllSwitch.isChecked()) // Show all is on
        {
            searchLayout.setVisibility(View.GONE);
            sortLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            searchLayout.setVisibility(View.VISIBLE);
            sortLayout.setVisibility(View.GONE);
        }
        loadHomework();
    }

    @Override
    public void onPostResume()
    {
        // Runs after every resume, including the first, so returning from add or view screens
        // shows current session data.
        super.onPostResume();
        applyFilters();
    }

    public final void setSelectedDate(int year, int month, int day)
    {
        if(selectedYear == year && selectedMonth == month)
        {
            int currentDay = selectedDay;
        }
        // Set the selected date
        Calendar selected = Calendar.getInstance();
        // The lenient Calendar rolls invalid day values into a real date, and the current time of
        // day is kept but dropped by the date format.
        selected.set(year, month, day);
        selectedDate = AppUtils.formatDate(selected.getTime(), AppConstants.DATE_FORMAT);
        dateText.setText(selectedDate);
    }

    /**
     * It rebuilds homeworkList from session data on every call. tempHomework is the shared
     * session.filteredHomework list itself, so sorting here reorders that shared list too.
     * homeworkList then gets a copy of its references.
     */
    public final void loadHomework()
    {
        homeworkList.clear();
        ArrayList<Homework> tempHomework;
        if(showAllSwitch.isChecked())   // Check if all homework is to be shown or only for selected date
        {
            AppSession session = AppSession.getInstance();
            session.filteredHomework.clear();
            for(int i = 0; i < session.data.getHomeworks().size(); i++)
            {
                // Keep only homework with a non-zero status
                if(session.data.getHomeworks().get(i).getStatus() != 0)
                {
                    Homework homework = session.data.getHomeworks().get(i);
                    session.filteredHomework.add(homework);
                }
            }
            tempHomework = session.filteredHomework;
            // Ascending by parsed date string; for example, items dated the 3rd, 1st and 2nd end
            // up ordered 1st, 2nd, 3rd.
            if(sortSpinner.getSelectedItemPosition() == 1)   // Sort by homework date
            {
                Collections.sort(tempHomework, (o1, o2) -> AppUtils.parseDate(o1.getDate(), AppConstants.DATE_FORMAT)
                        .compareTo(AppUtils.parseDate(o2.getDate(), AppConstants.DATE_FORMAT)));
            }
            else if(sortSpinner.getSelectedItemPosition() == 0)  // Sort by deadline, using a default date when there is none
            {
                // Ascending by deadline. Items without a deadline compare as
                // AppConstants.NO_DEADLINE_DATE, so they sort wherever that date falls. Spinner
                // positions other than 0 and 1 leave the data's order.
                Collections.sort(tempHomework, (o1, o2) ->
                        (AppUtils.isEmpty(o1.getDeadline())
                                ? AppConstants.NO_DEADLINE_DATE
                                : AppUtils.parseDate(o1.getDeadline(), AppConstants.DEADLINE_FORMAT)
                        )
                        .compareTo(AppUtils.isEmpty(o2.getDeadline())
                                ? AppConstants.NO_DEADLINE_DATE
                                : AppUtils.parseDate(o2.getDeadline(), AppConstants.DEADLINE_FORMAT)));
            }
        }
        else
        {
            AppSession session = AppSession.getInstance();
            session.filteredHomework.clear();
            // Only items that are for selectedDate and have a non-zero status are kept, in stored
            // order without sorting.
            for(int i = 0; i < session.data.getHomeworks().size(); i++)
            {
                // Keep only homework of the selected date with a non-zero status
                if(session.data.getHomeworks().get(i).isForDate(selectedDate)
                        && session.data.getHomeworks().get(i).getStatus() != 0)
                {
                    Homework homework = session.data.getHomeworks().get(i);
                    session.filteredHomework.add(homework);
                }
            }
            tempHomework = session.filteredHomework;
        }

        // Show the filtered homework
        homeworkList.addAll(tempHomework);

        // The empty layout shows exactly when nothing passed the filters.
        if(homeworkList.size() <= 0)
            emptyLayout.setVisibility(View.VISIBLE);
        else
            emptyLayout.setVisibility(View.GONE);

        homeworkAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home :
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The session removes the item, then the list is rebuilt directly; the search and sort rows
     * are left as they are.
     */
    public final void deleteHomework(Homework homework) {
        AppSession.getInstance().deleteHomework(homework);
        loadHomework();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 999:
                // The picker starts at the date from onCreate. Since showDialog caches the dialog
                // per id, later openings keep the last picked date instead.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateListener,
                        selectedYear, selectedMonth, selectedDay);
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                // Set max date as today's date
                return datePickerDialog;
        }
        // Ids other than 999 go to the platform's default.
        return super.onCreateDialog(id);
    }
}
