/*
 * Lets a teacher take attendance for one class and section on a chosen date, then queue it in the
 * shared Repository for later sending. Classes and their active sections feed two spinners;
 * choosing a date clears the list, and the mark button runs loadStudents, which either reopens a
 * stored record read-only or builds a new editable one. Students come from the Repository; if none
 * are cached, loadAttendance fetches them and calls loadStudents again. The toolbar save button
 * confirms, copies each student's status into the record, marks it "pending" and persists it.
 */
package com.fennevan.schoolgoa.Activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.ClassSelectedListener;
import app.callback.LectureSelectedListener;
import app.callback.SectionSelectedListener;
import app.callback.SlotTypeSelectedListener;
import app.adapter.AttendanceAdapter;
import app.model.AttendanceRecord;
import app.model.ClassInfo;
import app.model.Section;
import app.model.Student;
import app.model.TimeSlot;
import app.callback2.AppConstants;
import app.callback2.Repository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceTeacherActivity extends AppCompatActivity {

    /**
     * Save button taken from the toolbar's custom view; it is enabled only while a new, unsaved
     * record is on screen.
     */
    public Button mSave;
    public TextView mDate, mNoDataText;
    public Spinner mClass, mSection, mSlotType, mLecture;
    public RecyclerView mRvDate;
    /**
     * Backing list of the attendance adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing it.
     */
    public ArrayList<Student> mStudents = new ArrayList<>();
    public AttendanceAdapter mAdapter;
    /**
     * Record being shown: a stored one found by loadStudents, or a fresh one it creates. It stays
     * null until loadStudents first runs, and the save handler uses it.
     */
    public AttendanceRecord attendance;
    public int year, month, day;
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the date picker.
     */
    static final int DATE_DIALOG_ID = 999;
    public List<ClassInfo> classInfos = new ArrayList<>();
    public List<Section> sections = new ArrayList<>();
    /**
     * Names kept in the same order as classInfos, so spinner position i is classInfos.get(i).
     */
    public ArrayList<String> classStrings = new ArrayList<>();
    public List<String> sectionStrings = new ArrayList<>();
    public ArrayAdapter<String> spinnerSectionAdapter;
    public ClassInfo selectedClass;
    public Section selectedSection;
    public List<TimeSlot> slots = new ArrayList<>();
    public ArrayList<String> slotStrings = new ArrayList<>();
    public TimeSlot selectedSlot;
    /**
     * Labels for the slot type spinner. Position 0, 1 and 2 become default status 1, 0 and 2 for a
     * new record in loadStudents.
     */
    public List<String> statusList = new ArrayList<>();
    public boolean lectureWise = false;

    // date picker
    public DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> setDate(year, monthOfYear, dayOfMonth);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lectureWise is false here, so the plain layout is inflated and every slot branch below
        // is skipped.
        AppConstants.init();
        lectureWise = false;
        if (lectureWise) {
            setContentView(R.layout.activity_attendance_teacher_lecture_wise);
        } else {
            setContentView(R.layout.activity_attendance_teacher);
        }
        setSupportActionBar(findViewById(R.id.tb_teacher_attendance));
        getSupportActionBar().setCustomView(R.layout.custom_toolbar_layout);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_tb_title)).setText(R.string.student_attendance);
        getSupportActionBar().getCustomView().findViewById(R.id.img_back).setOnClickListener((V) -> onBackPressed());
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        Button mMarkAttendance = findViewById(R.id.btn_mark_attendance);
        mDate = findViewById(R.id.tv_date);
        mNoDataText = findViewById(R.id.tv_no_data_aat);
        mClass = findViewById(R.id.sp_class_attendance);
        mSection = findViewById(R.id.sp_section_attendance);
        mLecture = findViewById(R.id.sp_lecture_attendance);
        mSlotType = findViewById(R.id.sp_slot_type_attendance);
        mRvDate = findViewById(R.id.rv_mark_attendance);
        LinearLayout dateLayout = findViewById(R.id.ll_date_attendance);
        dateLayout.setOnClickListener((v) -> showDialog(DATE_DIALOG_ID));
        mNoDataText.setText(R.string.click_on_mark_attendance_button_to_start);
        mSave = getSupportActionBar().getCustomView().findViewById(R.id.btn_tb_add);
        // Confirm message names class and section, plus the slot when lectureWise is set.
        mSave.setOnClickListener((v) -> {
            String msg = selectedClass.getName() + " " + selectedSection.getName();
            if (lectureWise) {
                msg = msg + ", " + selectedSlot.getName();
            }
            AlertDialog dialog = AppUtils.buildAlertDialog(this, getString(R.string.confirm_attendance_save_message, msg), R.string.confirm, R.string.yes, (dialog1, which) -> {
                // present turns true once any student has a status other than 2. An empty list or
                // all students at 2 shows an error and nothing is stored.
                boolean present = false;
                if (selectedClass != null && selectedSection != null) {
                    attendance.setClassId(selectedClass.getId());
                    attendance.setSectionId(selectedSection.getId());
                    if (lectureWise && selectedSlot != null) attendance.setSlotId(selectedSlot.getId());
                    // selectedDate is in display format, so it is parsed and reformatted to the
                    // server format before being stored on the record.
                    Date date = AppUtils.parseDate(selectedDate, AppConstants.DATE_FORMAT);
                    String dateNew = AppUtils.formatDate(date, AppConstants.SERVER_DATE_FORMAT);
                    attendance.setDate(dateNew);
                    // collect attendance data
                    attendance.getAttendanceMap().clear();
                    for (int i = 0; i < mStudents.size(); i++) {
                        int status = mStudents.get(i).getAttendanceStatus();
                        attendance.getAttendanceMap().put(mStudents.get(i).getId(), status);
                        present = present || (status != 2);
                    }
                }
                if (!present) {
                    AppUtils.showAlertDialog(this, getString(R.string.add_valid_attendance), R.string.error, R.string.Ok, null, -1, null);
                } else {
                    Repository repo = Repository.getInstance();
                    ArrayList<AttendanceRecord> list = repo.data.getAttendanceRecords();
                    // The record is added to the persisted list. loadStudents then finds it as an
                    // existing record, so save is disabled and the button shows "pending".
                    attendance.setStatus("pending");
                    list.add(attendance);
                    repo.save();
                    AppUtils.showAlertDialog(this, getString(R.string.attendance_saved_successfully), R.string.success, R.string.ok, null, -1, null);
                    loadStudents();
                }
             }, R.string.cancel, (dialog1, which) -> {
                // Cancel closes the whole activity, not just the dialog.
                finish();
            });
            // Buttons exist only once the dialog is shown, so the cancel colour is set in the show
            // listener.
            dialog.setOnShowListener((d) -> dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.cancel_red)));
            dialog.show();
        });
        mSave.setText(R.string.save);
        mSave.setEnabled(false); // mark disabled before data is fetched
        // setting current date
        final Calendar mCalendar = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH);
        day = mCalendar.get(Calendar.DAY_OF_MONTH);
        // setDate runs before mAdapter is created below; refreshList copes with this by skipping
        // the adapter when it is null.
        setDate(year, month, day);
        // init adapter
        mAdapter = new AttendanceAdapter(mStudents, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRvDate.setLayoutManager(layoutManager);
        mRvDate.setItemAnimator(new DefaultItemAnimator());
        mRvDate.setAdapter(mAdapter);
        // init list data
        classInfos.clear();
        classStrings.clear();
        sections.clear();
        sectionStrings.clear();
        // Only classes with non-zero status are offered.
        Set<String> keys = Repository.getInstance().getClassMap().keySet();
        for (String key : keys) {
            ClassInfo info = Repository.getInstance().getClassMap().get(key);
            if (info.getStatus() != 0)
                classInfos.add(info);
        }
        if (classInfos.size() > 0) {
            // Ids are compared as numbers, so "3" sorts before "10", which a plain string sort
            // would reverse. Every id must parse as an integer or sorting throws
            // NumberFormatException.
            Collections.sort(classInfos, (c1, c2) -> (Integer.parseInt(c1.getId()) - Integer.parseInt(c2.getId())));
            for (ClassInfo info : classInfos)
                classStrings.add(info.getName());
        }

        if (lectureWise) {
            slots.clear();
            slotStrings.clear();
            slots.addAll(Repository.getInstance().data.getTimeSlots());
            Collections.sort(slots, (t1, t2) -> t1.getOrder() - t2.getOrder());
            for (TimeSlot slot : slots) {
                slotStrings.add(slot.getName());
            }
        }
        if (classInfos.size() > 0) {
            // mark attendance click
            mMarkAttendance.setOnClickListener((v) -> {
                loadStudents();
            });
            // Prefetches students into the Repository with andStudents false, so save stays
            // disabled and the list is not built yet.
            loadAttendance(false);
        } else mMarkAttendance.setEnabled(false);
        if (classInfos.size() <= 0) {
            // Without any class, the error dialog closes the activity when dismissed.
            AppUtils.showAlertDialog(this, getString(R.string.no_classes_assigned_for_attendance), R.string.error, R.string.ok, -1, (dialog) -> finish());
        } else {
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, classStrings);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
            mClass.setAdapter(spinnerArrayAdapter);
            // on class selected listener
            mClass.setOnItemSelectedListener(new ClassSelectedListener(this));
            // section
            spinnerSectionAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, sectionStrings);
            spinnerSectionAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
            mSection.setAdapter(spinnerSectionAdapter);
            mSection.setOnItemSelectedListener(new SectionSelectedListener(this));
            if (lectureWise) {
                ArrayAdapter<String> spinnerLectureAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, slotStrings);
                spinnerLectureAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
                mLecture.setAdapter(spinnerLectureAdapter);
                mLecture.setOnItemSelectedListener(new LectureSelectedListener(this));
                mLecture.setSelection(0);

                String[] strings = {getString(R.string.P), getString(R.string.A), getString(R.string.NA)};
                statusList.clear();
                Collections.addAll(statusList, strings);
                ArrayAdapter<String> spinnerStatusAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, statusList);
                spinnerStatusAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
                mSlotType.setAdapter(spinnerStatusAdapter);
                mSlotType.setOnItemSelectedListener(new SlotTypeSelectedListener(this));
                mLecture.setSelection(0);
            }
            // pre selection
            mClass.setSelection(0);
        }
    }

    public String selectedDate = "";

    @Override
    public Dialog onCreateDialog(int id) {
        if (id == DATE_DIALOG_ID) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
            // Dates after the current moment cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            return datePickerDialog;
        }
        return super.onCreateDialog(id);
    }

    /**
     * Stores the date as text in DATE_FORMAT, shows it, then empties the student list so marking
     * must be started again for the new date.
     */
    public final void setDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        selectedDate = AppUtils.formatDate(calendar.getTime(), AppConstants.DATE_FORMAT);
        mDate.setText(selectedDate);
        refreshList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            Log.d("", "home pressed");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter editability and the save button are switched together, so rows can be changed only
     * while saving is possible.
     */
    public void setSaveEnabled(boolean enabled) {
        mAdapter.editable = enabled;
        mSave.setEnabled(enabled);
    }

    /**
     * The adapter null check is needed because setDate calls this from onCreate before the adapter
     * exists.
     */
    public void refreshList() {
        mStudents.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        mNoDataText.setVisibility((mStudents.size() > 0) ? View.GONE : View.VISIBLE);
    }

    // fetch students from server
    public final void loadAttendance(boolean andStudents) {
        AppUtils.showProgress(this, null);
        // On success the fetched students replace the Repository's list and are persisted; a null
        // body leaves the stored list untouched.
        Repository.getInstance().api.getStudentAttendance(Repository.getInstance().getSession().getSchoolId(), "0000-00-00 00:00:00").enqueue(new Callback<ArrayList<Student>>() {
            @Override
            public void onResponse(Call<ArrayList<Student>> call, Response<ArrayList<Student>> response) {
                AppUtils.hideProgress();
                if (response.body() != null) {
                    Repository repo = Repository.getInstance();
                    ArrayList<Student> list = response.body();
                    repo.data.setStudents(list);
                    repo.save();
                    // Save is enabled only when called from loadStudents for a new record, whose
                    // list is then rebuilt. The prefetch from onCreate leaves it unchanged.
                    if (andStudents) {
                        setSaveEnabled(andStudents);
                        if (!list.isEmpty()) loadStudents();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Student>> call, Throwable t) {
                // On failure only a toast is shown; save stays as it was.
                Toast.makeText(AttendanceTeacherActivity.this, R.string.unable_to_fetch_data, Toast.LENGTH_LONG).show();
                AppUtils.hideProgress();
            }
        });
    }

    /**
     * Needs a selected section, and also a selected class, since its id is read below.
     */
    public final void loadStudents() {
        if (selectedSection == null) {
            Toast.makeText(this, R.string.select_valid_section, Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar cal = Calendar.getInstance();
        // The date is built in two forms for matching: dateR in the server format, and dateS as
        // year-month-day with the month made 1-based and no zero padding, so a single-digit month
        // or day stays one digit.
        Date dateTemp = AppUtils.parseDate(selectedDate, AppConstants.DATE_FORMAT);
        cal.setTime(dateTemp);
        String dateR = AppUtils.formatDate(cal.getTime(), AppConstants.SERVER_DATE_FORMAT);
        String dateS = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        attendance = null;
        if (lectureWise) {
            String classId = selectedClass.getId();
            String sectionId = selectedSection.getId();
            String slotId = selectedSlot.getId();
            // The first stored record matching date, class and section (and slot when lectureWise
            // is set) is reused.
            for (AttendanceRecord record : Repository.getInstance().data.getAttendanceRecords()) {
                if (record.matches(dateR, dateS, classId, sectionId, slotId)) {
                    attendance = record;
                    break;
                }
            }

        } else {
            String classId = selectedClass.getId();
            String sectionId = selectedSection.getId();
            for (AttendanceRecord record : Repository.getInstance().data.getAttendanceRecords()) {
                if (record.matches(dateR, dateS, classId, sectionId)) {
                    attendance = record;
                    break;
                }
            }
        }
        // true when a new record was created and default statuses must be applied
        boolean dataChanged = false;
        if (attendance == null) {
            dataChanged = true;
            // generate new entry for attendance to be sent
            attendance = new AttendanceRecord();
            attendance.setClassId(selectedClass.getId());
            attendance.setSectionId(selectedSection.getId());
            attendance.setDate(dateR);
            if (selectedSlot != null) attendance.setSlotId(selectedSlot.getId());
            mSave.setText(R.string.save);
            // With no cached students, loadAttendance(true) fetches them and calls this method
            // again. Until then the loop below finds no students and the list stays empty.
            if (Repository.getInstance().getStudents().size() > 0)
                setSaveEnabled(true);
            else
                loadAttendance(true);
        } else {
            // An existing record is read-only, and its status text, such as "pending", replaces
            // the save label.
            setSaveEnabled(false);
            if(attendance != null) {
                mSave.setText(attendance.getStatus());
            }
        }

        if (attendance != null) {
            mStudents.clear();
            // Keeps only students whose class and section ids match the selection. The status is
            // set on the shared Repository Student object, which is the same object added to
            // mStudents.
            for (int i = 0; i < Repository.getInstance().getStudents().size(); i++) {
                if (selectedClass.getId().equals(Repository.getInstance().getStudents().get(i).getClassId())
                        && selectedSection.getId().equals(Repository.getInstance().getStudents().get(i).getSectionId())) {
                    mStudents.add(Repository.getInstance().getStudents().get(i));
                    // restore saved status or default to present
                    int status;
                    // A status saved in the record wins; a student missing from the map defaults
                    // to 1.
                    if (attendance.getAttendanceMap().containsKey(Repository.getInstance().getStudents().get(i).getId()))
                        status = attendance.getAttendanceMap().get(Repository.getInstance().getStudents().get(i).getId());
                    else
                        status = 1;
                    Repository.getInstance().getStudents().get(i).setAttendanceStatus(status);
                }
            }
            if (dataChanged) {
                // For a new record every status is overwritten from the slot type spinner:
                // position 0 gives 1, 1 gives 0, 2 gives 2, and a null spinner counts as 0. Any
                // other position, such as -1 when nothing is selected, leaves the status at -1.
                int attendanceType = (mSlotType == null) ? 0 : mSlotType.getSelectedItemPosition();
                for (int i = 0; i < mStudents.size(); i++) {
                    mStudents.get(i).setAttendanceStatus(-1);
                    if (attendanceType == 0) mStudents.get(i).setAttendanceStatus(1);
                    else if (attendanceType == 1) mStudents.get(i).setAttendanceStatus(0);
                    else if (attendanceType == 2) mStudents.get(i).setAttendanceStatus(2);
                }
            }
        } else {
            AppUtils.showAlertDialog(this, getString(R.string.data_not_found), R.string.error, R.string.ok, null, -1, null);
        }
        mAdapter.notifyDataSetChanged();
        mNoDataText.setVisibility((mStudents.size() > 0) ? View.GONE : View.VISIBLE);
    }


    /**
     * Refills sections and sectionStrings in matching order, keeping only sections with non-zero
     * status, so spinner position i is sections.get(i).
     */
    public void loadSections(ClassInfo classInfo) {
        sections.clear();
        sectionStrings.clear();
        for (Section section : classInfo.getSections())
            if (section.getStatus() != 0)
                sections.add(section);
        if (sections.size() > 0) {
            // Numeric id sort as for classes, so section ids must parse as integers.
            Collections.sort(sections, (s1, s2) -> (Integer.parseInt(s1.getId()) - Integer.parseInt(s2.getId())));
            for (Section section : sections)
                sectionStrings.add(section.getName());
        }
    }

}
