package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wxsfgb.svbsd.ndsfse.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tai.mengzhu.circle.activty.LianxiActivity;

/**
 * The start (README): Robolectric is the device. Opens the practice screen the way the app does,
 * LianxiActivity.Companion.start(context, title, type), with -Dtitle and -Dtype, prints what it
 * shows and writes a PNG of it. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The device's data folder, which QuestionDao copies the bank into.
        new File("/data/data/com.wxsfgb.svbsd.ndsfse").mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        LianxiActivity.Companion.start(app, System.getProperty("title", "判断题"), Integer.getInteger("type", 0));
        LianxiActivity screen = Robolectric.buildActivity(LianxiActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();

        QMUITopBarLayout topbar = screen.findViewById(R.id.topbar);
        System.out.println("title:    " + topbar.getTitleView().getText());
        TextView empty = screen.findViewById(R.id.tv_empty);
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println("empty:    " + empty.getText());
        } else {
            for (int id : new int[]{R.id.tvPosition, R.id.tvQuestion, R.id.cbA, R.id.cbB, R.id.cbC, R.id.cbD}) {
                TextView view = screen.findViewById(id);
                if (view.getVisibility() == View.VISIBLE) {
                    System.out.println("          " + view.getText());
                }
            }
        }

        // Glide loads a question's picture off the main thread.
        ImageView picture = screen.findViewById(R.id.ivQuestion);
        for (int i = 0; i < 100 && picture.getVisibility() == View.VISIBLE && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + Integer.getInteger("type", 0) + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen:   " + png);
    }
}
