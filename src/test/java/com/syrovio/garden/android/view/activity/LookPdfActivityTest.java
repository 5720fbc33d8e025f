/*
 * Exercises two screens that show a material's file. The PDF screen gets its file through a
 * download service, so that service is bound by hand before the activity is built, and the test
 * then polls until the viewer holds a parsed file. The image screen needs no service and is
 * checked straight after setup.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.king.app.updater.service.DownloadService;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A material's PDF file downloaded and shown, its image shown, and the score demo screen. */
@RunWith(RobolectricTestRunner.class)
public class LookPdfActivityTest {

    /**
     * Robolectric's application, used to build intents and to register the bound service.
     */
    private Application app;

    @Before
    public void setUp() {
        // The session is signed in before any screen is built, so every test starts logged in.
        loggedIn();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aMaterialsPdfIsDownloadedAndItsPagesShown() {
        // the system binds AppUpdater's download service, as on a device
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Registers the service's binder under this component name, so a bindService call for
        // DownloadService is answered with the real service created above rather than left
        // unconnected.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));

        Intent intent = new Intent(app, LookPdfActivity.class)
                .putExtra("url", "https://static.files.example/resources/material-401-1.pdf")
                .putExtra("name", "约翰·汤普森简易钢琴教程1-1.pdf").putExtra("mb", "1.1").putExtra("size", "1.1MB");
        // setup() runs create, start and resume, so the download can begin here; only the await
        // below waits for it.
        LookPdfActivity look = Robolectric.buildActivity(LookPdfActivity.class, intent).setup().get();
        PDFView pdf = look.findViewById(R.id.pdf_view);
        // The viewer's file is set only after the download and load finish, so reading it straight
        // after setup could still see null.
        await(() -> pdf.pdfFile != null);
        // three pages: longer than the first two
        assertTrue(pdf.pdfFile.documentLength > pdf.pdfFile.pdfTwoLen);
    }

    @Test
    public void anImageFileIsShownAsItsOnlyRow() {
        ImageListActivity images = Robolectric.buildActivity(ImageListActivity.class,
                new Intent(app, ImageListActivity.class).putExtra("url", "https://static.files.example/resources/material-403-1.png"))
                .setup().get();
        ListView list = images.findViewById(R.id.listview);
        // One image address gives exactly one row, and it is counted right after setup with no
        // wait.
        assertEquals(1, list.getCount());
        assertNotNull(list.getChildAt(0).findViewById(R.id.item_image_list_iv));
    }
}
