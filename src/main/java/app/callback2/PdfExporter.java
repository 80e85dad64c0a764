package app.callback2;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.fennevan.mbhsgoa.R;

import app.model.Homework;
import app.util.AppUtils;
import d.h.b.e_2;
import d.h.b.g0;
import d.h.b.h0;
import d.h.b.j_2;
import d.h.b.k_2;
import d.h.b.n_2;
import d.h.b.o_2;
import d.h.b.r;
import d.h.b.y0.c3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds a PDF for a homework entry on a background thread, then hands the file to the callback on
 * the main thread.
 */
public class PdfExporter {

    public static final n_2 font = o_2.a("Helvetica", 10, 0, e_2.d_4);
    /**
     * Context and writer are shared statics set per export, so two exports running at once would
     * overwrite each other's values.
     */
    public static Context context;
    private final static n_2 labelFont = o_2.a("Times", 12, 1, e_2.d_4);
    public static c3 writer;
    private final static n_2 titleFont = o_2.a("Times", 14, 1, e_2.b);
    private final static n_2 headingFont = o_2.a("Times", 16, 1, e_2.e);
    private final static n_2 cellFont = o_2.a("Times", 16, 1, new e_2(0, 135, 68, 255));

    private final static e_2 grey = new e_2(0, 28, 200, 255);

    public interface PdfCallback {
        void onPdfReady(File file);
    }

    public static void exportPdf(Homework homework, PdfCallback callback, Context ctx) {
        new AsyncTask<Void, Void, Void>() {
            File resultFile;

            @Override
            protected Void doInBackground(Void... voids) {
                context = ctx;
                String filename;
                File destFolder;
                File pdfFile;

                // The file goes under the app-named folder on external storage, in a subfolder
                // named by homework.folderName, created if missing.
                destFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + ctx.getResources().getString(R.string.app_name) + "/" + homework.folderName);

                if (!destFolder.exists()) {
                    destFolder.mkdirs();
                }
                long tsLong = System.currentTimeMillis();
                // The millisecond timestamp prefix keeps names unique; spaces in the class name
                // become underscores, so 1700000000000_Math_Class_5.pdf for class "Class 5".
                filename = tsLong + "_" + homework.subject + "_" + homework.className.replace(' ', '_');

                pdfFile = new File(destFolder, filename + ".pdf");
                FileOutputStream stream = null;
                try {
                    pdfFile.createNewFile();
                    stream = new FileOutputStream(pdfFile);
                    j_2 document = new j_2(g0.a, 5, 5, 20, 5);
                    writer = c3.a(document, stream);
                    document.a();
                    writeHeader(document, homework);

                    document.close();
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (k_2 e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (stream != null) stream.close();
                    } catch (IOException ignored) {
                    }
                }
                // The file is passed on even when writing failed, so the callback may get an empty
                // or partial PDF.
                resultFile = pdfFile;
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (callback != null) callback.onPdfReady(resultFile);
            }
        }.execute();
    }

    /**
     * Writes one line with date, subject and class, then adds each homework image, rotated back by
     * its recorded rotation.
     */
    public static void writeHeader(j_2 document, Homework homework) throws k_2 {
        h0 p = new h0(context.getString(R.string.date) + " : " + homework.date
                + " | " + context.getString(R.string.subject) + " : " + homework.subject + " | " + context.getString(R.string.Class)
                + " : " + homework.className, font);
        p.k = 0;
        // writer must already be set by exportPdf before this runs, as it supplies the content the
        // header line is drawn on.
        d.h.b.y0.k_2.a(writer.h(), 0, p, document.j, document.e() + 10, 0);
        if (homework.getImages() != null) {
            for (String filename : homework.getImages()) {
                try {
                    r image = r.a(filename);
                    float angleInDegrees = -AppUtils.getRotation(Uri.fromFile(new File(filename)));
                    // convert degrees in radians
                    float angleInRadians = angleInDegrees * (float) Math.PI / 180;
                    image.C = 1;
                    float size1 = image.H;
                    float size2 = image.G;

                    Log.d("pdfhelper", "addImages() called with: document = [" + document + "], imageSize = [" + image.r() + "," + image.p() + "]");
                    float factor1, factor2;
                    // The scaled sizes are computed and logged but not applied; the image is sized
                    // by the call further down.
                    if (size1 > size2) {
                        factor2 = document.i.p() - 4;
                        factor1 = (factor2 / size1) * size2;
                    } else {
                        factor1 = document.i.r() - 4;
                        factor2 = (factor1 / size2) * size1;
                    }
                    Log.d("pdfhelper", "addImages() called with: document = [" + document + "], finalSize = [" + factor1 + "," + factor2 + "]");
                    image.i(angleInRadians);
                    image.b(document.i.r(), document.i.p());

                    document.a(image);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
