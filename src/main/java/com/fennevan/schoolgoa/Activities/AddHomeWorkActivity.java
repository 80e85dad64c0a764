/*
 * Screen for adding a homework entry, or viewing one loaded by id, with class, section, subject
 * and optional-subject spinners, a rich-text description, an optional due date and photo
 * attachments. Each spinner shows a name list kept in the same order as a parallel object list.
 * The methods that rebuild sections, subjects and optional subjects refill both lists together, so
 * spinner positions map straight onto objects. On save, the user confirms and every attachment
 * must be a readable file. With no images saveHomework runs at once; otherwise the image paths go
 * to an ImageUploadTask on a single-thread executor with an UploadCallback. saveHomework copies
 * the current selections into the Homework and hands it to the Repository.
 */
package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import app.util.AppUtils;
import app.callback.HomeworkSectionListener;
import app.callback.SectionSelectionListener;
import app.callback.SubjectSelectionListener;
import app.callback.OptionalSubjectSelectionListener;
import app.callback.UploadCallback;
import app.adapter.AttachmentAdapter;
import app.model.OptionalSubjectInfo;
import app.model.Section;
import app.model.ClassInfo;
import app.model.SubjectInfo;
import app.model.Homework;
import app.model.UploadSettings;
import app.callback2.AppConstants;
import app.callback2.ImageUploadTask;
import app.callback2.Repository;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.wordpress.aztec.Aztec;
import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.toolbar.AztecToolbar;

import org.wordpress.aztec.toolbar.IAztecToolbarClickListener;

public class AddHomeWorkActivity extends AppCompatActivity {
    /**
     * Active classes, sorted by numeric id; classNames holds their names in the same order for the
     * class spinner.
     */
    public Spinner classSpinner;
    public List<ClassInfo> classes = new ArrayList<>();
    public ArrayAdapter<String> classAdapter;

    public List<Section> sections = new ArrayList<>();
    public Spinner sectionSpinner;
    public ArrayAdapter<String> sectionAdapter;

    public List<SubjectInfo> subjects = new ArrayList<>();
    public Spinner subjectSpinner;
    public ArrayAdapter<String> subjectAdapter;

    public List<OptionalSubjectInfo> optionalSubjects = new ArrayList<>();
    public Spinner optionalSubjectSpinner;
    public ArrayAdapter<String> optionalSubjectAdapter;

    /**
     * Its name and id are read by the save confirmation and by saveHomework, so it must be set
     * before save is confirmed.
     */
    public ClassInfo selectedClass;
    /**
     * Uses the spinner position as an index into sections, which works only because sectionNames,
     * the adapter's data, is built from sections in the same order.
     */
    public final Section getSelectedSection() {
        return sections.get(this.sectionSpinner.getSelectedItemPosition());
    }
    public SubjectInfo selectedSubject;
    public OptionalSubjectInfo selectedOptionalSubject;
    /**
     * The optional subject's name wins when one is chosen; with neither chosen the result is an
     * empty string.
     */
    public final String getSelectedSubjectName() {
        if(selectedOptionalSubject != null) {
            return selectedOptionalSubject.getName();
        }
        if(selectedSubject != null) {
            return selectedSubject.getName();
        }
        return "";
    }

    /**
     * Taken from the homework settings; it is passed to the attachment adapter and shown in the
     * footnote text.
     */
    public int maxImages;
    public Homework homework;

    public ArrayList<String> classNames = new ArrayList<>();
    public ArrayList<String> sectionNames = new ArrayList<>();
    public ArrayList<String> subjectNames = new ArrayList<>();
    public ArrayList<String> optionalSubjectNames = new ArrayList<>();

    public RecyclerView.Adapter imageAdapter;

    /**
     * imagePaths and images are parallel: addImage appends to both together, and the
     * unreadable-file case clears both together.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<Bitmap> images = new ArrayList<>();

    public Button saveButton;
    public Switch dueDateSwitch;
    public AztecText descriptionEditor;
    public TextView dueDateView;
    public TextView footnoteView;

    public boolean isViewMode = false;
    /**
     * Set only when a chosen image's path equals cameraImagePath; saveHomework stores its absolute
     * path as the attachment.
     */
    public File cameraImageFile;
    public String cameraImagePath;
    public CameraImagePicker cameraPicker;
    public ImagePicker galleryPicker;
    /**
     * Shared by the camera and gallery pickers; each chosen image goes through addImage, and a
     * camera photo is decoded from the path the camera picker returned.
     */
    public final ImagePickerCallback mediaCallback = new ImagePickerCallback() {
        @Override
        public void onImagesChosen(List<ChosenImage> chosen) {
            for (ChosenImage image : chosen) {
                // A photo from the camera is the file the camera picker wrote to.
                boolean fromCamera = image.getOriginalPath().equals(cameraImagePath);
                if (fromCamera) cameraImageFile = new File(cameraImagePath);
                addImage(image.getOriginalPath(), fromCamera ? cameraImagePath : null);
            }
        }
    };
    /**
     * One worker thread, so upload tasks run one at a time in the order they are submitted.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public static class NoOpMediaListener implements IAztecToolbarClickListener {
        @Override
        public boolean onToolbarMediaButtonClicked() {
            return false;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home_work);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Defaults to add mode when the intent has no flag; in view mode the homework is fetched
        // by id, with -1 used when no id was passed.
        isViewMode = getIntent().getBooleanExtra("KEY_HOMEWORK_IS_VIEW", false);
        if (isViewMode) {
            setTitle(getString(R.string.view_s, Repository.getInstance().getHomeworkLabel()));
            long sid = getIntent().getLongExtra("KEY_HOMEWORK_SID",-1);
            homework = Repository.getInstance().getHomework(sid);
        } else {
            setTitle(getString(R.string.add_s, Repository.getInstance().getHomeworkLabel()));
            homework = new Homework();
        }
        // The limit must be known before the adapter and footnote are built, since both are given
        // it.
        maxImages = Repository.getInstance().getSettings().getHomeworkSettings().getMaxImages();
            RecyclerView rv_selected_images_aahw = findViewById(R.id.rv_selected_images);
            rv_selected_images_aahw.setLayoutManager( new GridLayoutManager(this, 3));
            imageAdapter = new AttachmentAdapter(this, images, imagePaths, maxImages);
            rv_selected_images_aahw.setAdapter(imageAdapter);

            classSpinner = findViewById(R.id.sp_class_teacher_hw);
            sectionSpinner = findViewById(R.id.sp_section_teacher_hw);
            subjectSpinner = findViewById(R.id.sp_subject_teacher_hw);
            optionalSubjectSpinner = findViewById(R.id.sp_opt_subject_teacher_hw);
            saveButton = findViewById(R.id.btn_save_hw);
            // The checks form an else-if chain, so only the first failing check shows its message.
            // The optional-subject check applies only when the current subject has optional
            // subjects.
            saveButton.setOnClickListener(v -> {
                boolean valid = true;

                if(classSpinner.getSelectedItem() == null) {
                    valid = false;
                    Toast.makeText(this, R.string.select_valid_class, Toast.LENGTH_SHORT).show();
                } else if(subjectSpinner.getSelectedItem() == null) {
                    valid = false;
                    Toast.makeText(this, R.string.select_valid_subject, Toast.LENGTH_SHORT).show();
                } else if(sectionSpinner.getSelectedItem() == null) {
                    valid = false;
                    Toast.makeText(this, R.string.select_valid_section, Toast.LENGTH_SHORT).show();
                } else if(this.optionalSubjects.size() > 0 && selectedOptionalSubject == null) {
                    valid = false;
                    Toast.makeText(this, R.string.select_valid_optional_subject, Toast.LENGTH_SHORT).show();
                } else if(descriptionEditor.getText().length() <= 0) {
                    valid = false;
                    this.descriptionEditor.setError(getString(R.string.invalid_input));
                }

                if(valid) {

                    // The message names the homework label and the class plus section, for example
                    // "10 A". Nothing is saved unless the user presses yes.
                    AppUtils.showAlertDialog(this, getString(R.string.s_save_confirmation_for_s, Repository.getInstance().getHomeworkLabel().toLowerCase(), selectedClass.getName() + " " + getSelectedSection().getName()), R.string.confirm, R.string.yes, (dialog, which) -> {
                        if (imagePaths.size() == 0) {
                            saveHomework(isViewMode);
                        } else {
                            // Every path must exist, be a regular file and be readable. A single
                            // bad file clears all paths and bitmaps, so the user has to pick every
                            // image again.
                            boolean readable = true;
                            for (int j = 0; j < imagePaths.size(); j++) {
                                File file = new File(imagePaths.get(j));
                                if (!file.exists() || !file.isFile() || !file.canRead()) {
                                    readable = false;
                                }
                            }
                            if (!readable) {
                                imagePaths.clear();
                                images.clear();
                                imageAdapter.notifyDataSetChanged();
                            }

                            if (readable) {
                                // The progress dialog stays up while the task runs; the task gets
                                // the paths, the callback and the upload size and quality from
                                // AppConstants.uploadSettings.
                                AppUtils.showProgress(this, getString(R.string.saving_s_, Repository.getInstance().getHomeworkLabel().toLowerCase()));
                                UploadSettings uploadSettings = AppConstants.uploadSettings;
                                ImageUploadTask uploadTask = new ImageUploadTask(this, imagePaths, new UploadCallback(this), uploadSettings.maxSide, uploadSettings.quality);
                                executor.execute(uploadTask);
                            } else {
                                AppUtils.showAlertDialog(this, getString(R.string.unable_to_read_images_please_pick_again), R.string.error, R.string.ok, null, -1, null);
                            }
                        }

                    }, R.string.no, null);
                }
            });
            dueDateSwitch = findViewById(R.id.sw_due_date);
            dueDateView = findViewById(R.id.tv_due_date);
            footnoteView = findViewById(R.id.tv_footnote_aahw);
            footnoteView.setText(getString(R.string.footnote_add_homework, maxImages));
            // A builder with no detect calls yields a policy that checks nothing, so any VM policy
            // set earlier in the process is replaced by one that flags nothing.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            dueDateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> dueDateView.setVisibility(isChecked ? View.VISIBLE : View.GONE));

            Calendar cal = Calendar.getInstance();
            // Sets the default due date to tomorrow. Calendar is lenient by default, so on 31
            // December day-of-year 366 rolls over to 1 January of the next year.
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);
            String dueDate = AppUtils.formatDate(cal.getTime(), AppConstants.DATE_FORMAT);
            dueDateView.setText(dueDate);

            // 999 is the only dialog id onCreateDialog builds itself; any other id goes to the
            // superclass.
            dueDateView.setOnClickListener(v -> showDialog(999));
            // The switch starts off, so the date stays hidden and saveHomework sets no due date
            // unless the user turns it on.
            dueDateSwitch.setChecked(false);
            dueDateView.setVisibility(dueDateSwitch.isChecked() ? View.VISIBLE : View.GONE);

            AztecToolbar toolbar = findViewById(R.id.tb_html);
            descriptionEditor = findViewById(R.id.et_description_hw);
            Aztec.Factory.with(this.descriptionEditor, toolbar, new NoOpMediaListener());

            classes.clear();
            classNames.clear();
            sections.clear();
            sectionNames.clear();
            subjectNames.clear();
            subjects.clear();
            // Only non-null classes with a non-zero active flag are offered.
            Iterator<String> i = Repository.getInstance().getClassMap().keySet().iterator();
            while(i.hasNext()) {
                ClassInfo classInfo = Repository.getInstance().getClassMap().get(i.next());
                if(classInfo != null) {
                    if(classInfo.getActive() != 0) {
                        classes.add(classInfo);
                    }
                }
            }
            if(classes.size() > 0) {
                // Orders by numeric id, so "2" comes before "10", where string order would put
                // "10" first. Every id must parse as an int.
                Collections.sort(classes, (classInfo, other) -> Integer.parseInt(classInfo.getId()) - Integer.parseInt(other.getId()));
                for (ClassInfo el : classes) {
                    classNames.add(el.getName());
                }
            }
            // With no active class, the adapters are never created and a dialog is shown whose
            // dismissal closes the screen.
            if(classes.size() <= 0) {
                showNoClassesDialog();
            } else {

                // Each spinner is backed by its own name list and gets a listener that receives
                // this activity.
                this.classAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.classNames);
                this.classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.classSpinner.setAdapter(this.classAdapter);
                this.classSpinner.setOnItemSelectedListener(new HomeworkSectionListener(this));
                this.sectionAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.sectionNames);
                this.sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.sectionSpinner.setAdapter(this.sectionAdapter);
                this.sectionSpinner.setOnItemSelectedListener(new SectionSelectionListener(this));
                this.subjectAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.subjectNames);
                this.subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.subjectSpinner.setAdapter(this.subjectAdapter);
                this.subjectSpinner.setOnItemSelectedListener(new SubjectSelectionListener(this));
                this.optionalSubjectAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.optionalSubjectNames);
                this.optionalSubjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.optionalSubjectSpinner.setAdapter(this.optionalSubjectAdapter);
                this.optionalSubjectSpinner.setOnItemSelectedListener(new OptionalSubjectSelectionListener(this));
                // Selects the first class so the chain of spinners starts from a defined choice.
                classSpinner.setSelection(0);
            }

    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar date = Calendar.getInstance();
            // The DatePicker month is 0-based, matching Calendar.set, so it is passed on
            // unchanged.
            date.set(year, month, day);
            String dueDate = AppUtils.formatDate(date.getTime(), AppConstants.DATE_FORMAT);
            dueDateView.setText(dueDate);
        }
    };

    public void showNoClassesDialog() {
        AppUtils.showAlertDialog(this, getString(R.string.no_classes_assigned), R.string.error, R.string.ok, -1, (dialog)-> finish());
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // The picker opens on the date currently shown, and dates before now are disabled.
        if (id == 999) {
            String dueDateText = dueDateView.getText().toString();
            Date dueDate = AppUtils.parseDate(dueDateText, AppConstants.DATE_FORMAT);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dueDate);
            DatePickerDialog dateDialog = new DatePickerDialog(this,
                    dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dateDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
            return dateDialog;
        }
        return super.onCreateDialog(id);
    }


    /**
     * Rebuilds sections and sectionNames for the given class from its active sections. With more
     * than one active section, it may also add a combined entry with id "0" that covers the
     * subjects all sections share.
     */
    public void populateSections(ClassInfo selectedClass) {
        sections.clear();
        sectionNames.clear();
        for (Section section: selectedClass.getSections()) {
            if (section.getActive() != 0) {
                sections.add(section);
            }
        }
        // The combined entry starts as the union of all sections' subject ids. The
        // optional-subject maps are merged with putAll, so a later section's list replaces an
        // earlier one for the same subject id.
        if (sections.size() > 1) {
            int index = 1;
            Section sectionGroup = new Section();
            ArrayList<String> allSectionIds = new ArrayList<>();
            for(Section section : sections) {
                for (int j = 0; j < section.getSubjectIds().size(); j++) {
                    if (!allSectionIds.contains(section.getSubjectIds().get(j))) {
                        allSectionIds.add(section.getSubjectIds().get(j));
                    }
                }
                sectionGroup.getOptionalSubjectIds().putAll(section.getOptionalSubjectIds());
            }

            // keep only the subjects that every section has
            for (Section section : sections) {
                // Walks backwards so remove(k) does not shift indexes still to be visited. For
                // example, A {1,2,3} and B {2,3,4} give the union {1,2,3,4}; A drops 4 and B drops
                // 1, leaving {2,3}.
                for(int k = allSectionIds.size() - 1; k >= 0; k--) {
                    if((section.getSubjectIds().contains(allSectionIds.get(k)))) {
                    } else {
                        sectionGroup.getOptionalSubjectIds().remove(allSectionIds.get(k));
                        allSectionIds.remove(k);
                    }
                }
            }

            // The combined entry is added only when at least one subject is common to all
            // sections.
            if(allSectionIds.size() > 0) {
                String strAll = "";
                sectionGroup.setId("0");
                sectionGroup.setSubjectIds(allSectionIds);
                if(sections.size() == 0)
                    strAll = "";
                else {
                    StringBuilder builder = new StringBuilder();
                    // The combined entry's name joins the section names, for example "A, B, C";
                    // the spinner shows the "All" string for it instead.
                    builder.append(sections.get(0).getName());

                    while(index < sections.size()) {
                        builder.append(", ");
                        builder.append(sections.get(index).getName());
                        ++index;
                    }

                    strAll = builder.toString();
                }

                sectionGroup.setName(strAll);
                sections.add(0, sectionGroup);
            }
        }
        if(sections.size() > 0) {
            // Id "0" sorts ahead of positive ids, so the combined entry ends up at index 0;
            // saveHomework skips index 0 on that assumption.
            Collections.sort(sections, (section, other) -> Integer.parseInt(section.getId()) - Integer.parseInt(other.getId()));
            for (Section section :sections) {
                if (section.getId().equalsIgnoreCase("0")) {
                    sectionNames.add(getString(R.string.all));
                } else {
                    sectionNames.add(section.getName());
                }
            }
        }

    }
    /**
     * Rebuilds subjects and subjectNames from the selected section's subject ids. Ids with no
     * entry in the repository's subject map are skipped, and the rest are sorted by numeric id.
     */
    public void filterSubjects() {
        subjectNames.clear();
        subjects.clear();
        AppConstants.initialize();
        Section section = getSelectedSection();
        for (String key : section.getSubjectIds()) {
            SubjectInfo subject = Repository.getInstance().data.getSubjects().get(key);
            if (subject != null) {
                subjects.add(subject);
            }
        }

        if(subjects.size() > 0) {
            Collections.sort(subjects, (subject, other) -> Integer.parseInt(subject.getId()) - Integer.parseInt(other.getId()));

            for (SubjectInfo subjectInfo : subjects) {
                subjectNames.add(subjectInfo.getName());
            }
        }
    }

    public void showAttachmentDialog() {
        final CharSequence[] options = {getString(R.string.take_photo), getString(R.string.choose_from_gallery),getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_attachment));
        builder.setItems(options, (dialog, item) -> {
            // Options are matched against the same string resources that label them.
            if (options[item].equals(getString(R.string.take_photo))) {
                // Request code 89 is the one onRequestPermissionsResult checks before it opens the
                // camera after a grant.
                int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 89);
                } else {
                    openCamera();
                }
            } else if (options[item].equals(getString(R.string.choose_from_gallery))) {
                // A new gallery picker is made on each pick; onActivityResult rebuilds it only
                // when the field is null.
                galleryPicker = new ImagePicker(this);
                galleryPicker.setImagePickerCallback(mediaCallback);
                galleryPicker.pickImage();
            } else if (options[item].equals(getString(R.string.cancel))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public final void openCamera() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(mediaCallback);
        // The returned path is where the camera will write the photo. mediaCallback compares
        // chosen paths against it to recognise camera photos.
        cameraImagePath = cameraPicker.pickImage();
        Log.d("AddHomeWorkActivity", "openCameraUsingImagePicker: " + cameraImagePath);
    }

    public final void loadOptionalSubjects() {
        optionalSubjectNames.clear();
        // The "Select" placeholder is the first name, so optionalSubjectNames is one longer than
        // optionalSubjects: name position n matches optionalSubjects n-1.
        optionalSubjectNames.add(getString(R.string.select));
        optionalSubjects.clear();
        AppConstants.initialize();
        // Requires a selected subject; populateSubjects calls this only after setting one.
        final String subjectId = selectedSubject.getId();
        if (getSelectedSection().getOptionalSubjectIds().containsKey(subjectId)) {
            final List<String> ids = getSelectedSection().getOptionalSubjectIds().get(subjectId);
            if (ids != null) {
                for (int j = 0; j < ids.size(); j++) {
                    final OptionalSubjectInfo opt = Repository.getInstance().data.getOptionalSubjects().get(ids.get(j));
                    if (opt != null) {
                        optionalSubjects.add(opt);
                    }
                }
            }
        }

        if(optionalSubjects.size() > 0) {
            Collections.sort(optionalSubjects, (optionalSubject, other) -> Integer.parseInt(optionalSubject.getId()) - Integer.parseInt(other.getId()));

            for (OptionalSubjectInfo optionalSubjectInfo : optionalSubjects) {
                optionalSubjectNames.add(optionalSubjectInfo.getName());
            }
        }
        // Clearing the choice means the save check asks for an optional subject again whenever
        // this subject has any.
        selectedOptionalSubject = null;

        if(optionalSubjects.size() > 0) {
            optionalSubjectSpinner.setSelection(0);
        }

        optionalSubjectAdapter.notifyDataSetChanged();
    }

    public static void refreshSubjects(AddHomeWorkActivity addHomeWorkActivity) {
        addHomeWorkActivity.populateSubjects();
    }

    /**
     * The adapter notification is posted to the UI thread, so this can be called from any thread.
     */
    public void refreshImages() {
        runOnUiThread(() -> imageAdapter.notifyDataSetChanged());
    }
    /**
     * Defaults to the first subject and loads its optional subjects. With no subjects it clears
     * the choice and shows an error; the adapter is notified in both cases.
     */
    public final void populateSubjects() {
        filterSubjects();
        if(subjects.size() > 0) {
            selectedSubject = subjects.get(0);
            subjectSpinner.setSelection(0);
            loadOptionalSubjects();
        } else {
            selectedSubject = null;
            AppUtils.showAlertDialog(this,getString(R.string.no_subjects_for_class), R.string.error, R.string.ok, null, -1, null);
        }


        subjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Leaves without asking in view mode, or when the description has at most 10 characters
        // and no image is attached; otherwise the user must confirm discarding the entry.
        if(isViewMode || (descriptionEditor.length() <= 10 && imagePaths.size() <=0)) {
            super.onBackPressed();
        } else
            AppUtils.showAlertDialog(this, getString(R.string.exit_confirmation_without_saving_s_message, Repository.getInstance().getHomeworkLabel().toLowerCase()), R.string.confirm, R.string.yes, (dialog, which) -> {
                super.onBackPressed();
            }, R.string.no, null);
    }

    public final void releaseResources() {


    }



    public final void addImage(String imagePath, String cameraImagePath) {
        // Gallery images pass no camera path, so the bitmap is decoded from the image path itself.
        if (TextUtils.isEmpty(cameraImagePath)) {
            cameraImagePath = imagePath;
        }
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            Bitmap myBitmap = BitmapFactory.decodeFile(cameraImagePath, bmOptions);
            // The bitmap is rotated using the file it came from before it is shown.
            myBitmap = AppUtils.rotateBitmap(myBitmap, Uri.fromFile(new File(cameraImagePath)));

            // The path and the bitmap are added only after decoding and rotation succeed, so a
            // failure leaves both lists unchanged and still parallel.
            imagePaths.add(imagePath);
            images.add(myBitmap);
            imageAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.some_error_occured_performing_this_operation_s, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The camera and the gallery results; the pickers are rebuilt if the activity lost
            // them.
            if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                if (cameraPicker == null) {
                    cameraPicker = new CameraImagePicker(this);
                    cameraPicker.reinitialize(cameraImagePath);
                    cameraPicker.setImagePickerCallback(mediaCallback);
                }

                // The picker processes the result and reports the chosen image through
                // mediaCallback.
                cameraPicker.submit(data);
            } else if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                if (galleryPicker == null) {
                    galleryPicker = new ImagePicker(this);
                    galleryPicker.setImagePickerCallback(mediaCallback);
                    galleryPicker.reinitialize(cameraImagePath);
                }

                Log.d("AddHomeWorkActivity","onActivityResult: gallery image picker ");
                galleryPicker.submit(data);
            }
        }
    }

    public void saveHomework(boolean isViewMode) {
        // A homework opened in view mode is never saved; the user only gets a toast.
        if (isViewMode) {
            Toast.makeText(this, getString(R.string.editing_not_allowed), Toast.LENGTH_SHORT).show();
        } else {
            homework.setCreatedDate(AppUtils.formatDate(new Date(), AppConstants.DATE_FORMAT));
            homework.setSectionId(getSelectedSection().getId());
            homework.setClassId(selectedClass.getId());
            homework.setSubjectId(selectedSubject.getId());
            homework.setDescription(descriptionEditor.toFormattedHtml());
            homework.setSectionName(getSelectedSection().getName());
            homework.setClassName(selectedClass.getName());
            // For the combined entry, the ids of the real sections are listed. The loop starts at
            // 1 because the combined entry sits at index 0 after sorting.
            if (getSelectedSection().getId().equalsIgnoreCase("0")) {
                ArrayList<String> allSectionIds = new ArrayList<>();
                for (int i = 1; i < sections.size(); i++) {
                    allSectionIds.add(sections.get(i).getId());
                }
                homework.setSectionIds(allSectionIds);
            }
            if (selectedOptionalSubject != null) {
                homework.setOptionalSubjectId(selectedOptionalSubject.getId());
            }
            homework.setSubjectName(getSelectedSubjectName());
            // The attachment is cleared first, so only a photo from the camera sets it.
            homework.setAttachmentPath(null);
            if (cameraImageFile != null) {
                homework.setAttachmentPath(cameraImageFile.getAbsolutePath());
            }
            // A due date is stored only when the switch is on; the shown text is converted with
            // AppUtils.toServerDate.
            if (dueDateSwitch.isChecked()) {
                homework.setDueDate(AppUtils.toServerDate(dueDateView.getText().toString()));
            }

            Repository.getInstance().saveHomework(homework, isViewMode);
            AppUtils.showAlertDialog(this, getString(R.string.saved_successfully), R.string.success, R.string.ok, -1, (dialog)-> finish());
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 89) {
            // An empty result array means the request was interrupted, and it is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "You denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An upload already handed to the executor still runs to its end.
        executor.shutdown();
    }

}
