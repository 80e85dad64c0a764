/*
 * Builds a homework with one real JPEG page and exports it to PDF, taking the file from a
 * callback. The result is then read back with the same PDF library. The first page must contain
 * the header line built from the date, subject and class. The last page's resources must hold
 * exactly one XObject, which is the single image.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import com.lowagie.text.pdf.*;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.io.*;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import app.callback2.PdfExporter;
import app.model.Homework;

/** A homework's PDF with its header line and its images. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkPdfTest extends AppTest {
    @Test
    public void pdfWritten() throws Exception {
        File image = new File(app.getCacheDir(), "page.jpg");
        // Native graphics mode lets Bitmap.compress write real JPEG bytes for a 300x200 image.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(image));
        Homework homework = new Homework();
        homework.date = "2026-12-12";
        homework.subject = "Maths";
        homework.className = "Class 5 A";
        homework.setImages(Collections.singletonList(image.getPath()));
        // A single-slot array lets the callback lambda store the result, because locals captured
        // by a lambda must be effectively final.
        File[] pdf = new File[1];
        PdfExporter.exportPdf(homework, file -> pdf[0] = file, app);
        // The export reports its file through the callback, possibly later, so the test waits for
        // it to be set.
        waitFor(() -> pdf[0] != null);
        PdfReader reader = new PdfReader(pdf[0].getPath());
        assertTrue(new PdfTextExtractor(reader).getTextFromPage(1).contains("Date : 2026-12-12 | Subject : Maths | Class : Class 5 A"));
        // The last page's XObject dictionary counts embedded objects; one image in gives a size of
        // 1.
        assertEquals(1, reader.getPageN(reader.getNumberOfPages()).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size());
    }
}
