/*
 * Activity with a PDF view and a seek bar whose section labels are replaced in obtainData by a
 * fixed list of sixteen strings. A private routine shows a loading dialog, downloads a file
 * through the shared OkHttp helper, copies the response body into a local File and loads it into
 * the PDF view from its first page. When destroyed, the activity tries to delete a local file
 * before the base teardown runs.
 */
package com.syrovio.garden.android.view.activity;

import android.util.SparseArray;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.down.HttpOkhUtils;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.progress.BubbleSeekBar;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Pdf extends BaseActivity {

    @BindView(R.id.pdf_view)
    PDFView pdfView;

    @BindView(R.id.demo_4_seek_bar_4)
    BubbleSeekBar seekBar;

    /**
     * Each string's array position becomes its section index in the seek bar.
     */
    String[] arrayStr ={"60","66","72","78","84","90","96","102","108","114","120",
            "132","144","160","184","208"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdfs;
    }

    @Override
    public void obtainData() {
        seekBar.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
            @Override
            public SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {
                array.clear();
                for (int i=0;i<arrayStr.length;i++){
                    array.put(i,arrayStr[i]);
                }
                return array;
            }
        });


    }

    private void down() {


        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // succeeds.
        showLoadingDialog();
        HttpOkhUtils.getInstance().download("https://static.files.example/resources/8f1dedfe3f3d4f08a73567da7f767ff2.pdf", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog closes as soon as a response arrives, before the body is copied and
                // the PDF is loaded.
                dismissLoadingDialog();
                InputStream inputStream = response.body().byteStream();
                FileOutputStream fileOutputStream = new FileOutputStream(new File("https://static.files.example/resources/8f1dedfe3f3d4f08a73567da7f767ff2.pdf"));

                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                // read returns -1 at the end of the stream, and only len bytes are written each
                // pass; a 5000-byte body is copied as 2048, 2048 and 904 bytes, so the last pass
                // adds no leftover buffer bytes.
                while ((len = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                // Flushing before loading ensures every written byte has reached the file when the
                // PDF view opens it.
                fileOutputStream.flush();

                pdfView.fromFile(new File("https://static.files.example/resources/8f1dedfe3f3d4f08a73567da7f767ff2.pdf"))
                        //设置pdf文件地址
                        .defaultPage(0)
                        //设置默认显示第1页
                        .enableAnnotationRendering(true)
                        // 渲染注释
                        .scrollHandle(null)
                        .load();
                // Zoom is reset after load so the view starts from its default scale.
                pdfView.resetZoom();

            }
        });



    }


    /**
     * Returns true only when the path exists, is a regular file and delete succeeds; a relative
     * name resolves against the process working directory. After a successful delete the activity
     * is also finished.
     */
    private  boolean deleteSingleFile(String filePathName) {
        File file = new File(filePathName );
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtil.d("devlog","Copy_Delete.deleteSingleFile: 删除单个文件" + filePathName + "成功！");
                finish();
                return true;
            } else {
                LogUtil.d("devlog","删除" +"单个文件" + filePathName + "失败！");
                return false;
            }
        } else {
            LogUtil.d("devlog","删除单个文件失败：" + filePathName + "不存在！");
            return false;
        }
    }
    @Override
    protected void onDestroy() {
        LogUtil.d("devlog onDestroy");
        // The delete is attempted before super.onDestroy, and its result is ignored.
        deleteSingleFile("cl.pdf");
        super.onDestroy();
    }
}
