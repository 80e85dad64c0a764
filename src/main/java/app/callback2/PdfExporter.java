/*
 * Builds an A4 PDF for a homework item on a background thread and hands the file to a callback on
 * the main thread. writeHeader writes the header line and any images. It reads the static context
 * and writer that exportPdf's task sets first, so it depends on an export having set them before
 * it is called.
 */
package app.callback2;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.fennevan.mbhsgoa.R;

import app.model.Homework;
import app.util.AppUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfExporter {

    /**
     * Font for the header line written by writeHeader.
     */
    public static final Font font = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.NORMAL, Color.DARK_GRAY);
    public static Context context;
    private final static Font labelFont = FontFactory.getFont(FontFactory.TIMES, 12, Font.BOLD, Color.DARK_GRAY);
    /**
     * Set for each export right after the Document is created; writeHeader draws through its
     * direct content.
     */
    public static PdfWriter writer;
    private final static Font titleFont = FontFactory.getFont(FontFactory.TIMES, 14, Font.BOLD, Color.LIGHT_GRAY);
    private final static Font headingFont = FontFactory.getFont(FontFactory.TIMES, 16, Font.BOLD, Color.BLACK);
    private final static Font cellFont = FontFactory.getFont(FontFactory.TIMES, 16, Font.BOLD, new Color(0, 135, 68, 255));

    private final static Color grey = new Color(0, 28, 200, 255);

    /**
     * Called on the main thread with the target file once the background work ends.
     */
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

                // The path is external storage, then a folder named after the app, then the
                // homework's folder name; mkdirs creates each missing level.
                destFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + ctx.getResources().getString(R.string.app_name) + "/" + homework.folderName);

                if (!destFolder.exists()) {
                    destFolder.mkdirs();
                }
                long tsLong = System.currentTimeMillis();
                // The timestamp at the front keeps names distinct between exports. A class name
                // "Grade 5" becomes "Grade_5", while the subject is used unchanged.
                filename = tsLong + "_" + homework.subject + "_" + homework.className.replace(' ', '_');

                pdfFile = new File(destFolder, filename + ".pdf");
                FileOutputStream stream = null;
                try {
                    pdfFile.createNewFile();
                    stream = new FileOutputStream(pdfFile);
                    // Margins are 5 points left, 5 right, 20 top and 5 bottom.
                    Document document = new Document(PageSize.A4, 5, 5, 20, 5);
                    writer = PdfWriter.getInstance(document, stream);
                    document.open();
                    writeHeader(document, homework);

                    // The document is closed before the stream so that the PDF is finished before
                    // its output closes. The finally block closes the stream again, which has no
                    // further effect.
                    document.close();
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (stream != null) stream.close();
                    } catch (IOException ignored) {
                    }
                }
                // Assigned after the try block, so the callback gets this path even when an
                // exception was caught and printed above.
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

    public static void writeHeader(Document document, Homework homework) throws DocumentException {
        Paragraph paragraph = new Paragraph(context.getString(R.string.date) + " : " + homework.date
                + " | " + context.getString(R.string.subject) + " : " + homework.subject + " | " + context.getString(R.string.Class)
                + " : " + homework.className, font);
        paragraph.setAlignment(Element.ALIGN_LEFT);
        // The header sits at top() + 10, inside the 20-point top margin, so it is above where the
        // added images start.
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, paragraph, document.leftMargin(), document.top() + 10, 0);
        if (homework.getImages() != null) {
            for (String filename : homework.getImages()) {
                try {
                    Image image = Image.getInstance(filename);
                    // The rotation from AppUtils is negated and converted to radians, so 90
                    // degrees becomes about -1.5708.
                    float angleInDegrees = -AppUtils.getRotation(Uri.fromFile(new File(filename)));
                    // convert degrees in radians
                    float angleInRadians = angleInDegrees * (float) Math.PI / 180;
                    image.setAlignment(Image.MIDDLE);
                    float height = image.getPlainHeight();
                    float width = image.getPlainWidth();

                    Log.d("pdfhelper", "addImages() called with: document = [" + document + "], imageSize = [" + image.getWidth() + "," + image.getHeight() + "]");
                    float scaledWidth, scaledHeight;
                    if (height > width) {
                        scaledHeight = document.getPageSize().getHeight() - 4;
                        scaledWidth = (scaledHeight / height) * width;
                    } else {
                        scaledWidth = document.getPageSize().getWidth() - 4;
                        scaledHeight = (scaledWidth / width) * height;
                    }
                    Log.d("pdfhelper", "addImages() called with: document = [" + document + "], finalSize = [" + scaledWidth + "," + scaledHeight + "]");
                    image.setRotation(angleInRadians);
                    // scaleToFit scales the image, keeping its aspect ratio, to fit within the
                    // full page width and height.
                    image.scaleToFit(document.getPageSize().getWidth(), document.getPageSize().getHeight());

                    document.add(image);
                } catch (IOException e) {
                    // An IOException skips only this image; a DocumentException from add leaves
                    // the method and is caught in exportPdf.
                    e.printStackTrace();
                }
            }
        }
    }
}
